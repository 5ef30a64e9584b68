package com.dalvaria.cute.girl.photo.collage.collage.maker.utils;

import android.content.Context;

import com.dalvaria.cute.girl.photo.collage.R;

/**
 * Help shown on the first visits of the sticker menu, closed by a tap.
 */
public class Help3Dialog extends Help1Dialog {

	public Help3Dialog(Context context) {
		// The help3 layout must hold a helpImage view for closing.
		super(context, R.layout.help3);
	}
}
