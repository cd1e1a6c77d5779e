/*
 * Runs the app's main screen: a bottom bar of six tabs, four of which show fragments in one
 * content container, plus a server-configured shortcut tab. switchTab is the single path for
 * changing the visible fragment: it creates each fragment lazily, hides the others and records the
 * tab in currentIndex and currentChildIndex, which onSaveInstanceState saves and restoreTabState
 * reads back. onCreate must build the models before the methods that use them, and it registers
 * this activity with EventBus so that onEventMainThread handlers can turn app-wide events into tab
 * switches, badge changes and dialog updates. onDestroy undoes the registrations made in onCreate
 * and saves audio progress.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.animation.SpringAnimation;
import android.support.animation.SpringForce;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.aliyun.vodplayerview.utils.download.DownLoadVideoManager;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cybevel.analytics.device.DeviceUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.config.ExperMuseUrls;
import com.cybevel.cloudinstitute.databinding.MainActivityBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.ShareBitmapBean;
import com.cybevel.cloudinstitute.data.SignInPictureData;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.data.UserLinkBean;
import com.cybevel.cloudinstitute.data.category.PopWindowItemData;
import com.cybevel.cloudinstitute.data.menu.NewKBMenuData;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.event.ChangeHomeTitleEvent;
import com.cybevel.cloudinstitute.event.CloseSignInEvent;
import com.cybevel.cloudinstitute.event.DownLoadAppPermissionEvent;
import com.cybevel.cloudinstitute.event.EssentialListFreshEvent;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.event.LogoutEvent;
import com.cybevel.cloudinstitute.event.LogoutSuccessEvent;
import com.cybevel.cloudinstitute.event.MainIndexEvent;
import com.cybevel.cloudinstitute.event.SelectTabExamEvent;
import com.cybevel.cloudinstitute.event.TabVipFragmentRefreshEvent;
import com.cybevel.cloudinstitute.event.TimelineRefreshEvent;
import com.cybevel.cloudinstitute.event.UpdateGoldEvent;
import com.cybevel.cloudinstitute.event.UpdateHomeTabEvent;
import com.cybevel.cloudinstitute.event.UpdateMainTabDotEvent;
import com.cybevel.cloudinstitute.event.category.SelectedCategoryIdEvent;
import com.cybevel.cloudinstitute.event.homeEvent.RefreshBookEvent;
import com.cybevel.cloudinstitute.event.vip.ClickTabCenterTabEvent;
import com.cybevel.cloudinstitute.model.EssentialModel;
import com.cybevel.cloudinstitute.model.HomeCountDownModel;
import com.cybevel.cloudinstitute.model.LoadTotalCountModel;
import com.cybevel.cloudinstitute.model.MainBktDialogModel;
import com.cybevel.cloudinstitute.model.NoticeListModel;
import com.cybevel.cloudinstitute.model.RedEnvelopModel;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.model.SignInModel;
import com.cybevel.cloudinstitute.model.UpdateCategoryModel;
import com.cybevel.cloudinstitute.model.UpdateModel;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.model.UserLinkModel;
import com.cybevel.cloudinstitute.model.category.NewGSECategoryModel;
import com.cybevel.cloudinstitute.model.homeModel.MenuModel;
import com.cybevel.cloudinstitute.receiver.HomeMessageReceiver;
import com.cybevel.cloudinstitute.interf.PopWindowItemsCallback;
import com.cybevel.cloudinstitute.ui.fragment.LearningFragment;
import com.cybevel.cloudinstitute.ui.fragment.MineFragment;
import com.cybevel.cloudinstitute.ui.fragment.TimelineTabFragment;
import com.cybevel.cloudinstitute.ui.questionbank.QuestionBankContainerFragment;
import com.cybevel.cloudinstitute.ui.activity.askanswer.AskAnswerDetail;
import com.cybevel.cloudinstitute.ui.activity.blacktechnology.BlackTechnologyHomeActivity;
import com.cybevel.cloudinstitute.ui.activity.category.GSECategoryActivity;
import com.cybevel.cloudinstitute.ui.im.ImManager;
import com.cybevel.cloudinstitute.util.audio.AudioPlayHelper;
import com.cybevel.cloudinstitute.util.audio.AudioPlayer;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.UpgradeDialogUtils;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsHeaderSender;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute.util.cache.disk.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.util.ExamPointCache;
import com.cybevel.cloudinstitute.util.TimelineDataConverter;
import com.cybevel.cloudinstitute.view.UpdatePopWindow;
import com.cybevel.cloudinstitute.view.dialog.SelfDialog;
import com.cybevel.cloudinstitute.view.flipview.FlipSignInDialog;
import com.cybevel.cloudinstitute.view.flipview.SignInPictureView;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ActivityUtils2;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.yidian.event.SharePictureEvent;
import com.cybevel.yidian.event.SignInDataEvent;
import com.cybevel.yidian.nav.StatusBarUtils;
import com.cybevel.yidian.view.dialogs.DeleteSubjectDialog;
import com.cybevel.yidian.view.dialogs.SharePopupDialog;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack3;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Implements three callbacks: LoadTotalCountModel calls loadTotalCountSuccess, UserInfoModel calls
 * getUserInfoSuccess or getUserInfoFailure, and HomeMessageReceiver calls onUnreadChanged. All
 * three only change the message dot or the wait dialog.
 */
