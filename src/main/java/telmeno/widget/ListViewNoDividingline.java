/*
 * Renders each item of a BaseAdapter as a child of a vertical layout, with a divider of zero
 * height, so items sit directly against each other. setAdapter clears and rebuilds; populateItems
 * appends only positions not yet shown. Each item is wrapped with its zero-height divider and a
 * click handler that reports the wrapper, position and adapter item to the listener.
 */
package telmeno.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ListViewNoDividingline extends LinearLayout {

    private BaseAdapter adapter;
    private NoDividingItemClickListener itemClickListener;
    private View footerView;
    boolean hasFooter = false;

    public ListViewNoDividingline(Context context) {
        super(context);
        init(null);
    }

    public ListViewNoDividingline(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }




    public void init(AttributeSet attrs) {
        setOrientation(VERTICAL);
    }




   public void populateItems() {
        int cur = getChildCount();
        // The footer, when present, is a child but not an item, so it is removed from the count of
        // existing items.
        if (hasFooter) cur--;
        LayoutParams itemLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT );
        for (int i = cur; i < adapter.getCount(); i++) {
            final LinearLayout itemLayout = new LinearLayout(getContext());
            itemLayout.setLayoutParams(itemLayoutParams);
            itemLayout.setOrientation(VERTICAL);
            // Each position gets a newly created view since no old view is offered for reuse.
            View view = adapter.getView(i, null, null);
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) itemClickListener.onItemClick(ListViewNoDividingline.this, itemLayout, position, adapter.getItem(position));
                }
            });

            ImageView imgView = new ImageView(getContext());

            imgView.setBackgroundColor(getResources().getColor(2131034183));
            // Height 0 keeps the divider child in the layout but takes up no space, so its colour
            // never shows.
            imgView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
            itemLayout.addView(view);
            itemLayout.addView(imgView);
            // Inserting at position i keeps items ahead of a footer added by setAdapter.
            addView(itemLayout, i);
        }
    }


    public BaseAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseAdapter bAdapter) {
        this.adapter = bAdapter;
        removeAllViews();
        if (hasFooter) addView(footerView);
        // Runs after the footer is re-added, so populateItems starts counting from zero items.
        populateItems();
    }

    public void setFooterViewListener(OnClickListener listener) {
        if (footerView != null) footerView.setOnClickListener(listener);
    }

    public void setOnItemClickListener(NoDividingItemClickListener listener) {
        this.itemClickListener = listener;
    }


    public interface NoDividingItemClickListener {

        void onItemClick(ViewGroup parent, View view, int position, Object object);

    }

}
