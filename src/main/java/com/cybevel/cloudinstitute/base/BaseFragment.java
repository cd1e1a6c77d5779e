/*
 * Base fragment for the app's screens that adds a one-shot load hook, a shared loading dialog and
 * routing of permission results. onCreate, onActivityCreated and setUserVisibleHint all call
 * dispatchLazyLoad, which runs onLazyLoad once per view, depending on isLazyLoad and the
 * user-visible hint. onDestroyView clears that flag unless isFragmentCached returns true.
 * showLoading and dismissLoading reuse one LoadingDialog and act only after onCreate. Permission
 * results go to PermissionHelper, and an activity result with code 16061 is checked against the
 * stored permissions and passed on as granted or denied.
 */
package com.cybevel.cloudinstitute.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.cybevel.cloudinstitute.util.audio.AudioFloatWindowUtil;
import com.cybevel.cloudinstitute2.permission.PermissionHelper;
import com.cybevel.cloudinstitute2.view.dialog.DialogFactory;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.concurrent.TimeUnit;

public class BaseFragment extends RxFragment implements View.OnClickListener, PermissionHelper.PermissionCallback, com.lzy.widget.HeaderScrollHelper.ScrollableContainer {

    protected static final String TAG = "c";
    public Context context;
    /**
     * Set in onCreate and never cleared here, so no loading dialog is built or dismissed before
     * onCreate has run.
     */
    private boolean isCreated;
    public LoadingDialog loadingDialog;
    /**
     * Inverse of the last user-visible hint, written in setUserVisibleHint for subclasses to read.
     */
    protected boolean invisible;
    private String[] permissions;
    private int requestCode;
    private boolean dialogCancelable = true;
    /**
     * When set, receives the granted callback forwarded by onEasyPermissionGranted; denials are
     * not forwarded.
     */
    private PermissionHelper.PermissionCallback permissionCallback;
    /**
     * Whether onLazyLoad has run for the present view (for the fragment's life when
     * isFragmentCached()).
     */
    private boolean lazyLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "onCreate");
        isCreated = true;
        setRetainInstance(false);
        // The user-visible hint is true unless a pager sets it false, so a lazy fragment outside a
        // pager also loads here, before any view exists.
        dispatchLazyLoad();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AudioFloatWindowUtil.bindFragmentScroll(this);
        // After a view is destroyed and rebuilt, onCreate does not run again but this does, so a
        // non-cached fragment reloads here once lazyLoaded has been cleared.
        dispatchLazyLoad();
    }

    /**
     * A lazy fragment loads when it is first shown to the user (a pager's current page); any
     * other loads as soon as it is created.
     */
    protected boolean isLazyLoad() {
        return false;
    }

    protected void onLazyLoad() {
    }

    /**
     * A cached fragment keeps what it loaded when its view is destroyed; otherwise onLazyLoad runs
     * again for the next view.
     */
    protected boolean isFragmentCached() {
        return false;
    }

    private void dispatchLazyLoad() {
        // The flag is set before onLazyLoad runs, so a nested dispatch from inside the hook does
        // nothing. For example, a lazy fragment on an off-screen pager page has a false hint and
        // is skipped; it loads when the pager later calls setUserVisibleHint(true) while it is
        // added.
        if (!lazyLoaded && (!isLazyLoad() || getUserVisibleHint())) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        io.reactivex.Observable.timer(1L, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Closes any shown loading dialog before the fragment itself is destroyed.
        dismissLoading();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!isFragmentCached()) {
            lazyLoaded = false;
        }
    }

    @Override
    public void onClick(View view) {

    }

    public LoadingDialog showLoading() {
        return showLoading("正在加载...");
    }

    /**
     * The dialog is created only on the first call, and later calls only change its message and
     * show it again. Returns null before onCreate, or when the factory gives no dialog.
     */
    public LoadingDialog showLoading(String text) {
        if (isCreated) {
            if (loadingDialog == null) {
                loadingDialog = DialogFactory.createLoadingDialog(getActivity(), text);
            }
            if (loadingDialog != null) {
                loadingDialog.setMessage(text);
                loadingDialog.show();
            }
            return loadingDialog;
        } else {
            return null;
        }
    }

    public void dismissLoading() {
        if (isCreated && loadingDialog != null) {
            try {
                // The reference is cleared only when dismiss succeeds; if dismiss throws, the same
                // dialog is kept for the next showLoading.
                loadingDialog.dismiss();
                loadingDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View getScrollableView() {
        // Returns null by default; subclasses return their scrolling view for the header-scroll
        // container.
        return null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            invisible = false;
        } else {
            invisible = true;
        }
        // A pager can set the hint before the fragment is added; in that case the load waits for
        // onCreate or onActivityCreated.
        if (isVisibleToUser && isAdded()) {
            dispatchLazyLoad();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The callbacks receive the stored requestCode field, not this activity-result code. The
        // outcome is decided by checking the stored permissions again.
        if (requestCode == 16061) {
            if (PermissionHelper.hasPermissions(context, permissions)) {
                onEasyPermissionGranted(this.requestCode, permissions);
            } else {
                onEasyPermissionDenied(this.requestCode, permissions);
            }
        }
    }

    @Override
    public void onEasyPermissionGranted(int requestCode, String... perms) {
        if (permissionCallback != null) {
            permissionCallback.onEasyPermissionGranted(requestCode, perms);
        }
    }

    /**
     * Empty by default, and permissionCallback is not told about denials.
     */
    @Override
    public void onEasyPermissionDenied(int requestCode, String... perms) {

    }
}
