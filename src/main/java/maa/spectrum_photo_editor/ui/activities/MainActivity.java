/*
 * Hosts the photo editor screen. It decodes the image passed in the "path" extra at no more than
 * 1500 px, shows it in a GPUImageView and renders one thumbnail per preset effect stack on a
 * background task. Slider listeners and preset picks write shared numeric fields. Every change
 * rebuilds one effect stack from all ten values through EffectBuilder.buildEffectStack and sets it
 * on the view. Saving reloads the image through BitmapSaveTarget. Separately, a delayed handler
 * offers a rating prompt, and the share callbacks send the saved file path to ShareHelper.
 */
package maa.spectrum_photo_editor.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;

import common.app.base.util.LayoutHelper;

import common.async.lite.task.BackgroundTask;
import common.async.lite.task.TaskCallback;
import common.async.lite.task.scheduler.TaskSchedulers;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import app.save.BitmapSaveTarget;
import app.dialog.LoadingDialog;
import app.dialog.RateDialog;
import app.dialog.ShareDialog;
import app.editor.AdManager;
import app.editor.BitmapUtils;
import app.editor.EffectBuilder;
import app.editor.EffectPresets;
import app.editor.ShareHelper;
import app.editor.ViewUtils;
import app.editor.adapter.FilterAdapter;
import app.editor.adapter.ToolAdapter;
import app.adjust.Adjustment;
import app.adjust.Adjustment.AdjustmentType;
import app.adjust.AdjustValues;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import maa.spectrum_photo_editor.R;

import me.ibrahimsn.lib.SmoothBottomBar;

/**
 * Also acts as the listener for the share and rating dialogs, which call the on* callbacks at the
 * end of the class.
 */
public class MainActivity extends AppCompatActivity implements ShareDialog.ShareListener, RateDialog.RateListener {

    /**
     * Used as both the width and the height of the Glide target, so the long side of the displayed
     * bitmap is at most 1500 px.
     */
    private static final int BITMAP_MAX_SIZE = 1500;

    // Editing values
    public float contrast = 50;
    /**
     * These fields mirror the slider positions and are the only input to buildEffectStack. Sliders
     * on a 0–100 scale start at 50, their neutral value. Hue (0–360), shadow and sharpen start at
     * 0.
     */
    public float saturation = 50;
    public float sharpen = 0;
    public float temperature = 50;
    public float distanceHaze = 50;
    public float slopeHaze = 50;
    public float brightness = 50;

    /**
     * shadow and hue are ints while the others are floats. All ten are passed together on every
     * rebuild, so changing one field alone never changes the image until applyFilter or
     * applyValues runs.
     */
    public int shadow = 0;
    public int hue = 0;
    public float vibrance = 50;

    // UI Components
    public SmoothBottomBar bottomBar;
    public SmoothProgressBar progressBar;
    public LinearLayout editPanel;

    public ToolAdapter adjustAdapter;
    public RecyclerView adjustRecyclerView, filtersRecyclerView;
    public LoadingDialog loadingDialog;

    // Editing components
    public SeekBar brightnessSeekBar, contrastSeekBar, saturationSeekBar, temperatureSeekBar, sharpenSeekBar, hueSeekBar, vibranceSeekBar;
    public TextView valueText;

    //Haze
    public TextView slopeHazeText, distanceHazeText;
    public SeekBar distanceHazeSeekBar, slopeHazeSeekBar;
    public LinearLayout hazePanel;
    public RelativeLayout seekBarWrapper;
    public SeekBar shadowSeekBar;

    // Image components
    public GPUImageView gpuImageView;
    public GPUImage imageProcessor;
    public FilterAdapter filterAdapter;
    /**
     * sourceBitmap is the downsampled decode set in onResourceReady. thumbnailBitmap is that image
     * shrunk to 160 by prepareFilters and reused for every preset thumbnail.
     */
    public Bitmap thumbnailBitmap, sourceBitmap;
    /**
     * Set only through setSavedImagePath and read by the share callbacks. It stays null until
     * something sets it.
     */
    public String imagePath;
    /**
     * tempImageView shows the unfiltered bitmap so its measured size can drive layoutImage.
     */
    public ImageView tempImageView, saveButton, backButton;
    public RelativeLayout imageWrapper;
    /**
     * Filled on the background thread by prepareFilters. The same list object is handed to
     * FilterAdapter, and it is cleared before each rebuild and on back navigation.
     */
    public ArrayList<Bitmap> filterThumbnails;

