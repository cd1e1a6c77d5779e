/*
 * Keeps one chosen index per level in mSelected and rebuilds the whole picker from it. refresh
 * fills each level's list from the choices above it, sets one tab title per level reached and
 * moves the pager to the last tab. The three pages and their adapters are made once in onCreate. A
 * tap in a list goes to onPicked, which updates mSelected, clears the levels below and then either
 * refreshes or reports and closes. setSelect may be called before or after onCreate, and the
 * mCreated flag holds back its refresh until the views exist.
 */
package com.cybevel.cloudinstitute.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.AddressBean;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom picker of a delivery area: province, then city, then district, one page each with a
 * tab per chosen level. Choosing a district (or a city that has no districts) reports the chosen
 * indices ({province, city, district} or {province, city}) and closes the picker.
 */
public class AreaAddressPicker extends Dialog {

    private final Context mContext;
    private final List<AddressBean> mAddressList;
    /**
     * Titles of the shown tabs, one per level reached; its size is also the pager's page count, so
     * pages past it stay hidden.
     */
    private final List<String> mTabTitles = new ArrayList<>();
    private final List<View> mPages = new ArrayList<>();
    /**
     * One list adapter per level (0 provinces, 1 cities, 2 districts), indexed like mPages and
     * mSelected.
     */
    private final LevelAdapter[] mAdapters = new LevelAdapter[3];
    private XTabLayout mTabLayout;
    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    private AreaPickerViewCallback mCallback;
    /** The chosen index on each level, -1 for none. */
    private final int[] mSelected = {-1, -1, -1};
    /**
     * Set at the end of onCreate; before that the adapters and pager do not exist, so setSelect
     * only stores and scrollTo does nothing.
     */
    private boolean mCreated;

    public AreaAddressPicker(@NonNull Context context, int themeResId, List<AddressBean> addressList) {
        super(context, themeResId);
        mContext = context;
        // A null list becomes empty, so level 0 shows no names but still gets its placeholder tab.
        mAddressList = addressList == null ? new ArrayList<AddressBean>() : addressList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_area_picker);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        setCanceledOnTouchOutside(true);

