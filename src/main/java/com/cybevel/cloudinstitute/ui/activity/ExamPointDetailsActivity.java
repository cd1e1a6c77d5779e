/*
 * Shows one exam-point package: a progress ring and mastered/total counts from PackageHeadModel,
 * three tabbed ExamPointListFragment lists, practice and error-consolidation buttons, and a share
 * button. The header is requested in onCreate and again on every onResume, so the numbers refresh
 * whenever the screen comes back. Intent extras are read before the fragments are built, because
 * packageId and type are fixed into each fragment. A local broadcast action is re-posted on the
 * EventBus as AnyEventType(6000). When progress reaches 100, the package id is added to a stored
 * string set, and a GraspExamPointEvent is posted only if the id was not already in it.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.SPUtils;
import com.indicator.view.indicator.Indicator;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.base.BaseFragmentActivity;
import com.cybevel.cloudinstitute.data.DeliverShareCircle;
import com.cybevel.cloudinstitute.data.PackageHeadData;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.event.AnyEventType;
import com.cybevel.cloudinstitute.event.GraspExamPointEvent;
import com.cybevel.cloudinstitute.event.ShareClickEvent;
import com.cybevel.cloudinstitute.model.PackageHeadModel;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.ui.fragment.ExamPointListFragment;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.analysis.AnalysisTracker;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.CircleProgressView;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;
import com.cybevel.cloudinstitute2.util.UiUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import de.greenrobot.event.EventBus;

/**
 * 考点详情
 */

public class ExamPointDetailsActivity extends BaseFragmentActivity implements View.OnClickListener, Indicator.OnItemSelectedListener {

    private TextView examButton;
    private TextView errorExamButton;
    /**
     * One constant serves as both the receiver's filter action and the action checked in
     * onReceive, so the two stay in step.
     */
    private static final String UPDATA_EXAMPOINT_DETAILS = "UPDATA_EXAMPOINT_DETAILS";
    private String titleName;
    /**
     * The default 1 holds only when the intent has no extras; with extras, Bundle.getInt returns 0
     * for a missing key and overwrites it.
     */
    private int type = 1;
    private Indicator indicator;
    private LayoutInflater inflater;
    private ViewPager viewPager;
    /**
     * Indexes line up with the fragments list, so the list built with 2 sits under the first
     * title, 0 under the second and 1 under the third.
     */
    private String[] tabTitles = new String[]{"全部考点", "未掌握", "已掌握"};
    private TextView graspCountView;
    private TextView allCountView;
    private CircleProgressView progressView;
    private int packageId;
    /**
     * Filled from the package header and placed into the share payload; it stays 0 if sharing
     * happens before the header arrives.
     */
    private int chapterPracticeCount;

    private ShareBean shareBean;
    private PackageHeadModel packageHeadModel;
    private ShareModel shareModel;
    private TextView titleView;
    private ImageView backButton;

