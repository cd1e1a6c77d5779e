/*
 * Withdrawal request screen: on creation it asks UserCashModel for the balance, fee rate and tip
 * lines, and keeps the answer in selectData, which every later check reads. As the amount is
 * typed, onTextChanged previews the service fee and the net amount. The commit button validates
 * the whole-number amount against the balance, then either posts the request at once or first runs
 * Alipay authorization, whose callback posts it. The server's answer arrives in onSucced, where
 * the success dialog broadcasts WithdrawSuccedEvent and closes the screen.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.WithdrawSelectData;
import com.cybevel.cloudinstitute.databinding.WithdrawBinding;
import com.cybevel.cloudinstitute.event.WithdrawSuccedEvent;
import com.cybevel.cloudinstitute.interf.AuthCodeCallback;
import com.cybevel.cloudinstitute.model.results.UserCashModel;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.pay.alipay.AliPayAuthHelper;

import de.greenrobot.event.EventBus;

public class WithdrawActivity extends DataBindingBaseActivity<WithdrawBinding> implements TextWatcher,AuthCodeCallback,UserCashModel.GetWithdrawSelectInterface,UserCashModel.PostWithdrawInterface {

    private UserCashModel cashModel;
    /**
     * Stays null until getWithdrawSelectSucced runs; while it is null, the click and typing
     * handlers stop right after their basic input checks.
     */
    private WithdrawSelectData selectData;
    private double serviceFee;
    private double actualAmount;
    /**
     * Whole amount parsed on the last commit click; postWithdraw sends this field, also when it is
     * called later from the authorization callback.
     */
    private int withdrawAmount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("提现申请");
        initViews();
        // The model must exist before loadWithdrawSelect uses it, so these two calls keep this
        // order.
        createCashModel();
        loadWithdrawSelect();
    }

    private void loadWithdrawSelect() {
        cashModel.getCashWithdrawSelect(this);
    }

    private void createCashModel() {
        cashModel = new UserCashModel();
    }

    private void initViews() {
        getTitleBar().setViewLineVisible(View.VISIBLE);
        binding.btnCommit.setOnClickListener(this);
        binding.etAmount.addTextChangedListener(this);
    }

    private void showSelectData(WithdrawSelectData selectData) {
        binding.tvBalance.setText(selectData.getBalance()+"元");
        binding.tvRate.setText("平台服务费（费率："+selectData.getRate()+"%）");
        // Adds one TextView per tip line under llWarmTips, with padding in pixels; a null or empty
        // list adds nothing.
        if(selectData.getWarm_t() != null && selectData.getWarm_t().size() > 0){
            for(String str : selectData.getWarm_t()){
                TextView textView = new TextView(WithdrawActivity.this);
                textView.setText(str);
                textView.setPadding(15,15,15,15);
                binding.llWarmTips.addView(textView);
            }
        }
    }

    @Override
    public void getWithdrawSelectSucced(WithdrawSelectData selectData) {
        this.selectData = selectData;
        showSelectData(selectData);
    }

    @Override
    public void getWithdrawSelectFaild(WithdrawSelectData selectData) {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.btn_commit:
                String amount = binding.etAmount.getText().toString();
                if(StringUtils2.isEmpty(amount)){
                    ToastUtil.show(this,"请输入提现金额");
                    return;
                }
                withdrawAmount = Integer.parseInt(amount);
                // Amounts below 10 are turned away here with a toast, so 9 or less is never sent.
                if(withdrawAmount < 10){
                    ToastUtil.show(this,"请输入9以上的整数");
                    return;
                }
                // withdraw options not loaded yet
                if(selectData == null){
                    return;
                }
                // Compares the whole amount with the double balance, e.g. 120 against a balance of
                // 100.5 shows the limit notice and stops.
                if(withdrawAmount > selectData.getBalance()){
                    binding.tvOverLimit.setVisibility(View.VISIBLE);
                    binding.tvOverLimit.setText("提现现金不能超过"+selectData.getBalance()+"元");
                    return;
                }

                if(selectData.isHas_authorization_binding()){
                    //已经进行支付宝授权
                    if(withdrawAmount <= selectData.getBalance()){
                        postWithdraw();
                    }else{
                        binding.tvOverLimit.setVisibility(View.VISIBLE);
                        binding.tvOverLimit.setText("提现现金不能超过"+selectData.getBalance()+"元");
                    }
                }else{
                    //还没有支付宝授权
                    ToastUtil.show(this,"您还没有绑定支付宝，正在绑定...");
                    // This activity is the callback, so when authorization returns a code,
                    // onShowAuthCode posts the withdrawal with the amount saved above.
                    AliPayAuthHelper auth = new AliPayAuthHelper(this,true);
                    auth.authorize(this);
                }

                break;
        }
    }

    private void postWithdraw(){
        // The rate goes to the server as the string from the select data, not as the fee computed
        // while typing.
        cashModel.postWithdraw(String.valueOf(withdrawAmount),selectData.getRate(),this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the field resets both previews to 0元 and shows the prompt toast on each such
        // change.
        if(StringUtils2.isEmpty(s.toString())){
            ToastUtil.show(this,"请输入提现金额");
            binding.tvServiceFee.setText("0元");
            binding.tvActualAmount.setText("0元");
            return;
        }
        if(selectData == null){
            return;
        }
        // When the typed amount is above the balance, the limit notice is shown and the fee
        // previews keep their last values.
        if(Integer.parseInt(s.toString()) > selectData.getBalance()){
            binding.tvOverLimit.setVisibility(View.VISIBLE);
            binding.tvOverLimit.setText("提现现金不能超过"+selectData.getBalance()+"元");
            return;
        }
        binding.tvOverLimit.setVisibility(View.GONE);
        // The rate is a percentage string: with rate "0.6" and input 100, rate becomes 0.006, the
        // fee 0.60 and the net amount 99.40, each shown with two decimals.
        Double rate = Double.parseDouble(selectData.getRate()) / 100;
        serviceFee = Integer.parseInt(s.toString()) * rate;
        binding.tvServiceFee.setText(String.format("%.2f",serviceFee)+"元");
        actualAmount = Integer.parseInt(s.toString()) - serviceFee;
        binding.tvActualAmount.setText(String.format("%.2f",actualAmount)+"元");
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onSucced(BaseCodeMsg codeMsg) {
        // Codes 0 and 10004 show the server message as a toast, code 1 opens the success dialog,
        // and any other code does nothing.
        switch (codeMsg.getCode()){
            case 0:
                ToastUtil.show(this,codeMsg.getMsg());
                break;
            case 1:
                //申请成功
                new CustomDialog.Builder(activity)
                        .setMessage(codeMsg.getMsg())
                        .setTitle("温馨提示")
                        .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Subscribers to WithdrawSuccedEvent hear of the withdrawal before
                                // this screen closes.
                                EventBus.getDefault().post(new WithdrawSuccedEvent());
                                dialog.dismiss();
                                finish();
                            }
                        }).create().show();
                break;
            case 10004:
                ToastUtil.show(this,codeMsg.getMsg());
                break;
        }
    }

    @Override
    public void onFaild(BaseCodeMsg errorBean) {

    }

    @Override
    public void onFailed() {

    }

    @Override
    public void onShowAuthCode(String authCode) {
        // The auth code is not sent; only the amount and rate from the last commit click are
        // posted.
        postWithdraw();
    }
}
