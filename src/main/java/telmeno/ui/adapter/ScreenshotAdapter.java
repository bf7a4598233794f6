/*
 * Shows saved dashboard screenshots as cells, each with a decoded preview image, a date, a title
 * and value text chosen by the item's pid key, and a selection radio. toggleChoose flips an item's
 * choose flag and redraws. getView then reflects that flag in the radio's checked state and
 * drawable. The showPrice flag, fixed at construction, picks radio or checkbox drawables and turns
 * on ThemeStyler colors and background. setItems must run before the list first asks for its
 * count.
 */
package telmeno.ui.adapter;

import telmeno.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.ThemeStyler;
import telmeno.dal.BeanDashboardsScreenShort;
import telmeno.widget.util.DecimalFormatMyUseNoDouHao;
import telmeno.widget.util.FloatParser;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class ScreenshotAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<BeanDashboardsScreenShort> items;
    private boolean showPrice = false;
    private ThemeStyler helper;

    public ScreenshotAdapter(Context ctx) {
        this.context = ctx;
        this.showPrice = AppSettings.isOptionDisabled(context);
        this.helper = ThemeStyler.getInstance();
    }

    /**
     * Flips the flag on the stored bean itself, so anyone holding the same list sees the change.
     * The position must be within items or get throws.
     */
    public void toggleChoose(int position) {
        items.get(position).setChoose(!items.get(position).getChoose());
        notifyDataSetChanged();
    }

    /**
     * Keeps the list by reference and redraws at once.
     */
    public void setItems(ArrayList<BeanDashboardsScreenShort> shorts) {
        this.items = shorts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ScreenshotHolder screenshotHolder;
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.screenshot_cell, viewGroup, false);
            screenshotHolder = new ScreenshotHolder(view);
            view.setTag(screenshotHolder);
        } else {
            screenshotHolder = (ScreenshotHolder) view.getTag();
        }
        // Only an existing file is decoded; otherwise the preview is cleared.
        if (new File(items.get(i).getFilePath()).exists()) {
            // The file is decoded again on every bind, and no bitmap is kept between binds.
            Bitmap bm = BitmapFactory.decodeFile(items.get(i).getFilePath());
            screenshotHolder.preview.setImageBitmap(bm);
        } else {
            // Clearing is needed on recycled cells, which would otherwise keep the previous row's
            // image.
            screenshotHolder.preview.setImageBitmap(null);
        }
        screenshotHolder.date.setText("" + items.get(i).getRiqi());
        float unit = 0;
        // The pid string picks the title and how getDate, the stored reading, is formatted. A pid
        // not listed leaves the title and subtitle from the recycled cell, and a null pid makes
        // the String switch throw NullPointerException.
        switch (items.get(i).getPid()) {
            case "水温":
                screenshotHolder.title.setText(context.getResources().getString(R.string.title_feature_engine_temp));
                try {
                    // The reading is parsed with a default of 0, rounded, and printed with no
                    // decimals plus unit 3, e.g. "86.6" becomes 87. Any exception is swallowed,
                    // leaving the subtitle as it was.
                    unit = FloatParser.parseFloat(items.get(i).getDate(), 0);
                    AppSettings.adjustReference(context,unit, AppSettings.getUnitName(context,3));
                    unit = Math.round(unit);
                    DecimalFormat oneDigit = new DecimalFormatMyUseNoDouHao("0");
                    screenshotHolder.subtitle.setText(oneDigit.format(unit) + AppSettings.getUnitName(context, 3));

                } catch (Exception e) {
                }
                break;
            case "车速":
                screenshotHolder.title.setText(context.getResources().getString(R.string.title_feature_vehicle_speed));
                try {
                    // Vehicle speed follows the same steps with unit 0.
                    unit = FloatParser.parseFloat(items.get(i).getDate(), 0);
                    AppSettings.adjustReference(context,unit, AppSettings.getUnitName(context,0));
                    unit = Math.round(unit);
                    DecimalFormat oneDigit = new DecimalFormatMyUseNoDouHao("0");
                    screenshotHolder.subtitle.setText(oneDigit.format(unit) + AppSettings.getUnitName(context, 0));

                } catch (Exception e) {

                }
                break;
            case "转速":
                screenshotHolder.title.setText(context.getResources().getString(R.string.title_feature_engine_speed));
                try {
                    DecimalFormat oneDigit = new DecimalFormatMyUseNoDouHao("0");
                    // Engine speed skips the rounding and unit lookup. The "0" pattern formats the
                    // parsed value directly, followed by the rpm string.
                    screenshotHolder.subtitle.setText(oneDigit.format(FloatParser.parseFloat(items.get(i).getDate(), 0)) + context.getString(R.string.rpm));

                } catch (Exception e) {
                }
                break;
            case "性能车速":
                screenshotHolder.title.setText(context.getResources().getString(R.string.title_feature_vehicle_speed));
                try {
                    // This key repeats the vehicle speed handling, with the same title and unit 0.
                    unit = FloatParser.parseFloat(items.get(i).getDate(), 0);
                    AppSettings.adjustReference(context,unit, AppSettings.getUnitName(context,0));
                    unit = Math.round(unit);
                    DecimalFormat oneDigit = new DecimalFormatMyUseNoDouHao("0");
                    screenshotHolder.subtitle.setText(oneDigit.format(unit) + AppSettings.getUnitName(context, 0));

                } catch (Exception e) {

                }
                break;
            case "性能转速":
                screenshotHolder.title.setText(context.getResources().getString(R.string.title_feature_engine_speed));
                try {
                    DecimalFormat oneDigit = new DecimalFormatMyUseNoDouHao("0");
                    // This key repeats the engine speed handling.
                    screenshotHolder.subtitle.setText(oneDigit.format(FloatParser.parseFloat(items.get(i).getDate(), 0)) + context.getString(R.string.rpm));

                } catch (Exception e) {
                }
                break;
            case "点火":
                screenshotHolder.title.setText(context.getResources().getString(R.string.advance_ignition_title));

                // The ignition value is shown as raw text with a percent sign and is not parsed,
                // e.g. "12" gives "12%".
                screenshotHolder.subtitle.setText(items.get(i).getDate() + "%");
                break;

        }
        // setChecked and the drawable both follow getChoose, so a recycled cell shows this item's
        // state.
        screenshotHolder.radio.setChecked(items.get(i).getChoose());
        if (items.get(i).getChoose()) {
            if (showPrice) {
                screenshotHolder.radio.setButtonDrawable(R.drawable.option_radio_on_btn);
            } else {
                screenshotHolder.radio.setButtonDrawable(R.drawable.checkbox_true_icon);
            }
        } else {
            if (showPrice) {
                screenshotHolder.radio.setButtonDrawable(R.drawable.option_radio_off_btn);
            } else {
                screenshotHolder.radio.setButtonDrawable(R.drawable.checkbox_false_icon);
            }
        }

        screenshotHolder.preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Themed background and text colors apply only under showPrice. Otherwise the layout's own
        // colors remain.
        if (showPrice) {
            helper.applyBackgroundSecondary(screenshotHolder.layout);
            helper.applyTextColorByMode(screenshotHolder.title, 1);
            helper.applyTextColorByMode(screenshotHolder.subtitle, 1);
            helper.applyTextColorByMode(screenshotHolder.date, 1);
        }
        return view;
    }

    /**
     * Caches the six child views of one cell, so getView does its lookups once per inflated view.
     */
    class ScreenshotHolder {
        private ImageView preview;
        private TextView title;
        private TextView subtitle;
        private RadioButton radio;
        private TextView date;
        private RelativeLayout layout;

        public ScreenshotHolder(View view) {
            preview = view.findViewById(R.id.preview);
            title = view.findViewById(R.id.screenshot_title);
            subtitle = view.findViewById(R.id.screenshot_subtitle);
            radio = view.findViewById(R.id.radio);
            date = view.findViewById(R.id.screenshot_date);
            layout = view.findViewById(R.id.layout);
        }
    }
}
