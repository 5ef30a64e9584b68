package com.dalvaria.cute.girl.photo.collage.image.effect.filter.gallery;

import android.content.Context;

import com.dalvaria.cute.girl.photo.collage.R;
import com.dalvaria.cute.girl.photo.collage.collage.maker.ThumbnailAdapter;

/**
 * Supplies one thumbnail per filter; position p is FilterFactory.create's position p.
 */
public final class FilterAdapter extends ThumbnailAdapter {

	public FilterAdapter(Context context) {
		// The order must match FilterFactory.create's cases, and a thumbnail without a case gives
		// a null filter.
		super(context, new Integer[] { R.drawable.filter_0, R.drawable.filter_1, R.drawable.filter_2,
				R.drawable.filter_3, R.drawable.filter_4, R.drawable.filter_5 });
	}
}
