/*
 * Bottom sheet for buying the video part of an exam-point package: it shows a price line, the
 * current category name, a pay-type choice and a discount entry, and reports the buy tap to
 * callers. setData must run before setDisCount, because it stores the page bean that setDisCount
 * reads when it recomputes the price for a discount. On a buy tap, the check listener receives the
 * selected pay type before the click listener receives the view. Touches that reach the root
 * layout close the dialog.
 */
package com.cybevel.cloudinstitute.view.dialog.groupbuying;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.ExamPointPageBean;
import com.cybevel.cloudinstitute.data.groupbuying.DiscountListData;
import com.cybevel.cloudinstitute.databinding.ExampointDialogQuickPayBinding;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.view.span.CenterImageSpan;

import java.math.BigDecimal;

/**
 * 选择支付方式的类
 *
 */
public class ExampointQuickPayDialog extends Dialog implements View.OnClickListener {
    private OnQuickOptionFormClick mListener;
    private OnQuickOptionFormCheck mCheckListener;
    private View dialog_quick_option;
    private int mDialogType = 0;
    private int mPayType = 1;// 1 alipay; 0 weixin pay
    private ClickDiscountListener mClickDiscountListener;
    private ExamPointPageBean mBean;
    private Context mContext;
    private ExampointDialogQuickPayBinding mBinding;
    private String thirdCategoryName;
    private String secondCategoryName;

    /**
     * 按钮点击事件的回调接口
     *
     */
    public interface OnQuickOptionFormClick {
        void onQuickOptionClick(View view);

    }

    public interface OnQuickOptionFormCheck {
        void onQuickOptionCheck(int type);

    }

    public interface ClickDiscountListener {
        void clickDiscount();
    }

    @SuppressLint("InflateParams")
    private ExampointQuickPayDialog(Context context, int theme, int dialogType) {
        super(context, theme);

        mDialogType = dialogType;
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.exampoint_dialog_quick_pay, null, false);

        // The third-level category name is used when non-empty; otherwise the second-level name is
        // shown, even if it is empty too.
        thirdCategoryName = BaseApplication.getInstance().getThirdCategoryName();
        secondCategoryName = BaseApplication.getInstance().getSecondCategoryName();
        if (!StringUtils2.isEmpty(thirdCategoryName)) {
            mBinding.tvCategoryName.setText(thirdCategoryName);
        } else {
            mBinding.tvCategoryName.setText(secondCategoryName);
        }

        // Keeps mPayType in step with the radio group; any other checked id keeps the previous
        // value, which starts at 1.
        mBinding.rgPayType.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_alipay:
                    mPayType = 1;
                    break;
                case R.id.rb_wechat:
                    mPayType = 0;
                    break;
            }
        });

        mBinding.layoutDiscount.setOnClickListener(v -> {
            if (null != mClickDiscountListener) {
                mClickDiscountListener.clickDiscount();
            }
        });

        mBinding.btnBuy.setOnClickListener(this);
        // Window features must be requested before content is set, so this call has to stay above
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Returning true consumes the touch, so any touch that no child handles ends up here and
        // closes the dialog.
        mBinding.getRoot().setOnTouchListener((v, event) -> {
            dismiss();
            return true;
        });
        super.setContentView(mBinding.getRoot());
    }

    /**
     * Delegates to the one-argument constructor, then applies the caller's cancel settings.
     */
    public ExampointQuickPayDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        this(context);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
    }

    public ExampointQuickPayDialog(Context context) {
        this(context, R.style.quick_option_dialog, 0);
        mContext = context;
    }

    public ExampointQuickPayDialog(Context context, int theme) {
        this(context, R.style.quick_option_dialog, theme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置窗口的大小及透明度
        getWindow().setGravity(Gravity.BOTTOM);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Spans the full display width, and alpha 0.95 makes the window slightly see-through.
        lp.width = display.getWidth();
        lp.alpha = 0.95f;
        getWindow().setAttributes(lp);
    }

    public void setDiscountListener(ClickDiscountListener listener) {
        // A null argument is ignored, so a listener, once set, cannot be cleared through this
        // method.
        if (null != listener) {
            mClickDiscountListener = listener;
        }
    }

    /**
     * 处理购买按钮的点击
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // mListener is called without a null check, so setListener must be called before the buy
        // button can be tapped.
        if (id == R.id.btnBuy) {
            if (mCheckListener != null) {
                mCheckListener.onQuickOptionCheck(mPayType);
            }
            mListener.onQuickOptionClick(v);
        }
    }

    public OnQuickOptionFormClick getmListener() {
        return mListener;
    }

    public void setListener(OnQuickOptionFormClick listener) {
        this.mListener = listener;
    }

    public OnQuickOptionFormCheck getmCheckListener() {
        return mCheckListener;
    }

    public void setCheckListener(OnQuickOptionFormCheck listener) {
        this.mCheckListener = listener;
    }

    public void setData(ExamPointPageBean bean) {
        mBean = bean;

        // The text starts with a space because characters 0 to 1 are covered below by an image
        // span, so the icon sits in front of the message.
        String s = " 你已解锁该考试 " + bean.getData().getTestitemsCount() +
                "个考点的图文解析，现在还需支付 ¥" + bean.getData().getVideoPrice() + "" + bean.getData().getVideoCount() + "个配套视频。";
        SpannableStringBuilder spannableString = new SpannableStringBuilder(s);

        Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_buy_rock);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CenterImageSpan span = new CenterImageSpan(drawable);
        spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.tvPayTips.setText(spannableString);

        mBinding.tvPrice.setText(String.valueOf(bean.getData().getVideoPrice()) + "");
        // Resets the discount label to the same no-discount state that setDisCount(null) shows.
        mBinding.tvDiscountName.setText("");
        mBinding.tvDiscountName.setTextColor(mContext.getResources().getColor(R.color.subTitle_grey));
    }

    public void setDisCount(DiscountListData.DiscountData discount) {
        if (discount != null) {
            mBinding.tvDiscountName.setText(discount.getDiscountName());
            mBinding.tvDiscountName.setTextColor(mContext.getResources().getColor(R.color.select_red));

            // The subtraction is done in BigDecimal, and only the result becomes a float; for
            // example, price 30 minus subtract 50 gives -20, which is at most zero, so the price
            // text is cleared instead of showing a negative amount.
            BigDecimal videoPrice = new BigDecimal(mBean.getData().getVideoPrice());
            BigDecimal discountAmount = new BigDecimal(discount.getSubtract());
            float discountedPrice = videoPrice.subtract(discountAmount).floatValue();
            if (discountedPrice <= 0) {
                mBinding.tvPrice.setText("");
            } else {
                mBinding.tvPrice.setText(StringUtils2.formatDecimal(discountedPrice+"") + "");
            }
        } else {
            // A null discount restores the undiscounted price and the grey label.
            mBinding.tvPrice.setText(mBean.getData().getVideoPrice() + "");
            mBinding.tvDiscountName.setText("");
            mBinding.tvDiscountName.setTextColor(mContext.getResources().getColor(R.color.subTitle_grey));
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
