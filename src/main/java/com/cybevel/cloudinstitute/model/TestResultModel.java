/*
 * Holds a test result bean and a Context to build content for sharing the score. getShareInfo
 * writes a challenge subtitle from the total, the right count and the correct rate. It then
 * attaches a view inflated from layout_share and filled with the practice name, the correct rate
 * and the time used. getInviteLinkInfo wraps a listener so the caller's listener sees only
 * share-image replies with code 1 and a share image. The constructor needs a non-null bean, since
 * every builder reads it.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.ShareBitmapBean;
import com.cybevel.cloudinstitute.data.ShareImgData;
import com.cybevel.cloudinstitute.data.TestResultCommonBean;
import com.cybevel.cloudinstitute.util.ShareImgRequester;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.TimeUtils;

/**
 * 测试分析结果
 */

public class TestResultModel {
    public final static int START_ANALYSIS_ACTIVITY_ERROR = 0;//进入错题
    public final static int START_ANALYSIS_ACTIVITY_ALL = 1;//进入解析
    private TestResultCommonBean mBean;
    private Context mContext;


    public TestResultModel(Context mContext,TestResultCommonBean mResultDataBean) {
        this.mContext = mContext;
        this.mBean = mResultDataBean;
    }

    public void getResultInfo() {

    }

    /**
     * 获取邀请好友页面的数据
     */
    public void getInviteLinkInfo(final ShareImgRequester.ShareImgListener listener) {
        // Replies that fail the check are dropped, so on failure the caller's listener is never
        // called.
        new ShareImgRequester().setListener(new ShareImgRequester.ShareImgListener() {
            @Override
            public void onShareImg(ShareImgData shareImgData) {
                if (shareImgData != null && shareImgData.getCode() == 1
                        && shareImgData.getShareImg() != null) {
                    listener.onShareImg(shareImgData);
                }
            }
        });
    }

    /**
     * 该方法主要用于获取成绩报告分享的内容
     */
    public ShareBitmapBean getShareInfo() {
        ShareBitmapBean bean = new ShareBitmapBean();
        // 共多少题
        int totalNum = mBean.getTotal();
        // 做对的题目
        int rightNum = mBean.getRightCount();
        // 正确率
        String correPerc = String.valueOf(mBean.getCorrectRate() * 100.0F);

        // 获取副标题内容
        StringBuffer buffer = new StringBuffer(50);
        // Example: total 10, right count 5 and rate 0.5 put 10, 5 and the formatted form of 50.0
        // into the sentence.
        buffer.append("哎哟，这么难的题目，我做了").append(totalNum).append("题对")
                .append(rightNum).append("题，正确率高达")
                .append(StringUtils2.formatDecimal(correPerc)).append("%，你敢来PK么？");
        bean.setShowSubtitle(buffer.toString());

        bean.setShareUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.cybevel.cloudinstitute");
        bean.setShareId("");

        // 获取图片所在的View
        View view = getBitmapView();
        // The inflated view is stored on the bean instead of a finished image.
        bean.setBitmapThread(view);

        return bean;
    }


    /*
     * 获取bitmap所在的view
     */
    private View getBitmapView() {
        // Inflated with no parent, so the XML root's layout params are not applied; the drawing
        // cache is enabled, which is Android's way of reading a view back as a bitmap.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_share, null);
        view.setDrawingCacheEnabled(true);
        TextView title = view.findViewById(R.id.tv_test_title);
        TextView finish = view.findViewById(R.id.tv_finish);
        TextView time = view.findViewById(R.id.tv_finish_time);
        // 获得分享类型名，长度大于14的截取前14个
        String catName = mBean.getShareTypeName();
        // Null or empty names become an empty string, so the length check and concatenation below
        // never see null.
        if (TextUtils.isEmpty(catName)) {
            catName = "";
        }
        // Example: a 20-character name keeps its first 14 characters, while a 14-character name is
        // kept whole.
        if (catName.length() >= 15) {
            catName = catName.substring(0, 14);
        }
        // The exact name 智能练习 gets its own wording without the trailing 的练习; the check runs after
        // truncation.
        if (catName.equals("智能练习")) {
            catName = "完成了《 智能练习 》";
        } else {
            catName = "完成了《 " + catName + " 》的练习";
        }
        // 获取正确率
        String correRate = "正确率:  " + StringUtils2.formatDecimal(String.valueOf(mBean.getCorrectRate() * 100.0F)) + "%";

        title.setText(catName);
        finish.setText(correRate);
        int finishTimeStr = mBean.getFinishTime();
        // A finish time of 0 leaves the time view with its layout text; an empty relative time
        // sets it to empty rather than to a bare 用时:.
        if (finishTimeStr != 0) {
            String timeValue = TimeUtils.toRelativeTimeShort(finishTimeStr);
            timeValue = TextUtils.isEmpty(timeValue) ? "" : "用时:" + timeValue;
            time.setText(timeValue);
        }
        return view;
    }
}
