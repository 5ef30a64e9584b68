/*
 * Supplies fixed thumbnails for a grid or list: a constant array of drawable resource ids, one 150
 * × 150 px image each, scaled with center-crop. A view is created only when no recycled one is
 * given. A recycled view keeps its size and scale type and has only its image replaced. getItem
 * returns null and getItemId returns 0 for every position.
 */
package com.dalvaria.cute.girl.photo.collage.collage.maker.text;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalvaria.cute.girl.photo.collage.R;

public final class ImageAdapter extends BaseAdapter 
{
    private Context context;

    /**
     * The length of this array sets getCount, so adding or removing an id here changes the number
     * of cells.
     */
    public Integer[] thumbnails = {
            R.drawable.pre_desing_1,R.drawable.pre_desing_2,R.drawable.pre_desing_3,R.drawable.pre_desing_4,R.drawable.pre_desing_5,R.drawable.pre_desing_6,R.drawable.pre_desing_7,R.drawable.pre_desing_8,R.drawable.pre_desing_9,R.drawable.pre_desing_10,R.drawable.pre_desing_11,R.drawable.pre_desing_12,R.drawable.pre_desing_13,R.drawable.pre_desing_14,R.drawable.pre_desing_15
    };


    public ImageAdapter(Context ctx) 
    {
        this.context = ctx;
    }

    @Override
    public final int getCount() 
    {
        return thumbnails.length;
    }

    @Override
    public final Object getItem(int pos) 
    {
        return null;
    }


    @Override
    public final long getItemId(int pos) 
    {
        return 0;
    }


    @Override
    public final View getView(int pos, View convertView, ViewGroup parent) 
    {
        ImageView img;

        if (convertView == null) {
            img = new ImageView(context);

            // These layout parameters only fit a parent that accepts AbsListView.LayoutParams,
            // such as a GridView or ListView.
            img.setLayoutParams(new AbsListView.LayoutParams(150, 150));
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            img = (ImageView) convertView;
        }

        img.setImageResource(thumbnails[pos]);
        return img;
    }


}
