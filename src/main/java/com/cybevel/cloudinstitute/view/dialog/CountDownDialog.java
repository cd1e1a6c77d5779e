/*
 * Shows an exam countdown as separate hundreds, tens and units digits inside a data-bound
 * achievements layout, hiding every card include except the countdown. When a ShareBitmapBean is
 * passed in, setup fills in the digits and wires a share-rule link to a web page. It also builds a
 * ShareModel whose share bean carries a separately inflated countdown view. The host must forward
 * activity results through setShareActivityResult, and the context must be an Activity because it
 * is cast for ShareModel.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.databinding.AchievementsDialogBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.ShareBitmapBean;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;

public class CountDownDialog extends BaseDataBingDialog<AchievementsDialogBinding>{
    private ShareBitmapBean mBean;
    private ShareModel shareModel;
    private int[] dateImageRes = {R.drawable.master3_img, R.drawable.master5_img, R.drawable.master10_img
    };

    /**
     * This constructor does not run setup, so shareModel stays null; setShareActivityResult needs
     * the bean constructor.
     */
    public CountDownDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public CountDownDialog(@NonNull Context context, ShareBitmapBean bean) {
        super(context);
        this.mBean = bean;
        // setup reads mBean, so it runs after the assignment.
        setup();
    }
    public void setup(){
        mBinding.includeFirstCard.getRoot().setVisibility(View.GONE);
        mBinding.includeCountDown.getRoot().setVisibility(View.VISIBLE);
        mBinding.includeSecondCard.getRoot().setVisibility(View.GONE);
        mBinding.includeThirdCard.getRoot().setVisibility(View.GONE);
        mBinding.includeFourthCard.getRoot().setVisibility(View.GONE);
        mBinding.includeFifthCard.getRoot().setVisibility(View.GONE);
        mBinding.includeSixthCard.getRoot().setVisibility(View.GONE);
        mBinding.includeSeventhCard.getRoot().setVisibility(View.GONE);
        mBinding.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // With a null bean only the visibilities and the close button are set, and shareModel is
        // never created.
        if(mBean == null)//没有数据时不继续设置
            return;
        mBinding.tvShareRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int uId = BaseApplication.getInstance().getUserId();
                // The URL is baseUrl followed by the invite path and a uid query. For example,
                // user 42 gives ...?uid=42.
                String url = ApiEndpoints.baseUrl + ApiEndpoints.inviteShowCode + "?uid=" + String.valueOf(uId);
                CommonWebViewActivity.launch(mContext, "", "分享有奖", url);
            }
        });
        mBinding.tvShareTip.setText("分享领取现金红包");
        // For a countdown of 125, hundred is 1, tens is 125/10%10 = 2 and units is 5. For 7, the
        // hundreds digit is hidden and the tens and units show 0 and 7. Values of 1000 or more put
        // several digits into the hundreds view, for example 1234 shows 12.
        int hundred = mBean.getExamCountdown() / 100;
        if(hundred > 0){
            String hundredStr = String.valueOf(hundred);
            mBinding.includeCountDown.tvHundredDigit.setVisibility(View.VISIBLE);
            mBinding.includeCountDown.tvHundredDigit.setText(hundredStr);
        }else{
            mBinding.includeCountDown.tvHundredDigit.setVisibility(View.GONE);
        }
        String tens = String.valueOf(mBean.getExamCountdown() / 10 % 10);
        String units = String.valueOf(mBean.getExamCountdown() % 10);
        mBinding.includeCountDown.tvTensDigit.setText(tens);
        mBinding.includeCountDown.tvUnitsDigit.setText(units);
        // The cast requires an Activity context; any other Context throws ClassCastException here.
        shareModel = new ShareModel((Activity) mContext, CountDownDialog.this, mBean);
        // setShareBean calls shareModel.resetShareBean, so it must come after shareModel is
        // created.
        setShareBean(mBean);
        shareModel.setDismiss(false);
        mBinding.setModel(shareModel);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_achievements;
    }

    /**
     * 设置分享data
     * @param bean
     */
    private void setShareBean(ShareBitmapBean bean){
        // These setters change the bean the caller passed in, so the caller's object carries these
        // share values afterwards.
        bean.setShowSubtitle("只要用过，就能考过，您的专属学习管家");
        bean.setShareUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.cybevel.cloudinstitute");
        bean.setShareId("");
        // The countdown view is inflated off screen and handed to the bean, and its digits are
        // filled before it is returned.
        bean.setBitmapThread(getBitmapView(bean));
        shareModel.resetShareBean(bean);
    }

    private View getBitmapView(ShareBitmapBean bean){
        // The view is inflated with no parent and never attached. Drawing cache is enabled so that
        // its rendered image can be read later.
        View bitmapView = getLayoutInflater().inflate(R.layout.dialog_count_down, null);
        bitmapView.setDrawingCacheEnabled(true);
        //十位
        TextView tens = (TextView) bitmapView.findViewById(R.id.tv_tens_digit);
        //个位
        TextView units = (TextView) bitmapView.findViewById(R.id.tv_units_digit);
        //百位
        TextView hundred = (TextView) bitmapView.findViewById(R.id.tv_hundred_digit);
        ImageView iv_code = bitmapView.findViewById(R.id.imgWeiBoShare);
        iv_code.setVisibility(View.VISIBLE);
        // With a null bean all digits stay 0, so the view shows 00.
        int tensNum = 0;
        int unitsNum = 0;
        int hundredNum = 0;
        if(bean != null){
            hundredNum = bean.getExamCountdown() / 100;
            tensNum = bean.getExamCountdown() / 10 % 10;
            unitsNum = bean.getExamCountdown() % 10;
        }
        // The hundreds view is only ever made visible here; when the value is 0 it keeps the
        // visibility from the layout.
        if(hundredNum > 0){
            hundred.setVisibility(View.VISIBLE);
            hundred.setText(String.valueOf(hundredNum));
        }
        tens.setText(String.valueOf(tensNum));
        units.setText(String.valueOf(unitsNum));
        return bitmapView;

    }
    /**
     * Only valid after the bean constructor has run setup with a non-null bean; otherwise
     * shareModel is null.
     */
    public void setShareActivityResult(int requestCode, int resultCode, Intent data){
        shareModel.onActivityResult(requestCode, resultCode, data);
    }
}
