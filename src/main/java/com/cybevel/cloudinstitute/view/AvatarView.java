/*
 * Circular avatar image that loads a user's picture by URL or by resource id. Once setUserInfo has
 * given it a non-empty name, a tap passes the id and name to SignInNavigator.buildHistoryBundle.
 * Static helpers rewrite size suffixes in avatar URLs.
 */
package com.cybevel.cloudinstitute.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

/**
 * 用户头像控件
 *
 */
public class AvatarView extends CircleImageView {

    //大小头像的正则分组
    public static final String AVATAR_SIZE_REG = "_[0-9]{1,3}";
    public static final String LARGE_SIZE = "_200";
    public static final String MIDDLE_SIZE = "_100";
    private int id;
    private String name;



    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AvatarView(Context context) {
        super(context);
        init(context);
    }

    private Activity aty;

    private void init(Context context) {
         // aty holds the context only when it is an Activity; otherwise it stays null.
         aty = context instanceof Activity ? (Activity) context : null;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setUserInfo, or with an empty name, do nothing.
                if (!TextUtils.isEmpty(name)) {
                    SignInNavigator.buildHistoryBundle(getContext(), id, name);
                }
            }
        });
    }

    public void setUserInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public void setAvatarUrl(String avatarUrl) {

        String url = avatarUrl;
        // A path on the app's own API is made absolute with the base URL; any other URL is passed
        // to ImageLoader.loadWithDfacePlaceholder as given.
        if (StringUtils2.isLocalApiUrl(url)) {
            url = ApiEndpoints.baseUrl + url;
        }
        ImageLoader.loadWithDfacePlaceholder(getContext(), url, this);

    }

    public void setAvatarUrl(int  avatarUrl) {
        // The int overload treats its argument as a drawable resource id, not a URL.
        ImageLoader.loadResourceId(getContext(),avatarUrl,this);
    }

    /**
     * 获取小头像的地址，直接返回原地址
     *
     * @param url 头像地址
     * @return
     */
    public static String getSmallAvatar(String url) {
        // Returns the URL untouched, null included.
        return url;
    }

    /**
     * 获取中等大小头像的地址
     *
     * @param url 接口返回
     * @return
     */
    public static String getMiddleAvatar(String url) {
        if (url == null) return "";
        // Every underscore followed by one to three digits is replaced, so photo_12_48.png becomes
        // photo_100_100.png; a URL with no such suffix comes back unchanged, and null gives an
        // empty string.
        return url.replaceAll(AVATAR_SIZE_REG, MIDDLE_SIZE);
    }

    /**
     * 获取大尺寸头像
     * @param url 头像地址
     * @return
     */
    public static String getLargeAvatar(String url){
        if (url == null) return "";
        // Same rewrite with _200, so a_50.jpg becomes a_200.jpg; null gives an empty string.
        return url.replaceAll(AVATAR_SIZE_REG, LARGE_SIZE);
    }

}
