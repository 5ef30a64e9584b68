/*
 * Backs a Gallery with a fixed array of drawable resource ids and builds one scaled image view for
 * each position as the Gallery asks for it.
 */
package com.dalvaria.cute.girl.photo.collage.collage.maker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Supplies one 100 by 100 thumbnail per drawable for a Gallery; position p shows drawables[p],
 * and the item is the position itself.
 */
public class ThumbnailAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Resource ids in display order: the array index is the adapter position, and the array length
	 * is what getCount returns.
	 */
	private Integer[] drawables;

	public ThumbnailAdapter(Context context, Integer[] drawables) {
		this.context = context;
		this.drawables = drawables;
	}

	@Override
	public int getCount() {
		return drawables.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, boxed, rather than the drawable, so listeners map a tap back to
		// their own list by index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(context);
		imageView.setImageResource(drawables[position]);
		imageView.setLayoutParams(new Gallery.LayoutParams(100, 100));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setPadding(2, 2, 2, 2);
		return imageView;
	}
}
