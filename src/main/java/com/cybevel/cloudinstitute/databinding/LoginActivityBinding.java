/*
 * Exposes every view of a sign-in screen as a public final field: a login button, three text
 * inputs with their clear buttons and tips, their row containers, and text views for the other
 * actions and links. The constructor only copies each view it receives into the matching field
 * after building the base binding. Nothing is bound, so all screen behaviour lives in code that
 * reads these fields.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of the sign-in screen (activity_sigin).
 */
public abstract class LoginActivityBinding extends ViewDataBinding {
    @NonNull
    public final Button btnLogin;
    /**
     * Each of the three EditText fields has a parallel set of fields: a clear ImageView, a tip
     * TextView and a row LinearLayout. For example, etPassword goes with ivClearPassword,
     * tvPasswordTip and layoutPassword.
     */
    @NonNull
    public final EditText etInviteCode;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etUsername;
    @NonNull
    public final ImageView ivClearInviteCode;
    @NonNull
    public final ImageView ivClearPassword;
    @NonNull
    public final ImageView ivClearUsername;
    /**
     * This ImageView is the only icon field with no matching text field of its own. It sits in the
     * password group by name.
     */
    @NonNull
    public final ImageView ivDisplayPassword;
    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final LinearLayout layoutHeader;
    @NonNull
    public final LinearLayout layoutInviteCode;
    @NonNull
    public final LinearLayout layoutPassword;
    /**
     * layoutSendCode has no EditText field of its own. It goes with the tvSendCode text view.
     */
    @NonNull
    public final LinearLayout layoutSendCode;
    @NonNull
    public final LinearLayout layoutUsername;
    @NonNull
    public final TextView tvForgetPassword;
    @NonNull
    public final TextView tvInviteCodeTip;
    @NonNull
    public final TextView tvLoginTitle;
    @NonNull
    public final TextView tvPasswordTip;
    /**
     * The quick-login, QQ and WeChat text views are separate fields, so each can have its own
     * click handling.
     */
    @NonNull
    public final TextView tvQqLogin;
    @NonNull
    public final TextView tvQuickLogin;
    @NonNull
    public final TextView tvSendCode;
    @NonNull
    public final TextView tvSiginAgreement;
    @NonNull
    public final TextView tvSiginPrivacy;
    @NonNull
    public final TextView tvUsernameTip;
    @NonNull
    public final TextView tvWechatLogin;

    /**
     * The views are received in their declaration order, alphabetical within each type. A caller
     * must keep that order, because same-typed parameters that are swapped would still compile.
     */
    protected LoginActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button btnLogin
        , EditText etInviteCode
        , EditText etPassword
        , EditText etUsername
        , ImageView ivClearInviteCode
        , ImageView ivClearPassword
        , ImageView ivClearUsername
        , ImageView ivDisplayPassword
        , LinearLayout layoutContent
        , LinearLayout layoutHeader
        , LinearLayout layoutInviteCode
        , LinearLayout layoutPassword
        , LinearLayout layoutSendCode
        , LinearLayout layoutUsername
        , TextView tvForgetPassword
        , TextView tvInviteCodeTip
        , TextView tvLoginTitle
        , TextView tvPasswordTip
        , TextView tvQqLogin
        , TextView tvQuickLogin
        , TextView tvSendCode
        , TextView tvSiginAgreement
        , TextView tvSiginPrivacy
        , TextView tvUsernameTip
        , TextView tvWechatLogin
    ) {
        // The base binding is initialised with the count before any field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.btnLogin = btnLogin;
        this.etInviteCode = etInviteCode;
        this.etPassword = etPassword;
        this.etUsername = etUsername;
        this.ivClearInviteCode = ivClearInviteCode;
        this.ivClearPassword = ivClearPassword;
        this.ivClearUsername = ivClearUsername;
        this.ivDisplayPassword = ivDisplayPassword;
        this.layoutContent = layoutContent;
        this.layoutHeader = layoutHeader;
        this.layoutInviteCode = layoutInviteCode;
        this.layoutPassword = layoutPassword;
        this.layoutSendCode = layoutSendCode;
        this.layoutUsername = layoutUsername;
        this.tvForgetPassword = tvForgetPassword;
        this.tvInviteCodeTip = tvInviteCodeTip;
        this.tvLoginTitle = tvLoginTitle;
        this.tvPasswordTip = tvPasswordTip;
        this.tvQqLogin = tvQqLogin;
        this.tvQuickLogin = tvQuickLogin;
        this.tvSendCode = tvSendCode;
        this.tvSiginAgreement = tvSiginAgreement;
        this.tvSiginPrivacy = tvSiginPrivacy;
        this.tvUsernameTip = tvUsernameTip;
        this.tvWechatLogin = tvWechatLogin;
    }
}
