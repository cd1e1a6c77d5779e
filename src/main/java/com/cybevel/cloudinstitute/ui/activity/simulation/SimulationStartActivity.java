/*
 * Shows the intro screen for a timed mock exam and hands off to the answering screen. The paper
 * id, optional start and end times and a group id come from the launching intent. Loading is
 * chained: the style sheet loads first, then a cache lookup keyed on the paper id, and only on a
 * miss a network request whose result is cached before it is shown. showPaper fills in the
 * question count, duration and question-type list and sets paperLoaded. startExam requires that
 * flag before it launches OverYearsActivity with the same cache key. The empty layout shows the
 * loading, error and no-data states, and its reset button retries from the cache lookup.
 */
package com.cybevel.cloudinstitute.ui.activity.simulation;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.simulation.SimulationStartAdapter;
import com.cybevel.cloudinstitute.databinding.StartSimulationBinding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.CssCommonBean;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.model.DoExameModel;
import com.cybevel.cloudinstitute.ui.activity.OverYearsActivity;
import com.cybevel.cloudinstitute.util.CssManager;
import com.cybevel.cloudinstitute.util.TitleBarUtils;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.yidian.nav.StatusBarUtils;

import java.util.List;

public class SimulationStartActivity extends DataBindingBaseActivity<StartSimulationBinding> {

    /**
     * Sent as the "moduleType" extra to OverYearsActivity; it is a string, not a number.
     */
    private static final String MODULE_TYPE = "8";

    /**
     * Read from the "testpaperId" extra; it forms the cache key, is the argument of the network
     * request and is sent with the start-button analytics event.
     */
    private String testPaperId; // 试卷id

    private DoExameModel doExameModel;
    /**
     * Assigned in loadPaperFromCache and forwarded as "testpageid_cache_key"; it stays null until
     * the first load attempt runs.
     */
    private String cacheKey;   //存入cache所需要的key
    /**
     * Set only by showPaper; startExam reads the paper name from it and tolerates null when no
     * paper was shown.
     */
    private DoExameListBean.TestPaperBean testPaperBean;

    /**
     * Optional time window taken from the intent and forwarded only when non-empty.
     */
    private String testEndTime, testStartTime;

    /**
     * True only after showPaper got a non-null bean; each failure path sets it back to false, and
     * startExam refuses to launch while it is false.
     */
    private boolean paperLoaded = false;

    //拼团的id
    private int groupBuyingId;

    /**
     * Back arrow of the wrapping title bar; onCreate makes it finish the activity.
     */
    private ImageView testResultBackButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simulation_start;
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

        // On API 23 and up the content is laid out behind the status bar, so the header image can
        // reach the top edge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        needFullScreen();
        setTitle("模考");

        testPaperId = getIntent().getStringExtra("testpaperId");
        testEndTime = getIntent().getStringExtra("testEndTime");
        testStartTime = getIntent().getStringExtra("testStartTime");
        groupBuyingId = getIntent().getIntExtra("groupBuyingId",0);

