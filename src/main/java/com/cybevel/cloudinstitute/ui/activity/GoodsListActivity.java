/*
 * Goods marketplace screen with a title bar, a publish button, a search entry and five fragment
 * tabs in an indicator view pager. The title bar's menu button opens a GoodsListPopupWindow.
 * onClick handles three ids, each of which requires login, dismisses the popup and opens the
 * matching goods screen. TabPagerAdapter serves the fragment instances built in initTabs and
 * labels each tab from tabTitles by position.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.indicator.view.indicator.IndicatorViewPager;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.databinding.SchoolSearchIndicatorBaseBinding;
import com.cybevel.cloudinstitute.ui.fragment.CategoryLabelListFragment;
import com.cybevel.cloudinstitute.ui.fragment.GoodsListFragment;
import com.cybevel.cloudinstitute.ui.fragment.LabelRequestParams;
import com.cybevel.cloudinstitute.ui.fragment.LearningLabelFragment;
import com.cybevel.cloudinstitute.ui.fragment.MajorSelectFragment;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.view.GoodsListPopupWindow;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;

import java.util.ArrayList;

/**
 * 商品列表
 */
public class GoodsListActivity extends DataBindingBaseActivity<SchoolSearchIndicatorBaseBinding> implements IndicatorViewPager.OnIndicatorPageChangeListener{

    /**
     * Indexed by tab position, so it needs one entry per fragment in tabFragments, or
     * getViewForTab reads past the end.
     */
    private String[] tabTitles = {"","","","",""};
    /**
     * Insertion order in initTabs fixes the tab order.
     */
    private ArrayList<BaseFragment> tabFragments = new ArrayList<>();
    private TabPagerAdapter pagerAdapter;
    private IndicatorViewPager indicator;
    private LayoutInflater inflater;

