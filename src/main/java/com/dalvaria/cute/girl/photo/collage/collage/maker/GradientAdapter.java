/*
 * Builds a ThumbnailAdapter over two runs of gradient drawables held in one list, the bg_gradient
 * run first and the gradient run after it.
 */
package com.dalvaria.cute.girl.photo.collage.collage.maker;

import android.content.Context;

import com.dalvaria.cute.girl.photo.collage.R;

/**
 * Supplies the background gradient swatches.
 * MainActivity maps a position back through its own gradientDrawables,
 * so this lists the same entries in the same order, repeats included.
 */
public final class GradientAdapter extends ThumbnailAdapter {

	public GradientAdapter(Context context) {
		// 72 entries, positions 0 to 71. bg_gradient_14 repeats, so bg_gradient_n is at n - 1 up
		// to 14 and at n from 15 on, which puts bg_gradient_37 at 37 and gradient_1 right after it
		// at 38. gradient_14 also repeats, so gradient_m is at 37 + m up to 14 and at 38 + m after
		// that; for example, gradient_33 is at 71. Inserting or dropping a single entry moves
		// every later position, including the whole second run.
		super(context, new Integer[] {
				R.drawable.bg_gradient_1, R.drawable.bg_gradient_2, R.drawable.bg_gradient_3,
				R.drawable.bg_gradient_4, R.drawable.bg_gradient_5, R.drawable.bg_gradient_6,
				R.drawable.bg_gradient_7, R.drawable.bg_gradient_8, R.drawable.bg_gradient_9,
				R.drawable.bg_gradient_10, R.drawable.bg_gradient_11, R.drawable.bg_gradient_12,
				R.drawable.bg_gradient_13, R.drawable.bg_gradient_14, R.drawable.bg_gradient_14,
				R.drawable.bg_gradient_15, R.drawable.bg_gradient_16, R.drawable.bg_gradient_17,
				R.drawable.bg_gradient_18, R.drawable.bg_gradient_19, R.drawable.bg_gradient_20,
				R.drawable.bg_gradient_21, R.drawable.bg_gradient_22, R.drawable.bg_gradient_23,
				R.drawable.bg_gradient_24, R.drawable.bg_gradient_25, R.drawable.bg_gradient_26,
				R.drawable.bg_gradient_27, R.drawable.bg_gradient_28, R.drawable.bg_gradient_29,
				R.drawable.bg_gradient_30, R.drawable.bg_gradient_31, R.drawable.bg_gradient_32,
				R.drawable.bg_gradient_33, R.drawable.bg_gradient_34, R.drawable.bg_gradient_35,
				R.drawable.bg_gradient_36, R.drawable.bg_gradient_37, R.drawable.gradient_1,
				R.drawable.gradient_2, R.drawable.gradient_3, R.drawable.gradient_4, R.drawable.gradient_5,
				R.drawable.gradient_6, R.drawable.gradient_7, R.drawable.gradient_8, R.drawable.gradient_9,
				R.drawable.gradient_10, R.drawable.gradient_11, R.drawable.gradient_12,
				R.drawable.gradient_13, R.drawable.gradient_14, R.drawable.gradient_14,
				R.drawable.gradient_15, R.drawable.gradient_16, R.drawable.gradient_17,
				R.drawable.gradient_18, R.drawable.gradient_19, R.drawable.gradient_20,
				R.drawable.gradient_21, R.drawable.gradient_22, R.drawable.gradient_23,
				R.drawable.gradient_24, R.drawable.gradient_25, R.drawable.gradient_26,
				R.drawable.gradient_27, R.drawable.gradient_28, R.drawable.gradient_29,
				R.drawable.gradient_30, R.drawable.gradient_31, R.drawable.gradient_32,
				R.drawable.gradient_33 });
	}
}
