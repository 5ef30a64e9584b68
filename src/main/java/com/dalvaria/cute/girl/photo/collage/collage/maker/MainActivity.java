/*
 * Builds a photo collage. The int extra "GridSelectorCode" picks a cell layout: 1 to 63 are plain
 * grids and 101 to 127 are fancy ones. Each of up to seven cells keeps sourceBitmapN as picked and
 * displayBitmapN as shown after filters and transforms. Tapping a cell sets selectedSlot and opens
 * a source dialog. Its buttons, the toolbar and every option gallery report here: onClick sets
 * menuMode and shows one panel, and onItemClick reads menuMode. Pictures return through
 * onActivityResult, stickers and text become layers in bitmapLayers, and saving writes the canvas
 * as JPEG before ShareActivity opens.
 */
package com.dalvaria.cute.girl.photo.collage.collage.maker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.dalvaria.cute.girl.photo.collage.R;
import com.dalvaria.cute.girl.photo.collage.collage.maker.touch.BitmapLayer;
import com.dalvaria.cute.girl.photo.collage.collage.maker.touch.Layer;
import com.dalvaria.cute.girl.photo.collage.collage.maker.multitouch.photosortr.PhotoSortrView;
import com.dalvaria.cute.girl.photo.collage.collage.maker.shake.ShakeDetector;
import com.dalvaria.cute.girl.photo.collage.collage.maker.shake.ShakeListener;
import com.dalvaria.cute.girl.photo.collage.collage.maker.text.TextActivity;
import com.dalvaria.cute.girl.photo.collage.collage.maker.utils.Help1Dialog;
import com.dalvaria.cute.girl.photo.collage.collage.maker.utils.Help2Dialog;
import com.dalvaria.cute.girl.photo.collage.collage.maker.utils.Help3Dialog;
import com.dalvaria.cute.girl.photo.collage.collage.maker.utils.ScaledBitmapDecoder;
import com.dalvaria.cute.girl.photo.collage.collage.maker.utils.ShareActivity;
import com.dalvaria.cute.girl.photo.collage.collage.maker.utils.TouchImageView;
import com.dalvaria.cute.girl.photo.collage.image.effect.filter.gallery.FilterAdapter;
import com.dalvaria.cute.girl.photo.collage.image.effect.filter.gallery.FilterFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.PixelBuffer;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

/**
 * The activity is its own click, gallery-item, seek-bar and shake listener, so one onClick switch
 * and one onItemClick serve every button and gallery it registers. The dialog buttons and toolbar
 * buttons therefore share a single id-based dispatch.
 */
