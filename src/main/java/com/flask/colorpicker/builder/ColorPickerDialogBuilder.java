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
 * Builds an AlertDialog around a ColorPickerView; c() adds the chosen extras below the picker in
 * fixed order: lightness, alpha, hex field, preview.
 */
public class ColorPickerDialogBuilder {
    private AlertDialog.Builder a;

    private LinearLayout b;
    private ColorPickerView c_3;
    private AlphaSlider e_2;
    private LightnessSlider d;

    private EditText f;
    private LinearLayout g;

    private boolean h = true;
    private boolean i = true;
    private boolean j = false;
    private boolean k = false;

    /**
     * Caps how many swatches the preview row shows; with 1 only the first color appears.
     */
    private int l = 1;

    private int m = 0;

    /**
     * Five initial color slots; a null marks an unused slot and stops reading further slots. h()
     * fills only slot 0.
     */
    private Integer[] n = {null, null, null, null, null};

    public static ColorPickerDialogBuilder p(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    private static int e(Context context, int dimen) {
        // Adding 0.5 before the int cast rounds to nearest, e.g. 12.6 px becomes 13.
        return (int) (context.getResources().getDimension(dimen) + 0.5f);
    }

    private ColorPickerDialogBuilder(Context context) {
        this(context, 0);
    }

    private ColorPickerDialogBuilder(Context context, int alertDialogThemeResId) {

        // Reused as left, right and bottom padding of the container.
        m = e(context, R.dimen.default_slider_margin);
        int sliderMargin_btw_title = e(context, R.dimen.default_slider_margin_btw_title);

        a = new AlertDialog.Builder(context, alertDialogThemeResId);
        b = new LinearLayout(context);
        b.setOrientation(LinearLayout.VERTICAL);
        b.setGravity(Gravity.CENTER_HORIZONTAL);
        b.setPadding(m, sliderMargin_btw_title, m, m);

        // Zero height with weight 1 lets the picker take whatever space the sliders leave.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        layoutParams.weight = 1.0f;

        c_3 = new ColorPickerView(context);
        b.addView(c_3, layoutParams);

        a.setView(b);
    }

    /**
     * Lightness slider only.
     */
    public ColorPickerDialogBuilder i() {
        this.h = true;
        this.i = false;
        return this;
    }

    /**
     * Alpha slider only.
     */
    public ColorPickerDialogBuilder b() {
        this.h = false;
        this.i = true;
        return this;
    }

    /**
     * Neither slider.
     */
    public ColorPickerDialogBuilder j() {
        this.h = false;
        this.i = false;
        return this;
    }

    public ColorPickerDialogBuilder l(CharSequence text, DialogInterface.OnClickListener listener) {
        a.setNegativeButton(text, listener);
        return this;
    }

    /**
     * The color is read when the button is clicked, not when the button is set up.
     */
    public ColorPickerDialogBuilder m(CharSequence text, final ColorPickerClickListener listener) {
        a.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                k(dialog, listener);
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder d(int density) {
        c_3.setDensity(density);
        return this;
    }

    public ColorPickerDialogBuilder n(String title) {
        a.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder h(int initialColor) {
        n[0] = initialColor;
        return this;
    }

    private int f(Integer[] array) {
        Integer firstNullIndex = g(array);
        return firstNullIndex == null || array[firstNullIndex] == null ? Color.WHITE : array[firstNullIndex];
    }

    /**
     * Returns half the count of leading non-null slots, rounded down: one color gives 0, two or
     * three give 1, five give 2.
     */
    private Integer g(Integer[] array) {
        Integer result = 0;

        for (int i = 0; i < array.length; i++) {
            if (array[i] == null) {
                return result;
            }
            result = (i + 1) / 2;
        }
        return result;
    }

    public ColorPickerDialogBuilder o(com.flask.colorpicker.ColorPickerView.WHEEL_TYPE type) {
        com.flask.colorpicker.renderer.ColorWheelRenderer colorWheelRenderer = ColorWheelRendererBuilder.a(type);
        c_3.setRenderer(colorWheelRenderer);

        return this;
    }

    private void k(DialogInterface dialog, ColorPickerClickListener onColorSelectedListener) {
        int selectedColor = c_3.getSelectedColor();
        int[] selectedColors = c_3.getAllColors();

        onColorSelectedListener.a(dialog, selectedColor, selectedColors);
    }

    public AlertDialog c() {
        final Context context = a.getContext();

        // Must run before the views below are built, since they take their start color from the
        // same slots.
        c_3.setInitialColors(n, g(n));

        if (h) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, e(context, R.dimen.default_slider_height));
            d = new LightnessSlider(context);
            d.setLayoutParams(layoutParams);
            b.addView(d);
            c_3.setLightnessSlider(d);
            d.setColor(f(n));
        }

        if (i) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, e(context, R.dimen.default_slider_height));
            e_2 = new AlphaSlider(context);
            e_2.setLayoutParams(layoutParams);
            b.addView(e_2);
            c_3.setAlphaSlider(e_2);
            e_2.setColor(f(n));
        }

        if (j) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            f = (EditText) View.inflate(context, R.layout.picker_edit, null);
            f.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
            f.setSingleLine();
            f.setVisibility(View.GONE);

            final int maxLength = (i) ? 9 : 7;//		#AARRGGBB or #RRGGBB
            f.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

            b.addView(f, layoutParams);

            f.setText(Utils.e(f(n), i));
            c_3.setColorEdit(f);
        }

        if (k) {
            g = (LinearLayout) View.inflate(context, R.layout.color_preview, null);
            g.setVisibility(View.GONE);

            b.addView(g);

            if (n.length != 0) {
                for (int i = 0; i < n.length; i++) {
                    // Stops at the first empty slot or after l swatches, whichever comes first.
                    if ((i >= l) || (n[i] == null))
                        break;

                    LinearLayout tmp_layout = (LinearLayout) View.inflate(context, R.layout.color_selector, null);
                    ImageView tmp_imgview = (ImageView)tmp_layout.findViewById(R.id.image_preview);
                    tmp_imgview.setImageDrawable(new ColorDrawable(n[i]));

                    g.addView(tmp_layout);
                }
            } else {
                View tmp_layout = View.inflate(context, R.layout.color_selector, null);
                ImageView tmp_imgview = (ImageView)tmp_layout;
                tmp_imgview.setImageDrawable(new ColorDrawable(Color.WHITE));
            }

            // The row stays hidden until its swatches have been added.
            g.setVisibility(View.VISIBLE);

            c_3.setColorPreview(g, g(n));
        }

        return a.create();
    }
}
