/*
 * Provides a base activity whose onCreate runs a fixed setup sequence: translucent status bar, the
 * subclass layout via setLayoutId, ButterKnife binding, the subclass initDataView, portrait lock,
 * status bar mode, push start and notch handling, then the subclass hook onCreateAfter. It keeps
 * one lazily created loading dialog, which is shown and hidden only once the activity is marked
 * visible. It remembers the last permission request so a result arriving through onActivityResult
 * reaches the same callback under the original code. Audio float window settings are read in
 * attachBaseContext and bound to scrolling once, in onResume.
 */
package com.cybevel.cloudinstitute.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.KeyboardUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.im.ImManager;
import com.cybevel.cloudinstitute.util.audio.AudioFloatWindowUtil;
import com.cybevel.cloudinstitute2.permission.PermissionHelper;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.view.dialog.DialogFactory;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.cybevel.yidian.nav.StatusBarUtils;
import com.cybevel.yidian.view.swipebacklayout.SwipeBackActivity;
import com.cybevel.yidian.view.swipebacklayout.SwipeBackLayout;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.umeng.message.PushAgent;

public abstract class BaseActivity extends SwipeBackActivity implements View.OnClickListener, PermissionHelper.PermissionCallback {
    public String TAG;
    /**
     * Single loading dialog reused by every showWaitDialog call; it is reset to null only after a
     * successful dismiss.
     */
    public LoadingDialog _waitDialog;
    /**
     * Set once bindActivityScroll has run in onResume, so later resumes of the same instance do
     * not bind again.
     */
    boolean audioScrollAttach;
    public Context mContext;
    private int mDefaultColor;
    /**
     * Becomes true in onCreate; before that, showWaitDialog returns null and hideWaitDialog does
     * nothing.
     */
    private boolean mIsVisible;
    /**
     * These three fields hold the last requestPermission call, which onActivityResult reuses to
     * recheck and report under the original request code.
     */
    private PermissionHelper.PermissionCallback mPermissionCallBack;
    private String[] mPermissions;
    private int mRequestCode;
    private SwipeBackLayout mSwipeBackLayout;
    private Unbinder unbinder;
    String analysisValueId = null;
    int analysisPageIdIndex = 0;
    public boolean isShowAudioFloatWindow = false;
    /**
     * Bottom margin for the audio float window, loaded in attachBaseContext from
     * getAudioWindowBottomMarginDb.
     */
    int audioWindowBottomMargin = 0;
    private boolean mIsFullScreen = false;
    private NotchScreenManager notchScreenManager = NotchScreenManager.getInstance();

    public void initDataView() {
    }

    @Override
    public void onClick(View v) {
    }

    public void setLayoutId() {
    }