    /** 更多弹框 */
    private GoodsListPopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar is set up before the tabs; both read views from binding.
        initTitleBar();
        initTabs();
    }
    private TitleBar titleBar;

    private void initTitleBar() {
        titleBar = getTitleBar();
        titleBar.setTitle("");
        titleBar.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        titleBar.getIndexView().setVisibility(View.VISIBLE);
        titleBar.setOnMenuButtonListener(new TitleBar.OnIndexButtonListener() {
            @Override
            public void onClick() {
                // A new popup is created on each tap and replaces the field. The onClick branches
                // for the three goods ids dismiss this field, so they need it to have been set by
                // this tap.
                popupWindow = new GoodsListPopupWindow(GoodsListActivity.this, GoodsListActivity.this);
                // Shown at the top-right, relative to the index view, 120 px down.
                popupWindow.showAtLocation(titleBar.getIndexView(), Gravity.TOP | Gravity.RIGHT, 0, 120);

            }
        });

        binding.fbGoodsButton.setOnClickListener(new View.OnClickListener() {//发布商品
            @Override
            public void onClick(View view) {
                // A logged-out user is sent straight to sign-in without the toast that the popup
                // branches show.
                if (BaseApplication.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(GoodsListActivity.this,PostTradeActivity.class);
                    startActivity(intent);
                } else {
                    SignInNavigator.startSignIn(GoodsListActivity.this);
                }
            }
        });
        binding.searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GoodsListActivity.this,GoodsSearchActivity.class);
                startActivity(intent);
            }
        });
    }

    // 初始化Tabs
    private void initTabs() {
        // Scroll bar 2dp tall and 12dp wide, in the main blue.
        int scrollBarHeight = DensityUtil.dipToPx(2.0F);
        int backColor = UiUtils.getColor(R.color.y_bg_main_blue);
        com.indicator.view.indicator.slidebar.ColorBar ruleBar = new com.indicator.view.indicator.slidebar.ColorBar(activity,backColor, scrollBarHeight);
        ruleBar.setWidth(DensityUtil.dipToPx(12.0F));
        binding.fragmentIndicator.setScrollBar(ruleBar);

        // Selected and unselected colors are both black, so only the text size (17 versus 16)
        // marks the current tab.
        int checkedColor = UiUtils.getColor(R.color.black);
        int unCheckedColor = UiUtils.getColor(R.color.black);// 未选中的颜色

        binding.fragmentIndicator.setOnTransitionListener(new com.indicator.view.indicator.transition.OnTransitionTextListener().setColor(checkedColor, unCheckedColor).setSize(17.0F, 16.0F));

        inflater = LayoutInflater.from(activity);
        tabFragments.add(new GoodsListFragment());
        tabFragments.add(new CategoryLabelListFragment());
        tabFragments.add(new LabelRequestParams());
        tabFragments.add(new LearningLabelFragment());
        tabFragments.add(new MajorSelectFragment());

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // Links the tab strip to the view pager so swipes and tab taps stay in sync.
        indicator = new IndicatorViewPager(binding.fragmentIndicator, binding.viewPager);
        indicator.setAdapter(pagerAdapter);
        indicator.setOnIndicatorPageChangeListener(this);
    }
    @Override
    public void onIndicatorPageChange(int preItem, int currentItem) {

    }

    /**
     * Returns the same fragment instances from tabFragments for each position instead of creating
     * new ones.
     */
    private class TabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return tabFragments.size();
        }

        @Override
        public View getViewForTab(int position, View cachedView, ViewGroup parent) {
            // A recycled tab view is reused, and a new one is inflated only when none is passed
            // in.
            if (cachedView == null) {
                cachedView = inflater.inflate(R.layout.information_tab_top, parent, false);
            }
            TextView textview = (TextView) cachedView.findViewById(R.id.tab_text);
            textview.setTextColor(UiUtils.getColor(R.color.black));
            textview.setText(tabTitles[position]);
            return cachedView;
        }

        private BaseFragment cachedFragment;

        @Override
        public Fragment getFragmentForPage(int position) {
            if (cachedFragment == null) {
                cachedFragment = tabFragments.get(position);
            }
            return tabFragments.get(position);
        }
    }

    @Override
    public void onClick(View view) {
        // The base handler runs first, and login state is read once for all branches.
        super.onClick(view);
        boolean isLoggedIn = BaseApplication.getInstance().isLoggedIn();

        int id = view.getId();
        if (id == R.id.zhuce1_back) {
            finish();
        }else if (id == R.id.tv_publish_data_list) {
            // Each goods branch works the same way: when logged out it shows a toast, opens
            // sign-in, dismisses the popup and returns; when logged in it dismisses the popup
            // before starting the target activity.
            if (!isLoggedIn) {
                ToastUtil.show(activity, R.string.unlogin);
                SignInNavigator.startSignIn(activity);
                popupWindow.dismiss();
                return;
            }
            Intent intent = new Intent(activity, PublishGoodsActivity.class);
            popupWindow.dismiss();
            startActivity(intent);

        } else if (id == R.id.tv_soldgoods) {
            if (!isLoggedIn) {
                ToastUtil.show(activity, R.string.unlogin);
                SignInNavigator.startSignIn(activity);
                popupWindow.dismiss();
                return;
            }
            Intent intent = new Intent(activity, SoldGoodsActivity.class);
            popupWindow.dismiss();
            startActivity(intent);

        } else if (id == R.id.tv_bought) {
            if (!isLoggedIn) {
                ToastUtil.show(activity, R.string.unlogin);
                SignInNavigator.startSignIn(activity);
                popupWindow.dismiss();
                return;
            }
            Intent intent = new Intent(activity, BoughtGoodsListActivity.class);
            popupWindow.dismiss();
            startActivity(intent);
        }
    }

    /**
     * Layout that the data-binding base inflates for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_list_new;
    }

    @Override
    protected boolean isRawRootView() {
        return false;
    }
}
