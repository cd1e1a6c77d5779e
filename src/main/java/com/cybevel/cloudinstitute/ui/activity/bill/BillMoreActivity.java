/*
 * Edits the five optional company fields (tel, account, remarks, address, bank) for BillActivity.
 * The form is prefilled from the "billData" extra when one is passed. On finish it builds a fresh
 * BillData holding only these fields and returns it with result code 100, which
 * BillActivity.onActivityResult merges. Empty fields come back as empty strings.
 */
package com.cybevel.cloudinstitute.ui.activity.bill;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.BankInfoBinding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.bill.BillData;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.ContentEncodeUtils;

/**
 * 填写用户信息部分
 * */
public class BillMoreActivity extends DataBindingBaseActivity<BankInfoBinding> {
	private BillData billData;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("更多内容");
		billData = (BillData)getIntent().getSerializableExtra("billData");
		if(billData != null) {
			binding.etAccount.setText(billData.getAccount());
			binding.etAddress.setText(billData.getAddress());
			binding.etBank.setText(billData.getBank());
			binding.etRemarks.setText(billData.getRemarks());
			binding.etTel.setText(billData.getTel());
		}
		binding.tvFinish.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				submitMoreData();
			}
		});
	}

	/**
	 * Each empty field is stored as an empty string and each non-empty one is emoji-checked. A
	 * non-empty tel must also be numeric. The first failing field shows a toast and returns, so no
	 * result is set and the screen stays open. The other BillData fields are left at whatever a
	 * new BillData holds; BillActivity reads only these five.
	 */
	private void submitMoreData() {
		BillData data = new BillData();
		String tel = binding.etTel.getText().toString();//公司电话号码
		String account = binding.etAccount.getText().toString();//开户行帐号
		String remarks = binding.etRemarks.getText().toString();//手动填写备注
		String address = binding.etAddress.getText().toString();//公司地址
		String bank = binding.etBank.getText().toString();//开户行
		
		if(StringUtils2.isEmpty(tel)) {
			data.setTel("");
		}else if(!StringUtils2.isNumeric(tel)) {
			ToastUtil.showToast(activity,"请输入正确的电话");
			return;
		}else {
			if(ContentEncodeUtils.containsEmoji(tel)){
				ToastUtil.showToast(activity,"不支持输入表情");
				return;
			}
			data.setTel(tel);
		}
		if(StringUtils2.isEmpty(address)) {
			data.setAddress("");
		}else {
			if(ContentEncodeUtils.containsEmoji(address)){
				ToastUtil.showToast(activity,"不支持输入表情");
				return;
			}
			data.setAddress(address);
		}
		if(StringUtils2.isEmpty(bank)) {
			data.setBank("");
		}else {
			if(ContentEncodeUtils.containsEmoji(bank)){
				ToastUtil.showToast(activity,"不支持输入表情");
				return;
			}
			data.setBank(bank);
		}
		
		if(StringUtils2.isEmpty(account)) {
			data.setAccount("");
		}else {
			if(ContentEncodeUtils.containsEmoji(account)){
				ToastUtil.showToast(activity,"不支持输入表情");
				return;
			}
			data.setAccount(account);
		}
		if(StringUtils2.isEmpty(remarks)) {//备注可以为空
			data.setRemarks("");
		}else {
			if(ContentEncodeUtils.containsEmoji(remarks)){
				ToastUtil.showToast(activity,"不支持输入表情");
				return;
			}
			data.setRemarks(remarks);
		}
		// Result code 100 is the value BillActivity checks for before reading "billData".
		Intent intent = new Intent();
		intent.putExtra("billData", data);
		setResult(100,intent);
		finish();
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_bill_more_layout;
	}
}
