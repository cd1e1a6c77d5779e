/*
 * Runs sign-in in one of two modes, chosen by the launch extra "logintype": 0 logs in with a
 * mobile number and an SMS code, and 1 logs in with an account and a password. QQ and WeChat
 * authorization are offered in both modes. Text watchers check input as it is typed and turn the
 * login button on or off. Clicks send requests through ForgetAndRegisterModel, LoginModel and the
 * Tencent SDKs, and the replies come back through the listener methods this class implements. Each
 * successful login passes through finishLoginFlow, which saves the user, logs in to IM and then
 * stores credentials, fetches VIP status, posts refresh events and navigates via finishLogin.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.cybevel.analytics.util.DeviceUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.channel.SplashImageProvider;
import com.cybevel.cloudinstitute.data.CustomerServiceData;
import com.cybevel.cloudinstitute.data.DeliverUpdateUser;
import com.cybevel.cloudinstitute.data.LoginData;
import com.cybevel.cloudinstitute.data.PageIntent;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.UserCollegeData;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.data.VerifyBean;
import com.cybevel.cloudinstitute.data.vip.VipUserInfo;
import com.cybevel.cloudinstitute.databinding.LoginActivityBinding;
import com.cybevel.cloudinstitute.event.AskAnswerRefreshEvent;
import com.cybevel.cloudinstitute.event.AssociatedPhoneEvent;
import com.cybevel.cloudinstitute.event.ChangedStateEvent;
import com.cybevel.cloudinstitute.event.CloseSignInEvent;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.event.ExamPointEven;
import com.cybevel.cloudinstitute.event.ExamPointRefreshEvent;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.event.RefreshVipStatusEvent;
import com.cybevel.cloudinstitute.event.SMSErrorEvent;
import com.cybevel.cloudinstitute.event.UpdateExamPointHeaderEvent;
import com.cybevel.cloudinstitute.event.WebViewRefreshEvent;
import com.cybevel.cloudinstitute.event.groupbuying.ShowGuidePageEvent;
import com.cybevel.cloudinstitute.model.ActivateModel;
import com.cybevel.cloudinstitute.model.CustomerServiceModel;
import com.cybevel.cloudinstitute.model.ForgetAndRegisterModel;
import com.cybevel.cloudinstitute.model.LoginModel;
import com.cybevel.cloudinstitute.model.MemberInfoModel;
import com.cybevel.cloudinstitute.model.SaveUserInfoModel;
import com.cybevel.cloudinstitute.model.SaveUsuallyModel;
import com.cybevel.cloudinstitute.model.StudyGroupModel;
import com.cybevel.cloudinstitute.model.UMAliasAndTagModel;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.model.WxOAuthModel;
import com.cybevel.cloudinstitute.model.vip.VipModel;
import com.cybevel.cloudinstitute.ui.im.ImManager;
import com.cybevel.cloudinstitute.util.PageNavigator;
import com.cybevel.cloudinstitute.util.ChannelUtils;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.analysis.BktEventTracker;
import com.cybevel.cloudinstitute.util.analysis.EventRecorder;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute2.permission.PermissionHelper;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.DesUtils;
import com.cybevel.cloudinstitute2.util.NetworkUtil;
import com.cybevel.cloudinstitute2.util.SimpleTextWatcher;
import com.cybevel.cloudinstitute2.util.SoftKeyboardHelper;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.view.dialog.DialogFactory;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.cybevel.yidian.event.YidianLoginEvent;
import com.cybevel.yidian.login.YidianLoginHelper;
import com.dorrivex.baselibrary.util.ToastUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * loginType is read once in readLaunchIntent and never changed afterwards. Switching between SMS
 * and password login relaunches this activity with the other "logintype" extra and finishes this
 * one, so every watcher and handler can branch on loginType without resetting the screen.
 */