    // Helper classes
    public ShareDialog shareDialog;
    public RateDialog ratingDialog;
    public AdManager adManager;
    /**
     * Created during construction on the main thread, so the no-argument Handler posts to the main
     * looper.
     */
    public final Handler ratingHandler = new Handler();

    /**
     * These static helpers take the activity and read or write one of its fields. prepareBitmap
     * renders a bitmap with the current slider stack via applyFilterToBitmap.
     */
    public static LoadingDialog getLoadingDialog(MainActivity activity) {
        return activity.loadingDialog;
    }

    public static Bitmap prepareBitmap(MainActivity activity, Bitmap bitmap) {
        return activity.applyFilterToBitmap(bitmap);
    }

    public static void setSavedImagePath(MainActivity activity, String path) {
        activity.imagePath = path;
    }

    public static AdManager getAdManager(MainActivity activity) {
        return activity.adManager;
    }

    public static ShareDialog getShareDialog(MainActivity activity) {
        return activity.shareDialog;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump's interceptors act on every view this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before scheduleRatingPrompt and the save button, because both use blankj
        // utilities (SPUtils, StringUtils) that depend on this initialisation.
        Utils.init(getApplication());
        setContentView(R.layout.activity_main);

        // initViews fills every view field that the Glide callback and the listeners below
        // dereference, so it has to run first.
        initViews();
        scheduleRatingPrompt();

        // Load and display source image
        String path = getIntent().getStringExtra("path");
        RequestBuilder<Bitmap> imageRequest = Glide.with(getApplicationContext())
                .asBitmap().downsample(DownsampleStrategy.CENTER_INSIDE);
        // The CENTER_INSIDE downsample strategy keeps the aspect ratio while scaling the decode to
        // fit the target bounds.
        imageRequest.load(path);

        // Both bounds are 1500 px. Glide scales the decoded bitmap down to fit this size, so editing
        // and thumbnails work on at most this size, not the full file.
        imageRequest.into(new CustomTarget<Bitmap>(BITMAP_MAX_SIZE, BITMAP_MAX_SIZE) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Stored before prepareFilters is called, because the background task reads
                // sourceBitmap to build thumbnails.
                sourceBitmap = resource;

                imageWrapper.setVisibility(View.VISIBLE);

                // Initialize GPUImageView with the loaded bitmap
                gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
                gpuImageView.setImage(resource);
                tempImageView.setImageBitmap(resource);

                // Waits until tempImageView has been measured, then sizes the wrapper to that
                // width and height and fades the GPU view in.
                LayoutHelper.runOnLayout(tempImageView, view -> layoutImage(view.getMeasuredWidth(), view.getMeasuredHeight()));
                prepareFilters();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });

        // Set up bottom navigation
        bottomBar.setItemActiveIndex(1);
        bottomBar.setOnItemSelectedListener(index -> {
            if (index == 0) {
                // Filters tab
                filtersRecyclerView.setVisibility(View.VISIBLE);
                editPanel.setVisibility(View.INVISIBLE);
            } else {
                // Adjust tab
                filtersRecyclerView.setVisibility(View.GONE);
                editPanel.setVisibility(View.VISIBLE);

                // The adapter is created lazily and shared with showAdjustPanel. Whichever path
                // runs first decides the third constructor argument (-1 here, 0 there), and later
                // calls reuse that instance.
                if (adjustAdapter == null) {
                    adjustAdapter = new ToolAdapter(getApplicationContext(), this::onAdjustmentSelected, -1);
                }
                adjustRecyclerView.setAdapter(adjustAdapter);
            }
            return false;
        });

