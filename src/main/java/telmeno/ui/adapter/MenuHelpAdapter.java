/*
 * Binds ISBean menu entries to rows that show a title, a subtitle, an optional help button and one
 * of two icon groups. The menu type of the first item in the list chooses the group and the icon
 * set. Each row's own menu function ID then picks the icon within that set, except for type 9,
 * where the selection ID passed to setItemsWithSelection picks it. The help button appears only
 * when an entry names a help page, and tapping it opens WebActivity with a help URL from
 * HelpLinks. Both setters replace the list and refresh it, and setItems keeps the previous
 * selection ID.
 */
package telmeno.ui.adapter;

import telmeno.R;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import telmeno.dal.BeanSpecialVehicleCommon;
import telmeno.ui.WebActivity;
import telmeno.widget.util.HelpLinks;

import java.util.ArrayList;

public class MenuHelpAdapter extends BaseAdapter {

    private Context context;
    /**
     * Used only by menu type 9 to pick the icon. It keeps its value across setItems calls and is 0
     * until setItemsWithSelection sets it.
     */
    private int selectedId = 0 ;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> items;

    public MenuHelpAdapter(Context context){
        this.context = context ;
    }

    public void setItems(ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> items){
        this.items = items ;
        notifyDataSetChanged();

    }

    public void setItemsWithSelection(ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> items, int selectedId){
        this.items = items ;
        this.selectedId = selectedId ;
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
    public View getView(int position, View convertView, ViewGroup parent) {

        MenuHelpViewHolder holder ;
        if (convertView == null){
            convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_menu_help_item, parent,false);
            holder = new MenuHelpViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (MenuHelpViewHolder) convertView.getTag();
        }

        // The title and the subtitle both show the entry label.
        holder.titleView.setText(items.get(position).getLB() + "");
        holder.subtitle.setText(items.get(position).getLB() + "");

        // An empty help name hides the button. GONE releases the button's space rather than
        // leaving a blank gap.
        if (items.get(position).getMenuHelpName().length() > 0){
            holder.helpButton.setVisibility(View.VISIBLE);
        }else {
            holder.helpButton.setVisibility(View.GONE);
        }

        // Both groups and the type icon are reset before the switch because rows are recycled.
        // Each case then reveals only what it uses, so nothing left over from another row shows.
        holder.groupA.setVisibility(View.GONE);
        holder.groupB.setVisibility(View.GONE);
        holder.typeIcon.setVisibility(View.VISIBLE);

        // The menu type of the first entry decides the icon set for the whole list
        switch (items.get(0).getMenuTypeId()){
            // Types 1, 2, 4 and 8 show group A and set statusIcon from the row's function ID; for
            // example, type 1 with function ID 8 shows nav_jylc_off. A function ID with no case
            // leaves statusIcon with whatever image it already had.
            case 1:
                holder.groupA.setVisibility(View.VISIBLE);

                switch (items.get(position).getMenuFunId()){
                    case 7:
                        holder.statusIcon.setImageResource(R.drawable.nav_sjjs_off);
                        break;

                    case 8:
                        holder.statusIcon.setImageResource(R.drawable.nav_jylc_off);
                        break;

                    case 9:
                        holder.statusIcon.setImageResource(R.drawable.nav_zdcs_off);
                        break;

                    case 10:
                        holder.statusIcon.setImageResource(R.drawable.nav_klzy_off);
                        break;
                }
                break;
            case 2 :
                holder.groupA.setVisibility(View.VISIBLE);

                switch (items.get(position).getMenuFunId()){
                    case 1:
                        holder.statusIcon.setImageResource(R.drawable.nav_dctz_off);
                        break;
                    case 2:
                        holder.statusIcon.setImageResource(R.drawable.nav_dclc_off);
                        break;
                }
                break;
            case 4 :
                holder.groupA.setVisibility(View.VISIBLE);

                switch (items.get(position).getMenuFunId()){
                    case 1:
                        holder.statusIcon.setImageResource(R.drawable.nav_dflc_off);
                        break;
                    case 2:
                        holder.statusIcon.setImageResource(R.drawable.nav_kljt_off);
                        break;
                    case 3:
                        holder.statusIcon.setImageResource(R.drawable.nav_kqfl_off);
                        break;
                    case 4:
                        holder.statusIcon.setImageResource(R.drawable.nav_rlxs_off);
                        break;
                }
                break;
            // Type 7 uses group B and sets typeIcon instead of statusIcon, for function IDs 1 to
            // 9.
            case 7 :

                holder.groupB.setVisibility(View.VISIBLE);

                switch (items.get(position).getMenuFunId()){
                    case 1:
                        holder.typeIcon.setImageResource(R.drawable.nav_flfl_off);
                        break;
                    case 2:
                        holder.typeIcon.setImageResource(R.drawable.nav_kjjt_off);
                        break;
                    case 3:
                        holder.typeIcon.setImageResource(R.drawable.nav_lofl_off);
                        break;
                    case 4:
                        holder.typeIcon.setImageResource(R.drawable.nav_jxlc_off);
                        break;
                    case 5:
                        holder.typeIcon.setImageResource(R.drawable.nav_rcxs_off);
                        break;
                    case 6:
                        holder.typeIcon.setImageResource(R.drawable.nav_qj_off);
                        break;
                    case 7:
                        holder.typeIcon.setImageResource(R.drawable.nav_cqxs_off);
                        break;
                    case 8:
                        holder.typeIcon.setImageResource(R.drawable.nav_lwfl_off);
                        break;
                    case 9:
                        holder.typeIcon.setImageResource(R.drawable.nav_wdfl_off);
                        break;
                }

                break;
            case 8:
                holder.groupA.setVisibility(View.VISIBLE);
                switch (items.get(position).getMenuFunId()){
                    case 1:
                        holder.statusIcon.setImageResource(R.drawable.pgfk2_icon1);
                        break;
                    case 2:
                        holder.statusIcon.setImageResource(R.drawable.pgfk2_icon6);
                        break;
                    case 3:
                        holder.statusIcon.setImageResource(R.drawable.pgfk2_icon4);
                        break;
                    case 4:
                        holder.statusIcon.setImageResource(R.drawable.pgfk2_icon9);
                        break;
                }
                break;

            // Type 9 ignores each row's own function ID. Every row gets the same icon, chosen by
            // selectedId from the same 7 to 10 set that type 1 applies per row; for example,
            // selectedId 8 gives every row nav_jylc_off.
            case 9:

                holder.groupB.setVisibility(View.VISIBLE);

                switch (selectedId){

                    case 7:
                        holder.typeIcon.setImageResource(R.drawable.nav_sjjs_off);
                        break;

                    case 8:
                        holder.typeIcon.setImageResource(R.drawable.nav_jylc_off);
                        break;
                    case 9:
                        holder.typeIcon.setImageResource(R.drawable.nav_zdcs_off);
                        break;
                    case 10:
                        holder.typeIcon.setImageResource(R.drawable.nav_klzy_off);
                        break;

                }
                break;

            // Type 10 shows one fixed help-topic icon on every row.
            case 10:
                holder.groupB.setVisibility(View.VISIBLE);
                holder.typeIcon.setImageResource(R.drawable.topic_help);
                break;

            // Any other type shows group B with the type icon hidden.
            default:
                holder.groupB.setVisibility(View.VISIBLE);
                holder.typeIcon.setVisibility(View.GONE);
                break;
        }

        // A new listener is set on each bind and replaces the one from the row's previous
        // position. It captures this call's position but reads items only when tapped, so the tap
        // uses whatever list is current at that moment.
        holder.helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(context, WebActivity.class);

                // The title text is looked up through a string resource referenced by its raw ID.
                intent.putExtra("Title", "" + context.getResources().getString(2131558885));

                // The URL is resolved at tap time from the entry's help name with index 0, through
                // HelpLinks.getLocalizedHelpPageByIndex.
                intent.putExtra("Url",HelpLinks.getLocalizedHelpPageByIndex(context, items.get(position).getMenuHelpName(), 0));

                intent.putExtra("statestate",1);

                context.startActivity(intent);

            }
        });
        return convertView;
    }

    /**
     * Looked up once per inflated row; groupA and groupB are the two containers toggled by menu
     * type.
     */
    class MenuHelpViewHolder{

        private TextView titleView, subtitle ;
        private View groupA, groupB ;
        private ImageView statusIcon, typeIcon ;
        private View helpButton ;

        public MenuHelpViewHolder(View v){

            titleView = (TextView) v.findViewById(R.id.text_dbname);
            statusIcon = (ImageView) v.findViewById(R.id.icon_type);
            groupA = v.findViewById(R.id.linear_connect_right);
            groupB = v.findViewById(R.id.linear_connect_right2);
            subtitle = (TextView) v.findViewById(R.id.text_help_update);
            typeIcon = (ImageView) v.findViewById(R.id.help_topic);
            helpButton = v.findViewById(R.id.icon_help);

        }
    }
}
