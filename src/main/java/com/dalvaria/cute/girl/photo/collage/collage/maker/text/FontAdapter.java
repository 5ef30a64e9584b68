/*
 * Supplies 100 × 100 px "Aa" previews, one for each font named in a string-array resource, with
 * each name loaded as a font asset path. A recycled TextView is reused when one is supplied. The
 * fields previewView and typeface keep the view and font from the most recent getView call.
 * getItem returns null and getItemId returns 0 for every position.
 */
package com.dalvaria.cute.girl.photo.collage.collage.maker.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvaria.cute.girl.photo.collage.R;

public final class FontAdapter extends BaseAdapter{
	Context context;
	public TextView previewView;
	/**
	 * The array is static, so it is shared by all instances and reloaded each time an adapter is
	 * constructed.
	 */
	public static String[] fontFamilies;
	public Typeface typeface;
	public FontAdapter(Context context)
	{
		this.context=context;
		fontFamilies=context.getResources().getStringArray(R.array.FontFamily);
	}

	@Override
	public final int getCount()
	{
		return fontFamilies.length;
	}

	@Override
	public final Object getItem(int position)
	{
		return null;
	}

	@Override
	public final long getItemId(int position)
	{
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			previewView = new TextView(context);
		}
		else
		{
			previewView = (TextView) convertView;
		}
		// The typeface is loaded from assets again on every call, even when the same view shows
		// the same position a second time.
		typeface = Typeface.createFromAsset(context.getAssets(),fontFamilies[position]);
		previewView.setTypeface(typeface);
		previewView.setText("Aa");
		previewView.setPadding(6, 6, 6, 6);
		previewView.setTextColor(Color.BLACK);
		previewView.setBackgroundColor(Color.WHITE);
		previewView.setGravity(Gravity.CENTER);
		previewView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		previewView.setWidth(100);
		previewView.setHeight(100);
		return previewView;
	}
}