        // Thêm listener cho nút lưu
        saveButton.setOnClickListener(v -> {
                    // The loading dialog stays up until BitmapSaveTarget takes over. The reload
                    // uses the same path but without the CENTER_INSIDE downsample strategy set on
                    // the display request.
                    loadingDialog.show(StringUtils.getString(R.string.preparing));
                    RequestBuilder<Bitmap> imageLoadRequest = Glide.with(getApplicationContext())
                            .asBitmap();
                    imageLoadRequest.load(path);
                    imageLoadRequest.into(new BitmapSaveTarget(this));


                }
        );
        // Thêm listener cho nút trở về
        backButton.setOnClickListener(v -> onBackPressed());

    }


    // Initialize all UI components
    public final void initViews() {
        // "// Initialize all UI components" above is the only existing note. Called once from
        // onCreate before any listener is attached.
        bottomBar = findViewById(R.id.smoothBottomBar);
        progressBar = findViewById(R.id.smoothProgressBar);
        editPanel = findViewById(R.id.editPanel);

        adjustRecyclerView = findViewById(R.id.adjustRecyclerView);
        filtersRecyclerView = findViewById(R.id.filtersRecyclerView);

        // Both strips are horizontal lists whose size does not depend on their contents, which
        // setHasFixedSize(true) declares.
        adjustRecyclerView.setHasFixedSize(true);
        adjustRecyclerView.setLayoutManager(ViewUtils.createHorizontalLayoutManager(getApplicationContext()));
        filtersRecyclerView.setHasFixedSize(true);
        filtersRecyclerView.setLayoutManager(ViewUtils.createHorizontalLayoutManager(getApplicationContext()));

        brightnessSeekBar = findViewById(R.id.seekbar_brightness);
        contrastSeekBar = findViewById(R.id.seekbar_contrast);
        saturationSeekBar = findViewById(R.id.seekbar_saturation);
        temperatureSeekBar = findViewById(R.id.seekBarTemperature);
        sharpenSeekBar = findViewById(R.id.seekBarSharpen);

        hueSeekBar = findViewById(R.id.seekBarHue);

        vibranceSeekBar = findViewById(R.id.seekBarVibrance);
        valueText = findViewById(R.id.txtValue);
        slopeHazeText = findViewById(R.id.textViewSlope_Haze);
        seekBarWrapper = findViewById(R.id.relativeSeekBar);

        hazePanel = findViewById(R.id.linearLayoutHaze);
        distanceHazeSeekBar = findViewById(R.id.seekBarDistance_Haze);
        slopeHazeSeekBar = findViewById(R.id.seekBarSlope_Haze);
        distanceHazeText = findViewById(R.id.textViewDistance);

        shadowSeekBar = findViewById(R.id.seekbar_shadow);

        gpuImageView = findViewById(R.id.mainImageView);
        gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        imageWrapper = findViewById(R.id.relativeWrapper);
        // This offscreen GPUImage is shared by the thumbnail task and applyFilterToBitmap. Each of
        // them sets its own filter on it before rendering.
        imageProcessor = new GPUImage(getApplicationContext());
        tempImageView = findViewById(R.id.tempImageView);

        // Kept hidden until layoutImage has sized the wrapper, so the image does not appear at the
        // wrong size first.
        gpuImageView.setVisibility(View.GONE);

        // Runs before any seek bar listener exists, so the setProgress calls inside it change no
        // fields and trigger no filter rebuild.
        initSliderDefaults();

        saveButton = findViewById(R.id.saveButton);
        backButton = findViewById(R.id.backButton);
        // Runs here, before prepareFilters later calls EffectPresets.createEffectStacks.
        EffectPresets.buildEffects();

        shareDialog = new ShareDialog(getApplicationContext(), MainActivity.this);
        shareDialog.setListener(MainActivity.this);
        loadingDialog = new LoadingDialog(getApplicationContext(), MainActivity.this);
        filterThumbnails = new ArrayList<>();

        adManager = new AdManager(MainActivity.this);
        ratingDialog = new RateDialog(getApplicationContext(), MainActivity.this);
        ratingDialog.setListener(MainActivity.this);
    }

    /**
     * Reports false when the dialog has not been created. The delayed rating prompt uses it to
     * avoid stacking dialogs.
     */
    public final boolean isLoadingVisible() {
        if (loadingDialog != null) {
            return loadingDialog.isShowing();
        } else {
            return false;
        }
    }

    /**
     * Returns true only while the share dialog is showing.
     */
    public final boolean isShareDialogShowing() {
        if (shareDialog != null) {
            return shareDialog.isShowing();
        } else {
            return false;
        }
    }

    public final void scheduleRatingPrompt() {
        // The prompt is only scheduled while the "isRated" preference is false. onRate sets it to
        // true, so after rating no later onCreate posts it again.
        if (!SPUtils.getInstance().getBoolean("isRated", false)) {
            // Runs on the main thread's looper, 80 000 ms (80 s) after onCreate. The prompt is
            // skipped if the activity is finishing or if the rating, loading or share dialog is
            // already showing, and dropped when the activity is destroyed.
            ratingHandler.postDelayed(() -> {
                if (!isFinishing()) {
                    if (ratingDialog != null) {
                        if (!ratingDialog.isShowing()) {
                            if (!isLoadingVisible()) {
                                if (!isShareDialogShowing()) {
                                    ratingDialog.show();
                                }
                            }
                        }
                    }
                }
            }, 80000);
        }
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending callback and message on this handler, including the
        // delayed rating prompt.
        ratingHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * Called once the source bitmap is ready. It renders each preset stack over a 160 px copy off
     * the main thread, then on the main thread builds FilterAdapter, shows the filter strip and
     * switches to the adjust panel.
     */
    public void prepareFilters() {
        // Clearing first keeps a second run from appending a duplicate set of thumbnails to the
        // shared list.
        if (filterThumbnails.size() > 0) {
            filterThumbnails.clear();
        }

        // Render the filter thumbnails in the background, deliver them on the main thread
        BackgroundTask<ArrayList<Bitmap>> task = BackgroundTask.create(emitter -> {
            try {
                thumbnailBitmap = BitmapUtils.fitBitmap(sourceBitmap, 160);
                // For each preset stack the shared processor gets the filter, renders the
                // thumbnail and then deleteImage discards its image, so the next pass starts
                // clean.
                for (GPUImageFilter effect : EffectPresets.createEffectStacks()) {
                    imageProcessor.setFilter(effect);
                    filterThumbnails.add(imageProcessor.getBitmapWithFilterApplied(thumbnailBitmap));
                    imageProcessor.deleteImage();
                }

                // Emits the same list instance that the field holds, so the adapter and
                // filterThumbnails refer to one list.
                emitter.onSuccess(filterThumbnails);
            } catch (Exception e) {
                emitter.onError(e);
            }
        });

        // Work runs on the io scheduler and results come back on the main thread, where touching
        // views is allowed.
        task.subscribeOn(TaskSchedulers.io());
        task.observeOn(TaskSchedulers.mainThread());
        task.subscribe(new TaskCallback<ArrayList<Bitmap>>() {
            @Override
            public void onError(Throwable e) {
                // Failure is only logged, so the progress bar stays visible and no filter adapter
                // is set.
                Log.e("SPECTRE", "prepareFilters throw error : " + e.getMessage());
            }

            @Override
            public void onSuccess(ArrayList<Bitmap> bitmapArrayList) {
                // The callback receives the picked preset's AdjustValues and its position.
                // applyValues copies the values into the sliders and fields.
                filterAdapter = new FilterAdapter(bitmapArrayList, getApplicationContext(), (filter, values, position) -> {
                    // An ad load is requested only when the picked filter's position passes
                    // AdManager.isAdPosition. The filter's values are applied either way.
                    if (AdManager.isAdPosition(position)) {
                        adManager.loadAd();
                    }
                    applyValues(values);
                });
                filtersRecyclerView.setAdapter(filterAdapter);

                // Hides the progress bar and shows the thumbnail strip. showAdjustPanel, called
                // next, immediately sets that strip to GONE again.
                progressBar.setVisibility(View.INVISIBLE);
                filtersRecyclerView.setVisibility(View.VISIBLE);

                // Initially hides the filter panel
                showAdjustPanel();
            }
        });
    }

    /**
     * Wraps applyFilter so an exception while building or setting the stack is logged instead of
     * escaping a seek bar callback.
     */
    public final void applySafely() {
        try {
            applyFilter();
        } catch (Exception e) {
            Log.e("Spectre", "" + e.getMessage());
        }
    }


    /**
     * Moves every slider to the preset's values, copies them into the fields and rebuilds the
     * stack once at the end.
     */
    public final void applyValues(AdjustValues values) {
        // setProgress calls any listener already attached, and those listeners may call
        // applySafely with a half-updated set of fields. The assignments and rebuild below still
        // leave the final filter matching the preset.
        hueSeekBar.setProgress(values.getHue());
        vibranceSeekBar.setProgress(values.getVibrance());

        brightnessSeekBar.setProgress(values.getBrightness());
        contrastSeekBar.setProgress(values.getContrast());
        saturationSeekBar.setProgress(values.getSaturation());

        distanceHazeSeekBar.setProgress(values.getDistanceHaze());
        slopeHazeSeekBar.setProgress(values.getSlopeHaze());
        shadowSeekBar.setProgress(values.getShadow());
        sharpenSeekBar.setProgress(values.getSharpen());
        temperatureSeekBar.setProgress(values.getTemperature());

        // Fields are assigned after all setProgress calls, so a listener that skipped updating its
        // field still ends with the preset's value here.
        contrast = values.getContrast();
        saturation = values.getSaturation();
        sharpen = values.getSharpen();
        temperature = values.getTemperature();
        distanceHaze = values.getDistanceHaze();
        slopeHaze = values.getSlopeHaze();
        brightness = values.getBrightness();
        shadow = values.getShadow();

        hue = values.getHue();
        vibrance = values.getVibrance();

        // Same ten-argument build as applyFilter. Argument order must match
        // EffectBuilder.buildEffectStack's parameter order.
        GPUImageFilter filter = EffectBuilder.buildEffectStack(vibrance, hue, contrast, brightness, saturation, shadow, temperature, sharpen, distanceHaze, slopeHaze);
        gpuImageView.setFilter(filter);
    }

    /**
     * Opens the adjust tab with the hue slider showing. Only the hue listener is attached here;
     * every other slider gets its listener the first time onAdjustmentSelected runs.
     */
    public void showAdjustPanel() {
        filtersRecyclerView.setVisibility(View.GONE);
        editPanel.setVisibility(View.VISIBLE);

        if (adjustAdapter == null) {
            adjustAdapter = new ToolAdapter(getApplicationContext(), this::onAdjustmentSelected, 0);
        }
        adjustRecyclerView.setAdapter(adjustAdapter);

        hazePanel.setVisibility(View.GONE);
        seekBarWrapper.setVisibility(View.VISIBLE);
        hideAllSliders();
        hueSeekBar.setVisibility(View.VISIBLE);

        valueText.setVisibility(View.VISIBLE);
        valueText.setText(String.valueOf(hueSeekBar.getProgress()));

        // Value text is white at the slider's neutral position and gray otherwise. Hue is neutral
        // at 0.
        if (hueSeekBar.getProgress() == 0) {
            valueText.setTextColor(Color.WHITE);
        } else {
            valueText.setTextColor(Color.GRAY);
        }

        // This listener is replaced by the one registered in onAdjustmentSelected, which behaves
        // the same way.
        hueSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                hue = progress;
                valueText.setText(String.valueOf(progress));

                if (hueSeekBar.getProgress() == 0) {
                    valueText.setTextColor(Color.WHITE);
                } else {
                    valueText.setTextColor(Color.GRAY);
                }
                applySafely();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    // Shows the slider of the selected adjustment and wires up all slider listeners
    public void onAdjustmentSelected(Adjustment adjustItem) {
        // Hidden first, then shown again by whichever branch matches. The haze branch sets it to
        // GONE and uses its own two labels instead.
        valueText.setVisibility(View.INVISIBLE);

        // Each branch repeats one pattern: hide the haze panel, show the wrapper, hide every
        // slider, reveal one and colour the shared value text by its neutral value (50, or 0 for
        // hue, shadow and sharpen).
        if (adjustItem.getType() == AdjustmentType.Hue) {
            hazePanel.setVisibility(View.GONE);
            seekBarWrapper.setVisibility(View.VISIBLE);
            hideAllSliders();
            hueSeekBar.setVisibility(View.VISIBLE);

            valueText.setVisibility(View.VISIBLE);
            valueText.setText(String.valueOf(hueSeekBar.getProgress()));
            if (hueSeekBar.getProgress() == 0) {
                valueText.setTextColor(Color.WHITE);
            } else {
                valueText.setTextColor(Color.GRAY);
            }
        }

        if (adjustItem.getType() == AdjustmentType.Vibrance) {
            hazePanel.setVisibility(View.GONE);
            seekBarWrapper.setVisibility(View.VISIBLE);
            hideAllSliders();
            vibranceSeekBar.setVisibility(View.VISIBLE);

            valueText.setVisibility(View.VISIBLE);
            valueText.setText(String.valueOf(vibranceSeekBar.getProgress()));

            if (vibranceSeekBar.getProgress() == 50) {
                valueText.setTextColor(Color.WHITE);
            } else {
                valueText.setTextColor(Color.GRAY);
            }
        }

        // Haze shows two sliders at once, so it labels each with its own TextView instead of the
        // shared valueText.
        if (adjustItem.getType() == AdjustmentType.Haze) {
            seekBarWrapper.setVisibility(View.VISIBLE);
            hazePanel.setVisibility(View.VISIBLE);
            valueText.setVisibility(View.GONE);
            hideAllSliders();
            slopeHazeSeekBar.setVisibility(View.VISIBLE);
            distanceHazeSeekBar.setVisibility(View.VISIBLE);

            distanceHazeText.setText(String.valueOf(distanceHazeSeekBar.getProgress()));
            slopeHazeText.setText(String.valueOf(slopeHazeSeekBar.getProgress()));

            if (distanceHazeSeekBar.getProgress() == 50) {
                distanceHazeText.setTextColor(Color.WHITE);
            } else {
                distanceHazeText.setTextColor(Color.GRAY);
            }

            if (slopeHazeSeekBar.getProgress() == 50) {
                slopeHazeText.setTextColor(Color.WHITE);
            } else {
                slopeHazeText.setTextColor(Color.GRAY);
            }
        }

        if (adjustItem.getType() == AdjustmentType.Brightness) {
            hazePanel.setVisibility(View.GONE);
            seekBarWrapper.setVisibility(View.VISIBLE);
            hideAllSliders();
            brightnessSeekBar.setVisibility(View.VISIBLE);

            valueText.setVisibility(View.VISIBLE);
            valueText.setText(String.valueOf(brightnessSeekBar.getProgress()));

            if (brightnessSeekBar.getProgress() == 50) {
                valueText.setTextColor(Color.WHITE);
            } else {
                valueText.setTextColor(Color.GRAY);
            }
        }

        if (adjustItem.getType() == AdjustmentType.Contrast) {
            hazePanel.setVisibility(View.GONE);
            seekBarWrapper.setVisibility(View.VISIBLE);
            hideAllSliders();
            contrastSeekBar.setVisibility(View.VISIBLE);

            valueText.setVisibility(View.VISIBLE);
            valueText.setText(String.valueOf(contrastSeekBar.getProgress()));

            if (contrastSeekBar.getProgress() == 50) {
                valueText.setTextColor(Color.WHITE);
            } else {
                valueText.setTextColor(Color.GRAY);
            }
        }

        if (adjustItem.getType() == AdjustmentType.Shadow) {
            hazePanel.setVisibility(View.GONE);
            seekBarWrapper.setVisibility(View.VISIBLE);
            hideAllSliders();
            shadowSeekBar.setVisibility(View.VISIBLE);

            valueText.setVisibility(View.VISIBLE);
            valueText.setText(String.valueOf(shadowSeekBar.getProgress()));

            if (shadowSeekBar.getProgress() == 0) {
                valueText.setTextColor(Color.WHITE);
            } else {
                valueText.setTextColor(Color.GRAY);
            }
        }

        // The enum constant is spelled Temperate and must match Adjustment.AdjustmentType as
        // written.
        if (adjustItem.getType() == AdjustmentType.Temperate) {
            hazePanel.setVisibility(View.GONE);
            seekBarWrapper.setVisibility(View.VISIBLE);
            hideAllSliders();
            temperatureSeekBar.setVisibility(View.VISIBLE);

            valueText.setVisibility(View.VISIBLE);
            valueText.setText(String.valueOf(temperatureSeekBar.getProgress()));

            if (temperatureSeekBar.getProgress() == 50) {
                valueText.setTextColor(Color.WHITE);
            } else {
                valueText.setTextColor(Color.GRAY);
            }
        }

        if (adjustItem.getType() == AdjustmentType.Saturation) {
            hazePanel.setVisibility(View.GONE);
            seekBarWrapper.setVisibility(View.VISIBLE);
            hideAllSliders();
            saturationSeekBar.setVisibility(View.VISIBLE);

            valueText.setVisibility(View.VISIBLE);
            valueText.setText(String.valueOf(saturationSeekBar.getProgress()));

            if (saturationSeekBar.getProgress() == 50) {
                valueText.setTextColor(Color.WHITE);
            } else {
                valueText.setTextColor(Color.GRAY);
            }
        }

        if (adjustItem.getType() == AdjustmentType.Sharpen) {
            hazePanel.setVisibility(View.GONE);
            seekBarWrapper.setVisibility(View.VISIBLE);
            hideAllSliders();

            valueText.setVisibility(View.VISIBLE);
            valueText.setText(String.valueOf(sharpenSeekBar.getProgress()));

            sharpenSeekBar.setVisibility(View.VISIBLE);

            if (sharpenSeekBar.getProgress() == 0) {
                valueText.setTextColor(Color.WHITE);
            } else {
                valueText.setTextColor(Color.GRAY);
            }
        }

        // All listeners are registered again on every selection, each call replacing the previous
        // listener with a new instance. The hidden sliders therefore stay wired but receive no
        // touch input.
        hueSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                hue = progress;
                valueText.setText(String.valueOf(progress));

                if (hueSeekBar.getProgress() == 0) {
                    valueText.setTextColor(Color.WHITE);
                } else {
                    valueText.setTextColor(Color.GRAY);
                }
                applySafely();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Vibrance is neutral at 50, so the value text is white there and gray otherwise.
        vibranceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                vibrance = progress;
                valueText.setText(String.valueOf(progress));

                if (vibranceSeekBar.getProgress() == 50) {
                    valueText.setTextColor(Color.WHITE);
                } else {
                    valueText.setTextColor(Color.GRAY);
                }
                applySafely();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Shadow gets applied here
        shadowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Shadow is neutral at 0, like hue and sharpen.
                shadow = progress;
                valueText.setText(String.valueOf(progress));

                if (shadowSeekBar.getProgress() == 0) {
                    valueText.setTextColor(Color.WHITE);
                } else {
                    valueText.setTextColor(Color.GRAY);
                }
                applySafely();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Brightness gets applied here
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                brightness = progress;
                valueText.setText(String.valueOf(progress));

                if (brightnessSeekBar.getProgress() == 50) {
                    valueText.setTextColor(Color.WHITE);
                } else {
                    valueText.setTextColor(Color.GRAY);
                }
                applySafely();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Contrast gets applied here
        contrastSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Any progress of 11 or less snaps the bar to 0. The contrast field and text are
                // only updated for progress above 11. Example: dragging to 8 resets the bar to 0,
                // and applySafely then rebuilds with the contrast value held before.
                if (progress <= 11) {
                    contrastSeekBar.setProgress(0);
                } else {
                    contrast = progress;
                    valueText.setText(String.valueOf(progress));

                    if (contrastSeekBar.getProgress() == 50) {
                        valueText.setTextColor(Color.WHITE);
                    } else {
                        valueText.setTextColor(Color.GRAY);
                    }
                }
                applySafely();
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Saturation gets applied here
        saturationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                saturation = progress;
                valueText.setText(String.valueOf(progress));

                if (saturationSeekBar.getProgress() == 50) {
                    valueText.setTextColor(Color.WHITE);
                } else {
                    valueText.setTextColor(Color.GRAY);
                }
                applySafely();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Temperature gets applied here
        temperatureSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Temperature is neutral at 50, so the value text is white there and gray
                // otherwise.
                temperature = progress;
                valueText.setText(String.valueOf(progress));
                if (temperatureSeekBar.getProgress() == 50) {
                    valueText.setTextColor(Color.WHITE);
                } else {
                    valueText.setTextColor(Color.GRAY);
                }
                applySafely();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Sharpen gets applied here
        sharpenSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // This listener and the two haze listeners call applyFilter directly rather than
            // applySafely, so an exception from the rebuild propagates out of onProgressChanged.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                sharpen = progress;
                valueText.setText(String.valueOf(progress));

                if (sharpenSeekBar.getProgress() == 0) {
                    valueText.setTextColor(Color.WHITE);
                } else {
                    valueText.setTextColor(Color.GRAY);
                }
                applyFilter();
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Slope and Distance Haze gets applied here
        slopeHazeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Haze listeners rebuild the filter before updating their labels. valueText is GONE in
            // haze mode, so the label text views are the only display.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                slopeHaze = progress;
                applyFilter();

                slopeHazeText.setText(String.valueOf(progress));

                if (slopeHazeSeekBar.getProgress() == 50) {
                    slopeHazeText.setTextColor(Color.WHITE);
                } else {
                    slopeHazeText.setTextColor(Color.GRAY);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        distanceHazeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                distanceHaze = progress;

                applyFilter();

                distanceHazeText.setText(String.valueOf(progress));

                if (distanceHazeSeekBar.getProgress() == 50) {
                    distanceHazeText.setTextColor(Color.WHITE);
                } else {
                    distanceHazeText.setTextColor(Color.GRAY);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }


    /**
     * Builds a new stack from all ten current fields and sets it on the on-screen view. It is
     * called after every slider move.
     */
    public final void applyFilter() {
        GPUImageFilter filter = EffectBuilder.buildEffectStack(vibrance, hue, contrast, brightness, saturation, shadow, temperature, sharpen, distanceHaze, slopeHaze);
        gpuImageView.setFilter(filter);
    }

    /**
     * Renders the same stack offscreen through the shared GPUImage and returns a new bitmap. The
     * parameter shadows the sourceBitmap field, so the caller's bitmap is the one rendered.
     */
    public final Bitmap applyFilterToBitmap(Bitmap sourceBitmap) {
        GPUImageFilter filter = EffectBuilder.buildEffectStack(vibrance, hue, contrast, brightness, saturation, shadow, temperature, sharpen, distanceHaze, slopeHaze);
        imageProcessor.setFilter(filter);
        return imageProcessor.getBitmapWithFilterApplied(sourceBitmap);
    }

    /**
     * Receives tempImageView's measured size and gives the wrapper exactly those dimensions with
     * no padding or margins. It then shows the GPU view with a fade-in animation.
     */
    public void layoutImage(int width, int height) {
        RelativeLayout.LayoutParams wrapperParams = new RelativeLayout.LayoutParams(width, height);
        wrapperParams.addRule(RelativeLayout.END_OF);
        wrapperParams.addRule(RelativeLayout.CENTER_VERTICAL);
        wrapperParams.setMargins(0, 0, 0, 0);

        // Set padding to 0
        imageWrapper.setPadding(0, 0, 0, 0);
        gpuImageView.setPadding(0, 0, 0, 0);

        imageWrapper.setLayoutParams(wrapperParams);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gpuImageView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.END_OF);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        gpuImageView.setLayoutParams(layoutParams);

        gpuImageView.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.FadeIn).playOn(gpuImageView);
    }


    /**
     * Sets the ranges and start values of the sliders. Hue uses 0–360, and every other slider uses
     * 0–100 with a start of 50 or 0, matching the field defaults.
     */
    public final void initSliderDefaults() {
        contrastSeekBar.setVisibility(View.GONE);
        sharpenSeekBar.setVisibility(View.GONE);
        brightnessSeekBar.setVisibility(View.GONE);
        temperatureSeekBar.setVisibility(View.GONE);
        saturationSeekBar.setVisibility(View.GONE);
        shadowSeekBar.setVisibility(View.GONE);
        distanceHazeSeekBar.setVisibility(View.GONE);
        slopeHazeSeekBar.setVisibility(View.GONE);
        hueSeekBar.setVisibility(View.GONE);

        // For vibrance, hue, shadow and the haze sliders, progress is set before max. A start
        // value above the current maximum would be clamped, as with hue at 0 followed by max 360.
        vibranceSeekBar.setProgress(50);
        vibranceSeekBar.setMax(100);

        hueSeekBar.setProgress(0);
        hueSeekBar.setMax(360);

        shadowSeekBar.setProgress(0);
        shadowSeekBar.setMax(100);

        brightnessSeekBar.setProgress(50);
        brightnessSeekBar.setMax(100);

        contrastSeekBar.setMax(100);
        contrastSeekBar.setProgress(50);

        saturationSeekBar.setMax(100);
        saturationSeekBar.setProgress(50);

        sharpenSeekBar.setMax(100);
        sharpenSeekBar.setProgress(0);

        temperatureSeekBar.setMax(100);
        temperatureSeekBar.setProgress(50);

        distanceHazeSeekBar.setProgress(50);
        distanceHazeSeekBar.setMax(100);

        slopeHazeSeekBar.setProgress(50);
        slopeHazeSeekBar.setMax(100);
    }

    /**
     * Hides all ten sliders, vibranceSeekBar included. initSliderDefaults leaves vibrance visible,
     * so this call is what hides it before another slider is revealed.
     */
    public void hideAllSliders() {
        slopeHazeSeekBar.setVisibility(View.GONE);
        distanceHazeSeekBar.setVisibility(View.GONE);
        brightnessSeekBar.setVisibility(View.GONE);
        contrastSeekBar.setVisibility(View.GONE);
        saturationSeekBar.setVisibility(View.GONE);
        sharpenSeekBar.setVisibility(View.GONE);
        shadowSeekBar.setVisibility(View.GONE);
        temperatureSeekBar.setVisibility(View.GONE);
        hueSeekBar.setVisibility(View.GONE);
        vibranceSeekBar.setVisibility(View.GONE);
    }

    /**
     * Each share callback closes the dialog if it is open, shows the progress bar and passes
     * imagePath and that bar to ShareHelper.
     */
    @Override
    public void onWhatsapp() {
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
        }

        progressBar.setVisibility(View.VISIBLE);
        ShareHelper.shareToWhatsapp(getApplicationContext(), imagePath, progressBar);
    }

    @Override
    public void onFacebook() {
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
        }

        progressBar.setVisibility(View.VISIBLE);
        ShareHelper.shareToFacebook(getApplicationContext(), imagePath, progressBar);
    }

    @Override
    public void onInstagram() {
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
        }

        progressBar.setVisibility(View.VISIBLE);
        ShareHelper.shareToInstagram(getApplicationContext(), imagePath, progressBar);
    }

    @Override
    public void onRate() {
        // Storing "isRated" stops scheduleRatingPrompt from posting the prompt on later launches.
        SPUtils.getInstance().put("isRated", true);
        ShareHelper.openInPlayStore(this, Utils.getApp().getPackageName());
    }

    @Override
    public void onNotNow() {
    }

    /**
     * Does not call super. It clears the thumbnail list, starts HomePage and finishes this
     * activity.
     */
    @Override
    public void onBackPressed() {
        filterThumbnails.clear();

        Intent intent = new Intent(MainActivity.this, HomePage.class);
        startActivity(intent);
        finish();
    }
}
