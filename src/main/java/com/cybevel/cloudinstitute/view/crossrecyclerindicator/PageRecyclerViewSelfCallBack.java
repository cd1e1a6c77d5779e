/*
 * Supplies PageRecyclerView with the views and click behaviour for a grid of home-menu shortcuts,
 * one for each position in the list it is given. Each bound item shows the entry's icon and name,
 * and a click listener is set on the item's root layout. A click first records analytics, then
 * picks an action from the entry's menu type: start an activity, open a web page, post an
 * event-bus event, or show a toast for types it does not know. Many actions first check the
 * application's login state and send a logged-out user to sign-in instead. The list is held by
 * reference, not copied, and is read by position on each bind.
 */
package com.cybevel.cloudinstitute.view.crossrecyclerindicator;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.home.HomeMenuData;
import com.cybevel.cloudinstitute.event.SelectTabExamEvent;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.ErrorExamActivity;
import com.cybevel.cloudinstitute.ui.activity.EverydayLearningGoActivity;
import com.cybevel.cloudinstitute.ui.activity.GoodsListActivity;
import com.cybevel.cloudinstitute.ui.activity.GoodsListNewActivity;
import com.cybevel.cloudinstitute.ui.activity.MyMembership;
import com.cybevel.cloudinstitute.ui.activity.RankingActivity;
import com.cybevel.cloudinstitute.ui.activity.ReviewExActivity;
import com.cybevel.cloudinstitute.ui.activity.SmartLearningSettingNewActivity;
import com.cybevel.cloudinstitute.ui.activity.VideoListActivity;
import com.cybevel.cloudinstitute.ui.activity.simulation.SimulationActivity;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.StatisticsUtil;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import de.greenrobot.event.EventBus;

public class PageRecyclerViewSelfCallBack implements PageRecyclerView.CallBack {
    private Context mContext;
    /**
     * Entries may be null; a null entry is bound as a blank cell rather than skipped.
     */
    private ArrayList<HomeMenuData.MenuData> mList;

