/*
 * Builds a bottom-anchored, full-width payment dialog in one of two modes picked at construction.
 * Type 0 inflates a plain option sheet whose payment and cancel rows all go to onClick, which then
 * dismisses it. Any other type inflates the data-bound layout with a pay-type radio group, price
 * and discount labels, and optional address, invoice and agreement sections. On each click the
 * check listener first receives the selected pay type, then the click listener gets the view.
 * setDisCount, showAddress, setBill and setConfigInfo write to mBinding, which exists only in the
 * non-zero mode.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.DiscountInfo;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.data.SwitchData;
import com.cybevel.cloudinstitute.data.UserAddressBean;
import com.cybevel.cloudinstitute.data.groupbuying.DiscountListData;
import com.cybevel.cloudinstitute.databinding.QuickPayOldDialogBinding;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.ManageAddressActivity;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;

import java.math.BigDecimal;

public class QuickPayDialog extends Dialog implements View.OnClickListener {
	public static int temp = -1;
	private Context mContext;
	private OnQuickOptionFormClick mListener;
	private OnQuickOptionFormCheck mCheckListener;
	private QuickPayOldDialogBinding mBinding;
	private boolean showAddress;
	private UserAddressBean.UserAddress userAddress;
	public QuickPayDialogAddAddressClickListener getQuickPayDialogAddAddressClickListener() {
		return quickPayDialogAddAddressClickListener;
	}

	public void setQuickPayDialogAddAddressClickListener(QuickPayDialogAddAddressClickListener quickPayDialogAddAddressClickListener) {
		this.quickPayDialogAddAddressClickListener = quickPayDialogAddAddressClickListener;
	}

	private QuickPayDialogAddAddressClickListener quickPayDialogAddAddressClickListener;
	private SwitchData.Agreement mAgreement;
	private SwitchData.DataEntity mDataEntity;

	/**
	 * Selected pay type: 1 for the Alipay radio button and 0 for WeChat. It starts at 1, the
	 * Alipay value.
	 */
	private int mPayType = 1;
	private View dialog_quick_option;
	private PayInfo payInfo;
	/**
	 * 0 selects the option sheet and any other value selects the data-bound layout. onClick treats
	 * 1 as that mode.
	 */
	private int mDialogType = 0;

	@SuppressLint("InflateParams")
	private QuickPayDialog(Context context,int theme,int type) {
		super(context, theme);
		this.mContext = context;
		mDialogType = type;
		if (mDialogType == 0){
			dialog_quick_option = getLayoutInflater().inflate(R.layout.dialog_quick_pay_option, null);
			dialog_quick_option.findViewById(R.id.rl_payment_z).setOnClickListener(this);
			dialog_quick_option.findViewById(R.id.rl_payment_w).setOnClickListener(this);
			dialog_quick_option.findViewById(R.id.rl_cancel).setOnClickListener(this);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			super.setContentView(dialog_quick_option);
		}else {
			mBinding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.dialog_quick_pay_old,null,false);
			// Keeps mPayType in step with the radio group. Ids other than the two buttons leave it
			// unchanged.
			mBinding.rgPayType.setOnCheckedChangeListener((group,checkid)-> {
				switch (checkid){
					case R.id.rb_alipay:
						mPayType = 1;
						break;
					case R.id.rb_wechat:
						mPayType = 0;
					default:
						break;
				}
			});
			mBinding.btnPay.setOnClickListener(this);
			mBinding.btnClose.setOnClickListener(this);
			// The gift row stays hidden. The agreement row stays hidden until setConfigInfo
			// decides to show it.
			mBinding.layoutGift.setVisibility(View.GONE);
			mBinding.layoutAgreement.setVisibility(View.GONE);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			super.setContentView(mBinding.getRoot());
		}
	}

	public QuickPayDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.mContext = context;
	}

	public QuickPayDialog(Context context)
	{
		this(context, R.style.quick_option_dialog,0);
		this.mContext = context;
	}

	public QuickPayDialog(Context context,int type)
	{
		this(context, R.style.quick_option_dialog,type);
		this.mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// onCreate runs on first show, so position and size are applied then: bottom gravity, the
		// full display width and 95% opacity.
		getWindow().setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
		WindowManager windowManager = getWindow().getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = display.getWidth();
		lp.alpha = 0.95f;
		getWindow().setAttributes(lp);
	}

	public void setOnQuickOptionformClickListener(OnQuickOptionFormClick listener) {
		this.mListener = listener;
	}

	public void setOnQuickOptionformCheckListener(OnQuickOptionFormCheck checkListener)
	{
		this.mCheckListener = checkListener;
	}

	@Override
	public void onClick(View view) {
		if (mListener != null)
		{
			// The check listener runs before the click is forwarded, so the receiver already knows
			// the pay type. Both calls are skipped when no click listener is set.
			if (mCheckListener != null)
				mCheckListener.onQuickOptionCheck(mPayType);
			mListener.onQuickOptionClick(view);
		}
		// The option sheet closes after any click. In the data-bound mode the dialog stays open
		// and the caller decides when to dismiss it.
		if (mDialogType == 0)
			dismiss();
		else if (mDialogType == 1)
		{
			switch (view.getId())
			{
				case R.id.rl_wx:
					break;
				default:
					break;
			}
		}
	}

	public void setData(PayInfo payInfo)
	{
		// payInfo is stored before any mode check because setDisCount later reads its selling
		// price.
		this.payInfo = payInfo;
		if (mDialogType == 0)
		{
			return;
		}else {
			if (null == payInfo)
				return;
			mBinding.tvGroupName.setText(payInfo.getGroupName());
			DiscountInfo disCount = payInfo.getDiscount();
			if (null != disCount)
			{
				String  sub= StringUtils2.trimTrailingZeros(String.valueOf(disCount.getSubtract()));
				mBinding.tvDiscount.setText("减￥"+sub);
				// Both floats go through Float.toString into BigDecimal, so the subtraction works
				// on their printed decimals: 99.9 minus 10 gives exactly 89.9. A result of zero or
				// below is raised to a 0.01 floor.
				float price = new BigDecimal(Float.toString(payInfo.getSellingPrice())).subtract(new BigDecimal(Float.toString(disCount.getSubtract()))).floatValue();
				if (price <= 0.0f)
					price = 0.01f;
				String df = StringUtils2.trimTrailingZeros(String.valueOf(price));
				mBinding.tvPrice.setText("￥"+df);
			}else {
				mBinding.tvDiscount.setText("无");
				mBinding.tvDiscount.setTextColor(mContext.getResources().getColor(R.color.subTitle_grey));
				// Without a discount the raw selling price is shown with no currency sign.
				mBinding.tvPrice.setText(String.valueOf(payInfo.getSellingPrice()));
			}
		}
	}

	/**
	 * Replaces the discount and price labels with a chosen coupon. setData must have stored
	 * payInfo first, because both branches read its selling price.
	 */
	public void setDisCount(DiscountListData.DiscountData discount)
	{
		if (discount != null)
		{
			mBinding.tvDiscount.setText("减"+StringUtils2.formatDecimal(""+discount.getSubtract()));
			mBinding.tvDiscount.setTextColor(mContext.getResources().getColor(R.color.select_red));
			BigDecimal price = payInfo != null ? new BigDecimal(payInfo.getSellingPrice()) : null;
			// Here the float goes straight into BigDecimal and the result is rounded half-up to
			// two places. For example, 99.9 minus 10 becomes 89.90 and shows as ¥89.9, while zero
			// or less shows ¥0.01.
			float coupon = price.subtract(new BigDecimal(discount.getSubtract())).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
			if (coupon <= 0.0f)
				mBinding.tvPrice.setText("¥0.01");
			else {
				mBinding.tvPrice.setText("¥"+coupon);
			}

		}
		else
		{
			mBinding.tvDiscount.setText("无");
			mBinding.tvDiscount.setTextColor(mContext.getResources().getColor(R.color.subTitle_grey));
			mBinding.tvPrice.setText(String.valueOf(payInfo.getSellingPrice()));
		}
	}

	/**
	 * state toggles the address section and bill toggles the invoice row; the address and the flag
	 * are also kept in fields.
	 */
	public void showAddress(boolean state,boolean bill,UserAddressBean.UserAddress data){
		showAddress = state;
		userAddress = data;
		if (state){
			mBinding.layoutAddress.setVisibility(View.VISIBLE);
			if (data != null){
				// With an address, the manage link opens ManageAddressActivity. The labels show
				// province, city, region and location joined with no separator, then receiver and
				// phone four spaces apart.
				mBinding.layoutAddressInfo.setVisibility(View.VISIBLE);
				mBinding.layoutAddAddress.setVisibility(View.GONE);
				mBinding.tvManageAddress.setVisibility(View.VISIBLE);
				mBinding.tvManageAddress.setOnClickListener(v -> {
					Intent intent = new Intent(mContext, ManageAddressActivity.class);
					mContext.startActivity(intent);
				});
				mBinding.tvAddress.setText(data.getProvince() + data.getCity() + data.getRegion() + data.getLocation());
				mBinding.tvReceiver.setText(data.getReceiver() + "    " + data.getTelephone());
			}else {
				mBinding.layoutAddressInfo.setVisibility(View.GONE);
				mBinding.tvManageAddress.setVisibility(View.GONE);
				mBinding.layoutAddAddress.setVisibility(View.VISIBLE);
				// Without an address only the add row shows, and its tap goes to the add-address
				// listener when one is set.
				mBinding.layoutAddAddress.setOnClickListener(v -> {
					if (quickPayDialogAddAddressClickListener!=null)quickPayDialogAddAddressClickListener.clickAddAddress();
				});
			}
		}else {
			mBinding.layoutAddress.setVisibility(View.GONE);
		}
		if (bill){
			mBinding.layoutBill.setVisibility(View.VISIBLE);
			// This tap calls clickBill without a null check, so the add-address listener must be
			// set before the invoice row is shown.
			mBinding.layoutBill.setOnClickListener(v -> {
				quickPayDialogAddAddressClickListener.clickBill();
			});
		}else {
			mBinding.layoutBill.setVisibility(View.GONE);
		}

	}

	/**
	 * true labels the invoice row to issue an invoice; false labels it as needing none.
	 */
	public void setBill(boolean isReplenishment){
		if(isReplenishment){
			mBinding.tvBill.setText("开发票");
		}else{
			mBinding.tvBill.setText("不需发票");
		}
	}




	/**
	 * dataEntity must not be null. The agreement row shows only when the flag is 1 and both the
	 * agreement text and its link text are non-empty.
	 */
	public void setConfigInfo(SwitchData.DataEntity dataEntity)
	{
		mDataEntity = dataEntity;
		mAgreement = mDataEntity.getAgreementInfo();
		if (mAgreement == null)
			return;

		String agreement = mAgreement.getAgreement();
		final String agreementLink = mAgreement.getAgreementLink();

		if (mAgreement.getAgreementFlag() != 1 || StringUtils2.isEmpty(agreement) || StringUtils2.isEmpty(agreementLink)){
			mBinding.layoutAgreement.setVisibility(View.GONE);
		} else {
			mBinding.layoutAgreement.setVisibility(View.VISIBLE);
			SpannableStringBuilder builder = new SpannableStringBuilder(agreement);
			int start = agreement.indexOf(agreementLink);
			builder.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View view) {
					// The tap opens the fixed user agreement page, not an address taken from the
					// config.
					CommonWebViewActivity.launch(mContext, "", "", ApiEndpoints.userAgreementH5);
				}

				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					ds.setUnderlineText(false);
					ds.clearShadowLayer();
				}
			}, start, start + agreementLink.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.text_user_agreement)), start, start
					+ agreementLink.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			mBinding.tvAgreement.setText(builder);
			// LinkMovementMethod lets the ClickableSpan receive taps, and the transparent
			// highlight keeps a pressed link from being tinted.
			mBinding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance()); // 设置能够点击
			mBinding.tvAgreement.setHighlightColor(Color.parseColor("#00000000")); // 将高亮颜色设置为透明的颜色
		}
	}

	/**
	 * Clears the press highlight on TextViews by setting it to the trans color. Other views are
	 * left as they are.
	 */
	private void avoidHintColor(View view) {
		if (view instanceof TextView) {
			((TextView) view).setHighlightColor(UiUtils.getColor(R.color.trans));
		}
	}

	public interface OnQuickOptionFormClick {
		public void onQuickOptionClick(View view);
	}

	public interface OnQuickOptionFormCheck
	{
		public void onQuickOptionCheck(int payType);
	}

	/**
	 * Callbacks for the add-address row and the invoice row shown by showAddress.
	 */
	public interface QuickPayDialogAddAddressClickListener
	{
		void clickAddAddress();
		void clickBill();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

}