    protected void onCreateAfter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs ahead of super.onCreate, before any content view exists.
        StatusBarUtils.setTranslucent(this);
        super.onCreate(savedInstanceState);
        this.mContext = this;
        // The subclass sets its content view here; ButterKnife.bind on the next line looks up
        // views in that layout, and initDataView relies on the bound fields.
        setLayoutId();
        this.unbinder = ButterKnife.bind((Activity) this);
        initDataView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Needs mContext from above, because getRunningActivityName reads mContext.toString().
        this.TAG = getRunningActivityName();
        this.mIsVisible = true;
        this.mDefaultColor = R.color.white;
        // needFullScreen also resets the system UI flags and hides the action bar; the status bar
        // mode call below runs only when it returns false.
        this.mIsFullScreen = needFullScreen();
        if (!this.mIsFullScreen) {
            StatusBarUtils.setStatusBarMode(this, true, false);
        }
        PushAgent.getInstance(this).onAppStart();
        this.notchScreenManager.setDisplayInNotch(this);
        // The callback only logs whether the screen has a notch and each notch rectangle; nothing
        // in the layout depends on it.
        this.notchScreenManager.getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchInfo) {
                Log.i(BaseActivity.this.TAG, "Is this screen notch? " + notchInfo.hasNotch);
                if (notchInfo.hasNotch) {
                    for (Rect rect : notchInfo.notchRects) {
                        Log.i(BaseActivity.this.TAG, "notch screen Rect =  " + rect.toShortString());
                    }
                }
            }
        });
        onCreateAfter();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImManager.fetchKefuInfo(null);
        // showFloatWindow is false for activities that AudioFloatWindowUtil reports as not main;
        // the flag limits the scroll binding to once per instance.
        if (showFloatWindow() && !this.audioScrollAttach) {
            this.audioScrollAttach = true;
            AudioFloatWindowUtil.bindActivityScroll(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // unbinder is assigned in onCreate, so this teardown assumes onCreate completed; any wait
        // dialog is dismissed before the super call.
        KeyboardUtils.hideSoftInput((Activity) this);
        this.unbinder.unbind();
        hideWaitDialog();
        super.onDestroy();
    }

    @Override
    protected boolean isSwipeBack() {
        return super.isSwipeBack();
    }

    /**
     * By default this makes the system UI visible, hides any support action bar and reports not
     * full screen. A subclass returning true skips the status bar mode call. It runs during
     * onCreate, after initDataView.
     */
    protected boolean needFullScreen() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        return false;
    }

    public LoadingDialog showWaitDialog() {
        return showWaitDialog(R.string.loading);
    }

    public LoadingDialog showWaitDialog(int resid) {
        return showWaitDialog(getString(resid));
    }

    /**
     * Creates the dialog on first use and afterwards only updates its message and shows it again.
     * For example, showWaitDialog(R.string.loading) resolves the string and then reuses
     * _waitDialog if it still exists.
     */
    public LoadingDialog showWaitDialog(String message) {
        if (this.mIsVisible) {
            if (this._waitDialog == null) {
                this._waitDialog = DialogFactory.createLoadingDialog(this, message);
            }
            if (this._waitDialog != null) {
                this._waitDialog.setMessage(message);
                this._waitDialog.show();
            }
            return this._waitDialog;
        }
        return null;
    }

    /**
     * The reference is cleared only after dismiss succeeds; if dismiss throws, the stack trace is
     * printed and the old dialog stays for the next call.
     */
    public void hideWaitDialog() {
        if (this.mIsVisible && this._waitDialog != null) {
            try {
                this._waitDialog.dismiss();
                this._waitDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cuts the simple class name out of default toString output: for
     * "com.example.LoginActivity@4f2a" it takes the text after the last dot and before the @,
     * giving "LoginActivity". If there is no @, indexOf returns -1 and substring throws.
     */
    private String getRunningActivityName() {
        String contextString = this.mContext.toString();
        return contextString.substring(contextString.lastIndexOf(".") + 1, contextString.indexOf("@"));
    }

    /**
     * Replaces every hyphen with a slash, so "a-b-c" becomes "a/b/c"; input that StringUtils2
     * treats as empty yields "".
     */
    protected String horiToSlash(String data) {
        String value = "";
        if (!StringUtils2.isEmpty(data)) {
            return data.replace("-", "/");
        }
        return value;
    }

    /**
     * Returns the resource id R.color.white stored in onCreate, not a resolved color value.
     */
    protected int setTranslucentColor() {
        return this.mDefaultColor;
    }

    /**
     * Sets the whole window's alpha, where 1.0 is fully opaque; setAttributes at the end applies
     * the edited parameters.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Only exactly 1.0 clears WindowManager.LayoutParams.FLAG_DIM_BEHIND. Any other alpha
        // sets it.
        if (bgAlpha == 1.0f) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * Passes the system result and this activity on to PermissionHelper after the framework
     * handling.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * The code, callback and permissions are stored before the request starts, since
     * onActivityResult needs them when a result comes back under 16061 instead of the original
     * code.
     */
    protected void requestPermission(int requestCode, String[] perm, String description, PermissionHelper.PermissionCallback permissionCallback) {
        this.mRequestCode = requestCode;
        this.mPermissionCallBack = permissionCallback;
        this.mPermissions = perm;
        PermissionHelper.with(this).requestCode(requestCode).permissions(perm).rationale(description).request();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 16061 triggers a recheck of the stored permission list, reported as granted or
        // denied under the stored code; for example, a request made with code 5 is reported with
        // 5.
        if (requestCode == 16061) {
            if (PermissionHelper.hasPermissions(this, this.mPermissions)) {
                onEasyPermissionGranted(this.mRequestCode, this.mPermissions);
            } else {
                onEasyPermissionDenied(this.mRequestCode, this.mPermissions);
            }
        }
    }

    @Override
    public void onEasyPermissionGranted(int requestCode, String... perms) {
        // Forwards to the callback given to requestPermission, if there is one.
        if (this.mPermissionCallBack != null) {
            this.mPermissionCallBack.onEasyPermissionGranted(requestCode, perms);
        }
    }

    /**
     * Denials stop here unless a subclass overrides this method; the stored callback does not
     * receive them.
     */
    @Override
    public void onEasyPermissionDenied(int requestCode, String... perms) {
    }

    public void setPageAnalysis(String pageId) {
        this.analysisValueId = pageId;
    }

    /**
     * Stores the id as text, so 42 becomes "42" and both overloads share analysisValueId.
     */
    public void setPageAnalysis(int pageId) {
        this.analysisValueId = String.valueOf(pageId);
    }

    public void setPageIndexAnalysis(int index) {
        this.analysisPageIdIndex = index;
    }

    public void setAudioFloatWindow(boolean isShow) {
        this.isShowAudioFloatWindow = isShow;
    }

    public void showAudioFloatWindow() {
        setAudioFloatWindow(true);
    }

    /**
     * Setting a margin also turns the float window flag on.
     */
    public void setAudioWindowBottomMargin(int audioWindowBottomMargin) {
        this.audioWindowBottomMargin = audioWindowBottomMargin;
        this.isShowAudioFloatWindow = true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        this.audioWindowBottomMargin = getAudioWindowBottomMarginDb();
        if (showFloatWindow()) {
            showAudioFloatWindow();
        }
    }

    public boolean showFloatWindow() {
        return !AudioFloatWindowUtil.isNotMainActivity(this);
    }

    /**
     * Hook for subclasses to supply a stored margin.
     */
    public int getAudioWindowBottomMarginDb() {
        return 0;
    }
}