public class SigInActivity extends
        DataBindingBaseActivity<LoginActivityBinding> implements ForgetAndRegisterModel.BindMobileListener,
        ForgetAndRegisterModel.VerifyPhoneListener, ForgetAndRegisterModel.ForgetGetCodeInter,
        ForgetAndRegisterModel.RegistInter, LoginModel.LoginListener, MemberInfoModel.UpdateUserListener,
        SaveUsuallyModel.SaveUsuallyListener, ForgetAndRegisterModel.ShowInviteCodeListener,
        VipModel.GetVipUserInfoCallBack , YidianLoginHelper.YidianLoginCallback {
    /**
     * Built in initModels with this activity. It serves the SMS-code request, the quick mobile
     * login, the invite-code check and the invite-code display flag, and it reports back through
     * the ForgetAndRegisterModel listener interfaces implemented here.
     */
    private ForgetAndRegisterModel forgetAndRegisterModel;
    private ActivateModel activateModel;
    /**
     * Access token taken from the QQ login result in QqLoginListener.onComplete and then sent to
     * WxOAuthModel.accessWxOAuth.
     */
    private String qqAccessToken;
    private Tencent qqTencent;
    /**
     * Kept as a field because onActivityResult forwards Tencent results to it. It stays null until
     * startQqLogin runs.
     */
    private QqLoginListener qqListener;
    /**
     * Starts true and is set to false the first time the password field is clicked, the keyboard
     * appears in mode 1 or the clear or eye icon is used. This wipes a prefilled saved password
     * once, so the user types it fresh.
     */
    private boolean passwordPrefilled = true;
    /**
     * Password decrypted from preferences in initTitleBar. It is only prefilled into the field in
     * mode 1, and onLoginSucceeded writes it back encrypted.
     */
    private String savedPassword;
    /**
     * Optional page to open after login, read from the "loginDestinationData" extra and passed on
     * when the mode is switched.
     */
    private PageIntent pageIntent;
    private String mobileNumber;
    /**
     * Holds the raw password typed by the user until submitPasswordLogin replaces it with its
     * DesUtils-encrypted form, which is then sent as "password".
     */
    private String encryptedPassword;
    private String inviteCode;
    /**
     * Tracks whether the invite-code row is shown. The tvForgetPassword click flips it in mode 0,
     * and hiding the row also clears its text.
     */
    private boolean inviteCodeVisible;
    /**
     * Keeps the invite-code watcher to one server check per time the code reaches four characters.
     * It resets when the length drops below four.
     */
    private boolean inviteCodeChecked;
    /**
     * Tracks whether the password is shown in plain text. It is flipped by the eye icon, which
     * swaps the transformation method and the icon.
     */
    private boolean passwordVisible;
    private String imei;
    private String androidId;
    /**
     * 0 means SMS quick login and 1 means account and password login. The value comes from the
     * "logintype" extra and defaults to 0.
     */
    private int loginType = 0;
    /**
     * Created anew by each getPhoneCodeSuccess and cancelled in onDestroy so its ticks stop
     * writing to the view after the activity is gone.
     */
    private CodeCountDownTimer countDownTimer;
    /**
     * Loading dialog for the SMS send step only, kept apart from _waitDialog, which covers login
     * requests.
     */
    private LoadingDialog loadingDialog;
    /**
     * Shows the clear icon whenever the field has text and shows the eye icon only in mode 1. When
     * the field is emptied it resets the error styling, and on every change it recalculates the
     * login button.
     */
    private final TextWatcher passwordWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            boolean empty = TextUtils.isEmpty(s);// true 为空 false 有值
            binding.ivClearPassword.setVisibility(empty ? View.GONE : View.VISIBLE);
            if (loginType == 1) {
                // INVISIBLE keeps the eye icon's space in password mode so the row does not shift
                // as text appears. Mode 0 removes the icon entirely.
                binding.ivDisplayPassword.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
            } else {
                binding.ivDisplayPassword.setVisibility(View.GONE);
            }
            // Error styling is only reset when the field becomes empty. A red border set by a
            // failed login stays while the user edits.
            if (empty) {
                binding.layoutPassword.setBackgroundResource(R.drawable.ellplise_login_gray);
                binding.tvPasswordTip.setVisibility(View.INVISIBLE);
            }

            // Runs on every change so the button follows both fields. The phone watcher calls it
            // too.
            refreshLoginButton();
        }
    };

    /**
     * 手机号TextWatcher
     */
    private final TextWatcher phoneWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            boolean empty = TextUtils.isEmpty(s);
            binding.ivClearUsername.setVisibility(empty ? View.GONE : View.VISIBLE);
            refreshLoginButton();
        }

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            String inputPhone = s.toString();
            // In mode 0 the check runs in three tiers. An empty field is neutral. For one to ten
            // characters only the first must be '1', so "13" passes and "23" turns red. At eleven
            // or more characters RegexUtils.isMobileSimple decides, and only a match sets
            // mobileValid to true.
            if (loginType == 0) {
                if (s.length() < 1) {
                    binding.layoutUsername.setBackgroundResource(R.drawable.ellplise_login_gray);
                    binding.tvUsernameTip.setVisibility(View.INVISIBLE);
                    mobileValid = false;
                    binding.tvSendCode.setTextColor(UiUtils.getColor(R.color.c_grey_4));
                } else if (s.length() >= 1 && s.length() < 11) {
                    // A partial number cannot be fully checked yet, so only its leading digit is
                    // tested. mobileValid stays false either way until all eleven digits are
                    // present.
                    if (s.charAt(0) != '1') {
                        binding.tvUsernameTip.setVisibility(View.VISIBLE);
                        binding.tvUsernameTip.setText("");
                        binding.layoutUsername.setBackgroundResource(R.drawable.ellplise_login_red);
                    } else {
                        binding.tvUsernameTip.setVisibility(View.INVISIBLE);
                        binding.layoutUsername.setBackgroundResource(R.drawable.ellplise_login_gray);
                    }
                    mobileValid = false;
                    binding.tvSendCode.setTextColor(UiUtils.getColor(R.color.c_grey_4));
                } else if (s.length() >= 11) {
                    // LengthFilter(11) caps mode 0 at eleven characters, so this branch sees
                    // exactly the full number.
                    if (!RegexUtils.isMobileSimple(s)) {
                        binding.tvUsernameTip.setVisibility(View.VISIBLE);
                        binding.tvUsernameTip.setText("");
                        mobileValid = false;
                        binding.tvSendCode.setTextColor(UiUtils.getColor(R.color.c_grey_4));
                        binding.layoutUsername.setBackgroundResource(R.drawable.ellplise_login_red);
                    } else {
                        binding.tvUsernameTip.setVisibility(View.INVISIBLE);
                        binding.tvSendCode.setTextColor(UiUtils.getColor(R.color.black));
                        mobileValid = true;
                        binding.layoutUsername.setBackgroundResource(R.drawable.ellplise_login_gray);
                    }
                } else {
                    binding.layoutUsername.setBackgroundResource(R.drawable.ellplise_login_gray);
                }
            } else if (loginType == 1 && StringUtils2.isEmpty(inputPhone)) {
                binding.layoutUsername.setBackgroundResource(R.drawable.ellplise_login_gray);
                binding.tvUsernameTip.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * 邀请码TextWatcher
     */
    private final TextWatcher inviteCodeWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            String inputCode = s.toString();
            if (loginType == 0) {
                if (StringUtils2.isEmpty(inputCode)) {
                    binding.ivClearInviteCode.setVisibility(View.GONE);
                } else {
                    binding.ivClearInviteCode.setVisibility(View.VISIBLE);
                }
                if (s.length() < 4) {
                    binding.layoutInviteCode.setBackgroundResource(R.drawable.ellplise_login_gray);
                    binding.tvInviteCodeTip.setVisibility(View.GONE);
                    inviteCodeChecked = false;
                } else if (s.length() >= 4 && !inviteCodeChecked) {
                    // The check passes this activity as its listener. bindMobileCallBack colours
                    // the invite-code row red or gray by result.
                    forgetAndRegisterModel.checkExtendInviteCode(s.toString(), SigInActivity.this);
                    inviteCodeChecked = true;
                }
            }
        }
    };
    /**
     * Records which OAuth path produced loginData: 1 is set in onWechatLoginResult and 2 in the QQ
     * OAuth callback. AssociatedPhoneEvent uses it to log the matching success event.
     */
    private int loginSource = 1;
    private IWXAPI wxApi;
    private LoginData loginData;
    /**
     * Instance field filled by submitPasswordLogin with "account", "password" and "channel" and
     * passed to LoginModel.
     */
    private HttpParamsMap httpParams = new HttpParamsMap();
    /**
     * Preference "isShowQQLogin"; only the value "1" makes tvWechatLogin visible in initTitleBar.
     */
    private String showQqLogin = "0";
    /**
     * Destination code from the launch extra, checked by finishLogin. 4 and 5 open customer
     * service, other positive values go to PageNavigator.navigateByCode, and 0 simply finishes.
     */
    private int loginDestinationType = 0;
    private YidianLoginHelper yidianLoginHelper;

    private VipModel vipModel;

    /**
     * The order matters here. showQqLogin is read before initTitleBar uses it. readLaunchIntent
     * sets loginType before initTitleBar and the listeners branch on it. The watchers are attached
     * in bindClickListeners only after initTitleBar has prefilled the fields, so prefilling does
     * not trigger them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The guard avoids a second registration, which EventBus would reject, if onCreate runs
        // again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        showQqLogin = SpUtils.getString(activity, "isShowQQLogin");
        this.initModels();
        readLaunchIntent();
        this.initTitleBar();
        this.bindClickListeners();
        requestInviteCodeDisplay();

    }

    /**
     * Asks the server whether the invite-code entry should be offered. The reply arrives in
     * showInviteCodeCallBack.
     */
    private void requestInviteCodeDisplay() {
        forgetAndRegisterModel.showInviteCode(this);
    }

    private void initModels() {
        forgetAndRegisterModel = new ForgetAndRegisterModel(this);
        activateModel = new ActivateModel();
        vipModel = new VipModel();
    }


    /**
     * Reads the mode, the destination code and the optional PageIntent from the launch intent,
     * then styles the fields for that mode. If there is no intent, the defaults stay: mode 0 with
     * no destination.
     */
    private void readLaunchIntent() {
        Intent navIntent = getIntent();
        if (navIntent != null) {
            Bundle bundle = navIntent.getExtras();
            loginType = navIntent.getIntExtra("logintype", 0);
            loginDestinationType = navIntent.getIntExtra("loginDestinationType", 0);
            if (bundle != null) {
                pageIntent = (PageIntent) bundle.getSerializable("loginDestinationData");
            }
            updateLoginViews();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sigin;
    }

    /**
     * Caps field lengths per mode. In mode 0 the code is at most 5 characters and the mobile
     * number 11. In mode 1 the password is at most 20 and the account 30. The 5-character cap
     * matches refreshLoginButton, which enables SMS login only at exactly 5 characters.
     */
    public void applyInputFilters(int loginMode) {
        if (loginMode == 0) {
            binding.etPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
            binding.etUsername.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else if (loginMode == 1) {
            binding.etPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            binding.etUsername.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        }

    }

    /**
     * Applies the per-mode look: length filters, keyboard types, send-code row, eye icon,
     * quick-login label and icon, and clear-icon margins. Hints are set last from the spans built
     * in each branch.
     */
    private void updateLoginViews() {
        applyInputFilters(loginType);
        SpannableString spannableString = null;
        SpannableString usernameHint = null;
        if (loginType == 0) {

            binding.tvLoginTitle.setText("");
            binding.tvForgetPassword.setText("");
            // Mode 0 takes only digits in all three fields, matching a mobile number, a numeric
            // SMS code and a numeric invite code.
            binding.etUsername.setInputType(InputType.TYPE_CLASS_NUMBER);
            binding.etPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
            binding.etInviteCode.setInputType(InputType.TYPE_CLASS_NUMBER);
            binding.layoutSendCode.setVisibility(View.VISIBLE);
            binding.ivDisplayPassword.setVisibility(View.GONE);
            binding.tvQuickLogin.setText("");
            spannableString = new SpannableString("");
            usernameHint = new SpannableString("");
            UiUtils.setLeftDrawable(binding.etUsername, R.drawable.icon_login_phone);
            UiUtils.setTopDrawable(binding.tvQuickLogin, R.drawable.icon_login_account);
            UiUtils.setMargins2(binding.ivClearUsername, 0, 0, 0, 0);
            UiUtils.setMargins2(binding.ivClearPassword, 0, 0, DensityUtil.dp2px(17.0F), 0);
        } else if (loginType == 1) {
            binding.tvLoginTitle.setText("");
            binding.etUsername.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
            binding.etInviteCode.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
            binding.etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
            // Masking is set through the transformation method so the eye icon can later swap it
            // for HideReturnsTransformationMethod without changing the input type.
            binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.tvForgetPassword.setText("");
            spannableString = new SpannableString("");
            usernameHint = new SpannableString("");
            binding.layoutSendCode.setVisibility(View.GONE);
            binding.ivDisplayPassword.setVisibility(View.INVISIBLE);
            binding.tvQuickLogin.setText("");
            UiUtils.setLeftDrawable(binding.etUsername, R.drawable.icon_login_emial);
            UiUtils.setTopDrawable(binding.tvQuickLogin, R.drawable.icon_login_quick);
            UiUtils.setMargins2(binding.ivClearUsername, 0, 0, DensityUtil.dp2px(17.0F), 0);
            UiUtils.setMargins2(binding.ivClearPassword, 0, 0, DensityUtil.dp2px(10.0F), 0);
        }
        // Both branches assign the two spans. A loginType other than 0 or 1 would leave them null
        // here.
        binding.etPassword.setHint(new SpannedString(spannableString));
        binding.etUsername.setHint(new SpannedString(usernameHint));

    }

    /**
     * Does more than set up the title bar. It also hides the title bar views, focuses the username
     * field, hides the invite-code row, shows or hides tvWechatLogin, prefills the saved mobile
     * number and, in mode 1, the saved password. It then wires the IME action and the keyboard
     * animation.
     */
    private void initTitleBar() {
        TitleBar titleBar = getTitleBar();
        ImageView indexImag = titleBar.getIndexView();
        Drawable drawable = UiUtils.getDrawable(R.drawable.icon_login_close);
        indexImag.setImageDrawable(drawable);
        // Closing without a logged-in user (userId <= 0) posts CloseSignInEvent and
        // ShowGuidePageEvent before finishing; onKeyDown does the same.
        titleBar.setOnMenuButtonListener(new TitleBar.OnIndexButtonListener() {
            @Override
            public void onClick() {
                EventRecorder.recordEvent("exit_quicklogin");
                if (BaseApplication.getInstance().getUserId() <= 0) {
                    CloseSignInEvent closeSignInEvent = new CloseSignInEvent();
                    EventBus.getDefault().post(closeSignInEvent);
                    EventBus.getDefault().post(new ShowGuidePageEvent());
                }
                finish();
            }
        });
        // Hides all four title bar elements.
        titleBar.setVisibility(View.GONE, View.GONE, View.GONE, View.GONE);
        binding.etUsername.setFocusable(true);
        binding.etUsername.setFocusableInTouchMode(true);
        binding.etUsername.requestFocus();
        binding.etUsername.findFocus();

        binding.tvInviteCodeTip.setVisibility(View.GONE);
        binding.layoutInviteCode.setVisibility(View.GONE);
        String appName = getResources().getString(R.string.app_name);
        binding.btnLogin.setText("" + appName);
        if (!StringUtils2.isEmpty(showQqLogin) && showQqLogin.equals("1")) {
            binding.tvWechatLogin.setVisibility(View.VISIBLE);
        } else {
            binding.tvWechatLogin.setVisibility(View.GONE);
        }
        // Read back from values that onLoginSucceeded writes after a successful login.
        String user_mobile = SpUtils.getString(this, "user_mobile");
        savedPassword = DesUtils.decryptDes(SpUtils.getString(this, "userPassWordAccount"));

        // The watchers are not attached yet, so setText does not run phoneWatcher. The clear icon
        // and mobileValid are therefore set directly, with a saved number treated as valid.
        if (!(StringUtils2.isEmpty(user_mobile))) {
            binding.ivClearUsername.setVisibility(View.VISIBLE);
            binding.etUsername.setText(user_mobile);
            this.binding.tvSendCode.setTextColor(UiUtils.getColor(R.color.black));
            mobileValid = true;
        } else {
            binding.ivClearUsername.setVisibility(View.GONE);
            this.binding.tvSendCode.setTextColor(UiUtils.getColor(R.color.c_grey_4));
            mobileValid = false;
        }

        if (loginType == 1) {
            if (!StringUtils2.isEmpty(savedPassword)) {
                binding.etPassword.setText(savedPassword);
                binding.ivClearPassword.setVisibility(View.VISIBLE);
                binding.ivDisplayPassword.setVisibility(View.VISIBLE);
            }
            // refreshLoginButton has not run for the prefilled fields, so the button is enabled
            // directly when both a saved password and a saved mobile number exist.
            if (!StringUtils2.isEmpty(savedPassword)) {
                if (!StringUtils2.isEmpty(user_mobile)) {
                    binding.btnLogin.setBackground(UiUtils.getDrawable(R.drawable.shape_gradient_blue_30));
                    binding.btnLogin.setTextColor(UiUtils.getColor(R.color.shape_text_color));
                    binding.btnLogin.setClickable(true);
                }
            }
        }
        // Puts the caret after the prefilled number.
        binding.etUsername.setSelection(binding.etUsername.getText().length());
        // The keyboard's Done action submits the password login the same way the button does in
        // mode 1. It calls submitPasswordLogin in mode 0 as well.
        binding.etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitPasswordLogin();
                    return true;
                }
                return false;
            }
        });
        // When the keyboard appears, the content slides up by the header's height, and in mode 1
        // the prefilled saved password is cleared once. When the keyboard hides, the content
        // slides back.
        SoftKeyboardHelper.register(this, new SoftKeyboardHelper.VisibilityListener() {
            @Override
            public void onKeyboardShown() {
                animateTipView(binding.layoutHeader, true);
                if (loginType == 1) {
                    if (!StringUtils2.isEmpty(savedPassword) && passwordPrefilled) {
                        binding.etPassword.getText().clear();
                        passwordPrefilled = false;
                    }
                }
            }

            @Override
            public void onKeyboardHidden() {
                animateTipView(binding.layoutHeader, false);
            }
        });
    }

    /**
     * Routes all clicks through onClick and attaches the three watchers. It runs after
     * initTitleBar so that prefilling does not trigger the watchers. Focus listeners record
     * tracking events per mode when a field gains focus.
     */
    private void bindClickListeners() {
        binding.tvForgetPassword.setOnClickListener(this);
        binding.tvWechatLogin.setOnClickListener(this);
        binding.tvSendCode.setOnClickListener(this);
        binding.btnLogin.setOnClickListener(this);
        binding.tvQuickLogin.setOnClickListener(this);
        binding.tvSiginAgreement.setOnClickListener(this);
        binding.tvSiginPrivacy.setOnClickListener(this);
        binding.tvQqLogin.setOnClickListener(this);
        binding.ivClearUsername.setOnClickListener(this);
        binding.ivClearPassword.setOnClickListener(this);
        binding.ivDisplayPassword.setOnClickListener(this);
        binding.tvForgetPassword.setOnClickListener(this);
        binding.ivClearInviteCode.setOnClickListener(this);
        binding.etUsername.addTextChangedListener(phoneWatcher);
        binding.etPassword.addTextChangedListener(passwordWatcher);
        binding.etInviteCode.addTextChangedListener(inviteCodeWatcher);

        binding.etPassword.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (loginType == 1) {
                    EventRecorder.recordEvent("quicklogin_password");
                } else {
                    EventRecorder.recordEvent("quicklogin_verifycode");
                }
            }
        });

        binding.etUsername.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (loginType == 0) {
                    BktEventTracker.track("bkt_quicklogin_mobilephonenumberinputbox_click");
                } else {
                    BktEventTracker.track("bkt_accountpasswordlogin_mobilephonenumberinputbox_click");
                }
            }
        });
        // Clicks on the fields themselves also reach onClick. The et_password case uses this to
        // clear a prefilled password.
        binding.etUsername.setOnClickListener(this);
        binding.etPassword.setOnClickListener(this);
        binding.etInviteCode.setOnClickListener(this);
        binding.layoutPassword.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * One dispatcher for every clickable view bound in bindClickListeners. Most branches depend on
     * loginType.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sigin_agreement:
                if (loginType == 0) {
                    BktEventTracker.track("bkt_quicklogin_serviceagreement_click");
                } else {
                    BktEventTracker.track("bkt_accountpasswordlogin_serviceagreement_click");
                }
                // Opens the user agreement page with "?appKey=GSE" appended. The privacy case
                // below builds its URL the same way.
                CommonWebViewActivity.launchWithShare(this, "", "", ApiEndpoints.userAgreement + "?appKey=GSE", true);
                break;
            case R.id.tv_sigin_privacy:
                CommonWebViewActivity.launchWithShare(this, "", "", ApiEndpoints.privacyAgreementHtml + "?appKey=GSE", true);
                break;
            case R.id.btn_login:
                // Mode 0 submits mobile, SMS code and invite code to fastLoginMobile once
                // validateInput passes. Mode 1 goes through submitPasswordLogin.
                if (loginType == 0) {
                    BktEventTracker.track("bkt_quicklogin_enterthebikaotibutton_click");
                    mobileNumber = binding.etUsername.getText().toString().trim();
                    String valCode = binding.etPassword.getText().toString().trim();
                    inviteCode = binding.etInviteCode.getText().toString().trim();
                    if (validateInput()) {
                        if (loginType == 0) {
                            MobclickAgent.onEvent(activity, "action_regist_commit", "");
                            forgetAndRegisterModel.fastLoginMobile(mobileNumber, valCode, inviteCode, this);
                        }
                    }

                } else {
                    BktEventTracker.track("bkt_accountpasswordlogin_enterthebikaotibutton_click");
                    submitPasswordLogin();
                }

                break;
            // Restarts this activity in the other mode and carries over the destination code, the
            // PageIntent and the "target" intent so the post-login path is the same. The current
            // instance finishes.
            case R.id.tv_quick_login:
                Intent intentlogin = new Intent(SigInActivity.this, SigInActivity.class);
                Bundle bundle = new Bundle();
                intentlogin.putExtra("loginDestinationType", loginDestinationType);
                bundle.putSerializable("loginDestinationData", pageIntent);
                intentlogin.putExtras(bundle);
                if (loginType == 1) {
                    BktEventTracker.track("bkt_accountpasswordlogin_quicklogin_click");
                    intentlogin.putExtra("logintype", 0);
                } else {
                    BktEventTracker.track("bkt_quicklogin_accountpasswordlogin_click");
                    intentlogin.putExtra("logintype", 1);
                }

                intentlogin.putExtra("target", getTargetIntent());
                startActivity(intentlogin);
                finish();
                break;
            // The view with id tv_qq_login starts the WeChat SendAuth request.
            case R.id.tv_qq_login:
                EventRecorder.recordEvent("quicklogin_wechat");
                startWechatLogin();
                break;
            // The view with id tv_wechat_login starts the Tencent QQ login. Its visibility is
            // controlled by showQqLogin.
            case R.id.tv_wechat_login:
                startQqLogin();
                break;
            // Only a number that phoneWatcher or initTitleBar marked valid may request a code.
            // Otherwise the username row turns red. The loading dialog is dismissed by
            // dismissProgress(true) or by the error branches of verifyPhoneBean.
            case R.id.tv_send_code: {

                BktEventTracker.track("bkt_quicklogin_sendauthenticationcode_click");
                if (mobileValid) {
                    binding.layoutUsername.setBackgroundResource(R.drawable.ellplise_login_gray);
                    binding.tvUsernameTip.setVisibility(View.INVISIBLE);
                    mobileNumber = binding.etUsername.getText().toString().trim();
                    if (loginType == 0) {
                        // The inner check always holds in mode 0 because this button's row is only
                        // shown in that mode.
                        forgetAndRegisterModel.verifyCode("4", mobileNumber, inviteCode, SigInActivity.this);
                    }
                    MobclickAgent.onEvent(activity, "action_get_smscode", "");
                    loadingDialog = DialogFactory.createLoading(SigInActivity.this, "");
                    loadingDialog.show();

                } else {
                    binding.tvUsernameTip.setVisibility(View.VISIBLE);
                    binding.tvUsernameTip.setText("");
                    binding.layoutUsername.setBackgroundResource(R.drawable.ellplise_login_red);
                }
                break;
            }
            // In password mode, the first click on a field holding the saved password empties it.
            case R.id.et_password:

                if (loginType != 0) {
                    if (!StringUtils2.isEmpty(savedPassword)) {
                        if (passwordPrefilled) {
                            binding.etPassword.getText().clear();
                            binding.etPassword.requestFocus();
                            passwordPrefilled = false;
                        }
                    }
                }
                break;
            case R.id.iv_clear_username:

                binding.etUsername.getText().clear();
                binding.etUsername.requestFocus();
                break;
            // Clearing also drops the prefilled state, so a later click or keyboard event will not
            // clear what the user types next.
            case R.id.iv_clear_password:

                binding.etPassword.getText().clear();
                binding.etPassword.requestFocus();
                passwordPrefilled = false;
                break;

            case R.id.iv_clear_invite_code:

                binding.etInviteCode.getText().clear();
                binding.etInviteCode.requestFocus();
                break;
            // Toggles between masked and plain display and swaps the eye icon. If the saved
            // password is still prefilled, it is cleared first and not revealed. The caret is then
            // moved to the end.
            case R.id.iv_display_password:
                BktEventTracker.track("bkt_accountpasswordlogin_displayciphericons_click");
                if (!passwordVisible) {
                    binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    binding.ivDisplayPassword.setBackground(UiUtils.getDrawable(R.drawable.login_open_your_eyes));
                    passwordVisible = true;
                } else {
                    binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    binding.ivDisplayPassword.setBackground(UiUtils.getDrawable(R.drawable.login_close_your_eyes));
                    passwordVisible = false;
                }

                if (!StringUtils2.isEmpty(savedPassword)) {
                    if (passwordPrefilled) {
                        binding.etPassword.getText().clear();
                        binding.etPassword.requestFocus();
                        passwordPrefilled = false;
                    }
                }
                Editable etable = binding.etPassword.getText();
                if (etable != null) {
                    Selection.setSelection((Spannable) etable, etable.length());
                }
                break;

            // The same view has two roles. In mode 0 it toggles the invite-code row, and hiding
            // the row clears its text. In mode 1 it opens RetrievePassword with "PasswordService"
            // 1 and finishes.
            case R.id.tv_forget_password:

                if (loginType == 0) {
                    BktEventTracker.track("bkt_quicklogin_Invitationcode_click");
                    if (!inviteCodeVisible) {
                        binding.layoutInviteCode.setVisibility(View.VISIBLE);
                        inviteCodeVisible = true;
                    } else {
                        binding.layoutInviteCode.setVisibility(View.GONE);
                        binding.etInviteCode.getText().clear();
                        inviteCodeVisible = false;
                    }

                } else {
                    BktEventTracker.track("bkt_accountpasswordlogin_retrievethepassword_click");
                    Intent intent = new Intent(this, RetrievePassword.class);
                    intent.putExtra("PasswordService", 1);//忘记密码
                    startActivity(intent);
                    finish();
                }

                break;

            default:
                break;
        }
    }

    /**
     * Shows the login wait dialog and sends a WeChat authorization request with scope
     * "snsapi_userinfo" and state "cybevel". This method handles no reply.
     */
    private void startWechatLogin() {


        _waitDialog = DialogFactory.createLoadingRes(activity, R.string.progress_login);
        _waitDialog.show();
        wxApi = WXAPIFactory.createWXAPI(activity, "", true);
        wxApi.registerApp("");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "cybevel";
        wxApi.sendReq(req);

    }

    /**
     * Uses the application-wide Tencent instance. Without a valid session it logs in. With a valid
     * session it logs out and logs in again only when needQqRelogin is set, and otherwise it only
     * logs out.
     */
    private void startQqLogin() {
        _waitDialog = DialogFactory.createLoadingRes(activity, R.string.progress_login);
        _waitDialog.show();
        if (loginType == 0) {
            BktEventTracker.track("bkt_quicklogin_qqlogin_click");
        } else {
            BktEventTracker.track("bkt_accountpasswordlogin_qqlogin_click");
        }
        qqTencent = BaseApplication.getInstance().getTencent();
        qqListener = new QqLoginListener();
        if (!qqTencent.isSessionValid()) {
            qqTencent.login(this, "all", qqListener);
            needQqRelogin = false;
        } else {
            if (needQqRelogin) {
                qqTencent.logout(this);
                qqTencent.login(this, "all", qqListener);
                needQqRelogin = false;
            } else {
                qqTencent.logout(this);
            }
        }
    }

    /**
     * QQ登录是否需要重新登录
     */
    private static boolean needQqRelogin = false;

    /**
     * The IM callback is registered before ImManager.login so it is already in place when login
     * reports back. saveLoginUser runs first so the user is stored before onLoginSucceeded. The
     * callback clears all IM callbacks after it runs.
     */
    private void finishLoginFlow(final LoginData loginData) {
        ImManager.addCallback(new ImManager.ImCallback() {
            @Override
            public void onAfter() {
                super.onAfter();
                onLoginSucceeded(loginData);
                ImManager.clearCallbacks();
            }
        });
        saveLoginUser(loginData);
        ImManager.login();
    }

    @SuppressLint("MissingPermission")
    private void onLoginSucceeded(LoginData oauth) {

        // Requests the attention list with a null listener, so its result is not handled here.
        StudyGroupModel model = new StudyGroupModel();
        model.findAttentionList(null);
        String user_mobile = oauth.getUser().getMobile();
        if (!StringUtils2.isEmpty(user_mobile)) {
            SpUtils.putString(this, "user_mobile", user_mobile);

        }

        // Only password logins store the password. DesUtils encryption errors are caught, so a
        // failure skips the save without blocking login.
        if (loginType == 1) {
            String password = binding.etPassword.getText().toString().trim();
            try {
                SpUtils.putString(this, "userPassWordAccount", DesUtils.encryptDes(password));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        if (PermissionHelper.hasPermissions(activity, new String[]{})) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
            } else {
                imei = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            }
            androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);

            // Activation reporting depends on the channel string returned by SplashImageProvider.
            // A channel containing "toutiao" sends type 2.
            if (SplashImageProvider.getInstance().getChannel(activity).contains("toutiao")) {
                activateModel.sendTtActivateInfo(imei, 2, 1);
            }

            if (SplashImageProvider.getInstance().getChannel(activity).contains("")) {
                activateModel.sendTtActivateInfo(imei, 1, 1);
            }

            if (SplashImageProvider.getInstance().getChannel(activity).contains("")) {
                activateModel.sendZHActivateInfo(imei, androidId, 1);
            }
        }


        // The reply arrives in onSuccess or getVipInfoFailure below.
        vipModel.getVipUserInfo(this, oauth.getUser().getId());

        // Push alias, subject sync, event posting and profile update run off the main thread.
        // EventBus subscribers using onEventMainThread still receive the events on the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                addPushAlias();
                syncUsuallyCategories();
                postLoginEvents();
                updateUserInfo();
            }
        }).start();
        EventRecorder.recordEvent("quicklogin_password_success");
        EventRecorder.recordEvent("app_enter");
        hideWaitDialog();
        ToastUtil.show(activity, "");

        // finishLogin follows the toast, so the result, the target intent and the destination are
        // handled as the activity closes.
        finishLogin();

    }

    /**
     * 手机号格式是否有效
     */
    private boolean mobileValid = false;

    @Override
    public void getPhoneCodeSuccess(String mobile, String inviteCode) {
        countDownTimer = new CodeCountDownTimer(60000, 1000);
        countDownTimer.start();
    }

    @Override
    public void dismissProgress(boolean verifyproments) {
        if (verifyproments) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void resetTimerCount(boolean resetCount) {
        if (resetCount) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer.start();
            }
        }
    }

    @Override
    public void verifyPhoneBean(VerifyBean verifyBean) {
        if (verifyBean != null) {
            int code = verifyBean.getCode();
            String data = verifyBean.getKey();
            switch (code) {
                case 1:
                case 10002:
                    if (loginType == 0) {
                        String mobile = binding.etUsername.getText().toString().trim();
                        if (!StringUtils2.isEmpty(mobile)) {
                            // The scene is passed as int 4 here, matching the "4" given to
                            // verifyCode, with the invite code sent as an empty string.
                            forgetAndRegisterModel.getPhoneCode(4, mobile, "", data, SigInActivity.this);
                        }
                    }
                    break;
                case 0:
                case -1:
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    binding.tvPasswordTip.setVisibility(View.VISIBLE);
                    binding.tvPasswordTip.setText("");
                    binding.layoutUsername.setBackgroundResource(R.drawable.ellplise_login_red);
                    break;
                case 10003:
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    binding.tvPasswordTip.setVisibility(View.VISIBLE);
                    binding.tvPasswordTip.setText("手机号格式错误!");
                    binding.layoutUsername.setBackgroundResource(R.drawable.ellplise_login_red);
                    break;
                default:
                    break;
            }
        }

    }

    @SuppressLint("MissingPermission")
    @Override
    public void response(int result) {
        if (result == 1) {

            String user_mobile = this.mobileNumber;
            if (!(StringUtils2.isEmpty(user_mobile))) {
                SpUtils.putString(this, "user_mobile", user_mobile);
            }
            if (PermissionHelper.hasPermissions(activity, new String[]{})) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    imei = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
                } else {
                    imei = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                }
                androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);

                if (SplashImageProvider.getInstance().getChannel(activity).contains("toutiao")) {
                    activateModel.sendTtActivateInfo(imei, 2, 1);
                }

                if (SplashImageProvider.getInstance().getChannel(activity).contains("")) {
                    activateModel.sendTtActivateInfo(imei, 1, 1);
                }

                if (SplashImageProvider.getInstance().getChannel(activity).contains("")) {
                    activateModel.sendZHActivateInfo(imei, androidId, 1);
                }
            }
            vipModel.getVipUserInfo(this);
            new Thread(new Runnable() {
                @Override
                public void run() {


                    addPushAlias();
                    syncUsuallyCategories();
                    postLoginEvents();
                    updateUserInfo();
                }
            }).start();
            MobclickAgent.onEvent(this, "action_successfully_login", "");
            EventRecorder.recordEvent("app_enter");
            ChangedStateEvent changedStateEvent = new ChangedStateEvent(9001);
            EventBus.getDefault().post(changedStateEvent);
            // The binding screen starts before finishLogin, so it opens while this activity is
            // closing.
            if (!UserInfoModel.isBindedMobile()) {
                SignInNavigator.startBindMobile(activity);
            }
            hideWaitDialog();

            finishLogin();
        }
    }

    @Override
    public void loginSuccess(LoginData loginData) {
        if (loginData.getCode() != 1) {
            hideWaitDialog();
        }
        switch (loginData.getCode()) {
            case 1:
                finishLoginFlow(loginData);
                break;


            case 30003:

                EventRecorder.recordEvent("quicklogin_password_fail");
                BaseApplication.getInstance().clearUser();
                ToastUtil.show(activity, "用户名或密码错误");
                binding.layoutPassword.setBackgroundResource(R.drawable.ellplise_login_red);
                binding.tvPasswordTip.setVisibility(View.VISIBLE);
                binding.tvPasswordTip.setText("用户名或密码错误");
                break;
            case 30004:

                EventRecorder.recordEvent("quicklogin_password_fail");
                BaseApplication.getInstance().clearUser();
                ToastUtil.show(activity, "");
                binding.layoutUsername.setBackgroundResource(R.drawable.ellplise_login_red);

                break;
            case 30014:
                EventRecorder.recordEvent("quicklogin_password_fail");
                BaseApplication.getInstance().clearUser();
                ToastUtil.show(activity, "");
                binding.layoutPassword.setBackgroundResource(R.drawable.ellplise_login_red);
                break;
            case 30023:
                EventRecorder.recordEvent("quicklogin_password_fail");
                BaseApplication.getInstance().clearUser();
                ToastUtil.show(activity, "");
                break;
            default:
                EventRecorder.recordEvent("quicklogin_password_fail");
                BaseApplication.getInstance().clearUser();
                ToastUtil.show(activity, "");
                binding.layoutPassword.setBackgroundResource(R.drawable.ellplise_login_red);
                break;
        }
    }

    @Override
    public void loginFailure() {
        hideWaitDialog();
        ToastUtil.showRes(activity, R.string.tip_login_error_for_network);
    }

    @Override
    public void updateUserSuccess(Base base) {

    }

    @Override
    public void updateUserFailure() {

    }

    @Override
    public void saveUsuallyFailure() {

    }

    @Override
    public void saveUsuallySuccess() {

    }

    @Override
    public void bindMobileCallBack(int result) {
        if (result == 1) {
            binding.layoutInviteCode.setBackgroundResource(R.drawable.ellplise_login_gray);
            binding.tvInviteCodeTip.setVisibility(View.GONE);
        } else {
            binding.layoutInviteCode.setBackgroundResource(R.drawable.ellplise_login_red);
            binding.tvInviteCodeTip.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showInviteCodeCallBack(int result) {
        if (result == 1) {
            binding.tvForgetPassword.setVisibility(View.VISIBLE);
        } else if (result == 0) {
            binding.tvForgetPassword.setVisibility(View.GONE);
        }
        if (loginType == 1) {
            binding.tvForgetPassword.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onWechatLoginResult(LoginData loginData) {
        if (loginData != null && loginData.getCode() == 1) {
            this.loginData = loginData;
            loginSource = 1;
            User user = loginData.getUser();
            // A missing user counts as no binding needed.
            int needBind = user != null ? user.getNeedBind() : 0;
            if (needBind == 1) {
                if (UserInfoModel.isBindedMobile()) {
                    finishLoginFlow(loginData);
                    EventRecorder.recordEvent("quicklogin_wechat_success");
                } else {
                    SignInNavigator.startBindMobileWithTip(SigInActivity.this, getResources().getString(R.string.bindMobileIndicate), user.getId());
                }
            } else {
                finishLoginFlow(loginData);
                EventRecorder.recordEvent("quicklogin_wechat_success");
            }
        } else {
            hideWaitDialog();
            EventRecorder.recordEvent("quicklogin_wechat_fail");
        }
    }

    @Override
    public void onWechatLoginFailure() {
        hideWaitDialog();

        ToastUtil.show(activity, "");
        EventRecorder.recordEvent("quicklogin_wechat_fail");
    }

    @Override
    public void onSuccess(VipUserInfo vipUserInfo) {
        VipUserInfo.VipInfo vipInfo = vipUserInfo.getData();
        if (vipInfo != null) {

            String orderId = vipInfo.getOrderId();
            int dis = vipInfo.getDisplay();
            SpUtils.putInt(activity, "display", dis);
            if (!StringUtils2.isEmpty(orderId)) {
                SpUtils.putString(activity, "orderId", orderId);
                SpUtils.putString(activity, "group_name", vipInfo.getGroupName());
                SpUtils.putString(activity, "remainingDay", String.valueOf(vipInfo.getRemainingDayValue()));
                RefreshVipStatusEvent refreshVipStatusEvent = new RefreshVipStatusEvent(vipInfo);
                EventBus.getDefault().post(refreshVipStatusEvent);
            }
        }
    }

    @Override
    public void getVipInfoFailure(int responseCode) {

        SpUtils.putString(activity, "orderId", "");
        SpUtils.putString(activity, "remainingDay", "");
        RefreshVipStatusEvent refreshVipStatusEvent = new RefreshVipStatusEvent();
        EventBus.getDefault().post(refreshVipStatusEvent);
    }

    /**
     * Receives the QQ SDK result. On success it stores openid and token on the Tencent instance
     * and exchanges the token with WxOAuthModel. The exchange reply follows the same binding rules
     * as onWechatLoginResult, with loginSource set to 2.
     */
    private class QqLoginListener implements IUiListener {

        @Override
        public void onComplete(Object object) {
            // The SDK object is cast straight to JSONObject. optString returns "" for missing keys
            // instead of throwing.
            JSONObject jsonObj = (JSONObject) object;
            final String openId = jsonObj.optString("openid");
            qqTencent.setOpenId(openId);
            qqTencent.setAccessToken(jsonObj.optString("access_token"),
                    jsonObj.optString("expires_in"));
            qqAccessToken = jsonObj.optString("access_token");
            qqTencent.getQQToken();
            WxOAuthModel model = new WxOAuthModel();
            // When binding is needed, the wait dialog is hidden before the binding screen opens,
            // and AssociatedPhoneEvent later resumes with the stored loginData.
            model.accessWxOAuth(SigInActivity.this, qqAccessToken, new WxOAuthModel.AccessWxOauthListener() {
                @Override
                public void accessWxOAuthSuccess(LoginData loginData) {
                    if (loginData != null && loginData.getCode() == 1) {
                        SigInActivity.this.loginData = loginData;
                        loginSource = 2;
                        User user = loginData.getUser();
                        int needBind = user != null ? user.getNeedBind() : 0;
                        if (needBind == 1) {
                            if (UserInfoModel.isBindedMobile()) {
                                finishLoginFlow(loginData);
                                EventRecorder.recordEvent("quicklogin_QQ_success");
                            } else {
                                SignInNavigator.startBindMobileWithTip(SigInActivity.this, getString(R.string.bindMobileIndicate), user.getId());
                                hideWaitDialog();
                            }
                        } else {
                            finishLoginFlow(loginData);
                            EventRecorder.recordEvent("quicklogin_QQ_success");
                        }

                    } else {
                        hideWaitDialog();
                        EventRecorder.recordEvent("quicklogin_QQ_fail");
                    }

                }

                @Override
                public void accessWxOAuthFailure() {
                    hideWaitDialog();
                    EventRecorder.recordEvent("quicklogin_QQ_fail");
                    ToastUtil.show(activity, "");
                }
            });


        }

        @Override
        public void onError(UiError uiError) {
            hideWaitDialog();
            ToastUtil.show(activity, "");
        }

        @Override
        public void onCancel() {
            hideWaitDialog();
            ToastUtil.show(activity, "");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);

        if (requestCode == 10100 && resultCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
    }

    /**
     * Copies non-empty college and major names from the response onto the user, marks the app
     * logged in, updates and persists the user, then posts the close events if no positive user id
     * is set.
     */
    private void saveLoginUser(LoginData loginData) {

        UserCollegeData userCollegeData = loginData.getCollege();
        User user = loginData.getUser();
        if (userCollegeData != null) {
            String collegeName = userCollegeData.getCollegeName();
            String majorName = userCollegeData.getMajorName();
            if (!StringUtils2.isEmpty(collegeName)) {
                user.setCollege_name(collegeName);
            }
            if (!StringUtils2.isEmpty(majorName)) {
                user.setMajor_name(majorName);
            }
        }

        BaseApplication.getInstance().setLoggedIn(true);
        BaseApplication.getInstance().updateUser(user);

        UserInfo userInfo = new UserInfo();
        userInfo.setCode(1);
        userInfo.setUser(user);
        SaveUserInfoModel.saveUserInfo(userInfo);
        // Checked after updateUser, so the events fire only when the stored user still has no
        // positive id.
        if (BaseApplication.getInstance().getUserId() <= 0) {
            CloseSignInEvent closeSignInEvent = new CloseSignInEvent();
            EventBus.getDefault().post(closeSignInEvent);
            EventBus.getDefault().post(new ShowGuidePageEvent());
        }
    }


    /**
     * 同步常用科目
     */
    private void syncUsuallyCategories() {
        // Uploads the locally selected subject list, read from the cache key
        // "kbSelectedSecondCategoryList", when one is cached. Nothing is sent when the cache is
        // empty.
        SaveUsuallyModel saveUsuallyModel = new SaveUsuallyModel(this);
        ArrayList usuallyList = (ArrayList) CacheManager.get(this).getAsObject("kbSelectedSecondCategoryList");
        if (usuallyList != null) {
            // 执行同步操作
            saveUsuallyModel.saveUsually(usuallyList, this);
        }
        ArrayList usuallyListAgain = (ArrayList) CacheManager.get(this).getAsObject("kbSelectedSecondCategoryList");
        if (usuallyListAgain != null) {
            // 执行同步操作
            saveUsuallyModel.saveUsually(usuallyListAgain, this);
        }
    }


    /**
     * Sends a profile update with identity type and sex set to -1 and with the college and major
     * taken from the current user.
     */
    private void updateUserInfo() {
        MemberInfoModel model = new MemberInfoModel();
        DeliverUpdateUser user = new DeliverUpdateUser();
        user.setIdentityType(-1);
        user.setSex(-1);
        User currentUser = BaseApplication.getInstance().getCurrentUser();
        String majorName = "";
        String collegeName = "";
        if (currentUser != null) {
            collegeName = currentUser.getCollege_name();
            majorName = currentUser.getMajor_name();
            // Preferences are used only when both names are empty on the user. If either is set,
            // the pair from the user is kept.
            if (StringUtils2.isEmpty(collegeName) && StringUtils2.isEmpty(majorName)) {
                collegeName = SpUtils.getString(activity, "college_name");
                majorName = SpUtils.getString(activity, "majorName");
            }
        }

        if (!StringUtils2.isEmpty(collegeName)) {
            user.setCollegeName(collegeName);
        }
        if (!StringUtils2.isEmpty(majorName)) {
            user.setMajorName(majorName);
        }
        model.updateUser(user, this);
    }

    /**
     * Drives the send-code label during the cooldown and blocks clicks until it finishes.
     */
    class CodeCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        private CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            binding.tvSendCode.setClickable(false);
            binding.tvSendCode.setTextColor(UiUtils.getColor(R.color.c_grey_4));
            binding.tvSendCode.setText(millisUntilFinished / 1000+"");
        }

        @Override
        public void onFinish() {
            binding.tvSendCode.setTextColor(UiUtils.getColor(R.color.black));
            binding.tvSendCode.setText("");
            binding.tvSendCode.setClickable(true);
        }
    }

    public boolean validateInput() {
        String phone = binding.etUsername.getText().toString().trim();
        String valCode = binding.etPassword.getText().toString().trim();
        if (StringUtils2.isEmpty(valCode) || StringUtils2.isEmpty(phone)) {
            return false;
        } else if (TextUtils.isEmpty(phone)) {
            binding.tvUsernameTip.setVisibility(View.VISIBLE);
            binding.tvUsernameTip.setText("手机号不能为空");
            binding.layoutUsername.setBackgroundResource(R.drawable.ellplise_login_red);
            return false;
        } else if (loginType == 1) {
            if (TextUtils.isEmpty(valCode)) {
                ToastUtil.show(activity, "密码不能为空!");
                binding.layoutPassword.setBackgroundResource(R.drawable.ellplise_login_red);
                binding.etPassword.requestFocus();
                return false;
            }
        } else {
            if (TextUtils.isEmpty(valCode)) {
                ToastUtil.show(activity, "验证码不能为空!");
                binding.layoutPassword.setBackgroundResource(R.drawable.ellplise_login_red);
                binding.etPassword.requestFocus();
                return false;
            }
        }

        //用户名登录手机邮箱的验证
        //登录方式 0手机快速登录 1用户名密码登录

        if (loginType == 1) {
            // The phone field is known to be non-empty here, so this branch always returns.
            if (!StringUtils2.isEmpty(phone)) {
                if (RegexUtils.isMobileSimple(phone)) {
                    return true;
                } else if (RegexUtils.isEmail(phone)) {
                    return true;
                } else {
                    ToastUtil.show(activity, "请输入正确的手机号或邮箱");
                    binding.tvUsernameTip.setText("");
                    binding.layoutUsername.setBackgroundResource(R.drawable.ellplise_login_red);
                    return false;
                }
            }
        } else {// 其他方式要求使用手机号填写格式
            if (!StringUtils2.isEmpty(phone)) {
                if (RegexUtils.isMobileSimple(phone)) {
                    return true;
                } else {
                    ToastUtil.show(activity, "请输入正确的手机号");
                    binding.tvUsernameTip.setText("");
                    binding.layoutUsername.setBackgroundResource(R.drawable.ellplise_login_red);
                    return false;
                }
            }
        }

        // Reached only when neither mode check returned.
        return true;
    }


    /**
     * Registers the device id from DeviceUtils as a push alias of type "ALL".
     */
    private void addPushAlias() {
        PushAgent mPushAgent = PushAgent.getInstance(activity);
        final int userId = BaseApplication.getInstance().getUserId();
        UMAliasAndTagModel aliasAndTagModel = new UMAliasAndTagModel(mPushAgent);
        aliasAndTagModel.addAlias(DeviceUtils.getDeviceId(SigInActivity.this), "ALL");

    }

    /**
     * Intent to start after login, taken from the "target" extra. The mode switch forwards it
     * unchanged.
     */
    public Intent getTargetIntent() {
        if (getIntent() != null) {
            return getIntent().getParcelableExtra("target");
        }
        return null;
    }

    /**
     * 结束登录操作
     */
    private void finishLogin() {
        // Starts the target intent if present and sets RESULT_OK with "BUNDLE_KEY_REQUEST_CODE" 0.
        // It then routes by loginDestinationType and finally opens pageIntent if one was given.
        // Both the destination code and pageIntent may act in one call.
        if (getTargetIntent() != null) {
            startActivity(getTargetIntent());
        }
        Intent intent = new Intent();
        intent.putExtra("BUNDLE_KEY_REQUEST_CODE", 0);
        setResult(RESULT_OK, intent);
        // Codes 4 and 5 leave finishing to openCustomerService, which finishes once the service
        // request returns.
        if (loginDestinationType > 0) {
            if (loginDestinationType == 4) {
                openCustomerService(1);
            } else if (loginDestinationType == 5) {
                openCustomerService(0);
            } else {
                PageNavigator.navigateByCode(this, loginDestinationType);
                finish();
            }

        } else {
            finish();
        }
        if (pageIntent != null) {
            PageNavigator.navigateByPage(this, pageIntent);
            finish();
        }
    }

    /**
     * Shows the wait dialog and requests a customer service agent of the given type. On code 1 it
     * starts the IM chat with the returned id and name. Both callbacks finish the activity.
     */
    private void openCustomerService(int type) {
        showWaitDialog();
        CustomerServiceModel customerServiceModel = new CustomerServiceModel();
        customerServiceModel.requestService(type, 0, new CustomerServiceModel.OnCustomerServiceListener() {
            @Override
            public void onSuccess(CustomerServiceData data) {
                hideWaitDialog();
                if (data.getCode() == 1) {
                    String username = data.getData().getCustomerId();
                    String nickname = data.getData().getCustomerName();
                    // 启动客服单聊操作界面
                    ImManager.startKefuChat(activity, username, nickname);

                } else {
                    ToastUtils.show("", 1000);
                }
                finish();
            }

            @Override
            public void onFailure(String error) {
                hideWaitDialog();
                ToastUtils.show(error, 1000);
                finish();
            }
        });
    }

    /**
     * 登录成功后，发送事件,通知相关数据刷新
     */
    private void postLoginEvents() {

        // Runs on the background thread from the login paths. It notifies login, past-exam,
        // exam-point, header, web view and Q&A screens to refresh, with past-exam category code 10
        // and login flags set to true.
        LoginSuccessEvent loginSuccessEvent = new LoginSuccessEvent();
        EventBus.getDefault().post(loginSuccessEvent);
        ExamOverYearsRefreshEvent examOverYearsRefreshEvent = new ExamOverYearsRefreshEvent();
        examOverYearsRefreshEvent.setCategoryChangeCode(10);
        EventBus.getDefault().post(examOverYearsRefreshEvent);
        ExamPointRefreshEvent examPointRefreshEvent = new ExamPointRefreshEvent();
        examPointRefreshEvent.setLogin(true);
        EventBus.getDefault().post(examPointRefreshEvent);
        UpdateExamPointHeaderEvent updateExamPointHeaderEvent = new UpdateExamPointHeaderEvent();
        updateExamPointHeaderEvent.setLogin(true);
        EventBus.getDefault().post(updateExamPointHeaderEvent);
        EventBus.getDefault().post(new ExamPointEven());
        WebViewRefreshEvent webViewRefreshEvent = new WebViewRefreshEvent();
        EventBus.getDefault().post(webViewRefreshEvent);
        AskAnswerRefreshEvent askAnswerRefreshEvent = new AskAnswerRefreshEvent();
        EventBus.getDefault().post(askAnswerRefreshEvent);
    }

    /**
     * Reads the account, encrypts the password and stops with a toast when offline. After
     * validateInput it fills httpParams, shows the wait dialog and calls LoginModel. The reply
     * arrives in loginSuccess or loginFailure.
     */
    private void submitPasswordLogin() {
        mobileNumber = binding.etUsername.getText().toString().trim();
        encryptedPassword = binding.etPassword.getText().toString().trim();
        try {
            encryptedPassword = DesUtils.encryptDes(encryptedPassword);
        } catch (Exception e) {
            e.printStackTrace();

        }
        if (!NetworkUtil.isConnected()) {
            ToastUtil.showRes(activity, R.string.tip_no_internet);
            return;
        }

        if (validateInput()) {
            if (!StringUtils2.isEmpty(mobileNumber)) {
                httpParams.put("account", mobileNumber);
            }

            if (!StringUtils2.isEmpty(encryptedPassword)) {
                httpParams.put("password", encryptedPassword);
            }
            // The channel comes from ChannelUtils, which is separate from the SplashImageProvider
            // channel used for activation.
            String sigInChannel = ChannelUtils.getChannel(activity);
            httpParams.put("channel", sigInChannel);
            _waitDialog = DialogFactory.createLoadingRes(this, R.string.progress_login);
            _waitDialog.show();
            loginWithParams(httpParams);
            MobclickAgent.onEvent(SigInActivity.this, "test_login");

        }
    }

    /**
     * Only enables the button when both fields could pass. Mode 0 needs a valid mobile number and
     * a code of exactly 5 characters, so "1234" keeps it gray. Mode 1 needs a mobile number or an
     * email plus any non-empty password.
     */
    private void refreshLoginButton() {
        String valCode = binding.etPassword.getText().toString().trim();
        String phone = binding.etUsername.getText().toString().trim();
        if (loginType == 0) {
            if (!StringUtils2.isEmpty(phone) && RegexUtils.isMobileSimple(phone)) {
                if (!StringUtils2.isEmpty(valCode) && valCode.length() == 5) {
                    binding.btnLogin.setBackground(UiUtils.getDrawable(R.drawable.shape_gradient_blue_30));
                    binding.btnLogin.setTextColor(UiUtils.getColor(R.color.shape_text_color));
                    binding.btnLogin.setClickable(true);
                } else {
                    binding.btnLogin.setBackground(UiUtils.getDrawable(R.drawable.ellplise_login_button_gray));
                    binding.btnLogin.setTextColor(UiUtils.getColor(R.color.black));
                    binding.btnLogin.setClickable(false);
                }
            } else {
                binding.btnLogin.setBackground(UiUtils.getDrawable(R.drawable.ellplise_login_button_gray));
                binding.btnLogin.setTextColor(UiUtils.getColor(R.color.black));
                binding.btnLogin.setClickable(false);
            }

        } else if (loginType == 1) {

            if (!StringUtils2.isEmpty(phone)) {
                if (RegexUtils.isMobileSimple(phone) || RegexUtils.isEmail(phone)) {
                    if (!StringUtils2.isEmpty(valCode)) {
                        binding.btnLogin.setBackground(UiUtils.getDrawable(R.drawable.shape_gradient_blue_30));
                        binding.btnLogin.setTextColor(UiUtils.getColor(R.color.shape_text_color));
                        binding.btnLogin.setClickable(true);
                    } else {
                        binding.btnLogin.setBackground(UiUtils.getDrawable(R.drawable.ellplise_login_button_gray));
                        binding.btnLogin.setClickable(false);
                        binding.btnLogin.setTextColor(UiUtils.getColor(R.color.black));
                    }
                } else {
                    binding.btnLogin.setBackground(UiUtils.getDrawable(R.drawable.ellplise_login_button_gray));
                    binding.btnLogin.setClickable(false);
                    binding.btnLogin.setTextColor(UiUtils.getColor(R.color.black));
                }
            } else {
                binding.btnLogin.setBackground(UiUtils.getDrawable(R.drawable.ellplise_login_button_gray));
                binding.btnLogin.setClickable(false);
                binding.btnLogin.setTextColor(UiUtils.getColor(R.color.black));
            }
        }
    }

    /**
     * A new LoginModel per call, reporting to this activity's LoginListener methods.
     */
    private void loginWithParams(HttpParamsMap params) {
        LoginModel loginModel = new LoginModel();
        loginModel.login(params, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (BaseApplication.getInstance().getUserId() <= 0) {
            CloseSignInEvent closeSignInEvent = new CloseSignInEvent();
            EventBus.getDefault().post(closeSignInEvent);
            EventBus.getDefault().post(new ShowGuidePageEvent());
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * An SMS error from elsewhere marks the code field red and shows its tip.
     */
    public void onEventMainThread(SMSErrorEvent smsErrorEvent) {
        if (smsErrorEvent != null) {
            binding.layoutPassword.setBackgroundResource(R.drawable.ellplise_login_red);
            binding.tvPasswordTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A non-empty code starts YidianLoginHelper.requestLogin with this activity as callback. An
     * empty code just closes the wait dialog.
     */
    public void onEventMainThread(YidianLoginEvent yidianLoginEvent) {
        if (yidianLoginEvent != null) {
            if (!StringUtils2.isEmpty(yidianLoginEvent.getCode())) {
                yidianLoginHelper = new YidianLoginHelper();
                yidianLoginHelper.requestLogin(activity, yidianLoginEvent.getCode(), this);
            } else {
                if (_waitDialog != null && _waitDialog.isShowing()) {
                    _waitDialog.dismiss();
                }
                hideWaitDialog();
            }
        }
    }

    /**
     * Fired once mobile binding completes. It resumes the stored OAuth loginData through
     * finishLoginFlow and records the success event for the source that produced it.
     */
    public void onEventMainThread(AssociatedPhoneEvent associatedPhoneEvent) {
        if (associatedPhoneEvent != null) {
            if (loginData != null) {
                _waitDialog = DialogFactory.createLoadingRes(activity, R.string.progress_login);
                _waitDialog.show();
                finishLoginFlow(loginData);
            }
            if (loginSource == 1) {
                EventRecorder.recordEvent("quicklogin_wechat_success");
            } else if (loginSource == 2) {
                EventRecorder.recordEvent("quicklogin_QQ_success");
            }
        }
    }

    /**
     * Slides layoutContent up by the header height minus 6 dp when the keyboard shows and back
     * when it hides, over 100 ms. For example, a 200 px header at density 3 gives -200 + 18 = -182
     * px.
     */
    private void animateTipView(View v, boolean isShow) {
        int height = -v.getHeight() + DensityUtil.dp2px(6.0F);
        float[] y;
        if (isShow) {
            y = new float[]{0f, height};
        } else {
            y = new float[]{height, 0f};
        }
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(binding.layoutContent, "translationY", y);
        objectAnimator.setDuration(100);
        objectAnimator.start();
    }

}
