/*
 * A bottom-anchored, full-width purchase sheet that shows one product's name, description, price
 * and coupon line, lets the user pick Alipay or WeChat Pay, and hands the purchase decision back
 * to the caller. The private constructor inflates the layout and wires the pay radio group, coupon
 * row, buy button and tap-outside dismissal. The caller then fills the sheet through one of the
 * setData-style methods; each writes the labels, resets the coupon text to "无" and stores its
 * source object. setDisCount later recomputes the price from whichever source is stored.
 * showAddress, setBill and setConfigInfo toggle the address, invoice and agreement sections, and
 * the buy click is checked against the stored address before the listeners are called.
 */
package com.cybevel.cloudinstitute.view.dialog.groupbuying;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.cybevel.cloudinstitute.databinding.DialogQuickPayBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.CorrectBean;
import com.cybevel.cloudinstitute.data.SearchVipBean;
import com.cybevel.cloudinstitute.data.SwitchData;
import com.cybevel.cloudinstitute.data.UserAddressBean;
import com.cybevel.cloudinstitute.data.groupbuying.DiscountListData;
import com.cybevel.cloudinstitute.data.groupbuying.GroupBuyingBean;
import com.cybevel.cloudinstitute.data.intelligence.PayInfo;
import com.cybevel.cloudinstitute.data.learnreport.ReportPayInfoData;
import com.cybevel.cloudinstitute.data.prewar.VideoBuyInfoData;
import com.cybevel.cloudinstitute.data.productlesson.ProductLessonIntroduceData;
import com.cybevel.cloudinstitute.data.simulation.SimulationTestListData;
import com.cybevel.cloudinstitute.data.vip.SecondVipData;
import com.cybevel.cloudinstitute.data.vip.VipPackageInfo;
import com.cybevel.cloudinstitute.data.vip.VipUserInfo;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.ManageAddressActivity;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.view.span.CenterImageSpan;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 快捷支付弹窗，可传入showAddress布尔值来显示发票/地址布局。支付方式默认支付宝。
 * 也可通过传入不同参数 来展示不同的信息
 */
public class QuickPayDialog extends Dialog implements View.OnClickListener {
    /**
     * Receives taps on "add address" and on the invoice row. The add-address tap checks it for
     * null, but the invoice tap calls it directly, so it must be set before invoices are shown.
     */
    private QuickPayDialogAddAddressClickListener quickPayDialogAddAddressClickListener;

	/**
	 * Agreement block from the last setConfigInfo call; its flag, name and link decide whether the
	 * agreement row is shown.
	 */
	private SwitchData.Agreement mAgreement;

