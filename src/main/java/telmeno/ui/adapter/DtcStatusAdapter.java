/*
 * Shows a list of CommonBean.SinceDTCsData entries. Each row gives the entry's name and an icon
 * plus text chosen from its status code, and a second status block taken from the pendingDtcs list
 * at the same position. setDtcs must be called before rows are requested, because getCount and
 * getView read both lists. The nightMode flag, read once in the constructor from AppSettings,
 * picks between two icons for status 2. The mode field chooses the row background.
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

import com.telmeno.dal.CommonBean;

import java.util.ArrayList;

/**
 * 故障代码状态适配器
 */

public class DtcStatusAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CommonBean.SinceDTCsData> dtcs;
    /**
     * Read by position alongside dtcs: when this list is non-empty, row i's second status comes
     * from its entry i.
     */
    private ArrayList<CommonBean.SinceDTCsData> pendingDtcs;
    private boolean nightMode = false;
    /**
     * Row background mode. 0 alternates two colors by row parity, 1 uses a single color, and any
     * other value leaves the background that the layout or a recycled row already has.
     */
    private int mode = 0;

    /**
     * 初始化
     *
     * @param _context 上下文
     */
    public DtcStatusAdapter(Context _context) {
        this.context = _context;
        // Read only here and not again in getView, so every row drawn by this adapter uses the
        // same value.
        this.nightMode = AppSettings.isOptionDisabled(context);
        ThemeStyler.getInstance();
    }

    /**
     * 初始化
     *
     * @param _context 上下文
     * @param _mode    行背景模式
     */
    public DtcStatusAdapter(Context _context, int _mode) {
        this.context = _context;
        this.nightMode = AppSettings.isOptionDisabled(context);
        ThemeStyler.getInstance();
        this.mode = _mode;
    }


    /**
     * 设置数据
     *
     * @param dtcs        DTC数据
     * @param pendingDtcs 未决DTC数据
     */
    public void setDtcs(ArrayList<CommonBean.SinceDTCsData> dtcs,
                        ArrayList<CommonBean.SinceDTCsData> pendingDtcs) {
        // Stores both references without copying them; notifyDataSetChanged makes the list query
        // getCount again and redraw.
        this.dtcs = dtcs;
        this.pendingDtcs = pendingDtcs;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The row count follows dtcs alone; pendingDtcs adds no rows.
        return dtcs.size();
    }

    @Override
    public Object getItem(int position) {
        return dtcs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DtcStatusViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2131361961, parent, false);
            viewHolder = new DtcStatusViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DtcStatusViewHolder) convertView.getTag();
        }


        // The same name fills all three name views of the row.
        viewHolder.name.setText(dtcs.get(position).getName());
        viewHolder.secondName.setText(dtcs.get(position).getName());
        viewHolder.thirdName.setText(dtcs.get(position).getName());
        if (dtcs.size() != 0) {
            // Status codes map to three icon-and-text pairs: 1, 2, and any other value. Only
            // status 2 varies its icon with nightMode. For example, status 2 with nightMode true
            // takes the first of its two icons, while status 0 or 3 falls through to the last
            // branch.
            if (dtcs.get(position).getStatus() == 1) {
                viewHolder.icon.setImageResource(2131166903);
                viewHolder.status.setText(context.getResources().getString(2131559075));
            } else {
                if (dtcs.get(position).getStatus() == 2) {
                    if (nightMode) {
                        viewHolder.icon.setImageResource(2131166497);
                    } else {
                        viewHolder.icon.setImageResource(2131166496);
                    }

                    viewHolder.status.setText(context.getResources().getString(2131559077));
                } else {
                    viewHolder.icon.setImageResource(2131166499);
                    viewHolder.status.setText(context.getResources().getString(2131559076));
                }
            }
        } else {
            viewHolder.statusLayout.setVisibility(View.GONE);
        }

        // The pending block repeats the same status mapping on secondIcon and secondStatus, while
        // an empty pendingDtcs hides the whole block. Visibility is set in both branches because a
        // recycled row may have had the block hidden.
        if (pendingDtcs.size() != 0) {
            viewHolder.pendingStatusLayout.setVisibility(View.VISIBLE);
            if (pendingDtcs.get(position).getStatus() == 1) {
                viewHolder.secondIcon.setImageResource(2131166903);
                viewHolder.secondStatus.setText(context.getResources().getString(2131559075));
            } else {
                if (pendingDtcs.get(position).getStatus() == 2) {
                    if (nightMode) {
                        viewHolder.secondIcon.setImageResource(2131166497);
                    } else {
                        viewHolder.secondIcon.setImageResource(2131166496);
                    }
                    viewHolder.secondStatus.setText(context.getResources().getString(2131559077));
                } else {
                    viewHolder.secondIcon.setImageResource(2131166499);
                    viewHolder.secondStatus.setText(context.getResources().getString(2131559076));
                }
            }
        } else {
            viewHolder.pendingStatusLayout.setVisibility(View.GONE);
        }


        if (mode == 0) {
            // Even positions take one color and odd positions the other: rows 0 and 2 share a
            // color and row 1 differs, which gives striped rows.
            if (position % 2 == 0)
                viewHolder.row.setBackgroundColor(context.getResources().getColor(2131034201));
            else
                viewHolder.row.setBackgroundColor(context.getResources().getColor(2131034198));
        } else if (mode == 1) {
            viewHolder.row.setBackgroundColor(context.getResources().getColor(2131034198));
        }

        return convertView;
    }

    /**
     * 故障代码状态视图控件
     */
    class DtcStatusViewHolder {
        private TextView name;
        private TextView status;
        private TextView secondStatus;
        private ImageView icon;
        private ImageView secondIcon;
        private RelativeLayout statusLayout;
        private RelativeLayout pendingStatusLayout;
        private RelativeLayout row;
        private TextView secondName;
        private TextView thirdName;


        /**
         * Looks up each child view once per inflated row; after that, getView works only through
         * these cached references.
         */
        public DtcStatusViewHolder(View view) {
            name = (TextView) view.findViewById(2131231067);
            status = (TextView) view.findViewById(2131231069);
            secondStatus = (TextView) view.findViewById(2131231068);

            icon = (ImageView) view.findViewById(2131231064);
            secondIcon = (ImageView) view.findViewById(2131231063);

            pendingStatusLayout = (RelativeLayout) view.findViewById(2131231066);
            statusLayout = (RelativeLayout) view.findViewById(2131231065);
            row = (RelativeLayout) view.findViewById(2131232205);
            secondName = (TextView) view.findViewById(2131233966);
            thirdName = (TextView) view.findViewById(2131233895);

        }
    }
}
