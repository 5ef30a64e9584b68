/*
 * Feeds a Gallery-style strip of twelve fixed icons, one for each drawable in ratioDrawables. Each
 * icon is shown as a square ImageView on a fixed background color. Item and id are both just the
 * position, so a caller maps a selection back to its entry by index.
 */
package com.dalvaria.cute.girl.photo.collage.collage.maker;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.dalvaria.cute.girl.photo.collage.R;

public final class RatioIconAdapter extends BaseAdapter {

	private Context context;
    /**
     * Order matters: position i in the strip is entry i here, and getCount follows the array
     * length.
     */
    private Integer[] ratioDrawables = { R.drawable.ratio_1_1, R.drawable.ratio_3_4, R.drawable.ratio_5_7, R.drawable.ratio_2_3, R.drawable.ratio_3_5, R.drawable.ratio_9_16, R.drawable.ratio_4_3, R.drawable.ratio_7_5, R.drawable.ratio_3_2, R.drawable.ratio_5_3, R.drawable.ratio_16_9,R.drawable.ratio_x_y };

    public RatioIconAdapter( Context context ){
        this.context = context;
    }
    
    @Override
    public int getCount(){
        return ratioDrawables.length;
    }
    
    @Override
    public Object getItem( int position ){
        // Returns the boxed position, not the drawable resource id.
        return position;
    }
    
    @Override
    public long getItemId( int position ){
        return position;
    }
    
    @Override
    public View getView( int position, View convertView, ViewGroup parent ){
    	
        // A new ImageView is made on every call, and convertView is not reused.
        ImageView imageView = new ImageView( context );
       
        imageView.setImageResource( ratioDrawables[position] );
        // Gallery.LayoutParams takes pixels, so each icon is 100 by 100 pixels on any screen
        // density, and FIT_XY stretches the drawable to fill that square.
        imageView.setLayoutParams( new Gallery.LayoutParams(100,100) );
        imageView.setScaleType( ImageView.ScaleType.FIT_XY );
        imageView.setBackgroundColor( Color.parseColor("#78c059") );
        
        return imageView;
    }
    
    @Override
    public View getDropDownView( int position, View convertView, ViewGroup parent ){
        return null;
    }
    
    @Override
    public int getItemViewType( int position ){
        return 0;
    }
    
    @Override
    public int getViewTypeCount(){
        return 0;
    }
    
    @Override
    public boolean hasStableIds(){
        return false;
    }
    
    @Override
    public boolean isEmpty(){
        // The array always holds twelve entries, so the adapter is never empty.
        return false;
    }
    
    @Override
    public void registerDataSetObserver( DataSetObserver observer ){}
    
    @Override
    public void unregisterDataSetObserver( DataSetObserver observer ){}
}
