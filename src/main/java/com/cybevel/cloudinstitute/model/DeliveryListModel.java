/*
 * Fetches the list of delivery companies from the server and reports the outcome to a listener
 * supplied by the caller. onResponse and onErrorResponse each end in a single listener call.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.DeliveryListData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

/**
 * 快递公司列表
 */
public class DeliveryListModel {

    /**
     * Result pair for loadDeliveryList; success gets the whole parsed answer, not only its company
     * list.
     */
    public interface LoadDeliveryListener {
        void loadDeliverySuccess(DeliveryListData deliveryListData);

        void loadDeliveryFailure();
    }

    /**
     * An answer that carries a company list is success; anything else or a network error is a
     * failure.
     */
    public void loadDeliveryList(final LoadDeliveryListener listener) {
        // The request carries an empty parameter map, not even the user id.
        HttpUtil.post(ApiEndpoints.logisticsList, new HttpParamsMap(), new HttpUtil.HttpCallback<DeliveryListData>() {
            @Override
            public void onResponse(DeliveryListData response) {
                // The list itself is checked as well as the answer, so success never sees a null
                // company list.
                if (response != null && response.getLogistics_list() != null) {
                    listener.loadDeliverySuccess(response);
                } else {
                    listener.loadDeliveryFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadDeliveryFailure();
            }
        });
    }
}
