/*
 * Second-level category screen. As shown, it only sets up the shared selection layout's header,
 * removes the list dividers and wires the back arrow. It registers on the default EventBus in
 * onCreate and unregisters in onDestroy, so it finishes on a CloseSecondCategoryEvent only while
 * it exists. Page analytics start in onResume and end in onPause. Its SaveUsuallyModel callbacks
 * are empty.
 */
package com.cybevel.cloudinstitute.ui.activity.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.category.NewCategorySecondData;
import com.cybevel.cloudinstitute.databinding.ActivitySelectedBinding2;
import com.cybevel.cloudinstitute.event.category.CloseSecondCategoryEvent;
import com.cybevel.cloudinstitute.model.SaveUsuallyModel;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 新的第二级类目选择页面
 */
public class NewCategorySecondActivity extends DataBindingBaseActivity<ActivitySelectedBinding2> implements SaveUsuallyModel.SaveUsuallyListener {
    private List<NewCategorySecondData> secondCategoryList;
    //是否为再选界面
    private boolean isAgain = false;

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
        MobclickAgent.onPageStart("选择二级类目");
        MobclickAgent.onResume(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 友盟页面统计 调用在Onpause时
        MobclickAgent.onPageEnd("选择二级类目");
        MobclickAgent.onPause(context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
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
        // The "back" extra defaults to true. When false, the arrow becomes INVISIBLE, so it still
        // takes up its space in the header.
        boolean showBack = intent.getBooleanExtra("back", true);
        if (!showBack) {
            binding.zhuce1Back.setVisibility(View.INVISIBLE);
        }
        // Defaults to true when the extra is absent.
        isAgain = intent.getBooleanExtra("isAgain", true);
    }

    private void initData() {
        secondCategoryList = new ArrayList<>();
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

    /**
     * NewCategoryFourthActivity posts this event after opening MainActivity; it is delivered on
     * the main thread.
     */
    public void onEventMainThread(CloseSecondCategoryEvent event) {
        finish();
    }

    @Override
    public void saveUsuallySuccess() {
    }

    @Override
    public void saveUsuallyFailure() {
    }
}
