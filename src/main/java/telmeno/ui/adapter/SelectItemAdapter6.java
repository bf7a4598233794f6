/*
 * List adapter that renders SelectItem rows with a text line and three icons whose visibility and
 * images follow each item's value string. The caller hands in the list through setItems, which
 * also refreshes the view. getView recycles row views through a holder kept in the view's tag, so
 * the id lookups happen once per inflated row.
 */
package telmeno.ui.adapter;

import telmeno.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import telmeno.dal.SelectItem;

import java.util.ArrayList;

public class SelectItemAdapter6 extends BaseAdapter {

    private Context context;
    /**
     * Null until setItems runs, so the adapter must not be attached to a list before that, because
     * getCount reads it directly.
     */
    private ArrayList<SelectItem> items;

    public SelectItemAdapter6(Context context) {
        this.context = context;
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
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids stay stable only while the list is not reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ItemViewHolder viewHolder;
        // A null view means nothing can be recycled: inflate a row and cache its holder in the
        // tag. Otherwise the tag already holds the holder created for that view.
        if(view==null){
            view = LayoutInflater.from(context).inflate(R.layout.fixedreposrtenglishidem, viewGroup, false);
            viewHolder = new ItemViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ItemViewHolder) view.getTag();
        }

        viewHolder.contentView.setText(items.get(i).getContent());
        // "1": normal display, "2" and "3": edit mode, unselected or selected
        switch (items.get(i).getValue()) {
            case "1":
                viewHolder.iconOne.setVisibility(View.VISIBLE);
                viewHolder.iconTwo.setVisibility(View.GONE);
                viewHolder.iconThree.setImageResource(R.mipmap.selectitem_select_circle);
                break;

            case "2":
                viewHolder.iconOne.setVisibility(View.GONE);
                viewHolder.iconTwo.setVisibility(View.VISIBLE);
                viewHolder.iconTwo.setImageResource(R.mipmap.select_single);
                viewHolder.iconThree.setImageResource(R.mipmap.select_choose);
                break;
            case "3":
                viewHolder.iconOne.setVisibility(View.GONE);
                viewHolder.iconTwo.setVisibility(View.VISIBLE);
                viewHolder.iconTwo.setImageResource(R.mipmap.select_multiple);
                viewHolder.iconThree.setImageResource(R.mipmap.select_choose_multiple);
                break;
        }
        return view;
    }


    class ItemViewHolder{
        private ImageView iconOne;
        private ImageView iconTwo;
        private ImageView iconThree;
        private TextView contentView;

        public ItemViewHolder(View view) {
            contentView = (TextView) view.findViewById(R.id.content);
            iconOne = (ImageView) view.findViewById(R.id.icon_one);
            iconTwo = (ImageView) view.findViewById(R.id.icon_two);
            iconThree = (ImageView) view.findViewById(R.id.icon_three);
        }
    }
}
