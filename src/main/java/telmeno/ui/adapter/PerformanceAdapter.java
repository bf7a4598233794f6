/*
 * Lists saved PerformanceL results, giving each row a title, a measure text, the elapsed time and
 * the date. The record's test type decides the title and measure. In multiple-choice mode each
 * row's check icon mirrors the hosting ListView's checked state; otherwise it shows a navigation
 * icon. The list given to the constructor or setPerformances is used by reference and must be
 * non-null before the ListView lays out.
 */
package telmeno.ui.adapter;

import telmeno.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.dal.PerformanceL;
import telmeno.widget.util.DecimalFormatMyUseNoDouHao;
import telmeno.widget.util.TimeUtil;
import telmeno.widget.util.UnitConverter;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class PerformanceAdapter extends BaseAdapter {
    private boolean useMetric = false;
    private Context context;
    private List<PerformanceL> performances;
    private NumberFormat numberFormat = NumberFormat.getInstance();
    /**
     * The ListView is kept so getView can read its choice mode and per-row checked state directly.
     */
    private ListView listView;
    private LayoutInflater inflater;

    public PerformanceAdapter(Context context, List<PerformanceL> performances, ListView listView) {
        this.context = context;
        this.performances = performances;
        this.listView = listView;
        inflater = LayoutInflater.from(context);
        // Zero fraction digits make converted speeds print as whole numbers. NumberFormat rounds
        // half-even by default, so 37.5 prints as 38 and 36.5 as 36.
        numberFormat.setMaximumFractionDigits(0);
    }

    public void setPerformances(List<PerformanceL> performances) {
        this.performances = performances;
    }

    @Override
    public int getCount() {
        return performances.size();
    }

    @Override
    public Object getItem(int position) {
        return performances.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No holder is cached here, so each bind repeats the findViewById lookups below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dyno_list_item, null);
        }
        //该view的position
        convertView.setTag(position);
        //绑定数据
        PerformanceL performance = performances.get(position);
        long id = performance.getId();
        int testType = performance.getTestType();
        String unitName = AppSettings.getUnitName(context, 0);
        String speedString = "",dateString="";
        TextView textView = convertView.findViewById(R.id.performance_title);
        // Type 0 shows begin and end speed, e.g. 0 and 100 with unit "U" give "0-100U", with the
        // unit only after the end speed. Type 1 shows the break speed plus the distance_meters
        // string. Type 2 shows distance with unit 18. Other types leave the measure empty and keep
        // the title already on the recycled view.
        switch (testType) {
            case 0:
                String here = performance.getBeginSpeed() + "";
                int i = performance.getEndSpeed();
                String endSpeedText = i + unitName;
                speedString = here + "-" + endSpeedText;
                // Under useMetric both speeds pass through kmhToMph, are printed without decimals,
                // and replace the text built above.
                if (useMetric) {
                    here = numberFormat.format(UnitConverter.kmhToMph(
                            performance.getBeginSpeed()))
                            + "-"
                            + numberFormat.format(UnitConverter
                            .kmhToMph(performance.getEndSpeed()))
                            + unitName;
                    speedString = here;
                }
                textView.setText(context.getResources().getString(R.string.acc));
                break;
            case 1:
                // The int cast truncates, so 12.9 shows as 12.
                int breakSpeed = (int) performance.getBreakSpeed();
                String distanceText = breakSpeed + context.getResources().getString(R.string.distance_meters);
                speedString = distanceText;
                if (useMetric) {
                    distanceText = numberFormat.format(
                            UnitConverter.kmhToMph(performance.getBreakSpeed()))
                            + unitName;
                    speedString = distanceText;
                }
                textView.setText(context.getResources().getString(R.string.brake));
                break;
            case 2:
                // The "0.0" pattern prints the distance with one decimal place.
                DecimalFormat decimalFormat = new DecimalFormatMyUseNoDouHao("0.0");
                float distance = (float) performance.getDistance();
                AppSettings.adjustReference(context, distance,AppSettings.getUnitName(context, 18));
                speedString = decimalFormat.format(distance) + AppSettings.getUnitName(context, 18);
                textView.setText(context.getResources().getString(R.string.average_fuel_economy));
                break;
            default:
                break;
        }
        dateString = TimeUtil.formatTimestamp("yyyy-MM-dd HH:mm:ss", performance.getDate());
        // Elapsed milliseconds are divided by 1000 in long arithmetic before formatting, dropping
        // the remainder, so 1999 ms shows as 1 second.
        String time = TimeUtil.formatHms(performance.getElapsedTime() / 1000L);
        convertView.findViewById(R.id.root);
        TextView tvSpeed = convertView.findViewById(R.id.speed);
        TextView tvTime = convertView.findViewById(R.id.time);
        TextView tvDate = convertView.findViewById(R.id.performance_date);
        ImageView check = convertView.findViewById(R.id.performance_check);
        tvSpeed.setText(speedString);
        tvTime.setText(time);
        tvDate.setText(dateString);
        // The icon follows the ListView's own checked state, so a row's icon only changes once the
        // list redraws after a check change.
        if (listView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
            if (listView.isItemChecked(position)) {
                check.setImageResource(R.drawable.checkbox_true_icon);
            } else {
                check.setImageResource(R.drawable.checkbox_false_icon);
            }
        } else {
            check.setImageResource(R.drawable.nav_icon);
        }
        return convertView;
    }
}
