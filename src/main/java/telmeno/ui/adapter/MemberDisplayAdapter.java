/*
 * Binds member items into row_member rows: name, formatted date, price in whole coins, an icon
 * loaded with Glide and an owned badge shown only for items not yet owned. A settings flag is read
 * once in the constructor; while it is set, each bind also restyles the row through the shared
 * ThemeStyler instance. setItems must run before the list asks for a count or a view.
 */
package telmeno.ui.adapter;

import telmeno.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import telmeno.logic.AppSettings;
import telmeno.logic.ThemeStyler;
import telmeno.dal.BeanMemberDisplay;
import telmeno.widget.util.TimeFormatUtil;

import java.util.ArrayList;

public class MemberDisplayAdapter extends BaseAdapter {

    private ArrayList<BeanMemberDisplay.DataBean> items;
    private Context context;
    private boolean memberStyle = false;
    private ThemeStyler displayHelper;



    public MemberDisplayAdapter(Context context) {
        this.context = context;
        // Read only here, so a later change to the setting does not reach this adapter; a new
        // adapter is needed to pick it up.
        memberStyle = AppSettings.isOptionDisabled(context);
        displayHelper = ThemeStyler.getInstance();
    }

    public void setItems(ArrayList<BeanMemberDisplay.DataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MemberHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_member, parent, false);
            holder = new MemberHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row keeps the holder tagged when it was first inflated.
            holder = (MemberHolder) convertView.getTag();
        }
        holder.nameText.setText(items.get(position).getName());
        holder.dateText.setText("" + TimeFormatUtil.formatDate(items.get(position).getDate()));
        // The (int) cast drops any fractional part, e.g. a price of 12.9 shows as 12 followed by a
        // space and the coins string.
        holder.priceText.setText((int)items.get(position).getPrice() + " "+context.getResources().getString(R.string.coins));
        // The item's image path is appended to a fixed server base URL; Glide loads it
        // asynchronously into the reused icon view.
        Glide.with(context).load("http://www.vendor.example:8080" + items.get(position).getImageUrl()).into(holder.iconView);
        // Both branches set the badge, so a recycled row never keeps the previous item's owned
        // state.
        if (items.get(position).isOwned()) {
            holder.ownedBadge.setVisibility(View.GONE);
        } else {
            holder.ownedBadge.setVisibility(View.VISIBLE);
        }

        // Runs on every bind while the flag is set: the actions layout gets the primary
        // background, the three text fields colour mode 1, the badge mode 0, and the member icon
        // its themed image.
        if (memberStyle) {
            displayHelper.applyBackgroundPrimary(holder.actionsLayout);
            displayHelper.applyTextColorByMode(holder.nameText, 1);
            displayHelper.applyTextColorByMode(holder.dateText, 1);
            displayHelper.applyTextColorByMode(holder.priceText, 1);


            displayHelper.applyTextColorByMode(holder.ownedBadge,0);
            displayHelper.setImageIconC(holder.memberIcon);

        }
        return convertView;
    }


    /**
     * Caches the row's views found once when the row is inflated.
     */
    class MemberHolder {


        private ImageView iconView;
        private TextView nameText;
        private TextView dateText;
        private TextView priceText;
        private TextView ownedBadge;

        private LinearLayout actionsLayout;

        private ImageView memberIcon;



        public MemberHolder(View view) {

            iconView = view.findViewById(R.id.iconView);
            nameText = view.findViewById(R.id.nameText);
            dateText = view.findViewById(R.id.dateText);
            priceText = view.findViewById(R.id.priceText);
            ownedBadge = view.findViewById(R.id.ownedBadge);
            actionsLayout = view.findViewById(R.id.actionsLayout);

            memberIcon = view.findViewById(R.id.memberIcon);



        }
    }


}
