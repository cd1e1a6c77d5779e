/*
 * Requests the order-confirmation data for one goods item on behalf of the logged-in user and
 * reports the parsed result through GetComfirmOrderCallBack.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.GoodsConfirmOrder;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

public class BalanceMerchandiseModel {

	public interface GetComfirmOrderCallBack {
		void getComfirmOrderSucced(GoodsConfirmOrder response);
		void getComfirmOrderFaild(GoodsConfirmOrder response);
	}


	// 结算界面，信息获取
	public void comfirmOrder(String goodsId, final GetComfirmOrderCallBack getComfirmOrderCallBack) {

		int uid = BaseApplication.getInstance().getUserId();

		HttpParamsMap params = new HttpParamsMap();
		params.put("goods_id", goodsId);
		params.put("uid", String.valueOf(uid));

		HttpUtil.post(ApiEndpoints.goodsOrderConfirm, params, new HttpUtil.HttpCallback<GoodsConfirmOrder>() {
			@Override
			public void onResponse(GoodsConfirmOrder response) {
				// A null response calls neither callback, so the caller receives no signal on that
				// path.
				if (response != null) {
					getComfirmOrderCallBack.getComfirmOrderSucced(response);
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				// Failure always passes null rather than a partial response.
				getComfirmOrderCallBack.getComfirmOrderFaild(null);
			}
		});

	}

}
