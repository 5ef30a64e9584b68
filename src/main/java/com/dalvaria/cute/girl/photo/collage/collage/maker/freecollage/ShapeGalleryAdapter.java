/*
 * Supplies the shape thumbnails shown in EditActivity's shape gallery. Each position maps to one
 * drawable in thumbResIds, and getView builds a fresh 100x100 ImageView to show it. EditActivity
 * uses the tapped position, not the item object, to pick the matching full-size mask from its own
 * shapeResIds. The list is fixed, so the adapter keeps no observers and never reports a change.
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

public final class ShapeGalleryAdapter extends BaseAdapter {

    /**
     * The context is kept only to create thumbnail views in getView.
     */
    public ShapeGalleryAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getViewTypeCount() {
        return 0;
    }

    private Context context;

    /**
     * Every thumbnail is the same kind of plain ImageView, so all of them share type 0.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getCount() {

        // The count follows the thumbnail array. EditActivity indexes shapeResIds with the same
        // positions, so the two arrays must keep equal length and order.
        return thumbResIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer; there is no other item data.
        return position;
    }

    /**
     * Small previews shown in the gallery, one for each full-size mask in
     * EditActivity.shapeResIds.
     */
    private int thumbResIds[] = { R.drawable.thumb_style_shape_81, R.drawable.thumb_style_shape_82,
            R.drawable.thumb_style_shape_83, R.drawable.thumb_style_shape_1, R.drawable.thumb_style_shape_2,
            R.drawable.thumb_style_shape_3, R.drawable.thumb_style_shape_4, R.drawable.thumb_style_shape_5,
            R.drawable.thumb_style_shape_6, R.drawable.thumb_style_shape_7, R.drawable.thumb_style_shape_8,
            R.drawable.thumb_style_shape_9, R.drawable.thumb_style_shape_10, R.drawable.thumb_style_shape_11,
            R.drawable.thumb_style_shape_15, R.drawable.thumb_style_shape_16, R.drawable.thumb_style_shape_17,
            R.drawable.thumb_style_shape_18, R.drawable.thumb_style_shape_19, R.drawable.thumb_style_shape_20,
            R.drawable.thumb_style_shape_21, R.drawable.thumb_style_shape_22, R.drawable.thumb_style_shape_23,
            R.drawable.thumb_style_shape_24, R.drawable.thumb_style_shape_25, R.drawable.thumb_style_shape_26,
            R.drawable.thumb_style_shape_27, R.drawable.thumb_style_shape_28, R.drawable.thumb_style_shape_29,
            R.drawable.thumb_style_shape_30, R.drawable.thumb_style_shape_31, R.drawable.thumb_style_shape_32,
            R.drawable.thumb_style_shape_33, R.drawable.thumb_style_shape_34, R.drawable.thumb_style_shape_35,
            R.drawable.thumb_style_shape_36, R.drawable.thumb_style_shape_37, R.drawable.thumb_style_shape_38,
            R.drawable.thumb_style_shape_39, R.drawable.thumb_style_shape_40, R.drawable.thumb_style_shape_41,
            R.drawable.thumb_style_shape_42, R.drawable.thumb_style_shape_43, R.drawable.thumb_style_shape_44,
            R.drawable.thumb_style_shape_45, R.drawable.thumb_style_shape_46, R.drawable.thumb_style_shape_47,
            R.drawable.thumb_style_shape_48, R.drawable.thumb_style_shape_49, R.drawable.thumb_style_shape_50,
            R.drawable.thumb_style_shape_51, R.drawable.thumb_style_shape_52, R.drawable.thumb_style_shape_53,
            R.drawable.thumb_style_shape_54, R.drawable.thumb_style_shape_55, R.drawable.thumb_style_shape_56,
            R.drawable.thumb_style_shape_57, R.drawable.thumb_style_shape_58, R.drawable.thumb_style_shape_59,
            R.drawable.thumb_style_shape_60, R.drawable.thumb_style_shape_61, R.drawable.thumb_style_shape_62,
            R.drawable.thumb_style_shape_63, R.drawable.thumb_style_shape_64, R.drawable.thumb_style_shape_65,
            R.drawable.thumb_style_shape_66, R.drawable.thumb_style_shape_67, R.drawable.thumb_style_shape_69,
            R.drawable.thumb_style_shape_70, R.drawable.thumb_style_shape_71, R.drawable.thumb_style_shape_72,
            R.drawable.thumb_style_shape_73, R.drawable.thumb_style_shape_74, R.drawable.thumb_style_shape_76,
            R.drawable.thumb_style_shape_77, R.drawable.thumb_style_shape_78, R.drawable.thumb_style_shape_79,
            R.drawable.thumb_style_shape_80 };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Builds a new view on every call; convertView is never reused.
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(thumbResIds[position]);

        // Each cell is 100x100 pixels, and FIT_XY stretches the thumbnail to fill it.
        Gallery.LayoutParams params = new Gallery.LayoutParams(100, 100);

        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The 2-pixel padding over a white background leaves a thin white frame around each
        // thumbnail.
        imageView.setPadding(2, 2, 2, 2);
        imageView.setBackgroundColor(Color.WHITE);

        return imageView;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, matching getItem.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions and are not tied to items, so they are reported as unstable.
        return false;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * Observers are not recorded, so notifyDataSetChanged on this adapter reaches no view; the
     * thumbnail list does not change.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public boolean isEmpty() {
        // Always false, because the thumbnail array is never empty.
        return false;
    }

}
