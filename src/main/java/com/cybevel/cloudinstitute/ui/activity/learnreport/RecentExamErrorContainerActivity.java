/*
 * Full-screen report page that loads the user's recent-error tabs from LearnReportModel and shows
 * one RecentExamErrorFragment per tab in a ViewPager linked to a tab layout. onCreate sets the
 * status bar mode, the back button and the empty layout's retry listener. It then either starts
 * the fetch or shows a network error, depending on connectivity. A successful fetch refills the
 * shared tabs list and builds a new pager adapter that reads that list. The application's
 * category-memory-only flag is true while this activity lives and is cleared in onDestroy.
 */
package com.cybevel.cloudinstitute.ui.activity.learnreport;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.ReportErrorExamBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.learnreport.RecentErrorTabData;
import com.cybevel.cloudinstitute.model.learnreport.LearnReportModel;
import com.cybevel.cloudinstitute.util.TitleBarUtils;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute.ui.learnreport.RecentExamErrorFragment;
import com.cybevel.cloudinstitute2.util.NetworkUtil;
import com.cybevel.yidian.nav.StatusBarUtils;
import com.cybevel.yidian.view.xtablayout.XTabLayout;
import android.support.design.widget.TabLayout.Tab;

import java.util.ArrayList;
import java.util.List;

public class RecentExamErrorContainerActivity extends DataBindingBaseActivity<ReportErrorExamBinding> {
    /**
     * Backing list for the pager adapter's getItem, getPageTitle and getCount; showTabs clears it
     * and refills it.
     */
    private ArrayList<RecentErrorTabData.DataBean> tabs = new ArrayList<>();
    private RecentExamPagerAdapter pagerAdapter;
    private LearnReportModel learnReportModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recent_examerror;
    }

    @Override
    public void setContentView(View view) {
        // Wraps every content view in the report-error title bar before the base class installs
        // it.
        super.setContentView(TitleBarUtils.wrapWithReportErrorTitleBar(view));
    }

    private void setupViewPager() {
        // A new adapter on each call means a retry rebinds the pager to the refreshed tab list.
        pagerAdapter = new RecentExamPagerAdapter(getSupportFragmentManager());
        // Keeps up to four pages on each side of the current one alive, so switching among a few
        // tabs does not recreate their fragments.
        binding.viewPager.setOffscreenPageLimit(4);
        binding.viewPager.setAdapter(pagerAdapter);
        // Builds the tabs from the adapter's count and page titles, so the adapter must be set
        // first.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab cTabItem) {
                int position = cTabItem.getPosition();
                // Moves the pager to the tab that was tapped.
                binding.viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(Tab cTabItem) {

            }

            @Override
            public void onTabReselected(Tab cTabItem) {

            }
        });
    }

    @Override
    protected boolean isRawRootView() {
        return true;
    }

    @Override
    protected boolean needFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarMode(this, false, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Lets the content draw under the status bar; this is applied only on API 23 and
            // above.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        needFullScreen();
        // Turned on for as long as this screen lives; onDestroy turns it off again.
        BaseApplication.getInstance().setCategoryMemoryOnly(true);

        findViewById(R.id.imgReportTitleBarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        learnReportModel = new LearnReportModel();
        binding.emptyLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                // Retry repeats the start-up check: it shows the loading state and fetches when
                // online, and shows the network error otherwise.
                if (NetworkUtil.isNetworkAvailable()) {
                    binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
                    loadRecentErrorTab();
                } else {
                    binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                }
            }
        });
        if (NetworkUtil.isNetworkAvailable()) {
            binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
            loadRecentErrorTab();
        } else {
            binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().setCategoryMemoryOnly(false);
    }

    private void loadRecentErrorTab() {
        learnReportModel.getRecentErrorTab(new LearnReportModel.GetRecentErrorTabListener() {
            @Override
            public void getRecentErrorTabSuccess(RecentErrorTabData data) {
                // The overlay is hidden first, so a code other than 1 or 20002 leaves the page
                // with no tabs and no empty state.
                binding.emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                int code = data.getCode();
                if (code == 1) {
                    showTabs(data);
                } else if (code == 20002) {
                    // Code 20002 means there are no recent errors and shows the no-data state.
                    binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
                }
            }

            @Override
            public void getRecentErrorTabFailure() {
                binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            }
        });
    }

    private void showTabs(RecentErrorTabData data) {
        if (data == null) {
            return;
        }
        // Cleared before refilling so that a second successful load does not duplicate tabs.
        tabs.clear();
        List<RecentErrorTabData.DataBean> dataBeanList = data.getData();
        if (dataBeanList != null) {
            tabs.addAll(dataBeanList);
        }
        setupViewPager();
        // Content is shown only with two or more tabs; a single tab or none hides it.
        if (tabs.size() > 1) {
            binding.contentLayout.setVisibility(View.VISIBLE);
        } else {
            binding.contentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Non-static inner class, so it reads the activity's live tabs list directly.
     */
    public class RecentExamPagerAdapter extends FragmentPagerAdapter {
        public RecentExamPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns a fragment for that tab's id, or null when the position is past the end of
            // the list.
            if (tabs != null && tabs.size() > position) {
                return RecentExamErrorFragment.newInstance(
                        tabs.get(position).getId());
            } else {
                return null;
            }
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            String pageTitle = "";
            if (tabs != null && tabs.size() > position) {
                RecentErrorTabData.DataBean dataBean = tabs.get(position);
                if (dataBean != null) {
                    // The title is the name, a space, then the count; for example name "A" with
                    // count 3 gives "A 3".
                    pageTitle = dataBean.getName() + " " + dataBean.getCount();
                }
            }
            return pageTitle;
        }

        @Override
        public int getCount() {
            // The page count follows the current size of tabs.
            return tabs != null ? tabs.size() : 0;
        }
    }
}