    /**
     * Built once in initFragments; the pager adapter reads its size and pages from here.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so ShareClickEvent reaches onEventMainThread; onDestroy undoes it.
        registerEventBus();
        // Paired with unregisterReceiver in onDestroy; leaving either out would leak the receiver
        // or make the unregister call throw.
        registerUpdateReceiver();
        setContentView(R.layout.activity_exam_point_details_new);
        // Runs early because onActivityResult and requestPackageHead both use the models created
        // here; shareBean is still null and is replaced later through resetShareBean.
        initShareModel();
        // Must come before initFragments, since packageId and type are passed into each list
        // fragment.
        getIntentData();
        initFragments();
        // Comes after initFragments because the pager adapter set up inside reads the filled
        // fragments list.
        initViews();
        requestPackageHead();
        XiaoxiAnalytics.recordXiaoxiEvent("study_testingcentre_testingpoint");
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestPackageHead();
    }

    @Override
    protected void onDestroy() {
        this.unregisterReceiver(updateReceiver);
        unregisterEventBus();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results to the share model so share flows started from this screen receive them.
        shareModel.onActivityResult(requestCode, resultCode, data);
    }

    private void registerEventBus() {
        // The isRegistered check keeps a repeated call from registering this activity twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initShareModel() {
        shareModel = new ShareModel(shareBean, this);
        shareModel.setDismiss(true);
        shareModel.showCopyLink();
        shareModel.setIsWeiBoOnlyPic(false);
        packageHeadModel = new PackageHeadModel();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                titleName = bundle.getString("titleName");
                // A missing "type" key yields 0 here, not the field default of 1.
                type = bundle.getInt("type");
                try {
                    // The id must come as a numeric String: "42" gives 42. An Integer extra or
                    // non-numeric text throws, is caught, and leaves packageId at 0.
                    packageId = Integer.valueOf((String) bundle.get("id"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.zhuce1_back);
        backButton.setOnClickListener(this);
        ((ImageView) findViewById(R.id.imgSignUp)).setOnClickListener(this);
        graspCountView = (TextView) findViewById(R.id.tv_grasp_exampoint_count);
        allCountView = (TextView) findViewById(R.id.tv_all_exampoint_count);
        examButton = (TextView) findViewById(R.id.btn_exam);
        errorExamButton = (TextView) findViewById(R.id.btn_error_exam);
        examButton.setOnClickListener(this);
        errorExamButton.setOnClickListener(this);

        progressView = (CircleProgressView) findViewById(R.id.circleProgressbar);
        // Starts empty until the header response sets the real percentage.
        progressView.setProgress(0);
        progressView.setColor(R.color.c_indicate_yellow);
        progressView.setProgressTextColorResId(R.color.black);
        progressView.setBackgrandColorResId(R.color.colorLightGray);

        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(titleName);

        viewPager = (ViewPager) findViewById(R.id.vp_content_center);
        indicator = (Indicator) findViewById(R.id.fragment_tabmain_indicator);
        initIndicator();
    }

    private void initIndicator() {
        int mainColor = UiUtils.getColor(R.color.indicator_color_main);
        // Draws a colored bar under the selected tab, 2dp high and 12dp wide.
        com.indicator.view.indicator.slidebar.ColorBar scrollBar = new com.indicator.view.indicator.slidebar.ColorBar(
                activity, mainColor, DensityUtil.dp2px(2.0F));
        scrollBar.setWidth(DensityUtil.dp2px(12.0F));
        indicator.setScrollBar(scrollBar);
        // Selected and normal sizes are equal, so only the text color marks the chosen tab.
        float selectSize = 17.0F;
        float normalSize = 17.0F;
        int selectColor = UiUtils.getColor(R.color.black_no_alpha);
        int normalColor = UiUtils.getColor(R.color.subTitle_grey);
        indicator.setOnTransitionListener(new com.indicator.view.indicator.transition.OnTransitionTextListener().setColor(selectColor, normalColor).setSize(selectSize, normalSize));
        inflater = LayoutInflater.from(activity);
        com.indicator.view.indicator.IndicatorViewPager indicatorPager = new com.indicator.view.indicator.IndicatorViewPager(
                indicator, viewPager);
        indicatorPager.setCurrentItem(0, true);
        // A limit of 3 covers all three pages, so tab switches reuse live lists instead of
        // rebuilding them.
        indicatorPager.setPageOffscreenLimit(3);
        indicatorPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        indicator.setOnItemSelectListener(this);
    }

    private void initFragments() {
        fragments.add(ExamPointListFragment.newInstance(packageId, 2, type));
        fragments.add(ExamPointListFragment.newInstance(packageId, 0, type));
        fragments.add(ExamPointListFragment.newInstance(packageId, 1, type));
    }

    /**
     * Tab count comes from the fragments list, and each tab's label is the tabTitles entry at the
     * same index.
     */
    private class TabPagerAdapter extends com.indicator.view.indicator.IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private BaseFragment fragment;

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // The recycled tab view is reused when given; otherwise a new one is inflated.
            if (null == convertView) {
                convertView = inflater.inflate(R.layout.tab_top, container, false);
            }

