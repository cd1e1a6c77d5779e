/*
 * Shared base for the friend and member selection screens, built on BaseSmartRefreshActivity.
 * onCreate sets up the status bar and views, hides the empty layout, shows a wait dialog and calls
 * reload, so subclasses that need request parameters must set them before super.onCreate. Each
 * subclass calls bindAdapter from onDataLoaded to show the loaded list. The adapter's selection
 * callback then switches the confirm button on or off, and tapping that button calls onOptionClick
 * only once an adapter exists.
 */
package com.cybevel.cloudinstitute.ui.activity.selectfriends;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.im.selectfriends.SelectFriendsAdapter;
import com.cybevel.cloudinstitute.base.BaseSmartRefreshActivity;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.yidian.nav.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectFriendsActivity<B extends BaseCodeMsg, T>
        extends BaseSmartRefreshActivity<B, T> {

    /**
     * Confirm button. It is disabled after every load and re-enabled through the adapter's
     * selection callback.
     */
    private TextView optionView;
    /**
     * Null until the first bindAdapter call. The option click handler checks it before calling
     * onOptionClick.
     */
    protected SelectFriendsAdapter selectAdapter;


    /**
     * @param msg 对应的返回信息
     * @return 第一位为是否成功有数据。第二位为是否失败无数据。
     */
    @Override
    public boolean[] checkResponse(B msg) {
        // Code 1 or 20002 sets the success flag. The failure flag is never set, and a null message
        // leaves both flags false.
        boolean suc = false, fail = false;
        if (null != msg) {
            suc = msg.getCode() == 1 || msg.getCode() == 20002;
        }
        return new boolean[]{suc, fail};
    }

    @Override
    public void onDataLoaded(int total, B msg, List<T> list) {
        super.onDataLoaded(total, msg, list);
        // Runs before the subclass binds a fresh adapter, so the button starts disabled.
        // setNoMoreData(true) limits each screen to the single page just loaded.
        setConfirmEnabled(false);
        hideWaitDialog();
        getRefreshLayout().setNoMoreData(true);
    }


    @Override
    public void onRequestError() {
        super.onRequestError();
        // Hides the dialog shown in onCreate so that a failed request does not leave it on screen.
        hideWaitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarMode(this, false, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        StatusBarUtils.setStatusBarDark(true, this);
        setupViews();
        // The empty layout stays hidden while the first request is pending; the wait dialog shows
        // the loading state instead.
        emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
        showWaitDialog();
        reload(false);
    }


    private void setupViews() {

        findViewById(R.id.ivBack).setOnClickListener(v -> finish());

        // Subclasses returning true from initViews get a tip bar that the close icon hides for
        // this screen only.
        if (initViews()) {
            ImageView ivClose = (ImageView) findViewById(R.id.ivCloseTip);
            TextView tvTip = (TextView) findViewById(R.id.tvTip);
            tvTip.setVisibility(View.VISIBLE);
            ivClose.setVisibility(View.VISIBLE);
            ivClose.setOnClickListener(v -> {
                tvTip.setVisibility(View.GONE);
                ivClose.setVisibility(View.GONE);
            });
        }
        ((TextView) findViewById(R.id.tvTitle)).setText(getTitleText());
        optionView = (TextView) findViewById(R.id.mTvOption);
        optionView.setText(getOptionText());
        // Taps before the first load are ignored, because selectAdapter is still null.
        optionView.setOnClickListener(v -> {
            if (null != selectAdapter) {
                onOptionClick();
            }
        });
    }


    protected void bindAdapter(ArrayList<T> list) {
        // Every call creates a new adapter, replaces selectAdapter and wires its selection
        // callback to the confirm button.
        selectAdapter = createAdapter(this, R.layout.item_invite_friends_join_group, list);
        selectAdapter.setOnSelectClickListener(selected -> setConfirmEnabled(selected));
        setAdapter(selectAdapter);
    }

    /**
     * When enabled, the button uses black text and the active background. When disabled, it
     * switches to the unable background and the parsed text colour.
     */
    private void setConfirmEnabled(final boolean enabled) {
        optionView.setEnabled(enabled);
        if (enabled) {
            optionView.setTextColor(UiUtils.getColor(R.color.black));
            optionView.setBackground(UiUtils.getDrawable(R.drawable.bg_btn_invite_friends_join_group));
        } else {
            optionView.setTextColor(UiUtils.parseColor(""));
            optionView.setBackground(UiUtils.getDrawable(R.drawable.bg_btn_invite_friends_join_group_unable));
        }
    }

    /**
     * The default hides the tip bar; screens override this to return true to show it.
     */
    protected boolean initViews() {
        return false;
    }

    protected abstract void onOptionClick();

    protected abstract String getOptionText();

    protected abstract String getTitleText();


    /**
     * layoutResID is the item layout chosen in bindAdapter, and subclasses may ignore it.
     */
    protected abstract SelectFriendsAdapter createAdapter(Context mContext, int layoutResID, ArrayList<T> data);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_friends_join_group;
    }

    @Override
    protected boolean isRefreshDisabled() {
        return false;
    }

    @Override
    protected boolean isLoadMoreDisabled() {
        return false;
    }

    @Override
    protected boolean isTranslationContent() {
        return true;
    }


    @Override
    protected boolean isOverScrollEnabled() {
        return true;
    }

}
