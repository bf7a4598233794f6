/*
 * Builds a color-picking AlertDialog around a ColorPickerView. The constructor puts the picker
 * into a vertical container and makes that container the dialog's view. The fluent setters either
 * record flags or forward straight to the AlertDialog.Builder or the picker. build() seeds the
 * picker with the initial colors, appends the enabled extras below it and creates the dialog. The
 * positive button reads the picker's colors only when it is clicked and passes them to a
 * ColorPickerClickListener. Flag and color setters take effect only when called before build(),
 * because build() reads them once.
 */
package com.flask.colorpicker.builder;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.R;
import com.flask.colorpicker.Utils;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;

/**
 * Builds an AlertDialog around a ColorPickerView; build() adds the chosen extras below the picker in
 * fixed order: lightness, alpha, hex field, preview.
 */
public class ColorPickerDialogBuilder {
    /**
     * Holds the dialog options until build() calls create(). The title and button setters write
     * straight into it.
     */
    private AlertDialog.Builder builder;

    /**
     * This container becomes the dialog's view in the constructor. The picker is its first child,
     * and build() appends the extras beneath it.
     */
    private LinearLayout pickerContainer;
    private ColorPickerView colorPickerView;
    private AlphaSlider alphaSlider;
    private LightnessSlider lightnessSlider;

    private EditText colorEdit;
    private LinearLayout colorPreview;

    /**
     * These flags are read only in build(). The lightness and alpha sliders are on unless turned
     * off; the hex field and the preview row are off by default.
     */
    private boolean isLightnessSliderEnabled = true;
    private boolean isAlphaSliderEnabled = true;
    private boolean isColorEditEnabled = false;
    private boolean isPreviewEnabled = false;

    /**
     * Caps how many swatches the preview row shows; with 1 only the first color appears.
     */
    private int pickerCount = 1;

    /**
     * Measured once in the constructor and reused for the container's left, right and bottom
     * padding.
     */
    private int defaultMargin = 0;

    /**
     * Five initial color slots; a null marks an unused slot and stops reading further slots. initialColor()
     * fills only slot 0.
     */
    private Integer[] initialColor = {null, null, null, null, null};

    /**
     * Entry point of the fluent chain. It passes theme 0, so the dialog theme is resolved from the
     * context.
     */
    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    private static int getDimensionAsPx(Context context, int dimen) {
        // Adding 0.5 before the int cast rounds to nearest, e.g. 12.6 px becomes 13.
        return (int) (context.getResources().getDimension(dimen) + 0.5f);
    }

    private ColorPickerDialogBuilder(Context context) {
        this(context, 0);
    }

    /**
     * Lays out only the fixed part of the dialog. Until build() runs, the container holds nothing
     * but the picker.
     */
    private ColorPickerDialogBuilder(Context context, int alertDialogThemeResId) {

        // Reused as left, right and bottom padding of the container.
        defaultMargin = getDimensionAsPx(context, R.dimen.default_slider_margin);
        // A separate dimension for the top padding, so the picker keeps its own distance from the
        // dialog title.
        int sliderMargin_btw_title = getDimensionAsPx(context, R.dimen.default_slider_margin_btw_title);

        builder = new AlertDialog.Builder(context, alertDialogThemeResId);
        pickerContainer = new LinearLayout(context);
        pickerContainer.setOrientation(LinearLayout.VERTICAL);
        pickerContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        pickerContainer.setPadding(defaultMargin, sliderMargin_btw_title, defaultMargin, defaultMargin);

        // Zero height with weight 1 lets the picker take whatever space the sliders leave.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        layoutParams.weight = 1.0f;

        colorPickerView = new ColorPickerView(context);
        pickerContainer.addView(colorPickerView, layoutParams);

        // The container is handed over here, before any extras exist. Views that build() adds
        // later still show because the same container instance stays set on the builder.
        builder.setView(pickerContainer);
    }

    /**
     * Lightness slider only.
     */
    public ColorPickerDialogBuilder lightnessSliderOnly() {
        this.isLightnessSliderEnabled = true;
        this.isAlphaSliderEnabled = false;
        return this;
    }

    /**
     * Alpha slider only.
     */
    public ColorPickerDialogBuilder alphaSliderOnly() {
        this.isLightnessSliderEnabled = false;
        this.isAlphaSliderEnabled = true;
        return this;
    }

    /**
     * Neither slider.
     */
    public ColorPickerDialogBuilder noSliders() {
        this.isLightnessSliderEnabled = false;
        this.isAlphaSliderEnabled = false;
        return this;
    }