	/**
	 * Chinese numerals one to nine, indexed by the package position passed to setData(info,
	 * index). Index 0 gives "一", so index must be 0 to 8.
	 */
	String[] digit = {"一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * Only the one- and two-argument public constructors assign this, after the private
     * constructor returns. Toasts, resource lookups and activity launches all read it.
     */
    private Context mContext;

    /**
     * Group-buying package from setData(info, index). sellingPrice() checks it first, ahead of
     * every other stored source.
     */
    private GroupBuyingBean.GroupBuyingData.GroupBuyingInfo info;

    private OnQuickOptionFormClick mListener;
    private OnQuickOptionFormCheck mCheckListener;

    private DialogQuickPayBinding mBinding;
    private String thirdCategoryName;
    private String secondCategoryName;

    /**
     * When true, onClick refuses to proceed until userAddress is non-null. Both are set together
     * by showAddress.
     */
    private boolean showAddress;
    private UserAddressBean.UserAddress userAddress;
    /**
     * Pay method reported to the check listener: 1 for Alipay (the default), 0 for WeChat Pay.
     */
    private int mPayType = 1;
    /**
     * Parameters sent with the pay-method analytics events. setMobHashMap replaces the reference
     * with the caller's map.
     */
    private HashMap<String,String> mMobHashMap = new HashMap<>();

    @SuppressLint("InflateParams")
    private QuickPayDialog(Context context, int theme,int mFromType) {
        super(context, theme);
        // Inflated without a parent; the root becomes the window content at the end of this
        // constructor.
        mBinding=DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.dialog_quick_pay,null ,false);

        // The third-level category name takes priority and the second-level one is the fallback.
        // Most setData variants overwrite this label later.
        thirdCategoryName = BaseApplication.getInstance().getThirdCategoryName();
        secondCategoryName = BaseApplication.getInstance().getSecondCategoryName();
        if (!StringUtils2.isEmpty(thirdCategoryName)) {
            mBinding.tvGroupName.setText(thirdCategoryName);
        } else {
            mBinding.tvGroupName.setText(secondCategoryName);
        }

		// Only updates mPayType. The value is read when the buy button is tapped, so switching
		// methods has no other effect.
		mBinding.radioGroupPay.setOnCheckedChangeListener((group, checkedId) -> {
			switch (checkedId) {
				case R.id.rb_alipay:
					// Analytics fire only in the VIP-package flow, meaning one of the setters that
					// stores vipPackage has run.
					if (vipPackage != null)
						AnalyticsUtil.recordEvent("study_learningpoint_goods_buy_alipay_click", mMobHashMap);
					mPayType = 1;

					break;
				case R.id.rb_wechat:
					if (vipPackage != null)
						AnalyticsUtil.recordEvent("study_learningpoint_goods_buy_wechatpay_click", mMobHashMap);
					mPayType = 0;

					break;
				default:
					break;
			}
		});

        // Opening the coupon picker is delegated to the caller. The chosen coupon comes back
        // through setDisCount.
        mBinding.layoutDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vipPackage != null)
                    AnalyticsUtil.recordEvent("", "xiaoxi_study_learningpoint_goods_buy_newusercoupon_click", "");
                if (mQuickDiscountClickListener != null) {
                    mQuickDiscountClickListener.clickQuickPayDialogDiscount();
                }
            }
        });
        mBinding.btnBuy.setOnClickListener(this);
        // Must come before setContentView; Android rejects feature requests once content has been
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Dismisses on any touch that no child view consumes, so taps on the dimmed outer area of
        // the root close the sheet.
        mBinding.getRoot().setOnTouchListener((v, event) -> {
			dismiss();
			return true;
		});
        super.setContentView(mBinding.getRoot());
    }

    /**
     * Does not inflate the layout or set mContext. The setters and onClick dereference mBinding,
     * so they are only usable on instances built by the other constructors.
     */
    public QuickPayDialog(Context context, boolean cancelable,
            OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Uses the quick_option_dialog style and passes 0 as mFromType.
     */
    public QuickPayDialog(Context context) {
        this(context, R.style.quick_option_dialog,0);
        mContext = context;
    }

    public QuickPayDialog(Context context,int mFromType) {
        this(context, R.style.quick_option_dialog,mFromType);
        mContext = context;
    }

    public void setMobHashMap(HashMap<String, String> mobHashMap) {
        mMobHashMap = mobHashMap;
    }

    /**
     * Stores mFromType. Nothing in this class reads it back.
     */
    public void setFromType(int mFromType) {
        this.mFromType = mFromType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();

        // Pins the sheet to the bottom and stretches it to the full display width; the width is
        // read from the default display each time the dialog is created.
        window.setGravity(Gravity.BOTTOM);
        final Display d = this.getWindow().getWindowManager()
                .getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        int width = d.getWidth(); // 宽度
        lp.width = width;
        lp.alpha = 1.0f;
        this.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Only the buy button is handled. needHandle stays true unless an address is required and
        // none has been supplied.
        boolean needHandle = false;
        if (v.getId() == R.id.btnBuy) {
            needHandle = true;
            // Address gate: when showAddress was called with addAddress true, a null address shows
            // a toast and stops the purchase.
            if (showAddress) {
                if (null != userAddress) {
                    needHandle = true;
                } else {
                    ToastUtil.showToast(mContext, "请完善收货信息");
                    needHandle = false;
                }
            }
            if (needHandle) {
                // The pay type is reported first, so callers can record the method before the
                // click callback starts the payment.
                if (null != mCheckListener) {
                	mCheckListener.onQuickOptionCheck(mPayType);
                }
                // Not null-checked: setListener must be called before the buy button can be
                // tapped.
                mListener.onQuickOptionClick(v);
                if (vipPackage != null)
                    AnalyticsUtil.recordEvent("kb_study_learningpoint_goods_buynow_paynow_click", "xiaoxi_study_learningpoint_goods_buynow_paynow_click", String.valueOf(vipPackage.getId()));
            }
        }

    }

    public OnQuickOptionFormClick getmListener() {
        return mListener;
    }

    public void setListener(OnQuickOptionFormClick l) {
        this.mListener = l;
    }

    public OnQuickOptionFormCheck getmCheckListener() {
        return mCheckListener;
    }

    public void setCheckListener(OnQuickOptionFormCheck mCheckListener) {
        this.mCheckListener = mCheckListener;
    }

    /**
     * Builds the description from the package name. Names containing "视频" get both a page and a
     * video icon; all other names get the page icon only.
     */
    public void setData(GroupBuyingBean.GroupBuyingData.GroupBuyingInfo info, int index) {
        this.info = info;
        //判断 图文视频
        SpannableStringBuilder spannableString;
        if (info.getName().contains("视频")) {
            // For index 0, buyName is "套餐一 ： ", which is 6 characters. The icon span covers
            // positions 5 to 6 and replaces the trailing space.
            String buyName = "套餐" + digit[index] + " ： ";
            spannableString = new SpannableStringBuilder(buyName);
            Drawable dw2 = mContext.getResources().getDrawable(R.drawable.icon_buy_page);
            dw2.setBounds(0, 0, dw2.getIntrinsicWidth(), dw2.getIntrinsicHeight());
            spannableString.setSpan(new CenterImageSpan(dw2), buyName.length() - 1, buyName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.append("图文详解 + ");
            Drawable dw1 = mContext.getResources().getDrawable(R.drawable.icon_buy_video);
            dw1.setBounds(0, 0, dw1.getIntrinsicWidth(), dw1.getIntrinsicHeight());
            // The icon again replaces the last character, here the trailing space of "图文详解 + ",
            // before " 视频详解" is appended.
            spannableString.setSpan(new CenterImageSpan(dw1), spannableString.length() - 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.append(" 视频详解");
        } else {
            String buyName = "套餐" + digit[index] + " ： ";
            spannableString = new SpannableStringBuilder(buyName);
            Drawable dw2 = mContext.getResources().getDrawable(R.drawable.icon_buy_page);
            dw2.setBounds(0, 0, dw2.getIntrinsicWidth(), dw2.getIntrinsicHeight());
            spannableString.setSpan(new CenterImageSpan(dw2), buyName.length() - 1, buyName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.append("图文详解 ");
        }


        // Replaces the category name set in the constructor with the package's own name.
        mBinding.tvGroupName.setText(info.getName());
        mBinding.tvPackageDesc.setText(spannableString);
        // Shows the plain price and resets the coupon line, so a coupon applied before this call
        // no longer appears.
        mBinding.tvPrice.setText("¥" + StringUtils2.formatDecimal("" + info.getSelling_price()));
        mBinding.tvDiscount.setText("无");
        mBinding.tvDiscount.setTextColor(mContext.getResources().getColor(R.color.subTitle_grey));
    }

    /**
     * Either argument being null leaves the dialog untouched and stores nothing. When both are
     * present, vipPackage also turns on the VIP analytics events.
     */
    public void setData(VipPackageInfo.VipPackage vipPackage, SecondVipData.DataBean dataBean) {
        if (vipPackage == null)
            return;
        if (dataBean == null)
            return;

        this.vipPackage = vipPackage;
        this.mSecondVipData = dataBean;
        String dataBeanGroupName = dataBean.getGroupName();
        if (!StringUtils2.isEmpty(dataBeanGroupName)) {
            mBinding.tvGroupName.setText(dataBeanGroupName);
        }
        // The price comes from the package, while the group name comes from the second-level data
        // and is only written when it is non-empty.
        mBinding.tvPrice.setText("¥" + StringUtils2.formatDecimal("" + vipPackage.getSellingPrice()));
        String vipPackageGroupName = vipPackage.getGroupName();
        if (!StringUtils2.isEmpty(vipPackageGroupName)) {
            mBinding.tvPackageDesc.setText(vipPackageGroupName);
        } else {
            mBinding.tvPackageDesc.setText("");
        }
        mBinding.tvDiscount.setText("无");
        mBinding.tvDiscount.setTextColor(mContext.getResources().getColor(R.color.subTitle_grey));
    }


    //设置视频组数据
    public void setVideoBuyData(VideoBuyInfoData.DataBean videoBuyData) {

        // A null argument leaves everything unchanged. Otherwise the data is stored for
        // sellingPrice(), and the description is cleared because this source has none.
        if (videoBuyData == null) return;
        this.mVideoBuyData = videoBuyData;

        String groupName = videoBuyData.getGroupName();
        if (!StringUtils2.isEmpty(groupName)) {
            mBinding.tvGroupName.setText(groupName);
        } else {
            mBinding.tvGroupName.setText("");

        }

        double sellingPrice = videoBuyData.getSellingPrice();
        mBinding.tvPrice.setText("¥" + StringUtils2.formatDecimal("" + sellingPrice));
        mBinding.tvPackageDesc.setText("");
        mBinding.tvDiscount.setText("无");
        mBinding.tvDiscount.setTextColor(mContext.getResources().getColor(R.color.subTitle_grey));
    }


    public void setData(SimulationTestListData simulationData) {
        if (simulationData == null)
            return;
        this.mSimulationData = simulationData;

        // getData() is dereferenced without a check, so the wrapper must carry data.
        String dataBeanGroupName = simulationData.getData().getGroupName();
        if (!StringUtils2.isEmpty(dataBeanGroupName)) {
            mBinding.tvGroupName.setText(dataBeanGroupName);
        }
        mBinding.tvPrice.setText("¥" + StringUtils2.formatDecimal("" + simulationData.getData().getSellingPrice()));
        // The description shows the simulation's period instead of a package description.
        mBinding.tvPackageDesc.setText(simulationData.getData().getPeriod());
        mBinding.tvDiscount.setText("无");
        mBinding.tvDiscount.setTextColor(mContext.getResources().getColor(R.color.subTitle_grey));
    }

    public void setData(ProductLessonIntroduceData data) {
        if (data == null)
            return;

        this.mProductLessonIntroduceData = data;

        String dataBeanGroupName = mProductLessonIntroduceData.getGroupName();
        if (!StringUtils2.isEmpty(dataBeanGroupName)) {
            mBinding.tvGroupName.setText(dataBeanGroupName);
        } else {
            mBinding.tvGroupName.setText("");

        }
        float sellingPrice = mProductLessonIntroduceData.getSellingPrice();
        mBinding.tvPrice.setText("¥" + StringUtils2.formatDecimal("" + sellingPrice));
        // Hides the description row. Nothing in this class makes it visible again on the same
        // instance.
        mBinding.tvPackageDesc.setVisibility(View.GONE);
        mBinding.tvDiscount.setText("无");
        mBinding.tvDiscount.setTextColor(mContext.getResources().getColor(R.color.subTitle_grey));
    }


    //拍照搜题 弹窗方式赋值
    public void setData(SearchVipBean.DataBean cameraSerchVip) {

        // Photo-search VIP data uses getPrice rather than getSellingPrice. sellingPrice() reads it
        // the same way.
        if (cameraSerchVip == null)
            return;
        this.mCameraSerchVip = cameraSerchVip;

        String dataBeanGroupName = mCameraSerchVip.getGroupName();
        if (!StringUtils2.isEmpty(dataBeanGroupName)) {
            mBinding.tvGroupName.setText(dataBeanGroupName);
        } else {
            mBinding.tvGroupName.setText("");
        }
        float sellingPrice = mCameraSerchVip.getPrice();
        mBinding.tvPrice.setText("¥" + StringUtils2.formatDecimal("" + sellingPrice));
        mBinding.tvPackageDesc.setVisibility(View.GONE);
        mBinding.tvDiscount.setText("无");
        mBinding.tvDiscount.setTextColor(mContext.getResources().getColor(R.color.subTitle_grey));


    }

    /**
     * 点评报告
     */
    public void setData(CorrectBean.CorrectData data) {
        // Review-report data. A null argument leaves the sheet unchanged; otherwise the fields
        // follow the same layout as the other hidden-description sources.
        if (data == null)
            return;

        this.mCorrectData = data;

        String dataBeanGroupName = mCorrectData.getGroupName();
        if (!StringUtils2.isEmpty(dataBeanGroupName)) {
            mBinding.tvGroupName.setText(dataBeanGroupName);
        } else {
            mBinding.tvGroupName.setText("");
        }
        float sellingPrice = mCorrectData.getSellingPrice();
        mBinding.tvPrice.setText("¥" + StringUtils2.formatDecimal("" + sellingPrice));
        mBinding.tvPackageDesc.setVisibility(View.GONE);
        mBinding.tvDiscount.setText("无");
        mBinding.tvDiscount.setTextColor(mContext.getResources().getColor(R.color.subTitle_grey));


    }

    //设置报告团购数据
    public void setReportPayInfoGroupBuying(ReportPayInfoData.DataBean.GroupBuyingBean groupBuyingData) {
        // The description is hidden before the name and price are written. The name is only
        // replaced when it is non-empty.
        if (groupBuyingData == null) return;
        this.mReportPayGroupBuyingData = groupBuyingData;
        mBinding.tvPackageDesc.setVisibility(View.GONE);

        String groupName = mReportPayGroupBuyingData.getGroupName();
        if (!StringUtils2.isEmpty(groupName)) {
            mBinding.tvGroupName.setText(groupName);
        }

        mBinding.tvPrice.setText("¥" + StringUtils2.formatDecimal("" + mReportPayGroupBuyingData.getSellingPrice()));
        mBinding.tvDiscount.setText("无");
        mBinding.tvDiscount.setTextColor(mContext.getResources().getColor(R.color.subTitle_grey));
    }

    /**
     * Price sources filled by the setters. sellingPrice() walks them in a fixed order, not in the
     * order the setters ran.
     */
    private VipPackageInfo.VipPackage vipPackage;
    private VipUserInfo.VipInfo vipInfo;
    private SecondVipData.DataBean mSecondVipData;
    private SimulationTestListData mSimulationData;
    private VideoBuyInfoData.DataBean mVideoBuyData;
    private ReportPayInfoData.DataBean.GroupBuyingBean mReportPayGroupBuyingData;
    private ProductLessonIntroduceData mProductLessonIntroduceData;
    private SearchVipBean.DataBean mCameraSerchVip;

    private CorrectBean.CorrectData mCorrectData;
    private PayInfo.DataEntity.BGroupBuyingEntity mPayGroupBuying;

    /**
     * No null checks: both vipPackage and vipInfo must be non-null. index is accepted but not used
     * here.
     */
    public void setData(VipPackageInfo.VipPackage vipPackage, VipUserInfo.VipInfo vipInfo, int index) {
        this.vipPackage = vipPackage;
        this.vipInfo = vipInfo;
        mBinding.tvPackageDesc.setText(vipPackage.getGroupName());
        // The group name comes from the user's VIP info, while the description comes from the
        // package.
        mBinding.tvGroupName.setText(this.vipInfo.getGroupName());
        mBinding.tvPrice.setText("¥" + StringUtils2.formatDecimal("" + vipPackage.getSellingPrice()));
        mBinding.tvDiscount.setText("无");
        mBinding.tvDiscount.setTextColor(mContext.getResources().getColor(R.color.subTitle_grey));
    }

    /**
     * The selling price of the first source that is set, in its own type (float or double), or null
     * when none is. info wins over every later holder if several setters have run.
     */
    private Number sellingPrice() {
        if (info != null) {
            return info.getSelling_price();
        } else if (null != mSimulationData) {
            return mSimulationData.getData() != null ? (Number) mSimulationData.getData().getSellingPrice() : null;
        } else if (vipPackage != null) {
            return vipPackage.getSellingPrice();
        } else if (null != mVideoBuyData) {
            return mVideoBuyData.getSellingPrice();
        } else if (null != mReportPayGroupBuyingData) {//报告
            return mReportPayGroupBuyingData.getSellingPrice();
        } else if (null != mProductLessonIntroduceData) {//实品课
            return mProductLessonIntroduceData.getSellingPrice();
        } else if (null != mCorrectData) {//点评报告
            return mCorrectData.getSellingPrice();
        } else if (null != mCameraSerchVip) { //拍照搜题
            return mCameraSerchVip.getPrice();
        } else if (null != mPayGroupBuying) {
            return mPayGroupBuying.getSellingPrice();
        }
        return null;
    }

    /**
     * A non-null coupon shows "减" plus its amount in red and recomputes the price. A null coupon
     * restores the stored price and resets the coupon line to grey "无".
     */
    public void setDisCount(DiscountListData.DiscountData data) {
        if (data != null) {
            mBinding.tvDiscount.setText("减" + StringUtils2.formatDecimal("" + data.getSubtract()));
            mBinding.tvDiscount.setTextColor(mContext.getResources().getColor(R.color.select_red));

            // One of the setters must have run before a coupon is applied, otherwise sellintPrice
            // is still null at the subtraction.
            Number price = sellingPrice();
            // The BigDecimal is built from the double value, so a float price carries its binary
            // fraction into the subtraction until it is rounded below.
            BigDecimal sellintPrice = price == null ? null : new BigDecimal(price.doubleValue());

            // setScale(2, 4) rounds half-up to two decimals. For example, a price of 99 with a
            // subtraction of 10 gives 89.00, shown as "¥89.0" because the float is printed
            // directly rather than through formatDecimal.
            float afterDiscount = sellintPrice.subtract(new BigDecimal(data.getSubtract())).setScale(2, 4).floatValue();

            // The displayed price never drops to zero or below. A price of 5 with a coupon of 10
            // gives -5, so "¥0.01" is shown.
            if (afterDiscount <= 0) {
                mBinding.tvPrice.setText("¥" + 0.01);

            } else {
                mBinding.tvPrice.setText("¥" + afterDiscount);
            }

        } else {
            // Clearing the coupon restores the plain price from the first source that is set.
            Number price = sellingPrice();
            // If no source is stored, the price label keeps its current text and only the coupon
            // line is reset.
            if (price != null) {
                mBinding.tvPrice.setText("¥" + StringUtils2.formatDecimal("" + price));
            }
            mBinding.tvDiscount.setText("无");
            mBinding.tvDiscount.setTextColor(mContext.getResources().getColor(R.color.subTitle_grey));
        }

    }

    /**
     * Records the flag and address that onClick checks, then switches between the filled-address
     * view and the "add address" prompt. It also shows or hides the invoice row.
     */
    public void showAddress(boolean addAddress, boolean addNeedInvoice, UserAddressBean.UserAddress address) {
        showAddress = addAddress;
        userAddress = address;

        if (addAddress) {
            // The top divider is hidden while the address block shows. The invoice branch below
            // runs afterwards and turns it back on when an invoice row is also shown.
            mBinding.dividerTop.setVisibility(View.GONE);
            mBinding.layoutAddress.setVisibility(View.VISIBLE);
            if (null != address) {
                mBinding.layoutAddressInfo.setVisibility(View.VISIBLE);
                mBinding.tvAddAddress.setVisibility(View.GONE);
                mBinding.tvModifyAddress.setVisibility(View.VISIBLE);
                // The listener is attached again on every call. Editing opens the address manager
                // directly instead of going through the caller's listener.
                mBinding.tvModifyAddress.setOnClickListener(v -> {
					AnalyticsUtil.recordSimpleEvent("vip_alter_address");
					Intent intent = new Intent(mContext, ManageAddressActivity.class);
					mContext.startActivity(intent);
				});
                // Province, city, region and street location are concatenated with no separator.
                mBinding.tvAddress.setText(address.getProvince() + address.getCity() + address.getRegion()
                        + address.getLocation());
                mBinding.tvReceiver.setText(address.getReceiver()
                        + "    " + address.getTelephone());
            } else {
                mBinding.layoutAddressInfo.setVisibility(View.GONE);
                mBinding.tvModifyAddress.setVisibility(View.GONE);
                mBinding.tvAddAddress.setVisibility(View.VISIBLE);
                // Adding an address is delegated to the caller; without a listener, the tap does
                // nothing and records no event.
                mBinding.tvAddAddress.setOnClickListener(v -> {
					if(quickPayDialogAddAddressClickListener!=null){
						AnalyticsUtil.recordSimpleEvent("vip_add_address");
						quickPayDialogAddAddressClickListener.clickAddAddress();
					}
				});
            }
        } else {
            mBinding.layoutAddress.setVisibility(View.GONE);
        }

        if(addNeedInvoice){
            mBinding.dividerTop.setVisibility(View.VISIBLE);
            mBinding.dividerInvoice.setVisibility(View.VISIBLE);
            mBinding.layoutInvoice.setVisibility(View.VISIBLE);
            // The invoice tap calls the listener without a null check.
            mBinding.layoutInvoice.setOnClickListener(v -> quickPayDialogAddAddressClickListener.clickBill());
        }else{
            mBinding.layoutInvoice.setVisibility(View.GONE);
        }

    }

    /**
     * 设置发票信息
     *
     * @param isNeedInvoice true 是 false 否
     */
    public void setBill(boolean isNeedInvoice) {
        // Only changes the invoice label; whether an invoice is needed is not stored in this
        // class.
        if(isNeedInvoice){
            mBinding.tvInvoice.setText("需要开票");
        }else {
            mBinding.tvInvoice.setText("不需发票");
        }
    }


    //设置协议信息
    public void setConfigInfo(SwitchData.DataEntity data) {
        // data must be non-null; a missing agreement block leaves the agreement row's visibility
        // as it was.
        mDataEntity = data;
        mAgreement = mDataEntity.getAgreementInfo();
        if (null == mAgreement) return;

        String agreementName = mAgreement.getAgreement();
        String agreementLink = mAgreement.getAgreementLink();

        // The row is shown only when the flag equals 1 and both the display text and the link text
        // are non-empty. Otherwise it is hidden and no spans are built.
        if (mAgreement.getAgreementFlag() == 1 && !StringUtils2.isEmpty(agreementName) && !StringUtils2.isEmpty(agreementLink)) {
            mBinding.layoutAgreement.setVisibility(View.VISIBLE);
        } else {
            mBinding.layoutAgreement.setVisibility(View.GONE);
            return;
        }

        // 协议内容
        SpannableStringBuilder style = new SpannableStringBuilder(agreementName);
        // The link text must occur inside the agreement name. Otherwise indexOf returns -1 and
        // setSpan rejects the negative start.
        int agreementLinkIndex = agreementName.indexOf(agreementLink);
        style.setSpan(new ClickableSpan() {

			@Override
			public void onClick(View widget) {
				// Tapping opens the fixed user-agreement page from ApiEndpoints; agreementLink
				// only chooses which characters are clickable.
				CommonWebViewActivity.launch(mContext, "", "", ApiEndpoints.userAgreementH5);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setUnderlineText(false);
			}

		}, agreementLinkIndex, (agreementLinkIndex + agreementLink.length()),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置超链接

        // Colours the same range as the clickable span, in the agreement colour.
        style.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.text_user_agreement)),
                agreementLinkIndex, (agreementLinkIndex + agreementLink.length()),
                SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);

		mBinding.tvAgreement.setText(style);
		// LinkMovementMethod is what lets the ClickableSpan receive taps, and the transparent
		// highlight stops a coloured box from flashing on press.
		mBinding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
		mBinding.tvAgreement.setHighlightColor(Color.parseColor("#00000000"));
	}

    //去掉点击高亮效果
    private void avoidHintColor(View view) {
        // Only TextViews are affected; any other view is ignored.
        if (view instanceof TextView) {
            ((TextView) view)
                    .setHighlightColor(UiUtils.getColor(R.color.trans));
        }
    }

    private int mFromType;

	private SwitchData.DataEntity mDataEntity;

	/**
	 * Called when the buy button is tapped and any required address is present.
	 */
	public interface OnQuickOptionFormClick {
		public void onQuickOptionClick(View v);
	}

    /**
     * Called just before OnQuickOptionFormClick, with mPayType: 1 for Alipay, 0 for WeChat Pay.
     */
    public interface OnQuickOptionFormCheck {
        public void onQuickOptionCheck(int payType);
    }

    /**
     * Returns without changing anything when the wrapper, its data or the group-buying entity is
     * null. The stored entity is the last source sellingPrice() checks.
     */
    public void setData(PayInfo data) {
        if (data == null)
            return;
        if (data.getData() == null)
            return;
        PayInfo.DataEntity.BGroupBuyingEntity bGroupBuying = data.getData().getBGroupBuying();
        if (bGroupBuying == null)
            return;

        this.mPayGroupBuying = bGroupBuying;
        // The group name is written even when empty, and the description row is hidden.
        mBinding.tvGroupName.setText(bGroupBuying.getGroupName());
        mBinding.tvPackageDesc.setVisibility(View.GONE);
        mBinding.tvPrice.setText("¥" + StringUtils2.formatDecimal("" + bGroupBuying.getSellingPrice()));
        mBinding.tvDiscount.setText("无");
        mBinding.tvDiscount.setTextColor(mContext.getResources().getColor(R.color.subTitle_grey));
    }

    public void dismiss() {
        super.dismiss();
    }

    /**
     * Set through setQuickPayDialogDiscountClickListener; a null value makes the coupon row tap do
     * nothing beyond analytics.
     */
    private QuickPayDialogDiscountClickListener mQuickDiscountClickListener;

	public void setQuickPayDialogAddAddressClickListener(
			QuickPayDialogAddAddressClickListener quickPayDialogAddAddressClickListener) {
		this.quickPayDialogAddAddressClickListener = quickPayDialogAddAddressClickListener;
	}

	/**
	 * clickAddAddress is only called when no address has been supplied; clickBill is called from
	 * the invoice row.
	 */
	public interface QuickPayDialogAddAddressClickListener {
		void clickAddAddress();

		void clickBill();
	}

	public void setQuickPayDialogDiscountClickListener(QuickPayDialogDiscountClickListener
			quickPayDialogDiscountClickListener) {
		mQuickDiscountClickListener = quickPayDialogDiscountClickListener;

	}

    /**
     * Called when the coupon row is tapped, so the caller can open its coupon list.
     */
    public interface QuickPayDialogDiscountClickListener {
        void clickQuickPayDialogDiscount();
    }
}
