/*
 * Renders menu rows in one of three layouts picked per item by getMenuTypeId: a plain title, a
 * title with a state icon and count, or a label with value, save icon and an optional link button.
 * The link button opens WebActivity with a search URL built from the row's title and value.
 * Separately, mode and the [rangeStart, rangeEnd) range decide whether the three corner icons
 * appear on each row. setRange and setLinkMode only store values, so they must be called before
 * setItems or setMode, which trigger the redraw that applies them.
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

import telmeno.dal.SelectItem;
import telmeno.ui.WebActivity;
import telmeno.widget.util.HelpLinks;

import java.util.ArrayList;

public class MenuItemAdapter extends BaseAdapter {
    private ArrayList<SelectItem> items;
    private Context context = null;
    //模式，为1时范围外的行显示角点
    private int mode;

    //不显示角点的范围 [rangeStart, rangeEnd)
    private int rangeStart;
    /**
     * Both range bounds default to 0, giving an empty range, so in mode 1 every row shows corner
     * icons until setRange is called.
     */
    private int rangeEnd;

    //是否显示外链按钮，默认不显示
    private int linkMode = 0;

    /**
     * mode is fixed here and can be changed later through setMode, which also redraws the list.
     */
    public MenuItemAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setItems(ArrayList<SelectItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Stores the half-open range without refreshing, so rows already drawn keep their corners
     * until the next getView.
     */
    public void setRange(int start, int end) {
        rangeStart = start;
        rangeEnd = end;
    }

    /**
     * Returns this so it can be chained on the constructor. Any value other than 0 enables the
     * link button on type 3 rows.
     */
    public MenuItemAdapter setLinkMode(int mode) {
        this.linkMode = mode;
        return this;
    }

    public void setMode(int mode) {
        this.mode = mode;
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

    /**
     * Switches the three row blocks so that only the block matching the item's type is visible,
     * then applies the corner-icon rule. If the type is not 1, 2 or 3, no block's visibility is
     * touched, and a recycled view keeps the previous row's layout.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuItemHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2131361936, parent, false);
            holder = new MenuItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MenuItemHolder) convertView.getTag();
        }

        //决定Menu Item的样式
        //规定为1, 2, 3
        switch (items.get(position).getMenuTypeId()) {
            case 1:
                holder.rowTypeOne.setVisibility(View.VISIBLE);
                holder.rowTypeTwo.setVisibility(View.GONE);
                holder.rowTypeThree.setVisibility(View.GONE);
                holder.titleText.setText(items.get(position).getTitle());
                break;
            case 2:
                holder.rowTypeOne.setVisibility(View.GONE);
                holder.rowTypeTwo.setVisibility(View.VISIBLE);
                holder.rowTypeThree.setVisibility(View.GONE);

                // Only a positive saveId shows the count. Example: saveId 3 gives "3" followed by
                // a suffix string resource. Zero or a negative value clears the count and shows
                // the other state icon.
                if (items.get(position).getSaveId() > 0) {
                    holder.stateIcon.setImageResource(2131167270);
                    holder.countText.setText("" + items.get(position).getSaveId() + context.getResources().getString(2131558819));
                } else {
                    holder.stateIcon.setImageResource(2131167278);
                    holder.countText.setText("");
                }
                holder.subtitleText.setText(items.get(position).getTitle());

                break;
            case 3:
                holder.rowTypeOne.setVisibility(View.GONE);
                holder.rowTypeTwo.setVisibility(View.GONE);
                holder.rowTypeThree.setVisibility(View.VISIBLE);

                holder.labelText.setText(items.get(position).getTitle());
                holder.showText.setText(items.get(position).getShow());
                // saveId 1, 2 and 3 pick their own icons. Any other value falls back to the icon
                // used for 1.
                switch (items.get(position).getSaveId()) {
                    case 1:
                        holder.saveIcon.setImageResource(2131167265);
                        break;
                    case 2:
                        holder.saveIcon.setImageResource(2131167266);
                        break;
                    case 3:
                        holder.saveIcon.setImageResource(2131167267);
                        break;
                    default:
                        holder.saveIcon.setImageResource(2131167265);
                        break;
                }
                if (linkMode == 0) {
                    holder.linkText.setVisibility(View.GONE);
                } else {
                    holder.linkText.setVisibility(View.VISIBLE);
                    // A new listener is attached on every bind, replacing the one left on a
                    // recycled view, so a click always reads the item at this row's position.
                    holder.linkText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, WebActivity.class);
                            intent.putExtra("Title",context.getResources().getString(2131559400));
                            intent.putExtra("statestate",3);
                            // Builds the default query from the search URL base, the title, a
                            // fixed brand text and the show text, each joined by spaces.
                            String urlbase=HelpLinks.getSearchUrl(context)+items.get(position).getTitle()+"   大众/奥迪"+"   "+items.get(position).getShow();
                            // When the show text contains the fixed not-found phrase, it is left
                            // out of the query. '#' is then replaced with %23 so the browser does
                            // not treat the rest as a URL fragment. Example: show "A#1" ends the
                            // URL with "A%231".
                            intent.putExtra("Url",(items.get(position).getShow().contains("故障码无法在数据库中找到")?HelpLinks.getSearchUrl(context)+items.get(position).getTitle()+"   大众/奥迪":urlbase).replaceAll("#", "%23"));
                            context.startActivity(intent);
                        }
                    });
                }
                break;
        }

        //决定Menu 行 时候有点位
        if (mode == 1) {
            // Example: with rangeStart 2 and rangeEnd 5, rows 2, 3 and 4 hide their corners and
            // all other rows show them.
            if (position >= rangeStart && position < rangeEnd) {
                holder.leftIcon.setVisibility(View.GONE);
                holder.centerIcon.setVisibility(View.GONE);
                holder.rightIcon.setVisibility(View.GONE);
            } else {
                holder.leftIcon.setVisibility(View.VISIBLE);
                holder.centerIcon.setVisibility(View.VISIBLE);
                holder.rightIcon.setVisibility(View.VISIBLE);
            }
        } else {
            // Any mode other than 1 hides the corners on every row.
            holder.leftIcon.setVisibility(View.GONE);
            holder.centerIcon.setVisibility(View.GONE);
            holder.rightIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds the views of all three row layouts at once, because a recycled row can be re-bound to
     * a different menu type.
     */
    class MenuItemHolder {
        //行内容
        private View rowTypeOne;
        private View rowTypeTwo;
        private View rowTypeThree;

        //行内容控件
        private TextView titleText;

        private ImageView stateIcon;
        private TextView subtitleText;
        private TextView countText;

        private TextView labelText;
        private TextView showText;
        private ImageView saveIcon;
        private TextView linkText;

        //左中右角点
        private ImageView leftIcon;
        private ImageView centerIcon;
        private ImageView rightIcon;

        public MenuItemHolder(View view) {
            //行内容
            rowTypeOne = view.findViewById(R.id.rowTypeOne);
            rowTypeTwo = view.findViewById(R.id.rowTypeTwo);
            rowTypeThree = view.findViewById(R.id.rowTypeThree);
            //行内容控件
            titleText = (TextView) view.findViewById(R.id.tvTitle);
            stateIcon = (ImageView) view.findViewById(R.id.ivState);
            subtitleText = (TextView) view.findViewById(R.id.tvSubTitle);
            countText = (TextView) view.findViewById(R.id.tvValue);
            labelText = (TextView) view.findViewById(R.id.tvFaultCount);
            linkText = (TextView) view.findViewById(R.id.tvLink);
            showText = (TextView) view.findViewById(R.id.tvMenuMileage);
            saveIcon = (ImageView) view.findViewById(R.id.ivSaveId);
            // The result is not kept, so the expandIcons view is never changed by this adapter.
            view.findViewById(R.id.expandIcons);
            //左中右角点
            leftIcon = (ImageView) view.findViewById(R.id.leftIcon);
            centerIcon = (ImageView) view.findViewById(R.id.centerIcon);
            rightIcon = (ImageView) view.findViewById(R.id.rightIcon);
        }
    }

}
