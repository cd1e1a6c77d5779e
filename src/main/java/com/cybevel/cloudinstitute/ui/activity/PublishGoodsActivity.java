/*
 * Shows the user's goods in a ViewPager tied to a TabLayout, one SoldGoodsListFragment per tab.
 * TAB_TITLES and TAB_STATUS are parallel arrays: position i gives both the tab label and the
 * status filter for its fragment.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.databinding.ActivityPublishGoodsBinding;
import com.cybevel.cloudinstitute.ui.fragment.SoldGoodsListFragment;

/**
 * 我发布的：the user's own goods, one tab per review state (all, approved, in review, rejected).
 * Each row can be edited, shared, shelved, taken down or deleted (SoldGoodsListFragment).
 */
public class PublishGoodsActivity extends DataBindingBaseActivity<ActivityPublishGoodsBinding> {

    /**
     * Must keep the same length and order as TAB_STATUS. getCount uses this length, so a shorter
     * TAB_STATUS makes getItem throw ArrayIndexOutOfBoundsException. Tab 2, "审核中", maps to status
     * 4.
     */
    private static final String[] TAB_TITLES = {"全部", "已通过", "审核中", "未通过"};
    /** The goods_status values PublishChildAdapter shows; 0 asks for all. */
    private static final int[] TAB_STATUS = {0, 1, 4, 5};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我发布的");
        View content = getLayoutInflater().inflate(R.layout.activity_publish_goods_content,
                (ViewGroup) binding.getRoot(), true);
        ViewPager viewPager = (ViewPager) content.findViewById(R.id.vp_publish_goods);
        // A limit equal to the tab count keeps every page alive once built, so switching tabs does
        // not recreate the lists.
        viewPager.setOffscreenPageLimit(TAB_TITLES.length);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when it holds no fragment for the position
                // yet.
                return SoldGoodsListFragment.newInstance(TAB_STATUS[position]);
            }

            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TAB_TITLES[position];
            }
        });
        ((TabLayout) content.findViewById(R.id.tab_publish_goods)).setupWithViewPager(viewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_goods;
    }
}
