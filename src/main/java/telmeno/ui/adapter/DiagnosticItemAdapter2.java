/*
 * Binds SelectItem entries to rows showing a title, a second text and a category icon, with an
 * optional level-marker block. The item code picks the icon and the title colour. The mode set
 * through setMode decides whether the level block can appear, and setMode returns the adapter so
 * it can be chained after construction. Both setters trigger a redraw, and items must be set
 * before the list view asks for a count. Rows are recycled through a holder stored in the view
 * tag.
 */
package telmeno.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import telmeno.dal.SelectItem;

import java.util.ArrayList;

public class DiagnosticItemAdapter2 extends BaseAdapter{

    private Context context;
    private ArrayList<SelectItem> items;
    /**
     * With 0, the level block is hidden on every row. Any value other than 1 has the same effect.
     */
    private int mode=0;


    public DiagnosticItemAdapter2(Context context) {
        this.context = context;
    }

    /**
     * The redraw happens straight away, so the mode can be switched while the list is on screen.
     */
    public DiagnosticItemAdapter2 setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
        return this;
    }

    public void setItems(ArrayList<SelectItem> items) {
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

    class DiagnosticItemViewHolder{
        private TextView titleView;
        private TextView showView;
        private ImageView iconView;
        private View extraView;
        private ImageView levelIconView;

        public DiagnosticItemViewHolder(View root) {
            this.titleView = (TextView) root.findViewById(2131231560);
            this.showView = (TextView) root.findViewById(2131231561);
            this.iconView=(ImageView)root.findViewById(2131231558);
            this.extraView=root.findViewById(2131234274);
            this.levelIconView=(ImageView)root.findViewById(2131234208);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DiagnosticItemViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2131362086, parent, false);
            viewHolder = new DiagnosticItemViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DiagnosticItemViewHolder) convertView.getTag();
        }

        // Codes 1, 2 and 3 each set both the icon and the title colour. Any other code sets
        // neither. For example, a code 4 item bound into a recycled row that last showed code 1
        // keeps the code 1 icon and colour.
        switch (items.get(position).getItem()){
            case 1:
                viewHolder.iconView.setImageResource(2131165837);
                viewHolder.titleView.setTextColor(context.getResources().getColor(2131034188));
                break;
            case 2:
                viewHolder.iconView.setImageResource(2131165835);
                viewHolder.titleView.setTextColor(context.getResources().getColor(2131034177));
                break;
            case 3:
                viewHolder.iconView.setImageResource(2131165836);
                viewHolder.titleView.setTextColor(context.getResources().getColor(2131034281));
                break;
        }
        viewHolder.titleView.setText(items.get(position).getTitle());
        viewHolder.showView.setText(items.get(position).getShow());
        // level markers are only shown in mode 1
        if (mode == 1){
            // The block is made visible first, so each case below only has to hide it or set the
            // icon. This also undoes a GONE left behind by a recycled row.
            viewHolder.extraView.setVisibility(View.VISIBLE);
            switch (items.get(position).getLevel()){
                // Level 100, and any level outside 1 to 3, hides the marker block. For example,
                // level 0 falls through to default and is hidden.
                case 100:
                    viewHolder.extraView.setVisibility(View.GONE);
                    break;
                case 1:
                    viewHolder.levelIconView.setImageResource(2131167265);
                    break;
                case 2:
                    viewHolder.levelIconView.setImageResource(2131167266);
                    break;
                case 3:
                    viewHolder.levelIconView.setImageResource(2131167267);
                    break;
                default:
                    viewHolder.extraView.setVisibility(View.GONE);
                    break;
            }
        }else {
            // Outside mode 1 the block is hidden explicitly, so rows recycled from an earlier mode
            // 1 pass do not keep it.
            viewHolder.extraView.setVisibility(View.GONE);
        }

        return convertView;
    }
}
