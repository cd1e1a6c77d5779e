/*
 * Callback that delivers a whole loaded list of PopWindowItemData entries to the implementer in
 * one call.
 */
package com.cybevel.cloudinstitute.interf;

import com.cybevel.cloudinstitute.data.category.PopWindowItemData;

import java.util.ArrayList;

/**
 * Function:popWindow数据加载回调
 */

public interface PopWindowItemsCallback {
    void onPopItemsLoaded(ArrayList<PopWindowItemData> popWindowItemDatas);
}
