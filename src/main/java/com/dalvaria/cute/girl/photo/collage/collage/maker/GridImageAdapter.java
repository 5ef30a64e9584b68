/*
 * Supplies thumbnail views for a fixed table of 63 grid drawables to an AdapterView that accepts
 * Gallery layout params. getCount reports the table length, and getView builds a fresh framed
 * ImageView for the drawable at the requested position. getItem and getItemId both return the
 * position itself, so a selection index maps straight back to gridImageIds. The only state is that
 * table and the Context used to build views.
 */
package com.dalvaria.cute.girl.photo.collage.collage.maker;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.dalvaria.cute.girl.photo.collage.R;

public final class GridImageAdapter extends BaseAdapter {

	/**
	 * Drawable ids in display order: index 0 holds grid_1, so position p shows grid_(p+1). The
	 * array length alone sets getCount, so adding or removing an entry changes the item count with
	 * no other edit.
	 */
	private Integer[] gridImageIds = { R.drawable.grid_1, R.drawable.grid_2,
			R.drawable.grid_3, R.drawable.grid_4, R.drawable.grid_5,
			R.drawable.grid_6, R.drawable.grid_7, R.drawable.grid_8,
			R.drawable.grid_9, R.drawable.grid_10, R.drawable.grid_11,
			R.drawable.grid_12, R.drawable.grid_13, R.drawable.grid_14,
			R.drawable.grid_15, R.drawable.grid_16, R.drawable.grid_17,
			R.drawable.grid_18, R.drawable.grid_19, R.drawable.grid_20,
			R.drawable.grid_21, R.drawable.grid_22, R.drawable.grid_23,
			R.drawable.grid_24, R.drawable.grid_25, R.drawable.grid_26,
			R.drawable.grid_27, R.drawable.grid_28, R.drawable.grid_29,
			R.drawable.grid_30, R.drawable.grid_31, R.drawable.grid_32,
			R.drawable.grid_33, R.drawable.grid_34, R.drawable.grid_35,
			R.drawable.grid_36, R.drawable.grid_37, R.drawable.grid_38,
			R.drawable.grid_39, R.drawable.grid_40, R.drawable.grid_41,
			R.drawable.grid_42, R.drawable.grid_43, R.drawable.grid_44,
			R.drawable.grid_45,
			R.drawable.grid_46,
			R.drawable.grid_47,
			R.drawable.grid_48,
			R.drawable.grid_49,
			R.drawable.grid_50,
			R.drawable.grid_51,
			R.drawable.grid_52,
			R.drawable.grid_53,
			R.drawable.grid_54,	
			R.drawable.grid_55,
			R.drawable.grid_56,
			R.drawable.grid_57,
			R.drawable.grid_58,
			R.drawable.grid_59,
			R.drawable.grid_60,
			R.drawable.grid_61,
			R.drawable.grid_62,
			R.drawable.grid_63,
			};
	/**
	 * Used only to construct each ImageView in getView.
	 */
	private Context context;

	public GridImageAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return gridImageIds.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not a drawable id; a caller that needs the drawable must
		// resolve the position separately.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new ImageView is built on every call and convertView is not reused, so each call costs
		// one allocation and one drawable load.
		ImageView imageView = new ImageView(context);
		// position must lie in 0..62; any other value throws ArrayIndexOutOfBoundsException.
		imageView.setImageResource(gridImageIds[position]);
		// Width and height are raw pixels, not density-independent units, and the parent must
		// accept Gallery.LayoutParams.
		imageView.setLayoutParams(new Gallery.LayoutParams(100, 100));
		// FIT_XY stretches the drawable to the padded box and ignores its aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setBackgroundColor(Color.parseColor("#30afa8"));
		// With 2 pixels of padding on every side, the image fills the inner 96 by 96 pixels and
		// the background colour shows as a border.
		imageView.setPadding(2, 2, 2, 2);

		return imageView;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isEmpty() {
		return false;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {

	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {

	}

	@Override
	public View getDropDownView(int position, View convertView,
			ViewGroup parent) {
		return null;
	}

}
