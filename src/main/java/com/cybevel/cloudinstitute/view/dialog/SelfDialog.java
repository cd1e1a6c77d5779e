/*
 * Overlay panel that drops a list of PopWindowItemData entries down from the top over a dimmed
 * backdrop and slides it back up once an entry is picked. The constructors inflate the layout into
 * this view. setData then installs an adapter and re-measures the container, whose height sets the
 * slide distance for showView and hideView. An item click records an analytics event, reports the
 * entry to the select listener and hides the panel. A tap on the backdrop only notifies the back
 * listener and leaves hiding to the caller, and the finish listener fires when the hide animation
 * ends.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.category.GseCategoryPopWindowAdapter;
import com.cybevel.cloudinstitute.data.category.PopWindowItemData;
import com.cybevel.cloudinstitute.util.TitleBarUtils;
import com.cybevel.cloudinstitute.util.analysis.EventAnalytics;
import com.cybevel.yidian.nav.StatusBarUtils;

import java.util.ArrayList;

/**
 * 选择弹框
 */
public class SelfDialog extends RelativeLayout {

    private Context mContext;
    private View mRootView;

    private RecyclerView mRecycler;

    private LinearLayout mLinearContainer;
    private View mViewBack;


    /**
     * Measured height of the list container in pixels, refreshed after the layout pass that
     * follows initView or setData; it stays 0 until the first measurement, and then the slide
     * animations start and end at the same offset.
     */
    private int mLinearHeight;

    private ArrayList<PopWindowItemData> mList;

    private ClickBackListener mClickBackListener;
    private FinishListener mFinishListener;
    private SelectItemListener mSelectListener;


    public SelfDialog(Context context) {
        this(context,null);
    }

    public SelfDialog(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Every constructor chains into this one, so initView runs once per instance, after the
     * RelativeLayout superclass is set up.
     */
    public SelfDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        initView();
    }

    /**
     * 初始化数据
     * @param list
     */
    public void setData(ArrayList<PopWindowItemData> list){
        // A null list is ignored, so the items and adapter already shown stay in place.
        if (list!=null){
            mList = list;

            // A fresh adapter is built on every call instead of updating the old one; mList refers
            // to the same list the adapter shows, so click positions index into it directly.
            GseCategoryPopWindowAdapter adapter = new GseCategoryPopWindowAdapter(mList);
            mRecycler.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Clicks with no select listener, on a position at or beyond the list size, or
                    // on a null entry skip both the analytics event and the callback.
                    if (mSelectListener != null && mList != null){
                        if (position < mList.size()){
                            PopWindowItemData data = mList.get(position);
                            if (data != null) {
                                EventAnalytics.recordEvent("homepage_subject_click", String.valueOf(data.getId()));
                                mSelectListener.selectionItemClick(position,data);
                            }
                        }
                    }

                    // The panel hides after any item click, including clicks that reached no
                    // listener.
                    hideView();
                }
            });

            // New items change the container's height, so it is measured again after the next
            // layout; the listener removes itself so it fires only once.
            mLinearContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mLinearContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    mLinearHeight = mLinearContainer.getMeasuredHeight();
                }
            });
        }
    }

    /**
     * 点击监听器
     * @param listener 监听器
     */
    public void setBackClickListener(ClickBackListener listener){
        // Null is ignored, so once set, a listener cannot be cleared through this setter; the
        // finish and select setters work the same way.
        if (listener != null){
            mClickBackListener = listener;
        }
    }

    /**
     * 初始化布局
     */
    private void initView() {
        // Because this view is passed as the attached root, the inflated layout becomes its
        // children and mRootView is this view itself.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_self_dialog,this);
        mLinearContainer = (LinearLayout) mRootView.findViewById(R.id.linearContainer);
        mRecycler = (RecyclerView) mRootView.findViewById(R.id.recyclerSelfDialog);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecycler.setLayoutManager(manager);
        mRecycler.setItemAnimator(new DefaultItemAnimator());

        // Captures the container height after the first layout, so showView has a slide distance
        // even before setData runs.
        mLinearContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mLinearContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                mLinearHeight = mLinearContainer.getMeasuredHeight();
            }
        });

        View statusBar = mRootView.findViewById(R.id.viewStatusBarSelfDialog);
        LinearLayout.LayoutParams statusParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        // Sizes the spacer view to the status bar height so the list content starts below the
        // status bar.
        statusParams.height = TitleBarUtils.getStatusBarHeight(mContext);

        mViewBack = mRootView.findViewById(R.id.viewShadowBack);
        // A backdrop tap only forwards to the back listener; it does not call hideView.
        mViewBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickBackListener != null){
                    mClickBackListener.clickBack();
                }
            }
        });
    }

    /**
     * 显示布局
     */
    public void showView(){
        // On API 23 and above, with an Activity context, the status bar is updated through
        // StatusBarUtils before the panel appears.
        if (mContext instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StatusBarUtils.setStatusBarDark(true, (Activity) mContext);
            }
        }
        mRootView.setVisibility(VISIBLE);
        mLinearContainer.setVisibility(VISIBLE);
        mViewBack.setVisibility(VISIBLE);
        // The backdrop fades from 0.8 to 0.6 alpha while the container slides from -mLinearHeight
        // to 0, both over 200 ms. For example, a measured height of 480 px makes the list start
        // fully above its resting place and drop 480 px.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(mViewBack,"alpha",0.8f,0.6f);
        anim1.setDuration(200L);
        anim1.start();

        ObjectAnimator anim2 = ObjectAnimator.ofFloat(mLinearContainer,"translationY",-mLinearHeight,0);
        anim2.setDuration(200L);
        anim2.start();
    }

    public void hideView(){
        // Reverses showView: the backdrop fades from 0.6 to 0 alpha and becomes GONE when its own
        // animation ends.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(mViewBack,"alpha",0.6f,0.0f);
        anim1.setDuration(200L);
        anim1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mViewBack.setVisibility(GONE);
            }
        });
        anim1.start();

        // The container slides back up by its measured height, and only when this animation ends
        // are the finish listener called and the whole view set GONE, so animFinish arrives after
        // the panel is off screen.
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(mLinearContainer,"translationY",0,-mLinearHeight);
        anim2.setDuration(200L);
        anim2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mLinearContainer.setVisibility(GONE);

                if (mFinishListener != null){
                    mFinishListener.animFinish();
                }
                setVisibility(GONE);

                if (mContext instanceof Activity) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        StatusBarUtils.setStatusBarDark(true, (Activity) mContext);
                    }
                }
            }
        });
        anim2.start();
    }

    /**
     * 完成监听器
     * @param listener 监听器
     */
    public void setFinishListener(FinishListener listener){
        if (listener != null){
            mFinishListener = listener;
        }
    }

    /**
     * 点击监听器
     * @param listener 监听器
     */
    public void setSelectedListener(SelectItemListener listener){
        if (listener != null){
            mSelectListener = listener;
        }
    }

    /**
     * Notified when the dimmed backdrop is tapped.
     */
    public interface ClickBackListener{
        void clickBack();
    }

    /**
     * Notified at the end of the slide animation in hideView.
     */
    public interface FinishListener{
        void animFinish();
    }

    /**
     * Receives the clicked position and its entry from the current list.
     */
    public interface SelectItemListener{
        void selectionItemClick(int position, PopWindowItemData data);
    }
}
