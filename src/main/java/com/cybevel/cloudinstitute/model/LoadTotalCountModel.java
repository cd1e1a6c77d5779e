/*
 * Fetches the unread-notice counters for the current user and, when any counter is positive, fans
 * the total out to a listener, two EventBus events and shared preferences. loadTotalCount returns
 * at once for a user id of zero or less, so in that case no request is sent and nothing is
 * reported. A null response, a non-1 code or a network error ends the call silently, so listeners
 * and subscribers only hear about non-zero totals.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.TotalCountBean;
import com.cybevel.cloudinstitute.event.MessageCountEvent;
import com.cybevel.cloudinstitute.event.MessageRefreshEvent;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.SpUtils;

import de.greenrobot.event.EventBus;

public class LoadTotalCountModel {
    private Context mContext;

    public LoadTotalCountModel(Context context) {
        this.mContext = context;
    }

    public void loadTotalCount(final LoadTotalCountListener listener) {
        int userId = BaseApplication.getInstance().getUserId();
        if (userId <= 0) {
            return;
        }
        HttpParamsMap httpParams = new HttpParamsMap();
        httpParams.put("uid", String.valueOf(userId));
        HttpUtil.post(ApiEndpoints.totalNotice, httpParams, new HttpUtil.HttpCallback<TotalCountBean>() {

            @Override
            public void onResponse(TotalCountBean response) {
                // Code 1 is the only response that is accepted; a null response or any other code
                // is dropped without a callback.
                if (response != null && response.getCode() == 1) {
                    // This positivity check guards the whole block: when all five counters are
                    // zero, no events are posted and the saved recentType is left unchanged.
                    if (response.getSysMsgCount() > 0
                            || response.getAskAttentionCount() > 0
                            || response.getAskMsgCount() > 0
                            || response.getTestpaperMsgCount() > 0
                            || response.getVipAskMsgCount() > 0) {
                        // The total is the plain sum of the five counters; for example, 2 system,
                        // 0 attention, 1 ask, 0 test-paper and 3 VIP messages give 6.
                        int msgCount = response.getSysMsgCount()
                                + response.getAskAttentionCount()
                                + response.getAskMsgCount()
                                + response.getTestpaperMsgCount()
                                + response.getVipAskMsgCount();
                        listener.loadTotalCountSuccess(msgCount);
                        // MessageRefreshEvent carries only the sum, while MessageCountEvent
                        // carries the full response, which holds the individual counters.
                        EventBus.getDefault().post(new MessageRefreshEvent(msgCount));
                        EventBus.getDefault().post(new MessageCountEvent(response));
                        // recentType from the response is persisted under the key recentType, and
                        // only in this non-zero branch.
                        SpUtils.put(mContext, "recentType", response.getRecentType());
                    }
                }
            }

            // Network errors are swallowed here, and the listener is not told about them.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    public interface LoadTotalCountListener {
        void loadTotalCountSuccess(int msgCount);
    }
}
