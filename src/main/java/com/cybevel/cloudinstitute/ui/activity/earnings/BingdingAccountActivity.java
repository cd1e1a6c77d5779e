/*
 * Shows the user's bound settlement account and lets them enter or change it. On create it asks
 * EarningModel for the current account: success switches to a read-only view with the nickname in
 * tvAccount and the input hidden, while failure shows the empty input with a disabled bind button.
 * The title bar's right button switches back to edit mode. The text watcher enables tvBinding only
 * while etAccount has text, and a tap submits through setUserAccount with this activity as the
 * listener. On success the input is cleared and the account reloaded; on failure the screen
 * closes.
 */
package com.cybevel.cloudinstitute.ui.activity.earnings;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.earnings.AccountData;
import com.cybevel.cloudinstitute.databinding.AlipayBinding;
import com.cybevel.cloudinstitute.model.earnings.EarningModel;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsUtil;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.yidian.nav.StatusBarUtils;

/**
 * Implements OnSetAccountListener so that the result of setUserAccount comes back to onSuccess and
 * onFailure here.
 */
public class BingdingAccountActivity extends DataBindingBaseActivity<AlipayBinding> implements EarningModel.OnSetAccountListener{
    private EarningModel earningModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarMode(this, true, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0，通过设置flag来设置状态栏文字黑色或者白色
            StatusBarUtils.setStatusBarDark(true, this);
        }
        // initModel must run before loadUserAccount, because loadUserAccount calls methods on
        // earningModel.
        initModel();
        loadUserAccount();
        setTitle("结算账户");
        getTitleBar().setRight("修改");
        getTitleBar().setOnRightButtonListener(new TitleBar.OnRightButtonListener() {
            @Override
            public void onClick() {
                // Edit mode starts with the bind button disabled; it is enabled only when the text
                // watcher sees the field change to non-empty text.
                binding.tvAccount.setVisibility(View.GONE);
                binding.etAccount.setVisibility(View.VISIBLE);
                binding.tvBinding.setVisibility(View.VISIBLE);
                binding.line.setVisibility(View.VISIBLE);
                binding.tvBinding.setEnabled(false);
                binding.tvBinding.setBackgroundResource(R.drawable.shape_gradient_yellow_unclick);
                binding.tvBinding.setTextColor(UiUtils.getColor(R.color.btn_text_color));
            }
        });
        binding.etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Any non-empty text, spaces included, enables the button, and deleting back to
                // empty disables it again.
                if (s.length() > 0) {
                    binding.tvBinding.setAlpha(1F);
                    binding.tvBinding.setEnabled(true);
                    binding.tvBinding.setTextColor(UiUtils.getColor(R.color.black));
                    binding.tvBinding.setBackgroundResource(R.drawable.shape_gradient_yellow_weak_30);
                } else {
                    binding.tvBinding.setBackgroundResource(R.drawable.shape_gradient_yellow_unclick);
                    binding.tvBinding.setEnabled(false);
                    binding.tvBinding.setTextColor(UiUtils.getColor(R.color.btn_text_color));
                }

            }
        });
        binding.tvBinding.setOnClickListener(view -> {
            AnalyticsUtil.recordEvent("mine_lighthouse_action_look_profit_account_alifuq_click");
            // The length check repeats the watcher's rule, so an empty field sends no request even
            // if the button could be clicked.
            if (binding.etAccount.getText().length() > 0) {
                String userAccount = binding.etAccount.getText().toString();
                earningModel.setUserAccount(userAccount, this);
            }
        });
    }

    private void loadUserAccount() {
        showWaitDialog();
        // The wait dialog is hidden in both callbacks, so it stays up until one of them runs.
        earningModel.getUserAccount(new EarningModel.OnGetUserAccountListener() {
            @Override
            public void getDataSuccess(AccountData.AFBAccount afbAccount) {
                getTitleBar().setVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
                hideWaitDialog();
                binding.etAccount.setVisibility(View.GONE);
                binding.tvBinding.setVisibility(View.GONE);
                binding.line.setVisibility(View.GONE);
                binding.tvAccount.setVisibility(View.VISIBLE);
                // Shows the nickname from the response, not the account string the user typed.
                binding.tvAccount.setText(afbAccount.getZfbNickName());

            }

            @Override
            public void getDataFailure() {
                hideWaitDialog();
                getTitleBar().setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
                binding.tvAccount.setVisibility(View.GONE);
                binding.etAccount.setVisibility(View.VISIBLE);
                binding.tvBinding.setVisibility(View.VISIBLE);
                binding.line.setVisibility(View.VISIBLE);
                binding.tvBinding.setBackgroundResource(R.drawable.shape_gradient_yellow_unclick);
                binding.tvBinding.setEnabled(false);
                binding.tvBinding.setTextColor(UiUtils.getColor(R.color.btn_text_color));
            }
        });

    }


    private void initModel() {
        earningModel = new EarningModel();

    }

    @Override
    public void onSuccess() {
        // Clearing the text fires the watcher, which disables the bind button before
        // loadUserAccount redraws the screen.
        binding.etAccount.setText("");
        loadUserAccount();
        ToastUtil.show(activity, "绑定成功");
    }


    @Override
    public void onFailure(BaseCodeMsg baseCodeMsg) {
        // On any failure the server message is shown and the screen closes instead of staying in
        // edit mode.
        ToastUtil.show(activity, baseCodeMsg.getMsg());
        finish();
    }
}
