/*
 * Shows a popup window with an Aliyun video player above a list of sub-items, opening with a
 * circular reveal from its anchor. The constructor inflates the layout and wires up the player,
 * its speed button and the list adapter. Callers then fill the list through setDataBeanList, size
 * it with setWight and show the window with showOnAnchor. Showing the window resumes the player
 * and dismissing it stops the player, so playback runs only while the window is open.
 */
package com.cybevel.cloudinstitute.view;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aliyun.player.source.UrlSource;
import com.aliyun.vodplayerview.view.more.SpeedValue;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.blankj.utilcode.util.SizeUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.SubListAdapter;
import com.cybevel.cloudinstitute.data.CameraSubBean;

import java.util.ArrayList;
import java.util.List;

public class VideoPopupView extends RelativePopupWindow {

    private RecyclerView rvRecyclerview;
    private LinearLayoutManager linearLayoutManager;
    private DividerItemDecoration dividerItemDecoration;
    private SubListAdapter subListAdapter;
    private int sublistView;
    private List<CameraSubBean.DataBean> dataBeanList = new ArrayList<>();
    private AliyunVodPlayerView mPlayerView;
    /**
     * This is the rate printed in the speed label. It stays 0 until the first speed press, since
     * only setCurrentSpeed writes it.
     */
    private float mCurrentSpeed;
    /**
     * This is the current step of the speed cycle. Starting at One makes the first press select
     * 1.25x.
     */
    private SpeedValue mCurrentSpeedMode = SpeedValue.One;
    private final Context mContext;
    private final View view;

    public VideoPopupView(Context mContext) {
        // The layout is inflated with a null parent, so the popup's own WRAP_CONTENT size applies
        // instead of the root's layout params.
        view = LayoutInflater.from(mContext).inflate(R.layout.video_sample_view, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        this.mContext = mContext;
        initView(view);
    }

    private void initView(View view) {
        mPlayerView = (AliyunVodPlayerView) view.findViewById(R.id.video_view);
        rvRecyclerview = view.findViewById(R.id.rv_recyclerview);
        mPlayerView.getControlView().setGoScreenMode();
        // A fixed sample clip is loaded as the source as soon as the popup is built, before any
        // list data is set.
        UrlSource urlSource = new UrlSource();
        urlSource.setUri("http://player.alicdn.com/video/aliyunmedia.mp4");
        mPlayerView.setLocalSource(urlSource);
        mPlayerView.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
            @Override
            public void onScreenBrightness(int brightness) {

            }
        });
        //改变倍速回调
        mPlayerView.setOnSpeedClickListener(() -> setCurrentSpeed());
        // The adapter starts on the empty field list; setDataBeanList replaces its data. This popup
        // has no rotation, so its items use the upright layout.
        subListAdapter = new SubListAdapter(R.layout.item_sublist_nomal_view, dataBeanList);
    }

    //设置倍速
    private void setCurrentSpeed() {
        // Both checks turn a press into a no-op when the player view or its underlying player is
        // missing, which leaves the mode and the label untouched.
        if (mPlayerView == null) {
            return;
        }
        if (mPlayerView.getVodPlayer() == null) {
            return;
        }
        // The speed cycles 1x, 1.25x, 1.5x, 2x and back to 1x. Any other mode leaves both fields
        // as they are and just applies it again.
        if (mCurrentSpeedMode == SpeedValue.One) {
            mCurrentSpeedMode = SpeedValue.OneQuartern;
            mCurrentSpeed = 1.25f;
        } else if (mCurrentSpeedMode == SpeedValue.OneQuartern) {
            mCurrentSpeedMode = SpeedValue.OneHalf;
            mCurrentSpeed = 1.5f;
        } else if (mCurrentSpeedMode == SpeedValue.OneHalf) {
            mCurrentSpeedMode = SpeedValue.Twice;
            mCurrentSpeed = 2.0f;
        } else if (mCurrentSpeedMode == SpeedValue.Twice) {
            mCurrentSpeedMode = SpeedValue.One;
            mCurrentSpeed = 1.0f;
        }
        mPlayerView.changeSpeed(mCurrentSpeedMode);
        // The float is printed as is, so after the first press the label shows the prefix followed
        // by "1.25X".
        mPlayerView.getControlView().setSpeedText("语速 " + mCurrentSpeed + "X");
    }

    public void setDataBeanList(List<CameraSubBean.DataBean> dataBeanList) {
        subListAdapter.setNewData(dataBeanList);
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

    public void setWight(int width, int height) {
        // The RecyclerView's parent must supply FrameLayout.LayoutParams, or this cast throws.
        // Sizes arrive in dp and are converted to pixels, so 200 dp at density 2 gives 400 px.
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) rvRecyclerview.getLayoutParams();
        linearParams.height = SizeUtils.dp2px((float) height);
        linearParams.width = SizeUtils.dp2px((float) width);
        rvRecyclerview.setLayoutParams(linearParams);
    }

    public void backgroundAlpha(float bgAlpha) {

    }

    @Override
    public void dismiss() {
        // Playback stops before the window closes, so the player does not keep running while
        // hidden.
        mPlayerView.onStop();
        super.dismiss();
    }

    @Override
    public void showOnAnchor(@NonNull View anchor, int vertPos, int horizPos, int x, int y,
                             boolean fitInScreen) {
        super.showOnAnchor(anchor, vertPos, horizPos, x, y, fitInScreen);
        mPlayerView.onResume();

        // 揭露动画
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            circularReveal(anchor);
        }
    }

    /**
     * Reveals the popup window with a clipping animation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void circularReveal(@NonNull View anchor) {
        final View contentView = getContentView();
        // The work is posted so that positions are read after the window has been laid out and
        // placed on screen.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                final int[] drawingLocation = new int[2];
                final int[] anchorLocation = new int[2];

                contentView.getLocationOnScreen(drawingLocation);
                anchor.getLocationOnScreen(anchorLocation);

                // This is the centre of the anchor in the content view's own coordinates, which is
                // where the reveal circle starts.
                final int cx = anchorLocation[0] - drawingLocation[0] + anchor.getWidth() / 2;
                final int cy = anchorLocation[1] - drawingLocation[1] + anchor.getHeight() / 2;

                contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                final int w = contentView.getMeasuredWidth();
                final int h = contentView.getMeasuredHeight();

                // The radius reaches the corner farthest from the centre, so the circle ends up
                // covering the whole view. For w=400, h=300, cx=100, cy=50 it is hypot(300, 250),
                // about 390.5.
                final float finalRadius = (float) Math.hypot(Math.max(cx, w - cx), Math.max(cy, h - cy));

                final Animator animator =
                        ViewAnimationUtils.createCircularReveal(contentView, cx, cy, 0, finalRadius);
                animator.setDuration(500);
                animator.start();
            }
        });
    }
}
