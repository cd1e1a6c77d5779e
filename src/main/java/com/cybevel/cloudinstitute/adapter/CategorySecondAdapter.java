/*
 * Feeds a ListView of second-level categories whose rows come in three kinds, picked per entry by
 * its own type code: plain items, parent rows with an arrow, and title rows. getView first
 * inflates a view for the entry's kind, or takes a recycled one and reads the matching holder from
 * its tag, then binds the name and the styling for that kind. Plain items are highlighted by
 * comparing their id with the second category id held by BaseApplication, so the highlight follows
 * that app-wide value and not any state kept in this adapter.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.category.NewCategorySecondData;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;

import java.util.ArrayList;

public class CategorySecondAdapter extends BaseAdapter {

    /**
     * Row kind codes compared with NewCategorySecondData.getType(); entries must carry 1, 2 or 3
     * for getView to pick a layout.
     */
    private final int typeItem = 1;
    private final int typeParent = 2;
    private final int typeTitle = 3;
    private Context context;
    private ArrayList<NewCategorySecondData> categories;

    public CategorySecondAdapter(Context context, ArrayList<NewCategorySecondData> categories) {
        this.context = context;
        this.categories = categories;
    }

    /**
     * ListView keeps one recycle pool per view type and needs every type to be below this count;
     * with codes 1 to 3 the count must be at least 4, which leaves slot 0 unused.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }

    /**
     * A null entry falls back to the plain item kind, so it gets the item layout and binds with an
     * empty name.
     */
    public int getItemViewType(int position) {
        NewCategorySecondData category = categories.get(position);
        if (category != null) {
            return category.getType();
        } else {
            return typeItem;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        CategoryTitleHolder titleHolder = null;
        CategoryItemHolder itemHolder = null;
        View view;
        // Parent and plain item rows share one layout and one holder class; they differ only in
        // the styling applied in the binding switch below.
        if (convertView == null) {
            switch (type) {
                case typeParent:
                case typeItem:
                    itemHolder = new CategoryItemHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.activity_parent_category_item2, null);
                    itemHolder.nameText = (TextView) view.findViewById(R.id.tv_parent_category_name);
                    itemHolder.arrowIcon = (ImageView) view.findViewById(R.id.iv_parent_category);
                    itemHolder.markText = (TextView) view.findViewById(R.id.tv_parent_category_name_mark);
                    view.setTag(itemHolder);
                    break;
                case typeTitle:
                    titleHolder = new CategoryTitleHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.activity_parent_category_item3, null);
                    titleHolder.titleText = (TextView) view.findViewById(R.id.tv_parent_category_name);
                    view.setTag(titleHolder);
                    break;
                default:
                    view = convertView;
                    break;
            }
        } else {
            view = convertView;

            // 获取viewType时，必须保持与view相同的类型，否则无法获取到itemViewHolder/headViewHolder。
            switch (type) {
                case typeParent:
                case typeItem:
                    itemHolder = (CategoryItemHolder) view.getTag();
                    break;
                case typeTitle:
                    titleHolder = (CategoryTitleHolder) view.getTag();
                    break;
            }
        }

        // Binding runs only while position is inside the list; outside it the view is returned
        // without new text.
        if (categories != null && categories.size() > position) {
            NewCategorySecondData category = categories.get(position);
            // The name starts as an empty string so a null entry shows blank text instead of
            // failing on getName.
            String name = "";
            if (category != null) {
                name = category.getName();
            }

            switch (type) {
                case typeItem:
                    // An empty name clears the text a recycled view already had.
                    if (!StringUtils2.isEmpty(name)) {
                        itemHolder.nameText.setText(name);
                    } else {
                        itemHolder.nameText.setText("");
                    }
                    //title竖线跟字体颜色
                    // 若被选中,此处绘制为蓝色。
                    // A row counts as selected when its id equals the app-wide second category id.
                    // Only one row matches at a time.
                    boolean isSelect = category != null
                            && BaseApplication.getInstance().getSecondCategoryId() == category.getId();
                    // The else branch resets color, typeface and mark all together, because a
                    // recycled row may still carry an earlier row's selected styling.
                    if (isSelect) {
                        itemHolder.nameText.setTextColor(UiUtils.getColor(R.color.y_bg_main_blue));
                        itemHolder.nameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        itemHolder.markText.setVisibility(View.VISIBLE);
                    } else {
                        itemHolder.nameText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        itemHolder.nameText.setTextColor(UiUtils.getColor(R.color.text_0));
                        itemHolder.markText.setVisibility(View.GONE);
                    }
                    // Plain items never show the arrow; parent rows turn it on in the next case.
                    itemHolder.nameText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    itemHolder.arrowIcon.setVisibility(View.GONE);
                    break;
                case typeParent:
                    if (!StringUtils2.isEmpty(name)) {
                        itemHolder.nameText.setText(name);
                    } else {
                        itemHolder.nameText.setText("");
                    }
                    // Parent rows use a fixed grey, show the arrow and hide the selection mark, so
                    // they never look selected whatever their id.
                    itemHolder.nameText.setTextColor(UiUtils.getColor(R.color.c_grey_4));
                    itemHolder.nameText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    itemHolder.arrowIcon.setVisibility(View.VISIBLE);
                    itemHolder.markText.setVisibility(View.GONE);
                    break;
                // Title rows have their own layout and only carry text.
                case typeTitle:
                    if (!StringUtils2.isEmpty(name)) {
                        titleHolder.titleText.setText(name);
                    } else {
                        titleHolder.titleText.setText("");
                    }
                    break;
            }
        }
        return view;
    }

    /**
     * Holds the three child views of the shared item/parent layout, so they are looked up once per
     * inflation and then read back from the view tag.
     */
    private class CategoryItemHolder {
        private TextView nameText;
        private ImageView arrowIcon;
        private TextView markText;
    }

    private class CategoryTitleHolder {
        private TextView titleText;
    }
}
