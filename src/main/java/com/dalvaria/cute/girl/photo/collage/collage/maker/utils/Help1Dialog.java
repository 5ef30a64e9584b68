package com.dalvaria.cute.girl.photo.collage.collage.maker.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.dalvaria.cute.girl.photo.collage.R;

/**
 * Help shown on the first openings of the editor: one picture, closed by a tap on it.
 */
public class Help1Dialog extends Dialog {

	public Help1Dialog(Context context) {
		this(context, R.layout.help1);
	}

	Help1Dialog(Context context, int layout) {
		super(context);
		// Must come before setContentView, since a window feature cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layout);
		// Every layout passed here must hold a view with id helpImage.
		findViewById(R.id.helpImage).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
