/*
 * Binds trip records to rows showing distance, duration and start time, plus a flag or status icon
 * chosen from the trip's string state. Distance is parsed from a string and shown in metres or
 * kilometres, or converted to miles, depending on the unit name read from AppSettings on each
 * bind. A settings flag read once at construction picks the night variants of the status icons and
 * restyles the row through ThemeStyler. setTrips replaces the list and redraws, and it must run
 * before the list view asks for a count.
 */
package telmeno.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.ThemeStyler;
import telmeno.dal.BeanOBDTripViewThree;
import telmeno.widget.util.DecimalFormatMyUseNoDouHao;
import telmeno.widget.util.UnitConverter;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class TripListAdapter extends BaseAdapter{

    private Context context;
    private ArrayList<BeanOBDTripViewThree> trips;

    /**
     * A single two-decimal formatter shared by the metric branch. The miles branch builds its own
     * one-decimal formatter on each bind.
     */
    private DecimalFormatMyUseNoDouHao formatter;
    private boolean nightMode = false;
    private ThemeStyler skinManager;

    public TripListAdapter(Context context) {
        this.context = context;
        this.formatter = new DecimalFormatMyUseNoDouHao("0.00");
        nightMode = AppSettings.isOptionDisabled(context);
        skinManager=ThemeStyler.getInstance();
    }

    public void setTrips(ArrayList<BeanOBDTripViewThree> trips) {
        this.trips = trips;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return trips.size();
    }

    @Override
    public Object getItem(int position) {
        return trips.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class TripListViewHolder{
        private TextView totalDistanceView;
        private TextView totalTimeView;
        private TextView startTimeView;
        private ImageView statusIcon;
        private ImageView flagIcon;
        private ImageView actionIcon;
        private RelativeLayout itemLayout;

        public TripListViewHolder(View root) {
            this.totalDistanceView=(TextView)root.findViewById(2131233908);
            this.totalTimeView=(TextView)root.findViewById(2131233909);
            this.startTimeView=(TextView)root.findViewById(2131233910);
            this.statusIcon=(ImageView)root.findViewById(2131231706);
            this.flagIcon=(ImageView)root.findViewById(2131231705);
            this.itemLayout=(RelativeLayout)root.findViewById(2131232205);
            this.actionIcon=(ImageView)root.findViewById(2131231921);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TripListViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2131362091, parent, false);
            viewHolder = new TripListViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TripListViewHolder) convertView.getTag();
        }

        // Starts at 0 so that a null or unparsable distance string shows as zero. The parse
        // exception is caught and the row is still drawn.
        float distance = 0f;
        try {
            distance = Float.parseFloat(trips.get(position).getTotaldistance());
        } catch (Exception e) {

        }
        // set distance mileage text
        if (AppSettings.getUnitName(context, 1).equals("km")) {
            // The value is treated as metres. Below 1000 it is shown as it is with an m suffix, so
            // 850 shows as 850. From 1000 up it is divided into kilometres, so 2500 shows as 2.5
            // with a km suffix.
            if (distance < 1000){
                viewHolder.totalDistanceView.setText(formatter.format(distance)+"m");
            }else {
                viewHolder.totalDistanceView.setText(formatter.format(distance/1000f)+"km");
            }
        } else {
            // For miles the value is converted from kilometres and printed with one decimal,
            // followed by the unit name. For example, 2500 prints as "1.6" plus the unit.
            DecimalFormat dfDistance = new DecimalFormatMyUseNoDouHao("0.0");
            distance = distance / 1000;// 公里
            AppSettings
                    .adjustReference(context, distance, AppSettings.getUnitName(context, 1));
            viewHolder.totalDistanceView.setText(dfDistance.format(UnitConverter.kmToMiles(distance))+ AppSettings.getUnitName(context, 1));
        }
        // Both texts are prefixed with resource strings. Only the start time puts a colon between
        // the label and the value.
        viewHolder.totalTimeView.setText(context.getResources().getString(2131559539)+trips.get(position).getTitalTime());
        viewHolder.startTimeView.setText(context.getResources().getString(2131559489)+":"+trips.get(position).getStartTime());

        // isTrue is compared as a string. "1" shows the flag. "2" and "3" show the status icon
        // with a day or night image. Any other value leaves both icons as the recycled row had
        // them.
        if (trips.get(position).getIsTrue().equals("1")) {
            viewHolder.flagIcon.setVisibility(View.VISIBLE);
            viewHolder.statusIcon.setVisibility(View.GONE);
        } else if (trips.get(position).getIsTrue().equals("2")) {
            viewHolder.flagIcon.setVisibility(View.GONE);
            viewHolder.statusIcon.setVisibility(View.VISIBLE);
            // The night flag maps to case 2 and its absence to case 1, so exactly one image is
            // set.
            switch (nightMode ? 2 : 1) {
                case 1:
                    viewHolder.statusIcon.setImageResource(2131167065);
                    break;
                case 2:
                    viewHolder.statusIcon.setImageResource(2131167066);
                    break;
            }
        } else if (trips.get(position).getIsTrue().equals("3")) {
            viewHolder.flagIcon.setVisibility(View.GONE);
            viewHolder.statusIcon.setVisibility(View.VISIBLE);
            switch (nightMode ? 2 : 1) {
                case 1:
                    viewHolder.statusIcon.setImageResource(2131167067);
                    break;
                case 2:
                    viewHolder.statusIcon.setImageResource(2131167068);
                    break;
            }
        }

        // Only the night path changes the action icon and the colours. Outside it, rows keep the
        // layout's defaults.
        if (nightMode){
            skinManager.applyBackgroundDrawable(viewHolder.itemLayout,context);
            skinManager.applyTextColorByMode(viewHolder.totalDistanceView,1);
            skinManager.applyTextColorByMode(viewHolder.totalTimeView,1);
            skinManager.applyTextColorByMode(viewHolder.startTimeView,1);
            viewHolder.actionIcon.setImageResource(2131166985);
        }

        return convertView;
    }
}
