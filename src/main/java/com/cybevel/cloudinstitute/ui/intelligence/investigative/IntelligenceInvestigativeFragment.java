/*
 * Builds a tabbed screen whose tabs depend on the "type" argument: type 0 shows one subject tab,
 * and type 1 shows one tab per book alias fetched from IntelligenceModel. Each tab is an
 * InvestigativeChildFragment. Outside demo mode, type 0 first loads a VIP rule and then pay info,
 * and those results decide whether the VIP strip, a VIP dialog or the quick-pay dialog appears.
 * Quick payment collects the pay method, discount, address and bill choice from dialog callbacks,
 * activity results and EventBus events, then pays through WeChat or Alipay. After an Alipay
 * success, the stored order id is used to attach bill and address data and to check the order
 * status, and the VIP strip is hidden once the order is paid.
 */
package com.cybevel.cloudinstitute.ui.intelligence.investigative;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseBindingFragment;
import com.cybevel.cloudinstitute.data.SwitchData;
import com.cybevel.cloudinstitute.data.UserAddressBean;
import com.cybevel.cloudinstitute.data.groupbuying.DiscountListData;
import com.cybevel.cloudinstitute.data.intelligence.BookAliasByCategoryData;
import com.cybevel.cloudinstitute.data.intelligence.PayInfo;
import com.cybevel.cloudinstitute.databinding.TabbedViewPagerBinding;
import com.cybevel.cloudinstitute.event.UpdateAddressBillEvent;
import com.cybevel.cloudinstitute.event.UpdateAddressEvent;
import com.cybevel.cloudinstitute.event.intelligence.GoNextActivityEvent;
import com.cybevel.cloudinstitute.event.intelligence.IntelligencePaySuccessEvent;
import com.cybevel.cloudinstitute.event.intelligence.IntelligentBookSelectPositionEvent;
import com.cybevel.cloudinstitute.model.ManageAddressModel;
import com.cybevel.cloudinstitute.model.UserOrderModel;
import com.cybevel.cloudinstitute.model.bill.BillModel;
import com.cybevel.cloudinstitute.model.intelligence.IntelligenceModel;
import com.cybevel.cloudinstitute.model.vip.VipRuleModel;
import com.cybevel.cloudinstitute.ui.activity.ModifyAddressNewActivity;
import com.cybevel.cloudinstitute.ui.activity.bill.BillActivity;
import com.cybevel.cloudinstitute.ui.activity.groupbuying.DiscountActivity;
import com.cybevel.cloudinstitute.ui.activity.member.SecondVipDetailActivity;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute.view.dialog.groupbuying.QuickPayDialog;
import com.cybevel.cloudinstitute.view.dialog.intelligence.IntelligenceVipDialog;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute.wxapi.WXPayHelper;
import com.cybevel.cloudinstitute2.util.ActivityUtils2;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.pay.alipay.AlipayCallback;
import com.cybevel.pay.alipay.AlipayPayHelper;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the discount-click listener so QuickPayDialog can call back here to open the discount
 * picker.
 */
