/*
 * Builds a ThumbnailAdapter over a fixed list of colour swatch drawables, so a Gallery of swatches
 * shows one 100 by 100 thumbnail per entry and reports each tap as its position.
 */
package com.dalvaria.cute.girl.photo.collage.collage.maker;

import android.content.Context;

import com.dalvaria.cute.girl.photo.collage.R;

/**
 * Supplies the background colour swatches.
 * MainActivity maps a position back through its own colorDrawables,
 * so this lists the same entries in the same order, repeats included.
 */
public final class ColorAdapter extends ThumbnailAdapter {

	public ColorAdapter(Context context) {
		// 64 entries, positions 0 to 63. Because color_14 appears twice, at positions 13 and 14,
		// color_n sits at position n - 1 up to color_14 and at position n from color_15 to
		// color_38. The row holding color_38 goes on with color_40, which brings the position back
		// to n - 1, so color_64 is at 63. Adding or removing an entry moves every later position.
		super(context, new Integer[] {
				R.drawable.color_1, R.drawable.color_2, R.drawable.color_3, R.drawable.color_4,
				R.drawable.color_5, R.drawable.color_6, R.drawable.color_7, R.drawable.color_8,
				R.drawable.color_9, R.drawable.color_10, R.drawable.color_11, R.drawable.color_12,
				R.drawable.color_13, R.drawable.color_14, R.drawable.color_14, R.drawable.color_15,
				R.drawable.color_16, R.drawable.color_17, R.drawable.color_18, R.drawable.color_19,
				R.drawable.color_20, R.drawable.color_21, R.drawable.color_22, R.drawable.color_23,
				R.drawable.color_24, R.drawable.color_25, R.drawable.color_26, R.drawable.color_27,
				R.drawable.color_28, R.drawable.color_29, R.drawable.color_30, R.drawable.color_31,
				R.drawable.color_32, R.drawable.color_33, R.drawable.color_34, R.drawable.color_35,
				R.drawable.color_36, R.drawable.color_37, R.drawable.color_38, R.drawable.color_40,
				R.drawable.color_41, R.drawable.color_42, R.drawable.color_43, R.drawable.color_44,
				R.drawable.color_45, R.drawable.color_46, R.drawable.color_47, R.drawable.color_48,
				R.drawable.color_49, R.drawable.color_50, R.drawable.color_51, R.drawable.color_52,
				R.drawable.color_53, R.drawable.color_54, R.drawable.color_55, R.drawable.color_56,
				R.drawable.color_57, R.drawable.color_58, R.drawable.color_59, R.drawable.color_60,
				R.drawable.color_61, R.drawable.color_62, R.drawable.color_63, R.drawable.color_64 });
	}
}
