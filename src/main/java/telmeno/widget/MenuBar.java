/*
 * Builds a one-row menu bar from XML attributes and tracks which item is selected. readAttributes
 * splits the "##"-separated title and icon-name strings, resolves each icon name to a drawable id
 * through reflection on R.drawable, and works out the item count; buildItems then adds one cell
 * per item holding an icon and/or title, plus an optional bottom divider. Every cell carries its
 * index as a tag, so a click goes to onClick, which restyles all cells through setSelectedIndex
 * and then notifies the listener. onLayout re-applies the selection on each layout pass, which is
 * how the initial selection from the attributes first appears.
 */
package telmeno.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.pelleto.dato.R;

import java.lang.reflect.Field;

public class MenuBar extends TableLayout implements android.view.View.OnClickListener {
    /**
     * Parallel to iconNames; an entry whose name has no matching drawable field stays 0.
     */
    private int[] iconResIds;
    private int[] selectedIconResIds;
    private String[] titles;
    private String[] iconNames;
    private String[] selectedIconNames;
    /**
     * Starts from the attributes; a negative value makes onLayout skip restyling.
     */
    private int selectedIndex;
    private MenuItemSelectedListener listener;
    private float density;
    private float iconWidth;
    private float iconHeight;
    private float itemPaddingLeft;
    private float itemPaddingRight;
    private float itemBottomMargin;
    private float dividerHeight;
    private float dividerLeftMargin;
    private float dividerRightMargin;
    private int selectedColor;
    private int normalColor;
    private float textSize;
    private int iconPosition;
    private int orientation;
    /**
     * Number of cells built, derived in readAttributes from the title and icon counts.
     */
    private int itemCount;
    private boolean showDivider;


    /**
     * The defaults set here are overwritten by readAttributes, which must run before buildItems
     * because the build reads the counts, sizes and colours.
     */
    public MenuBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        iconPosition = 0;

        orientation = LinearLayout.VERTICAL;
        showDivider = false;
        dividerHeight = 1;


