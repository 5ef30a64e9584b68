package com.dalvaria.cute.girl.photo.collage.collage.maker.text;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.dalvaria.cute.girl.photo.collage.R;

/**
 * Supplies one 100x100 swatch for each entry of the colorArray resource.
 */
public final class ColorAdapter extends BaseAdapter
{
	private Context cx;
	public String[] colors;
	public ColorAdapter(Context m)
	{
		this.cx=m;
		colors=cx.getResources().getStringArray(R.array.colorArray);
	}

	@Override
	public final int getCount()
	{
		return colors.length;
	}
	@Override
	public final Object getItem(int p1)
	{
		// The item is the position itself.
		return p1;
	}

	@Override
	public final long getItemId(int p1)
	{
		return p1;
	}

	@Override
	public final View getView(int p1, View convertView, ViewGroup p3)
	{
		// A new view is built on every call; convertView is not reused.
		ImageView i=new ImageView(cx);
		i.setLayoutParams(new Gallery.LayoutParams(100, 100));
		i.setScaleType(ImageView.ScaleType.FIT_XY);
		// Color.parseColor throws IllegalArgumentException on an entry it cannot parse.
		i.setBackgroundColor(Color.parseColor(colors[p1]));
		return i;
	}

}
