/*
 * Shows a list of CameraSubBean.DataBean items in a RecyclerView inside a focusable,
 * outside-touchable popup window. The constructor inflates the content, and initView then picks
 * the item layout from the rotation and the scroll direction from isVertical, and wires the
 * adapter, divider and layout manager together. Callers push data through setDataBeanList and can
 * reach the adapter and list directly. circularReveal defers its work twice, first with post until
 * the content is laid out, then through startAnimation until it is attached, before it reveals
 * from the anchor's centre.
 */
package com.cybevel.cloudinstitute.view;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.SubListAdapter;
import com.cybevel.cloudinstitute.data.CameraSubBean;

import java.util.ArrayList;
import java.util.List;

public class SubListPopupView extends RelativePopupWindow {

    /**
     * Empty list handed to the adapter at construction; setDataBeanList passes new data straight
     * to the adapter and never writes this field.
     */
    private List<CameraSubBean.DataBean> dataBeanList = new ArrayList<>();

    private SubListAdapter subListAdapter;
    private final Context mContext;
    private RecyclerView rvRecyclerview;
    private LinearLayoutManager linearLayoutManager;
    private DividerItemDecoration dividerItemDecoration;

    /**
     * Item layout resource id, chosen in initView from a rotation of 0, 90 or 270.
     */
    private int sublistView;

    private final View view;


    public SubListPopupView(Context context, boolean isVertical, int rotation) {
        view = LayoutInflater.from(context).inflate(R.layout.sublist_window_view, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        mContext = context;
        initView(view, isVertical, rotation);
    }

    private void initView(View view, boolean isVertical, int rotation) {
        rvRecyclerview = view.findViewById(R.id.rv_recyclerview);

        if (rotation == 0) {
            sublistView = R.layout.item_sublist_nomal_view;
        } else if (rotation == 90) {
            sublistView = R.layout.item_sublist_90_view;
        } else if (rotation == 270) {
            sublistView = R.layout.item_sublist_270_view;
        }

        subListAdapter = new SubListAdapter(sublistView, dataBeanList);
        // The scroll axis is the opposite of the flag while the divider axis follows it: with
        // isVertical true the list scrolls horizontally and the divider is built with VERTICAL.
        if (isVertical) {
            dividerItemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, 1, Color.parseColor("#4dDDE4E7"));
            linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        } else {
            dividerItemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.HORIZONTAL, 1, Color.parseColor("#4dDDE4E7"));
            linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        }

        subListAdapter.setVerticalMode(isVertical);
        // Insets each divider by 15 dp at both ends, converted to pixels.
        dividerItemDecoration.setMargin(SizeUtils.dp2px(15), SizeUtils.dp2px(15));
        rvRecyclerview.addItemDecoration(dividerItemDecoration);
        rvRecyclerview.setLayoutManager(linearLayoutManager);
        rvRecyclerview.setAdapter(subListAdapter);
    }

    public void setDataBeanList(List<CameraSubBean.DataBean> dataBeanList) {
        subListAdapter.setNewData(dataBeanList);
    }

    public void backgroundAlpha(float alpha) {
    }

    public SubListAdapter getSubListAdapter() {
        return subListAdapter;
    }

    public RecyclerView getRecycleView() {
        return rvRecyclerview;
    }

    public View getView() {
        return view;
    }

    /**
     * The first argument sets the list height and the second its width, both in dp. The cast
     * assumes the RecyclerView's parent in sublist_window_view is a FrameLayout; any other parent
     * type throws ClassCastException.
     */
    public void setWight(int wightDp, int wight) {
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) rvRecyclerview.getLayoutParams();
        layoutParams1.height = SizeUtils.dp2px(wightDp);
        layoutParams1.width = SizeUtils.dp2px(wight);
        rvRecyclerview.setLayoutParams(layoutParams1);
    }

    @Override
    public void showOnAnchor(@NonNull View anchor, int vertPos, int horizPos, int x, int y,
                             boolean fitInScreen) {
        super.showOnAnchor(anchor, vertPos, horizPos, x, y, fitInScreen);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void circularReveal(@NonNull final View anchor ) {
        final View contentView = getContentView();
        // Posted so the content has been laid out and has a screen position before it is read.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                contentView.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];

                int[] anchorLocation = new int[2];
                anchor.getLocationOnScreen(anchorLocation);
                // Anchor centre relative to the content's top-left corner. Example: content at
                // (100, 200) and anchor at (150, 220) sized 40 by 20 give cx = 50 + 20 = 70 and cy
                // = 20 + 10 = 30.
                int cx = (anchorLocation[0] - x) + anchor.getWidth() / 2;
                int cy = (anchorLocation[1] - y) + anchor.getHeight() / 2;
                // Zero specs are UNSPECIFIED, so the view reports its natural size.
                contentView.measure(0, 0);
                int w = contentView.getMeasuredWidth();
                int h = contentView.getMeasuredHeight();
                // Radius reaching the corner farthest from the centre. With w = 300, h = 100 and
                // the centre above, max(70, 230) = 230 and max(30, 70) = 70, so the radius is
                // about 240.4.
                final float finalRadius = (float)
                        Math.hypot(Math.max(cx, w - cx), Math.max(cy, h - cy));
                startAnimation(contentView, new Runnable() {

                    @Override
                    public void run() {
                        Animator animator = ViewAnimationUtils.createCircularReveal
                                (contentView, cx, cy, 0, finalRadius);
                        animator.setDuration(1);
                        animator.start();
                    }
                });
            }
        });
    }

    private void startAnimation(@NonNull View view, @NonNull Runnable runnable) {
        //contentView has not been attached to the window, so there is no way to execute circularReveal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Below KitKat neither branch runs, since isAttachedToWindow needs that API level, so
            // the reveal is skipped.
            if (view.isAttachedToWindow()) {
                runnable.run();
            } else {
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        runnable.run();
                        // Removing itself makes the runnable run only on the first attach.
                        v.removeOnAttachStateChangeListener(this);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
            }
        }
    }
}
