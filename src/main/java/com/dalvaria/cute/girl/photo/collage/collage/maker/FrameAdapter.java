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
 * Supplies the frame thumbnails.
 * MainActivity maps a position back through its own frameDrawables,
 * so this lists the same entries in the same order, repeats included.
 */
public final class FrameAdapter extends BaseAdapter {

	private Context context;
	private Integer[] frameDrawables = {
			R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3, R.drawable.frame_6,
			R.drawable.frame_7, R.drawable.frame_9, R.drawable.frame_10, R.drawable.frame_11,
			R.drawable.frame_19, R.drawable.frame_37, R.drawable.frame_38, R.drawable.frame_39,
			R.drawable.frame_40, R.drawable.frame_41, R.drawable.frame_42, R.drawable.frame_43,
			R.drawable.frame_44, R.drawable.frame_45 };

	public FrameAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return frameDrawables.length;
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
		imageView.setImageResource(frameDrawables[position]);
		imageView.setLayoutParams(new Gallery.LayoutParams(100, 100));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setBackgroundColor(Color.parseColor("#30afa8"));
		imageView.setPadding(2, 2, 2, 2);
		return imageView;
	}
}
