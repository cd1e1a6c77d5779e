/*
 * Hosts two tabs, subject and book, each an IntelligenceInvestigativeFragment set up by a "type"
 * argument (0 or 1) and the "isShowDemo" flag. The tabs sit in a view pager linked to a tab
 * layout. A top-right anchor opens a popup with two actions: a rank-explanation dialog and share.
 * Share posts IntelligentClickShareEvent with the current tab and the book selection last received
 * through IntelligentBookSelectPositionEvent. The popup's vertical offset is measured once, after
 * the first layout. The activity stays registered on the event bus from onCreate until onDestroy.
 */
package com.cybevel.cloudinstitute.ui.activity.intelligenceInvestigative;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.databinding.InvestigativeLayoutBinding;
import com.cybevel.cloudinstitute.event.intelligence.IntelligentBookSelectPositionEvent;
import com.cybevel.cloudinstitute.event.intelligence.IntelligentClickShareEvent;
import com.cybevel.cloudinstitute.ui.intelligence.investigative.IntelligenceInvestigativeFragment;
import com.cybevel.cloudinstitute.util.ShareHelper;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsUtils;
import com.cybevel.cloudinstitute.view.dialog.intelligence.IntelligenceLevelDialog;
import com.cybevel.cloudinstitute.view.intelligentdetection.IntelligentRightTopPopWindow;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;

import de.greenrobot.event.EventBus;

/**
 * 智能检测主页面
 */

public class IntelligenceInvestigativeActivity extends DataBindingBaseActivity<InvestigativeLayoutBinding> {

    /**
     * Each title also picks the fragment's type in setupTabs, and the array order sets the page
     * positions: subject is 0, book is 1.
     */
    private String[] tabTitles = {"科目", "书本"};
    /**
     * Updated only by onPageSelected; it starts at 0, which matches the first page.
     */
    private int currentTab;
    private boolean isShowDemo = false;
    /**
     * Set only by the book-select event; until one arrives, share sends position 0 and a null
     * name.
     */
    private int selectedPosition;
    private String selectedName;
    private IntelligentRightTopPopWindow rightTopPopup;
    /**
     * Filled in by the one-time global layout listener; popupY stays 0 until that has run.
     */
    private int headerHeight = 0;
    private int popupY;
    private int popupX;
    /**
     * A reused buffer that getLocationOnScreen fills with the anchor's x and y.
     */
    int[] anchorLocation = new int[2];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intelligence_investigative;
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
        registerBus();
        // Read before setupTabs, because each tab's bundle captures the value when the tab is
        // built.
        isShowDemo  = getIntent().getBooleanExtra("isShowDemo", false);
        setupTabs();
    }

    private void registerBus(){
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterBus(){
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterBus();
    }

    private void setupTabs() {
        FragmentPagerItems items = new FragmentPagerItems(this);
        for (String title : tabTitles) {
            // A title matching neither string would add no page.
            if (title.equals("科目")) {
                Bundle knowledgeBundle = new Bundle();
                knowledgeBundle.putInt("type", 0);
                knowledgeBundle.putBoolean("isShowDemo", isShowDemo);
                items.add(FragmentPagerItem.of(title, IntelligenceInvestigativeFragment.class, knowledgeBundle));
            } else if (title.equals("书本")) {
                Bundle bookBundle = new Bundle();
                bookBundle.putInt("type", 1);
                bookBundle.putBoolean("isShowDemo", isShowDemo);
                items.add(FragmentPagerItem.of(title, IntelligenceInvestigativeFragment.class, bookBundle));
            }
        }
        // The state adapter builds each fragment from the class and bundle stored in its
        // FragmentPagerItem.
        final FragmentStatePagerItemAdapter pagerAdapter = new FragmentStatePagerItemAdapter(getSupportFragmentManager(), items);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.titleLayout.tabLayout.setViewPager(binding.viewPager);
        binding.titleLayout.backButton.setOnClickListener(v -> finish());
        binding.titleLayout.tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                pagerAdapter.getItem(position);
                // Records the visible tab so the share click knows which analytics event to send
                // and what to post.
                currentTab = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        View.OnClickListener onclickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves both popup actions, told apart by view id; each closes the
                // popup afterwards if it is still showing.
                final int vId = v.getId();
                if (vId == R.id.relRankInstruction) {
                    //热门排名说明
                    //统计 - 热门排名说明
                    AnalyticsUtils.recordEvent("AIdetection_weakpoint_grade");
                    new IntelligenceLevelDialog(activity).show();
                    if (rightTopPopup != null && rightTopPopup.isShowing()) {
                        rightTopPopup.dismiss();
                    }
                } else if (vId == R.id.relShareBottom) {
                    //分享报告
                    if (currentTab == 0) {
                        //统计 - 分享报告
                        AnalyticsUtils.recordEvent("AIdetection_subject_share_click");
                    } else if (currentTab == 1) {
                        //统计 - 分享报告
                        AnalyticsUtils.recordEvent("AIdetection_book_share_click");
                    }
                    ShareHelper.reset();
                    // The book selection is posted on both tabs, so on the subject tab it carries
                    // whatever was last set.
                    EventBus.getDefault().post(new IntelligentClickShareEvent(currentTab,selectedPosition,selectedName));
                    if (rightTopPopup != null && rightTopPopup.isShowing()) {
                        rightTopPopup.dismiss();
                    }
                }

            }
        };
        binding.titleLayout.rightTopAnchor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first, so the measurement runs only on the first layout pass.
                binding.titleLayout.rightTopAnchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                headerHeight = binding.titleLayout.rightTopAnchor.getMeasuredHeight();
                binding.titleLayout.rightTopAnchor.getLocationOnScreen(anchorLocation);
                popupX = anchorLocation[0];
                popupY = anchorLocation[1];
                // Puts the popup just under the anchor, overlapping it by 5dp. For example, an
                // anchor at screen y 60px with height 120px, where dp2px(5) is 15px, gives popupY
                // = 60 + 120 - 15 = 165.
                popupY = popupY + headerHeight - DensityUtil.dp2px(5.0F);
            }
        });
        binding.titleLayout.rightTopAnchor.setOnClickListener(v -> {
            //右上角弹出popupWindow
            if(rightTopPopup == null){
                // Created on first tap and reused afterwards.
                rightTopPopup = new IntelligentRightTopPopWindow(this, onclickListener);
            }
            // Anchored to the top-right corner, 15dp in from the right edge, at popupY from the
            // top.
            rightTopPopup.showAtLocation(binding.titleLayout.rightTopAnchor,
                    Gravity.TOP | Gravity.RIGHT, DensityUtil.dp2px(15.0F), popupY);
        });
    }

    // 记录书本选择的名称和位置，分享时使用
    public void onEventMainThread(IntelligentBookSelectPositionEvent event) {
        // Keeps the latest book selection for the next share event.
        if(event != null){
            selectedName = event.getSelectedName();
            selectedPosition = event.getSelectedPosition();
        }
    }

}
