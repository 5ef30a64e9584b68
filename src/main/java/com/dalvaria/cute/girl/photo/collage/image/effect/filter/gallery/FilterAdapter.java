package com.dalvaria.cute.girl.photo.collage.image.effect.filter.gallery;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.dalvaria.cute.girl.photo.collage.R;

/**
 * Supplies one 100 by 100 thumbnail per filter; position p is FilterFactory.create's position p.
 */
public final class FilterAdapter extends BaseAdapter {

	private Context context;
	private Integer[] filterDrawables = { R.drawable.filter_0, R.drawable.filter_1,
			R.drawable.filter_2, R.drawable.filter_3, R.drawable.filter_4, R.drawable.filter_5 };

	public FilterAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return filterDrawables.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(context);
		imageView.setImageResource(filterDrawables[position]);
		imageView.setLayoutParams(new Gallery.LayoutParams(100, 100));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setBackgroundColor(Color.parseColor("#78c059"));
		return imageView;
	}
}
