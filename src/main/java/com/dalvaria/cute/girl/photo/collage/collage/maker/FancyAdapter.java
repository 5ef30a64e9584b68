package com.dalvaria.cute.girl.photo.collage.collage.maker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.dalvaria.cute.girl.photo.collage.R;

/**
 * Supplies one thumbnail per fancy layout; position p opens fancy code 101 + p.
 */
public final class FancyAdapter extends BaseAdapter {

	private Context context;
	private Integer[] fancyDrawables = {
			R.drawable.fancy_thumb_1, R.drawable.fancy_thumb_2, R.drawable.fancy_thumb_3,
			R.drawable.fancy_thumb_4, R.drawable.fancy_thumb_5, R.drawable.fancy_thumb_6,
			R.drawable.fancy_thumb_7, R.drawable.fancy_thumb_8, R.drawable.fancy_thumb_9,
			R.drawable.fancy_thumb_10, R.drawable.fancy_thumb_11, R.drawable.fancy_thumb_12,
			R.drawable.fancy_thumb_13, R.drawable.fancy_thumb_14, R.drawable.fancy_thumb_15,
			R.drawable.fancy_thumb_16, R.drawable.fancy_thumb_17, R.drawable.fancy_thumb_18,
			R.drawable.fancy_thumb_19, R.drawable.fancy_thumb_20, R.drawable.fancy_thumb_21,
			R.drawable.fancy_thumb_22, R.drawable.fancy_thumb_23, R.drawable.fancy_thumb_24,
			R.drawable.fancy_thumb_25, R.drawable.fancy_thumb_26, R.drawable.fancy_thumb_27 };

	public FancyAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return fancyDrawables.length;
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
		imageView.setImageResource(fancyDrawables[position]);
		imageView.setLayoutParams(new Gallery.LayoutParams(100, 100));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setBackgroundColor(Color.parseColor("#30afa8"));
		imageView.setPadding(2, 2, 2, 2);
		return imageView;
	}
}