public class IntelligenceInvestigativeFragment extends BaseBindingFragment<TabbedViewPagerBinding>
		implements QuickPayDialog.QuickPayDialogDiscountClickListener {
  /**
   * Read from the arguments; when true, the VIP strip is hidden and the VIP rule and pay info are
   * never requested.
   */
  private boolean showDemo;
  /**
   * 0 means a single subject tab plus the VIP flow, and 1 means book-alias tabs; any other value
   * builds no tabs.
   */
  private int pageType = 0;
	private FragmentPagerItems pagerItems;

	/**
	 * Holds a single element, the application's second category name, read when the field is
	 * initialised; it is used as the only tab title for type 0.
	 */
	private String[] tabNames = {BaseApplication.getInstance().getSecondCategoryName()};
	/**
	 * Filled in the same order as the pager items for type 1, so a tab position indexes directly
	 * into this list when the selection event is posted.
	 */
	private ArrayList<String> bookNames = new ArrayList<>();
	private IntelligenceModel intelligenceModel;
	private VipRuleModel vipRuleModel;

	private static int vipRuleId = 7;
	private boolean isMember = false;//是否是会员
	private boolean hasVipRule = false;

	/**
	 * Set to true in onPause and on GoNextActivityEvent, and never cleared in this class; it makes
	 * onResume reload the rule and stops loadPayInfo from opening the VIP dialog.
	 */
	private boolean needRefresh = false;//是否需要刷新

	private QuickPayDialog quickPayDialog;
	private DiscountListData.DiscountData selectedDiscount;
	/**
	 * Kept in sync with the dialog's pay-method selection; onBuyClick treats 0 as WeChat and every
	 * other value as Alipay, so Alipay is the default.
	 */
	private int payMethod = 1;
	private PayInfo.DataEntity.BGroupBuyingEntity groupBuyingInfo;
	private PayInfo payInfo;
	private String orderId;
	private ManageAddressModel addressModel;
	private boolean hasAddress = false;
	private UserAddressBean.UserAddress selectedAddress;
	private SwitchData.DataEntity switchConfig;
	private boolean hasBill = false;
	/**
	 * Set from the bill screen result (code 103); updateOrderExtras updates the order's bill only
	 * when this is true.
	 */
	private boolean billEnabled = false;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_intelligence_investigative;
	}

	@Override
	protected boolean isLazyLoad() {
		return true;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// Guarded because onResume also registers, and onStop unregisters unconditionally between
		// the two.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// Requires non-null arguments; missing keys fall back to false and 0.
		showDemo = getArguments().getBoolean("isShowDemo");
		pageType = getArguments().getInt("type");
		pagerItems = new FragmentPagerItems(context);
		initModels();
		binding.openVipText.setOnClickListener(this);

		// A single bundle shared by the type-0 tab; type-1 tabs get a bundle per book in
		// loadBookAliases.
		Bundle bundle = new Bundle();
		bundle.putBoolean("isShowDemo", showDemo);
		bundle.putString("tabName", tabNames[0]);

		// After an error, repeats the same initial loads as below, reloads book aliases for type
		// 1, and then swaps the empty layout back to the pager.
		binding.emptyLayout.setOnResetListener(() -> {
			if (!showDemo) {
				if (pageType == 0) {
					loadVipRule();
				}
			} else {
				binding.vipLayout.setVisibility(View.GONE);
			}
			if (pageType == 1) {
				loadBookAliases();
			}
			binding.emptyLayout.setVisibility(View.GONE);
			binding.viewPager.setVisibility(View.VISIBLE);
		});

		if (!showDemo) {
			if (pageType == 0) {
				loadVipRule();
			}
		} else {
			binding.vipLayout.setVisibility(View.GONE);
		}

		switch (pageType) {
			case 0:
				binding.subjectSmartTabLayout.setVisibility(View.VISIBLE);
				binding.smartTabLayout.setVisibility(View.GONE);
				// Runs once, since tabNames has exactly one entry.
				for (String tabName : tabNames) {
					pagerItems.add(FragmentPagerItem.of(tabName, InvestigativeChildFragment.class, bundle));
				}
				FragmentPagerItemAdapter pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pagerItems);
				binding.viewPager.setAdapter(pagerAdapter);
				binding.subjectSmartTabLayout.setViewPager(binding.viewPager);
				break;
			case 1:
				binding.subjectSmartTabLayout.setVisibility(View.GONE);
				binding.smartTabLayout.setVisibility(View.VISIBLE);
				// Posts the clicked position with its book name so child fragments can react; the
				// position is valid because bookNames holds one entry per tab.
				binding.smartTabLayout.setOnTabClickListener(position -> {
					LogUtils.logInfo("IntelligenceInvestigativeFragment:的position:" + position);
					EventBus.getDefault().post(new IntelligentBookSelectPositionEvent(position, bookNames.get(position)));
				});
				loadBookAliases();
				binding.vipLayout.setVisibility(View.GONE);
				break;
			default:
				break;
		}
		// Runs for every page type, so address and bill settings are ready before the quick-pay
		// dialog can be opened.
		loadAddressSwitch();
	}

	private void loadAddressSwitch() {
		addressModel = new ManageAddressModel();
		// When the switch is open, the whole config is kept for the dialog. Address flag 1 sets
		// hasAddress and fetches the default address asynchronously, and a failure leaves
		// selectedAddress null. Bill flag 1 sets hasBill. onClose clears only hasAddress.
		addressModel.addressSwitch(1, new ManageAddressModel.GetAddressSwitchCallBack() {
			@Override
			public void onOpen(SwitchData.DataEntity dataEntity) {
				int billFlag = dataEntity.getBillFlag();
				int recieveAddressFlag = dataEntity.getRecieveAddressFlag();
				switchConfig = dataEntity;
				if (recieveAddressFlag == 1) {
					hasAddress = true;
					addressModel.getDefaultAddress(new ManageAddressModel.GetDefaultAddressCallBack() {
						@Override
						public void onSucced(UserAddressBean.UserAddress address) {
							selectedAddress = address;
						}

						@Override
						public void onFaild(UserAddressBean.UserAddress address) {
						}
					});
				}
				if (billFlag == 1) {
					hasBill = true;
				}
			}

			@Override
			public void onClose() {
				hasAddress = false;
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * The add-address and bill screens are also started with request code 100, so onActivityResult
	 * tells the screens apart by result code, not by request code.
	 */
	int discountRequestCode = 100;

	private void initModels() {
		intelligenceModel = new IntelligenceModel();
		vipRuleModel = new VipRuleModel();
	}

	/**
	 * 获取会员规则
	 */
	private void loadVipRule() {
		// On success, the label is first chosen from isVip; when the rule is not open, it is then
		// forced to the member-free text and the strip is shown. Otherwise the strip is hidden.
		// Both success and failure go on to loadPayInfo outside demo mode, so pay info is always
		// read after hasVipRule and isMember are settled.
		vipRuleModel.getVipRule(vipRuleId, new VipRuleModel.GetVipRuleListener() {
			@Override
			public void getVipRuleSuccess(boolean isVip, boolean isOpenRule, int userTryCount) {
				IntelligenceInvestigativeFragment.this.isMember = isVip;
				hasVipRule = isOpenRule;
				if (isVip) {
					binding.openVipText.setText("会员免费");
				} else {
					binding.openVipText.setText("开通");
				}
				if (!isOpenRule) {
					binding.openVipText.setText("会员免费");
					binding.vipLayout.setVisibility(View.VISIBLE);
				} else {
					binding.vipLayout.setVisibility(View.GONE);
				}
				if (!showDemo) {
					loadPayInfo();
				}
			}

			@Override
			public void getVipRuleFailure() {
				if (!showDemo) {
					loadPayInfo();
				}
				binding.openVipText.setText("开通");
			}
		});
	}

	/**
	 * 按分类获取书籍别名并生成标签页
	 */
	private void loadBookAliases() {
		// Paired with dismissLoading in both callbacks, so the spinner closes on success and on
		// failure.
		this.showLoading();
		intelligenceModel.getBookAliasByCategory(new IntelligenceModel.GetBookAliasByCategoryListener() {
			@Override
			public void success(BookAliasByCategoryData bookAliasByCategoryData) {
				dismissLoading();
				List<BookAliasByCategoryData.BookData> bookAliases = bookAliasByCategoryData.getData();
				// A null or empty list leaves the tabs unchanged and posts no selection event.
				if (bookAliases != null && bookAliases.size() > 0) {
					bookNames.clear();
					for (BookAliasByCategoryData.BookData bookData : bookAliases) {
						String bookName = bookData.getBookName();
						// Blank names are stored as "" rather than skipped, which keeps bookNames
						// aligned with tab positions.
						if (!StringUtils2.isEmpty(bookName)) {
							bookNames.add(bookName);
						} else {
							bookNames.add("");
						}
						Bundle mBundle = new Bundle();
						mBundle.putSerializable("BookData", bookData);
						mBundle.putBoolean("isShowDemo", showDemo);
						mBundle.putInt("type", bookData.getBookType());
						mBundle.putString("tabName", bookData.getBookName());
						pagerItems.add(FragmentPagerItem.of(bookName, InvestigativeChildFragment.class, mBundle));
					}
					FragmentPagerItemAdapter pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pagerItems);
					binding.viewPager.setAdapter(pagerAdapter);
					binding.smartTabLayout.setViewPager(binding.viewPager);
					// Announces the first tab as selected so children know the default book before
					// any click.
					EventBus.getDefault().post(new IntelligentBookSelectPositionEvent(0, bookNames.get(0)));
				}
			}

			@Override
			public void faild(BookAliasByCategoryData bookAliasByCategoryData) {
				dismissLoading();
				binding.viewPager.setVisibility(View.GONE);
				binding.emptyLayout.setVisibility(View.VISIBLE);
				binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
			}
		});
	}

	private void loadPayInfo() {
		intelligenceModel.getPayInfo(new IntelligenceModel.GetPayInfoListener() {
			@Override
			public void success(PayInfo payInfo) {
				// Either early return hides the strip and leaves the payInfo field at its previous
				// value.
				if (payInfo.getData() == null) {
					binding.vipLayout.setVisibility(View.GONE);
					return;
				}
				if (payInfo.getData().getBGroupBuying() == null) {
					binding.vipLayout.setVisibility(View.GONE);
					return;
				}
				IntelligenceInvestigativeFragment.this.payInfo = payInfo;
				groupBuyingInfo = payInfo.getData().getBGroupBuying();
				int triedCount = payInfo.getData().getUserTryCount();
				binding.tryCountText.setText("该功能剩余" + triedCount + "次试用机会");

				// For example, with isVip 1, isBuying false, triedCount 0, hasVipRule false and
				// needRefresh false, the VIP dialog opens. With isVip 0 or isBuying true, the
				// strip is simply hidden. With triedCount above 0, nothing changes besides the
				// try-count text.
				if (groupBuyingInfo.getIsVip() == 0) {
					binding.vipLayout.setVisibility(View.GONE);
				} else {
					if (!groupBuyingInfo.isBuying()) {
						if (triedCount <= 0) {
							if (!hasVipRule && !needRefresh) {
								IntelligenceVipDialog intelligenceVipDialog = new IntelligenceVipDialog(context, isMember);
								intelligenceVipDialog.setShowPayDialogCallback(() -> IntelligenceInvestigativeFragment.this.showQuickPayDialog());
								// The dialog's close listener finishes the host, which requires
								// context to be an Activity.
								intelligenceVipDialog.setListener(() -> ((Activity) context).finish());
								if (!intelligenceVipDialog.isShowing()) {
									intelligenceVipDialog.show();
								}
							}
						}
					} else {
						binding.vipLayout.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void faild(PayInfo payInfo) {
				binding.vipLayout.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View view) {
		super.onClick(view);
		// Members go to the VIP detail screen with function type 8; non-members get the quick-pay
		// dialog.
		switch (view.getId()) {
			case R.id.tvOpenVip:
				if (isMember) {
					XiaoxiAnalytics.recordXiaoxiEvent("AIdetection_weakpoint_menber");
					Intent intent = new Intent(context, SecondVipDetailActivity.class);
					intent.putExtra("vipFunctionType", 8);
					context.startActivity(intent);
				} else {
					showQuickPayDialog();
				}
				break;
		}
	}

	private void showQuickPayDialog() {
		XiaoxiAnalytics.recordXiaoxiEvent("AIdetection_weakpoint_pay");
		quickPayDialog = new QuickPayDialog(context);
		quickPayDialog.setQuickPayDialogAddAddressClickListener(new QuickPayDialog.QuickPayDialogAddAddressClickListener() {
			@Override
			public void clickAddAddress() {
				Intent intent = new Intent(context, ModifyAddressNewActivity.class);
				intent.putExtra("type", true);
				startActivityForResult(intent, 100);
			}

			@Override
			public void clickBill() {
				Intent intent = new Intent(context, BillActivity.class);
				intent.putExtra("isSwitch", pageType);
				startActivityForResult(intent, 100);
			}
		});
		// Both branches pass the current address, which is null until the default address loads or
		// one is picked.
		if (selectedAddress != null) {
			quickPayDialog.showAddress(hasAddress, hasBill, selectedAddress);
		} else {
			quickPayDialog.showAddress(hasAddress, hasBill, null);
		}
		quickPayDialog.setConfigInfo(switchConfig);
		quickPayDialog.setData(payInfo);
		// The chosen method is stored here and read only when the buy button is pressed.
		quickPayDialog.setCheckListener(payId -> payMethod = payId);
		quickPayDialog.setQuickPayDialogDiscountClickListener(this);
		quickPayDialog.setListener(view -> onBuyClick(view));
		quickPayDialog.show();
	}

	/**
	 * 点击立即支付按钮
	 */
	private void onBuyClick(View view) {
		// Both pay methods require a group-buying id above 0, otherwise a toast is shown. A chosen
		// discount's id is sent with the order; without one, WeChat sends 0 and Alipay uses the
		// two-null constructor.
		switch (view.getId()) {
			case R.id.btnBuy:
				//微信支付
				if (payMethod == 0) {
					if (groupBuyingInfo.getId() > 0) {
						HashMap<String, String> map = new HashMap<>();
						map.put("type", "团购");
						map.put("payType", "微信");
						map.put("category", BaseApplication.getInstance().getFirstCategoryName() + "、" + BaseApplication.getInstance().getSecondCategoryName());
						map.put("GroupPurchase", groupBuyingInfo.getGroupName());
						//微信下单
						if (selectedDiscount != null) {
							WXPayHelper.getInstance(context).getWxOrederToPay(
									new com.cybevel.cloudinstitute.data.PayInfo(String.valueOf(groupBuyingInfo.getId()), 1, selectedDiscount.getId()));
						} else {
							WXPayHelper.getInstance(context).getWxOrederToPay(
									new com.cybevel.cloudinstitute.data.PayInfo(String.valueOf(groupBuyingInfo.getId()), 1, 0));
						}
					} else {
						ToastUtil.show("获取订单失败!");
					}
					//支付宝支付
				} else {
					if (groupBuyingInfo.getId() > 0) {
						payWithAlipay();
					} else {
						ToastUtil.show("获取订单失败!");
					}
				}
				break;
		}
	}

	/**
	 * Success and failure both read the order id that was saved under the "apliy_orderId" key,
	 * defaulting to "". Only success goes on to checkOrderPaid.
	 */
	AlipayCallback alipayCallback = new AlipayCallback() {
		@Override
		protected void onSuccess(String paySuc) {
			orderId = SpUtil.getString(context, "apliy_orderId", "apliy_orderId", "");
			ToastUtil.showSuccess(context, "支付成功");
			HashMap<String, String> map = new HashMap<>();
			map.put("type", "团购");
			map.put("payType", "支付宝");
			map.put("category", BaseApplication.getInstance().getFirstCategoryName() + "、" + BaseApplication.getInstance().getSecondCategoryName());
			map.put("GroupPurchase", groupBuyingInfo.getGroupName());
			map.put("tableName", "b_order");
			map.put("orderId", orderId);
			AnalyticsTracker.recordEvent("xiaoxi_buy_alipay_success", map);
			MobclickAgent.onEvent(context, "action_sucePurchase_examiPoint", map);
			checkOrderPaid(orderId);
		}

		@Override
		protected void onChecking(String paySuc) {
			// The checking state only shows a toast; no order lookup happens here.
			ToastUtil.show("支付确认中");
		}

		@Override
		protected void onFail(String paySuc) {
			orderId = SpUtil.getString(context, "apliy_orderId", "apliy_orderId", "");
			HashMap<String, String> map = new HashMap<>();
			map.put("tableName", "b_order");
			map.put("orderId", orderId);
			AnalyticsTracker.recordEvent("xiaoxi_buy_alipay_fail", map);
			AnalyticsTracker.recordEvent("kb_study_learningpoint_goods_buynow_paynow_drop_click", groupBuyingInfo.getId());
			ToastUtil.showError(context, "支付失败");
		}
	};

	/**
	 * 阿里支付
	 */
	private void payWithAlipay() {
		// AlipayPayHelper takes an Activity, so context must be one.
		AlipayPayHelper alipayHelper = new AlipayPayHelper((Activity) context, alipayCallback);
		if (selectedDiscount != null) {
			alipayHelper.pay(new com.cybevel.cloudinstitute.data.PayInfo(String.valueOf(groupBuyingInfo.getId()), 1, selectedDiscount.getId()));
		} else {
			alipayHelper.pay(new com.cybevel.cloudinstitute.data.PayInfo(String.valueOf(groupBuyingInfo.getId()), 1, null, null));
		}
	}

	/**
	 * Pushes the bill and address extras for the order before querying it. The strip is hidden
	 * only when the order exists, the response code is 1 and pay_status is 1.
	 */
	private void checkOrderPaid(String orderId) {
		updateOrderExtras(orderId);
		UserOrderModel userOrderModel = new UserOrderModel(String.valueOf(orderId));
		userOrderModel.setOnRestOrder(data -> {
			if (data.getOrder() != null && data.getCode() == 1 && data.getOrder().getPay_status() == 1) {
				//已支付则隐藏开通入口
				binding.vipLayout.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result codes are independent: 100 with data picks a discount, 101 clears it, 102 with
		// data replaces the address, and 103 with data sets the bill flag and passes it to the
		// dialog.
		if (resultCode == 100 && data != null) {
			selectedDiscount = (DiscountListData.DiscountData) data.getSerializableExtra("is_pay");
			if (selectedDiscount != null) {
				quickPayDialog.setDisCount(selectedDiscount);
			}
		}
		if (resultCode == 101) {
			selectedDiscount = null;
			if (quickPayDialog != null) {
				quickPayDialog.setDisCount(null);
			}
		}
		if (resultCode == 102 && data != null) {
			selectedAddress = (UserAddressBean.UserAddress) data.getSerializableExtra("UserAddress");
			if (selectedAddress != null) {
				quickPayDialog.showAddress(hasAddress, hasBill, selectedAddress);
			}
		}
		if (resultCode == 103 && data != null) {
			billEnabled = data.getBooleanExtra("type", false);
			quickPayDialog.setBill(billEnabled);
		}
	}

	/**
	 * 点击快捷支付窗口优惠
	 */
	@Override
	public void clickQuickPayDialogDiscount() {
		// Opens the discount picker only while the app is in the foreground, passing the selling
		// price; the result comes back as code 100 or 101 above.
		if (ActivityUtils2.isAppForeground(context)) {
			AnalyticsTracker.recordEvent("kb_study_learningpoint_goods_buynow_paynow_switchcoupon_click");
			Intent intent = new Intent(context, DiscountActivity.class);
			intent.putExtra("is_pay", true);
			intent.putExtra("price", groupBuyingInfo.getSellingPrice());
			startActivityForResult(intent, discountRequestCode);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// needRefresh is false on the first resume, so the load already made in onViewCreated is
		// not repeated; later resumes after a pause reload the rule and pay info.
		if (!showDemo) {
			if (pageType == 0) {
				if (needRefresh) {
					loadVipRule();
				}
			}
		} else {
			binding.vipLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Pairs with the registration in onResume, so events are received only while the fragment
		// is started.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Marks that the user left the screen, so the next resume reloads the rule and loadPayInfo
		// will not reopen the VIP dialog.
		needRefresh = true;
	}

	/**
	 * 支付成功的回调通知
	 */
	public void onEventMainThread(IntelligencePaySuccessEvent event) {
		if (event != null) {
			loadPayInfo();
		}
	}

	public void onEventMainThread(GoNextActivityEvent event) {
		if (event != null) {
			needRefresh = true;
		}
	}

	/**
	 * A non-null address replaces the stored one, and a null address clears the dialog's address
	 * display without changing selectedAddress.
	 */
	public void onEventMainThread(UpdateAddressEvent event) {
		if (event != null) {
			if (event.getUserAddress() != null) {
				selectedAddress = event.getUserAddress();
				quickPayDialog.showAddress(hasAddress, hasBill, selectedAddress);
			} else {
				quickPayDialog.showAddress(hasAddress, hasBill, null);
			}
		}
	}

	/**
	 * Uses the order id stored under "order_id", defaulting to "", to push the bill and address
	 * extras.
	 */
	public void onEventMainThread(UpdateAddressBillEvent event) {
		if (event != null) {
			updateOrderExtras(SpUtil.getString(context, "order_id", "order_id", ""));
		}
	}

	/**
	 * The bill is updated only after the bill screen returned true. The address is updated only
	 * when the address switch is on and an address is chosen. The bill callback ignores the
	 * outcome; an address failure is shown to the user.
	 */
	private void updateOrderExtras(String orderId) {
		if (billEnabled) {
			BillModel billModel = new BillModel();
			billModel.updateBillByOrderId(orderId, false, new BillModel.UpdateBillCallBack() {
				@Override
				public void onSuccess() {
				}

				@Override
				public void onFaild() {
				}
			});
		}
		// addressModel is created in loadAddressSwitch, which onViewCreated always calls, and
		// hasAddress can only become true inside its callback.
		if (hasAddress) {
			if (selectedAddress != null) {
				addressModel.updateOrderAddress(orderId, selectedAddress, new ManageAddressModel.UpdateOrderAddressCallBack() {
					@Override
					public void onSucced() {

					}

					@Override
					public void onFaild() {
						ToastUtil.show("收货地址更新失败");
					}
				});
			}
		}
	}
}