    /**
     * Passes straight through to the AlertDialog.Builder; this listener receives no color.
     */
    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /**
     * The color is read when the button is clicked, not when the button is set up.
     */
    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                positiveButtonOnClick(dialog, listener);
            }
        });
        return this;
    }

    /**
     * Forwards to the picker at once, so unlike the slider flags it does not wait for build().
     */
    public ColorPickerDialogBuilder density(int density) {
        colorPickerView.setDensity(density);
        return this;
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    /**
     * Writes only slot 0, so the picker starts with a single color and slots 1 to 4 stay null.
     */
    public ColorPickerDialogBuilder initialColor(int initialColor) {
        this.initialColor[0] = initialColor;
        return this;
    }

    /**
     * Returns the color in the slot at the start offset. For example, slots {red, blue, null, ...}
     * give offset 1 and so blue. When slot 0 is null the result is white. build() uses this so the
     * sliders and the hex field start on the same slot the picker selects.
     */
    private int getStartColor(Integer[] array) {
        Integer startOffset = getStartOffset(array);
        return startOffset == null || array[startOffset] == null ? Color.WHITE : array[startOffset];
    }

    /**
     * Returns half the count of leading non-null slots, rounded down: one color gives 0, two or
     * three give 1, five give 2.
     */
    private Integer getStartOffset(Integer[] array) {
        Integer result = 0;

        // The loop returns at the first null, so slots after a gap are never counted: {a, null, c}
        // yields offset 0.
        for (int i = 0; i < array.length; i++) {
            if (array[i] == null) {
                return result;
            }
            result = (i + 1) / 2;
        }
        return result;
    }

    /**
     * Replaces the picker's renderer immediately with the one ColorWheelRendererBuilder makes for
     * the given type.
     */
    public ColorPickerDialogBuilder wheelType(com.flask.colorpicker.ColorPickerView.WHEEL_TYPE type) {
        com.flask.colorpicker.renderer.ColorWheelRenderer colorWheelRenderer = ColorWheelRendererBuilder.getRenderer(type);
        colorPickerView.setRenderer(colorWheelRenderer);

        return this;
    }

    /**
     * Both the selected color and the full color list are read at click time, so they reflect the
     * user's last change rather than the initial slots.
     */
    private void positiveButtonOnClick(DialogInterface dialog, ColorPickerClickListener onColorSelectedListener) {
        int selectedColor = colorPickerView.getSelectedColor();
        int[] selectedColors = colorPickerView.getAllColors();

        onColorSelectedListener.onClick(dialog, selectedColor, selectedColors);
    }

    /**
     * Call this after every flag and color setter. Each call adds the enabled extras to the same
     * container, so a second call would add a second set of them.
     */
    public AlertDialog build() {
        final Context context = builder.getContext();

        // Must run before the views below are built, since they take their start color from the
        // same slots.
        colorPickerView.setInitialColors(initialColor, getStartOffset(initialColor));

        // Each slider is sized to the default slider height and handed to the picker. It then
        // starts at the same color as the picker's selected slot.
        if (isLightnessSliderEnabled) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDimensionAsPx(context, R.dimen.default_slider_height));
            lightnessSlider = new LightnessSlider(context);
            lightnessSlider.setLayoutParams(layoutParams);
            pickerContainer.addView(lightnessSlider);
            colorPickerView.setLightnessSlider(lightnessSlider);
            lightnessSlider.setColor(getStartColor(initialColor));
        }

        if (isAlphaSliderEnabled) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDimensionAsPx(context, R.dimen.default_slider_height));
            alphaSlider = new AlphaSlider(context);
            alphaSlider.setLayoutParams(layoutParams);
            pickerContainer.addView(alphaSlider);
            colorPickerView.setAlphaSlider(alphaSlider);
            alphaSlider.setColor(getStartColor(initialColor));
        }

        // The hex field is inflated from picker_edit and added to the container. The picker
        // receives it only after its initial text has been set.
        if (isColorEditEnabled) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            colorEdit = (EditText) View.inflate(context, R.layout.picker_edit, null);
            colorEdit.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
            colorEdit.setSingleLine();
            // The field is added hidden, and build() never makes it visible itself.
            colorEdit.setVisibility(View.GONE);

            // The length cap follows the alpha flag: 9 characters with alpha, 7 without. The
            // initial text below uses the same flag, so it always fits the cap.
            final int maxLength = (isAlphaSliderEnabled) ? 9 : 7;//		#AARRGGBB or #RRGGBB
            colorEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

            pickerContainer.addView(colorEdit, layoutParams);

            // The text is derived from the start color and includes alpha digits only when the
            // alpha slider is on.
            colorEdit.setText(Utils.getHexString(getStartColor(initialColor), isAlphaSliderEnabled));
            colorPickerView.setColorEdit(colorEdit);
        }

        // The preview row gets one swatch per leading non-null slot, up to pickerCount swatches.
        if (isPreviewEnabled) {
            colorPreview = (LinearLayout) View.inflate(context, R.layout.color_preview, null);
            colorPreview.setVisibility(View.GONE);

            pickerContainer.addView(colorPreview);

            if (initialColor.length != 0) {
                for (int i = 0; i < initialColor.length; i++) {
                    // Stops at the first empty slot or after pickerCount swatches, whichever comes first.
                    if ((i >= pickerCount) || (initialColor[i] == null))
                        break;

                    // Each swatch is a fresh color_selector layout whose image_preview view is
                    // filled with the slot's color.
                    LinearLayout colorLayout = (LinearLayout) View.inflate(context, R.layout.color_selector, null);
                    ImageView colorImage = (ImageView)colorLayout.findViewById(R.id.image_preview);
                    colorImage.setImageDrawable(new ColorDrawable(initialColor[i]));

                    colorPreview.addView(colorLayout);
                }
            } else {
                View colorLayout = View.inflate(context, R.layout.color_selector, null);
                ImageView colorImage = (ImageView)colorLayout;
                colorImage.setImageDrawable(new ColorDrawable(Color.WHITE));
            }

            // The row stays hidden until its swatches have been added.
            colorPreview.setVisibility(View.VISIBLE);

            // The picker gets the row together with the same start offset passed to
            // setInitialColors, so both are given the same slot index.
            colorPickerView.setColorPreview(colorPreview, getStartOffset(initialColor));
        }

        // create() builds the dialog without showing it; the caller shows it.
        return builder.create();
    }
}
