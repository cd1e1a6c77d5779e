/*
 * Shows the result screen after a purchase and routes the user onward. onCreate reads the bought
 * item (package, paper, book, course, group order, goods or VIP) from the extras. A chain of
 * checks then derives itemId, itemTitle, buttonText and resultType; later matches overwrite
 * earlier ones, and the VIP flag and a one-shot vipFunctionType have the last say. initViews draws
 * the screen from those values, and onClick and handleBackPressed use resultType to pick the next
 * screen. The activity posts several refresh events and broadcasts and listens for invite-code
 * updates. In onDestroy it disposes its contact-data subscription and unregisters.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.BookData;
import com.cybevel.cloudinstitute.data.CoursePageList;
import com.cybevel.cloudinstitute.data.GoodsItemBean;
import com.cybevel.cloudinstitute.data.OrderBean;
import com.cybevel.cloudinstitute.data.OrderData;
import com.cybevel.cloudinstitute.data.PackageData;
import com.cybevel.cloudinstitute.data.PackagePageList;
import com.cybevel.cloudinstitute.data.PageTest;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.TimelineDataBean;
import com.cybevel.cloudinstitute.data.vip.SecondVipData;
import com.cybevel.cloudinstitute.event.AnyEventType;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.event.ExamPaySuccessEvent;
import com.cybevel.cloudinstitute.event.MainIndexEvent;
import com.cybevel.cloudinstitute.event.RefreshVipStatusEvent;
import com.cybevel.cloudinstitute.event.TimelineUpdateItemEvent;
import com.cybevel.cloudinstitute.event.UpdateGoodsDetailEvent;
import com.cybevel.cloudinstitute.event.UpdateOverYearsItemEvnet;
import com.cybevel.cloudinstitute.event.VideoListRefreshEvent;
import com.cybevel.cloudinstitute.event.WebViewRefreshEvent;
import com.cybevel.cloudinstitute.event.activity.FinishActivityEvent;
import com.cybevel.cloudinstitute.event.category.SelectedCategoryIdEvent;
import com.cybevel.cloudinstitute.event.earnings.RefreshInviteCodeStatusEvent;
import com.cybevel.cloudinstitute.event.vip.VipDetailPaySuccessEvent;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.model.groupbuying.GroupBuyingModel;
import com.cybevel.cloudinstitute.model.vip.VipModel;
import com.cybevel.cloudinstitute.model.vip.VipNewModel;
import com.cybevel.cloudinstitute.ui.activity.earnings.InviteCodeActivity;
import com.cybevel.cloudinstitute.util.UpgradeDialogUtils;
import com.cybevel.cloudinstitute.util.analysis.AnalysisUtil;
import com.cybevel.cloudinstitute.view.dialog.earnings.InviteCodeDialog;
import com.cybevel.cloudinstitute.view.dialog.groupbuying.PaySuccessDialog;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class PaymentSuecssltActivity extends BaseActivity {

    /**
     * Drives the title, the main button's action and the back behaviour: 0 package, 1 paper, 2
     * book, 4 course, 5 group order, 6 goods, 7 VIP, and 8 to 11 for vipFunctionType 12 to 15. No
     * branch assigns 3.
     */
    private int resultType;
    private PackageData packageData;
    private OrderBean orderBean;
    private PageTest pageTest;
    private PackagePageList packagePageList;
    private BookData bookData;
    private CoursePageList coursePageList;
    private OrderData.OrderEntity orderEntity;
    private GoodsItemBean.Goods goods;
    private ShareBean shareBean;
    private String orderId;
    private String groupName;
    private String isHandouts;
    private LinearLayout rootView;
    private ImageView backButton;
    private Base baseInfo;
    private int questionBankType;
    private TextView tvTitle;
    private Button seekBuyButton;
    private TextView examNameView;
    private ImageView picResult;
    private TextView orderNameView;
    private TextView orderNameView1;
    private TextView orderNameView2;
    private VipModel vipModel;
    private String lastDay;
    private String baseOrderId;
    /**
     * From the ISLEARNING extra; on the VIP path it picks the button text and whether the button
     * opens ExamPointDetailsActivity.
     */
    private boolean isLearning;
    private boolean isMyVip;//判断是否是我的vip页面跳转过来的
    /**
     * Starts as the "id" int extra turned into text, so "0" when that extra is absent. The
     * purchase checks in onCreate may replace it, and sendRefreshEvents parses it back to an int.
     */
    private String itemId;
    private String itemTitle;
    private String titleName;
    private String buttonText = "即刻学习";
    private TextView inviteCodeView;
    /**
     * Set by onEventMainThread once an invite code is entered; from then on the invite view shows
     * the code in a dialog instead of opening InviteCodeActivity.
     */
    private boolean hasInviteCode = false;
    private String inviteCode = "";
    /**
     * Read from SharedPreferences in onCreate and reset there to 0.
     */
    private int vipFunctionType;
    private GroupBuyingModel groupBuyingModel;
    private ShareModel shareModel;
    private String shareUrl = "";
    private String shareLink = "";
    /**
     * Kept so onDestroy can stop the contact-data stream, and no PaySuccessDialog appears after
     * the activity is gone.
     */
    private Disposable contactDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check avoids a double registration; onEventMainThread receives
        // invite-code updates through it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setContentView(R.layout.activity_payment_result);
        vipModel = new VipModel();
        readIntentExtras();
        // Reading and then writing 0 makes the stored value apply to a single result screen: a
        // stored 13 gives resultType 9 now, and the next launch reads 0.
        vipFunctionType = SpUtils.getInt(mContext, "vipFunctionType", 0);
        SpUtils.putInt(mContext, "vipFunctionType", 0);

        EventBus.getDefault().post(new AnyEventType(6000));
        // These checks run in order, and each match overwrites the values set before it. With both
        // pageTest and bookData present, resultType ends as 2, itemTitle as the book name and
        // buttonText as 即刻学习.
        if (packageData != null) {
            itemId = String.valueOf(packageData.getPackageInfo().getId());
            itemTitle = packageData.getPackageInfo().getTitle();
            buttonText = "即刻学习";
            resultType = 0;
        }

        if (pageTest != null) {
            itemId = String.valueOf(pageTest.getId());
            itemTitle = pageTest.getName();
            buttonText = "马上答题";
            resultType = 1;
        }

        // This branch leaves buttonText alone, so it keeps the default or the 马上答题 that a pageTest
        // match set before.
        if (packagePageList != null) {
            itemId = String.valueOf(packagePageList.getId());
            itemTitle = packagePageList.getTitle();
            resultType = 0;
        }

        if (bookData != null) {
            itemId = String.valueOf(bookData.getId());
            itemTitle = bookData.getBook_name();
            resultType = 2;
            buttonText = "即刻学习";
        }

        if (coursePageList != null) {
            itemId = String.valueOf(coursePageList.getCourse_id());
            itemTitle = coursePageList.getCourseTitle();
            buttonText = "观看视频";
            resultType = 4;
        }

        // All three strings must be non-empty. On the VIP path itemId is kept, so it stays the id
        // extra or an earlier match.
        if (!StringUtils2.isEmpty(orderId) && !StringUtils2.isEmpty(groupName) && !StringUtils2.isEmpty(isHandouts)) {
            if (!isMyVip) {
                itemId = String.valueOf(orderId);
            }
            itemTitle = "购买成功";
            resultType = 5;
            buttonText = "即刻学习";
        }

        if (goods != null) {
            itemId = String.valueOf(goods.getId());
            itemTitle = goods.getTitle();
            resultType = 6;
            buttonText = "确认";
        }
        // The VIP flag overrides every earlier match; an empty baseOrderId means a first purchase,
        // otherwise a renewal.
        if (isMyVip) {
            if (StringUtils2.isEmpty(baseOrderId)) {
                itemTitle = "开通成功";
            } else {
                itemTitle = "续费成功";
            }
            resultType = 7;
            if (isLearning) {
                buttonText = "即刻学习";
            } else {
                buttonText = "好的";
            }
        }
        // These values override resultType even on the VIP path, but itemTitle and buttonText stay
        // as set above.
        if (vipFunctionType == 12) {
            resultType = 8;
        } else if (vipFunctionType == 13) {
            resultType = 9;
        } else if (vipFunctionType == 14) {
            resultType = 10;
        } else if (vipFunctionType == 15) {
            resultType = 11;
        }

        if (packageData == null && pageTest == null && packagePageList == null && bookData != null &&
                coursePageList != null && orderEntity != null && goods == null && orderBean == null) {
            finish();
        }
        shareModel = new ShareModel(this, shareBean);
        // initViews must run before loadVipInfo and the listeners below, since they use
        // inviteCodeView and the order-name views it looks up.
        initViews();
        if (isMyVip) {//判断是否是我的vip页面跳转过来的
            loadVipInfo();
            // Without a code yet, a tap opens InviteCodeActivity for orderId; once
            // onEventMainThread has stored a code, the tap shows it in InviteCodeDialog.
            inviteCodeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!hasInviteCode) {
                        AnalysisUtil.onEvent("invitation_code_click");
                        Intent intent = new Intent(mContext, InviteCodeActivity.class);
                        intent.putExtra("orderId", orderId);
                        mContext.startActivity(intent);
                    } else {
                        new InviteCodeDialog(mContext, inviteCode).show();
                    }
                }
            });
        } else if (resultType == 5) {
            // Group orders show the invite view at once and use the same tap handling as the VIP
            // path, where loadVipInfo shows the view only after the VIP data arrives.
            inviteCodeView.setVisibility(View.VISIBLE);
            inviteCodeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!hasInviteCode) {
                        AnalysisUtil.onEvent("invitation_code_click");
                        Intent intent = new Intent(mContext, InviteCodeActivity.class);
                        intent.putExtra("orderId", orderId);
                        mContext.startActivity(intent);
                    } else {
                        new InviteCodeDialog(mContext, inviteCode).show();
                    }
                }
            });
        }
        // Runs after all the overrides above because it reads the final itemId.
        sendRefreshEvents();
        groupBuyingModel = new GroupBuyingModel();
        // The contact data is fetched on the io scheduler and delivered on the main thread, where
        // each emission shows a PaySuccessDialog; errors are dropped without feedback.
        contactDisposable = groupBuyingModel.getContactData()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    PaySuccessDialog dialog = new PaySuccessDialog(mContext);
                    dialog.setData(data);
                    dialog.show();
                }, throwable -> {
                });

        EventBus.getDefault().post(new SelectedCategoryIdEvent());
        ExamPaySuccessEvent examPaySuccessEvent = new ExamPaySuccessEvent();
        EventBus.getDefault().post(examPaySuccessEvent);

        // The sign picks the refresh: a positive id updates that timeline item, a negative one
        // refreshes the web view, and 0 (also when the extra is absent) posts nothing.
        int timeline_id = getIntent().getIntExtra("timeline_id", 0);
        if (timeline_id != 0) {
            if (timeline_id > 0) {
                TimelineUpdateItemEvent itemEvent = new TimelineUpdateItemEvent();
                itemEvent.timelineBean = new TimelineDataBean.TimelineBean();
                itemEvent.timelineBean.setId(timeline_id);
                EventBus.getDefault().post(itemEvent);
            } else {
                WebViewRefreshEvent event = new WebViewRefreshEvent();
                EventBus.getDefault().post(event);
            }
        }
    }

    /**
     * Fetches the user's VIP entries and shows up to the first two as group name plus expiry date.
     * An entry fills its row only when its order id, group name and last day are all non-empty.
     * The first row goes to orderNameView and the second to orderNameView1; further entries are
     * ignored. A null list returns before the invite view is made visible, and a failure changes
     * nothing.
     */
    private void loadVipInfo() {
        VipNewModel vipNewModel = new VipNewModel();
        vipNewModel.getVipNewInfo(new VipNewModel.GetVipNewDataListener() {
            @Override
            public void getVipNewDataSuccess(SecondVipData secondVipData) {
                List<SecondVipData.DataBean> dataBeans = secondVipData.getData();
                if (dataBeans == null)
                    return;
                int dataSize = dataBeans.size();
                SecondVipData.DataBean resultBean1 = null;
                SecondVipData.DataBean resultBean2 = null;
                // The size checks keep get in range: an empty list leaves both beans null, and a
                // one-item list fills only the first row.
                if (dataSize > 0) {
                    resultBean1 = dataBeans.get(0);
                }
                if (dataSize > 1) {
                    resultBean2 = dataBeans.get(1);
                }
                inviteCodeView.setVisibility(View.VISIBLE);
                if (resultBean1 != null) {
                    String id1 = resultBean1.getOrderId();
                    String groupName1 = resultBean1.getGroupName();
                    String lastDay1 = resultBean1.getLastDay();
                    if (!StringUtils2.isEmpty(id1) && !StringUtils2.isEmpty(groupName1) && !StringUtils2.isEmpty(lastDay1)) {
                        orderNameView.setVisibility(View.VISIBLE);
                        orderNameView.setText(groupName1 + "有效期至" + lastDay1);
                    }
                }
                if (resultBean2 != null) {
                    String id2 = resultBean2.getOrderId();
                    String groupName2 = resultBean2.getGroupName();
                    String lastDay2 = resultBean2.getLastDay();
                    if (!StringUtils2.isEmpty(id2) && !StringUtils2.isEmpty(groupName2) && !StringUtils2.isEmpty(lastDay2)) {
                        orderNameView1.setVisibility(View.VISIBLE);
                        orderNameView1.setText(groupName2 + "有效期至" + lastDay2);
                    }
                }
            }

            @Override
            public void getVipNewDataFailure() {

            }
        });
    }

    //获取传递过来的数据
    private void readIntentExtras() {
        // Missing keys leave objects null, booleans false and questionBankType 0, and each cast
        // throws ClassCastException if a key holds another type. baseInfo is handed to
        // UpgradeDialogUtils as soon as it is read.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                questionBankType = bundle.getInt("questionBankType");
                baseInfo = (Base) bundle.get("base");
                UpgradeDialogUtils.showUpgradeDialog(this, baseInfo);
                packageData = (PackageData) bundle.get("PackageData");
                orderBean = (OrderBean) bundle.get("OrderBean");
                pageTest = (PageTest) bundle.get("pageTest");
                packagePageList = (PackagePageList) bundle.get("PackagePageList");
                bookData = (BookData) bundle.get("BookData");
                goods = (GoodsItemBean.Goods) bundle.get("goodsBean");
                coursePageList = (CoursePageList) bundle.get("CoursePageList");
                orderId = (String) bundle.get("orderId");
                groupName = (String) bundle.get("group_name");
                isHandouts = (String) bundle.get("is_handouts");
                orderEntity = (OrderData.OrderEntity) bundle.get("orderData");
                isMyVip = bundle.getBoolean("is_my_vip");
                isLearning = bundle.getBoolean("ISLEARNING");
                baseOrderId = bundle.getString("baseOrderId");
                // getInt gives 0 for a missing id, so itemId becomes "0" rather than null.
                itemId = String.valueOf(bundle.getInt("id"));
                titleName = bundle.getString("titleName");
                lastDay = bundle.getString("lastDay");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page timing is paired: onPageStart here, onPageEnd in onPause under the same TAG.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (contactDisposable != null && !contactDisposable.isDisposed()) {
            contactDisposable.dispose();
        }
        // Matches the register in onCreate, so EventBus keeps no reference to the destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void sendRefreshEvents() {
        // An itemId that passes all three checks gets a targeted UpdateOverYearsItemEvnet and a
        // video-list broadcast carrying the id. Anything else, such as an empty id, falls back to
        // broad refresh events for past-year papers and video lists.
        if (!StringUtils2.isEmpty(itemId) && StringUtils2.isNumeric(itemId) && StringUtils2.isInteger(itemId)) {
            EventBus.getDefault().post(new UpdateOverYearsItemEvnet(Integer.valueOf(itemId)));
            Intent intent = new Intent("INTENT_ACTION_UPDATA_VIDEO_LIST");
            intent.putExtra("packageId", itemId);
            sendBroadcast(intent);
        } else {
            EventBus.getDefault().post(new ExamOverYearsRefreshEvent());
            EventBus.getDefault().post(new VideoListRefreshEvent());
        }
    }

    private void initViews() {
        // Fills the views from the values onCreate derived, so it must run after resultType,
        // buttonText and itemTitle are final.
        rootView = (LinearLayout) findViewById(R.id.rootview);
        backButton = (ImageView) findViewById(R.id.login1_back);
        backButton.setOnClickListener(this);
        inviteCodeView = (TextView) findViewById(R.id.tvInviteCode);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        if (resultType == 0) {
            tvTitle.setText("解锁考点");
        }

        seekBuyButton = (Button) findViewById(R.id.btn_seek_buy);
        seekBuyButton.setOnClickListener(this);
        seekBuyButton.setText(buttonText);
        examNameView = (TextView) findViewById(R.id.tv_exam_name);
        // Question bank type 9 always shows 购买成功, as does an empty itemTitle; otherwise the
        // purchased item's title is shown.
        if (!StringUtils2.isEmpty(itemTitle)) {
            if (questionBankType == 9) {
                examNameView.setText("购买成功");
            } else {
                examNameView.setText(itemTitle);
            }
        } else {
            examNameView.setText("购买成功");
        }

        picResult = (ImageView) findViewById(R.id.pic_result);
        picResult.setOnClickListener(this);


        ImageView payView = (ImageView) findViewById(R.id.iv_pay);
        payView.setBackground(UiUtils.getDrawable(R.drawable.icon_tip_over));
        orderNameView = (TextView) findViewById(R.id.tv_order_name);
        orderNameView1 = (TextView) findViewById(R.id.tv_order_name1);
        orderNameView2 = (TextView) findViewById(R.id.tv_order_name2);
        // The product name comes from the first non-null of orderBean, orderEntity and goods, else
        // groupName. The view is then hidden but keeps its space; only loadVipInfo makes it
        // visible, with new text.
        if (orderBean != null) {
            orderNameView.setText("产品名称: " + orderBean.getProductName());
        } else if (orderEntity != null) {
            orderNameView.setText("产品名称: " + orderEntity.getDetailName());
        } else if (goods != null) {
            orderNameView.setText("产品名称: " + goods.getTitle());
        } else {
            orderNameView.setText("产品名称: " + groupName);
        }
        orderNameView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login1_back:
                handleBackPressed();
                break;
            case R.id.pic_result:
                //分享
                String userShareUrl = shareUrl + "?uid=" + String.valueOf(BaseApplication.getInstance().getUserId());
                // The share link appends the logged-in user id as the uid query parameter.
                CommonWebViewActivity.launch(mContext, "", "分享有奖", userShareUrl);
                break;
            case R.id.btn_seek_buy:
                // handleBackPressed may already finish or jump to MainActivity. finish only
                // schedules the close, so the resultType switch, the handouts check and the VIP
                // event below still run.
                handleBackPressed();
                // Types 8 to 11 have no case here; their navigation was already done by
                // handleBackPressed.
                switch (resultType) {
                    case 0:
                        finishSelf();
                        break;
                    case 1:
                        openReadingQuestions();
                        break;
                    case 2:
                        notifyExamPointIndex();
                        break;
                    case 4:
                        openVideo();
                        break;
                    case 5:
                        // Group orders refresh the exam-point index and the past-year list, and
                        // close other screens through two different FinishActivityEvent classes.
                        mContext.sendBroadcast(new Intent("UPDATA_EXAMPOINT_INDEX"));
                        EventBus.getDefault().post(new ExamOverYearsRefreshEvent());
                        EventBus.getDefault().post(new FinishActivityEvent(0));
                        EventBus.getDefault().post(new com.cybevel.cloudinstitute.event.groupbuying.FinishActivityEvent());
                        finish();
                        break;
                    case 6:
                        EventBus.getDefault().post(new UpdateGoodsDetailEvent());
                        finish();
                        break;
                    case 7:
                        onContinueClicked();
                        break;
                    default:
                        break;
                }
                // Orders whose handouts flag is "1" go on to SelectAddress with the order id and
                // name; every other path just finishes.
                if (orderEntity != null && !StringUtils2.isEmpty(isHandouts) && isHandouts.equals("1")) {
                    Intent intent = new Intent(mContext, SelectAddress.class);
                    intent.putExtra("orderId", orderEntity.getId());
                    intent.putExtra("group_name", orderEntity.getDetailName());
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
                if (isMyVip) {
                    EventBus.getDefault().post(new VipDetailPaySuccessEvent());
                }
                break;
            case R.id.btn_update_vip:
                int userId = BaseApplication.getInstance().getUserId();
                int categoryId = BaseApplication.getInstance().getSecondCategoryId();
                // The VIP intro page URL carries the current user id and the second-level category
                // id as query parameters.
                String url = ApiEndpoints.baseUrl + ApiEndpoints.groupBuyingVipIntroduce + "?uid=" + userId + "&category_id=" + categoryId;
                CommonWebViewActivity.launch(mContext, "VIP购买页", "VIP特权说明", url);
                break;
        }
    }

    /**
     * Only reached for resultType 7. Posts RefreshVipStatusEvent first; with isLearning it then
     * opens ExamPointDetailsActivity for itemId and titleName, otherwise it only finishes.
     */
    private void onContinueClicked() {
        EventBus.getDefault().post(new RefreshVipStatusEvent());
        if (isLearning) {
            Intent intent = new Intent(mContext, ExamPointDetailsActivity.class);
            intent.putExtra("id", itemId);
            intent.putExtra("titleName", titleName);
            startActivity(intent);
        } else {
            finish();
        }
    }

    /**
     * Only reached for resultType 4, which onCreate assigns only when coursePageList is non-null.
     * Later overrides replace the type, so this case still implies a course.
     */
    private void openVideo() {
        Intent intent = new Intent(mContext, IjkVideoActicity.class);
        Bundle bundle = new Bundle();
        bundle.putString("courseId", String.valueOf(coursePageList.getCourse_id()));
        intent.putExtras(bundle);
        mContext.startActivity(intent);
        finish();
    }

    /**
     * Used for book purchases; the broadcast tells exam-point listeners to reload before this
     * screen closes.
     */
    private void notifyExamPointIndex() {
        Intent intent = new Intent("UPDATA_EXAMPOINT_INDEX");
        mContext.sendBroadcast(intent);
        finish();
    }

    /**
     * Only reached for resultType 1, which is assigned only when pageTest is non-null, so its id
     * is available here.
     */
    private void openReadingQuestions() {
        Intent intent = new Intent(mContext, OverYearsReadingQuestionsActivity.class);
        intent.putExtra("testpaperId", String.valueOf(pageTest.getId()));
        startActivity(intent);
        overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
        finish();
    }

    /**
     * 关闭当前
     */
    private void finishSelf() {
        finish();
    }

    /**
     * EventBus calls this on the main thread because of the onEventMainThread name. It stores the
     * code and relabels the invite view, so the next tap shows the code instead of the entry
     * screen.
     */
    public void onEventMainThread(RefreshInviteCodeStatusEvent event) {
        if (event != null) {
            inviteCode = event.getInviteCode();
            hasInviteCode = true;
            inviteCodeView.setText("已填写邀请码");
        }
    }

    /**
     * Restarts MainActivity and posts MainIndexEvent; it differs from backToMainTab0 only in the
     * last argument, 1 here and 0 there.
     */
    private void backToMainTab3() {
        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
        EventBus.getDefault().post(new MainIndexEvent(3, 3, 1));
        finish();
    }

    private void backToMainTab0() {
        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
        EventBus.getDefault().post(new MainIndexEvent(3, 3, 0));
        finish();
    }

    /**
     * Used by the back arrow and before the main button's own action. Types 8 and 9 post
     * FinishActivityEvent(1) and return to MainActivity. Types 10 and 11 post it and close, and
     * all others only close.
     */
    public void handleBackPressed() {
        switch (resultType) {
            case 8:
                EventBus.getDefault().post(new FinishActivityEvent(1));
                backToMainTab3();
                break;
            case 9:
                EventBus.getDefault().post(new FinishActivityEvent(1));
                backToMainTab0();
                break;
            case 10:
            case 11:
                EventBus.getDefault().post(new FinishActivityEvent(1));
                finish();
                break;
            default:
                finish();
        }
    }
}
