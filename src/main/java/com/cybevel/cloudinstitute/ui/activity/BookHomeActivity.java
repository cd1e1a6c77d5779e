/*
 * Hosts two tabs on a ViewPager: position 0 holds BookListFragment and every other position
 * OverYearsTestFragment, titled from TAB_TITLES. The shop id is read before the layout and
 * fragments are set up, so getShopId already holds it when the tabs ask.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.ui.fragment.BookListFragment;
import com.cybevel.cloudinstitute.ui.fragment.OverYearsTestFragment;
import com.cybevel.cloudinstitute.util.TitleBarUtils;

/**
 * 资料：a shop's books and papers ("shop_id" extra), one tab each. The tabs read the shop id from
 * this activity through getShopId().
 */
public class BookHomeActivity extends BaseActivity {

    /**
     * Its length sets the page count; adding a title without a new branch in getItem shows
     * OverYearsTestFragment for that page.
     */
    private static final String[] TAB_TITLES = {"教材", "试卷"};

    private int shopId;

    public int getShopId() {
        return shopId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 when the extra is missing.
        shopId = getIntent().getIntExtra("shop_id", 0);
        setContentView(TitleBarUtils.wrapWithTitleBar(getLayoutInflater().inflate(R.layout.activity_book_home, null)));
        TitleBarUtils.getTitleBar(this).setTitle("资料");
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_book_home);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_book_home);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when it holds no fragment for that
                // position, so a fresh instance is right here.
                return position == 0 ? new BookListFragment() : new OverYearsTestFragment();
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
        // The tab labels come from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }
}
