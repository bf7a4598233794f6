/*
 * Backs an Android list of Device objects, showing each row as the device's name and device id,
 * with a selected or unselected look. The caller hands in the list through setDevices before the
 * list view asks for rows, because getCount reads devices directly. selectPosition then marks one
 * entry selected and clears the rest. Both methods call notifyDataSetChanged so the view redraws,
 * and getView reuses recycled row views through a holder stored in each view's tag.
 */
package telmeno.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import telmeno.dal.Device;

import java.util.ArrayList;

public class DeviceListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Device> devices;

    public DeviceListAdapter(Context _context) {
        this.context = _context;

    }

    /**
     * Keeps a reference to the caller's list, so later edits to its entries show on the next
     * redraw.
     */
    public void setDevices(ArrayList<Device> devices) {
        this.devices = devices;
        this.notifyDataSetChanged();
    }

    /**
     * 选择设备
     *
     * @param position 位置
     */
    public void selectPosition(int position) {
        // Visits every device so that at most one ends up selected. For position 2 in a list of
        // four, entries 0, 1 and 3 get false and entry 2 gets true; a position outside 0..size-1
        // leaves none selected.
        for (int i = 0; i < devices.size(); i++) {
            int pos = position;
            if (i == pos) {
                devices.get(i).setIsSelect(true);

            } else {
                devices.get(i).setIsSelect(false);
            }

        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index serves as the id, so an id follows the position and not the device.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceListViewHolder viewHolder = null;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder stored as the tag. A recycled row gives its holder back through getTag, which
        // saves repeated findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2131362073, parent, false);
            viewHolder = new DeviceListViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DeviceListViewHolder) convertView.getTag();
        }
        viewHolder.label.setText(devices.get(position).getName() + " " + devices.get(position).getDeviceId());
        // Both branches set the color and the check visibility, since a recycled row may still
        // show the previous item's state.
        if (devices.get(position).getIsSelect()) {
            viewHolder.label.setTextColor(context.getResources().getColor(2131034177));
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.label.setTextColor(context.getResources().getColor(2131034182));
            viewHolder.checkIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * 设备列表视图控件
     */
    class DeviceListViewHolder {
        private ImageView checkIcon;
        private TextView label;

        public DeviceListViewHolder(View view) {
            checkIcon = (ImageView) view.findViewById(2131231310);
            label = (TextView) view.findViewById(2131231326);
        }
    }
}
