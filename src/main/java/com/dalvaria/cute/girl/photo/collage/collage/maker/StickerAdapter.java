/*
 * Feeds a strip of 76 sticker thumbnails, one for each drawable in stickerDrawables. Each
 * thumbnail is built as a 100 by 100 pixel ImageView with a 2 pixel inset. getCount, getItem and
 * getItemId all work in positions, so a selected position indexes straight into the array to find
 * the sticker's drawable. The adapter keeps no state beyond the context and the fixed array, and
 * it does not keep data-set observers because the list never changes.
 */
package com.dalvaria.cute.girl.photo.collage.collage.maker;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.dalvaria.cute.girl.photo.collage.R;

public final class StickerAdapter extends BaseAdapter {

	/**
	 * Context used only to construct the thumbnail views in getView.
	 */
	private Context context;
    /**
     * Positions 0 to 75 map in order to cm_sticker_1 through cm_sticker_76; adding a drawable here
     * grows getCount with no other change.
     */
    private Integer[] stickerDrawables = { R.drawable.cm_sticker_1, R.drawable.cm_sticker_2, R.drawable.cm_sticker_3, R.drawable.cm_sticker_4, R.drawable.cm_sticker_5, R.drawable.cm_sticker_6,R.drawable.cm_sticker_7, R.drawable.cm_sticker_8, R.drawable.cm_sticker_9, R.drawable.cm_sticker_10, R.drawable.cm_sticker_11,R.drawable.cm_sticker_12, R.drawable.cm_sticker_13, R.drawable.cm_sticker_14, R.drawable.cm_sticker_15, R.drawable.cm_sticker_16,R.drawable.cm_sticker_17, R.drawable.cm_sticker_18, R.drawable.cm_sticker_19, R.drawable.cm_sticker_20, R.drawable.cm_sticker_21, R.drawable.cm_sticker_22, R.drawable.cm_sticker_23, R.drawable.cm_sticker_24, R.drawable.cm_sticker_25, R.drawable.cm_sticker_26, R.drawable.cm_sticker_27,R.drawable.cm_sticker_28, R.drawable.cm_sticker_29, R.drawable.cm_sticker_30, R.drawable.cm_sticker_31, R.drawable.cm_sticker_32, R.drawable.cm_sticker_33, R.drawable.cm_sticker_34,R.drawable.cm_sticker_35, R.drawable.cm_sticker_36, R.drawable.cm_sticker_37, R.drawable.cm_sticker_38, R.drawable.cm_sticker_39, R.drawable.cm_sticker_40, R.drawable.cm_sticker_41,R.drawable.cm_sticker_42, R.drawable.cm_sticker_43, R.drawable.cm_sticker_44, R.drawable.cm_sticker_45, R.drawable.cm_sticker_46, R.drawable.cm_sticker_47, R.drawable.cm_sticker_48,R.drawable.cm_sticker_49, R.drawable.cm_sticker_50, R.drawable.cm_sticker_51, R.drawable.cm_sticker_52, R.drawable.cm_sticker_53, R.drawable.cm_sticker_54, R.drawable.cm_sticker_55,R.drawable.cm_sticker_56, R.drawable.cm_sticker_57, R.drawable.cm_sticker_58, R.drawable.cm_sticker_59, R.drawable.cm_sticker_60, R.drawable.cm_sticker_61, R.drawable.cm_sticker_62,R.drawable.cm_sticker_63, R.drawable.cm_sticker_64, R.drawable.cm_sticker_65, R.drawable.cm_sticker_66, R.drawable.cm_sticker_67, R.drawable.cm_sticker_68, R.drawable.cm_sticker_69,R.drawable.cm_sticker_70, R.drawable.cm_sticker_71, R.drawable.cm_sticker_72, R.drawable.cm_sticker_73, R.drawable.cm_sticker_74, R.drawable.cm_sticker_75, R.drawable.cm_sticker_76};
    
    public StickerAdapter( Context context ){
        this.context = context;
    }
    
    @Override
    public int getCount(){
        return stickerDrawables.length;
    }
    
    @Override
    public Object getItem( int position ){
        // Returns the position as an Integer; a caller that needs the drawable looks it up in the
        // array by that position.
        return position;
    }
    
    @Override
    public long getItemId( int position ){
        return position;
    }
    
    @Override
    public View getView( int position, View convertView, ViewGroup parent ){
    	
        // A fresh view is built on each call; convertView is ignored, so recycled views are not
        // reused.
        ImageView imageView = new ImageView( context );
       
        imageView.setImageResource( stickerDrawables[position] );
        // The size is in pixels, not dp. With the 2 pixel padding on each side, FIT_XY stretches
        // the sticker into a 96 by 96 pixel area inside the 100 by 100 view.
        imageView.setLayoutParams( new Gallery.LayoutParams(100,100) );
        imageView.setScaleType( ImageView.ScaleType.FIT_XY );
        imageView.setPadding(2, 2, 2, 2);
        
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
        // stickerDrawables always has 76 entries, so this is always false.
        return false;
    }
    
    @Override
    public void registerDataSetObserver( DataSetObserver observer ){}
    
    @Override
    public void unregisterDataSetObserver( DataSetObserver observer ){}
}
