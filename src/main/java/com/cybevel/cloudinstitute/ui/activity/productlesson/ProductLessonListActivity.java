/*
 * Shows the lesson list of one course inside BaseSmartRefreshActivity, feeding it the request URL,
 * parameters and parsers for the list response. preInit reads courseId and group_name from the
 * launch Intent and starts a stopwatch. initData builds the title bar, a list header holding the
 * group name, and the adapter, then calls reload(false). Scrolling fades the title bar in through
 * headerAlphaListener, and tapping an item opens ExamPointActivity for its id. onDestroy stops the
 * stopwatch and records the time spent as an analytics event.
 */
package com.cybevel.cloudinstitute.ui.activity.productlesson;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.productlesson.ProductLessonListAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseSmartRefreshActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.productlesson.ProductLessonListBean;
import com.cybevel.cloudinstitute.data.productlesson.ProductLessonListData;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute.util.TitleBarUtils;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.playback.StopWatch;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.listener.AlphaScrollListener;
import com.cybevel.cloudinstitute2.gson.GsonProvider;
import com.cybevel.yidian.nav.StatusBarUtils;
import com.cybevel.yidian.view.MyShadowLayout;

import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

public class ProductLessonListActivity extends BaseSmartRefreshActivity {

    /**
     * Stays 0 when the extra is missing; a value of 0 is also left out of the destroy event
     * params.
     */
    private int courseId = 0;
    private String groupName;
    /**
     * Last alpha value reported by headerAlphaListener.
     */
    private float scrollOffset;

    private View headerView;
    private TextView lessonNameView;
    private LinearLayout backLayout;
    private LinearLayout rootTitleLayout;
    private View statusBarView;
    private MyShadowLayout bottomShadow;
    private TitleBar titleBar;
    private ProductLessonListAdapter lessonAdapter;
    private StopWatch studyTimer;//学习时间统计器

    /**
     * The extra keys must match those read in readIntent.
     */
    public static void launch(Context context, int courseId, String groupName) {
        Intent intent = new Intent(context, ProductLessonListActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("group_name", groupName);
        context.startActivity(intent);
    }

    @Override
    protected void preInit() {
        readIntent();
        //小课学习时间统计
        studyTimer = new StopWatch();
        // Started before the list loads, so the recorded duration covers the whole time the screen
        // is open, up to onDestroy.
        studyTimer.start();
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            courseId = intent.getIntExtra("courseId", 0);
            groupName = intent.getStringExtra("group_name");
        }
    }


    @Override
    protected void initData() {
        // Order matters: setupList creates headerView, which initAdapter attaches as the header,
        // and the adapter must be set before reload(false) fetches data.
        setupList();
        initAdapter();
        reload(false);
    }

    private void setupList() {
        initTitleBar();
        initHeader();
        getRecyclerView().setBackground(UiUtils.getDrawable(R.color.white));
        // headerAlphaListener is a field initializer, so it already exists here. Its callback uses
        // the views found in initTitleBar, which runs just before.
        getRecyclerView().addOnScrollListener(headerAlphaListener);
        getRefreshLayout().setReboundInterpolator(new AccelerateDecelerateInterpolator());
    }

    /**
     * 列表头部
     */
    private void initHeader() {
        // Inflated without a parent because the adapter places it as the list header.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_product_lesson_list, null);
        lessonNameView = (TextView) headerView.findViewById(R.id.tvLessonName);
        // A null or empty group name shows as blank text.
        lessonNameView.setText(!StringUtils2.isEmpty(groupName) ? groupName : "");
    }

    private void initAdapter() {
        lessonAdapter = new ProductLessonListAdapter(mContext, getDataList());
        lessonAdapter.addHeaderView(headerView);
        setAdapter(lessonAdapter);
    }

    private void initTitleBar() {
        StatusBarUtils.setStatusBarMode(this, false, true);
        StatusBarUtils.setStatusBarDark(true, this);
        titleBar = getTitleBar();
        titleBar.setViewLineVisible(View.GONE);
        titleBar.setBackgroundResource(R.color.transparent);
        setBackButtonColor();
        //字体与背景颜色
        titleBar.getTitleTextView().setTextColor(0xffffffff);
        titleBar.setVisibility(View.VISIBLE, View.GONE, View.GONE, View.GONE);
        statusBarView = findViewById(R.id.viewStatusBar);
        this.backLayout = (LinearLayout) findViewById(R.id.linearTitleBarBack);
        rootTitleLayout = (LinearLayout) findViewById(R.id.linearRootTitleBar);
        bottomShadow = (MyShadowLayout) findViewById(R.id.shadowTitleBottom);
        bottomShadow.setVisibility(View.VISIBLE);
    }

    public void setBackButtonColor() {
        titleBar.getBackButton().setColorFilter(UiUtils.getColor(R.color.black));
    }

    @Override
    public void setContentView(View view) {
        // Every content view is wrapped in the full-screen title bar layout before reaching the
        // base class.
        super.setContentView(TitleBarUtils.wrapWithFullScreenOldTitleBar(view));
    }

    @Override
    protected int getStartPage() {
        return 0;
    }

    @Override
    protected boolean isRefreshDisabled() {
        return true;
    }

