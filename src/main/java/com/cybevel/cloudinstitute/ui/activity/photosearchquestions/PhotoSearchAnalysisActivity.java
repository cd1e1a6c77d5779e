/*
 * Shows the answer analysis for a photo-searched question inside the exam-style base activity. The
 * data is a SearchQuestionBean cached under "searchQuestionBean", which PhotoSearchHistory stores
 * before opening this screen. onCreate reads the intent extras, then refreshPager loads the shared
 * CSS and, only in its callback, showResult takes the cached bean. The bean goes to setSearchData,
 * or the error layout is shown, and the error layout's reset listener reruns the same path.
 * onDestroy removes the cache entry, so the bean lasts only as long as this screen.
 */
package com.cybevel.cloudinstitute.ui.activity.photosearchquestions;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.CssCommonBean;
import com.cybevel.cloudinstitute.data.FinishEvent;
import com.cybevel.cloudinstitute.data.SearchQuestionBean;
import com.cybevel.cloudinstitute.ui.activity.DoExameBaseActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsReadingQuestionsActivity;
import com.cybevel.cloudinstitute.util.CssManager;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class PhotoSearchAnalysisActivity extends DoExameBaseActivity {
    protected String testpaperId;
    private String moduleType;
    private int position;

    @Override
    public boolean isExamMode() {
        return true;
    }

    @Override
    public boolean isNewStyle() {
        return true;
    }

    @Override
    public boolean isTabMode() {
        return true;
    }

    @Override
    protected boolean isSwipeBack() {
        return false;
    }

    @Override
    protected boolean isAnalysisEnabled() {
        return false;
    }

    @Override
    protected boolean isShareEnabled() {
        return false;
    }
    @Override
    protected String getDurationEventName() {
        return "xiaoxi_study_testingcentre_excercise_duration";
    }

    @Override
    protected String getModuleType() {
        // Read from shared preferences on every call. When StringUtils2 reports the value empty,
        // an empty string is returned instead.
        moduleType = SpUtils.getString(activity, "moduleType");
        if (StringUtils2.isEmpty(moduleType)) {
            moduleType = "";
        }
        return moduleType;
    }

    @Override
    protected String getModuleName() {
        return "zhenti_result_analysis";
    }

    @Override
    protected String getAnalysisLeftText() {
        return "重新做题";
    }

    @Override
    protected String getAnalysisRightText() {
        return "完成";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Defaults to 0 when the caller passes no position.
        position = intent.getIntExtra("position", 0);
        // imageUrl is a field of the base activity. setImageUrl hands the cover image to the base
        // for display.
        imageUrl = intent.getStringExtra("cover_img");
        setImageUrl(imageUrl);

        Log.i("getIntent: ", position + " - " );
        Log.i("getIntent: ", "mCoverImg---" + imageUrl);

        // is_all defaults to 1. The value 1 selects the first title, and any other value selects
        // the wrong-answer title. The value is also passed on to every refresh.
        final int isAll = intent.getIntExtra("is_all", 1);
        setTitle(isAll == 1 ? "全部解析" : "错题解析");
        refreshPager(isAll);
        // Retrying from the error view repeats the CSS load and the cache lookup with the same
        // is_all.
        binding.errorLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                refreshPager(isAll);
            }
        });

        trackAnalytics("试题解析页", "action_share_test");
    }

    private void refreshPager(final int isAll) {
        // The result is shown only after CssManager delivers the styles, so the analysis is not
        // displayed before its CSS is available.
        CssManager.getInstance().loadCss(this, new CssManager.CssCallback() {
            @Override
            public void onCssLoaded(CssCommonBean bean) {
                showResult(isAll);
            }
        });
    }

    @Override
    protected void onAnalysisLeftClicked() {
        super.onAnalysisLeftClicked();
        // Restarts practice in another screen, passing this activity's testpaperId field.
        Intent intent = new Intent(this, OverYearsReadingQuestionsActivity.class);
        //传递参数
        intent.putExtra("testpaperId", testpaperId);
        //启动activity
        startActivity(intent);
        overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
        finish();

        // After this screen finishes, a FinishEvent of type 1 goes out on the default EventBus for
        // any subscribers.
        FinishEvent event = new FinishEvent();
        event.type = 1;
        EventBus.getDefault().post(event);
    }

    @Override
    protected void onAnalysisRightClicked() {
        super.onAnalysisRightClicked();
        finish();
        overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
    }

    private void showResult(final int isAll) {
        // The loading state is shown first. It is then replaced by the content or by the
        // network-error state.
        binding.errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        SearchQuestionBean searchQuestionBean = (SearchQuestionBean) CacheManager.getInstance(activity).get("searchQuestionBean");
        // Only a cached bean whose code is 1 counts as success. A missing bean or any other code
        // shows the error view.
        if (searchQuestionBean!=null&&searchQuestionBean.getCode() == 1) {
            setSearchData(searchQuestionBean);
            binding.errorLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
        }else {
            binding.errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking opened here is closed by the matching onPageEnd in onPause.
        MobclickAgent.onPageStart("查看解析");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("查看解析");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the cached search result, so a later screen cannot reuse this bean.
        CacheManager.getInstance(activity).remove("searchQuestionBean");
    }
}
