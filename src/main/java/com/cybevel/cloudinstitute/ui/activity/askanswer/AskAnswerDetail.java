/*
 * Question-detail screen built on the base refresh activity: the base class requests getUrl with
 * getRequestParams, then hands the text to parseResponse, the parsed bean to checkResponse and
 * parseList, and the result to onDataLoaded, which fills the header view and the answer adapter.
 * The question id comes from the launch intent, taken from whichever source is present. A
 * title-bar popup offers sharing, and deleting only for the question's owner; the share data is
 * rebuilt after each request. EventBus events reload the page or mark an answer as accepted in
 * place, and a successful delete broadcasts DeleteAskAnswerSuccessEvent and closes the screen.
 */
package com.cybevel.cloudinstitute.ui.activity.askanswer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.KBAnswerDetailAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseSmartRefreshActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AskAnswerDetailBean;
import com.cybevel.cloudinstitute.data.AskAnswerDetailData;
import com.cybevel.cloudinstitute.data.InformationData;
import com.cybevel.cloudinstitute.data.PageAskMsgBean;
import com.cybevel.cloudinstitute.data.PushBean;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.event.AddAskOrMsgEvent;
import com.cybevel.cloudinstitute.event.AdoptToAnswerEvent;
import com.cybevel.cloudinstitute.event.DeleteAskAnswerSuccessEvent;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.AskAnswerDetailHeaderView;
import com.cybevel.cloudinstitute.view.ShareDeletePopWindow;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.yidian.view.dialogs.DeleteSubjectDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class AskAnswerDetail extends BaseSmartRefreshActivity {
    /**
     * type defaults to 2 and is sent with each request; askIdExtra holds the raw intent id, and
     * askId is the id actually used.
     */
    private int type = 2, askId, askIdExtra = 0;
    private int anchorHeight = 0;
    /**
     * Reused buffer for getLocationOnScreen, holding the x and y of the title-bar anchor.
     */
    int[] location = new int[2];
    private int screenX, popY;
    /**
     * Time of the popup's last dismissal, used to drop menu clicks that come right after it.
     */
    private long lastMenuClickTime;

    protected View indexView, deleteView;
    private AskAnswerDetailHeaderView headerView;
    private KBAnswerDetailAdapter answerAdapter;
    protected ShareDeletePopWindow deletePopWindow;

    private AskAnswerDetailData detailData;

    private ShareBean shareBean;
    private ShareModel shareModel;

    private PushBean pushBean;

    private InformationData informationData;

    private View shareView;

    /**
     * The keys written here are the ones readIntentExtras reads back, with defaults 2 and 0 when
     * missing.
     */
    public static Intent createIntent(Context context, int type, int askId) {
        Intent intent = new Intent(context, AskAnswerDetail.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("askId", askId);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public boolean[] checkResponse(Object result) {
        // Called by the base class on the object from parseResponse, so the cast holds as long as
        // parseDetail is the parser.
        return parseResultFlags((AskAnswerDetailBean) result);
    }

    @Override
    public List parseList(Object result) {
        return extractItems((AskAnswerDetailBean) result);
    }

    @Override
    public Object parseResponse(String response) {
        return parseDetail(response);

    }

    @Override
    public void onDataLoaded(int pageError, Object result, List items) {
        showDetailData(pageError, (AskAnswerDetailBean) result,items);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readIntentExtras must run before resolveAskId, and initTitleAndBottom creates headerView
        // before initAdapter attaches it; reload then fetches the first page with askId already
        // set.
        registerEventBus();
        trackPageView();
        readIntentExtras();
        resolveAskId();
        initTitleAndBottom();
        initAdapter();
        setAdapter(answerAdapter);
        reload(false);
    }

    private void trackPageView() {
        XiaoxiAnalytics.recordXiaoxiEvent("question_detail");
    }

    private void initAdapter() {
        // The adapter shares getDataList with the base class, so loaded answers appear without a
        // separate copy.
        answerAdapter = new KBAnswerDetailAdapter(mContext, getDataList(),type);
        answerAdapter.bindToRecyclerView(getRecyclerView());
        answerAdapter.setActivity(this);
        answerAdapter.setHeaderView(headerView);
    }

    private void initTitleAndBottom() {
        initTitleBar();
        getContentLayout().setBackgroundColor(UiUtils.getColor(R.color.white));

        ((RelativeLayout) findViewById(R.id.linearBottom)).setOnClickListener(this);

        initHeaderView();
    }

    private void initTitleBar() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.id_title_bar);
        titleBar.setTitle("问题详情");
        titleBar.setTitleBold();
        indexView = titleBar.getIndexView();
        // The anchor's size and place are only known after layout, so the listener removes itself
        // on its first call and then stores the popup's y: the anchor's top plus its height, minus
        // 13 dp.
        indexView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        indexView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        anchorHeight = indexView.getMeasuredHeight();
                        indexView.getLocationOnScreen(location);
                        screenX = location[0];
                        popY = location[1];
                        popY = popY + anchorHeight - DensityUtil.dp2px(13f);
                    }
                });
        deletePopWindow = new ShareDeletePopWindow(this,indexView,popY);
        // Dismissing restores full background opacity and stamps the time the click guard below
        // compares against.
        deletePopWindow.setOnDismissListener(() -> {
            backgroundAlpha(1f);
            lastMenuClickTime = System.currentTimeMillis();
        });
        titleBar.setOnMenuButtonListener(new TitleBar.OnIndexButtonListener() {
            @Override
            public void onClick() {
                long time = System.currentTimeMillis();
                // Clicks within 200 ms of the last dismissal are ignored: dismissed at 1000 ms, a
                // click at 1150 ms is dropped and one at 1250 ms opens the popup.
                if(time - lastMenuClickTime > 200) {
                    backgroundAlpha(0.7f);
                    // popY is read here at click time, after the layout listener above has set it.
                    deletePopWindow.showAtLocation(indexView, Gravity.TOP | Gravity.RIGHT, DensityUtil.dp2px(18f), popY);
                }
            }
        });
        deletePopWindow.setOnMenuClickListener(new ShareDeletePopWindow.OnDeleteClickListener() {
            @Override
            public void delete() {
                AnalyticsTracker.trackEvent("bkt_community_dynamic_details_delete_click");
                DeleteSubjectDialog deleteDialog = new DeleteSubjectDialog(mContext);
                deleteDialog.setEnsureBackground(R.drawable.shape_big_white_black);
                deleteDialog.setCancelBackground(R.drawable.shape_big_white_blue);
                deleteDialog.setEnsureTextColor(R.color.black);
                deleteDialog.setCancelTextColor(R.color.y_bg_main_blue);
                // The message text comes from initViews, not from a layout.
                deleteDialog.setTexts(initViews(), "取消", "确定");
                deleteDialog.setCancelListener(new DeleteSubjectDialog.CancelListener() {
                    @Override
                    public void bindRight() {
                        // The confirming button leads to confirmDelete, which sends the delete
                        // request.
                        confirmDelete();
                    }
                });
                deleteDialog.show();
            }

            @Override
            public void share() {
                showShareDialog();
            }
        });
        this.deleteView = deletePopWindow.getDeleteView();
        // Delete stays hidden until showDetailData finds out whether the current user owns the
        // question; share is always offered.
        deleteView.setVisibility(View.GONE);
        shareView = deletePopWindow.getShareView();
        shareView.setVisibility(View.VISIBLE);
    }

    private void showShareDialog(){
        if(shareBean == null){
            // Normally onRequestFinished has already built the share data; this only covers a
            // share tapped before any request has finished.
            shareBean = buildShareBean();
        }
        shareModel = new ShareModel(shareBean, AskAnswerDetail.this);
        shareModel.showCopyLink();
        shareModel.setDismiss(true);
        shareModel.setIsWeiBoOnlyPic(false);
        shareModel.show(getWindow().getDecorView());
        XiaoxiAnalytics.recordXiaoxiEvent("question_share");
    }

    protected void confirmDelete() {
        deleteQuestion();
    }


    private void initHeaderView() {
        headerView = new AskAnswerDetailHeaderView(mContext, AskAnswerDetail.this);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("type", 2);
            askIdExtra = intent.getIntExtra("askId", 0);
            informationData = (InformationData) intent.getSerializableExtra("InformationData");
            pushBean = (PushBean) intent.getSerializableExtra("PushBean");
        }
    }

    private void resolveAskId() {
        // The id comes from InformationData first, then from the PushBean's key id as a parsed
        // string, then from a non-zero extra; with none of them askId stays 0.
        if (informationData != null) {
            askId = informationData.getKey_id();
        } else if (pushBean != null) {
            askId = Integer.valueOf(pushBean.getKey_id());
        } else if (askIdExtra != 0) {
            askId = askIdExtra;
        }
    }

    @Override
    public String getUrl(){
        return ApiUrls.findAskMsgDetailsUrl;
    }

    public List<PageAskMsgBean.ItemsBean> extractItems(AskAnswerDetailBean bean) {
        // Besides returning the answers, this stores the detail in detailData, so share data and
        // the delete id can use it even before showDetailData runs.
        if(bean.getData() == null) {
            return null;
        }
        detailData = bean.getData();
        AskAnswerDetailData data = bean.getData();
        PageAskMsgBean pageAskMsg = data.getPageAskMsg();
        // A missing page or item list yields null instead of an empty list.
        if (pageAskMsg == null) {
            return null;
        }
        List<PageAskMsgBean.ItemsBean> items = pageAskMsg.getItems();
        if(data == null || items == null || pageAskMsg == null){
            return null;
        }
        return items;
    }

    @Override
    public void onRequestFinished(){
        super.onRequestFinished();
        // Rebuilt after each request, so sharing uses the detail from the latest load.
        shareBean = buildShareBean();
    }

    public ShareBean buildShareBean(){
        shareBean = new ShareBean();
        // Without a loaded detail or an adapter the result is an empty ShareBean; the field is
        // overwritten either way.
        if(detailData != null && answerAdapter != null){
            shareBean = answerAdapter.buildShareBean(detailData);
        }
        return shareBean;
    }

    public AskAnswerDetailBean parseDetail(String response){
        AskAnswerDetailBean bean = GsonProvider.getGson().fromJson(response,AskAnswerDetailBean.class);
        return bean;
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        // Category and user come from the application object; the timestamp is the current time in
        // milliseconds, so it changes on every request.
        int categoryId = BaseApplication.getInstance().getSecondCategoryId();
        int userId = BaseApplication.getInstance().getUserId();
        long timeStamp = System.currentTimeMillis();
        HttpParamsMap params = new HttpParamsMap();
        params.put("categoryId", String.valueOf(categoryId));
        params.put("type", String.valueOf(type));
        params.put("askId", String.valueOf(askId));
        params.put("userId", String.valueOf(userId));
        params.put("timeStamp", String.valueOf(timeStamp));
        return params;
    }

    public void showDetailData(int pageError, AskAnswerDetailBean bean,List<PageAskMsgBean.ItemsBean> items){
        // The base class handles the list first; the header and owner-only delete entry are then
        // updated from the same bean.
        super.onDataLoaded(pageError, bean, items);
        detailData = bean.getData();

        if(headerView == null) {
            initHeaderView();
        }

        //若为自己的问题，有删除按钮，否则没有
        int visible = BaseApplication.getInstance().getUserId() == detailData.getUserId() ? View.VISIBLE : View.GONE;
        deleteView.setVisibility(visible);

        headerView.setData(detailData);
        answerAdapter.setDetail(detailData);
    }

    @Override
    public void onFirstPageEmpty() {
        super.onFirstPageEmpty();
        // An empty first page is treated as a deleted question: the dialog closes the screen when
        // acknowledged.
        showDeletedDialog();
    }

    public void showDeletedDialog(){
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setMessage("该问题已经被删除");
        builder.setPositiveButton("我知道了",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
        CustomDialog dialog = builder.create();
        builder.setRightTextColor(R.color.tab_main_text_orange1);
        dialog.show();
    }

    public boolean[] parseResultFlags(AskAnswerDetailBean bean){
        // Three flags are returned but only two are set, so flags[2] is always false: flags[0] is
        // true for code 1 or 20002, flags[1] for code 20004, and a null bean leaves all false.
        boolean[] flags = new boolean[3];
        flags[0] = bean != null && (bean.getCode() == 1 || bean.getCode() == 20002);
        flags[1] = bean != null && bean.getCode() == 20004;
        return flags;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.linearBottom:
                XiaoxiAnalytics.recordXiaoxiEvent("xiaoxi_question_answer");
                // A user id above 0 counts as signed in and opens the reply screen for this
                // question; otherwise sign-in is started instead.
                if(BaseApplication.getInstance().getUserId() > 0){
                    startActivity(ReplyAnswerActivity.getStartIntent(mContext, askId));
                }else{
                    SignInNavigator.startSignIn(mContext);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask_answer_detail;
    }

    @Override
    protected boolean isLoadMoreDisabled() {
        return true;
    }

    private void deleteQuestion() {
        // The wait dialog opened here is closed in onAfter of the callback below.
        showWaitDialog("");

        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("userId", String.valueOf(userId));
        // Declared final so the callback can capture it; without a loaded detail it is 0 and no
        // askId parameter is sent.
        final int deleteId;
        if(detailData != null) {
            deleteId = detailData.getId();
            params.put("askId", String.valueOf(deleteId));
        } else {
            deleteId = 0;
        }
        HttpUtil.post(ApiUrls.delAskByMyselfUrl, params, new HttpUtil.HttpCallback<Base>() {
            @Override
            public void onResponse(Base response) {
                handleResult(response);
            }

            public void handleResult(Base base) {
                // Only code 1 counts as deleted; a null response or any other code shows the
                // failure toast and keeps the screen open.
                if(base != null && base.getCode() == 1) {
                    ToastUtil.show(mContext, "删除成功");
                    // Subscribers get the deleted id before this screen finishes.
                    EventBus.getDefault().post(new DeleteAskAnswerSuccessEvent(deleteId));
                    finish();
                } else {
                    ToastUtil.show(mContext, "删除失败");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.show(mContext, "删除失败,请检查网络");
            }

            @Override
            public void onAfter() {
                super.onAfter();
                hideWaitDialog();
            }
        });
    }

    @Override
    protected boolean isDividerEnabled() {
        return false;
    }

    private void registerEventBus() {
        // The isRegistered check keeps a second register call from being made for the same
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event is delivered to this screen after it is
        // torn down.
        unregisterEventBus();
        super.onDestroy();
    }

    public void onEventMainThread(AddAskOrMsgEvent event) {
        // Only events with code 3 trigger a fresh load of the first page.
        if (event != null && event.getCode() == 3) {
            reload(false);
        }
    }

    public void onEventMainThread(AdoptToAnswerEvent event) {
        if (event != null) {
            PageAskMsgBean.ItemsBean bean;
            // Each answer whose id equals the event's id is marked accepted, along with the
            // question's accept flag, and the header and adapter are refreshed in place instead of
            // reloading.
            for(int i = 0; i < getDataList().size(); i++) {
                bean = (PageAskMsgBean.ItemsBean) getDataList().get(i);
                int msgId = bean.getId();
                if(event.getAskMsgId() == msgId) {
                    bean.setIsAccept(1);
                    detailData.setAcceptFlag(1);
                    headerView.setData(detailData);
                    answerAdapter.setDetail(detailData);
                    // Adapter positions count header rows, so with one header the answer at list
                    // index 2 is item 3; the bean is passed as the payload.
                    answerAdapter.notifyItemChanged(answerAdapter.getHeaderLayoutCount() + i, bean);
                }
            }
        }
    }

    /**
     * Supplies the message for the delete confirmation dialog.
     */
    protected String initViews() {
        return "删除后将无法继续查看该问答及评论，您确定要删除吗？";
    }
}
