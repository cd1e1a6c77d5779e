/*
 * Collects an invite code for the order id passed in the "orderId" intent extra and submits it
 * with EarningModel.setUserCode. The finish button starts dimmed and disabled, and the text
 * watcher enables it only while the field has text. The submitting flag blocks repeat taps while a
 * request is pending. On code 1 the result is logged, a RefreshInviteCodeStatusEvent carrying the
 * code is posted on the EventBus and the screen closes; on any other code a toast asks for a new
 * code and taps are accepted again.
 */
package com.cybevel.cloudinstitute.ui.activity.earnings;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.databinding.BaseInviteCodeBinding;
import com.cybevel.cloudinstitute.event.earnings.RefreshInviteCodeStatusEvent;
import com.cybevel.cloudinstitute.model.earnings.EarningModel;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsUtil;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class InviteCodeActivity extends DataBindingBaseActivity<BaseInviteCodeBinding> {
    private String orderId;
    /**
     * Set before each request. It is cleared by an error, a null response or a non-1 code, and
     * stays true on success because the activity then finishes.
     */
    private boolean submitting;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("填写邀请码");
        // Null if the extra is absent; it is passed to setUserCode unchanged.
        orderId = getIntent().getStringExtra("orderId");
        binding.tvFinish.setAlpha(0.3f);
        binding.tvFinish.setEnabled(false);
        binding.tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtil.recordEvent("invitation_code_finish_click");
                // The text is read once here and kept in a final variable so the success branch
                // can put exactly what was sent into the event.
                final String inviteCode = binding.etInviteCode.getText().toString();
                // Taps are ignored while a request is pending, so only one setUserCode call is
                // in flight at a time.
                if (submitting) {
                    return;
                }
                submitting = true;
                // A new EarningModel is made for each accepted tap and is used only for this
                // request.
                EarningModel earningModel = new EarningModel();
                earningModel.setUserCode(inviteCode, orderId, new HttpUtil.HttpCallback<BaseCodeMsg>() {
                    @Override
                    public void onResponse(BaseCodeMsg response) {
                        handleResult(response);
                    }

                    public void handleResult(BaseCodeMsg data) {
                        // A null response clears submitting without a toast or analytics event, so
                        // the only visible change is that taps work again.
                        submitting = data != null && data.getCode() == 1;
                        if (data != null) {
                            if (data.getCode() == 1) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("status","1");
                                AnalyticsUtil.recordEvent("invitation_code_finish_status", map);
                                ToastUtil.show(activity, "邀请码记录成功");
                                // The event carries the submitted text as typed, with no trimming.
                                RefreshInviteCodeStatusEvent event = new RefreshInviteCodeStatusEvent(inviteCode);
                                EventBus.getDefault().post(event);
                                finish();
                            } else {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("status","-1");
                                AnalyticsUtil.recordEvent("invitation_code_finish_status", map);
                                ToastUtil.show(activity, "邀请码无效，请重新输入");
                            }
                        }

                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network error clears the flag, logs status -1 and shows the same toast
                        // as a rejected code.
                        submitting = false;
                        HashMap<String, String> map = new HashMap<>();
                        map.put("status","-1");
                        AnalyticsUtil.recordEvent("invitation_code_finish_status", map);
                        ToastUtil.show(activity, "邀请码无效，请重新输入");
                    }
                });
            }
        });
        binding.etInviteCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, including spaces, enables the button; clearing the field
                // brings back 0.3 alpha and the disabled state.
                if (s.length() > 0) {
                    binding.tvFinish.setAlpha(1f);
                    binding.tvFinish.setEnabled(true);
                } else {
                    binding.tvFinish.setAlpha(0.3f);
                    binding.tvFinish.setEnabled(false);
                }

            }
        });
    }
}
