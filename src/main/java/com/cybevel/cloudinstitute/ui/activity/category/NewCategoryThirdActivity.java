/*
 * Third-level category screen. It reads the first- and second-level ids and names from the Intent,
 * sets up the shared selection layout's header, and wires the back arrow to finish. It registers
 * on the default EventBus in onCreate and unregisters in onDestroy, so a CloseThirdCategoryEvent
 * closes it only while it exists. Page analytics run between onResume and onPause, and its
 * SaveUsuallyModel callbacks are empty.
 */
package com.cybevel.cloudinstitute.ui.activity.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.category.NewCategoryThirdData;
import com.cybevel.cloudinstitute.databinding.ActivitySelectedBinding2;
import com.cybevel.cloudinstitute.event.category.CloseThirdCategoryEvent;
import com.cybevel.cloudinstitute.model.SaveUsuallyModel;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NewCategoryThirdActivity extends DataBindingBaseActivity<ActivitySelectedBinding2> implements SaveUsuallyModel.SaveUsuallyListener {
    //一级名称
    private String firstCategoryName;
    //二级名称
    private String secondCategoryName;
    private List<NewCategoryThirdData> thirdCategoryList;
    //一级ID
    private int firstCategoryId;

    private int secondCategoryId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selected;
    }

    @Override
    protected boolean isRawRootView() {
        return true;
    }

    @Override
    protected boolean isSwipeBack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check avoids registering the same instance twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        readIntentData();
        initViews();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 友盟页面统计 调用在Onresume时
        MobclickAgent.onPageStart("选择三级类目");
        // The resume call here pairs with the pause call in onPause; both are needed to measure
        // time on the page.
        MobclickAgent.onResume(context);  //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        // 友盟页面统计 调用在Onpause时
        MobclickAgent.onPageEnd("选择三级类目");
        MobclickAgent.onPause(context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * NewCategoryFourthActivity posts this event when a selection is saved; it is delivered on the
     * main thread.
     */
    public void onEventMainThread(CloseThirdCategoryEvent event) {
        finish();
    }

    private void initViews() {
        // The back arrow is routed through this activity's onClick, which finishes it.
        binding.zhuce1Back.setOnClickListener(this);
        binding.tvTitle.setText("请选择考试种类");
        binding.tvSave.setVisibility(View.GONE);
        binding.listView.setDivider(null);
    }

    private void readIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            binding.zhuce1Back.setVisibility(View.INVISIBLE);
        }
        // The "back" extra defaults to true. When false, the arrow becomes INVISIBLE and keeps its
        // space in the header.
        boolean showBack = intent.getBooleanExtra("back", true);
        if (!showBack) {
            binding.zhuce1Back.setVisibility(View.INVISIBLE);
        }

        // Names from the previous steps stay null if they are absent from the Intent, and ids
        // default to 0.
        firstCategoryName = intent.getStringExtra("firstCategoryName");
        secondCategoryName = intent.getStringExtra("secondCategoryName");
        firstCategoryId = intent.getIntExtra("firstCategoryId", 0);
        secondCategoryId = intent.getIntExtra("secondCategoryId", 0);
    }

    private void initData() {
        thirdCategoryList = new ArrayList<>();

        JeaLightEmptyLayout errorLayout = (JeaLightEmptyLayout) findViewById(R.id.error_layout);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void saveUsuallySuccess() {
    }

    @Override
    public void saveUsuallyFailure() {
    }
}
