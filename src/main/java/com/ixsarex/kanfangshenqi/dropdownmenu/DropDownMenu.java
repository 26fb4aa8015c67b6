/*
 * A filter bar whose setters must all run before setmMenuItems, which reads menuCount, the sizes,
 * the colours and the arrows to build one clickable head per column. selectedRows is the state
 * shared by the titles, the adapter built for each opened column, and the listener callbacks. The
 * popup is built on the first open and reused, with only the adapter and heights changing per
 * column. openColumn links showList, the item click and onDismiss, and each redraw of the head
 * colours reads it.
 */
package com.ixsarex.kanfangshenqi.dropdownmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.util.CommonUtils;

import java.util.Arrays;
import java.util.List;

/**
 * A row of column titles (area / price / feature ...), each with an arrow. Tapping a title drops
 * a list of that column's items below the menu (at most mShowCount rows visible, a check on the
 * chosen row, the rest of the screen dimmed); picking a row puts it in the title and tells the
 * listener (row, column). Row 0 of each column is its "all" entry and shows the default title.
 */
public class DropDownMenu extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener,
        PopupWindow.OnDismissListener {

    /**
     * Per-row height used to size the list: only the visible rows are counted, with the rest
     * scrolling.
     */
    static final int ROW_HEIGHT_DP = 44;

    public PopupWindow popupWindow;
    private ListView listView;
    private TextView[] titles;
    private ImageView[] arrows;
    private View[] heads;
    /**
     * Indexed by column, then by row, and set by setmMenuItems. Row 0 is the column's "all" entry.
     */
    List<String[]> menuItems;
    /** Picked row by column; a pick made before the items exist is kept for them. */
    int[] selectedRows = new int[0];
    /**
     * Set by showList and reset to -1 by onDismiss. It is -1 whenever no list is showing.
     */
    private int openColumn = -1;
    /** Column picked while there was no listener, told to the listener once it is set; or -1. */
    private int untoldColumn = -1;
    private DropdownSelectListener listener;

    private int menuCount;
    private int showCount = 5;
    boolean showCheck;
    private boolean showDivider;
    private boolean debug;
    private int titleTextSize = 14;
    private int titleTextColor = Color.BLACK;
    int listTextSize = 16;
    int listTextColor = Color.BLACK;
    private int menuBackColor = Color.WHITE;
    private int pressedBackColor = Color.WHITE;
    private int pressedTitleTextColor = Color.BLACK;
    private int listBackColor = Color.WHITE;
    private int listSelectorRes;
    int checkIcon;
    private int upArrow;
    private int downArrow;
    private int arrowMarginTitle;
    private String[] defaultTitles;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Must come before setmMenuItems, which sizes every per-column array from this count.
     */
    public void setmMenuCount(int count) {
        menuCount = count;
    }

    public void setmShowCount(int count) {
        showCount = count;
    }

    public void setShowCheck(boolean show) {
        showCheck = show;
    }

    public void setmMenuTitleTextSize(int sp) {
        titleTextSize = sp;
    }

    public void setmMenuTitleTextColor(int color) {
        titleTextColor = color;
    }

    public void setmMenuListTextSize(int sp) {
        listTextSize = sp;
    }

    public void setmMenuListTextColor(int color) {
        listTextColor = color;
    }

    public void setmMenuBackColor(int color) {
        menuBackColor = color;
    }

    public void setmMenuPressedBackColor(int color) {
        pressedBackColor = color;
    }

    public void setmMenuPressedTitleTextColor(int color) {
        pressedTitleTextColor = color;
    }

    public void setmCheckIcon(int drawableRes) {
        checkIcon = drawableRes;
    }

    public void setmUpArrow(int drawableRes) {
        upArrow = drawableRes;
    }

    public void setmDownArrow(int drawableRes) {
        downArrow = drawableRes;
    }

    public void setDefaultMenuTitle(String[] titles) {
        defaultTitles = titles;
    }

    public void setShowDivider(boolean show) {
        showDivider = show;
    }

    public void setmMenuListBackColor(int color) {
        listBackColor = color;
    }

    public void setmMenuListSelectorRes(int res) {
        listSelectorRes = res;
    }

    /**
     * Space between a title and its arrow, in dp.
     */
    public void setmArrowMarginTitle(int dp) {
        arrowMarginTitle = dp;
    }

    /**
     * Only the last column picked without a listener is kept. It is replayed once, with that
     * column's current row, and the view passed is the menu itself.
     */
    public void setMenuSelectedListener(DropdownSelectListener l) {
        listener = l;
        if (untoldColumn >= 0) {
            int column = untoldColumn;
            untoldColumn = -1;
            l.onSelect(this, selectedRows[column], column);
        }
    }

    public void setIsDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * One array per column, in title order; builds the title row with the settings made so far.
     */
    public void setmMenuItems(List<String[]> items) {
        menuItems = items;
        // This grows the array and keeps earlier picks; it never shrinks it. Example: with a pick
        // of row 2 in column 1 made earlier, the array is {0,2}; with menuCount 3 it becomes
        // {0,2,0}.
        selectedRows = Arrays.copyOf(selectedRows, Math.max(menuCount, selectedRows.length));
        titles = new TextView[menuCount];
        arrows = new ImageView[menuCount];
        heads = new View[menuCount];
        // Clears any earlier heads, so calling this again rebuilds the row.
        removeAllViews();
        setBackgroundColor(menuBackColor);
        for (int i = 0; i < menuCount; i++) {
            LinearLayout head = new LinearLayout(getContext());
            head.setGravity(Gravity.CENTER);
            // The column index as tag tells title heads apart from the shade, which has no tag, in
            // onClick.
            head.setTag(i);
            head.setOnClickListener(this);
            titles[i] = new TextView(getContext());
            titles[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
            titles[i].setSingleLine(true);
            // title reads selectedRows, so a pick made before the items existed shows here.
            titles[i].setText(title(i));
            head.addView(titles[i]);
            arrows[i] = new ImageView(getContext());
            LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            arrowParams.leftMargin = CommonUtils.dpToPx(getContext(), arrowMarginTitle);
            head.addView(arrows[i], arrowParams);
            heads[i] = head;
            addView(head, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            // Dividers go only between heads, not after the last one: 1 px wide and inset 10 dp at
            // top and bottom.
            if (showDivider && i < menuCount - 1) {
                View divider = new View(getContext());
                divider.setBackgroundColor(0xffdddddd);
                LayoutParams dividerParams = new LayoutParams(1, LayoutParams.MATCH_PARENT);
                dividerParams.topMargin = dividerParams.bottomMargin = CommonUtils.dpToPx(getContext(), 10);
                addView(divider, dividerParams);
            }
        }
        // With no list open, this paints every head in its closed colours with the down arrow.
        updateTitles();
    }

    /**
     * Picks row of column as if tapped, and tells the listener (once set). Works before the items
     * exist: the title shows the row when they come.
     */
    public void setSelectedItem(int row, int column) {
        select(this, row, column);
    }

    private void select(View view, int row, int column) {
        // Grows the array for a column beyond its length, which happens when a pick comes before
        // setmMenuItems.
        if (column >= selectedRows.length) {
            selectedRows = Arrays.copyOf(selectedRows, column + 1);
        }
        selectedRows[column] = row;
        // titles stays null until setmMenuItems has run.
        if (titles != null) {
            titles[column].setText(title(column));
        }
        if (debug) {
            Log.d("DropDownMenu", "select column " + column + " row " + row);
        }
        if (listener != null) {
            // view is the tapped list row for a real pick, and the menu for setSelectedItem.
            listener.onSelect(view, row, column);
        } else {
            // A later pick without a listener replaces this column.
            untoldColumn = column;
        }
    }

    private String title(int column) {
        int row = selectedRows[column];
        // Row 0 shows the default title of the column; any other row shows its item text.
        return row == 0 ? defaultTitles[column] : menuItems.get(column)[row];
    }

    private void updateTitles() {
        for (int i = 0; i < menuCount; i++) {
            // Only the open column gets the pressed colours and the up arrow.
            boolean open = i == openColumn;
            heads[i].setBackgroundColor(open ? pressedBackColor : menuBackColor);
            titles[i].setTextColor(open ? pressedTitleTextColor : titleTextColor);
            arrows[i].setImageResource(open ? upArrow : downArrow);
        }
    }

    /**
     * A title opens its column (or closes it when already open); the dimmed area closes it.
     */
    @Override
    public void onClick(View v) {
        // Saved before dismissing, because dismiss runs onDismiss, which sets openColumn to -1.
        // Example: with column 1 open, tapping title 1 gives last 1, so the list only closes;
        // tapping title 2 opens column 2. The shade has no tag, so it only closes.
        int last = openColumn;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (v.getTag() != null && (Integer) v.getTag() != last) {
            showList((Integer) v.getTag());
        }
    }

    private void showList(int column) {
        // Built once. Later opens only swap the adapter and recompute the heights.
        if (popupWindow == null) {
            LinearLayout content = new LinearLayout(getContext());
            content.setOrientation(VERTICAL);
            listView = new ListView(getContext());
            listView.setBackgroundColor(listBackColor);
            if (listSelectorRes != 0) {
                listView.setSelector(listSelectorRes);
            }
            listView.setOnItemClickListener(this);
            content.addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            View shade = new View(getContext());
            shade.setBackgroundColor(0x88000000);
            shade.setOnClickListener(this);
            // Weight 1 makes the dimmed shade fill all the space below the list.
            content.addView(shade, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            popupWindow = new PopupWindow(content, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // The background drawable, together with outside touchable and focusable, lets a touch
            // outside the window or the back key close it.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setOnDismissListener(this);
        }
        openColumn = column;
        listView.setAdapter(new DropDownMenuAdapter(this, column));
        // Example: 8 items with showCount 5 give 5 rows, so 5 × 44 dp plus 4 divider heights; 3
        // items give 3 rows.
        int rows = Math.min(menuItems.get(column).length, showCount);
        listView.getLayoutParams().height = rows * CommonUtils.dpToPx(getContext(), ROW_HEIGHT_DP)
                + (rows - 1) * listView.getDividerHeight();
        int[] location = new int[2];
        getLocationOnScreen(location);
        // The popup covers from the bottom of the menu to the bottom of the screen: the display
        // height less the menu's top on screen less its height.
        popupWindow.setHeight(getResources().getDisplayMetrics().heightPixels - location[1] - getHeight());
        popupWindow.showAsDropDown(this);
        // Runs after openColumn is set, so the chosen head is drawn as open.
        updateTitles();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Saved before dismiss, since onDismiss clears openColumn.
        int column = openColumn;
        popupWindow.dismiss();
        select(view, position, column);
    }

    @Override
    public void onDismiss() {
        // Runs for every way the popup closes: a pick, a title, the shade, an outside touch or
        // back.
        openColumn = -1;
        updateTitles();
    }
}
