/*
 * Lets the user type a text and preview it. Tapping a font or a colour applies it to the input at
 * once and records its position, and Done reads those positions back into the result. Tapping a
 * design skips the result and hands a decoded bitmap straight to MainActivity.addBitmapLayer.
 */
package com.dalvaria.cute.girl.photo.collage.collage.maker.text;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;

import com.dalvaria.cute.girl.photo.collage.R;
import com.dalvaria.cute.girl.photo.collage.collage.maker.MainActivity;

/**
 * Edits a text for the collage. Done returns "text", "textTypeface" (an asset path) and
 * "textColor", the first font and colour when none was picked; a tapped design goes onto the
 * collage as a layer at once.
 */
public class TextActivity extends Activity implements View.OnClickListener {

	private EditText textInput;
	private ColorAdapter colorAdapter;
	private ImageAdapter designAdapter;
	/**
	 * Both start at 0, so Done reads entry 0 of a gallery the user never tapped.
	 */
	private int fontPosition = 0;
	private int colorPosition = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text_activity);

		textInput = (EditText) findViewById(R.id.textInput);

		Gallery fontGallery = (Gallery) findViewById(R.id.fontGallery);
		fontGallery.setAdapter(new FontAdapter(this));
		fontGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				fontPosition = position;
				// Loads the typeface from the asset path at this position on every tap; Done
				// returns this same path.
				textInput.setTypeface(Typeface.createFromAsset(getAssets(),
						FontAdapter.fontFamilies[position]));
			}
		});

		colorAdapter = new ColorAdapter(this);
		Gallery colorGallery = (Gallery) findViewById(R.id.colorGallery);
		colorGallery.setAdapter(colorAdapter);
		colorGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				colorPosition = position;
				// Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
				// every entry of colors must be a colour string it accepts, such as #RRGGBB.
				textInput.setTextColor(Color.parseColor(colorAdapter.colors[position]));
			}
		});

		designAdapter = new ImageAdapter(this);
		GridView designGrid = (GridView) findViewById(R.id.designGrid);
		designGrid.setAdapter(designAdapter);
		designGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MainActivity.addBitmapLayer(BitmapFactory.decodeResource(getResources(),
						designAdapter.thumbnails[position]));
				// Finishing without setResult returns RESULT_CANCELED to the caller, so no text
				// result follows a design tap.
				finish();
			}
		});

		findViewById(R.id.btn_done).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		data.putExtra("text", textInput.getText().toString());
		data.putExtra("textTypeface", FontAdapter.fontFamilies[fontPosition]);
		data.putExtra("textColor", Color.parseColor(colorAdapter.colors[colorPosition]));
		setResult(RESULT_OK, data);
		finish();
	}
}
