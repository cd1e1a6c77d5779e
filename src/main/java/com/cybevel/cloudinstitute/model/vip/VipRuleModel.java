/*
 * Asks the server about a user's VIP rights and reduces the reply to three values for one
 * requested right id. getVipRule posts the user and right ids. On a reply with code 1 it uses
 * isVipRightListContainRequestRight to decide whether the right appears anywhere in the VIP rights
 * list, then scans the held-rights list for a valid entry with the same id. Any other code, a null
 * reply or a Volley error goes to the failure callback. A null data object still counts as
 * success, reporting false, false and 0.
 */
package com.cybevel.cloudinstitute.model.vip;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.vip.SecondVipRuleData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

import java.util.List;

public class VipRuleModel {

    public interface GetVipRuleListener {
        /**
         * The second argument is true only when the held-rights list has an entry for the
         * requested right with isValid equal to 1.
         */
        void getVipRuleSuccess(boolean canShowVipRight, boolean isVip, int showVipType);

        void getVipRuleFailure();
    }

    /**
     * vip权限接口
     */
    public void getVipRule(final int rightId, final GetVipRuleListener listener) {
        if (listener == null) {
            return;
        }
        HttpParamsMap map = new HttpParamsMap();
        final BaseApplication mBaseApplication = BaseApplication.getInstance();
        // userId and rightId are each sent only when positive, but the reply is still matched
        // against the given rightId. A rightId of 0 is therefore omitted from the request yet can
        // match entries whose id is 0.
        int userId = mBaseApplication.getUserId();
        if (userId > 0) {
            map.put("userId", String.valueOf(userId));
        }
        if (rightId > 0) {
            map.put("rightId", String.valueOf(rightId));
        }
        HttpUtil.post(ApiUrls.selectVipUrl, map, new HttpUtil.HttpCallback<SecondVipRuleData>() {
            @Override
            public void onResponse(SecondVipRuleData response) {
                if (response != null) {
                    if (response.getCode() == 1) {
                        boolean canShowVip = false;
                        boolean hasRight = false;
                        int showVipType = 0;
                        SecondVipRuleData.DataBean dataBean = response.getData();
                        if (dataBean != null) {
                            showVipType = dataBean.getShowVipType();
                            List<SecondVipRuleData.DataBean.HasRightListBean> hasRightList = dataBean.getHasRightList();
                            List<SecondVipRuleData.DataBean.VipRightListBean> vipRightList = dataBean.getVipRightList();
                            canShowVip = isVipRightListContainRequestRight(vipRightList, rightId);
                            // showVipType is reported only when the right is listed. For example,
                            // a showVipType of 2 with the right missing from every rights list
                            // gives canShowVip false and showVipType 0.
                            if (!canShowVip) {
                                showVipType = 0;
                            }

                            // Example: rightId 5 with entries {rightId 5, isValid 0} and {rightId
                            // 5, isValid 1} sets hasRight at the second entry. Null entries are
                            // skipped and the loop stops at the first match.
                            if (hasRightList != null && hasRightList.size() > 0) {
                                int hasRightListSize = hasRightList.size();
                                for (int i = 0; i < hasRightListSize; ++i) {
                                    SecondVipRuleData.DataBean.HasRightListBean bean = hasRightList.get(i);
                                    if (bean != null) {
                                        int isValid = bean.getIsValid();
                                        int id = bean.getRightId();
                                        if (isValid == 1 && id == rightId) {
                                            hasRight = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        listener.getVipRuleSuccess(canShowVip, hasRight, showVipType);
                    } else {
                        listener.getVipRuleFailure();
                    }
                } else {
                    listener.getVipRuleFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.getVipRuleFailure();
            }
        });
    }

    /**
     * Walks every VIP rights entry and each of its rights, skipping null entries and null lists.
     * It returns true at the first right whose id equals rightId; a null or empty list gives
     * false. Example: entries with rights {3} and {5, 8} and a rightId of 5 return true on the
     * second entry.
     */
    public boolean isVipRightListContainRequestRight(List<SecondVipRuleData.DataBean.VipRightListBean> vipRightList, int rightId) {
        if (vipRightList == null) {
            return false;
        }

        int vipRightListCount = vipRightList.size();
        for (int i = 0; i < vipRightListCount; ++i) {
            SecondVipRuleData.DataBean.VipRightListBean vipRightListBean = vipRightList.get(i);
            if (vipRightListBean != null) {
                List<SecondVipRuleData.DataBean.VipRightListBean.RightsBean> rights = vipRightListBean.getRights();
                if (rights != null) {
                    int rightsSize = rights.size();
                    for (int j = 0; j < rightsSize; ++j) {
                        SecondVipRuleData.DataBean.VipRightListBean.RightsBean rightsBean = rights.get(j);
                        if (rightsBean != null) {
                            int vipRightId = rightsBean.getId();
                            if (vipRightId == rightId) {
                                return true;
                            }
                        }
                    }
                }
            }
        }

        return false;
    }
}
