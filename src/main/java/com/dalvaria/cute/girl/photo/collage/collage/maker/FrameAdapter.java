package com.dalvaria.cute.girl.photo.collage.collage.maker;

import android.content.Context;

import com.dalvaria.cute.girl.photo.collage.R;

/**
 * Supplies the frame thumbnails.
 * MainActivity maps a position back through its own frameDrawables,
 * so this lists the same entries in the same order, repeats included.
 */
public final class FrameAdapter extends ThumbnailAdapter {

	public FrameAdapter(Context context) {
		// Eighteen entries whose positions do not follow the frame numbers: position 3 shows
		// frame_6 and 17 shows frame_45.
		super(context, new Integer[] {
				R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3, R.drawable.frame_6,
				R.drawable.frame_7, R.drawable.frame_9, R.drawable.frame_10, R.drawable.frame_11,
				R.drawable.frame_19, R.drawable.frame_37, R.drawable.frame_38, R.drawable.frame_39,
				R.drawable.frame_40, R.drawable.frame_41, R.drawable.frame_42, R.drawable.frame_43,
				R.drawable.frame_44, R.drawable.frame_45 });
	}
}