public class MainActivity extends DataBindingBaseActivity<MainActivityBinding>
        implements LoadTotalCountModel.LoadTotalCountListener, UserInfoModel.GetUserInfoListener,
        HomeMessageReceiver.UnreadListener {

    /**
     * The tab click listener uses this tag only for clicks that match no tab id.
     */
    private static String TAG = "MainActivity";

    /**
     * Built in initModels and used by fetchUserInfo, which passes this activity as the listener.
     */
    private UserInfoModel userInfoModel;
    private MenuModel menuModel;
    /**
     * Built in initModels. refreshTotalCount reloads it on every onResume.
     */
    private LoadTotalCountModel loadTotalCountModel;
    private UpdateModel updateModel;
    /**
     * Created in initModels and started by initCountDown, so initModels has to run first.
     */
    private HomeCountDownModel homeCountDownModel;
    /**
     * Built in initDialogs. It owns the flip sign-in dialog and a second UpdateModel, which the
     * share-result and permission callbacks reach through it.
     */
    private MainBktDialogModel mainBktDialogModel;
    private FragmentManager fragmentManager;
    /**
     * A fragment field is filled either by switchTab, when it creates the fragment, or by
     * onAttachFragment, when the fragment manager restores it. Null means the tab has not been
     * shown yet.
     */
    private LearningFragment homeFragment;
    private QuestionBankContainerFragment studyFragment;
    private MineFragment mineFragment;
    private TimelineTabFragment communityFragment;

    /**
     * Replaced with a new ShareModel for each share-picture event, so it only holds the most
     * recent share dialog's listener.
     */
    private ShareModel shareModel;

    /**
     * 退出
     */
    private boolean isExiting;
    /**
     * One listener instance is shared by all six tab views. It dispatches on the clicked view's
     * id.
     */
    private TabClickListener tabClickListener = new TabClickListener();
    /**
     * Gets this activity as its UnreadListener. It is registered for three actions in
     * registerMessageReceiver and unregistered in onDestroy.
     */
    private HomeMessageReceiver homeMessageReceiver = new HomeMessageReceiver(this);
    /**
     * Bound to the selfDialogMain view in initDialogs. restoreTabState's popup callback reads it,
     * and it fills and shows the dialog only if this field is already set when the home fragment
     * delivers its items.
     */
    private SelfDialog selfDialog;
    /**
     * Holds the last home menu response, even one that failed the checks in loadHomeMenu.
     * handleHomeMenuClick reads only its first item.
     */
    private NewKBMenuData homeMenuData;//首页快捷菜单
    /**
     * Static, so it is shared by every MainActivity instance. It is true during the two seconds
     * after a first back press, when a second press exits.
     */
    private static Boolean isBackPressPending = false;
    /**
     * Item type 3 opens the category chooser, and type 1 applies the picked category only when it
     * differs from the current one. Other types are ignored.
     */
    private SelfDialog.SelectItemListener selectItemListener = (pos, data) -> {
        int type = data.getType();
        if (type == 3) {
            openGseCategory();
        } else if (type == 1) {
            if (!NewGSECategoryModel.isCurrentCategory(data)) {
                handleCategorySelected(data);
            }
        }
    };

    /**
     * Set to System.currentTimeMillis() each time a LogoutEvent arrives, whether or not the user
     * was logged in.
     */
    private long logoutTime;
    /**
     * Defaults to 1, the home tab. It is written by every switchTab call and saved under "index".
     */
    private int currentIndex = 1;
    /**
     * Saved under "child_index". switchTab turns it into a pager page as childIndex - 1, so 1
     * selects the first page.
     */
    private int currentChildIndex = 0;
    private boolean pendingFlag = false;
    /**
     * Holds the last unread state reported by the receiver. refreshUnreadBadge reapplies it after
     * user info loads, because other paths can show or hide the dot without updating this flag.
     */
    private boolean unreadBadgeVisible = false;

    /**
     * Passes 50 to setAudioWindowBottomMargin right after the base context is attached, which is
     * before onCreate runs.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        setAudioWindowBottomMargin(50);
    }

    /**
     * The order of steps matters. EventBus is registered before the models start, so events they
     * post reach the handlers. initModels runs before loadHomeMenu, fetchUserInfo and
     * initCountDown, which use the models it creates. restoreTabState gets the fragment manager
     * before any switchTab call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarMode(this, false, true);
        DeviceUtils deviceUtils = new DeviceUtils(this);
        EventBus.getDefault().register(this);
        // Counterpart of AudioPlayHelper.saveProgressIfPlaying, which onDestroy calls.
        AudioPlayHelper.resumeLastPlayed();
        // Resets the tab tags that TabClickListener reads, so a new launch starts with no tab
        // recorded. onDestroy resets them again.
        resetHomeTags();
        registerMessageReceiver();
        // Handles a deep link on a cold start. onNewIntent covers later links delivered to this
        // instance.
        handleDeepLinkIntent(getIntent());
        initModels();
        loadHomeMenu();
        fetchUserInfo();
        setTabClickListeners();
        restoreTabState(savedInstanceState);
        initCountDown();
        initEssentialModule();
        initNewsContainer();
        loadUserLinks();
        initDialogs();
        // Asks for storage access with request code 124. onEasyPermissionGranted acts only on 125,
        // so granting this request starts nothing further.
        requestStoragePermission();
        // A separate SelfDialog built here in code, apart from the layout view that initDialogs
        // stores in the field. It is shown once and no reference is kept.
        SelfDialog selfDialog = new SelfDialog(this);
        selfDialog.showView();
        // Logged-out users get the unread count later, when the LoginSuccessEvent handler calls
        // the same method.
        if (BaseApplication.getInstance().isLoggedIn()) {
            loadUnreadMessageCount();
        }

        // The Handler is bound to the main looper, so the video download manager is set up on the
        // main thread 100 ms after onCreate returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initVideoDownloader();
            }
        }, 100);
    }

    /**
     * getInstance is called only to create the manager with the application context. The returned
     * instance is discarded.
     */
    private void initVideoDownloader() {
        DownLoadVideoManager.getInstance(getApplicationContext());
    }

    /**
     * Clears ImManager's cached total, then waits 1000 ms before querying conversations. Both the
     * one-time load callback and the registered watcher only show the dot when the count is above
     * zero and never hide it. Hiding happens through LogoutSuccessEvent or onUnreadChanged(false).
     * Each call, from onCreate and from every login, registers a new watcher.
     */
    private void loadUnreadMessageCount() {
        ImManager.lastUnreadTotal = 0;
        binding.mainLayout.postDelayed(() -> {
            String userId = String.valueOf(BaseApplication.getInstance().getUserId());
            ConversationManagerKit.getInstance().loadConversation(userId, new IUIKitCallBack3() {
                @Override
                public void onUnreadTotal(int count) {
                    if (count > 0) binding.messageDot.setVisibility(View.VISIBLE);
                }
            });
            ConversationManagerKit.getInstance().addUnreadWatcher(count -> {
                if (count > 0) binding.messageDot.setVisibility(View.VISIBLE);
            });
        }, 1000);
    }

    /**
     * The base class's requestPermission takes the rationale text, built from the app name, and
     * this activity as the callback. The result arrives in onEasyPermissionGranted or
     * onEasyPermissionDenied with code 124.
     */
    private void requestStoragePermission() {
        String perString = String.format("%s访问您设备上的文件",
                getResources().getString(R.string.app_name));
        requestPermission(124, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, perString, this);
    }

    /**
     * Runs from onCreate and from every onResume. The request runs on the io scheduler and the
     * result is handled on the main thread. Tab 6 is shown only for code 1 with at least one item,
     * and its icon is the first item's image. The error consumer is empty, so a failed request
     * leaves tab 6 as it was.
     */
    private void loadHomeMenu() {
        menuModel.loadHomeMenuData(2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(menuData -> {
            this.homeMenuData = menuData;
            if (menuData != null && menuData.getCode() == 1
                    && menuData.getData() != null && menuData.getData().size() > 0) {
                binding.tab6.setVisibility(View.VISIBLE);
                // A URL containing ".gif" goes through loadImageDefault. Any other URL is first
                // made absolute with ApiEndpoints.baseUrl when isLocalApiUrl accepts it.
                if (homeMenuData.getData().get(0).getIconImge().contains(".gif")) {
                    String gif = homeMenuData.getData().get(0).getIconImge();
                    ImageLoader.loadImageDefault(activity, gif, binding.ivTab6);
                } else {
                    String url = homeMenuData.getData().get(0).getIconImge();
                    if (StringUtils2.isLocalApiUrl(url)) {
                        url = ApiEndpoints.baseUrl + url;
                    }
                    ImageLoader.loadWithDefaultPlaceholder(activity, url, binding.ivTab6);
                }
            } else {
                binding.tab6.setVisibility(View.GONE);
            }
        }, throwable -> {
        });
    }

    /**
     * The back action only hides the dialog view, while the finish action sets it to GONE. Both
     * stay inside this activity.
     */
    private void initDialogs() {
        mainBktDialogModel = new MainBktDialogModel(this);
        mainBktDialogModel.init();
        selfDialog = (SelfDialog) findViewById(R.id.selfDialogMain);
        selfDialog.setBackClickListener(() -> selfDialog.hideView());
        selfDialog.setFinishListener(() -> selfDialog.setVisibility(View.GONE));
        selfDialog.setSelectedListener(selectItemListener);
    }

    /**
     * Starts the category chooser with isAgain and continue both false.
     */
    private void openGseCategory() {
        Intent gseTeacher = new Intent(this, GSECategoryActivity.class);
        gseTeacher.putExtra("isAgain", false);
        gseTeacher.putExtra("continue", false);
        startActivity(gseTeacher);
    }

    /**
     * Saves the selection first, so the subscribers of the events posted next can read the new
     * category ids from BaseApplication.
     */
    private void handleCategorySelected(PopWindowItemData data) {
        if (data != null) {
            saveCategorySelection(data);
            postCategoryChangeEvents();
            checkEssentialModule();
            checkNewsContainer();
        }
    }

    /**
     * Level 3 stores the item as the third category and its parent as the second category id. For
     * example, item id 12 with parent 5 gives secondCategoryId 5 and thirdCategoryId 12. Level 2
     * stores the item as the second category and clears the third, setting the name to "" and the
     * id to 0. Any other level changes nothing and posts no title event.
     */
    private void saveCategorySelection(PopWindowItemData data) {
        if (data != null) {
            BaseApplication baseApplication = BaseApplication.getInstance();
            int zhiWeiID = data.getId();
            String zhiWeiName = data.getName();
            int subjectId = data.getParentId();
            String subjectName = data.getParentName();
            int level = data.getCategoryLevel();
            if (level == 3) {
                baseApplication.setThirdCategoryName(zhiWeiName);
                baseApplication.setSecondCategoryId(subjectId);
                baseApplication.setThirdCategoryId(zhiWeiID);

                // Writes the third-category name again so that an empty name is stored as "".
                if (!StringUtils2.isEmpty(zhiWeiName)) {
                    baseApplication.setThirdCategoryName(zhiWeiName);
                } else {
                    baseApplication.setThirdCategoryName("");
                }
                EventBus.getDefault().post(new ChangeHomeTitleEvent(zhiWeiName));
            } else if (level == 2) {
                baseApplication.setSecondCategoryName(zhiWeiName);
                baseApplication.setSecondCategoryId(zhiWeiID);
                baseApplication.setThirdCategoryName("");
                baseApplication.setThirdCategoryId(0);
                EventBus.getDefault().post(new ChangeHomeTitleEvent(zhiWeiName));
            }
        }
    }

    /**
     * Called right after the new category is saved. Because this activity also subscribes to
     * SelectedCategoryIdEvent, the first post stops all audio playback here too. The over-years
     * event carries change code 10, and the gold event is built with 7005.
     */
    private void postCategoryChangeEvents() {
        SelectedCategoryIdEvent categoryEvent = new SelectedCategoryIdEvent();
        categoryEvent.code = 1;
        EventBus.getDefault().post(categoryEvent);
        EssentialListFreshEvent essentialEvent = new EssentialListFreshEvent();
        EventBus.getDefault().post(essentialEvent);
        TimelineRefreshEvent event = new TimelineRefreshEvent();
        EventBus.getDefault().post(event);
        ExamOverYearsRefreshEvent overYearsEvent = new ExamOverYearsRefreshEvent();
        overYearsEvent.setCategoryChangeCode(10);
        EventBus.getDefault().post(overYearsEvent);
        UpdateCategoryModel.updateCategory();
        UpdateGoldEvent goldEvent = new UpdateGoldEvent(7005);
        EventBus.getDefault().post(goldEvent);
    }

    /**
     * Same call as initEssentialModule, made again after a category change.
     */
    private void checkEssentialModule() {
        EssentialModel.hasEssentialModule();
    }

    /**
     * Same call as initNewsContainer, made again after a category change.
     */
    private void checkNewsContainer() {
        NoticeListModel.hasNewsContainer();
    }

    /**
     * Reads a JSON array of UserLinkBean stored under USER_LINK_STRING in shared preferences and
     * passes the parsed list to UserLinkModel.
     */
    public void loadUserLinks() {
        String linkString = SpUtils.get(this, "USER_LINK_STRING", "");
        Gson gson = GsonProvider.getGson();
        ArrayList<UserLinkBean> userLinks = gson.fromJson(linkString, new TypeToken<ArrayList<UserLinkBean>>(){}.getType());
        UserLinkModel.addUserLinks(userLinks);
    }

    /**
     * Refreshes the shortcut menu and the message total on every return to the screen. getIntent()
     * still returns the launching intent, since onNewIntent does not call setIntent, so a launch
     * with type 0 sends the user back to tab 1 on each resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.logInfo("MainActivity中的onResume:111");
        MobclickAgent.onResume(this);
        loadHomeMenu();
        refreshTotalCount();
        handleTypeExtra();
    }


    /**
     * Pairs with MobclickAgent.onResume to close the analytics session for this screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Undoes the setup from onCreate in turn: the broadcast receiver, the home tags and the
     * EventBus registration. It also releases the update model's receiver when one was created.
     * exitApp gets isExiting, which is true only after a double back press. Audio progress is
     * saved before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        XiaoxiAnalytics.recordXiaoxiEvent("app_exit");
        unregisterReceiver(homeMessageReceiver);
        resetHomeTags();
        ExamPointCache.getInstance().clearAll();
        EventBus.getDefault().unregister(this);
        if (updateModel != null) {
            updateModel.unregisterReceiver();
        }
        exitApp(isExiting);
        AudioPlayHelper.saveProgressIfPlaying(this);
        super.onDestroy();
    }

    /**
     * Called once from onCreate. checkEssentialModule repeats the call after category changes.
     */
    private void initEssentialModule() {
        EssentialModel.hasEssentialModule();
    }

    private void initNewsContainer() {
        NoticeListModel.hasNewsContainer();
    }

    /**
     * -1 marks that no tab is recorded. TabClickListener reads currentHomeTag and
     * currentTimeLineTag and writes currentHomeTag.
     */
    private void resetHomeTags() {
        SpUtils.put(activity, "currentNewTimeTag", -1);
        SpUtils.put(activity, "currentTimeLineTag", -1);
        SpUtils.put(activity, "currentHomeTag", -1);
    }

    private void initCountDown() {
        homeCountDownModel.init();
    }

    /**
     * Records the state and shows the dot or sets it to GONE. refreshUnreadBadge uses INVISIBLE
     * instead, which keeps the dot's layout space.
     */
    private void setUnreadBadgeVisible(boolean visible) {
        if (visible) {
            unreadBadgeVisible = true;
            binding.messageDot.setVisibility(View.VISIBLE);
        } else {
            unreadBadgeVisible = false;
            binding.messageDot.setVisibility(View.GONE);
        }
    }

    /**
     * Always shows tab 1 first, so homeFragment exists before the listener below is attached. A
     * "fragment" extra of 3 then moves to tab 3, and a "type" extra of 0 moves back to tab 1. A
     * saved bundle overrides both. For example, a recreation with index 4 saved runs switchTab(1)
     * and then switchTab(4, child, 0).
     */
    private void restoreTabState(Bundle savedInstanceState) {
        fragmentManager = getSupportFragmentManager();
        switchTab(1, 0, 0);
        int index3 = getIntent().getIntExtra("fragment", 1);
        if (index3 == 3) {
            switchTab(3, 0, 0);
        }

        int enterType = getIntent().getIntExtra("type", 1);
        if (enterType == 0) {
            switchTab(1, 0, 0);
        }
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("index", 1);
            currentChildIndex = savedInstanceState.getInt("child_index", 0);
            switchTab(currentIndex, currentChildIndex, 0);
        }

        if (homeFragment != null) {
            // The home fragment hands over its popup items through this callback, and they fill
            // and show the layout-bound SelfDialog. It does nothing if initDialogs has not yet set
            // the field.
            homeFragment.setSelectListener(new PopWindowItemsCallback() {
                @Override
                public void onPopItemsLoaded(ArrayList<PopWindowItemData> itemDatas) {
                    if (selfDialog != null) {
                        selfDialog.setData(itemDatas);
                        selfDialog.setVisibility(View.VISIBLE);
                        selfDialog.showView();
                    }
                }
            });
        }

    }

    /**
     * Each model gets this activity, except MenuModel. UpdateModel also registers something that
     * onDestroy releases through unregisterReceiver.
     */
    private void initModels() {
        userInfoModel = new UserInfoModel(this);
        updateModel = new UpdateModel(activity);
        loadTotalCountModel = new LoadTotalCountModel(this);
        homeCountDownModel = new HomeCountDownModel(this);
        menuModel = new MenuModel();
    }

    /**
     * Uses -1 as the default here, unlike the 1 used in restoreTabState, so only an explicit type
     * of 0 forces the home tab.
     */
    private void handleTypeExtra() {
        if (getIntent().getIntExtra("type", -1) == 0) {
            switchTab(1, 0, 0);
        }
    }

    /**
     * HomeMessageReceiver receives these three actions and reports to onUnreadChanged.
     */
    private void registerMessageReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("MESSAGE_COUNT");
        filter.addAction("INDEX_COUNT_CHANGE");
        filter.addAction("INTENT_ACTION_INDEX_TOTALCOUNT_CHANGE");
        registerReceiver(homeMessageReceiver, filter);
    }

    /**
     * Runs each time the window attaches. It reports the app open to RedEnvelopModel and sends the
     * analytics header info.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 红包--启动
        RedEnvelopModel redEnvelopModel = new RedEnvelopModel(this);
        redEnvelopModel.app_open();
        AnalyticsHeaderSender.sendHeaderInfo();
    }

    /**
     * The support fragment manager calls this for restored fragments during super.onCreate.
     * Filling the fields here lets switchTab reuse restored fragments instead of adding new ones.
     * Only the first instance of each type is kept.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (homeFragment == null && fragment instanceof LearningFragment) {
            homeFragment = (LearningFragment) fragment;
        } else if (studyFragment == null && fragment instanceof QuestionBankContainerFragment) {
            studyFragment = (QuestionBankContainerFragment) fragment;
        } else if (communityFragment == null && fragment instanceof TimelineTabFragment) {
            communityFragment = (TimelineTabFragment) fragment;
        } else if (mineFragment == null && fragment instanceof MineFragment) {
            mineFragment = (MineFragment) fragment;
        }
    }

    /**
     * Double back press to exit. The first press shows a toast and schedules a reset of the flag
     * after 2000 ms on a new single-thread executor. For example, presses at 0 s and 1.5 s finish
     * the activity, while a press at 2.5 s only shows the toast again. super.onKeyDown is never
     * called, and false is returned for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isBackPressPending) {
                isBackPressPending = true;
                Toast.makeText(getBaseContext(), R.string.back_more_quit, Toast.LENGTH_LONG).show();// 弹出消息提示退出窗口
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        isBackPressPending = false; // 2秒后重置为false
                    }
                };
                ScheduledThreadPoolExecutor timerExecutor = new ScheduledThreadPoolExecutor(1);
                timerExecutor.schedule(timerTask, 2000, TimeUnit.MILLISECONDS); // 设定任务在2秒后执行
            } else { // 2秒内按第二次

                // Runs before finish so that onDestroy sees isExiting as true and passes it to
                // exitApp.
                markFirstPageShown();
                isExiting = true;
                finish();
            }
        }
        return false;
    }

    /**
     * Flips is_first_page to false once. The write happens only while the stored value is still
     * true.
     */
    private void markFirstPageShown() {
        if (SpUtils.get(this, "is_first_page", true)) {
            SpUtils.put(this, "is_first_page", false);
        }
    }

    /**
     * First puts all five tabs in the unselected state, with the _sel icons and grey text. Then it
     * gives the chosen position its _pre icon, the text_tab color and a bounce. A position outside
     * 1 to 5 leaves every tab unselected.
     */
    protected void updateTabIcons(int position) {
        binding.ivTab1.setImageResource(R.drawable.tab_icon1_sel);
        binding.ivTab2.setImageResource(R.drawable.tab_icon2_sel);
        binding.ivTab3.setImageResource(R.drawable.tab_icon3_sel);
        binding.ivTab4.setImageResource(R.drawable.tab_icon4_sel);
        binding.ivTab5.setImageResource(R.drawable.tab_icon5_sel);

        int unSelectedColor = UiUtils.getColor(R.color.subTitle_grey);
        binding.tvTab1.setTextColor(unSelectedColor);
        binding.tvTab2.setTextColor(unSelectedColor);
        binding.tvTab3.setTextColor(unSelectedColor);
        binding.tvTab4.setTextColor(unSelectedColor);
        binding.tvTab5.setTextColor(unSelectedColor);
        int selectedColor = UiUtils.getColor(R.color.text_tab);

        switch (position) {
            case 1:
                binding.ivTab1.setImageResource(R.drawable.tab_icon1_pre);
                binding.tvTab1.setTextColor(selectedColor);
                playTabBounceAnimation(binding.ivTab1);
                break;
            case 2:
                binding.ivTab2.setImageResource(R.drawable.tab_icon2_pre);
                binding.tvTab2.setTextColor(selectedColor);
                playTabBounceAnimation(binding.ivTab2);
                break;
            case 3:
                binding.ivTab3.setImageResource(R.drawable.tab_icon3_pre);
                binding.tvTab3.setTextColor(selectedColor);
                playTabBounceAnimation(binding.ivTab3);
                break;
            case 4:
                binding.ivTab4.setImageResource(R.drawable.tab_icon4_pre);
                binding.tvTab4.setTextColor(selectedColor);
                playTabBounceAnimation(binding.ivTab4);
                break;
            case 5:
                binding.ivTab5.setImageResource(R.drawable.tab_icon5_pre);
                binding.tvTab5.setTextColor(selectedColor);
                playTabBounceAnimation(binding.ivTab5);
                break;
        }
    }

    /**
     * Both axes spring from a scale of 0.8 back to 1. Low stiffness with a high bouncy damping
     * ratio makes the icon overshoot a few times before it settles.
     */
    private void playTabBounceAnimation(View view) {
        SpringAnimation scaleX = new SpringAnimation(view, SpringAnimation.SCALE_X, 1);
        SpringAnimation scaleY = new SpringAnimation(view, SpringAnimation.SCALE_Y, 1);
        scaleX.setStartValue(0.8f);
        scaleY.setStartValue(0.8f);
        scaleX.getSpring().setStiffness(SpringForce.STIFFNESS_LOW);
        scaleX.getSpring().setDampingRatio(SpringForce.DAMPING_RATIO_HIGH_BOUNCY);
        scaleX.getSpring().setFinalPosition(1);
        scaleY.getSpring().setStiffness(SpringForce.STIFFNESS_LOW);
        scaleY.getSpring().setDampingRatio(SpringForce.DAMPING_RATIO_HIGH_BOUNCY);
        scaleY.getSpring().setFinalPosition(1);
        scaleX.start();
        scaleY.start();
    }

    /**
     * The result comes back through getUserInfoSuccess or getUserInfoFailure on this activity.
     */
    protected void fetchUserInfo() {
        userInfoModel.getUserInfo(1, this); // 获取UserInfo
    }

    /**
     * On success, loadTotalCountSuccess shows the message dot.
     */
    private void refreshTotalCount() {
        loadTotalCountModel.loadTotalCount(this);
    }

    /**
     * Every tab shares tabClickListener, which tells them apart by view id.
     */
    private void setTabClickListeners() {
        binding.tab1.setOnClickListener(tabClickListener);
        binding.tab2.setOnClickListener(tabClickListener);
        binding.tab3.setOnClickListener(tabClickListener);
        binding.tab4.setOnClickListener(tabClickListener);
        binding.tab5.setOnClickListener(tabClickListener);
        binding.tab6.setOnClickListener(tabClickListener);
    }

    /**
     * Ignores indexes outside 1 to 4. The third argument, childChildIndex, is used by switchTab
     * only for tab 3.
     */
    public void onEventMainThread(MainIndexEvent event) {
        if (event.index < 1 || event.index > 4) {
            return;
        }
        switchTab(event.index, event.childIndex, event.getChildChildIndex());
    }

    /**
     * Hides the dot without clearing unreadBadgeVisible, so a later refreshUnreadBadge can show it
     * again.
     */
    public void onEventMainThread(LogoutSuccessEvent event) {
        binding.messageDot.setVisibility(View.GONE);
    }

    /**
     * Hides the coupon dialog held by mainBktDialogModel, once that model exists.
     */
    public void onEventMainThread(CloseSignInEvent event) {
        if (mainBktDialogModel != null) {
            mainBktDialogModel.hideCouponDialog();
        }
    }

    /**
     * Asks for the same storage access as onCreate but with request code 125. When granted,
     * onEasyPermissionGranted starts the APK download.
     */
    public void onEventMainThread(DownLoadAppPermissionEvent event) {
        String perString = String.format("%s访问您设备上的文件",
                getResources().getString(R.string.app_name));
        requestPermission(125, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, perString, this);
    }

    /**
     * Only ids 6 and 9 with a non-null Base open the upgrade dialog. Any other id is ignored.
     */
    public void onEventMainThread(AddQuestionMsgUpgradeEvent event) {
        if (event == null) {
            return;
        }
        //升级相关的
        int type = event.getId();
        if (type == 6 || type == 9) {
            Base baseInfo = event.getBase();
            if (null != baseInfo) {
                UpgradeDialogUtils.showUpgradeDialog(this, baseInfo);
            }
        }
    }

    /**
     * After login, repeats the app-open report, fetches only today's sign-in data with an empty
     * share source, and starts watching unread messages.
     */
    public void onEventMainThread(LoginSuccessEvent event) {
        if (event == null) {
            return;
        }
        RedEnvelopModel redEnvelopModel = new RedEnvelopModel(this);
        redEnvelopModel.app_open();
        SignInModel model = new SignInModel(this);
        model.setShareFrom("");
        model.onlyGetDayData();
        loadUnreadMessageCount();
    }

    /**
     * Moves to tab 3 with the first pager page.
     */
    public void onEventMainThread(UpdateHomeTabEvent event) {
        if (event == null) {
            return;
        }
        switchTab(3, 0, 0);
    }

    /**
     * Controls tabDot, a badge separate from messageDot.
     */
    public void onEventMainThread(UpdateMainTabDotEvent event) {
        if (event == null) {
            return;
        }
        if (event.isShow()) {
            binding.tabDot.setVisibility(View.VISIBLE);
        } else {
            binding.tabDot.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only while the app still thinks the user is logged in. It shows the notice over the top
     * activity, or over this one when there is none, sends the confirm button to sign-in and
     * resets the IM unread totals to 0. The timestamp is recorded in every case.
     */
    public void onEventMainThread(LogoutEvent event) {
        if (BaseApplication.getInstance().isLoggedIn()) {
            Activity topActivity = ActivityUtils.getTopActivity();
            if (topActivity == null) {
                topActivity = this;
            }
            DeleteSubjectDialog deleteSubjectDialog = new DeleteSubjectDialog(topActivity);
            deleteSubjectDialog.setEnsureTextColor(R.color.y_bg_main_blue);
            deleteSubjectDialog.setCancelTextColor(R.color.black);
            deleteSubjectDialog.setCancelBackground(R.drawable.shape_big_white_black);
            deleteSubjectDialog.setEnsureBackground(R.drawable.shape_big_white_blue);
            deleteSubjectDialog.setTexts("您的账号已在另一设备登录", "", "");
            deleteSubjectDialog.setEnsureListener(() -> SignInNavigator.startSignIn(activity));
            deleteSubjectDialog.show();
            ImManager.lastUnreadTotal = 0;
            ConversationManagerKit.getInstance().updateUnreadTotal(0);
        }
        logoutTime = System.currentTimeMillis();
    }

    /**
     * Also reached from the tab 6 shortcut, whose menuType 3 posts this event.
     */
    public void onEventMainThread(SelectTabExamEvent event) {
        if (event == null) {
            return;
        }
        switchTab(2, 0, 0);
    }

    /**
     * The single path for changing tabs. One transaction hides every existing fragment, then
     * creates the target if needed, shows it, adds it to the back stack and commits with
     * commitAllowingStateLoss. That commit does not throw if it runs after the state has been
     * saved. The home fragment's exposure flag is on only while index is 1.
     */
    public void switchTab(int index, int childIndex, int t) {
        currentIndex = index;
        currentChildIndex = childIndex;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);
        if (homeFragment != null) {
            if (index == 1) {
                homeFragment.setExposureEnabled(true);
            } else {
                homeFragment.setExposureEnabled(false);
            }
        }
        switch (index) {
            case 1:
                updateTabIcons(1);
                if (homeFragment == null) {
                    homeFragment = new LearningFragment();
                    homeFragment.setExposureEnabled(true);
                    transaction.add(R.id.content, homeFragment);
                }
                transaction.show(homeFragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
                break;
            case 2:
                updateTabIcons(2);
                if (studyFragment == null) {
                    studyFragment = new QuestionBankContainerFragment();
                    // A new fragment gets its start page before it is added. An existing one moves
                    // its pager directly, so childIndex 2 selects page 1.
                    studyFragment.setSelectedPosition(childIndex - 1);
                    transaction.add(R.id.content, studyFragment);
                } else {
                    if (studyFragment.viewPager != null) {
                        studyFragment.viewPager.setCurrentItem(childIndex - 1);
                    }
                }
                transaction.show(studyFragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
                break;
            case 3:
                updateTabIcons(3);
                if (communityFragment == null) {
                    communityFragment = new TimelineTabFragment();
                    transaction.add(R.id.content, communityFragment);
                } else {
                    if (communityFragment.viewPager != null) {
                        communityFragment.viewPager.setCurrentItem(childIndex - 1);
                    }
                }
                transaction.show(communityFragment);
                AnalyticsTracker.track("bkt_bottomnavigationbar_community_click");
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
                // Repeats the page choice 100 ms after the commit, together with the child
                // position t. A fragment just added in this transaction has no viewPager yet when
                // the commit call returns.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (communityFragment.viewPager != null) {
                            communityFragment.viewPager.setCurrentItem(childIndex - 1);
                            communityFragment.setChildPosition(t);
                        }
                    }
                }, 100);
                break;
            case 4:
                updateTabIcons(4);
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.content, mineFragment);
                }
                transaction.show(mineFragment);
                AnalyticsTracker.track("bkt_bottomnavigationbar_mine_click");
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
                break;
        }
    }

    /**
     * Skips fragments that have not been created, so the first switchTab call hides nothing.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (studyFragment != null) {
            transaction.hide(studyFragment);
        }
        if (communityFragment != null) {
            transaction.hide(communityFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * Shows the dot on every successful load. messageCount is not checked.
     */
    @Override
    public void loadTotalCountSuccess(int messageCount) {
        // 首页信息总数
        binding.messageDot.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the wait dialog and reapplies the last unread state reported by the receiver.
     */
    @Override
    public void getUserInfoSuccess(UserInfo userInfo) {
        hideWaitDialog();
        refreshUnreadBadge();
    }

    /**
     * 处理首页快捷菜单项的点击事件
     */
    private void handleHomeMenuClick() {
        // Does nothing until loadHomeMenu has stored a response with at least one item. Only that
        // first item decides the destination, which matches the icon shown on tab 6.
        if (homeMenuData == null) {
            return;
        }
        if (homeMenuData.getData() == null
                || homeMenuData.getData().size() <= 0) {
            return;
        }
        NewKBMenuData.DataBean dataBean = homeMenuData.getData().get(0);
        // menuType 2 does nothing, and 3 switches to the exam tab through an event. Types with no
        // case fall to default, which opens the web page in the item's desc when redirectType is 2
        // and otherwise asks the user to update the app.
        switch (homeMenuData.getData().get(0).getMenuType()) {
            case 1:// 视频列表
                openVideoList();
                break;
            case 2:
                break;
            case 3:
                EventBus.getDefault().post(new SelectTabExamEvent());
                break;
            case 4:// 错误习题
                openErrorExam(dataBean);
                break;
            case 5:
                openEverydayLearningEntry();
                break;
            case 6:// 会员
                openMembershipEntry();
                break;
            case 7:
                openRedirectMenu(dataBean);
                break;
            case 8:
                openRanking();
                break;
            case 9:
                openMenuWebPage(dataBean);
                break;
            case 10:
                openMenuWebLink(dataBean);
                break;
            case 12:
                openSmartLearningSettings();
                break;
            case 13:
                openReviewWebPage();
                break;
            case 14:
                openSpecialSubjectSecondary();
                break;
            case 15:
                openSpecialSubjectPrimary();
                break;
            case 16:
                openGoodsList(dataBean);
                break;
            default:
                if (dataBean.getRedirectType() == 2) {
                    openBlackTechnology(dataBean.getDesc());
                } else {
                    String text = activity.getResources().getString(R.string.short_cut_update_note);
                    ToastUtil.showText(activity, text);
                }
                break;
        }
    }

    /**
     * Builds the page URL from the user id and the second category id. For example, user 42 with
     * category 7 gives "?appFlag=2&userId=42&categoryId=7&versionCode=850" after experMuseUrl. The
     * menu item's desc is passed as the last argument.
     */
    private void openBlackTechnology(String url) {
        XiaoxiAnalytics.recordXiaoxiEvent("bottom_black_ai_click");
        int userId = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getSecondCategoryId();
        String bktUrl = ExperMuseUrls.experMuseUrl + "?appFlag=2&userId=" + userId + "&categoryId=" + categoryId + "&versionCode=850";
        BlackTechnologyHomeActivity.start(activity, "", "", bktUrl, url);
    }

    /**
     * Uses INVISIBLE rather than GONE when no unread messages are recorded.
     */
    private void refreshUnreadBadge() {
        if (unreadBadgeVisible) {
            binding.messageDot.setVisibility(View.VISIBLE);
        } else {
            binding.messageDot.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only hides the wait dialog. The badge is left as it is.
     */
    @Override
    public void getUserInfoFailure() {
        hideWaitDialog();
    }

    /**
     * Called by HomeMessageReceiver for its registered actions. It updates both the flag and the
     * dot.
     */
    @Override
    public void onUnreadChanged(boolean hasUnread) {
        setUnreadBadgeVisible(hasUnread);
    }

    /**
     * 视频列表
     */
    private void openVideoList() {
        Intent intent = new Intent(activity, VideoListActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 打开错误习题
     */
    private void openErrorExam(NewKBMenuData.DataBean dataBean) {
        // Logged-in users get ErrorExamActivity with exam_type 0 and an ERROETEXT_CHANGED
        // broadcast. Others get a toast and the sign-in screen, the same pattern as the other
        // login-gated shortcuts below.
        if (BaseApplication.getInstance().isLoggedIn()) {
            Intent intent = new Intent(activity, ErrorExamActivity.class);
            intent.putExtra("exam_type", 0);
            activity.startActivity(intent);
            Intent intentBroadcast = new Intent("ERROETEXT_CHANGED");
            activity.sendBroadcast(intentBroadcast);
        } else {
            ToastUtil.show(activity, R.string.unlogin);
            SignInNavigator.startSignIn(activity);
        }
    }

    /**
     * Opens the daily learning screen only for logged-in users. Others get the login toast and the
     * sign-in screen.
     */
    private void openEverydayLearningIfLogin() {
        if (BaseApplication.getInstance().isLoggedIn()) {
            openEverydayLearning();
        } else {
            ToastUtil.show(activity, R.string.unlogin);
            SignInNavigator.startSignIn(activity);
        }
    }

    /**
     * 打开每日一学界面
     */
    private void openEverydayLearning() {
        Intent intent = new Intent(activity, EverydayLearningGoActivity.class);
        activity.startActivity(intent);
    }

    private void openEverydayLearningEntry() {
        openEverydayLearningIfLogin();
    }

    /**
     * Returns right after starting MyMembership, so the sign-in path runs only when logged out.
     */
    private void openMembership() {
        if (BaseApplication.getInstance().isLoggedIn()) {
            Intent intentClub = new Intent(activity, MyMembership.class);
            activity.startActivity(intentClub);
            return;
        }
        ToastUtil.show(activity, R.string.unlogin);
        SignInNavigator.startSignIn(activity);
    }

    private void openMembershipEntry() {
        openMembership();
    }

    /**
     * Uses the item's name as the page title and its redirect URL as the address.
     */
    private void openRedirectMenu(NewKBMenuData.DataBean dataBean) {
        String url = dataBean.getRedirectUrl();
        String menuName = dataBean.getName();
        openWebPage(dataBean.getName(), url);
    }//打开自定义跳转

    /**
     * 打开网页
     */
    private void openWebPage(String title, String url) {
        // Does nothing when StringUtils2.isEmpty reports the URL as empty, so a menu item without
        // a redirect URL opens no page.
        if (!StringUtils2.isEmpty(url)) {
            CommonWebViewActivity.launch(activity, "", title, url);
        }
    }

    /**
     * 打开学霸排行
     */
    private void openRanking() {
        if (BaseApplication.getInstance().isLoggedIn()) {
            Intent intentRank = new Intent(activity, RankingActivity.class);
            activity.startActivity(intentRank);
        } else {
            ToastUtil.show(activity, R.string.unlogin);
            SignInNavigator.startSignIn(activity);
        }
    }

    /**
     * 打开自定义菜单网页
     */
    private void openMenuWebPage(NewKBMenuData.DataBean dataBean) {
        // Same handling as openMenuWebLink: both open the item's redirect URL titled with its
        // name.
        openWebPage(dataBean.getName(), dataBean.getRedirectUrl());
    }

    /**
     * 打开自定义菜单网页
     */
    private void openMenuWebLink(NewKBMenuData.DataBean dataBean) {
        openWebPage(dataBean.getName(), dataBean.getRedirectUrl());
    }

    /**
     * 打开智能学习设置
     */
    private void openSmartLearningSettings() {
        if (BaseApplication.getInstance().isLoggedIn()) {
            Intent intentSetting = new Intent(activity, SmartLearningSettingNewActivity.class);
            activity.startActivity(intentSetting);
        } else {
            ToastUtil.show(activity, R.string.unlogin);
            SignInNavigator.startSignIn(activity);
        }
    }

    /**
     * 打开购买商品列表界面
     */
    private void openGoodsList(NewKBMenuData.DataBean dataBean) {
        // A first category id of 79 opens GoodsListActivity. Any other id opens
        // GoodsListNewActivity.
        if (BaseApplication.getInstance().isLoggedIn()) {
            if (BaseApplication.getInstance().getFirstCategoryId() == 79) {
                Intent intentGoods = new Intent(activity, GoodsListActivity.class);
                activity.startActivity(intentGoods);
            } else {
                Intent intentGoods = new Intent(activity, GoodsListNewActivity.class);
                activity.startActivity(intentGoods);
            }
        } else {
            ToastUtil.show(activity, R.string.unlogin);
            SignInNavigator.startSignIn(activity);
        }
    }

    /**
     * 首页快捷方式中：打开考卷（错题）
     */
    private void openSpecialSubjectPrimary() {
        // Records the button event with the first and second category names joined, then opens
        // ReviewExActivity in "errorex" mode through openReviewEx(1).
        if (BaseApplication.getInstance().isLoggedIn()) {
            Map map = new HashMap();
            map.put("special_subject", "");
            map.put("category", BaseApplication.getInstance().getFirstCategoryName() + "" + BaseApplication.getInstance().getSecondCategoryName());
            MobclickAgent.onEvent(activity, "action_special_subject_button", map);
            openReviewEx(1);
        } else {
            ToastUtil.show(activity, R.string.unlogin);
            SignInNavigator.startSignIn(activity);
        }
    }

    /**
     * 首页快捷方式中：打开考卷（复习）
     */
    private void openSpecialSubjectSecondary() {
        // Same analytics event as the primary variant, but openReviewEx(0) opens ReviewExActivity
        // in "reviewex" mode.
        if (BaseApplication.getInstance().isLoggedIn()) {
            Map map = new HashMap();
            map.put("special_subject", "");
            map.put("category", BaseApplication.getInstance().getFirstCategoryName() + "" + BaseApplication.getInstance().getSecondCategoryName());
            MobclickAgent.onEvent(activity, "action_special_subject_button", map);
            openReviewEx(0);
        } else {
            ToastUtil.show(activity, R.string.unlogin);
            SignInNavigator.startSignIn(activity);
        }
    }

    /**
     * 首页快捷方式中：打开复习页面
     */
    private void openReviewWebPage() {
        // Records the same analytics event, then opens the learning page in CommonWebViewActivity
        // with the user id and the second category id appended to the URL.
        if (BaseApplication.getInstance().isLoggedIn()) {
            Map map = new HashMap();
            map.put("special_subject", "");
            map.put("category", BaseApplication.getInstance().getFirstCategoryName() + "" + BaseApplication.getInstance().getSecondCategoryName());
            MobclickAgent.onEvent(activity, "action_special_subject_button", map);
            Intent intentReview = new Intent(activity, CommonWebViewActivity.class);
            intentReview.putExtra("titleName", "");
            intentReview.putExtra("url", ApiEndpoints.learningPage + "?uid=" + BaseApplication.getInstance().getUserId() + "" + BaseApplication.getInstance().getSecondCategoryId());
            activity.startActivity(intentReview);
        } else {
            ToastUtil.show(activity, R.string.unlogin);
            SignInNavigator.startSignIn(activity);
        }
    }

    /**
     * 0 selects "reviewex". Any other value selects "errorex".
     */
    private void openReviewEx(int parpase) {
        Intent intent = new Intent(activity, ReviewExActivity.class);
        intent.putExtra("type", parpase == 0 ? "reviewex" : "errorex");
        activity.startActivity(intent);
    }

    /**
     * Handles only events whose type is the empty string. Any other type is left to other
     * subscribers.
     */
    public void onEventMainThread(final SharePictureEvent event) {
        if (!"".equals(event.getType())) {
            return;
        }
        String image = "";
        int keyId = 0;

        // Takes the share image and key id from the cached sign-in picture. Without a cache entry,
        // keyId stays 0 and the image stays "".
        SignInPictureData data = (SignInPictureData) CacheManager.get(activity).getAsObject("dayCheckPicData");
        if (data != null) {
            keyId = data.getData().getId();
            image = data.getData().getShareImgs();
        }
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("keyId", String.valueOf(keyId));
        paramsMap.put("type", "26");

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View shareView = layoutInflater.inflate(R.layout.view_signin_share, null);
        ImageView imgTop = (ImageView) shareView.findViewById(R.id.imgTop);
        ImageView imgBottom = (ImageView) shareView.findViewById(R.id.imgBottom);
        final ShareBitmapBean bitmapBean = new ShareBitmapBean();

        RequestOptions options = new RequestOptions();
        options.encodeFormat(Bitmap.CompressFormat.JPEG);
        options.encodeQuality(100);
        // Loads the image asynchronously through the application context. Both the success and the
        // failure path render the share view into bitmapBean, with a default picture on failure,
        // so a share bitmap is always produced.
        Glide.with(BaseApplication.getContext()).asBitmap().apply(options).load(image).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                imgTop.setImageBitmap(resource);
                bitmapBean.setBitmapThread(shareView);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                imgTop.setImageResource(R.drawable.pic_default_singin);
                bitmapBean.setBitmapThread(shareView);
            }
        });

        bitmapBean.setCode(1);
        SharePopupDialog shareDialog = new SharePopupDialog(activity);
        // A new ShareModel is built for each event and set as the dialog's listener. Weibo sharing
        // is limited to the picture, and the dialog is not dismissed after sharing.
        shareModel = new ShareModel(this, shareDialog, bitmapBean);
        shareModel.setIsWeiBoOnlyPic(true);
        shareModel.setDismiss(false);
        shareDialog.setShareListener(shareModel);
        shareModel.requestShareData(paramsMap, new HttpUtil.HttpCallback<ShareBean>() {
            @Override
            public void onResponse(ShareBean response) {
                // Only code 1 opens the dialog, and only if the activity is still alive and the
                // dialog is not already showing. The share id is kept when it is not empty. Errors
                // show nothing.
                if (1 == response.getCode()) {
                    String shareId = response.getShareId();
                    if (!StringUtils2.isEmpty(shareId)) {
                        bitmapBean.setShareId(shareId);
                    }
                    if (!ActivityUtils2.isActivityAlive(MainActivity.this)) {
                        return;
                    }
                    if (!shareDialog.isShowing()) {
                        shareDialog.show();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Pushes the picture and day data into the flip sign-in dialog. It stops at the first missing
     * link: a dead activity, no model or no dialog.
     */
    public void onEventMainThread(SignInDataEvent event) {
        if (!ActivityUtils2.isActivityAlive(this)) {
            return;
        }
        if (mainBktDialogModel == null) {
            return;
        }
        FlipSignInDialog dialog = mainBktDialogModel.getFlipDialog();
        if (dialog == null) {
            return;
        }
        dialog.setPicData(event.getPicData());
        dialog.setSignInDayData(event.getSignInDayData());
    }

    /**
     * Returns to the home tab.
     */
    public void onEventMainThread(RefreshBookEvent event) {
        if (event == null) {
            return;
        }
        switchTab(1, 0, 0);
    }

    /**
     * Any category change, including one posted by this activity, stops all audio playback.
     */
    public void onEventMainThread(SelectedCategoryIdEvent event) {
        if (event == null) {
            return;
        }
        AudioPlayer.getInstance().stopAllPlayback();
    }

    /**
     * Saves the keys that restoreTabState reads: "index" and "child_index".
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("index", currentIndex);
        outState.putInt("child_index", currentChildIndex);
    }

    /**
     * Forwards every activity result to dispatchShareResult, which passes it on only while a flip
     * sign-in dialog with a picture view exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dispatchShareResult(requestCode, resultCode, data);
    }

    /**
     * Walks model to dialog to picture view and stops quietly when any of them is missing. Share
     * SDKs report back through onActivityResult.
     */
    private void dispatchShareResult(int requestCode, int resultCode, Intent data) {
        if (mainBktDialogModel == null) {
            return;
        }
        FlipSignInDialog dialog = mainBktDialogModel.getFlipDialog();
        if (dialog == null) {
            return;
        }
        SignInPictureView pictureView = dialog.getPictureView();
        if (pictureView == null) {
            return;
        }
        pictureView.setShareActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onEasyPermissionDenied(int requestCode, String... perms) {
    }

    /**
     * Only code 125, from the download permission event, starts the APK download. It uses the
     * UpdateModel owned by mainBktDialogModel, not the field of the same name.
     */
    @Override
    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onEasyPermissionGranted(int requestCode, String... perms) {
        if (requestCode == 125) {
            if (mainBktDialogModel == null) {
                return;
            }
            UpdateModel updateModel = mainBktDialogModel.getUpdateModel();
            if (updateModel == null) {
                return;
            }
            UpdatePopWindow updatePopWindow = updateModel.getUpdateWindow();
            if (updatePopWindow == null) {
                return;
            }
            updatePopWindow.downloadAPK();
        }
    }

    @Override
    protected boolean isSwipeBack() {
        return false;
    }

    @Override
    protected boolean isRawRootView() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Handles links that arrive while this instance exists. The intent is not passed to setIntent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleDeepLinkIntent(intent);
    }

    /**
     * Brings this task to the front, together with the home screen, before looking at the link.
     * Only VIEW intents with a scheme are handled. A path containing /askDetail with a non-empty
     * numeric id opens AskAnswerDetail in mode 2 for that id through startMainTask.
     */
    private void handleDeepLinkIntent(Intent intent) {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.moveTaskToFront(getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
        if (intent.getScheme() != null) {
            LogUtils.logInfo("Robin", "mIntent.getScheme()-->" + intent.getScheme());
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                Uri uri = intent.getData();
                LogUtils.logInfo("Robin", "uri--:" + uri.toString());
                if (uri != null) {
                    String host = uri.getHost();
                    String dataString = intent.getDataString();
                    String id = uri.getQueryParameter("");
                    String path = uri.getPath();
                    String queryString = uri.getQuery();
                    LogUtils.logVerbose("Robin", "host:" + host);
                    LogUtils.logVerbose("Robin", "dataString:" + dataString);
                    LogUtils.logVerbose("Robin", "" + id);
                    LogUtils.logVerbose("Robin", "path:" + path);
                    LogUtils.logVerbose("Robin", "queryString:" + queryString);
                    if (path.contains("/askDetail") && !StringUtils2.isEmpty(id) && StringUtils2.isNumeric(id)) {
                        XiaoxiAnalytics.recordXiaoxiEvent("phone_msg_push_question_click", id);
                        Intent realIntent = AskAnswerDetail.createIntent(activity, 2, Integer.valueOf(id));
                        startMainTask(realIntent);
                    } else if (!path.contains("")) {
                        path.contains("score_list.jhtml");
                    }
                }
            }
        }
    }

    /**
     * When MainActivity is running, the target starts with FLAG_ACTIVITY_NEW_TASK. Otherwise
     * TaskStackBuilder starts the target's manifest parent chain under it, so pressing back leads
     * to its parents.
     */
    private void startMainTask(Intent targetIntent) {
        boolean isRunning = ActivityUtils2.isActivityRunning(this, MainActivity.class);
        if (isRunning) {
            targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(targetIntent);
            LogUtils.logVerbose("Robin", "创建new task-->" + getTaskId());
        } else {
            TaskStackBuilder.create(this)
                    .addParentStack(targetIntent.getComponent())
                    .addNextIntent(targetIntent)
                    .startActivities();
            LogUtils.logVerbose("Robin", "当前未打开，重新打开-->" + getTaskId());
        }
    }

    /**
     * Every click records the action_selected_tab_menu analytics event with the map filled in by
     * its case. Tabs 1, 2 and 4 store 0, 1 and 3 in currentHomeTag. When the previous value was 2,
     * they first ask TimelineDataConverter to check its refresh interval based on
     * currentTimeLineTag. Tab 3 leaves currentHomeTag unchanged.
     */
    private class TabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Map map = new HashMap();
            switch (v.getId()) {
                case R.id.tab_1://首页
                    map.put("", "");
                    AnalyticsTracker.track("bkt_bottomnavigationbar_homeicon_click");
                    switchTab(1, 0, 0);
                    // For example, with currentHomeTag 2 and currentTimeLineTag 1, this calls
                    // checkRefreshInterval(false, false). A currentTimeLineTag of -1 makes no
                    // call.
                    if (SpUtils.getInt(activity, "currentHomeTag") == 2) {
                        int tag = SpUtils.get(activity, "currentTimeLineTag", -1);
                        if (tag == 0) {
                            TimelineDataConverter.checkRefreshInterval(true, false);
                        } else if (tag == 1) {
                            TimelineDataConverter.checkRefreshInterval(false, false);
                        }
                    }
                    SpUtils.put(activity, "currentHomeTag", 0);
                    // Dark status bar icons are set only on API 23 and above, where Android
                    // supports a light status bar.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        StatusBarUtils.setStatusBarDark(true, MainActivity.this);
                    }

                    break;
                case R.id.tab_2://学习
                    map.put("", "");
                    XiaoxiAnalytics.recordXiaoxiEvent("studytab_click");
                    switchTab(2, 0, 0);
                    if (SpUtils.getInt(activity, "currentHomeTag") == 2) {
                        int tag = SpUtils.get(activity, "currentTimeLineTag", -1);
                        if (tag == 0) {
                            TimelineDataConverter.checkRefreshInterval(true, false);
                        } else if (tag == 1) {
                            TimelineDataConverter.checkRefreshInterval(false, false);
                        }
                    }
                    SpUtils.put(activity, "currentHomeTag", 1);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        StatusBarUtils.setStatusBarDark(true, MainActivity.this);
                    }

                    break;
                case R.id.tab_3://社区
                    map.put("", "");
                    switchTab(3, 0, 0);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        StatusBarUtils.setStatusBarDark(true, MainActivity.this);
                    }

                    break;
                case R.id.tab_4://我的
                    map.put("", "");
                    switchTab(4, 0, 0);
                    if (SpUtils.getInt(activity, "currentHomeTag") == 2) {
                        int tag = SpUtils.get(activity, "currentTimeLineTag", -1);
                        if (tag == 0) {
                            TimelineDataConverter.checkRefreshInterval(true, false);
                        } else if (tag == 1) {
                            TimelineDataConverter.checkRefreshInterval(false, false);
                        }
                    }
                    SpUtils.put(activity, "currentHomeTag", 3);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        StatusBarUtils.setStatusBarDark(true, MainActivity.this);
                    }
                    // The "mine" tab also posts ClickTabCenterTabEvent after switching.
                    EventBus.getDefault().post(new ClickTabCenterTabEvent());
                    break;
                case R.id.tab_5://VIP
                    map.put("", "VIP");
                    switchTab(5, 0, 0);
                    // The VIP tab posts TabVipFragmentRefreshEvent right after its switchTab call.
                    EventBus.getDefault().post(new TabVipFragmentRefreshEvent());
                    break;
                case R.id.tab_6://快捷入口
                    // A second tap on the shortcut within 1000 ms is ignored, so one tap cannot
                    // open two screens.
                    if (!DoubleClickUtils.isFastDoubleClick(R.id.tab_6, 1000)) {
                        handleHomeMenuClick();
                    }
                    break;
                default:
                    LogUtils.logInfo(TAG, "tabs 5 or -1");
                    break;
            }
            // Runs for every click, including the shortcut and unknown ids. Tab 6 sends an empty
            // map.
            MobclickAgent.onEvent(MainActivity.this, "action_selected_tab_menu", map);
        }
    }

}
