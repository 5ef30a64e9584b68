/*
 * Lets the user restyle one photo before it joins the collage. It loads the image file named by
 * the "ImageUri" extra at reduced size, runs it through a GPU filter picked from the filter
 * gallery, then cuts it into a frame: plain, bordered, circle, square, rounded corners or a shape
 * mask. originalBitmap stays unfiltered, filteredBitmap holds the latest filter output, and
 * resultBitmap holds what is on screen after framing. selectedMode records the last frame chosen,
 * so picking a new filter can rebuild the same frame from the new filteredBitmap. Done hands
 * resultBitmap to Fc_MainActivity.addBitmapLayer and closes; Cancel just closes.
 */
package com.dalvaria.cute.girl.photo.collage.collage.maker.freecollage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.dalvaria.cute.girl.photo.collage.R;
import com.dalvaria.cute.girl.photo.collage.image.effect.filter.gallery.FilterAdapter;
import com.dalvaria.cute.girl.photo.collage.image.effect.filter.gallery.FilterFactory;
import com.dalvaria.cute.girl.photo.collage.collage.maker.utils.BitmapMasker;

import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.PixelBuffer;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

public class EditActivity extends Activity implements
        View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Full-size shape masks. A position from the shape gallery indexes this array directly, so it
     * must hold as many entries as thumbResIds in ShapeGalleryAdapter, in the same order.
     */
    private int shapeResIds[] = { R.drawable.style_shape_81, R.drawable.style_shape_82,
            R.drawable.style_shape_83, R.drawable.style_shape_1, R.drawable.style_shape_2,
            R.drawable.style_shape_3, R.drawable.style_shape_4, R.drawable.style_shape_5,
            R.drawable.style_shape_6, R.drawable.style_shape_7, R.drawable.style_shape_8,
            R.drawable.style_shape_9, R.drawable.style_shape_10, R.drawable.style_shape_11,
            R.drawable.style_shape_15, R.drawable.style_shape_16, R.drawable.style_shape_17,
            R.drawable.style_shape_18, R.drawable.style_shape_19, R.drawable.style_shape_20,
            R.drawable.style_shape_21, R.drawable.style_shape_22, R.drawable.style_shape_23,
            R.drawable.style_shape_24, R.drawable.style_shape_25, R.drawable.style_shape_26,
            R.drawable.style_shape_27, R.drawable.style_shape_28, R.drawable.style_shape_29,
            R.drawable.style_shape_30, R.drawable.style_shape_31, R.drawable.style_shape_32,
            R.drawable.style_shape_33, R.drawable.style_shape_34, R.drawable.style_shape_35,
            R.drawable.style_shape_36, R.drawable.style_shape_37, R.drawable.style_shape_38,
            R.drawable.style_shape_39, R.drawable.style_shape_40, R.drawable.style_shape_41,
            R.drawable.style_shape_42, R.drawable.style_shape_43, R.drawable.style_shape_44,
            R.drawable.style_shape_45, R.drawable.style_shape_46, R.drawable.style_shape_47,
            R.drawable.style_shape_48, R.drawable.style_shape_49, R.drawable.style_shape_50,
            R.drawable.style_shape_51, R.drawable.style_shape_52, R.drawable.style_shape_53,
            R.drawable.style_shape_54, R.drawable.style_shape_55, R.drawable.style_shape_56,
            R.drawable.style_shape_57, R.drawable.style_shape_58, R.drawable.style_shape_59,
            R.drawable.style_shape_60, R.drawable.style_shape_61, R.drawable.style_shape_62,
            R.drawable.style_shape_63, R.drawable.style_shape_64, R.drawable.style_shape_65,
            R.drawable.style_shape_66, R.drawable.style_shape_67, R.drawable.style_shape_69,
            R.drawable.style_shape_70, R.drawable.style_shape_71, R.drawable.style_shape_72,
            R.drawable.style_shape_73, R.drawable.style_shape_74, R.drawable.style_shape_76,
            R.drawable.style_shape_77, R.drawable.thumb_style_shape_78, R.drawable.thumb_style_shape_79,
            R.drawable.thumb_style_shape_80

    };
    /**
     * Mutable copy of the framed image now on screen; every frame action replaces it, and Done
     * passes it on.
     */
    private Bitmap resultBitmap;

    private Gallery shapeGallery;
    /**
     * Passed unchanged to every BitmapMasker call; nothing in this class changes it.
     */
    private int maskMode = -1;
    private ImageView mainImageView;
    /**
     * Decoded once in onCreate and never altered, so each filter is applied to the untouched
     * photo.
     */
    private Bitmap originalBitmap;
    /**
     * Output of the last filter, starting as a copy of originalBitmap. Every frame is built from
     * it, so frames never stack on one another.
     */
    private Bitmap filteredBitmap;

    private Display display;
    /**
     * Side length of the square crops made when a shape is tapped in the shape gallery.
     */
    private int screenWidth;
    private Point screenSize;
    /**
     * Downsampling keeps halving until neither side of the decoded image exceeds this.
     */
    private static final int MAX_IMAGE_DIMENSION = 1000;

    private String imageUri;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fc_edit_activity);

        WindowManager windowManager = (WindowManager) getBaseContext()
                .getSystemService(Context.WINDOW_SERVICE);

        display = windowManager.getDefaultDisplay();
        screenSize = new Point();

        // Display.getSize needs API 13, one above HONEYCOMB_MR1; older systems fall back to
        // getWidth.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR1) {
            display.getSize(screenSize);
            screenWidth = screenSize.x;
        } else {
            screenWidth = display.getWidth();
        }

        Bundle extra = getIntent().getExtras();
        // The extras must be present, and this value is passed straight to
        // BitmapFactory.decodeFile as a file path.
        imageUri = extra.getString("ImageUri");

        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the image dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageUri, options);
        int width = options.outWidth;
        int height = options.outHeight;
        int scale = 1;
        // Halve both sides until they fit, doubling the sample size each time; a 3000x2000 photo
        // becomes 1500x1000 (scale 2), then 750x500 (scale 4), so it decodes at 750x500.
        while (width > MAX_IMAGE_DIMENSION || height > MAX_IMAGE_DIMENSION) {
            width /= 2;
            height /= 2;
            scale *= 2;
        }
        // A fresh Options object leaves inJustDecodeBounds off, so this second pass returns
        // pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = scale;

        originalBitmap = BitmapFactory.decodeFile(imageUri, options);

        mainImageView = (ImageView) this.findViewById(R.id.mainImageView);
        mainImageView.setImageBitmap(originalBitmap);

        // Both start as mutable copies of the photo, so Original mode and Done work before any
        // filter or frame is picked.
        filteredBitmap = originalBitmap.copy(originalBitmap.getConfig(), true);
        resultBitmap = originalBitmap.copy(originalBitmap.getConfig(), true);

        SeekBar seekBar = (SeekBar) this.findViewById(R.id.seekbarRound);

        findViewById(R.id.Color).setOnClickListener(this);
        findViewById(R.id.Orignal).setOnClickListener(this);
        findViewById(R.id.orginawithborder).setOnClickListener(this);
        findViewById(R.id.squre).setOnClickListener(this);
        findViewById(R.id.circule).setOnClickListener(this);
        findViewById(R.id.shape).setOnClickListener(this);
        findViewById(R.id.Ovel).setOnClickListener(this);
        findViewById(R.id.Crop).setOnClickListener(this);
        findViewById(R.id.btn_done).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);


        shapeGallery = (Gallery) this.findViewById(R.id.shapeGallery);
        shapeGallery.setAdapter(new ShapeGalleryAdapter(this));
        shapeGallery.setOnItemClickListener(shapeClickListener);

        Gallery filterGallery = (Gallery) this.findViewById(R.id.filterGallery);
        filterGallery.setAdapter(new FilterAdapter(this));
        filterGallery.setOnItemClickListener(this);
        // The shared filter and renderer must exist before onItemClick runs, because it reads the
        // renderer's flip flags.
        try {
            filter = new GPUImageFilter();
            renderer = new GPUImageRenderer(filter);
        } catch (Exception e) {

        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar sb) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar sb) {

            }

            @Override
            public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {

                // Saved so onItemClick can rebuild the rounded frame with the same radius after a
                // filter change.
                seekProgress = progress;

                // The radius is twice the progress, so progress 15 gives 30. Each change starts
                // again from filteredBitmap, so the rounding does not build up.
                Bitmap rounded = BitmapMasker.roundCorners(filteredBitmap, progress * 2);
                mainImageView.setImageBitmap(rounded);
                resultBitmap = rounded.copy(rounded.getConfig(), true);

            }
        });

    }

    /**
     * Hides the seek bar and the shape gallery and sets every frame button back to its normal
     * background. Each frame case calls this first and then highlights its own button.
     */
    private void resetButtonStates() {
        findViewById(R.id.seekbarRound).setVisibility(View.GONE);
        findViewById(R.id.shapeGallery).setVisibility(View.GONE);
        findViewById(R.id.Color).setBackgroundResource(R.drawable.btn_border_color_normal);
        findViewById(R.id.Orignal).setBackgroundResource(R.drawable.btn_original_normal);
        findViewById(R.id.orginawithborder).setBackgroundResource(R.drawable.btn_border_normal);
        findViewById(R.id.circule).setBackgroundResource(R.drawable.btn_circle_normal);
        findViewById(R.id.squre).setBackgroundResource(R.drawable.btn_square_normal);
        findViewById(R.id.Ovel).setBackgroundResource(R.drawable.btn_oval_normal);
        findViewById(R.id.shape).setBackgroundResource(R.drawable.btn_shape_normal);
    }

    /**
     * Last frame chosen: 1 plain, 2 border, 3 circle, 4 square, 5 rounded corners, 6 shape. It
     * starts at 1, so a filter pick shows the plain filtered photo.
     */
    private int selectedMode = 1;
    private int seekProgress = 0;
    /**
     * Index into shapeResIds of the last shape picked, reused when a new filter rebuilds mode 6.
     */
    private int selectedShapeIndex = 0;

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.Orignal:
                resetButtonStates();
                findViewById(R.id.Orignal).setBackgroundResource(R.drawable.btn_original_hover);

                // Plain mode shows the filtered photo without a frame.
                mainImageView.setImageBitmap(filteredBitmap);

                selectedMode = 1;
                resultBitmap = filteredBitmap.copy(filteredBitmap.getConfig(), true);
                break;

            case R.id.orginawithborder:

                resetButtonStates();
                findViewById(R.id.orginawithborder).setBackgroundResource(R.drawable.btn_border_hover);

                Bitmap bordered = BitmapMasker.addBorder(filteredBitmap, maskMode);
                mainImageView.setImageBitmap(bordered);

                selectedMode = 2;
                resultBitmap = bordered.copy(bordered.getConfig(), true);
                break;

            case R.id.circule:
                resetButtonStates();
                findViewById(R.id.circule).setBackgroundResource(R.drawable.btn_circle_hover);

                Bitmap circle = BitmapMasker.circleCrop(filteredBitmap, maskMode);
                mainImageView.setImageBitmap(circle);

                selectedMode = 3;
                resultBitmap = circle.copy(circle.getConfig(), true);
                break;

            case R.id.squre:
                resetButtonStates();
                findViewById(R.id.squre).setBackgroundResource(R.drawable.btn_square_hover);

                // Centre-crops the filtered photo to 500x500 before adding the border.
                Bitmap square = BitmapMasker.addBorder(ThumbnailUtils.extractThumbnail(filteredBitmap, 500, 500), maskMode);

                selectedMode = 4;
                mainImageView.setImageBitmap(square);
                resultBitmap = square.copy(square.getConfig(), true);
                break;

            case R.id.Ovel:
                resetButtonStates();
                findViewById(R.id.Ovel).setBackgroundResource(R.drawable.btn_oval_hover);

                // Only reveals the seek bar. The image and resultBitmap change when the bar moves,
                // so until then Done returns the frame that was shown before.
                findViewById(R.id.seekbarRound).setVisibility(View.VISIBLE);
                selectedMode = 5;

                break;

            case R.id.shape:
                resetButtonStates();
                findViewById(R.id.shape).setBackgroundResource(R.drawable.btn_shape_hover);
                // Only reveals the shape gallery; selectedMode becomes 6 when a shape is tapped in
                // shapeClickListener.
                findViewById(R.id.shapeGallery).setVisibility(View.VISIBLE);

                break;


            case R.id.btn_done:
                // Hands over resultBitmap as it is, whether or not any filter or frame was
                // applied.
                Fc_MainActivity.addBitmapLayer(resultBitmap);
                finish();
                break;
            case R.id.btn_cancel:
                finish();
                break;

        }
    }

    /**
     * Builds a shape frame. It decodes the full mask for the tapped position, squares both the
     * mask and the filtered photo to screenWidth on each side, and masks the photo with the shape.
     */
    AdapterView.OnItemClickListener shapeClickListener = new AdapterView.OnItemClickListener() {


        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {

            Bitmap shapeBitmap = BitmapFactory.decodeResource(getResources(), shapeResIds[position]);
            // Centre-crops and scales the mask to a screenWidth square, the same size as the photo
            // thumbnail made below.
            shapeBitmap = ThumbnailUtils.extractThumbnail(shapeBitmap, screenWidth, screenWidth);

            selectedShapeIndex = position;
            selectedMode = 6;

            Bitmap photoThumb = ThumbnailUtils.extractThumbnail(filteredBitmap, screenWidth, screenWidth);

            Bitmap masked = BitmapMasker.maskWithShape(photoThumb, shapeBitmap);
            mainImageView.setImageBitmap(masked);
            resultBitmap = masked.copy(masked.getConfig(), true);


        }
    };

    private GPUImageFilter filter;
    private GPUImageRenderer renderer;

    /**
     * Handles a tap in the filter gallery. It builds the filter for the position, renders
     * originalBitmap through it off-screen into a new filteredBitmap, then rebuilds the frame
     * named by selectedMode from that bitmap.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GPUImageFilter newFilter = FilterFactory.create(this, position);

        // Re-renders only when no filter is set yet, or when the new filter is non-null and of
        // another class. Tapping a filter of the current class, or one for which FilterFactory
        // returns null, changes nothing.
        if (filter == null || (newFilter != null && !filter.getClass().equals(newFilter.getClass()))) {
            filter = newFilter;

            // Render the original bitmap through the new filter off-screen. Filters always start
            // from originalBitmap, so filters do not stack on one another.
            GPUImageRenderer tempRenderer = new GPUImageRenderer(filter);
            // The temporary renderer borrows the flips of the shared renderer; that renderer must
            // have been created in onCreate, or this throws.
            tempRenderer.setRotation(Rotation.NORMAL,
                    renderer.isFlippedHorizontally(), renderer.isFlippedVertically());
            // The off-screen buffer matches the photo's size, so the filtered output keeps the
            // decoded dimensions.
            PixelBuffer buffer = new PixelBuffer(originalBitmap.getWidth(), originalBitmap.getHeight());
            buffer.setRenderer(tempRenderer);
            tempRenderer.setImageBitmap(originalBitmap);
            Bitmap bitmap = buffer.getBitmap();
            // The buffer is released as soon as its pixels are read; the bitmap taken from it is
            // kept.
            buffer.destroy();
            // The shared renderer is moved to the current filter and image, and it stays the
            // source of flip flags for the next render.
            renderer.setFilter(filter);
            if (originalBitmap != null) {
                renderer.setImageBitmap(originalBitmap);
            }

            filteredBitmap = bitmap;


            // Each branch repeats the matching onClick frame action on the new filteredBitmap.
            if (selectedMode == 1) {
                mainImageView.setImageBitmap(filteredBitmap);
                resultBitmap = filteredBitmap.copy(filteredBitmap.getConfig(), true);

            } else if (selectedMode == 2) {
                Bitmap masked = BitmapMasker.addBorder(filteredBitmap, maskMode);
                mainImageView.setImageBitmap(masked);
                resultBitmap = masked.copy(masked.getConfig(), true);
            } else if (selectedMode == 3) {
                Bitmap masked = BitmapMasker.circleCrop(filteredBitmap, maskMode);
                mainImageView.setImageBitmap(masked);
                resultBitmap = masked.copy(masked.getConfig(), true);
            } else if (selectedMode == 4) {
                Bitmap masked = BitmapMasker.addBorder(ThumbnailUtils.extractThumbnail(filteredBitmap, 500, 500), maskMode);
                mainImageView.setImageBitmap(masked);
                resultBitmap = masked.copy(masked.getConfig(), true);
            } else if (selectedMode == 5) {
                // Uses the radius saved from the seek bar; if the bar was never moved,
                // seekProgress is 0 and so is the radius.
                Bitmap masked = BitmapMasker.roundCorners(filteredBitmap, seekProgress * 2);
                mainImageView.setImageBitmap(masked);
                resultBitmap = masked.copy(masked.getConfig(), true);
            } else if (selectedMode == 6) {

                Bitmap shapeBitmap = BitmapFactory.decodeResource(getResources(), shapeResIds[selectedShapeIndex]);
                // In this rebuild the mask and the photo are squared to 500 pixels on each side,
                // whereas shapeClickListener uses screenWidth.
                shapeBitmap = ThumbnailUtils.extractThumbnail(shapeBitmap, 500, 500);
                Bitmap photoThumb = ThumbnailUtils.extractThumbnail(filteredBitmap, 500, 500);

                Bitmap masked = BitmapMasker.maskWithShape(photoThumb, shapeBitmap);
                mainImageView.setImageBitmap(masked);
                resultBitmap = masked.copy(masked.getConfig(), true);
            }


        }

    }


    @Override
    protected void onResume() {

        super.onResume();

    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    protected void onDestroy() {
         super.onDestroy();
    }


}
