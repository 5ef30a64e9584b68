/*
 * Supplies square colour swatches, one for each colour string in a string-array resource, with
 * each string turned into a colour by Color.parseColor. A new 100 × 100 px ImageView is built for
 * every position and convertView is never reused. getItem and getItemId both return the position
 * itself.
 */
package com.dalvaria.cute.girl.photo.collage.collage.maker.text;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.dalvaria.cute.girl.photo.collage.R;

public final class ColorAdapter extends BaseAdapter
{
	private Context context;
	public String[] colors;
	public ColorAdapter(Context context)
	{
		this.context=context;
		colors=context.getResources().getStringArray(R.array.colorArray);
	}

	@Override
	public final int getCount()
	{
		return colors.length;
	}
	@Override
	public final Object getItem(int position)
	{
		return position;
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		ImageView imageView=new ImageView(context);
		imageView.setLayoutParams(new Gallery.LayoutParams(100, 100));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse, so every
		// entry in the array must be a valid colour string.
		imageView.setBackgroundColor(Color.parseColor(colors[position]));
		return imageView;
	}

}
