/*
 * Shows all items of a BaseAdapter as a plain vertical stack of children. setAdapter clears the
 * layout, re-adds a footer if the flag is set and calls populateItems, which wraps each adapter
 * view with a 2-pixel divider below it. A click on an item view is passed to the listener together
 * with the wrapper, its position and the adapter item. Unlike a ListView, nothing is recycled or
 * scrolled.
 */
package telmeno.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ListViewLinearLayout extends LinearLayout {

    private BaseAdapter adapter;
    private LinearItemClickListener itemClickListener;
    private View footerView;
    boolean hasFooter = false;

    public ListViewLinearLayout(Context context) {
        super(context);
        init(null);
    }

    public ListViewLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }




    public void init(AttributeSet attrs) {
        setOrientation(VERTICAL);
    }




   /**
    * Starts at the number of items already present (children minus a footer), so repeated calls
    * only append new adapter positions; with 2 shown and a count of 4, positions 2 and 3 are
    * added. Throws if no adapter is set.
    */
   public void populateItems() {
        int cur = getChildCount();
        if (hasFooter) cur--;
        LayoutParams itemLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT );
        for (int i = cur; i < adapter.getCount(); i++) {
            final LinearLayout itemLayout = new LinearLayout(getContext());
            itemLayout.setLayoutParams(itemLayoutParams);
            itemLayout.setOrientation(VERTICAL);
            View view = adapter.getView(i, null, null);
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured per item, so each listener reports its own index even
                    // after more items are appended.
                    if (itemClickListener != null) itemClickListener.onItemClick(ListViewLinearLayout.this, itemLayout, position, adapter.getItem(position));
                }
            });

            ImageView imgView = new ImageView(getContext());

            // The divider colour comes from a resource, and the height is fixed at 2 pixels
            // regardless of density.
            imgView.setBackgroundColor(getResources().getColor(2131034216));
            imgView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 2));
            itemLayout.addView(view);
            itemLayout.addView(imgView);
            // Index i places the item before the footer, which was added first.
            addView(itemLayout, i);
        }
    }


    public BaseAdapter getAdapter() {
        return adapter;
    }

    /**
     * Rebuilds from scratch: all old children, including item wrappers, are removed before
     * repopulating.
     */
    public void setAdapter(BaseAdapter bAdapter) {
        this.adapter = bAdapter;
        removeAllViews();
        if (hasFooter) addView(footerView);
        populateItems();
    }

    public void setFooterViewListener(OnClickListener listener) {
        if (footerView != null) footerView.setOnClickListener(listener);
    }

    public void setOnItemClickListener(LinearItemClickListener listener) {
        this.itemClickListener = listener;
    }


    public interface LinearItemClickListener {

        void onItemClick(ViewGroup parent, View view, int position, Object object);

    }

}
