/*
 * Callback for menu interactions that delivers a string parameter map, a NewKBMenuData item, an
 * index or a title, each through its own method.
 */
package com.cybevel.cloudinstitute.interf;

import com.cybevel.cloudinstitute.data.menu.NewKBMenuData;

import java.util.HashMap;

/**
 * Function:菜单回调
 */

public interface MenuCallback {
    void onMenuParamsSelected(HashMap<String, String> params);

    void onMenuItemSelected(NewKBMenuData.DataBean menuData);

    void onMenuIndex(int index);

    void onMenuTitle(String title);
}
