package com.dalvaria.cute.girl.photo.collage.collage.maker.freecollage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;

import com.dalvaria.cute.girl.photo.collage.R;
import com.dalvaria.cute.girl.photo.collage.collage.maker.multitouch.photosortr.freestyle.PhotoSortrView1;
import com.dalvaria.cute.girl.photo.collage.collage.maker.touch.BitmapLayer;
import com.dalvaria.cute.girl.photo.collage.collage.maker.touch.Layer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The free collage: photos edited one by one in EditActivity and stickers lie as layers on one
 * canvas.
 */
public class Fc_MainActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * The sticker panel. PhotoSortrView1 takes touches only while it is GONE.
	 */
	public static View overlayPanel;

	/**
	 * Static like the view, so EditActivity can hand its result over through addBitmapLayer();
	 * onDestroy clears it.
	 */
	private static ArrayList<Layer> layers = new ArrayList<Layer>();
	/**
	 * Set in onCreate and read by addBitmapLayer, so that method may only run once this activity
	 * has been created.
	 */
	private static PhotoSortrView1 sorterView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fc_main_activity);

		sorterView = (PhotoSortrView1) findViewById(R.id.photoSorter);
		overlayPanel = findViewById(R.id.overlayPanel);

		Gallery stickerGallery = (Gallery) findViewById(R.id.stickerGallery);
		stickerGallery.setAdapter(new StickerAdapter(this));
		stickerGallery.setOnItemClickListener(this);

		findViewById(R.id.btn_photo).setOnClickListener(this);
		findViewById(R.id.btn_sticker).setOnClickListener(this);
	}

	/**
	 * Puts a bitmap on the canvas as a new layer; EditActivity's Done hands its result here.
	 */
	public static void addBitmapLayer(Bitmap bitmap) {
		layers.add(new BitmapLayer(bitmap));
		// The whole list is handed over on each call, earlier layers included.
		sorterView.setItems(sorterView.getContext(), layers);
		sorterView.invalidate();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_photo:
			Intent pick = new Intent(Intent.ACTION_PICK);
			pick.setType("image/*");
			// Request code 1 is the one onActivityResult accepts.
			startActivityForResult(pick, 1);
			break;
		case R.id.btn_sticker:
			overlayPanel.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * The picked sticker is the bitmap its gallery view shows.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The sticker view must be an ImageView showing a BitmapDrawable, or these casts throw.
		addBitmapLayer(((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap());
		overlayPanel.setVisibility(View.GONE);
	}

	/**
	 * Copies the picked photo into a file and opens it in EditActivity, which reads "ImageUri" as
	 * a path.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != 1 || resultCode != RESULT_OK) {
			return;
		}
		// A fixed name in the cache dir, so each pick overwrites the copy before it.
		File photo = new File(getCacheDir(), "free_collage_photo");
		try {
			InputStream in = getContentResolver().openInputStream(data.getData());
			FileOutputStream out = new FileOutputStream(photo);
			byte[] buffer = new byte[1024];
			int bytesRead;
			// The copy runs on the main thread, in 1024-byte chunks, until read returns -1.
			while ((bytesRead = in.read(buffer)) != -1) {
				out.write(buffer, 0, bytesRead);
			}
			out.close();
			in.close();
		} catch (IOException e) {
			// A failed copy opens no editor, and whatever was already written stays in the file.
			return;
		}
		Intent edit = new Intent(this, EditActivity.class);
		edit.putExtra("ImageUri", photo.getAbsolutePath());
		startActivity(edit);
	}

	@Override
	protected void onDestroy() {
		// Clearing the static list makes the next free collage start empty; without it the layers
		// would outlive the activity.
		layers.clear();
		super.onDestroy();
	}
}
