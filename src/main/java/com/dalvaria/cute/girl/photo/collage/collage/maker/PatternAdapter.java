/*
 * Builds a ThumbnailAdapter over the background pattern drawables, for a Gallery of pattern
 * swatches whose taps come back as positions.
 */
package com.dalvaria.cute.girl.photo.collage.collage.maker;

import android.content.Context;

import com.dalvaria.cute.girl.photo.collage.R;

/**
 * Supplies the background pattern swatches.
 * MainActivity maps a position back through its own patternDrawables,
 * so this lists the same entries in the same order, repeats included.
 */
public final class PatternAdapter extends ThumbnailAdapter {

	/**
	 * context goes to the superclass, which uses it to create each thumbnail view.
	 */
	public PatternAdapter(Context context) {
		// 85 entries, background_1 to background_85 in numeric order with none repeated, so
		// background_n is at position n - 1: background_1 at 0, background_40 at 39 and
		// background_85 at the last position, 84. The list is matched to another by position, so
		// adding, removing or reordering an entry here changes which pattern every later swatch
		// selects unless that other list changes the same way.
		super(context, new Integer[] {
				R.drawable.background_1, R.drawable.background_2, R.drawable.background_3,
				R.drawable.background_4, R.drawable.background_5, R.drawable.background_6,
				R.drawable.background_7, R.drawable.background_8, R.drawable.background_9,
				R.drawable.background_10, R.drawable.background_11, R.drawable.background_12,
				R.drawable.background_13, R.drawable.background_14, R.drawable.background_15,
				R.drawable.background_16, R.drawable.background_17, R.drawable.background_18,
				R.drawable.background_19, R.drawable.background_20, R.drawable.background_21,
				R.drawable.background_22, R.drawable.background_23, R.drawable.background_24,
				R.drawable.background_25, R.drawable.background_26, R.drawable.background_27,
				R.drawable.background_28, R.drawable.background_29, R.drawable.background_30,
				R.drawable.background_31, R.drawable.background_32, R.drawable.background_33,
				R.drawable.background_34, R.drawable.background_35, R.drawable.background_36,
				R.drawable.background_37, R.drawable.background_38, R.drawable.background_39,
				R.drawable.background_40, R.drawable.background_41, R.drawable.background_42,
				R.drawable.background_43, R.drawable.background_44, R.drawable.background_45,
				R.drawable.background_46, R.drawable.background_47, R.drawable.background_48,
				R.drawable.background_49, R.drawable.background_50, R.drawable.background_51,
				R.drawable.background_52, R.drawable.background_53, R.drawable.background_54,
				R.drawable.background_55, R.drawable.background_56, R.drawable.background_57,
				R.drawable.background_58, R.drawable.background_59, R.drawable.background_60,
				R.drawable.background_61, R.drawable.background_62, R.drawable.background_63,
				R.drawable.background_64, R.drawable.background_65, R.drawable.background_66,
				R.drawable.background_67, R.drawable.background_68, R.drawable.background_69,
				R.drawable.background_70, R.drawable.background_71, R.drawable.background_72,
				R.drawable.background_73, R.drawable.background_74, R.drawable.background_75,
				R.drawable.background_76, R.drawable.background_77, R.drawable.background_78,
				R.drawable.background_79, R.drawable.background_80, R.drawable.background_81,
				R.drawable.background_82, R.drawable.background_83, R.drawable.background_84,
				R.drawable.background_85 });
	}
}