        doExameModel = new DoExameModel(this);
        // Retry starts again from the cache lookup, not from the CSS step, because the styles have
        // already loaded by then.
        binding.emptyLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener()
        {
            @Override
            public void onReset()
            {
                binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
                loadPaperFromCache();
            }
        });
        // The loading state stays until showPaper hides it or a failure path replaces it with an
        // error or no-data state.
        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        // The paper is requested only from this callback, so nothing loads before the styles are
        // available; the loaded style bean itself is ignored here.
        CssManager.getInstance().loadCss(this, new CssManager.CssCallback() {
            @Override
            public void onCssLoaded(CssCommonBean baseBean) {
                loadPaperFromCache();
            }
        });
        binding.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is recorded on every tap, even when startExam then rejects the tap as
                // a double click or because the paper is not loaded.
                XiaoxiAnalytics.recordEvent("kb_simulatedexam_begenanswer_click", "xiaoxi_simulatedexam_begenanswer_click", testPaperId);
                startExam();
            }
        });

        int screenWidth = DensityUtil.getScreenWidth();
        ImageView imgBack = (ImageView) findViewById(R.id.imgSimulationStartBack);
        RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) imgBack.getLayoutParams();
        imgParams.width = screenWidth;
        // Keeps the header at a 750:358 aspect ratio across the full width; for example, a 1080 px
        // wide screen gives 1080*358/750 = 515.52, stored as 515.
        float imgHeight = screenWidth * 358 / 750f;
        imgParams.height = (int) imgHeight;

        // 修改底部layout的位置
        LinearLayout linearStartContainer = (LinearLayout) findViewById(R.id.linearStartContainer);
        // The top margin is five sixths of the unrounded image height, so the card overlaps the
        // lower part of the header; for 515.52 that is 429.6, stored as 429. The other three sides
        // get 15dp.
        UiUtils.setMargins2(linearStartContainer, DensityUtil.dip2px(15f), (int) (imgHeight * 5 / 6f),
                DensityUtil.dip2px(15f), DensityUtil.dip2px(15f));

        // 修改标题样式
        TextView tvTestResultTitle = (TextView) findViewById(R.id.tvTestResultTitle);
        // Hides the title, share icon, divider and default back view of the wrapping title bar, so
        // only the back arrow below stays visible.
        tvTestResultTitle.setVisibility(View.GONE);
        ImageView shareImg = (ImageView) findViewById(R.id.ivTestResultShare);
        shareImg.setVisibility(View.GONE);
        View viewLine = findViewById(R.id.viewLineTestResult);
        viewLine.setVisibility(View.GONE);
        View viewTitleBarBack = findViewById(R.id.viewTitleBarBack);
        viewTitleBarBack.setVisibility(View.GONE);
        testResultBackButton = (ImageView) findViewById(R.id.imgTestResultBarBack);
        testResultBackButton.setImageResource(R.drawable.icon_back2);
        testResultBackButton.setOnClickListener(v -> finish());
    }

    @Override
    public void setContentView(View view) {
        // Every content view is wrapped in the test-results title bar before it is attached.
        super.setContentView(TitleBarUtils.wrapWithTestResultsTitleBar(view));
    }

    private void loadPaperFromCache() {
        // The fixed prefix is joined with the paper id; for example, id "123" gives
        // "test_paper_over_years.2.123", and a missing id gives the suffix "null".
        cacheKey = "test_paper_over_years.2." + testPaperId;
        CacheManager.loadCache(this, cacheKey, new CacheManager.CacheCallback<DoExameListBean>() {
            @Override
            public void onCacheLoaded(DoExameListBean doExameListBean) {
                super.onCacheLoaded(doExameListBean);
                // A null cache result counts as a miss and falls through to the network.
                if (doExameListBean != null) {
                    showPaper(doExameListBean);
                } else {
                    loadPaperFromServer();
                }
            }
        });
    }

    private void loadPaperFromServer() {
        doExameModel.getList(testPaperId, new HttpUtil.HttpCallback<DoExameListBean>() {
            @Override
            public void onResponse(DoExameListBean response) {
                handleList(response);
            }

            public void handleList(final DoExameListBean doExameListBean) {
                // Only code 1 counts as success; a null response or any other code shows the
                // no-data state.
                if (doExameListBean != null && doExameListBean.getCode() == 1) {
                    // A success with no data hides the empty layout but leaves paperLoaded false,
                    // so the screen stays blank and the start button only shows a toast.
                    if (doExameListBean.getData() == null) {
                        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                        paperLoaded = false;
                    } else {
                        // The paper is displayed only once the cache write reports back through
                        // onCacheSaved; 1800 is the lifetime argument passed to the cache.
                        CacheManager.getUtils(mContext).put(cacheKey, doExameListBean, 1800, new CacheManager.CacheCallback() {
                            @Override
                            public void onCacheSaved() {
                                super.onCacheSaved();
                                showPaper(doExameListBean);
                            }
                        });


                    }
                } else {
                    paperLoaded = false;
                    binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
                }
            }


            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure shows the error state, whose reset button retries through
                // loadPaperFromCache.
                paperLoaded = false;
                binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                ToastUtil.showToast(mContext, "获取信息失败,请检查网络!");
            }
        });
    }

    private void showPaper(DoExameListBean doExameListBean) {
        if (doExameListBean != null) {
            paperLoaded = true;
            binding.emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
            testPaperBean = doExameListBean.getTestpaper();
            List<DoExameListBean.QuestionTypeBean> questionTypeList = testPaperBean.getQuestionTypeList();

            // The count is padded with spaces so it sits apart from the surrounding words; the
            // color span covers the whole padded string.
            String totalNum = " " + testPaperBean.getTotal_num() + " ";
            // answer_time is divided by 60 to build the minutes label shown in titleText.
            String countDownMinutes = testPaperBean.getAnswer_time() / 60 + "分钟";

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(UiUtils.getColor(R.color.text_color_main));

            SpannableString spannableString = new SpannableString(totalNum);
            spannableString.setSpan(foregroundColorSpan, 0, totalNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            binding.examTimeText.setText("本套试卷共");
            binding.examTimeText.append(spannableString);
            // A null type list is reported as 0 types; the adapter still receives that null list.
            binding.examTimeText.append("道题，分 " + (questionTypeList == null ? 0 : questionTypeList.size()) + " 个题型");

            binding.titleText.setText("考试时间：" + countDownMinutes);

            // A new layout manager and adapter are made on every call, so a later showPaper
            // replaces the earlier list.
            SimulationStartAdapter adapter = new SimulationStartAdapter(mContext, R.layout.item_simulation_start, questionTypeList);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.recyclerView.setLayoutManager(manager);
            binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
            binding.recyclerView.setAdapter(adapter);
        } else {
            paperLoaded = false;
        }
    }


    public void startExam() {
        // Rapid repeated taps are dropped so the exam screen is not opened twice.
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        if (!paperLoaded) {
            ToastUtil.showToast(this, "试卷正在完善中...");
            return;
        }
        Intent intent = new Intent(mContext, OverYearsActivity.class);
        intent.putExtra("moduleType", MODULE_TYPE);
        intent.putExtra("testpaperId", testPaperId);
        intent.putExtra("isSimulation", true);
        // false selects a countdown timer instead of counting up from zero.
        intent.putExtra("countTimeFromZero", false); //模考为倒计时
        intent.putExtra("groupBuyingId",groupBuyingId);
        // The time extras are added only when set, so the exam screen sees them as absent rather
        // than empty.
        if (!StringUtils2.isEmpty(testEndTime)) {
            intent.putExtra("testEndTime", testEndTime);
        }
        if (!StringUtils2.isEmpty(testStartTime)) {
            intent.putExtra("testStartTime", testStartTime);
        }
        // The name falls back to an empty string when no paper bean was shown or its name is
        // empty.
        String testpaper_name = "";
        if (testPaperBean != null) {
            testpaper_name = testPaperBean.getName();
        }
        if (StringUtils2.isEmpty(testpaper_name)) {
            testpaper_name = "";
        }
        intent.putExtra("test_paper_name", testpaper_name);
        intent.putExtra("testpageid_cache_key", cacheKey);
        // Passes on the launching intent's "continue" flag, which defaults to false.
        intent.putExtra("continue", getIntent().getBooleanExtra("continue", false));
        startActivity(intent);
        // Finishes this screen so that going back from the exam does not return to the intro.
        finish();
    }


    @Override
    protected boolean isSwipeBack() {
        return false;
    }
}