        findViewById(R.id.imgSwitchClose).setOnClickListener(v -> dismiss());
        mTabLayout = findViewById(R.id.tablayout);
        mViewPager = findViewById(R.id.viewpager);
        for (int level = 0; level < 3; level++) {
            View page = LayoutInflater.from(mContext).inflate(R.layout.layout_recyclerview, null, false);
            RecyclerView recyclerView = page.findViewById(R.id.recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mAdapters[level] = new LevelAdapter(level);
            recyclerView.setAdapter(mAdapters[level]);
            mPages.add(page);
        }
        mPagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mTabTitles.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = mPages.get(position);
                // Pages are reused across rebuilds, so a page is added only when it is not already
                // attached.
                if (page.getParent() == null) {
                    container.addView(page);
                }
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // Reporting every page as changed makes notifyDataSetChanged drop and re-add the
                // pages, so the pager picks up a new count and new titles.
                return POSITION_NONE;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTabTitles.get(position);
            }
        };
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mCreated = true;
        refresh();
    }

    public void setAreaPickerViewCallback(AreaPickerViewCallback callback) {
        mCallback = callback;
    }

    /**
     * Shows the given indices as chosen (null for none yet).
     */
    public void setSelect(int[] select) {
        // Clears every level first; at most three indices are copied, and a shorter array leaves
        // the lower levels unchosen.
        mSelected[0] = mSelected[1] = mSelected[2] = -1;
        if (select != null) {
            for (int i = 0; i < select.length && i < 3; i++) {
                // names() indexes the address lists with these values directly, so each one must
                // lie within its list.
                mSelected[i] = select[i];
            }
        }
        if (mCreated) {
            refresh();
        }
    }

    public void setProvinceSelected(int position) {
        scrollTo(0, position);
    }

    public void setCitySelected(int position) {
        scrollTo(1, position);
    }

    public void setAreaSelected(int position) {
        scrollTo(2, position);
    }

    private void scrollTo(int level, int position) {
        // Does nothing before onCreate or for a negative position such as -1.
        if (mCreated && position >= 0) {
            ((RecyclerView) mPages.get(level).findViewById(R.id.recyclerview)).scrollToPosition(position);
        }
    }

    /** The names shown on a level, given the choices above it. */
    private List<String> names(int level) {
        List<String> names = new ArrayList<>();
        if (level == 0) {
            for (AddressBean province : mAddressList) {
                names.add(province.getLabel());
            }
        } else if (level == 1 && mSelected[0] >= 0) {
            for (AddressBean.CityBean city : mAddressList.get(mSelected[0]).getChildren()) {
                names.add(city.getLabel());
            }
        } else if (level == 2 && mSelected[1] >= 0) {
            List<AddressBean.CityBean.AreaBean> areas = mAddressList.get(mSelected[0]).getChildren().get(mSelected[1]).getChildren();
            // A city whose children are null counts as having no districts, which makes the city
            // the final choice in onPicked.
            if (areas != null) {
                for (AddressBean.CityBean.AreaBean area : areas) {
                    names.add(area.getLabel());
                }
            }
        }
        return names;
    }

    private void refresh() {
        mTabTitles.clear();
        // Example: with mSelected {2, 5, -1} the titles are [name of province 2, name of city 5,
        // 请选择] when city 5 has districts, or only the first two when it has none. The loop stops
        // at the first unchosen level, so the adapters below it keep their old names, but their
        // pages lie beyond the page count.
        for (int level = 0; level < 3; level++) {
            mAdapters[level].setNames(names(level));
            if (mSelected[level] >= 0 && mSelected[level] < mAdapters[level].mNames.size()) {
                mTabTitles.add(mAdapters[level].mNames.get(mSelected[level]));
            } else {
                // The placeholder goes on a level only if it can be chosen: always for provinces,
                // and for a lower level only when the level above is chosen and this level has
                // names.
                if (level == 0 || mSelected[level - 1] >= 0 && !names(level).isEmpty()) {
                    mTabTitles.add("请选择");
                }
                break;
            }
        }
        mPagerAdapter.notifyDataSetChanged();
        mTabLayout.setupWithViewPager(mViewPager);
        // Opens the last tab, which is the level waiting for a choice or the last one chosen;
        // level 0 always adds a title, so the index is at least 0.
        mViewPager.setCurrentItem(mTabTitles.size() - 1);
    }

    private void onPicked(int level, int position) {
        mSelected[level] = position;
        // Clearing the lower levels means a newly picked province does not keep the old city and
        // district.
        for (int i = level + 1; i < 3; i++) {
            mSelected[i] = -1;
        }
        // The pick ends on a district, or on a city whose district list is empty; names(2) already
        // sees the new city because mSelected was just updated.
        boolean last = level == 2 || (level == 1 && names(2).isEmpty());
        if (last) {
            // Example: picking district 4 after {1, 3} reports {1, 3, 4}; picking city 3 when it
            // has no districts reports {1, 3}.
            int[] select = level == 2 ? new int[]{mSelected[0], mSelected[1], mSelected[2]}
                    : new int[]{mSelected[0], mSelected[1]};
            if (mCallback != null) {
                mCallback.handlerString(select);
            }
            refresh();
            dismiss();
        } else {
            refresh();
        }
    }

    private class LevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int mLevel;
        /**
         * setNames replaces the list as a whole, and refresh reads it directly to title the tabs.
         */
        private List<String> mNames = new ArrayList<>();

        LevelAdapter(int level) {
            mLevel = level;
        }

        void setNames(List<String> names) {
            mNames = names;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_gse_category_picker, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView name = holder.itemView.findViewById(R.id.tvItemCategoryPickerName);
            name.setText(mNames.get(position));
            // Highlights the row whose position is the chosen index on this adapter's level.
            name.setSelected(position == mSelected[mLevel]);
            // Reads the holder's adapter position when the tap happens instead of keeping the
            // position passed to this bind.
            holder.itemView.setOnClickListener(v -> onPicked(mLevel, holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return mNames.size();
        }
    }

    public interface AreaPickerViewCallback {
        /**
         * Receives {province, city, district} indices, or {province, city} when the city has no
         * districts.
         */
        void handlerString(int[] select);
    }
}
