/*
 * Asks the server for the lock state of exam test items and writes the answer back onto the
 * caller's DoExameBean objects. The single-bean overload defers to the list overload. That
 * overload gathers every item, removes duplicate ids and drops non-positive ones, then posts the
 * rest as one comma-joined string along with the user id. On a code-1 or code-20002 response, each
 * returned status is matched by id to the items in the same list, and its lock and elite flags are
 * copied in before loadLockSuccess. LoadLockListener is a class with empty defaults, so a caller
 * overrides only the callbacks it needs.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.LockStatusData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class LockStatusModel {

    /**
     * Adds the bean if it is non-null to a new local list, then queries only this bean.
     */
    public static void getLockStatus(DoExameBean doExameBean, final LoadLockListener listener) {
        List<DoExameBean> list = new ArrayList<>();
        if (doExameBean != null) {
            list.add(doExameBean);
        }

        getLockStatus(list, listener);
    }

    /**
     * Only the caller's list is read and updated here.
     */
    public static void getLockStatus(List<DoExameBean> list, final LoadLockListener listener) {
        // Items from all beans are flattened into one list so that a single request covers them;
        // null beans and beans without items are skipped.
        List<DoExameBean.TestItems> listTestItems = new ArrayList<>();
        for (DoExameBean tempBean : list) {
            if (tempBean == null) {
                continue;
            }
            List<DoExameBean.TestItems> testitemsList = tempBean.getTestitemsList();
            if (testitemsList != null) {
                listTestItems.addAll(testitemsList);
            }
        }


        StringBuilder testitemsIds = new StringBuilder();
        int size = listTestItems.size();
        // With no items, no request is made and only onAfter is called, with neither success nor
        // failure.
        if (size == 0) {
            listener.onAfter();
            return;
        }

        // The HashSet removes repeated ids: items with ids 5, 7 and 5 produce one entry each for 5
        // and 7. HashSet iteration order is unspecified, so the joined ids need not follow list
        // order.
        HashSet<Integer> hashSet = new HashSet<>();
        for (int i = 0; i < size; i++) {
            DoExameBean.TestItems testItems = listTestItems.get(i);
            if (testItems == null) {
                continue;
            }

            hashSet.add(testItems.getId());
        }
        for (int i : hashSet) {
            // Ids of zero or below are never sent.
            if (i <= 0) continue;

            testitemsIds.append(i).append(",");
        }
        String testitemsIdList = testitemsIds.toString();
        // The trailing comma left by the loop is trimmed, so "5,7," becomes "5,7".
        if (testitemsIdList.endsWith(",")) {
            testitemsIdList = testitemsIdList.substring(0, testitemsIdList.length() - 1);
        }
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        // If every id was non-positive, the string is empty and the testitemsIdList key is left
        // out, but the request still goes out with just uid.
        if (!StringUtils2.isEmpty(testitemsIdList)) {
            paramsMap.put("testitemsIdList", testitemsIdList);
        }
        HttpUtil.post(ApiEndpoints.lockStatus, paramsMap, new HttpUtil.HttpCallback<LockStatusData>() {
            @Override
            public void onResponse(LockStatusData response) {
                if (response == null) {
                    listener.loadLockFailure();
                    return;
                }
                int code = response.getCode();
                // Code 20002 is handled exactly like code 1: the statuses are applied and
                // loadLockSuccess is called.
                if (code == 1 || code == 20002) {
                    List<LockStatusData.LockStatusBean> statusDatas = response.getLock_status();
                    if (statusDatas != null && statusDatas.size() > 0) {
                        for (LockStatusData.LockStatusBean lockStatusBean : statusDatas) {
                            int testitems_id = lockStatusBean.getTestitems_id();


                            // The callback holds the caller's list, so the bean objects still in
                            // that list when the response arrives are the ones updated.
                            for (DoExameBean tempBean : list) {
                                if (tempBean == null) {
                                    continue;
                                }
                                List<DoExameBean.TestItems> testitemsList = tempBean.getTestitemsList();
                                if (testitemsList == null) {
                                    continue;
                                }
                                breakLoop:
                                for (DoExameBean.TestItems testItems : testitemsList) {
                                    if (testItems == null) {
                                        continue;
                                    }
                                    // Within one bean, the labeled break stops after the first
                                    // item with a matching id. The outer loop carries on, so the
                                    // same id in other beans is updated too.
                                    if (testitems_id == testItems.getId()) {
                                        // An is_lock value of 1 marks the item locked; any other
                                        // value marks it unlocked.
                                        testItems.setLock(lockStatusBean.getIs_lock() == 1);
                                        testItems.setIs_elite(lockStatusBean.getIs_elite());
                                        break breakLoop;
                                    }
                                }
                            }
                        }
                    }
                    listener.loadLockSuccess(response);
                } else {
                    listener.loadLockFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadLockFailure();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // The listener's onAfter runs at the end of every request that was actually sent,
                // after the base hook.
                listener.onAfter();
            }
        });
    }

    public static class LoadLockListener {
        public void loadLockSuccess(LockStatusData response) {
        }

        public void loadLockFailure() {
        }

        public void onAfter() {
        }
    }
}
