/*
 * Supplies sticker thumbnails for a Gallery from a fixed array of drawable resource ids. getCount
 * reports the array length, and getView turns a position into a framed 100x100 ImageView. getItem
 * and getItemId both hand back the position itself, so only the array order links a position to
 * its drawable. Data-set observers are accepted but not stored, so change notifications reach no
 * one; the list never changes after construction.
 */
package com.dalvaria.cute.girl.photo.collage.collage.maker.freecollage;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.dalvaria.cute.girl.photo.collage.R;

/**
 * Adapter over a fixed list of sticker drawables; position p always maps to stickers[p], so the
 * array order fixes what each position shows.
 */
public final class StickerAdapter extends BaseAdapter {
    /**
     * Used only as the Context for each new ImageView in getView.
     */
    private Context context;
    /**
     * 76 ids from cm_sticker_1 to cm_sticker_76 in order, so valid positions are 0..75; position 0
     * shows cm_sticker_1.
     */
    private Integer[] stickers = { R.drawable.cm_sticker_1,R.drawable.cm_sticker_2,R.drawable.cm_sticker_3,R.drawable.cm_sticker_4,R.drawable.cm_sticker_5,R.drawable.cm_sticker_6,R.drawable.cm_sticker_7,R.drawable.cm_sticker_8,R.drawable.cm_sticker_9,R.drawable.cm_sticker_10,R.drawable.cm_sticker_11,R.drawable.cm_sticker_12,R.drawable.cm_sticker_13,R.drawable.cm_sticker_14,R.drawable.cm_sticker_15,R.drawable.cm_sticker_16,R.drawable.cm_sticker_17,R.drawable.cm_sticker_18,R.drawable.cm_sticker_19,R.drawable.cm_sticker_20,R.drawable.cm_sticker_21,R.drawable.cm_sticker_22,R.drawable.cm_sticker_23,R.drawable.cm_sticker_24,R.drawable.cm_sticker_25,R.drawable.cm_sticker_26,R.drawable.cm_sticker_27,R.drawable.cm_sticker_28,R.drawable.cm_sticker_29,R.drawable.cm_sticker_30,R.drawable.cm_sticker_31,R.drawable.cm_sticker_32,R.drawable.cm_sticker_33,R.drawable.cm_sticker_34,R.drawable.cm_sticker_35,R.drawable.cm_sticker_36,R.drawable.cm_sticker_37,R.drawable.cm_sticker_38,R.drawable.cm_sticker_39,R.drawable.cm_sticker_40,R.drawable.cm_sticker_41,R.drawable.cm_sticker_42,R.drawable.cm_sticker_43,R.drawable.cm_sticker_44,R.drawable.cm_sticker_45,R.drawable.cm_sticker_46,R.drawable.cm_sticker_47,R.drawable.cm_sticker_48,R.drawable.cm_sticker_49,R.drawable.cm_sticker_50,R.drawable.cm_sticker_51,R.drawable.cm_sticker_52,R.drawable.cm_sticker_53,R.drawable.cm_sticker_54,R.drawable.cm_sticker_55,R.drawable.cm_sticker_56,R.drawable.cm_sticker_57,R.drawable.cm_sticker_58,R.drawable.cm_sticker_59,R.drawable.cm_sticker_60,R.drawable.cm_sticker_61,R.drawable.cm_sticker_62,R.drawable.cm_sticker_63,R.drawable.cm_sticker_64,R.drawable.cm_sticker_65,R.drawable.cm_sticker_66,R.drawable.cm_sticker_67,R.drawable.cm_sticker_68,R.drawable.cm_sticker_69,R.drawable.cm_sticker_70,R.drawable.cm_sticker_71,R.drawable.cm_sticker_72,R.drawable.cm_sticker_73,R.drawable.cm_sticker_74,R.drawable.cm_sticker_75,R.drawable.cm_sticker_76};

    /**
     * Builds a new ImageView on every call and ignores the recycled view; position must be within
     * 0..getCount()-1 or the array lookup throws.
     */
    public final View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(this.context);
        imageView.setImageResource(this.stickers[position]);
        // The size is in raw pixels, not dp, so the thumbnail's physical size varies with screen
        // density.
        imageView.setLayoutParams(new Gallery.LayoutParams(100, 100));
        // FIT_XY stretches the drawable to fill the square and does not keep its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // With the 1-pixel padding the white background shows as a thin white frame around each
        // sticker.
        imageView.setBackgroundColor(Color.WHITE);
        imageView.setPadding(1, 1, 1, 1);
        return imageView;
    }

    public final long getItemId(int position) {
        return position;
    }

    public final int getItemViewType(int position) {
        return 0;
    }

    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    public final int getViewTypeCount() {
        return 0;
    }

    public final boolean hasStableIds() {
        return false;
    }

    public final boolean isEmpty() {
        return false;
    }

    /**
     * The observer is dropped, so notifyDataSetChanged on this adapter has no listener to reach.
     */
    public final void registerDataSetObserver(DataSetObserver dataSetObserver) {
    }

    public final void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
    }

    public StickerAdapter(Context context) {
        this.context = context;
    }

    public final int getCount() {
        return this.stickers.length;
    }

    /**
     * Returns the boxed position, not the drawable id; stickers[position] gives the id.
     */
    public final Object getItem(int position) {
        return position;
    }
}
