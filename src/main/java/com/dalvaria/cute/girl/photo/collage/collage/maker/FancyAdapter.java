/*
 * Builds a ThumbnailAdapter over the fancy layout thumbnails, listed in code order.
 */
package com.dalvaria.cute.girl.photo.collage.collage.maker;

import android.content.Context;

import com.dalvaria.cute.girl.photo.collage.R;

/**
 * Supplies one thumbnail per fancy layout; position p opens fancy code 101 + p.
 */
public final class FancyAdapter extends ThumbnailAdapter {

	public FancyAdapter(Context context) {
		// 27 thumbnails at positions 0 to 26, so codes 101 to 127. fancy_thumb_n is at position n
		// - 1; for example, fancy_thumb_5 sits at position 4 and opens code 105. Inserting an
		// entry shifts the code of every entry after it.
		super(context, new Integer[] {
				R.drawable.fancy_thumb_1, R.drawable.fancy_thumb_2, R.drawable.fancy_thumb_3,
				R.drawable.fancy_thumb_4, R.drawable.fancy_thumb_5, R.drawable.fancy_thumb_6,
				R.drawable.fancy_thumb_7, R.drawable.fancy_thumb_8, R.drawable.fancy_thumb_9,
				R.drawable.fancy_thumb_10, R.drawable.fancy_thumb_11, R.drawable.fancy_thumb_12,
				R.drawable.fancy_thumb_13, R.drawable.fancy_thumb_14, R.drawable.fancy_thumb_15,
				R.drawable.fancy_thumb_16, R.drawable.fancy_thumb_17, R.drawable.fancy_thumb_18,
				R.drawable.fancy_thumb_19, R.drawable.fancy_thumb_20, R.drawable.fancy_thumb_21,
				R.drawable.fancy_thumb_22, R.drawable.fancy_thumb_23, R.drawable.fancy_thumb_24,
				R.drawable.fancy_thumb_25, R.drawable.fancy_thumb_26, R.drawable.fancy_thumb_27 });
	}
}