public class MainActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener,
		ShakeListener {

	/**
	 * Each gallery gets its adapter and this activity as item listener in onCreate. Which gallery
	 * a tap came from is not checked; menuMode alone decides what the tapped position means.
	 */
	private Gallery gridGallery;
	private Gallery frameGallery;
	private Gallery stickerGallery;
	private Gallery backgroundColorGallery;
	private Gallery backgroundPatternGallery, backgroundGradientGallery;
	private RelativeLayout canvasLayout;
	/**
	 * The editor is created once and reused to store the three help-dialog counters, each written
	 * with commit() right after the dialog is shown.
	 */
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * These hold the counts read from the keys "Help1", "Help2" and "Help3". A dialog is shown
	 * only while its stored count is below 2, and each showing adds one, so each help dialog
	 * appears on at most two occasions until the preferences are cleared.
	 */
	private int helpShownCount = 0;
	private int filterHelpCount = 0;
	private int stickerHelpCount = 0;
	/**
	 * This is the single scratch file for incoming pictures: gallery picks are copied into it and
	 * the camera is told to write into it, and onDestroy deletes it. A new pick overwrites the
	 * previous one.
	 */
	public File cameraFile;
	/**
	 * Set on each camera request to the output location handed to the capture intent: a file URI
	 * for cameraFile when external storage is mounted, otherwise
	 * InternalStorageProvider.CONTENT_URI.
	 */
	private Uri cameraUri;
	private RelativeLayout gridContainer;
	/**
	 * Only the cells present in the current layout are looked up in inflateGridLayout. A field for
	 * a cell the layout lacks keeps whatever it held before, which is null until some layout with
	 * that cell has been shown.
	 */
	private TouchImageView imageView1, imageView2, imageView3, imageView4,
			imageView5, imageView6, imageView7;
	private View gridView;
	/**
	 * A fresh dialog is built on every cell tap and replaces this reference. The gallery, camera,
	 * filter and rotation buttons then dismiss it through this field.
	 */
	private Dialog imageSourceDialog;
	private ImageButton fromGalleryButton, fromCameraButton, filterFxButton,
			rotationButton;
	/**
	 * Holds the text returned by the text screen; it is drawn once into a bitmap layer and not
	 * otherwise read.
	 */
	private String overlayText = null;
	/**
	 * The filter most recently applied to a cell. It starts as a plain GPUImageFilter, and
	 * onItemClick compares it with a newly picked filter to decide whether to re-render.
	 */
	private GPUImageFilter effect;
	// The cell that effect was last rendered on; 0 once a new picture may have come in.
	private int effectSlot;
	/**
	 * The shared renderer is not used to draw cells directly. applyEffect copies its flip flags
	 * onto each temporary renderer and afterwards points it at the latest filter and input bitmap.
	 */
	private GPUImageRenderer renderer;
	/**
	 * The output file of the latest save; its absolute path is handed to ShareActivity.
	 */
	public File savedFile = null;
	private Animation slideUpAnimation;
	/**
	 * Starts as the decoded default image. Afterwards it holds the most recently decoded pick or
	 * capture, from which the chosen cell's two bitmaps are copied.
	 */
	private Bitmap defaultBitmap = null;
	/**
	 * The unfiltered picture of each cell. Filters are always rendered from these, so choosing a
	 * second filter replaces the first instead of stacking on it.
	 */
	private Bitmap sourceBitmap1 = null, sourceBitmap2 = null,
			sourceBitmap3 = null, sourceBitmap4 = null, sourceBitmap5 = null,
			sourceBitmap6 = null, sourceBitmap7 = null;
	/**
	 * What each cell shows. Rotations and flips build on these, so they accumulate, but applying a
	 * filter re-renders from sourceBitmapN and discards earlier rotations and flips.
	 */
	private Bitmap displayBitmap1 = null, displayBitmap2 = null,
			displayBitmap3 = null, displayBitmap4 = null, displayBitmap5 = null,
			displayBitmap6 = null, displayBitmap7 = null;
	/**
	 * Selects what a gallery tap does: 1 frames, 2 stickers, 3 colors, 4 patterns, 5 sticker
	 * toolbar, 6 layouts, 7 ratios, 8 gradients, 13 filters, 0 none. The frame-size, text,
	 * rotation and frame-option buttons leave it unchanged.
	 */
	private int menuMode = 0;
	/**
	 * The canvas starts square at displayWidth on each side. Ratio choices derive the other side
	 * from displayWidth, so neither side exceeds it.
	 */
	private int displayWidth, canvasHeight, canvasWidth;
	private Display display;
	private Point displaySize;
	
	/**
	 * The cell (1 to 7) last tapped. It is 0 until the first tap, and 0 matches no branch in the
	 * result, filter or transform code, so those do nothing to any cell before a tap.
	 */
	private int selectedSlot = 0;
	/**
	 * The code of the layout currently inflated. applyPadding and the background handlers use it
	 * to decide which MarginLayoutN views exist.
	 */
	private int gridCode = 1;
	/**
	 * When true, the next back press outside the sticker modes only shows a toast and clears the
	 * flag; when false it exits and sets the flag again.
	 */
	private boolean exitPending =true;
	/**
	 * Set only when the starting code is exactly 101. It decides whether the layout button shows
	 * the fancy or the plain gallery, whether a layout tap adds 101 or 1 to the position, and
	 * whether backgrounds also paint the fancy margin views.
	 */
	private boolean fancyMode = false;

	/**
	 * The ratio gallery's positions 0 to 11 map to canvas sizes in onItemClick; the fancy
	 * gallery's positions map to layout codes 101 and up.
	 */
	private Gallery fancyGallery,ratioGallery;
	private SeekBar paddingSeekBar;
	/**
	 * Static so that addBitmapLayer can append without an instance. The list outlives a single
	 * activity and is emptied in onDestroy.
	 */
	public static ArrayList<Layer> bitmapLayers = new ArrayList<Layer>();
	/**
	 * Static reference to the sticker toolbar; onClick and onBackPressed switch its visibility
	 * against the main toolbar.
	 */
	public static RelativeLayout stickerButtonLayout;

	/**
	 * There are 18 frames, indexed by the frame gallery position and by onShake. setFrameColor
	 * pairs each index 0 to 17 with a background color.
	 */
	private Integer[] frameDrawables = { R.drawable.frame_1, R.drawable.frame_2,
			R.drawable.frame_3, R.drawable.frame_6, R.drawable.frame_7,
			R.drawable.frame_9, R.drawable.frame_10, R.drawable.frame_11,
			R.drawable.frame_19, R.drawable.frame_37, R.drawable.frame_38,
			R.drawable.frame_39, R.drawable.frame_40, R.drawable.frame_41,
			R.drawable.frame_42, R.drawable.frame_43, R.drawable.frame_44,
			R.drawable.frame_45 };

	/**
	 * There are 76 sticker drawables; the sticker gallery position is used directly as the index,
	 * and the decoded drawable becomes a new layer.
	 */
	private Integer[] stickerDrawables = { R.drawable.cm_sticker_1,
			R.drawable.cm_sticker_2, R.drawable.cm_sticker_3,
			R.drawable.cm_sticker_4, R.drawable.cm_sticker_5,
			R.drawable.cm_sticker_6, R.drawable.cm_sticker_7,
			R.drawable.cm_sticker_8, R.drawable.cm_sticker_9,
			R.drawable.cm_sticker_10, R.drawable.cm_sticker_11,
			R.drawable.cm_sticker_12, R.drawable.cm_sticker_13,
			R.drawable.cm_sticker_14, R.drawable.cm_sticker_15,
			R.drawable.cm_sticker_16, R.drawable.cm_sticker_17,
			R.drawable.cm_sticker_18, R.drawable.cm_sticker_19,
			R.drawable.cm_sticker_20, R.drawable.cm_sticker_21,
			R.drawable.cm_sticker_22, R.drawable.cm_sticker_23,
			R.drawable.cm_sticker_24, R.drawable.cm_sticker_25,
			R.drawable.cm_sticker_26, R.drawable.cm_sticker_27,
			R.drawable.cm_sticker_28, R.drawable.cm_sticker_29,
			R.drawable.cm_sticker_30, R.drawable.cm_sticker_31,
			R.drawable.cm_sticker_32, R.drawable.cm_sticker_33,
			R.drawable.cm_sticker_34, R.drawable.cm_sticker_35,
			R.drawable.cm_sticker_36, R.drawable.cm_sticker_37,
			R.drawable.cm_sticker_38, R.drawable.cm_sticker_39,
			R.drawable.cm_sticker_40, R.drawable.cm_sticker_41,
			R.drawable.cm_sticker_42, R.drawable.cm_sticker_43,
			R.drawable.cm_sticker_44, R.drawable.cm_sticker_45,
			R.drawable.cm_sticker_46, R.drawable.cm_sticker_47,
			R.drawable.cm_sticker_48, R.drawable.cm_sticker_49,
			R.drawable.cm_sticker_50, R.drawable.cm_sticker_51,
			R.drawable.cm_sticker_52, R.drawable.cm_sticker_53,
			R.drawable.cm_sticker_54, R.drawable.cm_sticker_55,
			R.drawable.cm_sticker_56, R.drawable.cm_sticker_57,
			R.drawable.cm_sticker_58, R.drawable.cm_sticker_59,
			R.drawable.cm_sticker_60, R.drawable.cm_sticker_61,
			R.drawable.cm_sticker_62, R.drawable.cm_sticker_63,
			R.drawable.cm_sticker_64, R.drawable.cm_sticker_65,
			R.drawable.cm_sticker_66, R.drawable.cm_sticker_67,
			R.drawable.cm_sticker_68, R.drawable.cm_sticker_69,
			R.drawable.cm_sticker_70, R.drawable.cm_sticker_71,
			R.drawable.cm_sticker_72, R.drawable.cm_sticker_73,
			R.drawable.cm_sticker_74, R.drawable.cm_sticker_75,
			R.drawable.cm_sticker_76 };

	/**
	 * The background color gallery position is used directly as the index into this array. The
	 * same array is applied to the canvas and, for fancy layouts, to some margin views.
	 */
	private Integer[] colorDrawables = { R.drawable.color_1, R.drawable.color_2,R.drawable.color_3,
		R.drawable.color_4,R.drawable.color_5,R.drawable.color_6,
		R.drawable.color_7,R.drawable.color_8,R.drawable.color_9,
		R.drawable.color_10,R.drawable.color_11,R.drawable.color_12,
		R.drawable.color_13,R.drawable.color_14,R.drawable.color_14,
		R.drawable.color_15,R.drawable.color_16,R.drawable.color_17,
		R.drawable.color_18,R.drawable.color_19,R.drawable.color_20,
		R.drawable.color_21,R.drawable.color_22,R.drawable.color_23,
		R.drawable.color_24,R.drawable.color_25,R.drawable.color_26,
		R.drawable.color_27,R.drawable.color_28,R.drawable.color_29,
		R.drawable.color_30,R.drawable.color_31,R.drawable.color_32,
		R.drawable.color_33,R.drawable.color_34,R.drawable.color_35,
		R.drawable.color_36, R.drawable.color_37,
		R.drawable.color_38, R.drawable.color_40,R.drawable.color_41,
		R.drawable.color_42,R.drawable.color_43,R.drawable.color_44,
		R.drawable.color_45,R.drawable.color_46,R.drawable.color_47,
		R.drawable.color_48,R.drawable.color_49,R.drawable.color_50,
		R.drawable.color_51, R.drawable.color_52,
		R.drawable.color_53, R.drawable.color_54,R.drawable.color_55,
		R.drawable.color_56,R.drawable.color_57,R.drawable.color_58,
		R.drawable.color_59,R.drawable.color_60,R.drawable.color_61,
		R.drawable.color_62,R.drawable.color_63,R.drawable.color_64};
		

	/**
	 * The gradient gallery position indexes this array directly. Two gradient series are joined
	 * here, so positions after the first series continue into the second.
	 */
	private Integer[] gradientDrawables = { R.drawable.bg_gradient_1,
			R.drawable.bg_gradient_2, R.drawable.bg_gradient_3, R.drawable.bg_gradient_4,
			R.drawable.bg_gradient_5, R.drawable.bg_gradient_6,
			R.drawable.bg_gradient_7, R.drawable.bg_gradient_8, R.drawable.bg_gradient_9,
			R.drawable.bg_gradient_10, R.drawable.bg_gradient_11,
			R.drawable.bg_gradient_12, R.drawable.bg_gradient_13, R.drawable.bg_gradient_14,
			R.drawable.bg_gradient_14, R.drawable.bg_gradient_15,
			R.drawable.bg_gradient_16, R.drawable.bg_gradient_17, R.drawable.bg_gradient_18,
			R.drawable.bg_gradient_19, R.drawable.bg_gradient_20,
			R.drawable.bg_gradient_21, R.drawable.bg_gradient_22, R.drawable.bg_gradient_23,
			R.drawable.bg_gradient_24, R.drawable.bg_gradient_25,
			R.drawable.bg_gradient_26, R.drawable.bg_gradient_27, R.drawable.bg_gradient_28,
			R.drawable.bg_gradient_29, R.drawable.bg_gradient_30,
			R.drawable.bg_gradient_31, R.drawable.bg_gradient_32, R.drawable.bg_gradient_33,
			R.drawable.bg_gradient_34, R.drawable.bg_gradient_35,
			R.drawable.bg_gradient_36, R.drawable.bg_gradient_37, R.drawable.gradient_1,R.drawable.gradient_2,R.drawable.gradient_3,
			R.drawable.gradient_4,R.drawable.gradient_5,R.drawable.gradient_6,
			R.drawable.gradient_7,R.drawable.gradient_8,R.drawable.gradient_9,
			R.drawable.gradient_10,R.drawable.gradient_11,R.drawable.gradient_12,
			R.drawable.gradient_13,R.drawable.gradient_14,R.drawable.gradient_14,
			R.drawable.gradient_15,R.drawable.gradient_16,R.drawable.gradient_17,
			R.drawable.gradient_18,R.drawable.gradient_19,R.drawable.gradient_20,
			R.drawable.gradient_21,R.drawable.gradient_22,R.drawable.gradient_23,
			R.drawable.gradient_24,R.drawable.gradient_25,R.drawable.gradient_26,
			R.drawable.gradient_27,R.drawable.gradient_28,R.drawable.gradient_29,
			R.drawable.gradient_30,R.drawable.gradient_31,R.drawable.gradient_32,
			R.drawable.gradient_33};
	

	/**
	 * There are 85 pattern drawables, indexed by the background pattern gallery position.
	 */
	private Integer[] patternDrawables = { R.drawable.background_1,
			R.drawable.background_2, R.drawable.background_3, R.drawable.background_4,
			R.drawable.background_5, R.drawable.background_6,
			R.drawable.background_7, R.drawable.background_8, R.drawable.background_9,
			R.drawable.background_10, R.drawable.background_11,
			R.drawable.background_12, R.drawable.background_13, R.drawable.background_14,
			R.drawable.background_15, R.drawable.background_16,
			R.drawable.background_17, R.drawable.background_18, R.drawable.background_19,
			R.drawable.background_20, R.drawable.background_21,
			R.drawable.background_22, R.drawable.background_23, R.drawable.background_24,
			R.drawable.background_25, R.drawable.background_26,
			R.drawable.background_27, R.drawable.background_28, R.drawable.background_29,
			R.drawable.background_30, R.drawable.background_31,
			R.drawable.background_32, R.drawable.background_33, R.drawable.background_34,
			R.drawable.background_35, R.drawable.background_36,
			R.drawable.background_37, R.drawable.background_38, R.drawable.background_39,
			R.drawable.background_40, R.drawable.background_41,
			R.drawable.background_42, R.drawable.background_43, R.drawable.background_44,
			R.drawable.background_45, R.drawable.background_46,
			R.drawable.background_47, R.drawable.background_48, R.drawable.background_49,
			R.drawable.background_50, R.drawable.background_51,
			R.drawable.background_52, R.drawable.background_53, R.drawable.background_54,
			R.drawable.background_55, R.drawable.background_56,
			R.drawable.background_57, R.drawable.background_58, R.drawable.background_59,
			R.drawable.background_60, R.drawable.background_61,
			R.drawable.background_62, R.drawable.background_63, R.drawable.background_64,
			R.drawable.background_65, R.drawable.background_66,
			R.drawable.background_67, R.drawable.background_68, R.drawable.background_69,
			R.drawable.background_70, R.drawable.background_71,
			R.drawable.background_72, R.drawable.background_73, R.drawable.background_74,
			R.drawable.background_75, R.drawable.background_76,
			R.drawable.background_77, R.drawable.background_78, R.drawable.background_79,
			R.drawable.background_80, R.drawable.background_81,
			R.drawable.background_82, R.drawable.background_83, R.drawable.background_84,
			R.drawable.background_85};

	/**
	 * Sets up the screen in a fixed order. Views and galleries are wired first, then the canvas is
	 * sized from the display width, the scratch file is chosen, and help is shown. Last, seven
	 * pairs of default bitmaps are created, which the final inflateGridLayout call needs because
	 * it puts them into the cells.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without the extra the screen opens with layout 1, a single cell.
		gridCode = getIntent().getIntExtra("GridSelectorCode", 1);
		
		// Only code 101 turns fancy mode on; any other fancy code passed in here leaves it false.
		if (gridCode == 101) {
			fancyMode = true;
		}
		
		setContentView(R.layout.grid_main_activity);

		gridContainer = (RelativeLayout) findViewById(R.id.gridLayout);

		// Kept in a static field so addBitmapLayer can reach the layer view from a static context.
		photoSorterView = (PhotoSortrView) findViewById(R.id.photoSorter);
		photoSorterView.setVisibility(View.VISIBLE);
		stickerButtonLayout = (RelativeLayout) findViewById(R.id.stickerbtnLayout);

		// Disabling the frame layout makes it ignore touches; setFrameColor only changes its
		// background.
		findViewById(R.id.frameLayout).setEnabled(false);

		// The same slide-up animation object is reused each time one toolbar replaces the other.
		slideUpAnimation = AnimationUtils.loadAnimation(this,
				R.anim.slideup_animation);

		// addBitmapLayer passes this static reference to scatterShapes. It always points at the
		// most recently created instance.
		instance = this;
		
		// All of these buttons send their clicks to onClick, which branches on the view id.
		findViewById(R.id.btn_frame).setOnClickListener(this);
		findViewById(R.id.btn_grid).setOnClickListener(this);

		findViewById(R.id.btn_background_color).setOnClickListener(this);
		findViewById(R.id.btn_background_gradient).setOnClickListener(this);

		findViewById(R.id.btn_background_pattern).setOnClickListener(this);
		findViewById(R.id.btn_ratio).setOnClickListener(this);
		findViewById(R.id.btn_frame_size).setOnClickListener(this);

		findViewById(R.id.btn_filter).setOnClickListener(this);
		findViewById(R.id.btn_sticker).setOnClickListener(this);
		findViewById(R.id.btn_text).setOnClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.frame_gallery_btn).setOnClickListener(this);
		findViewById(R.id.btn_save).setOnClickListener(this);
		findViewById(R.id.btn_sticker_layout).setOnClickListener(this);
		findViewById(R.id.btn_back_from_sticker_layout).setOnClickListener(
				this);

		// The three rotation buttons and two flip buttons map to transformImage codes 1 to 5 in
		// onClick.
		findViewById(R.id.btn_rotate_neg_5).setOnClickListener(this);
		findViewById(R.id.btn_rotate_pos_5).setOnClickListener(this);
		findViewById(R.id.btn_rotate_90).setOnClickListener(this);

		findViewById(R.id.btn_flip_left).setOnClickListener(this);
		findViewById(R.id.btn_flip_right).setOnClickListener(this);

		// seekBar1 reports to this activity, whose onProgressChanged pads the outer layouts and
		// every cell margin.
		paddingSeekBar = (SeekBar) findViewById(R.id.seekBar1);
		paddingSeekBar.setOnSeekBarChangeListener(this);

		// The field is then reused for seekBar2, so afterwards it refers to seekBar2. That bar has
		// its own listener that pads only ExtraPaddingLayout.
		paddingSeekBar = (SeekBar) findViewById(R.id.seekBar2);
		paddingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Progress is applied in pixels to all four sides, so a progress of 12 gives 12 px
				// on each edge of that one layout.
				findViewById(R.id.ExtraPaddingLayout).setPadding(progress,
						progress, progress, progress);
			}
		});

		// The background layout is the canvas that gets sized, colored, patterned and finally
		// saved as the collage image.
		canvasLayout = (RelativeLayout) findViewById(R.id.bgLayout);

		// Each gallery gets an adapter and this activity as item listener. onItemClick does not
		// look at which gallery was tapped, only at menuMode.
		ratioGallery = (Gallery) findViewById(R.id.ratioGallery);
		ratioGallery.setAdapter(new RatioIconAdapter(this));
		ratioGallery.setOnItemClickListener(this);
		
		
		fancyGallery = (Gallery) findViewById(R.id.fancyGallery);
		fancyGallery.setAdapter(new FancyAdapter(this));
		fancyGallery.setOnItemClickListener(this);

		gridGallery = (Gallery) findViewById(R.id.gridGallery);
		gridGallery.setAdapter(new GridImageAdapter(this));
		gridGallery.setOnItemClickListener(this);

		frameGallery = (Gallery) findViewById(R.id.frameGallery);
		frameGallery.setAdapter(new FrameAdapter(this));
		frameGallery.setOnItemClickListener(this);

		stickerGallery = (Gallery) findViewById(R.id.stickerGallery);
		stickerGallery.setAdapter(new StickerAdapter(this));
		stickerGallery.setOnItemClickListener(this);

		backgroundColorGallery = (Gallery) findViewById(R.id.backgroundColorGallery);
		backgroundColorGallery.setAdapter(new ColorAdapter(this));
		backgroundColorGallery.setOnItemClickListener(this);

		backgroundGradientGallery = (Gallery) findViewById(R.id.backgroundGradientGallery);
		backgroundGradientGallery.setAdapter(new GradientAdapter(this));
		backgroundGradientGallery.setOnItemClickListener(this);

		backgroundPatternGallery = (Gallery) findViewById(R.id.backgroundPatternGallery);
		backgroundPatternGallery.setAdapter(new PatternAdapter(this));
		backgroundPatternGallery.setOnItemClickListener(this);

		// The filter gallery is only referenced here, so it is kept in a local. Its panel is shown
		// through findViewById(R.id.filterGallery).
		Gallery gallery = (Gallery) findViewById(R.id.filterGallery);
		gallery.setAdapter(new FilterAdapter(this));
		gallery.setOnItemClickListener(this);

		// Both start with a plain filter. An exception during construction is swallowed and leaves
		// the fields as they were.
		try {
			effect = new GPUImageFilter();
			renderer = new GPUImageRenderer(effect);

		} catch (Exception e) {
		}

		// Only the display width is used. It sizes the square canvas and is the base for every
		// ratio choice.
		display = ((WindowManager) getBaseContext().getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay();
		displaySize = new Point();
		// Display.getSize exists from API 13, which is the first level above HONEYCOMB_MR1. Older
		// devices fall back to the deprecated getWidth.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR1) {
			display.getSize(displaySize);
			displayWidth = displaySize.x;
		} else {

			displayWidth = display.getWidth();
		}

		// Both sides start at the display width, so a 1080 px wide display gives a 1080 x 1080
		// canvas.
		canvasWidth = canvasHeight = displayWidth;
		final RelativeLayout.LayoutParams canvasLayoutParams = new RelativeLayout.LayoutParams(
				canvasWidth, canvasHeight);
		// Centering keeps the canvas in the middle of its parent when a ratio later makes it
		// narrower or shorter than the screen.
		canvasLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		canvasLayout.setLayoutParams(canvasLayoutParams);

		/* Create temp folder in external storage */
		String extStorage = Environment.getExternalStorageDirectory()
				.toString();
		// The temp folder is created under external storage whether or not it is mounted, and the
		// result of mkdirs is not checked.
		File dir1 = new File(extStorage + "/" + getString(R.string.app_name)
				+ "/temp");
		dir1.mkdirs();

		// The scratch file lives in the app's external temp folder when storage is mounted,
		// otherwise in internal files. The camera branch in onClick makes the same choice for its
		// output URI.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			this.cameraFile = new File(extStorage + "/"
					+ getString(R.string.app_name) + "/temp/", "Image_1.jpg");
		} else {
			this.cameraFile = new File(getFilesDir(), "Image_1.jpg");
		}

		// This decode is replaced again before use, because the grid setup below decodes its own
		// copy and pick results overwrite this field.
		defaultBitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.default_image);

		// The default shared preferences of the application store the help counters across
		// launches.
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		prefsEditor = prefs.edit();
		// Example: on the first launch the stored value is 0, so the dialog shows and 1 is stored.
		// The second launch shows it and stores 2. From the third launch on it no longer appears.
		helpShownCount = prefs.getInt("Help1", 0);
		if (helpShownCount < 2) {
			Help1Dialog helpDialog = new Help1Dialog(MainActivity.this);
			helpDialog.setCancelable(true);
			helpDialog.show();
			prefsEditor.putInt("Help1", ++helpShownCount);
			prefsEditor.commit();
		}

		/* Create Default Grid Image */
		sourceBitmap1 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.default_image);
		// Every cell gets its own bitmap copies with the same config, made mutable by the true
		// argument. A filter or transform on one cell therefore cannot change another cell's
		// picture.
		sourceBitmap2 = sourceBitmap1.copy(sourceBitmap1.getConfig(), true);
		sourceBitmap3 = sourceBitmap1.copy(sourceBitmap1.getConfig(), true);
		sourceBitmap4 = sourceBitmap1.copy(sourceBitmap1.getConfig(), true);
		sourceBitmap5 = sourceBitmap1.copy(sourceBitmap1.getConfig(), true);
		sourceBitmap6 = sourceBitmap1.copy(sourceBitmap1.getConfig(), true);
		sourceBitmap7 = sourceBitmap1.copy(sourceBitmap1.getConfig(), true);

		// The display copies start equal to the source copies, so a fresh cell shows the default
		// image until something is picked.
		displayBitmap1 = sourceBitmap1.copy(sourceBitmap1.getConfig(), true);
		displayBitmap2 = sourceBitmap1.copy(sourceBitmap1.getConfig(), true);
		displayBitmap3 = sourceBitmap1.copy(sourceBitmap1.getConfig(), true);
		displayBitmap4 = sourceBitmap1.copy(sourceBitmap1.getConfig(), true);
		displayBitmap5 = sourceBitmap1.copy(sourceBitmap1.getConfig(), true);
		displayBitmap6 = sourceBitmap1.copy(sourceBitmap1.getConfig(), true);
		displayBitmap7 = sourceBitmap1.copy(sourceBitmap1.getConfig(), true);

		// This must run after the bitmaps exist, because it sets displayBitmapN into each cell
		// view.
		inflateGridLayout(gridCode);
	}

	/**
	 * Turns a layout code into the cell layout, swaps it into the container, and records the code.
	 * It then resets padding and binds cells 1 to 7 according to which codes contain them. The
	 * same method serves onCreate and later layout taps, and bitmaps stay in their fields, so
	 * pictures carry over into the new layout.
	 */
	@SuppressLint("ResourceType")
	private void inflateGridLayout(int gridCode) {
		// Codes 1 to 63 inflate gridN and 101 to 127 inflate fancy_1 to fancy_27. Any other code
		// leaves gridView holding whatever it held before.
		if (gridCode == 1)
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid1, null);
		else if (gridCode == 2)
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid2, null);
		else if (gridCode == 3)
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid3, null);
		else if (gridCode == 4) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid4, null);
		} else if (gridCode == 5) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid5, null);
		} else if (gridCode == 6) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid6, null);
		} else if (gridCode == 7) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid7, null);
		} else if (gridCode == 8) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid8, null);
		} else if (gridCode == 9) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid9, null);
		} else if (gridCode == 10) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid10, null);
		} else if (gridCode == 11) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid11, null);
		} else if (gridCode == 12) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid12, null);
		} else if (gridCode == 13) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid13, null);
		} else if (gridCode == 14) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid14, null);
		} else if (gridCode == 15) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid15, null);
		} else if (gridCode == 16) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid16, null);
		} else if (gridCode == 17) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid17, null);
		} else if (gridCode == 18) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid18, null);
		} else if (gridCode == 19) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid19, null);
		} else if (gridCode == 20) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid20, null);
		} else if (gridCode == 21) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid21, null);
		} else if (gridCode == 22) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid22, null);
		} else if (gridCode == 23) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid23, null);
		} else if (gridCode == 24) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid24, null);
		} else if (gridCode == 25) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid25, null);
		} else if (gridCode == 26) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid26, null);
		} else if (gridCode == 27) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid27, null);
		} else if (gridCode == 28) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid28, null);
		} else if (gridCode == 29) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid29, null);
		} else if (gridCode == 30) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid30, null);
		} else if (gridCode == 31) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid31, null);
		} else if (gridCode == 32) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid32, null);
		} else if (gridCode == 33) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid33, null);
		} else if (gridCode == 34) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid34, null);
		} else if (gridCode == 35) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid35, null);
		} else if (gridCode == 36) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid36, null);
		} else if (gridCode == 37) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid37, null);
		} else if (gridCode == 38) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid38, null);
		} else if (gridCode == 39) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid39, null);
		} else if (gridCode == 40) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid40, null);
		} else if (gridCode == 41) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid41, null);
		} else if (gridCode == 42) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid42, null);
		} else if (gridCode == 43) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid43, null);
		} else if (gridCode == 44) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid44, null);
		} else if (gridCode == 45) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid45, null);
		
		} else if (gridCode == 46) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid46, null);
		} else if (gridCode == 47) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid47, null);
		} else if (gridCode == 48) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid48, null);
		} else if (gridCode == 49) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid49, null);
		} else if (gridCode == 50) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid50, null);
		} else if (gridCode == 51) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid51, null);
		} else if (gridCode == 52) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid52, null);
		} else if (gridCode == 53) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid53, null);
		} else if (gridCode == 54) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid54, null);
		} else if (gridCode == 55) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid55, null);
		} else if (gridCode == 56) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid56, null);
		} else if (gridCode == 57) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid57, null);
		} else if (gridCode == 58) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid58, null);
		} else if (gridCode == 59) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid59, null);
		} else if (gridCode == 60) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid60, null);
		} else if (gridCode == 61) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid61, null);
		} else if (gridCode == 62) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid62, null);
		} else if (gridCode == 63) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.grid63, null);
		
			/* FANCY CODES STARTS HERE*/
			
		} else if (gridCode == 101) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.fancy_1, null);
		} else if (gridCode == 102) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.fancy_2, null);
		} else if (gridCode == 103) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.fancy_3, null);
		} else if (gridCode == 104) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.fancy_4, null);
		} else if (gridCode == 105) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.fancy_5, null);
		} else if (gridCode == 106) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.fancy_6, null);
		} else if (gridCode == 107) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.fancy_7, null);
		} else if (gridCode == 108) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.fancy_8, null);
		} else if (gridCode == 109) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.fancy_9, null);
		} else if (gridCode == 110) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.fancy_10, null);
		} else if (gridCode == 111) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.fancy_11, null);
		} else if (gridCode == 112) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.fancy_12, null);
		} else if (gridCode == 113) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.fancy_13, null);
		} else if (gridCode == 114) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.fancy_14, null);
		} else if (gridCode == 115) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.fancy_15, null);
		} else if (gridCode == 116) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.fancy_16, null);
		} else if (gridCode == 117) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.fancy_17, null);
		} else if (gridCode == 118) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.fancy_18, null);
		} else if (gridCode == 119) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.fancy_19, null);
		} else if (gridCode == 120) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.fancy_20, null);
		} else if (gridCode == 121) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.fancy_21, null);
		} else if (gridCode == 122) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.fancy_22, null);
		} else if (gridCode == 123) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.fancy_23, null);
		} else if (gridCode == 124) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.fancy_24, null);
		} else if (gridCode == 125) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.fancy_25, null);
		} else if (gridCode == 126) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.fancy_26, null);
		} else if (gridCode == 127) {
			gridView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.fancy_27, null);
	}

		// Removing the old layout first means the findViewById calls below can only find views of
		// the new layout.
		gridContainer.removeAllViews();
		// The layout is inflated without a parent, so the container's own layout params are used
		// when it is added.
		gridContainer.addView(gridView);
		// The field is updated before applyPadding and the cell checks, which read this.gridCode
		// rather than the parameter.
		this.gridCode = gridCode;

		// Each layout change resets all margins to 3 px, whatever position the padding seek bar
		// shows.
		applyPadding(3);

		// Cell 1 exists in every layout, so it is bound without a code check.
		imageView1 = (TouchImageView) findViewById(R.id.image1);
		// Replacing the layout id with the slot number means this view no longer answers to
		// R.id.image1. Only a freshly inflated layout can be searched again.
		imageView1.setId(1);
		imageView1.setImageBitmap(displayBitmap1);
		// All seven cell listeners are alike except for the slot they record. Each builds a fresh
		// untitled source dialog and routes its four buttons to this activity's onClick, which
		// reads selectedSlot to know the cell.
		imageView1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The slot must be set before the dialog opens, because the dialog's actions and
				// their results all branch on selectedSlot.
				selectedSlot = 1;
				imageSourceDialog = new Dialog(MainActivity.this);
				imageSourceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				imageSourceDialog.setContentView(R.layout.grid_image_source);

				fromGalleryButton = (ImageButton) imageSourceDialog
						.findViewById(R.id.fromgallery);
				fromCameraButton = (ImageButton) imageSourceDialog
						.findViewById(R.id.fromcamera);
				filterFxButton = (ImageButton) imageSourceDialog
						.findViewById(R.id.filterFx);
				rotationButton = (ImageButton) imageSourceDialog
						.findViewById(R.id.btn_rotation);
				// The activity handles all four dialog buttons. Their ids fromgallery, fromcamera,
				// filterFx and btn_rotation each have a case in onClick.
				fromCameraButton.setOnClickListener(MainActivity.this);
				fromGalleryButton.setOnClickListener(MainActivity.this);
				filterFxButton.setOnClickListener(MainActivity.this);
				rotationButton.setOnClickListener(MainActivity.this);
				imageSourceDialog.show();
			}
		});

		// Cell 2 exists for codes 2 to 63 and 101 to 128. Overall, code 1 has one cell, 2 to 3
		// have two, 4 to 7 three, 8 to 20 four, 21 to 45 five, 46 to 54 six and 55 to 63 seven.
		if (this.gridCode == 2 || this.gridCode == 3 || this.gridCode == 4
				|| this.gridCode == 5 || this.gridCode == 6
				|| this.gridCode == 7 || this.gridCode == 8
				|| this.gridCode == 9 || this.gridCode == 10
				|| this.gridCode == 11 || this.gridCode == 12
				|| this.gridCode == 13 || this.gridCode == 14
				|| this.gridCode == 15 || this.gridCode == 16
				|| this.gridCode == 17 || this.gridCode == 18
				|| this.gridCode == 19 || this.gridCode == 20
				|| this.gridCode == 21 || this.gridCode == 22
				|| this.gridCode == 23 || this.gridCode == 24
				|| this.gridCode == 25 || this.gridCode == 26
				|| this.gridCode == 27 || this.gridCode == 28
				|| this.gridCode == 29 || this.gridCode == 30
				|| this.gridCode == 31 || this.gridCode == 32
				|| this.gridCode == 33 || this.gridCode == 34
				|| this.gridCode == 35 || this.gridCode == 36
				|| this.gridCode == 37 || this.gridCode == 38
				|| this.gridCode == 39 || this.gridCode == 40
				|| this.gridCode == 41 || this.gridCode == 42
				|| this.gridCode == 43 || this.gridCode == 44
				|| this.gridCode == 45 || this.gridCode == 46
				|| this.gridCode == 47 || this.gridCode == 48
				|| this.gridCode == 49 || this.gridCode == 50
				|| this.gridCode == 51 || this.gridCode == 52
				|| this.gridCode == 53 || this.gridCode == 54
				|| this.gridCode == 55 || this.gridCode == 56
				|| this.gridCode == 57 || this.gridCode == 58
				|| this.gridCode == 59 || this.gridCode == 60
				|| this.gridCode == 61 || this.gridCode == 62
				|| this.gridCode == 63 ||
				this.gridCode == 101 || this.gridCode == 102 || this.gridCode == 103
				|| this.gridCode == 104 || this.gridCode == 105 || this.gridCode == 106 || this.gridCode == 107
				|| this.gridCode == 108 || this.gridCode == 109 || this.gridCode == 110 || this.gridCode == 111
				|| this.gridCode == 112 || this.gridCode == 113 || this.gridCode == 114 || this.gridCode == 115
				|| this.gridCode == 116 || this.gridCode == 117 || this.gridCode == 118 || this.gridCode == 119
				|| this.gridCode == 120 || this.gridCode == 121 || this.gridCode == 122 || this.gridCode == 123
				|| this.gridCode == 124 || this.gridCode == 125 || this.gridCode == 126 || this.gridCode == 127
				|| this.gridCode == 128) {
			
			// The second cell is bound the same way as the first, with slot 2.
			imageView2 = (TouchImageView) findViewById(R.id.image2);
			imageView2.setId(2);
			imageView2.setImageBitmap(displayBitmap2);
			
			imageView2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedSlot = 2;
					imageSourceDialog = new Dialog(MainActivity.this);
					imageSourceDialog
							.requestWindowFeature(Window.FEATURE_NO_TITLE);
					imageSourceDialog.setContentView(R.layout.grid_image_source);

					fromGalleryButton = (ImageButton) imageSourceDialog
							.findViewById(R.id.fromgallery);
					fromCameraButton = (ImageButton) imageSourceDialog
							.findViewById(R.id.fromcamera);
					filterFxButton = (ImageButton) imageSourceDialog
							.findViewById(R.id.filterFx);
					rotationButton = (ImageButton) imageSourceDialog
							.findViewById(R.id.btn_rotation);
					fromCameraButton.setOnClickListener(MainActivity.this);
					fromGalleryButton.setOnClickListener(MainActivity.this);
					filterFxButton.setOnClickListener(MainActivity.this);
					rotationButton.setOnClickListener(MainActivity.this);
					imageSourceDialog.show();
				}
			});

		}
		// Cell 3 exists for codes 4 to 63 and for fancy codes 109 to 128. Fancy codes 101 to 108
		// therefore have two cells.
		if (this.gridCode == 4 || this.gridCode == 5 || this.gridCode == 6
				|| this.gridCode == 7 || this.gridCode == 8
				|| this.gridCode == 9 || this.gridCode == 10
				|| this.gridCode == 11 || this.gridCode == 12
				|| this.gridCode == 13 || this.gridCode == 14
				|| this.gridCode == 15 || this.gridCode == 16
				|| this.gridCode == 17 || this.gridCode == 18
				|| this.gridCode == 19 || this.gridCode == 20
				|| this.gridCode == 21 || this.gridCode == 22
				|| this.gridCode == 23 || this.gridCode == 24
				|| this.gridCode == 25 || this.gridCode == 26
				|| this.gridCode == 27 || this.gridCode == 28
				|| this.gridCode == 29 || this.gridCode == 30
				|| this.gridCode == 31 || this.gridCode == 32
				|| this.gridCode == 33 || this.gridCode == 34
				|| this.gridCode == 35 || this.gridCode == 36
				|| this.gridCode == 37 || this.gridCode == 38
				|| this.gridCode == 39 || this.gridCode == 40
				|| this.gridCode == 41 || this.gridCode == 42
				|| this.gridCode == 43 || this.gridCode == 44
				|| this.gridCode == 45 || this.gridCode == 46
				|| this.gridCode == 47 || this.gridCode == 48
				|| this.gridCode == 49 || this.gridCode == 50
				|| this.gridCode == 51 || this.gridCode == 52
				|| this.gridCode == 53 || this.gridCode == 54
				|| this.gridCode == 55 || this.gridCode == 56
				|| this.gridCode == 57 || this.gridCode == 58
				|| this.gridCode == 59 || this.gridCode == 60
				|| this.gridCode == 61 || this.gridCode == 62
				|| this.gridCode == 63 || 
				this.gridCode == 109 || this.gridCode == 110 || this.gridCode == 111
				|| this.gridCode == 112 || this.gridCode == 113 || this.gridCode == 114 || this.gridCode == 115
				|| this.gridCode == 116 || this.gridCode == 117 || this.gridCode == 118 || this.gridCode == 119
				|| this.gridCode == 120 || this.gridCode == 121 || this.gridCode == 122 || this.gridCode == 123
				|| this.gridCode == 124 || this.gridCode == 125 || this.gridCode == 126 || this.gridCode == 127
				|| this.gridCode == 128) {
			
			imageView3 = (TouchImageView) findViewById(R.id.image3);
			imageView3.setId(3);
			imageView3.setImageBitmap(displayBitmap3);
			imageView3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedSlot = 3;
					imageSourceDialog = new Dialog(MainActivity.this);
					imageSourceDialog
							.requestWindowFeature(Window.FEATURE_NO_TITLE);
					imageSourceDialog.setContentView(R.layout.grid_image_source);

					fromGalleryButton = (ImageButton) imageSourceDialog
							.findViewById(R.id.fromgallery);
					fromCameraButton = (ImageButton) imageSourceDialog
							.findViewById(R.id.fromcamera);
					filterFxButton = (ImageButton) imageSourceDialog
							.findViewById(R.id.filterFx);
					rotationButton = (ImageButton) imageSourceDialog
							.findViewById(R.id.btn_rotation);
					fromCameraButton.setOnClickListener(MainActivity.this);
					fromGalleryButton.setOnClickListener(MainActivity.this);
					filterFxButton.setOnClickListener(MainActivity.this);
					rotationButton.setOnClickListener(MainActivity.this);
					imageSourceDialog.show();
				}
			});

		}
		// Cell 4 exists for codes 8 to 63 and fancy codes 118 to 128. Fancy codes 109 to 117
		// therefore stop at three cells.
		if (this.gridCode == 8 || this.gridCode == 9 || this.gridCode == 10
				|| this.gridCode == 11 || this.gridCode == 12
				|| this.gridCode == 13 || this.gridCode == 14
				|| this.gridCode == 15 || this.gridCode == 16
				|| this.gridCode == 17 || this.gridCode == 18
				|| this.gridCode == 19 || this.gridCode == 20
				|| this.gridCode == 21 || this.gridCode == 22
				|| this.gridCode == 23 || this.gridCode == 24
				|| this.gridCode == 25 || this.gridCode == 26
				|| this.gridCode == 27 || this.gridCode == 28
				|| this.gridCode == 29 || this.gridCode == 30
				|| this.gridCode == 31 || this.gridCode == 32
				|| this.gridCode == 33 || this.gridCode == 34
				|| this.gridCode == 35 || this.gridCode == 36
				|| this.gridCode == 37 || this.gridCode == 38
				|| this.gridCode == 39 || this.gridCode == 40
				|| this.gridCode == 41 || this.gridCode == 42
				|| this.gridCode == 43 || this.gridCode == 44
				|| this.gridCode == 45 || this.gridCode == 46
				|| this.gridCode == 47 || this.gridCode == 48
				|| this.gridCode == 49 || this.gridCode == 50
				|| this.gridCode == 51 || this.gridCode == 52
				|| this.gridCode == 53 || this.gridCode == 54
				|| this.gridCode == 55 || this.gridCode == 56
				|| this.gridCode == 57 || this.gridCode == 58
				|| this.gridCode == 59 || this.gridCode == 60
				|| this.gridCode == 61 || this.gridCode == 62
				|| this.gridCode == 63 || this.gridCode == 118 || this.gridCode == 119
				|| this.gridCode == 120 || this.gridCode == 121 || this.gridCode == 122 || this.gridCode == 123
				|| this.gridCode == 124 || this.gridCode == 125 || this.gridCode == 126 || this.gridCode == 127
				|| this.gridCode == 128) {

			imageView4 = (TouchImageView) findViewById(R.id.image4);
			imageView4.setId(4);
			imageView4.setImageBitmap(displayBitmap4);
			imageView4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedSlot = 4;
					imageSourceDialog = new Dialog(MainActivity.this);
					imageSourceDialog
							.requestWindowFeature(Window.FEATURE_NO_TITLE);
					imageSourceDialog.setContentView(R.layout.grid_image_source);

					fromGalleryButton = (ImageButton) imageSourceDialog
							.findViewById(R.id.fromgallery);
					fromCameraButton = (ImageButton) imageSourceDialog
							.findViewById(R.id.fromcamera);
					filterFxButton = (ImageButton) imageSourceDialog
							.findViewById(R.id.filterFx);
					rotationButton = (ImageButton) imageSourceDialog
							.findViewById(R.id.btn_rotation);
					fromCameraButton.setOnClickListener(MainActivity.this);
					fromGalleryButton.setOnClickListener(MainActivity.this);
					filterFxButton.setOnClickListener(MainActivity.this);
					rotationButton.setOnClickListener(MainActivity.this);
					imageSourceDialog.show();
				}
			});

		}

		// Cell 5 exists only in plain layouts 21 to 63; no fancy layout gets a fifth cell.
		if (this.gridCode == 21 || this.gridCode == 22 || this.gridCode == 23
				|| this.gridCode == 24 || this.gridCode == 25
				|| this.gridCode == 26 || this.gridCode == 27
				|| this.gridCode == 28 || this.gridCode == 29
				|| this.gridCode == 30 || this.gridCode == 31
				|| this.gridCode == 32 || this.gridCode == 33
				|| this.gridCode == 34 || this.gridCode == 35
				|| this.gridCode == 36 || this.gridCode == 37
				|| this.gridCode == 38 || this.gridCode == 39
				|| this.gridCode == 40 || this.gridCode == 41
				|| this.gridCode == 42 || this.gridCode == 43
				|| this.gridCode == 44 || this.gridCode == 45
				|| this.gridCode == 46 || this.gridCode == 47
				|| this.gridCode == 48 || this.gridCode == 49
				|| this.gridCode == 50 || this.gridCode == 51
				|| this.gridCode == 52 || this.gridCode == 53
				|| this.gridCode == 54 || this.gridCode == 55
				|| this.gridCode == 56 || this.gridCode == 57
				|| this.gridCode == 58 || this.gridCode == 59
				|| this.gridCode == 60 || this.gridCode == 61
				|| this.gridCode == 62 || this.gridCode == 63) {
			
			imageView5 = (TouchImageView) findViewById(R.id.image5);
			imageView5.setId(5);
			imageView5.setImageBitmap(displayBitmap5);
			imageView5.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedSlot = 5;
					imageSourceDialog = new Dialog(MainActivity.this);
					imageSourceDialog
							.requestWindowFeature(Window.FEATURE_NO_TITLE);
					imageSourceDialog.setContentView(R.layout.grid_image_source);

					fromGalleryButton = (ImageButton) imageSourceDialog
							.findViewById(R.id.fromgallery);
					fromCameraButton = (ImageButton) imageSourceDialog
							.findViewById(R.id.fromcamera);
					filterFxButton = (ImageButton) imageSourceDialog
							.findViewById(R.id.filterFx);
					rotationButton = (ImageButton) imageSourceDialog
							.findViewById(R.id.btn_rotation);
					fromCameraButton.setOnClickListener(MainActivity.this);
					fromGalleryButton.setOnClickListener(MainActivity.this);
					filterFxButton.setOnClickListener(MainActivity.this);
					rotationButton.setOnClickListener(MainActivity.this);
					imageSourceDialog.show();
				}
			});

		}

		// Cell 6 exists in plain layouts 46 to 63.
		if (this.gridCode == 46 || this.gridCode == 47 || this.gridCode == 48
				|| this.gridCode == 49 || this.gridCode == 50
				|| this.gridCode == 51 || this.gridCode == 52
				|| this.gridCode == 53 || this.gridCode == 54
				|| this.gridCode == 55 || this.gridCode == 56
				|| this.gridCode == 57 || this.gridCode == 58
				|| this.gridCode == 59 || this.gridCode == 60
				|| this.gridCode == 61 || this.gridCode == 62
				|| this.gridCode == 63) {
			
			imageView6 = (TouchImageView) findViewById(R.id.image6);
			imageView6.setId(6);
			imageView6.setImageBitmap(displayBitmap6);
			imageView6.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedSlot = 6;
					imageSourceDialog = new Dialog(MainActivity.this);
					imageSourceDialog
							.requestWindowFeature(Window.FEATURE_NO_TITLE);
					imageSourceDialog.setContentView(R.layout.grid_image_source);

					fromGalleryButton = (ImageButton) imageSourceDialog
							.findViewById(R.id.fromgallery);
					fromCameraButton = (ImageButton) imageSourceDialog
							.findViewById(R.id.fromcamera);
					filterFxButton = (ImageButton) imageSourceDialog
							.findViewById(R.id.filterFx);
					rotationButton = (ImageButton) imageSourceDialog
							.findViewById(R.id.btn_rotation);
					fromCameraButton.setOnClickListener(MainActivity.this);
					fromGalleryButton.setOnClickListener(MainActivity.this);
					filterFxButton.setOnClickListener(MainActivity.this);
					rotationButton.setOnClickListener(MainActivity.this);
					imageSourceDialog.show();
				}
			});

		}

		// Cell 7, the last, exists in plain layouts 55 to 63, which are the seven-cell layouts.
		if (this.gridCode == 55 || this.gridCode == 56 || this.gridCode == 57
				|| this.gridCode == 58 || this.gridCode == 59
				|| this.gridCode == 60 || this.gridCode == 61
				|| this.gridCode == 62 || this.gridCode == 63) {
			imageView7 = (TouchImageView) findViewById(R.id.image7);
			imageView7.setId(7);
			imageView7.setImageBitmap(displayBitmap7);
			imageView7.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedSlot = 7;
					imageSourceDialog = new Dialog(MainActivity.this);
					imageSourceDialog
							.requestWindowFeature(Window.FEATURE_NO_TITLE);
					imageSourceDialog.setContentView(R.layout.grid_image_source);

					fromGalleryButton = (ImageButton) imageSourceDialog
							.findViewById(R.id.fromgallery);
					fromCameraButton = (ImageButton) imageSourceDialog
							.findViewById(R.id.fromcamera);
					filterFxButton = (ImageButton) imageSourceDialog
							.findViewById(R.id.filterFx);
					rotationButton = (ImageButton) imageSourceDialog
							.findViewById(R.id.btn_rotation);
					fromCameraButton.setOnClickListener(MainActivity.this);
					fromGalleryButton.setOnClickListener(MainActivity.this);
					filterFxButton.setOnClickListener(MainActivity.this);
					rotationButton.setOnClickListener(MainActivity.this);
					imageSourceDialog.show();
				}
			});

		}

	}

	/**
	 * Receives the gallery pick (request 1), the camera capture (request 2) and the text screen
	 * result (request 4). For a picture it decodes the scratch file and gives the selected cell
	 * fresh source and display copies; for text it draws a bitmap and adds it as a layer.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed result returns before anything changes, and the super call at the
		// end is skipped as well.
		if (resultCode != RESULT_OK) {
			return;
		}
		// Resetting the slot marker makes the next filter tap re-render even for the same filter
		// and cell. A tapped cell's slot is 1 to 7, so it differs from 0.
		effectSlot = 0;

		// The request codes match the startActivityForResult calls in onClick: 1 for the gallery,
		// 2 for the camera, 4 for the text screen.
		switch (requestCode) {
		// For a gallery pick, the chosen content is first copied into cameraFile. The same
		// path-based decode then serves both gallery and camera.
		case 1:
			try {
				// A null intent or URI, an unreadable stream or a failed decode throws inside this
				// try and is swallowed, leaving every cell as it was.
				final Uri selectedImageUri = data.getData();
				InputStream in = getContentResolver().openInputStream(selectedImageUri);

				// The copy overwrites the scratch file from the previous pick or capture.
				FileOutputStream out = new FileOutputStream(cameraFile);
				copyStream(in, out);
				out.close();
				in.close();
				
				// The decoded bitmap is copied twice, so the cell's source and display bitmaps are
				// separate objects; a later transform on the display copy leaves the source
				// untouched.
				defaultBitmap = ScaledBitmapDecoder.decodeScaled(cameraFile.getPath());
				// Only the cell recorded by the last tap is replaced. The view is given the source
				// copy, which at this point has the same pixels as the display copy.
				if (selectedSlot == 1) {
					sourceBitmap1 = defaultBitmap.copy(
							defaultBitmap.getConfig(), true);
					displayBitmap1 = defaultBitmap.copy(
							defaultBitmap.getConfig(), true);
					imageView1.setImageBitmap(sourceBitmap1);
				}

				else if (selectedSlot == 2) {
					displayBitmap2 = defaultBitmap.copy(
							defaultBitmap.getConfig(), true);
					sourceBitmap2 = defaultBitmap.copy(
							defaultBitmap.getConfig(), true);
					imageView2.setImageBitmap(sourceBitmap2);
				}

				else if (selectedSlot == 3) {
					displayBitmap3 = defaultBitmap.copy(
							defaultBitmap.getConfig(), true);
					sourceBitmap3 = defaultBitmap.copy(
							defaultBitmap.getConfig(), true);
					imageView3.setImageBitmap(sourceBitmap3);
				}

				else if (selectedSlot == 4) {
					displayBitmap4 = defaultBitmap.copy(
							defaultBitmap.getConfig(), true);
					sourceBitmap4 = defaultBitmap.copy(
							defaultBitmap.getConfig(), true);
					imageView4.setImageBitmap(sourceBitmap4);
				}

				else if (selectedSlot == 5) {
					displayBitmap5 = defaultBitmap.copy(
							defaultBitmap.getConfig(), true);
					sourceBitmap5 = defaultBitmap.copy(
							defaultBitmap.getConfig(), true);
					imageView5.setImageBitmap(sourceBitmap5);
				}

				else if (selectedSlot == 6) {
					displayBitmap6 = defaultBitmap.copy(
							defaultBitmap.getConfig(), true);
					sourceBitmap6 = defaultBitmap.copy(
							defaultBitmap.getConfig(), true);
					imageView6.setImageBitmap(sourceBitmap6);
				}

				else if (selectedSlot == 7) {
					displayBitmap7 = defaultBitmap.copy(
							defaultBitmap.getConfig(), true);
					sourceBitmap7 = defaultBitmap.copy(
							defaultBitmap.getConfig(), true);
					imageView7.setImageBitmap(sourceBitmap7);
				}
			} catch (Exception e) {
			}

			break;
		// The camera has already written its picture into cameraFile, because onClick passed that
		// location as EXTRA_OUTPUT.
		case 2:
			// Unlike case 1, this case is not wrapped in a try block. A capture that does not
			// decode leaves the cells untouched.
			defaultBitmap = ScaledBitmapDecoder.decodeScaled(cameraFile.getPath());
			if (defaultBitmap == null) {
				break;
			}
			if (selectedSlot == 1) {
				sourceBitmap1 = defaultBitmap.copy(defaultBitmap.getConfig(),
						true);
				displayBitmap1 = defaultBitmap.copy(defaultBitmap.getConfig(),
						true);
				imageView1.setImageBitmap(sourceBitmap1);
			}

			else if (selectedSlot == 2) {
				displayBitmap2 = defaultBitmap.copy(defaultBitmap.getConfig(),
						true);
				sourceBitmap2 = defaultBitmap.copy(defaultBitmap.getConfig(),
						true);
				imageView2.setImageBitmap(sourceBitmap2);
			}

			else if (selectedSlot == 3) {
				displayBitmap3 = defaultBitmap.copy(defaultBitmap.getConfig(),
						true);
				sourceBitmap3 = defaultBitmap.copy(defaultBitmap.getConfig(),
						true);
				imageView3.setImageBitmap(sourceBitmap3);
			}

			else if (selectedSlot == 4) {
				displayBitmap4 = defaultBitmap.copy(defaultBitmap.getConfig(),
						true);
				sourceBitmap4 = defaultBitmap.copy(defaultBitmap.getConfig(),
						true);
				imageView4.setImageBitmap(sourceBitmap4);
			}

			else if (selectedSlot == 5) {
				displayBitmap5 = defaultBitmap.copy(defaultBitmap.getConfig(),
						true);
				sourceBitmap5 = defaultBitmap.copy(defaultBitmap.getConfig(),
						true);
				imageView5.setImageBitmap(sourceBitmap5);
			}

			else if (selectedSlot == 6) {
				displayBitmap6 = defaultBitmap.copy(defaultBitmap.getConfig(),
						true);
				sourceBitmap6 = defaultBitmap.copy(defaultBitmap.getConfig(),
						true);
				imageView6.setImageBitmap(sourceBitmap6);
			}

			else if (selectedSlot == 7) {
				displayBitmap7 = defaultBitmap.copy(defaultBitmap.getConfig(),
						true);
				sourceBitmap7 = defaultBitmap.copy(defaultBitmap.getConfig(),
						true);
				imageView7.setImageBitmap(sourceBitmap7);
			}
			break;

		// For text, the returned string, font asset path and color become a bitmap that is added
		// as a movable layer. Any missing extra or unloadable font throws and is swallowed, so no
		// layer is added.
		case 4:
			try {
				// A missing "text" extra leaves this null, and the length call below then throws
				// into the catch.
				overlayText = data.getStringExtra("text");
				int textLength = overlayText.length();
				Typeface textFont = Typeface.createFromAsset(getAssets(), data
						.getExtras().getString("textTypeface"));
				Paint textPaint = new Paint();
				// The text size and the per-character width below are both 70 px, so the bitmap's
				// width grows with the character count.
				textPaint.setTextSize(70);
				textPaint.setColor(data.getExtras().getInt("textColor"));
				textPaint.setTextAlign(Paint.Align.LEFT);
				textPaint.setTypeface(textFont);
				// The ascent is negative, so its negation is the distance from the top to the
				// baseline, rounded to a whole pixel. Example: an ascent of -64.6 gives a baseline
				// at 65.
				float baseline = (int) (-textPaint.ascent() + 0.5f);

				// Example: "Hi there" has 8 characters, so the bitmap is 8 x 70 = 560 px wide and
				// always 150 px high.
				Bitmap textBitmap = Bitmap.createBitmap(textLength * 70, 150,Bitmap.Config.ARGB_8888);
				Canvas textCanvas = new Canvas(textBitmap);
				// Text is drawn starting at x = 0 on a transparent ARGB_8888 bitmap, so only the
				// glyphs are visible in the layer.
				textCanvas.drawText(overlayText, 0, baseline, textPaint);
				
				
				// The text joins the same layer list as stickers, so PhotoSortrView moves it the
				// same way.
				addBitmapLayer(textBitmap);

			} catch (Exception e) {
			}
			break;

		}

		// The superclass is called only for results that passed the RESULT_OK check.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1. It closes neither stream; the caller
	 * closes both after it returns.
	 */
	private static void copyStream(InputStream input, OutputStream output)
			throws IOException {
		byte[] buffer = new byte[1024];
		int bytesRead;
		// read may fill only part of the buffer, so only bytesRead bytes are written each time.
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * Brings the screen back to a neutral state before a menu button shows its own panel. It
	 * returns all button backgrounds to normal, hides every option panel and stops shake
	 * detection. It does not change menuMode.
	 */
	private void resetMenuState() {
		
		// Turning the drawing cache off here releases any cache the save path left enabled.
		canvasLayout.setDrawingCacheEnabled(false);
		
		findViewById(R.id.btn_grid).setBackgroundResource(R.drawable.btn_grid_normal);
		findViewById(R.id.btn_frame).setBackgroundResource(R.drawable.btn_frame_normal);
		findViewById(R.id.btn_frame_size).setBackgroundResource(R.drawable.btn_resize_normal);
		findViewById(R.id.btn_ratio).setBackgroundResource(R.drawable.btn_ratio_normal);
		findViewById(R.id.btn_filter).setBackgroundResource(R.drawable.btn_filter_normal);
		findViewById(R.id.btn_sticker).setBackgroundResource(R.drawable.btn_sticker_normal);
		findViewById(R.id.btn_text).setBackgroundResource(R.drawable.btn_text_normal);
		
		/* Hide all option layouts */
		findViewById(R.id.seekbarLayout).setVisibility(View.GONE);
		
		// Hiding every panel keeps at most one option panel visible after the calling button shows
		// its own.
		findViewById(R.id.fancyGalleryLayout).setVisibility(View.GONE);
		findViewById(R.id.gridGalleryLayout).setVisibility(View.GONE);
		findViewById(R.id.ratioGalleryLayout).setVisibility(View.GONE);
		
		findViewById(R.id.stickerGalleryLayout).setVisibility(View.GONE);
		findViewById(R.id.frameGalleryLayout).setVisibility(View.GONE);
		findViewById(R.id.filterGallery).setVisibility(View.GONE);
		findViewById(R.id.frames_multi_option_layout).setVisibility(View.GONE);
		findViewById(R.id.stickerSeekbarLayout).setVisibility(View.GONE);

		findViewById(R.id.backgroundColorGalleryLayout).setVisibility(View.GONE);
		findViewById(R.id.backgroundPatternGalleryLayout).setVisibility(View.GONE);
		findViewById(R.id.backgroundGradientGalleryLayout).setVisibility(View.GONE);
		findViewById(R.id.rotation_btn_layout).setVisibility(View.GONE);
		
		findViewById(R.id.btn_background_pattern).setBackgroundResource(R.drawable.btn_bg_pattern_normal);
		findViewById(R.id.btn_background_color).setBackgroundResource(R.drawable.btn_bg_color_normal);
		findViewById(R.id.btn_background_gradient).setBackgroundResource(R.drawable.btn_bg_gradient_normal);
		// Shaking is only meant to change frames while the frame panel is open, so any other menu
		// choice stops the detector.
		if (ShakeDetector.isActive()) {
			ShakeDetector.stop();
		}
	}

	/**
	 * Handles every button registered in onCreate and the four source-dialog buttons, branching on
	 * the view id. Most menu cases call resetMenuState first, then mark their button, show their
	 * panel and set menuMode for onItemClick.
	 */
	@Override
	public void onClick(View v) {
		// The source-dialog buttons reach this switch too, so their cases act on the cell stored
		// in selectedSlot.
		switch (v.getId()) {
		
		case R.id.btn_back:
			finish();
			break;
		
			// The layout button uses mode 6. onItemClick then turns the tapped position into a
			// code by adding 101 or 1.
			case R.id.btn_grid: {
				resetMenuState();
				menuMode = 6;
				findViewById(R.id.btn_grid).setBackgroundResource(R.drawable.btn_grid_hover);
				// A screen started with code 101 only offers fancy layouts; any other start only
				// offers plain grids.
				if(fancyMode==true){
					findViewById(R.id.fancyGalleryLayout).setVisibility(View.VISIBLE);
				}
				else{
					findViewById(R.id.gridGalleryLayout).setVisibility(View.VISIBLE);
				}
				
			}
		
			break;
        // The frame button uses mode 1 and also turns on shake detection, so a shake picks a
        // random frame through onShake.
        case R.id.btn_frame:
			resetMenuState();
			findViewById(R.id.frameGalleryLayout).setVisibility(
					View.VISIBLE);
			findViewById(R.id.btn_frame).setBackgroundResource(
					R.drawable.btn_frame_hover);
			menuMode = 1;
			
			// Detection starts only on devices ShakeDetector reports as supported; the hint below
			// is shown either way.
			if (ShakeDetector.isSupported(this)) {
				ShakeDetector.start(this);
			}
			// The hint fades through its animation and is hidden after 1000 ms by the delayed
			// runnable.
			findViewById(R.id.shakeHelp).setVisibility(View.VISIBLE);
			Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_fadeout);
			findViewById(R.id.shakeHelp).startAnimation(shakeAnimation);

			// The runnable looks the hint up again when it runs, one second later.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					findViewById(R.id.shakeHelp).setVisibility(View.GONE);
				}
			}, 1000);
			break;

	// The frame-size button only shows the padding seek bar; it leaves menuMode as it was.
	case R.id.btn_frame_size:
		resetMenuState();
		findViewById(R.id.seekbarLayout).setVisibility(View.VISIBLE);
		findViewById(R.id.btn_frame_size).setBackgroundResource(
				R.drawable.btn_resize_hover);
		break;
	

       // The ratio button uses mode 7, in which the tapped position selects a canvas size.
       case R.id.btn_ratio:
			resetMenuState();
			menuMode = 7; 
			findViewById(R.id.btn_ratio).setBackgroundResource(
					R.drawable.btn_ratio_hover);
			findViewById(R.id.ratioGalleryLayout).setVisibility(View.VISIBLE);
			
			break;

		// The filter button uses mode 13. The filter acts on the cell in selectedSlot, so before
		// any cell tap a filter tap changes no cell.
		case R.id.btn_filter:
			resetMenuState();
			findViewById(R.id.btn_filter).setBackgroundResource(
					R.drawable.btn_filter_hover);
			findViewById(R.id.filterGallery).setVisibility(View.VISIBLE);
			menuMode = 13;
			
			
			// This uses the same two-showing rule as the first help dialog, stored under "Help2".
			filterHelpCount = prefs.getInt("Help2", 0);
			if (filterHelpCount <2) {
				Help2Dialog dialog = new Help2Dialog(MainActivity.this);
				dialog.setCancelable(true);
				dialog.show();
				prefsEditor.putInt("Help2", ++filterHelpCount);
				prefsEditor.commit();
			}
			
			break;

		// The sticker button uses mode 2, in which a tap decodes the chosen sticker into a new
		// layer.
		case R.id.btn_sticker:
			resetMenuState();
			findViewById(R.id.stickerGalleryLayout).setVisibility(
					View.VISIBLE);
			findViewById(R.id.btn_sticker).setBackgroundResource(
					R.drawable.btn_sticker_hover);
			menuMode = 2;
			

			// The sticker help dialog follows the same two-showing rule, counted under "Help3".
			stickerHelpCount = prefs.getInt("Help3", 0);
			if (stickerHelpCount <2) {
				Help3Dialog dialog = new Help3Dialog(MainActivity.this);
				dialog.setCancelable(true);
				dialog.show();
				prefsEditor.putInt("Help3", ++stickerHelpCount);
				prefsEditor.commit();
			}
			break;

		// Color, pattern and gradient use modes 3, 4 and 8. Each picks its own drawable array in
		// onItemClick.
		case R.id.btn_background_color:
			resetMenuState();
			menuMode = 3;
			findViewById(R.id.btn_background_color).setBackgroundResource(
					R.drawable.btn_bg_color_hover);
			findViewById(R.id.backgroundColorGalleryLayout).setVisibility(
					View.VISIBLE);
			break;

		case R.id.btn_background_pattern:
			resetMenuState();
			menuMode = 4;
			findViewById(R.id.btn_background_pattern).setBackgroundResource(
					R.drawable.btn_bg_pattern_hover);
			findViewById(R.id.backgroundPatternGalleryLayout).setVisibility(
					View.VISIBLE);
			break;

		case R.id.btn_background_gradient:
			resetMenuState();
			menuMode = 8;
			findViewById(R.id.btn_background_gradient).setBackgroundResource(
					R.drawable.btn_bg_gradient_hover);
			findViewById(R.id.backgroundGradientGalleryLayout).setVisibility(View.VISIBLE);
			break;

		// The five buttons map to codes 1 to 5: minus 5 degrees, plus 5 degrees, plus 90 degrees,
		// horizontal mirror and vertical mirror.
		case R.id.btn_rotate_neg_5:
			transformImage(1);
			break;
		case R.id.btn_rotate_pos_5:
			transformImage(2);
			break;
		case R.id.btn_rotate_90:
			transformImage(3);
			break;

		case R.id.btn_flip_left:
			transformImage(4);
			break;
		case R.id.btn_flip_right:
			transformImage(5);
			break;

		// Saving writes the canvas as it is drawn, stickers and text included, to a timestamped
		// JPEG. It then has the media scanner index the file, opens ShareActivity with the file
		// path and closes this screen.
		case R.id.btn_save:

			// The name has the form PEraserHH_mm_ss_dd_MM_yyyy.jpg. The file content is JPEG at
			// quality 90.
			String timeStamp = new SimpleDateFormat("HH_mm_ss_dd_MM_yyyy")
					.format(new Date());
			String imageFileName = "PEraser" + timeStamp + ".jpg";
			String externalStorageDirectory = Environment.getExternalStorageDirectory().toString();
			File imagesDirectory = new File(externalStorageDirectory + "/" + getString(R.string.app_name));
			// mkdir creates only the last folder level; its result is not checked.
			imagesDirectory.mkdir();

			// The timestamp has one-second resolution, so two saves within the same second use the
			// same name and the second overwrites the first.
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())) {
				savedFile = new File(externalStorageDirectory + "/"
						+ getString(R.string.app_name) + "/" + imageFileName);
				// Opening and closing the stream creates the file, or truncates an existing one,
				// before the canvas is written.
				try {
					FileOutputStream out = new FileOutputStream(savedFile);
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				// Without mounted storage the image goes to internal storage under one fixed name
				// with no extension, so each such save replaces the last.
				savedFile = new File(getFilesDir(), "collage_maker_grid_");
			}

			// The drawing cache is enabled only for this capture and turned off again on both the
			// success and the failure path.
			canvasLayout.setDrawingCacheEnabled(true);
			int measuredWidth = canvasLayout.getMeasuredWidth();
			int measuredHeight = canvasLayout.getMeasuredHeight();
			// Laying the canvas out again at its measured size makes the cache match the canvas as
			// currently sized by the ratio choice.
			canvasLayout.layout(0, 0, measuredWidth, measuredHeight);
			Bitmap bitmap = canvasLayout.getDrawingCache(true);
			
			// The image is written as JPEG at quality 90, overwriting whatever the earlier open
			// created.
			try {
				FileOutputStream out = new FileOutputStream(savedFile);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
				// On a write error the case stops here, so no toast of success, no scan and no
				// share screen follow.
				canvasLayout.setDrawingCacheEnabled(false);
				Toast.makeText(MainActivity.this, "Image not saved.", Toast.LENGTH_LONG).show();
				break;
			}
			// The cache is released before the toast and the share screen. The toast always names
			// the external folder.
			canvasLayout.setDrawingCacheEnabled(false);
			Toast.makeText(MainActivity.this,String.format("Image save at %s/%s.",externalStorageDirectory + "/" +
							getString(R.string.app_name), imageFileName),
					Toast.LENGTH_LONG).show();

			// Scanning lets media apps list the new file. The completion callback does nothing and
			// any exception is only logged.
			try {
				MediaScannerConnection.scanFile(getApplicationContext(),
						new String[] { savedFile.getAbsolutePath() }, null,
						new MediaScannerConnection.OnScanCompletedListener() {
							public void onScanCompleted(String path, Uri uri) {
							}
						});

			} catch (Exception e) {
				Log.i("inCathc Block", "Hello welcome in catch blocke");
				System.out.println("error is==" + e);
			}

			// The extra named "ImageUri" carries the file's absolute path, not a URI string.
			Intent shareIntent = new Intent(
					getApplicationContext(), ShareActivity.class);
			shareIntent.putExtra("ImageUri", savedFile.getAbsolutePath());
			startActivity(shareIntent);
			// Finishing here means the share screen replaces the editor; going back does not
			// return to this collage.
			finish();
			
			break;

		// The pick returns to onActivityResult with request code 1, and that case copies the
		// chosen content into cameraFile.
		case R.id.fromgallery:
			imageSourceDialog.dismiss();
			Intent galleryIntent = new Intent(Intent.ACTION_PICK);
			galleryIntent.setType("image/*");
			startActivityForResult(galleryIntent, 1);
			break;

		// The capture returns with request code 2. onActivityResult then decodes cameraFile,
		// because the output location points there when storage is mounted.
		case R.id.fromcamera:
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			try {
				cameraUri = null;
				if (Environment.MEDIA_MOUNTED.equals(Environment
						.getExternalStorageState())) {
					// This is the same scratch file that case 2 of onActivityResult decodes.
					cameraUri = Uri.fromFile(cameraFile);
				} else {
					// Without mounted storage the camera gets this provider URI as its output
					// location.
					cameraUri = InternalStorageProvider.CONTENT_URI;
				}
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
						cameraUri);
				// "return-data" is an extra that some camera apps read; the result handler here
				// only decodes cameraFile.
				cameraIntent.putExtra("return-data", true);
				startActivityForResult(cameraIntent, 2);
			} catch (ActivityNotFoundException e) {
			}
			// The dialog is dismissed whether or not a camera activity was found. A missing camera
			// app is silently ignored.
			imageSourceDialog.dismiss();
			break;

		// Leaving the sticker toolbar sets menuMode to 0, so gallery taps do nothing until another
		// menu is chosen.
		case R.id.btn_back_from_sticker_layout:
			resetMenuState();
			menuMode = 0;
			findViewById(R.id.stickerbtnLayout).setVisibility(View.GONE);
			findViewById(R.id.mainbtnLayout).setVisibility(View.VISIBLE);
			findViewById(R.id.mainbtnLayout).startAnimation(slideUpAnimation);
			break;

		// menuMode 5 marks the sticker toolbar. onBackPressed treats it like mode 2 and returns to
		// the main toolbar instead of counting toward exit.
		case R.id.btn_sticker_layout:
			menuMode = 5;
			resetMenuState();
			findViewById(R.id.mainbtnLayout).setVisibility(View.GONE);
			findViewById(R.id.stickerbtnLayout).setVisibility(View.VISIBLE);
			findViewById(R.id.stickerbtnLayout).startAnimation(slideUpAnimation);
			break;
			
		// The text screen returns with request code 4. menuMode is not changed, so the previous
		// gallery meaning stays in effect.
		case R.id.btn_text:
			resetMenuState();
			
			findViewById(R.id.btn_text).setBackgroundResource(R.drawable.btn_text_hover);
			Intent intent = new Intent(MainActivity.this, TextActivity.class);
			startActivityForResult(intent, 4);
			break;

		// The dialog's filter button opens the filter panel for the cell just tapped, without the
		// help dialog that the toolbar filter button may show.
		case R.id.filterFx:
			imageSourceDialog.dismiss();
			resetMenuState();
			findViewById(R.id.btn_filter).setBackgroundResource(
					R.drawable.btn_filter_hover);
			findViewById(R.id.filterGallery).setVisibility(View.VISIBLE);
			menuMode = 13;
			
			break;
		// The rotation panel's buttons act on the cell in selectedSlot, which the tap that opened
		// this dialog set.
		case R.id.btn_rotation:
			resetMenuState();
			findViewById(R.id.rotation_btn_layout).setVisibility(View.VISIBLE);
			imageSourceDialog.dismiss();
			break;
		// This only shows the frame options layout; unlike the other menu cases it does not reset
		// the other panels first.
		case R.id.frame_gallery_btn:
            findViewById(R.id.frames_multi_option_layout).setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}

	}

	/**
	 * Only seekBar1 reaches this method, so its progress sets margins on every cell as well as the
	 * outer layouts.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		applyPadding(progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {		
	}

	/**
	 * Pads the outer layouts and then each MarginLayoutN that the current layout contains. The
	 * code lists guard each lookup, because findViewById finds no view for a margin the layout
	 * lacks. Example: progress 20 on code 30 pads MarginLayout1 to MarginLayout5 by 20 px on every
	 * side.
	 */
	private void applyPadding(int progress) {
		findViewById(R.id.MarginLayout1).setPadding(progress, progress,
				progress, progress);
		findViewById(R.id.ExtraPaddingLayout).setPadding(progress, progress,
				progress, progress);

		// MarginLayout2 is padded for codes 2 to 63, 104 to 107 and 109 to 128; fancy codes 101 to
		// 103 and 108 are left out.
		if (gridCode == 2 || gridCode == 3 || gridCode == 4 || gridCode == 5  || gridCode == 6 ||
				gridCode == 7 || gridCode == 8 || gridCode == 9 || gridCode == 10 || gridCode == 11 || 
				gridCode == 12 || gridCode == 13 || gridCode == 14 || gridCode == 15 || gridCode == 16 ||
				gridCode == 17 || gridCode == 18 || gridCode == 19 || gridCode == 20 || gridCode == 21 ||
				gridCode == 22 || gridCode == 23 || gridCode == 24 || gridCode == 25 || gridCode == 26 ||
				gridCode == 27 || gridCode == 28 || gridCode == 29 || gridCode == 30 || gridCode == 31 ||
				gridCode == 32 || gridCode == 33 || gridCode == 34 || gridCode == 35 || gridCode == 36 ||
				gridCode == 37 || gridCode == 38 || gridCode == 39 || gridCode == 40 || gridCode == 41 ||
				gridCode == 42 || gridCode == 43 || gridCode == 44 || gridCode == 45 || gridCode == 46 ||
				gridCode == 47 || gridCode == 48 || gridCode == 49 || gridCode == 50 || gridCode == 51 ||
				gridCode == 52 || gridCode == 53 || gridCode == 54 || gridCode == 55 || gridCode == 56 ||
				gridCode == 57 || gridCode == 58 || gridCode == 59 || gridCode == 60 || gridCode == 61 ||
				gridCode == 62 || gridCode == 63 || gridCode == 104 || gridCode == 105 || gridCode == 106 ||
				gridCode == 107 || gridCode == 109 || gridCode == 110 || gridCode == 111 || gridCode == 112 ||
				gridCode == 113 || gridCode == 114 || gridCode == 115 || gridCode == 116 || gridCode == 117 ||
				gridCode == 118 || gridCode == 119 || gridCode == 120 || gridCode == 121 || gridCode == 122 ||
				gridCode == 123 || gridCode == 124 || gridCode == 125 || gridCode == 126 || gridCode == 127 ||
				gridCode == 128)
			findViewById(R.id.MarginLayout2).setPadding(progress, progress,
					progress, progress);

		// MarginLayout3 is padded for codes 4 to 63 and fancy codes 114 to 128.
		if (gridCode == 4 || gridCode == 5 || gridCode == 6 || gridCode == 7 || gridCode == 8 ||
				gridCode == 9 || gridCode == 10 || gridCode == 11 || gridCode == 12 || gridCode == 13 ||
				gridCode == 14 || gridCode == 15 || gridCode == 16 || gridCode == 17 || gridCode == 18 ||
				gridCode == 19 || gridCode == 20 || gridCode == 21 || gridCode == 22 || gridCode == 23 ||
				gridCode == 24 || gridCode == 25 || gridCode == 26 || gridCode == 27 || gridCode == 28 ||
				gridCode == 29 || gridCode == 30 || gridCode == 31 || gridCode == 32 || gridCode == 33 ||
				gridCode == 34 || gridCode == 35 || gridCode == 36 || gridCode == 37 || gridCode == 38 ||
				gridCode == 39 || gridCode == 40 || gridCode == 41 || gridCode == 42 || gridCode == 43 ||
				gridCode == 44 || gridCode == 45 || gridCode == 46 || gridCode == 47 || gridCode == 48 ||
				gridCode == 49 || gridCode == 50 || gridCode == 51 || gridCode == 52 || gridCode == 53 ||
				gridCode == 54 || gridCode == 55 || gridCode == 56 || gridCode == 57 || gridCode == 58 ||
				gridCode == 59 || gridCode == 60 || gridCode == 61 || gridCode == 62 || gridCode == 63 ||
				gridCode == 114 || gridCode == 115 || gridCode == 116 || gridCode == 117 || gridCode == 118 ||
				gridCode == 119 || gridCode == 120 || gridCode == 121 || gridCode == 122 || gridCode == 123 ||
				gridCode == 124 || gridCode == 125 || gridCode == 126 || gridCode == 127 || gridCode == 128)
			findViewById(R.id.MarginLayout3).setPadding(progress, progress,
					progress, progress);

		// MarginLayout4 is padded for codes 8 to 63 and fancy codes 121 to 128.
		if (gridCode == 8 || gridCode == 9 || gridCode == 10 || gridCode == 11 ||  gridCode == 12 ||
				gridCode == 13 ||  gridCode == 14 || gridCode == 15 || gridCode == 16 || gridCode == 17 ||
				gridCode == 18 || gridCode == 19 || gridCode == 20 ||  gridCode == 21 || gridCode == 22 ||
				gridCode == 23 || gridCode == 24 || gridCode == 25 || gridCode == 26 || gridCode == 27 ||
				gridCode == 28 ||  gridCode == 29 || gridCode == 30 || gridCode == 31 || gridCode == 32 ||
				gridCode == 33 ||  gridCode == 34 || gridCode == 35 || gridCode == 36 || gridCode == 37 ||
				gridCode == 38 || gridCode == 39 || gridCode == 40 || gridCode == 41 || gridCode == 42 ||
				gridCode == 43 || gridCode == 44 || gridCode == 45 || gridCode == 46 || gridCode == 47 ||
				gridCode == 48 || gridCode == 49 || gridCode == 50 || gridCode == 51 || gridCode == 52 ||
				gridCode == 53 || gridCode == 54 || gridCode == 55 || gridCode == 56 || gridCode == 57 ||
				gridCode == 58 || gridCode == 59 || gridCode == 60 || gridCode == 61 || gridCode == 62 ||
				gridCode == 63 ||  gridCode == 121 || gridCode == 122 || gridCode == 123 || gridCode == 124 ||
				gridCode == 125 || gridCode == 126 || gridCode == 127 || gridCode == 128) {

			findViewById(R.id.MarginLayout4).setPadding(progress, progress,
					progress, progress);
		}

		// MarginLayout5 is padded for plain codes 21 to 63 only.
		if (gridCode == 21 || gridCode == 22 || gridCode == 23 || gridCode == 24 || gridCode == 25 ||
				gridCode == 26 || gridCode == 27 || gridCode == 28 || gridCode == 29 ||
				gridCode == 30 || gridCode == 31 || gridCode == 32 || gridCode == 33 || gridCode == 34 || gridCode == 35 ||
				gridCode == 36 || gridCode == 37 || gridCode == 38 || gridCode == 39 || gridCode == 40 ||
				gridCode == 41 || gridCode == 42 || gridCode == 43 || gridCode == 44 || gridCode == 45 || gridCode == 46 ||
				gridCode == 47 || gridCode == 48 || gridCode == 49 || gridCode == 50 || gridCode == 51 ||
				gridCode == 52 || gridCode == 53 || gridCode == 54 || gridCode == 55 || gridCode == 56 || gridCode == 57 ||
				gridCode == 58 || gridCode == 59 || gridCode == 60 || gridCode == 61 || gridCode == 62 || gridCode == 63) {
	
			findViewById(R.id.MarginLayout5).setPadding(progress, progress,progress, progress);
		}

		// MarginLayout6 is padded for plain codes 46 to 63.
		if( gridCode == 46 || gridCode == 47 || gridCode == 48 || gridCode == 49 || gridCode == 50  || gridCode == 51 ||
				gridCode == 52 || gridCode == 53 || gridCode == 54 || gridCode == 55 || gridCode == 56 || gridCode == 57 ||
				gridCode == 58 || gridCode == 59 || gridCode == 60 || gridCode == 61 || gridCode == 62 || gridCode == 63) {
			
			findViewById(R.id.MarginLayout6).setPadding(progress, progress,progress, progress);
		}
		
		// MarginLayout7 is padded for plain codes 55 to 63, the seven-cell layouts.
		if(gridCode == 55 || gridCode == 56 || gridCode == 57 || gridCode == 58 || gridCode == 59 ||
				gridCode == 60 ||gridCode == 61 ||
				gridCode == 62 || gridCode == 63)
			
			findViewById(R.id.MarginLayout7).setPadding(progress, progress,progress, progress);
	}

	/**
	 * Appends a bitmap as a new layer, has PhotoSortrView lay out the whole list again with the
	 * activity as context, and redraws it. It relies on onCreate having set photoSorterView and
	 * instance first. Stickers and text both come through here.
	 */
	public static void addBitmapLayer(Bitmap bitmap) {
		bitmapLayers.add(new BitmapLayer(bitmap));
		// The whole list is passed on each call, not just the new layer.
		photoSorterView.scatterShapes(instance, bitmapLayers);
		photoSorterView.invalidate();
	}

	/**
	 * Set in onCreate; addBitmapLayer and onKeyDown reach the layer view through it.
	 */
	static PhotoSortrView photoSorterView;

	/**
	 * Set in onCreate; it refers to the latest activity instance.
	 */
	static MainActivity instance;
	/**
	 * The center D-pad key cycles the layer view's mode and is consumed. Every other key goes to
	 * the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
			photoSorterView.cycleMode();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	
	/**
	 * One handler serves every gallery, and menuMode rather than the parent view decides what the
	 * tapped position means. Mode 0, mode 5 and any value without a branch ignore the tap.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Frame mode sets both the frame drawable and the matching canvas color through
		// setFrameColor.
		if (menuMode == 1) {
			setFrameColor(position);
		} else if (menuMode == 2) {
			// Each tap decodes the sticker again, so tapping the same sticker twice adds two
			// separate layers.
			Bitmap bmp = BitmapFactory.decodeResource(getResources(),
					stickerDrawables[position]);
			addBitmapLayer(bmp);

		} else if (menuMode == 3) {
			// The canvas always takes the background. Fancy layouts also paint margin views:
			// MarginLayout1 unless the code is 121 to 128, MarginLayout2 for 109 to 115 and 118 to
			// 120, and MarginLayout3 for 117 to 120.
			canvasLayout.setBackgroundResource(colorDrawables[position]);
			// The same three margin rules appear for gradients, patterns and frame colors.
			if(fancyMode){
				if(gridCode != 121 && gridCode != 122 && gridCode != 123 && gridCode != 124 &&
						gridCode != 125 && gridCode != 126 && gridCode != 127 && gridCode != 128)
				findViewById(R.id.MarginLayout1).setBackgroundResource(colorDrawables[position]);

				if(gridCode == 109  || gridCode == 110 || gridCode == 111 || gridCode == 112 || gridCode == 113 ||
						gridCode == 114 || gridCode == 115 || gridCode == 118 || gridCode == 119 || gridCode == 120)
					findViewById(R.id.MarginLayout2).setBackgroundResource(colorDrawables[position]);

				if(gridCode == 117 || gridCode == 118 || gridCode == 119 || gridCode == 120)
					findViewById(R.id.MarginLayout3).setBackgroundResource(colorDrawables[position]);
			}
			
			
		} else if (menuMode == 8) {
			// Gradients follow the same canvas-then-margins steps as colors, with the gradient
			// array.
			canvasLayout.setBackgroundResource(gradientDrawables[position]);
			if(fancyMode){
				if(gridCode != 121 && gridCode != 122 && gridCode != 123 && gridCode != 124 &&
						gridCode != 125 && gridCode != 126 && gridCode != 127 && gridCode != 128)
				findViewById(R.id.MarginLayout1).setBackgroundResource(gradientDrawables[position]);

				if(gridCode == 109  || gridCode == 110 || gridCode == 111 || gridCode == 112 || gridCode == 113 ||
						gridCode == 114 || gridCode == 115 || gridCode == 118 || gridCode == 119 || gridCode == 120)
					findViewById(R.id.MarginLayout2).setBackgroundResource(gradientDrawables[position]);

				if(gridCode == 117 || gridCode == 118 || gridCode == 119 || gridCode == 120)
					findViewById(R.id.MarginLayout3).setBackgroundResource(gradientDrawables[position]);
			}
			
		} else if (menuMode == 4) {
			// Patterns follow the same steps again, with the pattern array.
			canvasLayout.setBackgroundResource(patternDrawables[position]);
			
			if(fancyMode){
				if(gridCode != 121 && gridCode != 122 && gridCode != 123 && gridCode != 124 &&
						gridCode != 125 && gridCode != 126 && gridCode != 127 && gridCode != 128)
				findViewById(R.id.MarginLayout1).setBackgroundResource(patternDrawables[position]);

				if(gridCode == 109  || gridCode == 110 || gridCode == 111 || gridCode == 112 || gridCode == 113 ||
						gridCode == 114 || gridCode == 115 || gridCode == 118 || gridCode == 119 || gridCode == 120)
					findViewById(R.id.MarginLayout2).setBackgroundResource(patternDrawables[position]);

				if(gridCode == 117 || gridCode == 118 || gridCode == 119 || gridCode == 120)
					findViewById(R.id.MarginLayout3).setBackgroundResource(patternDrawables[position]);
			}
			
			
		} else if (menuMode == 6) {
			
			// Example: the first fancy entry gives code 101 and the fifth gives 105. In the plain
			// gallery the first entry gives 1.
			if(fancyMode){
				inflateGridLayout(position + 101 );
			}
			else{
			inflateGridLayout(position + 1);
			}
			
			
		} else if (menuMode == 13) {
			
			// The new filter is compared with the current one. Re-rendering happens when no filter
			// is set yet, or when a non-null new filter differs in class or targets another cell
			// than the last render. A new picture also forces a re-render through the zeroed
			// effectSlot. Picking a filter of the same class for the same cell returns early, as
			// does a null result.
			final GPUImageFilter newEffect = FilterFactory.create(this, position);

			// Only re-render when no effect is set yet, or a different filter or another cell or
			// picture was picked
			if (effect == null || (newEffect != null && (selectedSlot != effectSlot
					|| effect.getClass().equals(newEffect.getClass()) == false))) {
				// Recording the slot lets the next tap on the same cell with the same filter class
				// skip the render.
				effect = newEffect;
				effectSlot = selectedSlot;
			} else {
				return;
			}
			
			
			// The filter is always rendered from the cell's unfiltered source bitmap, and the
			// result replaces the display bitmap.
			if (selectedSlot == 1) {
				displayBitmap1 = applyEffect(sourceBitmap1);
				imageView1.setImageBitmap(displayBitmap1);
			} else if (selectedSlot == 2) {
				displayBitmap2 = applyEffect(sourceBitmap2);
				imageView2.setImageBitmap(displayBitmap2);
			} else if (selectedSlot == 3) {
				displayBitmap3 = applyEffect(sourceBitmap3);
				imageView3.setImageBitmap(displayBitmap3);
			} else if (selectedSlot == 4) {
				displayBitmap4 = applyEffect(sourceBitmap4);
				imageView4.setImageBitmap(displayBitmap4);
			} else if (selectedSlot == 5) {
				displayBitmap5 = applyEffect(sourceBitmap5);
				imageView5.setImageBitmap(displayBitmap5);
			} else if (selectedSlot == 6) {
				displayBitmap6 = applyEffect(sourceBitmap6);
				imageView6.setImageBitmap(displayBitmap6);
			} else if (selectedSlot == 7) {
				displayBitmap7 = applyEffect(sourceBitmap7);
				imageView7.setImageBitmap(displayBitmap7);
			} 
		} else if (menuMode == 7) {
			// Positions 0 to 5 keep the height at the display width and narrow the width.
			// Positions 6 to 10 keep the width and shorten the height. 0 and 11 are square.
			// Integer division truncates: for 1080 px, position 1 gives width 810 and position 5
			// gives 1080 * 9 / 16 = 607.
			if (position  == 0)
				canvasHeight = canvasWidth = displayWidth;
			else if (position  == 1) {
				canvasHeight = displayWidth;
				canvasWidth = (3 * canvasHeight) / 4;
			} else if (position  == 2) {
				canvasHeight = displayWidth;
				canvasWidth = (5 * canvasHeight) / 7;
			} else if (position == 3) {
				canvasHeight = displayWidth;
				canvasWidth = (2 * canvasHeight) / 3;
			} else if (position  == 4) {
				canvasHeight = displayWidth;
				canvasWidth = (3 * canvasHeight) / 5;
			} else if (position  == 5) {
				canvasHeight = displayWidth;
				canvasWidth = (canvasHeight * 9) / 16;
			} else if (position  == 6) {
				// Example: with a 1080 px display, position 6 gives 1080 x 810 and position 8
				// gives 1080 x 720.
				canvasWidth = displayWidth;
				canvasHeight = (3 * canvasWidth) / 4;
			} else if (position  == 7) {
				canvasWidth = displayWidth;
				canvasHeight = (5 * canvasWidth) / 7;
			} else if (position  == 8) {
				canvasWidth = displayWidth;
				canvasHeight = (2 * canvasWidth) / 3;
			} else if (position  == 9) {
				canvasWidth = displayWidth;
				canvasHeight = (3 * canvasWidth) / 5;
			} else if (position  == 10) {
				canvasWidth = displayWidth;
				canvasHeight = (canvasWidth * 9) / 16;
			} else if (position  == 11) {
				canvasWidth = displayWidth;
				canvasHeight = displayWidth;
			}

			// New params are built each time with the centering rule again. A position above 11
			// re-applies the previous size.
			RelativeLayout.LayoutParams canvasLayoutParams = 
					new RelativeLayout.LayoutParams(canvasWidth, canvasHeight);
			canvasLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			canvasLayout.setLayoutParams(canvasLayoutParams);
			
		}
	}

	/**
	 * Renders one bitmap through the current effect off-screen at the bitmap's own size and
	 * returns the result. A temporary renderer is used for the render, and the shared renderer is
	 * updated afterwards.
	 */
	private Bitmap applyEffect(Bitmap bmp) {
		GPUImageRenderer tempRenderer = new GPUImageRenderer(effect);
		// This renders bmp off-screen at its own size (bmp.getWidth() x bmp.getHeight()). The
		// result is read from the buffer before buffer.destroy() is called. Afterwards the
		// shared renderer is pointed at the same effect and bitmap, so later renders start from the
		// last filtered input.
		tempRenderer.setRotation(Rotation.NORMAL, renderer.isFlippedHorizontally(),
				renderer.isFlippedVertically());
		// The buffer has exactly the input's size, so the filtered cell keeps its dimensions; a
		// 600 x 800 source gives a 600 x 800 result.
		PixelBuffer buffer = new PixelBuffer(bmp.getWidth(), bmp.getHeight());
		buffer.setRenderer(tempRenderer);
		tempRenderer.setImageBitmap(bmp);
		// getBitmap must run before destroy, because destroy releases the buffer the pixels are
		// read from.
		Bitmap result = buffer.getBitmap();
		buffer.destroy();

		// The shared renderer receives the effect and the input, so its flip flags and state
		// follow the latest filtered cell.
		renderer.setFilter(effect);
		if (bmp != null)
			renderer.setImageBitmap(bmp);
		return result;
	}

	/**
	 * Called by ShakeDetector while the frame panel is open. It applies a random frame and
	 * vibrates for 100 ms.
	 */
	@Override
	public void onShake() {
		// nextInt(17) returns 0 to 16, so a shake can pick any frame except the eighteenth, at
		// index 17.
		int colorValue = new Random().nextInt(17);
		setFrameColor(colorValue);
		Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// The vibration is 100 ms long.
		vibrator.vibrate(100);
	}

	/**
	 * Applies the frame drawable at position and the canvas color paired with that index. For
	 * fancy layouts the same color also goes to the margin views chosen by the rules used for
	 * backgrounds.
	 */
	private void setFrameColor(int position) {
		findViewById(R.id.frameLayout).setBackgroundResource(
				frameDrawables[position]);

		final int bgcolor;
		// Cases 0 to 17 pair one color with each of the 18 frame drawables, in the same order.
		switch (position) {
		case 0:
			bgcolor = Color.parseColor("#ffffff");
			break;
		case 1:
			bgcolor = Color.parseColor("#7F7D72");
			break;
		case 2:
			bgcolor = Color.parseColor("#E8E7E7");
			break;
		case 3:
			bgcolor = Color.parseColor("#71401F");
			break;
		case 4:
			bgcolor = Color.parseColor("#633914");
			break;
		case 5:
			bgcolor = Color.parseColor("#42784C");
			break;
		case 6:
			bgcolor = Color.parseColor("#24D567");
			break;
		case 7:
			bgcolor = Color.parseColor("#3D4440");
			break;
		case 8:
			bgcolor = Color.parseColor("#707070");
			break;
		case 9:
			bgcolor = Color.parseColor("#93ad04");
			break;
		case 10:
			bgcolor = Color.parseColor("#9D1A1A");
			break;
		case 11:
			bgcolor = Color.parseColor("#91160F");
			break;
		case 12:
			bgcolor = Color.parseColor("#A87C20");
			break;
		case 13:
			bgcolor = Color.parseColor("#E2A60F");
			break;
		case 14:
			bgcolor = Color.parseColor("#DAD7D7");
			break;
		case 15:
			bgcolor = Color.parseColor("#8E0101");
			break;
		case 16:
			bgcolor = Color.parseColor("#E48798");
			break;
		case 17:
			bgcolor = Color.parseColor("#1272B5");
			break;
		// The default branch gives the final local a value on every path, which Java requires
		// before bgcolor is read below.
		default:
			bgcolor = 0;
		}
		// A plain color replaces any color, pattern or gradient background set earlier on the
		// canvas.
		canvasLayout.setBackgroundColor(bgcolor);

		// The margin rules match those in onItemClick, so frame colors and backgrounds cover the
		// same margin views.
		if(fancyMode){
			if(gridCode != 121 && gridCode != 122 && gridCode != 123 && gridCode != 124 &&
					gridCode != 125 && gridCode != 126 && gridCode != 127 && gridCode != 128)
			findViewById(R.id.MarginLayout1).setBackgroundColor(bgcolor);

			if(gridCode == 109  || gridCode == 110 || gridCode == 111 || gridCode == 112 || gridCode == 113 ||
					gridCode == 114 || gridCode == 115 || gridCode == 118 || gridCode == 119 || gridCode == 120)
				findViewById(R.id.MarginLayout2).setBackgroundColor(bgcolor);

			if(gridCode == 117 || gridCode == 118 || gridCode == 119 || gridCode == 120)
				findViewById(R.id.MarginLayout3).setBackgroundColor(bgcolor);
		}
		
		
	}

	/**
	 * Rotates or flips the selected cell's display bitmap by building a new bitmap through a
	 * matrix. Codes 1 and 2 rotate by -5 and +5 degrees, 3 by 90, 4 mirrors horizontally and 5
	 * vertically. The source bitmap is not touched, so a later filter discards these transforms.
	 */
	private void transformImage(int transformCode) {
		try {
			Matrix matrix = new Matrix();
			// On a fresh identity matrix pre and post operations give the same result; only the
			// angle or scale matters.
			if (transformCode == 1) {
				matrix.preRotate(-5);
			} else if (transformCode == 2) {
				matrix.postRotate(5);
			} else if (transformCode == 3) {
				matrix.postRotate(90);
			} else if (transformCode == 4) {
				matrix.preScale(-1.0f, 1.0f);
			} else if (transformCode == 5) {
				matrix.preScale(1.0f, -1.0f);
			}
			// Transforms build on the current display bitmap, so three presses of the 90-degree
			// button give 270 degrees.
			if (selectedSlot == 1) {

				// With a rotation the new bitmap covers the rotated bounds, so small turns enlarge
				// it: 400 x 300 turned 5 degrees becomes about 425 x 334. Passing true filters the
				// pixels while resampling.
				displayBitmap1 = Bitmap.createBitmap(displayBitmap1, 0, 0,
						displayBitmap1.getWidth(), displayBitmap1.getHeight(),
						matrix, true);
				imageView1.setImageBitmap(displayBitmap1);

			} else if (selectedSlot == 2) {
				displayBitmap2 = Bitmap.createBitmap(displayBitmap2, 0, 0,
						displayBitmap2.getWidth(), displayBitmap2.getHeight(),
						matrix, true);
				imageView2.setImageBitmap(displayBitmap2);
			} else if (selectedSlot == 3) {
				displayBitmap3 = Bitmap.createBitmap(displayBitmap3, 0, 0,
						displayBitmap3.getWidth(), displayBitmap3.getHeight(),
						matrix, true);
				imageView3.setImageBitmap(displayBitmap3);
			} else if (selectedSlot == 4) {
				displayBitmap4 = Bitmap.createBitmap(displayBitmap4, 0, 0,
						displayBitmap4.getWidth(), displayBitmap4.getHeight(),
						matrix, true);
				imageView4.setImageBitmap(displayBitmap4);
			} else if (selectedSlot == 5) {
				displayBitmap5 = Bitmap.createBitmap(displayBitmap5, 0, 0,
						displayBitmap5.getWidth(), displayBitmap5.getHeight(),
						matrix, true);
				imageView5.setImageBitmap(displayBitmap5);
			} else if (selectedSlot == 6) {
				displayBitmap6 = Bitmap.createBitmap(displayBitmap6, 0, 0,
						displayBitmap6.getWidth(), displayBitmap6.getHeight(),
						matrix, true);
				imageView6.setImageBitmap(displayBitmap6);
			} else if (selectedSlot == 7) {
				displayBitmap7 = Bitmap.createBitmap(displayBitmap7, 0, 0,
						displayBitmap7.getWidth(), displayBitmap7.getHeight(),
						matrix, true);
				imageView7.setImageBitmap(displayBitmap7);
			} 
		} catch (Exception e) {
		}
	}

	/**
	 * Shake detection stops whenever the screen is no longer visible. It is only started again by
	 * the frame button.
	 */
	@Override
	public void onStop() {
		super.onStop();
		try {
			// Failures while stopping the detector are swallowed so that the stop cannot end in an
			// exception.
			if (ShakeDetector.isActive()) {
				ShakeDetector.stop();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * In sticker mode (2) or on the sticker toolbar (5), back returns to the main toolbar.
	 * Otherwise exiting takes two presses: the first shows a toast and the second finishes.
	 */
	@Override
	public void onBackPressed() {
		
		// Returning from the sticker modes sets menuMode to 0 and does not count toward the two
		// presses.
		if(menuMode == 2 || menuMode ==5){
			resetMenuState();
			this.menuMode = 0;
			findViewById(R.id.mainbtnLayout).setVisibility(View.VISIBLE);
			findViewById(R.id.stickerbtnLayout).setVisibility(View.GONE);
			findViewById(R.id.mainbtnLayout).startAnimation(slideUpAnimation);
		}
		else{
			
			// The flag is not reset by time, so the second press exits however long after the
			// first it comes.
			if(exitPending){
				exitPending=false;
				Toast.makeText(this, "press again to exit", Toast.LENGTH_SHORT).show();
			}else{
				exitPending=true;
				super.onBackPressed();
			}
		}
	}

	/**
	 * Only the superclass runs; shake detection is not resumed here.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Only the superclass runs; shake detection is stopped in onStop instead.
	 */
	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Cleans up state that outlives the activity: the scratch picture file, the shake detector and
	 * the static layer list. Any exception is swallowed so the superclass call still runs.
	 */
	@Override
	public void onDestroy() {
		try {
			// Deleting the scratch file removes the copy of the last pick or capture.
			if (cameraFile.exists()) {
				cameraFile.delete();
			}
			if (ShakeDetector.isActive()) {
				ShakeDetector.stop();
			}
			// The layer list is static, so clearing it keeps an earlier collage's stickers and
			// text from appearing in the next screen.
			bitmapLayers.clear();
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	
}
