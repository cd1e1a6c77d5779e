/*
 * Edits the invoice details used for a purchase or recharge order and saves them through
 * BillModel. On creation it reads the launch extras, sets the invoice switch and loads any saved
 * invoice record, which fillBillData copies into the form. Dialogs change the shared headerType
 * and billType, which decide which rows are visible and which fields submitBill requires. Extra
 * company fields can also come back from BillMoreActivity through onActivityResult. A successful
 * save ends the screen with result 103; when an order id was passed, it first links the invoice to
 * that order, and this class's onSuccess/onFaild receive that reply.
 */
package com.cybevel.cloudinstitute.ui.activity.bill;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.RegexUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.InvoiceInfoBinding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.bill.BillData;
import com.cybevel.cloudinstitute.event.RefreshRechargeEvent;
import com.cybevel.cloudinstitute.model.bill.BillModel;
import com.cybevel.cloudinstitute.util.analysis.EventAnalytics;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.dialog.bill.BillHeaderTypeDialog;
import com.cybevel.cloudinstitute.view.dialog.bill.BillTypeDialog;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.ContentEncodeUtils;

import de.greenrobot.event.EventBus;

/**
 * Implements BillModel.UpdateBillCallBack so it can pass itself as the callback for the
 * order-linking request made in updateBillByOrderId.
 */
public class BillActivity extends DataBindingBaseActivity<InvoiceInfoBinding> implements BillModel.UpdateBillCallBack{
	private BillModel billModel;
	/**
	 * Holds the working record: onCreate replaces it with the loaded data, onActivityResult merges
	 * extra fields into it, and submitBill writes the validated form into it before saving.
	 */
	private BillData billData = new BillData();
	private int filledCount = 0;//已经填写的个数
	private int headerType = 1;//抬头类型：1个人；2公司
	private int billType = 1;//发票类型：1增值税普通发票；2增值税专用发票
	private String orderId;
	private boolean fromRecharge = false;
	private boolean isSwitch = false;//是否是开关过来的
	
