/*
 * A full-screen share popup: it inflates the share_popu_layout panel and sends every share-target
 * click to the listener the caller passes in. Taps on the empty area or above the panel dismiss
 * the popup. The cancel button dismisses it and then forwards the click. The constructor flag
 * decides, during init, whether the commentary image is shown and how it is sized. After
 * construction, the public setters only toggle which rows and icons are visible, so they can be
 * called before or after the popup is shown.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.Space;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute2.util.DensityUtil;

/**
 * 分享弹框
 */

public class SharePopWindow extends PopupWindow {
    private View rootView;
    private LinearLayout shareWeiXin;
    private LinearLayout shareTimeLine;
    private LinearLayout shareQq;
    private LinearLayout shareQqZone;
    private LinearLayout shareWeiBo;
    private LinearLayout copyLink;
    private Button btnCancel;
    private Context mContext;
    private View.OnClickListener listener;
    private LinearLayout mShareAppCircle;
    private Space mSpace2;
    private View mViewEmpty;
    private ImageView mImgCommentaries;
    private LinearLayout mLinearShowReport;
    private View mViewShowReport;
    /**
     * Read by setImgCommentaries during init, so it must be assigned before init runs; the
     * two-argument constructor leaves it false.
     */
    private boolean mIsChiefCommentaries;

    public SharePopWindow(Context context, View.OnClickListener listener) {
        super(context);
        this.mContext = context;
        this.listener = listener;
        init();
    }

    /**
     * Stores the flag before calling init, because init sizes or hides the commentary image from
     * it right away.
     */
    public SharePopWindow(Context context, boolean isChiefCommentaries, View.OnClickListener listener) {
        super(context);
        this.mContext = context;
        this.listener = listener;
        this.mIsChiefCommentaries = isChiefCommentaries;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the view becomes the popup's own content view below; its
        // findViewById lookups populate every field used later.
        rootView = inflater.inflate(R.layout.share_popu_layout, null);
        shareWeiXin = (LinearLayout) rootView.findViewById(R.id.share_weixin);
        shareTimeLine = (LinearLayout) rootView.findViewById(R.id.share_timeline);
        shareQq = (LinearLayout) rootView.findViewById(R.id.share_qq);
        shareQqZone = (LinearLayout) rootView.findViewById(R.id.share_qqzone);
        shareWeiBo = (LinearLayout) rootView.findViewById(R.id.share_weibo);
        mShareAppCircle = (LinearLayout) rootView.findViewById(R.id.shareAppCircle);
        copyLink = (LinearLayout) rootView.findViewById(R.id.copy_link);
        btnCancel = (Button) rootView.findViewById(R.id.btn_cencel);
        mSpace2 = (Space) rootView.findViewById(R.id.space2);
        mViewEmpty = rootView.findViewById(R.id.viewSharePop);
        mImgCommentaries = (ImageView) rootView.findViewById(R.id.img_commentaries);
        mLinearShowReport = (LinearLayout) rootView.findViewById(R.id.linearReport);
        mViewShowReport = rootView.findViewById(R.id.viewReportLine);
        setImgCommentaries();
        // Share rows get the caller's listener directly and do not dismiss the popup themselves,
        // so closing after a share is left to that listener; a null listener simply leaves them
        // unclickable.
        shareWeiXin.setOnClickListener(listener);
        shareTimeLine.setOnClickListener(listener);
        shareQq.setOnClickListener(listener);
        shareQqZone.setOnClickListener(listener);
        shareWeiBo.setOnClickListener(listener);
        mShareAppCircle.setOnClickListener(listener);
        mLinearShowReport.setOnClickListener(listener);
        copyLink.setOnClickListener(listener);
        // Dismisses first, then forwards the click only when a listener exists, so the caller can
        // react to cancel as well.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != listener) {
                    listener.onClick(v);
                }
            }
        });
        mViewEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // MATCH_PARENT in both directions makes the popup cover the screen, which is what lets the
        // empty view and the touch check below catch taps outside the panel.
        this.setContentView(rootView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        BitmapDrawable dw = new BitmapDrawable();
        this.setBackgroundDrawable(dw);
        this.setClippingEnabled(true);
        rootView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // The top of the share panel within rootView is read on every event, so it stays
                // correct after layout changes; for example, with the panel top at 1200 px, a
                // finger lifted at y 800 dismisses the popup, while one lifted at y 1300 does not.
                int height = rootView.findViewById(R.id.share_popuwindow).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root, including moves and downs that
                // do not dismiss.
                return true;
            }
        });
    }
    /**
     * The report row and its divider line are always toggled together, so they never show without
     * each other.
     */
    public void setShowReport(boolean isShow){
        if (isShow){
            mViewShowReport.setVisibility(View.VISIBLE);
            mLinearShowReport.setVisibility(View.VISIBLE);
        }else {
            mViewShowReport.setVisibility(View.GONE);
            mLinearShowReport.setVisibility(View.GONE);
        }
    }

    /**
     * 根据是否主编点评显示或隐藏点评图片
     */
    private void setImgCommentaries() {
        if (mIsChiefCommentaries) {
            int screen_width = DensityUtil.getScreenWidth();
            // The height keeps a 193:375 ratio to the screen width; for a 750 px wide screen it is
            // 750 * 193 / 375.0 = 386 px.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screen_width,
                    (int) (screen_width * 193 / 375.0));
            mImgCommentaries.setLayoutParams(lp);
            mImgCommentaries.setVisibility(View.VISIBLE);
        } else {
            mImgCommentaries.setVisibility(View.GONE);
        }
    }

    /**
     * 显示APP传播图标
     */
    public void showAppCircleIcon() {
        // Hiding space2 at the same time as the app-circle item is revealed keeps the row's item
        // count balanced.
        mShareAppCircle.setVisibility(View.VISIBLE);
        mSpace2.setVisibility(View.GONE);
    }

    /**
     * 显示打折详情的的图标样式
     */
    public void showBarginIcon() {
        // The two QQ items become INVISIBLE, which keeps their slots and hence the spacing of the
        // row, while the weibo and copy-link items are GONE and collapse.
        shareQq.setVisibility(View.INVISIBLE);
        shareQqZone.setVisibility(View.INVISIBLE);
        shareWeiBo.setVisibility(View.GONE);
        copyLink.setVisibility(View.GONE);
    }
}
