/*
 * A small menu popup with delete and share items, shown next to an anchor view. mViewY picks the
 * placement: at 0 it drops down from the anchor, otherwise it is placed at a fixed top-right
 * position. Tapping an item dismisses the popup and then calls the matching OnDeleteClickListener
 * method.
 */
package com.cybevel.cloudinstitute.view;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute2.util.DensityUtil;

/**
 * 分享删除菜单
 */
public class ShareDeletePopWindow extends PopupWindow implements View.OnClickListener {
    private View mIndexView;
    private View mDeleteView;
    private View mShareView;

    /**
     * Zero selects drop-down mode. The two-argument constructor leaves it at 0, while the
     * three-argument constructor or setmViewY set an absolute y offset for showAtLocation.
     */
    private int mViewY;
    private OnDeleteClickListener mOnMenuClickListener;

    public int getmViewY() {
        return mViewY;
    }

    public void setmViewY(int mViewY) {
        this.mViewY = mViewY;
    }

    public ShareDeletePopWindow(Context context, View indexView, int viewY) {
        super(context);
        this.mViewY = viewY;
        this.mIndexView = indexView;
        init(context);
    }

    public ShareDeletePopWindow(Context context, View indexView) {
        super(context);
        this.mIndexView = indexView;
        init(context);
    }

    private void init(Context context) {
        View contentView = View.inflate(context, R.layout.layout_menu, null);
        this.setContentView(contentView);
        this.setWidth(ActionBar.LayoutParams.WRAP_CONTENT);
        this.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.AnimHead);
        // Focusable and outside-touchable, with a transparent background so only the menu layout
        // is visible.
        this.setFocusable(true);
        mDeleteView = contentView.findViewById(R.id.tv_delete);
        mShareView = contentView.findViewById(R.id.tv_share);
        mDeleteView.setOnClickListener(this);
        mShareView.setOnClickListener(this);
    }

    public View getDeleteView() {
        return mDeleteView;
    }

    public View getShareView() {
        return mShareView;
    }

    @Override
    public void onClick(View view) {
        // The popup is dismissed before the callback runs, for both items.
        this.dismiss();
        switch (view.getId()) {
            case R.id.tv_delete:
                // Precondition: setOnMenuClickListener must be called before an item is tapped,
                // because the listener is used without a null check.
                mOnMenuClickListener.delete();
                break;
            case R.id.tv_share:
                mOnMenuClickListener.share();
                break;
            default:
                break;
        }
    }

    public void show() {
        // Calling show while the popup is already visible does nothing.
        if (!this.isShowing()) {
            if (mViewY == 0) {
                //以下拉窗口显示位置参数为依据判断当前模式
                showAsDropDown(mIndexView,
                        mIndexView.getLayoutParams().width / 2, 18);
            } else {
                // The popup is pinned to the top-right of the window, 15dp from the right edge and
                // mViewY pixels from the top.
                showAtLocation(mIndexView, Gravity.TOP | Gravity.RIGHT, DensityUtil.dipToPx(15.0F), mViewY);
            }
        }
    }

    public void setOnMenuClickListener(OnDeleteClickListener listener) {
        mOnMenuClickListener = listener;
    }

    public interface OnDeleteClickListener {
        void delete();

        void share();
    }
}
