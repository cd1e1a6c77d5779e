/*
 * Shows an exam countdown dialog at most once per calendar day. `init` reads the day string stored
 * under "countDown" in shared preferences. If the key is missing or holds a day other than today,
 * `init` first stores today's date and then requests share data (type 11, keyed by the
 * second-level category id) through `ShareModel`. The response is handled only while the activity
 * is still alive: a code of 1 builds a `ShareBitmapBean` and shows `CountDownDialog` when the
 * countdown is positive. Because today is saved before the request, a failed request is not
 * retried until the next day.
 */
package com.cybevel.cloudinstitute.model;

import android.support.v7.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.SPUtils;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.ShareBitmapBean;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.dialog.CountDownDialog;
import com.cybevel.cloudinstitute2.util.ActivityUtils2;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.TimeUtils;

import java.util.HashMap;

/**
 * @desc: 获取倒计时model
 */

public class HomeCountDownModel {
    /**
     * Null until the first successful response, so the first `ShareModel` built in `getShareData`
     * receives null.
     */
    private ShareBitmapBean shareBean;
    private AppCompatActivity mActivity;

    public HomeCountDownModel(AppCompatActivity activity){
        this.mActivity = activity;
    }

    /**
     * Call this from the owning activity. A second call on the same day does nothing, because the
     * stored date then equals today.
     */
    public void init(){
        String time = SPUtils.getInstance().getString("countDown");
        if(!StringUtils2.isEmpty(time)){
            boolean isDay = TimeUtils.isToday(time);
            if(!isDay){
                SPUtils.getInstance().put("countDown", TimeUtils.getToday());
                getShareData();
            }
        }else{
            SPUtils.getInstance().put("countDown", TimeUtils.getToday());
            getShareData();
        }
    }

    private void getShareData() {
        int categoryId = BaseApplication.getInstance().getSecondCategoryId();
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "11");
        map.put("keyId", String.valueOf(categoryId));
        new ShareModel(mActivity, shareBean).requestShareData(map, new HttpUtil.HttpCallback<ShareBean>() {
            @Override
            public void onResponse(ShareBean shareBean) {
                // The callback can arrive after the activity has finished, so the dialog is built
                // only while the activity is still alive.
                if (ActivityUtils2.isActivityAlive(mActivity)) {
                    dealWithGetShareData(shareBean);
                }
            }

            // Errors are ignored and no dialog appears. The day is already recorded, so there is
            // no retry until tomorrow.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    private void dealWithGetShareData(ShareBean result) {
        if (result == null) {
            return;
        }
        if (result.getCode() == 1) {
            shareBean = new ShareBitmapBean();
            String shareId = result.getShareId();
            shareBean.setShareId(shareId);
            shareBean.setCode(1);
            shareBean.setExamCountdown(result.getExamCountdown());
            // A countdown of 0 or less still stores the bean but shows no dialog.
            if (result.getExamCountdown() > 0) {
                CountDownDialog countDownDialog = new CountDownDialog(mActivity, shareBean);
                countDownDialog.show();
            }
        }
    }
}
