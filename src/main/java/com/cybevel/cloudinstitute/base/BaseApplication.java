package com.cybevel.cloudinstitute.base;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.model.UMMessageModel;
import com.cybevel.cloudinstitute.ui.im.ImManager;
import com.cybevel.cloudinstitute.util.audio.AudioPlayer;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.yidian.config.YidianApiConfig;
import com.dorrivex.baselibrary.BaseApplication2;
import com.tencent.tauth.Tencent;

/**
 * The app's Application: the signed-in user (kept by UserStore), the chosen exam category (first,
 * second and third level), the Volley queue, and the API domains saved by ChangeDomainActivity.
 */
public class BaseApplication extends BaseApplication2 {

    private static final String KEY_LOGGED_IN = "isLoggedIn";
    private static final String KEY_FIRST_ID = "firstCategoryId";
    private static final String KEY_FIRST_NAME = "firstCategoryName";
    private static final String KEY_SECOND_ID = "secondCategoryId";
    private static final String KEY_SECOND_NAME = "secondCategoryName";
    private static final String KEY_THIRD_ID = "thirdCategoryId";
    private static final String KEY_THIRD_NAME = "thirdCategoryName";
    // "first、second", read by the payment and statistics code.
    private static final String KEY_CATEGORY_LABEL = "seletecd_category";

    private static RequestQueue requestQueue;

    private Tencent tencent;

    private int firstCategoryId;
    private String firstCategoryName = "";
    private int secondCategoryId;
    private String secondCategoryName = "";
    private int thirdCategoryId;
    private String thirdCategoryName = "";
    /**
     * While true (the learning report screen switches categories for a while) the setters change
     * only the values in memory.
     */
    private boolean categoryMemoryOnly;

    public static BaseApplication getInstance() {
        return (BaseApplication) BaseApplication2.getInstance();
    }

    public static Context getAppContext() {
        return getInstance();
    }

    public static Context getContext() {
        return getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applySavedDomains(this);
        loadCategories();
        // Push registration and handler, the IM listeners (kick-off, new-message notices, unread
        // count) with the signed-in user's IM login, and the audio player the screens share.
        new UMMessageModel().init();
        ImManager.init(this);
        AudioPlayer.getInstance().init(this);
    }

    /**
     * Points the app at the API domains ChangeDomainActivity saved ("domain", "domainYidian",
     * "domainKBNew"). A missing or invalid domain leaves its addresses as they are.
     */
    public static void applySavedDomains(Context context) {
        ApiEndpoints.setBaseUrl(SpUtils.getString(context, "domain"));
        YidianApiConfig.setBaseUrl(SpUtils.getString(context, "domainYidian"));
        ApiUrls.updateBaseUrl(SpUtils.getString(context, "domainKBNew"));
    }

    // ---- network

    public static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getInstance());
        }
        return requestQueue;
    }

    public void addRequest(Request<?> request) {
        getRequestQueue().add(request);
    }

    public void cancelRequests(Object tag) {
        if (tag != null) {
            getRequestQueue().cancelAll(tag);
        }
    }

    // ---- user

    /**
     * The signed-in user (named so because Context already has a getUser of its own).
     */
    public User getCurrentUser() {
        return UserStore.getInstance().getUser();
    }

    /**
     * The signed-in user's id, 0 when nobody is signed in. (This also answers Context's own
     * getUserId, which Android means as the device user.)
     */
    public int getUserId() {
        if (getBaseContext() == null) {
            return 0;
        }
        return getCurrentUser().getId();
    }

    public int getUid() {
        return getUserId();
    }

    /**
     * Signed in: a sign-in was completed (setLoggedIn) and the stored user has an id.
     */
    public boolean isLoggedIn() {
        return SpUtils.getBoolean(this, KEY_LOGGED_IN, false) && getUserId() > 0;
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public void setLoggedIn(boolean loggedIn) {
        SpUtils.putBoolean(this, KEY_LOGGED_IN, loggedIn);
    }

    public void saveUser(User user) {
        UserStore.getInstance().saveUser(user);
    }

    public void updateUser(User user) {
        UserStore.getInstance().updateUser(user);
    }

    public void clearUser() {
        UserStore.getInstance().clearUser();
    }

    /**
     * Forgets the signed-in user (after a 30007/30020 answer or an IM kick-off).
     */
    public void logout() {
        setLoggedIn(false);
        clearUser();
    }

    public Tencent getTencent() {
        if (tencent == null) {
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        }
        return tencent;
    }

    /**
     * No screen of the app keeps a floating window apart from the audio player's, which ImManager
     * does not consult.
     */
    public boolean isShowingFloatWindow() {
        return false;
    }

    /**
     * No goods is ever chosen app-wide; MenuGridAdapter then falls back to the category id.
     */
    public int getGoodsId() {
        return 0;
    }

    // ---- category

    private void loadCategories() {
        firstCategoryId = SpUtils.getInt(this, KEY_FIRST_ID);
        firstCategoryName = SpUtils.getString(this, KEY_FIRST_NAME);
        secondCategoryId = SpUtils.getInt(this, KEY_SECOND_ID);
        secondCategoryName = SpUtils.getString(this, KEY_SECOND_NAME);
        thirdCategoryId = SpUtils.getInt(this, KEY_THIRD_ID);
        thirdCategoryName = SpUtils.getString(this, KEY_THIRD_NAME);
    }

    private void saveCategory(String key, Object value) {
        if (categoryMemoryOnly) {
            return;
        }
        SpUtils.put(this, key, value);
        SpUtils.putString(this, KEY_CATEGORY_LABEL, firstCategoryName + "、" + secondCategoryName);
    }

    /**
     * Turning memory-only off goes back to the saved choice.
     */
    public void setCategoryMemoryOnly(boolean memoryOnly) {
        categoryMemoryOnly = memoryOnly;
        if (!memoryOnly) {
            loadCategories();
        }
    }

    public int getFirstCategoryId() {
        return firstCategoryId;
    }

    public void setFirstCategoryId(int id) {
        firstCategoryId = id;
        saveCategory(KEY_FIRST_ID, id);
    }

    public String getFirstCategoryName() {
        return firstCategoryName;
    }

    public void setFirstCategoryName(String name) {
        firstCategoryName = name == null ? "" : name;
        saveCategory(KEY_FIRST_NAME, firstCategoryName);
    }

    public int getSecondCategoryId() {
        return secondCategoryId;
    }

    public void setSecondCategoryId(int id) {
        secondCategoryId = id;
        saveCategory(KEY_SECOND_ID, id);
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    public void setSecondCategoryName(String name) {
        secondCategoryName = name == null ? "" : name;
        saveCategory(KEY_SECOND_NAME, secondCategoryName);
    }

    public int getThirdCategoryId() {
        return thirdCategoryId;
    }

    public void setThirdCategoryId(int id) {
        thirdCategoryId = id;
        saveCategory(KEY_THIRD_ID, id);
    }

    public String getThirdCategoryName() {
        return thirdCategoryName;
    }

    public void setThirdCategoryName(String name) {
        thirdCategoryName = name == null ? "" : name;
        saveCategory(KEY_THIRD_NAME, thirdCategoryName);
    }

    // The category is the second level; its parent the first, its sub-category the third.

    public int getCategoryId() {
        return getSecondCategoryId();
    }

    public String getCategoryName() {
        return getSecondCategoryName();
    }

    public int getParentCategoryId() {
        return getFirstCategoryId();
    }

    public String getParentCategoryName() {
        return getFirstCategoryName();
    }

    public String getSubCategoryName() {
        return getThirdCategoryName();
    }
}
