/*
 * A deprecated status view that inflates view_error_layout into itself. setErrorType switches it
 * between loading, error, no-data and two question/reply empty states, and mErrorState records the
 * result. Any hide, through dismiss or setVisibility(GONE), resets that state to HIDE_LAYOUT. Taps
 * on the layout or its image reach one shared listener, but only while clickEnable is true, and
 * the loading state turns it off. Three further callbacks serve the empty-state button, the
 * learning row and the follow row. setChecked keeps the follow checkbox and its label in step.
 */
package com.cybevel.cloudinstitute.view.empty;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.interf.ConfirmCallback;
import com.cybevel.cloudinstitute.interf.RefreshCallback;
import com.cybevel.cloudinstitute.interf.ReloadCallback;
import com.cybevel.cloudinstitute2.util.NetworkUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

@Deprecated
public class EmptyLayout extends LinearLayout implements View.OnClickListener {
    /**
     * State codes passed to setErrorType and kept in mErrorState. They are distinct values, and
     * their order means nothing.
     */
    public static final int HIDE_LAYOUT = 4;
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int NODATA_ENABLE_CLICK = 5;
    /**
     * setErrorType has no case for this code. Passing it only makes the layout visible and leaves
     * every child view and mErrorState unchanged.
     */
    public static final int NO_LOGIN = 6;
    public static final int ANSWER_NODATA = 7;
    public static final int REPLY_NODATA = 8;
    /**
     * Taps on this image reach the same listener as taps on the layout, under the same clickEnable
     * check.
     */
    public ImageView img;
    /**
     * Written by both setOnLayoutClickListener and setBtnEmptyClickListener, so the later call
     * wins.
     */
    private View.OnClickListener listener;
    /**
     * Starts true; only NETWORK_LOADING sets it false, and the other handled states set it back to
     * true.
     */
    private boolean clickEnable = true;
    private final Context context;
    private LinearLayout ll_header6;
    private LinearLayout ll_header3;
    private TextView tv;
    private TextView tv_empty_layout;
    private TextView tv_empty_title5;
    private TextView tv_answer_name5;
    private ImageView iv_answer_header5;
    private RelativeLayout rl_tile;
    private TextView tv_empty_title;
    private Button btn_empty;
    private RefreshCallback onAnswerListener;
    private CheckBox ch_frovate;
    private TextView tv_frovate;
    private ReloadCallback onReplyListener;
    private ConfirmCallback onConcernListener;

    /**
     * Starts at 0, which matches no constant, until setErrorType or a hide assigns it; isLoadError
     * and isLoading both return false until then.
     */
    private int mErrorState;
    private RelativeLayout mLayout;
    private ProgressBar animProgress;
    /**
     * Empty means NODATA shows the default error_view_no_data string.
     */
    private String strNoDataContent = "";
    /**
     * The inflated root, kept so the header setters can look views up again.
     */
    private View view;