	@RequiresApi(api = 21)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("发票");
		getTitleBar().setOnBackListener(new TitleBar.OnBackButtonListener() {
			
			@Override
			public boolean onBack() {
				// A result is set here only when the switch is off, so the caller learns through
				// result 103 with "type" false that no invoice is wanted; with the switch on,
				// nothing is set on back.
				if(!binding.switchBill.isChecked()){
					Intent intent = new Intent();
					intent.putExtra("type", binding.switchBill.isChecked());
					setResult(103,intent);
				}
				return false;
			}
		});
		isSwitch = getIntent().getBooleanExtra("isSwitch",false);
		orderId = getIntent().getStringExtra("orderId");
		fromRecharge = getIntent().getBooleanExtra("recharge",false);
		// The launch flag decides the first state of the switch, its background and whether the
		// form is shown.
		if(isSwitch){
			binding.switchBill.setChecked(true);
			binding.llSwitch.setBackground(UiUtils.getDrawable(R.drawable.switch_small_bg_yes));
			binding.scrollView.setVisibility(View.VISIBLE);
		}else {
			binding.switchBill.setChecked(false);
			binding.llSwitch.setBackground(UiUtils.getDrawable(R.drawable.switch_small_bg));
			binding.scrollView.setVisibility(View.GONE);
		}
		initBillModel();
		// The request is asynchronous. An id above zero marks an existing saved record, so the
		// form is filled only for a real record; otherwise the defaults (personal header, ordinary
		// invoice) stay.
		billModel.getBillInfo(new BillModel.GetBillInfoCallBack() {
			
			@Override
			public void onSuccess(BillData data) {
				billData = data;
				if(billData.getId() > 0) {
					fillBillData(billData);
				}
			}
			
			@Override
			public void onFaild() {
				// If loading fails, the invoice is switched off and the form is hidden.
				binding.switchBill.setChecked(false);
				binding.scrollView.setVisibility(View.GONE);
			}
		});
		binding.tvFinish.setOnClickListener(this);
		binding.rlMoreData.setOnClickListener(this);
		binding.rlBillType.setOnClickListener(this);
		binding.rlBillHeaderType.setOnClickListener(this);
		// The finish button is shown only while the switch is on, so submitBill can only run with
		// invoicing enabled.
		binding.switchBill.setOnCheckedChangeListener((button,isChecked) -> {
			if(isChecked){
				binding.tvFinish.setVisibility(View.VISIBLE);
				binding.llSwitch.setBackground(UiUtils.getDrawable(R.drawable.switch_small_bg_yes));
				binding.scrollView.setVisibility(View.VISIBLE);
			}else {
				binding.llSwitch.setBackground(UiUtils.getDrawable(R.drawable.switch_small_bg));
				binding.tvFinish.setVisibility(View.GONE);
				binding.scrollView.setVisibility(View.GONE);
			}

		});
	}
	
	/**
	 * Copies a loaded record into the form and into headerType/billType. The header type picks the
	 * visible rows, and for a company the bill type picks between the inline extra-field section
	 * and the link to BillMoreActivity. filledCount counts the non-empty extra fields, for example
	 * account and tel set gives 2, shown as "已填2项". The count is not reset here, so it assumes one
	 * call per screen.
	 */
	private void fillBillData(BillData data) {
		if(data != null) {
			headerType = data.getType();
			billType = data.getBillType();
			binding.etBillHeader.setText(data.getHeader());
			if(data.getType() == 1) {//个人/非企业
				binding.tvBillHeaderType.setText("个人/非企业单位");
				binding.rlBillType.setVisibility(View.GONE);
				binding.line1.setVisibility(View.GONE);
				binding.lineBottom.setVisibility(View.GONE);
				binding.llMoreInfo.setVisibility(View.GONE);
				binding.rlMoreData.setVisibility(View.VISIBLE);
			}else if(data.getType() == 2) {//公司
				binding.tvBillHeaderType.setText("企业单位");
				binding.rlBillType.setVisibility(View.VISIBLE);
				binding.line1.setVisibility(View.VISIBLE);
				binding.rl5.setVisibility(View.VISIBLE);
				binding.etBillTaxNo.setVisibility(View.VISIBLE);
				binding.lineBottom.setVisibility(View.VISIBLE);
				if(!StringUtils2.isEmpty(data.getTaxNo())){
					binding.etBillTaxNo.setText(data.getTaxNo());
				}
				if(data.getBillType() == 2) {//增值税专用发票
					binding.tvBillType.setText("专票(增值税专用发票)");
					binding.llMoreInfo.setVisibility(View.VISIBLE);
					binding.rlMoreData.setVisibility(View.GONE);
				}else {//增值税普通发票
					binding.tvBillType.setText("普票(增值税普通发票)");
					binding.llMoreInfo.setVisibility(View.GONE);
					binding.rlMoreData.setVisibility(View.VISIBLE);
				}
			}else {//默认显示个人/非企业单位
				binding.tvBillHeaderType.setText("个人/非企业单位");
			}
			if(!StringUtils2.isEmpty(data.getAccount())) {
				binding.etAccount.setText(data.getAccount());
				filledCount ++;
			}
			if(!StringUtils2.isEmpty(data.getAddress())) {
				binding.etAddress.setText(data.getAddress());
				filledCount ++;
			}
			if(!StringUtils2.isEmpty(data.getTel())) {
				binding.etTel.setText(data.getTel());
				filledCount ++;
			}
			if(!StringUtils2.isEmpty(data.getBank())) {
				binding.etBank.setText(data.getBank());
				filledCount ++;
			}
			if(!StringUtils2.isEmpty(data.getRemarks())) {
				binding.etRemarks.setText(data.getRemarks());
				filledCount ++;
			}
			if(filledCount > 0) {
				binding.tvMoreData.setText("已填" + filledCount + "项");
			}
			if(!StringUtils2.isEmpty(data.getHeader())) {
				binding.etBillHeader.setText(data.getHeader());
			}
			if(!StringUtils2.isEmpty(data.getEmail())) {
				binding.etMail.setText(data.getEmail());
			}
		}
	}
	
	private void initBillModel() {
		billModel = new BillModel();
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch(view.getId()) {
		case R.id.rlBillHeaderType://点击发票抬头，弹出选择窗口
			BillHeaderTypeDialog headerDialog = new BillHeaderTypeDialog(activity);
			headerDialog.setType(headerType);
			// Picking either header type resets billType to 1, so a newly chosen company header
			// always starts as an ordinary invoice with the extra fields behind the link row.
			headerDialog.setLinstener((type) -> {
					if(type == 1 ) {
						headerType = type;
						billType = 1;//重置
						binding.tvBillHeaderType.setText("个人/非企业单位");
						binding.rl5.setVisibility(View.GONE);
						binding.lineBottom.setVisibility(View.GONE);
						binding.line1.setVisibility(View.GONE);
						binding.rlBillType.setVisibility(View.GONE);
						binding.rlMoreData.setVisibility(View.VISIBLE);
						binding.llMoreInfo.setVisibility(View.GONE);
					}else if(type == 2) {
						headerType = type;
						billType = 1;//重置
						binding.rlBillType.setVisibility(View.VISIBLE);
						binding.tvBillHeaderType.setText("企业单位");
						binding.rl5.setVisibility(View.VISIBLE);
						binding.rlBillType.setVisibility(View.VISIBLE);
						binding.tvBillType.setText("普票(增值税普通发票)");
						binding.lineBottom.setVisibility(View.VISIBLE);
						binding.line1.setVisibility(View.VISIBLE);
						binding.llMoreInfo.setVisibility(View.GONE);
						binding.rlMoreData.setVisibility(View.VISIBLE);
						// The tax number from the loaded record is restored when switching back to
						// company.
						if(billData != null && !StringUtils2.isEmpty(billData.getTaxNo())) {
							binding.etBillTaxNo.setText(billData.getTaxNo());
						}
					}
				});
			headerDialog.show();
			break;
		case R.id.rlBillType://点击发票类型，弹出选择窗口
			BillTypeDialog typeDialog = new BillTypeDialog(activity);
			typeDialog.setType(billType);
			// Type 2 shows the extra fields inline and hides the link row, because submitBill then
			// reads and requires them from these inline inputs.
			typeDialog.setLinstener((type) -> {
					if(type == 1) {
						billType = type;
						binding.tvBillType.setText("普票(增值税普通发票)");
						binding.rlMoreData.setVisibility(View.VISIBLE);
						binding.llMoreInfo.setVisibility(View.GONE);
					}else if(type == 2) {
						billType = type;
						binding.llBillInformation.setVisibility(View.VISIBLE);
						binding.lineBottom.setVisibility(View.GONE);
						binding.rlMoreData.setVisibility(View.GONE);
						binding.llMoreInfo.setVisibility(View.VISIBLE);
						binding.tvBillType.setText("专票(增值税专用发票)");
					}
				});
			typeDialog.show();
			break;
		case R.id.rlMoreData://点击更多内容
			Intent intent = new Intent(activity, BillMoreActivity.class);
			// Existing values are passed only when at least one extra field is filled; otherwise
			// BillMoreActivity opens empty. The reply is handled in onActivityResult.
			if(filledCount > 0 && billData != null) {
				intent.putExtra("billData", billData);
			}
			startActivityForResult(intent, 100);
			break;
		case R.id.tvFinish:
			submitBill();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Validates in a fixed order and stops at the first failure, showing a toast. The wait dialog
	 * is shown first, so every early return must hide it. Required fields are always the header
	 * and email, the tax number for a company, and tel (digits only), address, bank and account
	 * for bill type 2, while remarks stay optional. Each value is emoji-checked only after it is
	 * known to be non-empty. For bill type 1, extra fields stay as onActivityResult or the loaded
	 * record left them.
	 */
	private void submitBill() {
		if(billData == null) {
			billData = new BillData();
		}
		showWaitDialog();
		String tt = binding.etBillHeader.getText().toString();
		String taxNo = binding.etBillTaxNo.getText().toString();
		String mail = binding.etMail.getText().toString();
		if(StringUtils2.isEmpty(tt)) {
			hideWaitDialog();
			ToastUtil.showToast(activity,"请填写发票抬头");
			return;
		}else {
			if(ContentEncodeUtils.containsEmoji(tt)) {
				hideWaitDialog();
				ToastUtil.showToast(activity,"不支持输入表情");
				return;
			}
		}
		billData.setHeader(tt);
		if(headerType == 2) {//企业需要填写发票税号
			if(!StringUtils2.isEmpty(taxNo)) {
				if(ContentEncodeUtils.containsEmoji(taxNo)) {
					hideWaitDialog();
					ToastUtil.showToast(activity,"不支持输入表情");
					return;
				}
				billData.setTaxNo(taxNo);
			}else {
				hideWaitDialog();
				ToastUtil.showToast(activity,"请输入发票税号");
				return;
			}
		}
		if(StringUtils2.isEmpty(mail)) {
			hideWaitDialog();
			ToastUtil.showToast(activity,"请输入接收电子发票的邮箱");
			return;
		}else if(RegexUtils.isEmail(mail)) {
			if(ContentEncodeUtils.containsEmoji(mail)) {
				hideWaitDialog();
				ToastUtil.showToast(activity,"不支持输入表情");
				return;
			}
			billData.setEmail(mail);
		}else {
			hideWaitDialog();
			ToastUtil.showToast(activity,"请填写正确的邮箱");
			return;
		}
		if(billType == 2) {//增值税专用发票
			String tel = binding.etTel.getText().toString();//公司电话
			String addr = binding.etAddress.getText().toString();//公司地址
			String bankName = binding.etBank.getText().toString();//开户银行
			String bankAccount = binding.etAccount.getText().toString();//银行账号
			String remarks = binding.etRemarks.getText().toString();//备注
			if(StringUtils2.isEmpty(tel)) {
				hideWaitDialog();
				ToastUtil.showToast(activity,"请输入电话");
				return;
			}else if(StringUtils2.isNumeric(tel)) {
				if(ContentEncodeUtils.containsEmoji(tel)) {
					hideWaitDialog();
					ToastUtil.showToast(activity,"不支持输入表情");
					return;
				}
				billData.setTel(tel);
				if(StringUtils2.isEmpty(addr)) {
					hideWaitDialog();
					ToastUtil.showToast(activity,"请输入地址");
					return;
				}else {
					if(ContentEncodeUtils.containsEmoji(addr)) {
						hideWaitDialog();
						ToastUtil.showToast(activity,"不支持输入表情");
						return;
					}
					billData.setAddress(addr);
				}
				if(StringUtils2.isEmpty(bankName)) {
					hideWaitDialog();
					ToastUtil.showToast(activity,"请输入开户行");
					return;
				}else {
					if(ContentEncodeUtils.containsEmoji(bankName)) {
						hideWaitDialog();
						ToastUtil.showToast(activity,"不支持输入表情");
						return;
					}
					billData.setBank(bankName);
				}
				if(StringUtils2.isEmpty(bankAccount)) {
					hideWaitDialog();
					ToastUtil.showToast(activity,"请输入帐号");
					return;
				}else {
					if(ContentEncodeUtils.containsEmoji(bankAccount)) {
						hideWaitDialog();
						ToastUtil.showToast(activity,"不支持输入表情");
						return;
					}
					billData.setAccount(bankAccount);
				}
				if(!StringUtils2.isEmpty(remarks)) {
					if(ContentEncodeUtils.containsEmoji(remarks)) {
						hideWaitDialog();
						ToastUtil.showToast(activity,"不支持输入表情");
						return;
					}
					billData.setRemarks(remarks);
				}
			}else {
				hideWaitDialog();
				ToastUtil.showToast(activity,"请输入正确的电话");
				return;
			}
		}
		// Type and bill type are written last, after all checks have passed, so a rejected submit
		// leaves them unchanged on the record.
		billData.setBillType(billType);
		billData.setType(headerType);
		if(billType == 1){
			EventAnalytics.recordEvent("vip_pay_invoice");
		}else {
			EventAnalytics.recordEvent("vip_pay_special_invoice");
		}
		billModel.updateAndSaveBill(billData, new HttpUtil.HttpCallback<BaseCodeMsg>() {
			
			@Override
			public void onResponse(BaseCodeMsg response) {
				handleMsg(response);
			}
			public void handleMsg(BaseCodeMsg msg){
				hideWaitDialog();
				// Code 1 counts as saved. Any other code or a null reply only hides the dialog,
				// with no message, and the screen stays open.
				if(msg != null && msg.getCode() == 1) {
					// With an order id, a second request links the invoice to the order, and
					// finishing moves to onSuccess; without one, the screen ends at once with
					// result 103.
					if(!StringUtils2.isEmpty(orderId)) {//有订单号时按订单更新发票
						updateBillByOrderId();
					}else {
						Intent intent = new Intent();
						intent.putExtra("type", binding.switchBill.isChecked());
						setResult(103,intent);
						ToastUtil.showToast(activity,"保存成功");
						finish();
					}
				}
			}
			
			@Override
			public void onErrorResponse(VolleyError error) {
				hideWaitDialog();
			}
		});
	}
	
	private void updateBillByOrderId() {
		// Passes this activity as the callback, so onSuccess/onFaild below receive the outcome.
		billModel.updateBillByOrderId(orderId, fromRecharge,this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {//从更多内容页返回后设置数据
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == 100) {
			BillData billData1 = (BillData)data.getSerializableExtra("billData");
			if(billData1 != null) {
				// The count is rebuilt from the returned five fields. For example, tel and bank
				// filled with the others empty gives 2. Empty fields are cleared both in billData
				// and in the inline inputs, but non-empty values are stored only in billData, not
				// copied to the inline inputs.
				filledCount = 0;
				if(!StringUtils2.isEmpty(billData1.getRemarks())) {
					billData.setRemarks(billData1.getRemarks());
					filledCount ++;
				}else {
					billData.setRemarks("");
					binding.etRemarks.setText("");
				}
				if(!StringUtils2.isEmpty(billData1.getAddress())) {
					billData.setAddress(billData1.getAddress());
					filledCount ++;
				}else {
					billData.setAddress("");
					binding.etAddress.setText("");
				}
				if(!StringUtils2.isEmpty(billData1.getBank())) {
					billData.setBank(billData1.getBank());
					filledCount ++;
				}else {
					billData.setBank("");
					binding.etBank.setText("");
				}
				if(!StringUtils2.isEmpty(billData1.getTel())) {
					billData.setTel(billData1.getTel());
					filledCount ++;
				}else {
					billData.setTel("");
					binding.etTel.setText("");
				}
				if(!StringUtils2.isEmpty(billData1.getAccount())) {
					billData.setAccount(billData1.getAccount());
					filledCount ++;
				}else {
					billData.setAccount("");
					binding.etAccount.setText("");
				}
				if(filledCount > 0) {
					binding.tvMoreData.setText("已填" + filledCount + "项");
				}else {
					// With nothing filled, the summary text is cleared.
					binding.tvMoreData.setText("");
				}
			}
		}
	}
	
	@Override
	public void onSuccess() {
		if(fromRecharge) {
			EventBus.getDefault().post(new RefreshRechargeEvent());
		}
		hideWaitDialog();
		finish();
	}
	
	@Override
	public void onFaild() {
		hideWaitDialog();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_bill_layout;
	}
}