            // Assumes the root of tab_top is a TextView; any other root would fail this cast.
            TextView tv = (TextView) convertView;
            tv.setText(tabTitles[position]);
            tv.setTextSize(17);

            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            if (null == fragment) {
                fragment = fragments.get(position);
            }
            // Returns the instance prebuilt for this position, so page order matches the fragments
            // list.
            return (Fragment) fragments.get(position);
        }
    }


    private void registerUpdateReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(UPDATA_EXAMPOINT_DETAILS);
        registerReceiver(updateReceiver, filter);
    }

    /**
     * Asks for share data using the user id, type 10 and this package id. Only a reply with code 1
     * opens the share panel, anchored to the chapter root view; other codes and errors do nothing.
     */
    private void requestShareData() {
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap map = new HttpParamsMap();
        map.put("uid", String.valueOf(userId));
        map.put("type", String.valueOf(10));
        map.put("keyId", String.valueOf(packageId));
        // Looked up now and captured as final so the async callback can anchor the panel to it.
        final View v = findViewById(R.id.linearChapterRoot);

        shareModel.requestShareData(map, new HttpUtil.HttpCallback<ShareBean>() {

            @Override
            public void onResponse(ShareBean result) {
                handleShareResponse(result);
            }

            private void handleShareResponse(ShareBean bean) {
                if (bean.getCode() == 1) {
                    shareBean = bean;
                    // Builds the payload from the current title and the latest practice count
                    // taken from the header.
                    DeliverShareCircle share = DeliverShareCircle.createInstance(packageId, 2, titleName, chapterPracticeCount);
                    shareBean.setDeliver(share);
                    shareModel.resetShareBean(shareBean);
                    shareModel.show(v);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_exam:
                // A fast second tap returns before tracking, so analytics counts only accepted
                // taps.
                if (DoubleClickUtils.isFastDoubleClick()) {
                    return;
                }
                AnalysisTracker.track("bkt_study_chapterslist_practise_click", packageId);
                // Guests go to sign-in instead of the practice screen.
                if (BaseApplication.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(ExamPointDetailsActivity.this, ExamPointChapterActivity.class);
                    // Both target screens read the package id under this same key.
                    intent.putExtra("intent_key_point_package_id", packageId);
                    this.startActivity(intent);
                } else {
                    SignInNavigator.startSignIn(this);
                }
                break;
            case R.id.btn_error_exam:
                if (DoubleClickUtils.isFastDoubleClick()) {
                    return;
                }
                AnalysisTracker.track("bkt_study_consolidateerror_click", packageId);
                if (BaseApplication.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(ExamPointDetailsActivity.this, ExamPointConsolidateActivity.class);
                    intent.putExtra("intent_key_point_package_id", packageId);
                    startActivity(intent);
                } else {
                    SignInNavigator.startSignIn(this);
                }
                break;
            case R.id.zhuce1_back://返回
                finish();
                break;
            case R.id.imgSignUp:
                if (DoubleClickUtils.isFastDoubleClick()) {
                    return;
                }
                // The share panel opens only after the share request succeeds, not on the tap
                // itself.
                requestShareData();
                AnalysisTracker.track("bkt_study_chapterslist_share_click");
                break;
        }
    }

    protected void postUpdateEvent() {
        // Turns the broadcast into an EventBus post so bus subscribers can react.
        EventBus.getDefault().post(new AnyEventType(6000));
    }

    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only this action, so the check passes for every broadcast this
            // receiver gets.
            if (intent.getAction().equals(UPDATA_EXAMPOINT_DETAILS)) {
                postUpdateEvent();
            }
        }
    };

    private void requestPackageHead() {
        int userId = BaseApplication.getInstance().getUserId();
        // Sends the user and package ids as strings; the callback updates the header views.
        packageHeadModel.getPackageHead(String.valueOf(userId), String.valueOf(packageId), new HttpUtil.HttpCallback<PackageHeadData>() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onResponse(PackageHeadData result) {
                handlePackageHead(result);
            }

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            private void handlePackageHead(PackageHeadData data) {
                // A missing or failed reply keeps whatever the views showed before.
                if (data == null || data.getCode() != 1) {
                    return;
                }
                chapterPracticeCount = data.getChapterPracticeCount();
                progressView.setProgress(data.getStudySchedule());

                int progress = data.getStudySchedule();
                int totalItem = data.getItemsTotalCount();
                int graspItem = data.getItemGetCount();

                // For 12 mastered of 40 this shows "12" and "/40" side by side.
                graspCountView.setText(graspItem + "");
                allCountView.setText("/" + totalItem);
                // 学习进度达到100%时记录已掌握的考点包并发出通知
                if (progress == 100) {
                    // The stored set is copied into a new HashSet rather than edited in place,
                    // because SharedPreferences string sets must not be changed directly.
                    Set<String> treeSet = SPUtils.getInstance().getStringSet("graspExampoint");
                    Set<String> stringSet = new HashSet<>();
                    // For the first mastered package, a set holding only this id is stored and the
                    // event is posted.
                    if (treeSet == null || treeSet.isEmpty()) {
                        stringSet.add(String.valueOf(packageId));
                        SPUtils.getInstance().put("graspExampoint", stringSet);
                        GraspExamPointEvent event = new GraspExamPointEvent();
                        event.setPackageId(packageId);
                        event.setPackageName(titleName);
                        EventBus.getDefault().post(event);
                    } else {
                        stringSet.addAll(treeSet);

                        // For stored {"7"} and package 9 the set becomes {"7","9"} and one event
                        // is posted; on later resumes 9 is found and nothing happens, so each
                        // package is announced once.
                        if (!treeSet.contains(String.valueOf(packageId))) {
                            stringSet.add(String.valueOf(packageId));
                            SPUtils.getInstance().put("graspExampoint", stringSet);
                            EventBus.getDefault().post(new GraspExamPointEvent(packageId, titleName));
                        }
                    }
                }

            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * select is the selected tab position. It moves the pager and tracks 0 as all, 1 as not mastered
     * and 2 as mastered.
     */
    @Override
    public void onItemSelected(View view, int select, int preSelect) {
        viewPager.setCurrentItem(select);
        switch (select) {
            case 0:
                AnalysisTracker.track("bkt_study_alltestingcentre_tab_click");
                break;
            case 1:
                AnalysisTracker.track("bkt_study_notmasteredtestingcentre_tab_click");
                break;
            case 2:
                AnalysisTracker.track("bkt_study_masteredtestingcentre_tab_click");
                break;
        }
    }

    /**
     * EventBus runs this on the main thread because of its name; any ShareClickEvent closes the
     * share panel.
     */
    public void onEventMainThread(ShareClickEvent event) {
        if (event != null && shareModel != null) {
            shareModel.dismiss();
        }
    }
}