    @Override
    protected boolean isDividerEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_lesson_list;
    }

    @Override
    protected boolean needFullScreen() {
        return true;
    }

    @Override
    public String getUrl() {
        return ApiUrls.courseStudyListUrl;
    }

    @Override
    public Object parseResponse(String result) {
        return parseLessonBean(result);
    }

    @Override
    public List parseList(Object bean) {
        return extractLessonItems((ProductLessonListBean) bean);
    }

    @Override
    public boolean[] checkResponse(Object bean) {
        return getLessonResultFlags((ProductLessonListBean) bean);
    }

    /**
     * Returns null when the response has no data object; the bean itself must not be null.
     */
    public List<ProductLessonListData.ProductLessonItemBean> extractLessonItems(ProductLessonListBean bean) {
        List<ProductLessonListData.ProductLessonItemBean> result = null;
        ProductLessonListData data = bean.getData();
        if (data != null) {
            result = data.getList();
        }
        return result;
    }

    public ProductLessonListBean parseLessonBean(String result) {
        return GsonProvider.getInstance().fromJson(result, ProductLessonListBean.class);
    }

    /**
     * The first flag is true for codes 1 and 20002, the second only for 20004, and the third is
     * always false. A null bean gives all false; for example, code 20004 yields {false, true,
     * false}.
     */
    public boolean[] getLessonResultFlags(ProductLessonListBean bean) {
        return new boolean[]{bean != null && (bean.getCode() == 1 || bean.getCode() == 20002),
                bean != null && bean.getCode() == 20004, false};
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("courseId", String.valueOf(courseId));
        params.put("userId", String.valueOf(userId));
        return params;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // A repeat tap within the 1000 ms window given to DoubleClickUtils is dropped before any
        // item is read.
        if (DoubleClickUtils.isFastDoubleClick(view, 1000L)) return;
        // The item is looked up in getDataList by the position passed to this callback.
        ProductLessonListData.ProductLessonItemBean item = (ProductLessonListData.ProductLessonItemBean) getDataList().get(position);
        openExamPoint(item.getId());
    }

    private void openExamPoint(int id) {
        // Logs the tap with the item id, then starts ExamPointActivity at index 0.
        XiaoxiAnalytics.recordXiaoxiEvent("product_little_course_learn_list_testitems_click", String.valueOf(id));

        Intent intent = new Intent(mContext, ExamPointActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("index", 0);
        mContext.startActivity(intent);

    }

    /**
     * Alpha above 1 shows the fully opaque title bar with a black title, black back button and
     * bottom shadow. Alpha at or below 0 hides the title and sets the back area and status bar
     * view to that alpha. Values in between fade the title, back area and status bar view
     * together; for example, 0.5 shows them at half opacity, with no shadow.
     */
    private AlphaScrollListener headerAlphaListener = new AlphaScrollListener() {
        @Override
        public void onAlphaChanged(float alpha) {
            ProductLessonListActivity.this.scrollOffset = alpha;
            if (alpha > 1) {
                titleBar.getBackButton().setColorFilter(UiUtils.getColor(R.color.black));
                titleBar.getTitleTextView().setVisibility(View.VISIBLE);
                titleBar.getTitleTextView().setTextColor(0xff000000);
                titleBar.getTitleTextView().setAlpha(1);
                backLayout.setAlpha(1);
                statusBarView.setAlpha(1);
                rootTitleLayout.setVisibility(View.VISIBLE);
                StatusBarUtils.setStatusBarDark(true, ProductLessonListActivity.this);
                bottomShadow.setVisibility(View.VISIBLE);
            } else if (alpha <= 0) {
                titleBar.getTitleTextView().setVisibility(View.GONE);
                backLayout.setAlpha(alpha);
                statusBarView.setAlpha(alpha);
                rootTitleLayout.setVisibility(View.VISIBLE);
                StatusBarUtils.setStatusBarDark(true, ProductLessonListActivity.this);
                bottomShadow.setVisibility(View.GONE);
            } else {
                titleBar.getTitleTextView().setVisibility(View.VISIBLE);
                titleBar.getTitleTextView().setAlpha(alpha);
                backLayout.setAlpha(alpha);
                statusBarView.setAlpha(alpha);
                rootTitleLayout.setVisibility(View.VISIBLE);
                StatusBarUtils.setStatusBarDark(true, ProductLessonListActivity.this);
                bottomShadow.setVisibility(View.GONE);
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (studyTimer != null) {
            // Stopping before getElapsed fixes the duration. Duration is added only when positive
            // and courseId only when above 0, so the event may be sent with an empty map.
            studyTimer.stop();
            HashMap<String, String> map = buildEventParams();
            long elapsed = studyTimer.getElapsed();
            if (elapsed > 0) {
                map.put("duration", String.valueOf(elapsed));
            }
            XiaoxiAnalytics.recordXiaoxiEvent("product_little_course_learn_list_duration", map);
        }

        // Unregisters from EventBus only when registered, so the call is skipped for a screen that
        // never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private HashMap<String, String> buildEventParams() {
        HashMap<String, String> params = new HashMap<>();
        if (courseId > 0) {
            params.put("courseId", String.valueOf(courseId));
        }
        return params;
    }
}