    public EmptyLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // Inflated without a parent, so the XML root's layout_ attributes do not apply. addView at
        // the end of init attaches it with this LinearLayout's default params.
        view = View.inflate(context, R.layout.view_error_layout, null);
        this.img = ((ImageView) view.findViewById(R.id.img_error_layout));
        this.tv = ((TextView) view.findViewById(R.id.tv_error_layout));
        this.tv_empty_layout = ((TextView) view.findViewById(R.id.tv_empty_layout));
        this.mLayout = ((RelativeLayout) view.findViewById(R.id.pageerrLayout));
        this.animProgress = ((ProgressBar) view.findViewById(R.id.animProgress));
        ll_header6 = ((LinearLayout) view.findViewById(R.id.ll_header6));
        ll_header3 = ((LinearLayout) view.findViewById(R.id.ll_header3));
        tv_empty_title5 = ((TextView) view.findViewById(R.id.tv_empty_title5));
        tv_answer_name5 = ((TextView) view.findViewById(R.id.tv_answer_name5));
        iv_answer_header5 = ((ImageView) view.findViewById(R.id.iv_answer_header5));
        rl_tile = ((RelativeLayout) view.findViewById(R.id.rl_tile));
        // Local only; after init, each row is reachable only through its click listener.
        RelativeLayout rl_learning = (RelativeLayout) view.findViewById(R.id.rl_learning);
        RelativeLayout rl_frovate = (RelativeLayout) view.findViewById(R.id.rl_frovate);
        tv_frovate = (TextView) view.findViewById(R.id.tv_frovate);
        ch_frovate = ((CheckBox) view.findViewById(R.id.ch_frovate));
        // These listeners read the callback fields at click time, so setters called after init
        // still take effect.
        rl_learning.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReplyListener != null) {
                    onReplyListener.onReload();
                }
            }
        });
        rl_frovate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConcernListener != null) {
                    onConcernListener.onConfirm();
                }
            }
        });
        tv_empty_title = ((TextView) view.findViewById(R.id.tv_empty_title));
        // The question header parts start hidden; only ANSWER_NODATA makes them visible.
        rl_tile.setVisibility(View.GONE);
        tv_empty_title.setVisibility(View.GONE);
        btn_empty = ((Button) view.findViewById(R.id.btn_empty));
        btn_empty.setVisibility(GONE);
        // btn_empty reports to onAnswerListener and never to the shared click listener.
        btn_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAnswerListener != null) {
                    onAnswerListener.onRefresh();
                }
            }
        });

        setBackgroundColor(Color.WHITE);
        // Taps on the layout go to onClick below.
        setOnClickListener(this);
        // The image gets its own listener because a clickable child takes its taps instead of
        // passing them to this layout. The same clickEnable check applies here.
        img.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (EmptyLayout.this.clickEnable && EmptyLayout.this.listener != null) {
                    EmptyLayout.this.listener.onClick(view);
                }
            }
        });

        addView(view);
        // changeErrorLayoutBgMode has an empty body, so this call has no effect.
        changeErrorLayoutBgMode(context);
    }

    public void dismiss() {
        // Sets the state directly; the setVisibility override below would also set it.
        this.mErrorState = HIDE_LAYOUT;
        setVisibility(GONE);
    }

    public int getErrorState() {
        // Returns 0 before any state has been set.
        return this.mErrorState;
    }

    public boolean isLoadError() {
        // Any hide overwrites the state, so this is false once the layout has been hidden.
        return this.mErrorState == NETWORK_ERROR;
    }

    public boolean isLoading() {
        return this.mErrorState == NETWORK_LOADING;
    }

    //点击时执行的方法
    public void onClick(View v) {
        // Same gate as the image listener: no call while loading or with no listener set.
        if ((this.clickEnable) && (this.listener != null)) {
            this.listener.onClick(v);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Calls the empty skin hook on every attach.
        onSkinChanged();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setErrorMessage(String msg) {
        // Overwritten by the next setErrorType call, since every handled state except HIDE_LAYOUT
        // and REPLY_NODATA writes tv.
        this.tv.setText(msg);
    }

    public void setErrorImag(int imgResource) {
        // Sets the image source, while setErrorType sets the background, so both can show at once.
        // Any exception thrown here is caught and ignored.
        try {
            this.img.setImageResource(imgResource);
        } catch (Exception e) {
        }
    }

    public void setErrorType(int i) {
        // Made visible first. HIDE_LAYOUT then hides it at once, and the setVisibility override
        // records HIDE_LAYOUT.
        setVisibility(View.VISIBLE);//把自己显示在布局里面
        switch (i) {
            case NETWORK_ERROR:
                this.mErrorState = NETWORK_ERROR;
                this.tv.setVisibility(View.VISIBLE);
                this.ll_header3.setVisibility(View.GONE);
                // When connected, shows the load-error text with pagefailed_bg. When offline,
                // shows the network-error text with page_icon_network.
                if (NetworkUtil.isNetworkConnected()) {
                    this.tv.setText(R.string.error_view_load_error_click_to_refresh);
                    this.img.setBackgroundResource(R.drawable.pagefailed_bg);
                } else {
                    this.tv.setText(R.string.error_view_network_error_click_to_refresh);
                    this.img.setBackgroundResource(R.drawable.page_icon_network);
                }
                this.img.setVisibility(View.VISIBLE);
                this.tv_empty_layout.setVisibility(View.GONE);
                this.animProgress.setVisibility(View.GONE);
                this.rl_tile.setVisibility(View.GONE);
                this.tv_empty_title.setVisibility(View.GONE);
                this.btn_empty.setVisibility(GONE);
                this.clickEnable = true;
                break;
            case NETWORK_LOADING:
                this.mErrorState = NETWORK_LOADING;
                this.tv.setVisibility(View.VISIBLE);
                this.ll_header3.setVisibility(View.GONE);
                this.animProgress.setVisibility(View.VISIBLE);
                this.img.setVisibility(View.GONE);
                this.tv.setText(R.string.error_view_loading);
                this.tv_empty_layout.setVisibility(View.GONE);
                this.rl_tile.setVisibility(View.GONE);
                this.tv_empty_title.setVisibility(View.GONE);
                this.btn_empty.setVisibility(GONE);
                // No click forwarding while loading, so the listener cannot fire during a load.
                this.clickEnable = false;
                break;
            case NODATA:
                this.mErrorState = NODATA;
                this.tv.setVisibility(View.VISIBLE);
                this.ll_header3.setVisibility(View.GONE);
                this.img.setBackgroundResource(R.drawable.page_icon_empty);
                this.img.setVisibility(View.VISIBLE);
                this.animProgress.setVisibility(View.GONE);
                // Uses strNoDataContent if a caller set one, otherwise the default string.
                setTvNoDataContent();
                this.tv_empty_layout.setVisibility(View.GONE);
                this.rl_tile.setVisibility(View.GONE);
                this.tv_empty_title.setVisibility(View.GONE);
                this.btn_empty.setVisibility(GONE);
                this.clickEnable = true;
                break;
            case HIDE_LAYOUT:
                // Goes through setVisibility(GONE), so the override records HIDE_LAYOUT even
                // though this case assigns no state.
                setVisibility(GONE);
                break;
            case NODATA_ENABLE_CLICK:
                // Its display matches NODATA; only the stored code differs.
                this.mErrorState = NODATA_ENABLE_CLICK;
                this.tv.setVisibility(View.VISIBLE);
                this.ll_header3.setVisibility(View.GONE);
                this.img.setBackgroundResource(R.drawable.page_icon_empty);
                this.img.setVisibility(View.VISIBLE);
                this.animProgress.setVisibility(View.GONE);
                setTvNoDataContent();
                this.tv_empty_layout.setVisibility(View.GONE);
                this.rl_tile.setVisibility(View.GONE);
                this.tv_empty_title.setVisibility(View.GONE);
                this.btn_empty.setVisibility(GONE);
                this.clickEnable = true;
                break;
            case ANSWER_NODATA:
                //答疑
                this.mErrorState = NODATA;
                this.img.setBackgroundResource(R.drawable.exma_answer_empty);
                this.img.setVisibility(View.VISIBLE);
                this.animProgress.setVisibility(View.GONE);
                // This case and the error, loading and no-data cases make tv visible again and
                // hide ll_header3 after REPLY_NODATA. The other states leave ll_header6 as it was.
                tv.setVisibility(View.VISIBLE);
                this.tv_empty_layout.setVisibility(View.GONE);
                // Fixed text here ignores strNoDataContent.
                this.tv.setText("暂无提问");
                this.clickEnable = true;
                this.rl_tile.setVisibility(View.VISIBLE);
                this.tv_empty_title.setVisibility(View.VISIBLE);
                this.btn_empty.setVisibility(VISIBLE);
                this.ll_header6.setVisibility(View.VISIBLE);
                this.ll_header3.setVisibility(View.GONE);
                break;
            case REPLY_NODATA:
                //回复
                this.mErrorState = NODATA;
                this.img.setVisibility(View.GONE);
                this.animProgress.setVisibility(View.GONE);
                this.tv.setVisibility(View.GONE);
                this.tv_empty_layout.setVisibility(View.GONE);
                this.clickEnable = true;
                this.rl_tile.setVisibility(View.GONE);
                this.tv_empty_title.setVisibility(View.GONE);
                this.btn_empty.setVisibility(GONE);
                this.ll_header3.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setNoDataContent(String noDataContent) {
        // Takes effect at the next NODATA or NODATA_ENABLE_CLICK; the text shown now does not
        // change.
        this.strNoDataContent = noDataContent;
    }

    public void setOnLayoutClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setBtnEmptyClickListener(View.OnClickListener listener) {
        // Writes the same field as setOnLayoutClickListener, so it sets the layout and image
        // listener, not btn_empty's.
        this.listener = listener;
    }

    public void setTvNoDataContent() {
        // An empty stored string falls back to the error_view_no_data resource.
        if (!this.strNoDataContent.equals("")) {
            this.tv.setText(this.strNoDataContent);
        } else {
            this.tv.setText(R.string.error_view_no_data);
        }
    }

    public void setTitleTvContent(String title) {
        // Looks the view up in the inflated root again only when the field is null;
        // setTitleContent, setAnswerHeader and setAnswerName do the same.
        if (tv_empty_title == null) {
            tv_empty_title = (TextView) view.findViewById(R.id.tv_empty_title);
        }
        tv_empty_title.setText(title);
    }

    public void setTitleContent(String title) {
        if (tv_empty_title5 == null) {
            tv_empty_title5 = (TextView) view.findViewById(R.id.tv_empty_title5);
        }
        tv_empty_title5.setText(title);
    }

    public void setAnswerHeader(String picurl) {
        if (iv_answer_header5 == null) {
            iv_answer_header5 = (ImageView) view.findViewById(R.id.iv_answer_header5);
        }
        // Values that StringUtils2.isLocalApiUrl accepts get ApiEndpoints.baseUrl put in front;
        // other values pass through unchanged.
        if (StringUtils2.isLocalApiUrl(picurl)) {
            picurl = ApiEndpoints.baseUrl + picurl;
        }
        ImageLoader.loadWithDfacePlaceholder(context, picurl, iv_answer_header5);
    }

    public void setAnswerName(String answerName) {
        if (tv_answer_name5 == null) {
            tv_answer_name5 = (TextView) view.findViewById(R.id.tv_answer_name5);
        }
        tv_answer_name5.setText(answerName);
    }

    public void setVisibility(int visibility) {
        // Every hide resets the state to HIDE_LAYOUT, whoever calls it. Showing again does not
        // restore the earlier state.
        if (visibility == GONE) {
            this.mErrorState = HIDE_LAYOUT;
        }
        super.setVisibility(visibility);
    }

    /**
     * 答疑监听
     *
     * @param onAnswerListener
     */
    public void setOnAnswerListener(RefreshCallback onAnswerListener) {
        this.onAnswerListener = onAnswerListener;
    }

    /**
     * 回复监听
     */
    public void setOnReplyListener(ReloadCallback onReplyListener) {
        this.onReplyListener = onReplyListener;
    }

    /**
     * 关注监听
     */

    public void setOnConcernListener(ConfirmCallback onConcernListener) {
        this.onConcernListener = onConcernListener;
    }

    public void setChecked(int status) {
        // Only 0 means not followed. Any other value, negatives included, checks the box and shows
        // "已关注".
        if (status == 0) {
            ch_frovate.setChecked(false);
            tv_frovate.setText("关注");
        } else {
            ch_frovate.setChecked(true);
            tv_frovate.setText("已关注");
        }
    }

    /**
     * Empty body; init calls it once after addView.
     */
    public void changeErrorLayoutBgMode(Context context) {
    }

    /**
     * Empty body; onAttachedToWindow calls it on every attach.
     */
    public void onSkinChanged() {
    }

    /**
     * Empty body, and nothing in this class calls it.
     */
    public void setDayNight(boolean isDayMode) {
    }
}
