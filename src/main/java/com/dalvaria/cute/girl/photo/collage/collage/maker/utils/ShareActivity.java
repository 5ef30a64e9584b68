/*
 * Shows the collage file named by the "ImageUri" extra, shrunk by ScaledBitmapDecoder, and on a
 * tap of the share button sends that same file through a system chooser as a JPEG stream. onClick
 * reads imagePath, so it relies on onCreate having stored it first.
 */
package com.dalvaria.cute.girl.photo.collage.collage.maker.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dalvaria.cute.girl.photo.collage.R;

import java.io.File;

/**
 * Shows the saved collage, whose path comes as "ImageUri", and shares it through a chooser.
 */
public class ShareActivity extends Activity implements View.OnClickListener {

	private String imagePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_activity);
		// The extra is used as a plain file path: it is decoded as a file here and wrapped in a
		// file URI in onClick.
		imagePath = getIntent().getStringExtra("ImageUri");
		((ImageView) findViewById(R.id.shareImage)).setImageBitmap(ScaledBitmapDecoder
				.decodeScaled(imagePath));
		findViewById(R.id.btn_share).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/jpeg");
		// Uri.fromFile builds a file-scheme URI from the stored path for the receiving app.
		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
		startActivity(Intent.createChooser(share, "Share"));
	}
}