        readAttributes(context, attrs);
        buildItems(context);
    }

    private void buildItems(Context context) {
        // Row params; the cell params below carry weight 1 so the cells share the row width
        // equally.
        LayoutParams layoutparams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        android.widget.TableRow.LayoutParams rowLayoutParams = new android.widget.TableRow.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        rowLayoutParams.leftMargin = (int)itemPaddingLeft;

        rowLayoutParams.rightMargin = (int)itemPaddingRight;

        rowLayoutParams.topMargin = 0;
        rowLayoutParams.bottomMargin = 0;
        rowLayoutParams.weight = 1F;


        TableRow row = new TableRow(context);
        row.setLayoutParams(layoutparams);
        row.setGravity(Gravity.CENTER_VERTICAL);


        // One params object is shared by every icon, and its bottom margin is mutated per cell;
        // since each branch sets the same value for all cells, the icons end up alike.
        android.widget.TableRow.LayoutParams leftLayoutParams = new android.widget.TableRow.LayoutParams((int)iconWidth, (int)iconHeight);


        android.widget.TableRow.LayoutParams rightLayoutParams = new android.widget.TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        android.widget.RelativeLayout.LayoutParams relativeLayoutParams = new android.widget.RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        relativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        // Height is rounded, so the default of one density-independent pixel gives 2 pixels at
        // density 2.
        android.widget.RelativeLayout.LayoutParams dividerLayoutParams = new android.widget.RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, Math.round(dividerHeight));
        dividerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dividerLayoutParams.leftMargin = Math.round(dividerLeftMargin);
        dividerLayoutParams.rightMargin = Math.round(dividerRightMargin);

        for (int i = 0; i < itemCount; i++) {
            RelativeLayout itemLayout = new RelativeLayout(context);
            itemLayout.setLayoutParams(rowLayoutParams);

            itemLayout.setGravity(Gravity.CENTER);
            // The index tag is what onClick and setSelectedIndex read to identify the cell.
            itemLayout.setTag(i);
            itemLayout.setOnClickListener(this);

            LinearLayout layout = new LinearLayout(context);
            if (orientation == LinearLayout.VERTICAL) {
                layout.setOrientation(LinearLayout.VERTICAL);
            } else {
                layout.setOrientation(LinearLayout.HORIZONTAL);
            }

            layout.setLayoutParams(relativeLayoutParams);
            layout.setGravity(Gravity.CENTER);
            layout.setTag(i);
            // The inner layout also gets the tag and listener, so a tap on either the cell or its
            // content reports the same index.
            layout.setOnClickListener(this);

            // iconPosition 0 puts the icon before the title; any other value puts the title first.
            if (iconPosition == 0) {
                // An icon is added only if this cell has a name; the id may still be 0 if
                // reflection failed.
                if ((iconResIds.length > 0) && (iconNames.length > i)) {
                    ImageView icon = new ImageView(context);
                    leftLayoutParams.bottomMargin = (int)itemBottomMargin;
                    icon.setLayoutParams(leftLayoutParams);

                    Integer intValue = (Integer)iconResIds[i];
                    icon.setImageResource(intValue.intValue());

                    // setSelectedIndex finds the icon and title by view type, not by these
                    // tags.
                    icon.setTag(0);

                    layout.addView(icon);
                }

                if ((titles.length > 0) && (titles.length > i)) {
                    TextView txt = new TextView(context);
                    rightLayoutParams.bottomMargin = 0;
                    txt.setLayoutParams(rightLayoutParams);

                    String string = titles[i];
                    txt.setText(string);

                    txt.setTag(1);

                    txt.setTextColor(normalColor);

                    txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    txt.setGravity(Gravity.CENTER);

                    layout.addView(txt);
                }

            } else {
                if ((titles.length > 0) && (titles.length > i)) {
                    TextView txt = new TextView(context);
                    rightLayoutParams.bottomMargin = (int)itemBottomMargin;
                    txt.setLayoutParams(rightLayoutParams);

                    String string = titles[i];
                    txt.setText(string);
                    txt.setTextColor(normalColor);

                    txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);


                    txt.setTag(1);
                    txt.setGravity(Gravity.CENTER);
                    layout.addView(txt);
                }

                if ((iconResIds.length > 0) && (iconNames.length > i)) {
                    ImageView icon = new ImageView(context);
                    leftLayoutParams.bottomMargin = 0;
                    icon.setLayoutParams(leftLayoutParams);

                    Integer intValue = (Integer)iconResIds[i];
                    icon.setImageResource(intValue.intValue());

                    icon.setTag(0);


                    layout.addView(icon);
                }
            }

            itemLayout.addView(layout);

            if (showDivider) {
                View divider = new View(context);
                divider.setLayoutParams(dividerLayoutParams);
                // Starts in the normal colour; setSelectedIndex later turns unselected dividers
                // transparent and the selected one to the selected colour.
                divider.setBackgroundColor(normalColor);

                itemLayout.addView(divider);
            }

            row.addView(itemLayout);

        }

        // Only one row is ever added, so setSelectedIndex's outer loop runs once.
        addView(row);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        final Resources resources = context.getResources();
        density = resources.getDisplayMetrics().density;

        // Attributes are read by fixed index into the ALAttrs styleable array, so those indices
        // must match its declared order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ALAttrs);

        selectedIndex = typedArray.getInt(17, 0);

        String titlestring = typedArray.getString(25);
        String iconNamesstring = typedArray.getString(10);

        String selectedIconNamesString = typedArray.getString(16);

        orientation = typedArray.getInt(11, LinearLayout.VERTICAL);

        showDivider = typedArray.getBoolean(12, false);
        dividerHeight = typedArray.getDimension(29, 1 * density);
        dividerLeftMargin = typedArray.getDimension(27, 0);
        dividerRightMargin = typedArray.getDimension(28 , 0);

        if (titlestring != null) {
            // A title string "Home##Me" yields two titles; a string without the separator yields
            // one.
            titles = titlestring.split("##");
        } else {
            titles = new String[0];
        }

        if (iconNamesstring != null) {
            iconNames = iconNamesstring.split("##");
        } else {
            iconNames = new String[0];
        }

        if (selectedIconNamesString != null) {
            selectedIconNames = selectedIconNamesString.split("##");
        }
        else {
            selectedIconNames = new String[0];
        }



        int arrayLength = 0;

        int titleLength = titles.length;
        int iconlength = iconNames.length;

        // With both titles and icons present, only complete pairs are shown
        if ((titleLength > 0) && (iconlength > 0)) {
            if (titleLength >= iconlength) {
                arrayLength = iconlength;

            } else {
                arrayLength = titleLength;
            }
        }

        else if (titleLength > iconlength) {
            arrayLength = titleLength;
        } else {
            arrayLength = iconlength;
        }

        itemCount = arrayLength;

        iconResIds = new int[iconNames.length];
        for (int i = 0; i < iconNames.length; i++) {
            try {
                // Looks up a static field of R.drawable by name; a missing name throws, the stack
                // trace is printed and the entry keeps 0.
                Field f = R.drawable.class.getDeclaredField(iconNames[i]);
                int resourceId = f.getInt(null);
                iconResIds[i] = resourceId ;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Selected icons are resolved the same way and may be fewer than the items;
        // setSelectedIndex falls back to the normal icon then.
        selectedIconResIds = new int[selectedIconNames.length];

        for (int i = 0; i < selectedIconNames.length; i++) {
            try {
                Field f = R.drawable.class.getDeclaredField(selectedIconNames[i]);
                int resourceId = f.getInt(null);
                selectedIconResIds[i] = resourceId ;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Dimension defaults are scaled by display density; at density 2 the icon defaults to 70
        // by 70 pixels and text to 20 pixels.
        itemPaddingLeft = typedArray.getDimension(4, 1 * density);
        itemPaddingRight = typedArray.getDimension(5, 1 * density);
        itemBottomMargin = typedArray.getDimension(3, 1 * density);

        typedArray.getResourceId(20, -1);

        typedArray.getColor(21, Color.TRANSPARENT);
        selectedColor = typedArray.getColor(18, Color.WHITE);
        normalColor = typedArray.getColor(23, Color.GRAY);

        typedArray.getColor(7, Color.TRANSPARENT);

        typedArray.getColor(15, Color.TRANSPARENT);



        textSize = typedArray.getDimension(24, 10 * density);
        iconPosition = typedArray.getInt(26, 0);

        iconWidth = typedArray.getDimension(9, 35 * density);
        iconHeight = typedArray.getDimension(8, 35 * density);
        // Recycling after the last read returns the array; no attribute may be read after this.
        typedArray.recycle();
    }

    /**
     * Restyles every cell without notifying the listener: the cell whose tag equals the index gets
     * the selected icon, selected text colour and selected divider colour, and all others get the
     * normal icon, normal colour and a transparent divider. An index matching no cell leaves all
     * cells normal.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;

        int i = 0;
        int childCount = getChildCount();
        while (i < childCount) {
            TableRow row = (TableRow)getChildAt(i);

            int k = 0;
            int l = row.getChildCount();
            while (k < l) {
                RelativeLayout layout = (RelativeLayout)row.getChildAt(k);
                LinearLayout lay = (LinearLayout)layout.getChildAt(0);


                // Index 1 is the divider, present only when showDivider was set; otherwise this is
                // null.
                android.view.View v = layout.getChildAt(1);

                int tag = ((Integer)layout.getTag()).intValue();

                if (iconPosition == 0) {
                    ImageView img = findChild(lay, ImageView.class);

                    TextView txt = findChild(lay, TextView.class);

                    if (tag == selectedIndex) {

                        if (img != null) {

                            // Uses the selected-state icon when one was resolved for this index,
                            // otherwise the normal one.
                            if ((selectedIconNames != null) && (selectedIconResIds.length > selectedIndex)) {
                                img.setImageResource(selectedIconResIds[selectedIndex]);
                            } else {
                                Integer iconResId = iconResIds[selectedIndex];
                                img.setImageResource(iconResId.intValue());
                            }
                        }

                        if (txt != null) {
                            txt.setTextColor(selectedColor);
                        }

                        if (v != null) {
                            v.setBackgroundColor(selectedColor);
                        }
                    } else {
                        if (img != null) {
                            // k is the cell's position in the row, which equals its tag, so this
                            // restores the cell's own normal icon.
                            img.setImageResource(iconResIds[k]);
                        }
                        if (txt != null) {
                            txt.setTextColor(normalColor);
                        }
                        if (v != null) {
                            v.setBackgroundColor(Color.TRANSPARENT);
                        }
                    }
                } else {
                    ImageView img = findChild(lay, ImageView.class);

                    TextView txt = findChild(lay, TextView.class);

                    if (tag == selectedIndex) {
                        if (img != null) {

                            if ((selectedIconNames != null) && (selectedIconResIds.length > selectedIndex)) {
                                img.setImageResource(selectedIconResIds[selectedIndex]);
                            } else {
                                Integer iconResId = iconResIds[selectedIndex];
                                img.setImageResource(iconResId.intValue());
                            }

                        }

                        if (txt != null) {
                            txt.setTextColor(selectedColor);
                        }

                        if (v != null) {
                            v.setBackgroundColor(selectedColor);
                        }
                    } else {
                        if (img != null) {
                            img.setImageResource(iconResIds[k]);
                        }
                        if (txt != null) {
                            txt.setTextColor(normalColor);
                        }
                        if (v != null) {
                            v.setBackgroundColor(Color.TRANSPARENT);
                        }
                    }
                }
                k++;
            }
            i++;
        }
    }

    /**
     * Returns the first child that is an instance of the type, or null, so the lookup works
     * whichever order iconPosition gave the icon and title.
     */
    private <T extends View> T findChild(LinearLayout lay, Class<T> type) {
        for (int c = 0; c < lay.getChildCount(); c++) {
            if (type.isInstance(lay.getChildAt(c))) {
                return type.cast(lay.getChildAt(c));
            }
        }
        return null;
    }

    /**
     * Restyles first, then calls the listener, so the listener sees the menu already in its new
     * state.
     */
    @Override
    public void onClick(View v) {
        selectedIndex = ((Integer)v.getTag()).intValue();
        setSelectedIndex(selectedIndex);

        if (listener != null)
            listener.onItemSelected(selectedIndex);
    }

    /**
     * Re-applies the selection after every layout; this is what first highlights the index read
     * from the attributes, since buildItems styles all cells as normal.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (selectedIndex >= 0)
            setSelectedIndex(selectedIndex);
    }

    public void setOnMenuBarListener(MenuItemSelectedListener listener) {
        this.listener = listener;
    }


    public static abstract interface MenuItemSelectedListener {


        public abstract void onItemSelected(int paramInt);
    }
}
