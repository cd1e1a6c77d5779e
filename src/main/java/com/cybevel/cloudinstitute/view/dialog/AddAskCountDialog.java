/*
 * Lets the user pick how many extra questions to buy, from 1 to 100 starting at 5, and shows the
 * coin cost against the remaining coins. Each plus or minus tap changes the count, toggles the
 * buttons at the limits and calls isGoldCoinEnough, which recomputes the cost as count times the
 * per-question price, rewrites the recharge label and recolors the two numbers. The recharge tap
 * hands count, cost and the enough flag to the listener from setOnButtonClickListener; with no
 * listener the tap does nothing.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.dialog.base.BaseEnsureDialog;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;

import java.math.BigDecimal;

/**
 * 答疑提问次数不足提示
 */
public class AddAskCountDialog extends BaseEnsureDialog implements View.OnClickListener {

    private static final int MAX = 100;
    private static final int MIN = 1;
    private Button mBtnSubtract, mBtnAdd;
    private TextView mTextNumber;
    private TextView mTvCoinsValue;
    /**
     * Current count; onClick keeps it between MIN and MAX, and the starting 5 is what the first
     * cost line shows.
     */
    private int value = 5;

    private TextView mTvRechargeCount;
    private OnDialogButtonClickListener mButtonClickListner;
    private int mRestGolds;
    /**
     * Coin price of one question, taken from the constructor's oncePrice argument.
     */
    private int mVipPayPrice;

    public AddAskCountDialog(Context context, int restGolds, int oncePrice) {
        super(context);
        this.mRestGolds = restGolds;
        this.mVipPayPrice = oncePrice;
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {

        mBtnSubtract = (Button) mDialog.findViewById(R.id.btn_subtract);
        mTextNumber = (TextView) mDialog.findViewById(R.id.text_number);
        mBtnAdd = (Button) mDialog.findViewById(R.id.btn_add);
        mTvCoinsValue = (TextView) mDialog.findViewById(R.id.tv_dialog_coins_value);
        mTvRechargeCount = (TextView) mDialog.findViewById(R.id.tvRechargeCount);

        mBtnAdd.setOnClickListener(this);
        mBtnSubtract.setOnClickListener(this);
        mTvRechargeCount.setOnClickListener(this);

        // Run once here so the cost text and recharge label are filled before the dialog is first
        // shown.
        isGoldCoinEnough();
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_ask_count;
    }

    /**
     * 点击外部窗口可以关闭。
     *
     * @return true：可以关闭 false：不可关闭
     */
    @Override
    public boolean isTouchCancel() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_subtract:
                // At the limit the count is left as is and a toast is shown; otherwise stepping
                // down to 1 greys out minus, and any step down re-enables plus.
                if (value == MIN) {
                    ToastUtil.show(mContext, "已达到最小值");
                } else {
                    value--;
                    if (value == MIN) {
                        mBtnSubtract.setClickable(false);
                        mBtnSubtract.setBackgroundResource(R.drawable.qa_icon_minus_disable);
                    }
                    mTextNumber.setText(String.valueOf(value));
                    mBtnAdd.setClickable(true);
                    mBtnAdd.setBackgroundResource(R.drawable.qa_icon_puls);
                }
                isGoldCoinEnough();
                break;
            case R.id.btn_add:
                if (value == MAX) {
                    ToastUtil.show(mContext, "已达到最大值");
                } else {
                    value++;
                    if (value == MAX) {
                        mBtnAdd.setClickable(false);
                        mBtnAdd.setBackgroundResource(R.drawable.qa_icon_puls_disabled);
                    }
                    mTextNumber.setText(String.valueOf(value));
                    mBtnSubtract.setClickable(true);
                    mBtnSubtract.setBackgroundResource(R.drawable.qa_icon_minus);
                }
                isGoldCoinEnough();
                break;
            case R.id.tvRechargeCount:
                //立即充值
                if (mButtonClickListner != null) {
                    // isGoldCoinEnough is called again here for its return value, which also
                    // redraws the labels.
                    mButtonClickListner.onRechargeCount(value, getTotalGoldCoin(value), isGoldCoinEnough());
                }
                break;
            default:
                break;
        }

    }

    /**
     * 金币是否足够
     *
     * @return 是否足够
     */
    private boolean isGoldCoinEnough() {
        int needGolds = getTotalGoldCoin(value);//需要的学金币值
        boolean enough;
        // Only a cost strictly above the balance counts as not enough; equal is enough, e.g. cost
        // 20 with 20 left.
        if (needGolds > mRestGolds) {
            enough = false;
            mTvRechargeCount.setText("学金币不足，立即充值");
        } else {
            enough = true;
            mTvRechargeCount.setText("立即充值");
        }

        String coins = "需要花费" + needGolds + "学金币,您还有" + mRestGolds + "学金币";

        // The first span starts after the four-character 需要花费 prefix and ends at the first 学,
        // covering the cost digits; the second starts one past 有 and ends at the last 学, covering
        // the remaining-coin digits. With cost 15 and 20 left the text is 需要花费15学金币,您还有20学金币 and
        // the spans are 4 to 6 and 13 to 15.
        int start = 4;
        int end = coins.indexOf("学");
        int integralStart = coins.indexOf("有");
        int integralEnd = coins.lastIndexOf("学");

        int color = UiUtils.getColor(R.color.text_rechanger_glod);
        SpannableStringBuilder builder = new SpannableStringBuilder(coins);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        builder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(color), integralStart + 1, integralEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvCoinsValue.setText(builder);

        return enough;
    }

    private int getTotalGoldCoin(int count) {
        // The multiplication runs in BigDecimal and intValue keeps only the low-order 32 bits if
        // the product passes int range; e.g. 5 questions at 3 coins gives 15.
        BigDecimal bOne = new BigDecimal(count);
        BigDecimal bTwo = new BigDecimal(mVipPayPrice);
        BigDecimal totalCount = bOne.multiply(bTwo);
        return totalCount.intValue();
    }

    /**
     * 外部控制
     *
     * @param listener
     */
    public void setOnButtonClickListener(OnDialogButtonClickListener listener) {
        this.mButtonClickListner = listener;
    }

    /**
     * 增加次数的回调监听
     */
    public interface OnDialogButtonClickListener {
        /**
         * payCount is the chosen count, payGoldCoin its total cost and isGoldEnough whether the
         * balance covers that cost.
         */
        void onRechargeCount(int payCount, int payGoldCoin, boolean isGoldEnough);
    }
}