    public PageRecyclerViewSelfCallBack(Context mContext, ArrayList<HomeMenuData.MenuData> mList) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewPagerItem, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_gv_tab_2, viewPagerItem, false);
        LogUtils.logInfo("PageRecyclerViewSelfCallBack:1");
        // onBindViewHolder casts every holder to BaseViewHolder, so this method must keep
        // returning that type.
        return new BaseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtils.logInfo("PageRecyclerViewSelfCallBack:2");
        // A null entry clears the image, text and click listener and returns early, so a recycled
        // view shows nothing from its previous item.
        final HomeMenuData.MenuData menuData = mList.get(position);
        if (null == menuData) {
            BaseViewHolder emptyHolder = (BaseViewHolder) holder;
            ((ImageView) emptyHolder.getView(R.id.ItemImageView)).setImageDrawable(null);
            ((TextView) emptyHolder.getView(R.id.ItemTextView)).setText("");
            emptyHolder.getView(R.id.rel_home_item_gridview).setOnClickListener(null);
            return;
        }
        // Both steps below overwrite what a recycled holder showed before, including its click
        // listener, so no earlier item's action survives a rebind.
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        initView(viewHolder, menuData);
        initListener(viewHolder, menuData);
    }

    /**
     * Clicks are handled by the listener set in initListener, so this callback does nothing.
     */
    @Override
    public void onItemClickListener(View view, int position) {
    }

    /**
     * Long clicks have no action for these items.
     */
    @Override
    public void onItemLongClickListener(View view, int position) {
    }

    private void initView(final BaseViewHolder viewHolder, final HomeMenuData.MenuData menuData) {
        LogUtils.logInfo("PageRecyclerViewSelfCallBack:3");
        ImageView imageView = viewHolder.getView(R.id.ItemImageView);
        String picUrl = menuData.getIconImge();
        // The check is a substring match, so a URL such as "a.gif?v=2" also takes the first
        // loader; the icon URL must be non-null because contains is called on it.
        if (picUrl.contains(".gif")){
            ImageLoader.loadImageDefault(mContext,picUrl,imageView);
        }else {
            ImageLoader.loadWithDefaultPlaceholder(mContext,picUrl,imageView);
        }
        TextView textView = viewHolder.getView(R.id.ItemTextView);
        String name = menuData.getName();
        textView.setText(name);
    }

    private void initListener(final BaseViewHolder viewHolder, final HomeMenuData.MenuData item) {
        LogUtils.logInfo("PageRecyclerViewSelfCallBack:4");
        RelativeLayout relativeLayout = viewHolder.getView(R.id.rel_home_item_gridview);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click that DoubleClickUtils counts as a fast repeat returns before any
                // analytics or navigation.
                if (DoubleClickUtils.isFastDoubleClick())
                    return;
                String ItemText = item.getName();
                int menuType = item.getMenuType();
                int menuId = item.getId();
                // Every click that passes the repeat check is reported here, before the switch,
                // including menu types that end in the default toast.
                StatisticsUtil.reportMenuSelected(mContext, ItemText, menuType);

                HashMap<String, String> menuMap = new HashMap<>();
                menuMap.put("studyMenuName", ItemText);
                menuMap.put("studyMenuType", String.valueOf(menuType));
                menuMap.put("studyMenuId", String.valueOf(menuId));
                // The name, type and id are stored as strings under these keys, so the type 12 is
                // sent as "12".
                AnalyticsTracker.recordEvent("xiaoxi_study_quickmenu_click", menuMap);

                // Prefer the third-level category id, fall back to the second-level one
                BaseApplication application = BaseApplication.getInstance();
                int sId = application.getSecondCategoryId();
                int tId = application.getThirdCategoryId();
                // Worked example: a second-level id of 12 and a third-level id of 0 give 12; a
                // third-level id of 34 gives 34. The result is only used as the id string in the
                // XiaoxiAnalytics events below.
                int cId = sId;
                if (tId > 0) {
                    cId = tId;
                }
                // Type 2 does nothing, and any type not listed, such as 11 or 0, falls to the
                // default toast.
                switch (menuType) {
                    case 1:
                        clickVideoList();
                        break;
                    case 2:
                        break;
                    case 3:
                        XiaoxiAnalytics.recordEvent("kaoba_top_error_testing_click",
                                "xiaoxi_top_error_testing_click", String.valueOf(cId));
                        // Type 3 posts to the default EventBus instead of starting an activity,
                        // and needs no login here.
                        EventBus.getDefault().post(new SelectTabExamEvent());
                        break;
                    case 4:
                        // Types 3 and 4 record the same event names but go to different places.
                        XiaoxiAnalytics.recordEvent("kaoba_top_error_testing_click",
                                "xiaoxi_top_error_testing_click", String.valueOf(cId));
                        clickErrorText(item);
                        break;
                    case 5:
                        XiaoxiAnalytics.recordEvent("kaoba_top_every_testing_click",
                                "xiaoxi_top_every_testing_click", String.valueOf(cId));
                        clickEveryDay();
                        break;
                    case 6:
                        clickSignIn();
                        break;
                    case 7:
                        clickShare(item);
                        break;
                    case 8:
                        clickFashionMen();
                        break;
                    case 9:
                        clickLatest(item);
                        break;
                    case 10:
                        clickIntegration(item);
                        break;
                    case 12:
                        XiaoxiAnalytics.recordEvent("kaoba_top_smart_testing_click",
                                "xiaoxi_top_smart_testing_click", String.valueOf(cId));
                        clickSmartLearning();
                        break;
                    case 13:
                        clickLearningPage();
                        break;
                    case 14:
                        clickSpecialSubject();
                        break;
                    case 15:
                        checkErrorExamPoint();
                        break;
                    case 16:
                        XiaoxiAnalytics.recordEvent("kaoba_top_data_shop_click",
                                "xiaoxi_top_data_shop_click", String.valueOf(cId));
                        clickGoodsList(item);
                        break;
                    case 17:
                        XiaoxiAnalytics.recordEvent("kb_simulatedexam_productintroduction_activated",
                                "xiaoxi_simulatedexam_productintroduction_activated", null);
                        clickSimulation();
                        break;
                    default:
                        // Unknown menu types show the shortcut-update note and navigate nowhere.
                        String shortcutUpdateNote = mContext.getResources().getString(R.string.short_cut_update_note);
                        ToastUtil.showToastMessage(mContext, shortcutUpdateNote);
                        break;
                }
            }
        });
    }

    /**
     * 点击跳转模拟大赛
     */
    private void clickSimulation() {
        // The simulation screen opens without a login check.
        Intent intent = new Intent(mContext, SimulationActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 点击跳转视频
     */
    private void clickVideoList() {
        Intent intent = new Intent(mContext, VideoListActivity.class);
        mContext.startActivity(intent);
    }

    private void clickErrorText(HomeMenuData.MenuData menu) {
        if (BaseApplication.getInstance().isLoggedIn()) {
            Intent intent = new Intent(mContext, ErrorExamActivity.class);
            // The error-exam screen is started with exam_type 0.
            intent.putExtra("exam_type", 0);
            mContext.startActivity(intent);
            // The broadcast is sent after the activity is started, so anything registered for this
            // action hears of it once the screen is asked to open.
            Intent broadcastIntent = new Intent("ERROETEXT_CHANGED");
            mContext.sendBroadcast(broadcastIntent);
        } else {
            // The logged-out path used throughout: show the not-logged-in toast, then start
            // sign-in.
            ToastUtil.showToast(mContext, R.string.unlogin);
            SignInNavigator.startSignIn(mContext);
        }
    }

    /**
     * Reached from clickEveryDay; a logged-in user goes on through checkResultList1 to the
     * daily-learning screen.
     */
    private void everydayLearning() {
        if (BaseApplication.getInstance().isLoggedIn()) {
            checkResultList1();
        } else {
            ToastUtil.showToast(mContext, R.string.unlogin);
            SignInNavigator.startSignIn(mContext);
        }
    }

    private void checkResultList1() {
        Intent intent = new Intent(mContext, EverydayLearningGoActivity.class);
        mContext.startActivity(intent);
    }

    private void clickEveryDay(){
        everydayLearning();
    }

    /**
     * Reached from clickSignIn; a logged-in user is sent to MyMembership.
     */
    private void signIn() {
        if (BaseApplication.getInstance().isLoggedIn()) {
            Intent intent = new Intent(mContext, MyMembership.class);
            mContext.startActivity(intent);
        } else {
            ToastUtil.showToast(mContext, R.string.unlogin);
            SignInNavigator.startSignIn(mContext);
        }
    }

    private void clickSignIn(){
        signIn();
    }

    /**
     * Share, latest and integration clicks all take the entry's name and redirect URL and go
     * through enterPromotion.
     */
    private void clickShare(HomeMenuData.MenuData itemCtl) {
        String redirectUrl = itemCtl.getRedirectUrl();
        String menuName = itemCtl.getName();
        enterPromotion(itemCtl.getName(), redirectUrl);
    }

    private void enterPromotion(String menuName, String url) {
        // An empty redirect URL makes the click silently do nothing, with no toast.
        if (StringUtils2.isEmpty(url)) {
            return;
        }
        // The first argument is passed as an empty string; the menu name and URL follow.
        CommonWebViewActivity.launch(mContext, "", menuName, url);
    }

    private void clickFashionMen() {
        if (BaseApplication.getInstance().isLoggedIn()) {
            Intent intent = new Intent(mContext, RankingActivity.class);
            mContext.startActivity(intent);
        } else {
            ToastUtil.showToast(mContext, R.string.unlogin);
            SignInNavigator.startSignIn(mContext);
        }
    }

    private void clickLatest(HomeMenuData.MenuData itemCtl) {
        String name = itemCtl.getName();
        String targetUrl = itemCtl.getRedirectUrl();
        enterPromotion(name, targetUrl);
    }

    private void clickIntegration(HomeMenuData.MenuData itemCtl) {
        String name = itemCtl.getName();
        String targetUrl = itemCtl.getRedirectUrl();
        enterPromotion(name, targetUrl);
    }

    private void clickSmartLearning() {
        if (BaseApplication.getInstance().isLoggedIn()) {
            Intent intent = new Intent(mContext, SmartLearningSettingNewActivity.class);
            mContext.startActivity(intent);
        } else {
            ToastUtil.showToast(mContext, R.string.unlogin);
            SignInNavigator.startSignIn(mContext);
        }
    }

    private void clickGoodsList(HomeMenuData.MenuData item) {
        if (BaseApplication.getInstance().isLoggedIn()) {
            int firstCategoryId = BaseApplication.getInstance().getFirstCategoryId();
            // A first-level category id of 79 opens GoodsListActivity; any other id opens
            // GoodsListNewActivity.
            if (firstCategoryId == 79) {
                Intent intent= new Intent(mContext, GoodsListActivity.class);
                mContext.startActivity(intent);
            }else {
                Intent intent= new Intent(mContext, GoodsListNewActivity.class);
                mContext.startActivity(intent);
            }
        } else {
            ToastUtil.showToast(mContext, R.string.unlogin);
            SignInNavigator.startSignIn(mContext);
        }
    }

    private void checkErrorExamPoint() {
        if (BaseApplication.getInstance().isLoggedIn()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("special_subject", "易错考点");
            // The category value joins the first and second category names with "、".
            map.put("category", BaseApplication.getInstance().getFirstCategoryName() + "、" + BaseApplication.getInstance().getSecondCategoryName());
            MobclickAgent.onEvent(mContext, "action_special_subject_button", map);
            // Type 1 is passed, which enterReviewEx turns into "errorex".
            enterReviewEx(1);
        } else {
            ToastUtil.showToast(mContext, R.string.unlogin);
            SignInNavigator.startSignIn(mContext);
        }
    }

    /**
     * 温故知新，type(1是易错历考，0是温故知新)。
     */
    private void clickSpecialSubject() {
        if (BaseApplication.getInstance().isLoggedIn()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("special_subject", "温故知新");
            map.put("category", BaseApplication.getInstance().getFirstCategoryName() + "、" + BaseApplication.getInstance().getSecondCategoryName());
            MobclickAgent.onEvent(mContext, "action_special_subject_button", map);

            // Type 0 is passed, which enterReviewEx turns into "reviewex".
            enterReviewEx(0);
        } else {
            ToastUtil.showToast(mContext, R.string.unlogin);
            SignInNavigator.startSignIn(mContext);
        }
    }

    private void clickLearningPage() {
        if (BaseApplication.getInstance().isLoggedIn()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("special_subject", "学习报告");
            map.put("category", BaseApplication.getInstance().getFirstCategoryName() + "、" + BaseApplication.getInstance().getSecondCategoryName());
            MobclickAgent.onEvent(mContext, "action_special_subject_button", map);

            Intent intent = new Intent(mContext, CommonWebViewActivity.class);
            intent.putExtra("titleName", "学习报告");
            // The page URL carries the user id and the second-level category id, for example
            // learningPage + "?uid=5&cid=12"; it does not use the third-level preference applied
            // in the click handler.
            intent.putExtra("url", ApiEndpoints.learningPage + "?uid=" + BaseApplication.getInstance().getUserId() + "&cid=" + BaseApplication.getInstance().getSecondCategoryId());
            mContext.startActivity(intent);
        } else {
            ToastUtil.showToast(mContext, R.string.unlogin);
            SignInNavigator.startSignIn(mContext);
        }
    }

    /**
     * 温故知新/易错历考
     *
     * @param type (1是易错历考，0是温故知新)
     */
    private void enterReviewEx(int type) {
        Intent intent = new Intent(mContext, ReviewExActivity.class);
        // Only 0 maps to "reviewex"; 1 and any other value map to "errorex".
        intent.putExtra("type", type == 0 ? "reviewex" : "errorex");
        mContext.startActivity(intent);
    }
}
