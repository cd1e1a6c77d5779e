/*
 * Fetches group-buying info for the current user and then chains a second lookup for a bargain
 * tied to the returned group-buying entry. Both groupPurchase overloads post the user id, the type
 * chosen at construction and a category id, then hand the parsed result to the listener. On
 * success they call checkBargain, which posts the returned group-buying id and reports the bargain
 * through the same listener. The listener therefore gets up to two callbacks per call: one for the
 * purchase data and, when a group-buying entry came back, a later one for the bargain.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.BargainBean;
import com.cybevel.cloudinstitute.data.BulkPurchasing;
import com.cybevel.cloudinstitute.network.GsonRequest;

import java.util.HashMap;

public class BalanceExModel {
	
	/**
	 * Sent as the "type" parameter; the no-arg constructor keeps the default of 1.
	 */
	private int mType =1;
	
	private String TAG = "BalanceExModel";
	/**
	 * Stays 0 unless the three-argument constructor is used, and 0 means the "keyId" parameter is
	 * left out.
	 */
	private int mGroupBuyingId;
	public BalanceExModel() {
		super();
	}
	public BalanceExModel(int type) {
		mType = type;
	}
	public BalanceExModel(int type, int groupBuyingId) {
		mType = type;
		mGroupBuyingId = groupBuyingId;
	}

	/**
	 * RequstBulkPurError always receives null, so implementations must not dereference its
	 * argument.
	 */
	public interface GroupPurchaseInter {
		void RequstBulkPurSucee(BulkPurchasing data);
		void RequstBulkPurError(BulkPurchasing data);
		void RequstBargain(BargainBean data);
	}

	/**
	 * Takes the category from the application's current second category and includes keyId when a
	 * group-buying id was supplied.
	 */
	public void groupPurchase(final GroupPurchaseInter listener) {
		RequestQueue mQueue = BaseApplication.getRequestQueue();
		HashMap<String, String> params = new HashMap<>();
		params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
		params.put("type", String.valueOf(mType));
		// A group-buying id of 0 is treated as unset; for example, new BalanceExModel(2) sends
		// only uid, type and categoryId.
		if (mGroupBuyingId != 0) {
			params.put("keyId", String.valueOf(mGroupBuyingId));
		}
		params.put("categoryId", String.valueOf(BaseApplication.getInstance().getSecondCategoryId()));
		GsonRequest<BulkPurchasing> jsonRequest = new GsonRequest<>(com.android.volley.Request.Method.POST, ApiEndpoints.baseUrl + ApiEndpoints.groupBuyingShowInfo1, BulkPurchasing.class, params, new Response.Listener<BulkPurchasing>() {

			@Override
			public void onResponse(BulkPurchasing response) {
				// The purchase data reaches the listener before the bargain request is even
				// queued, so the bargain result always arrives later and asynchronously.
				listener.RequstBulkPurSucee(response);
				checkBargain(response, listener);
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// No bargain lookup runs on this path, so RequstBargain is not called after a
				// failed purchase request.
				listener.RequstBulkPurError(null);
			}
		});

		// Volley waits 20000 ms and allows one retry; the retry's timeout grows by 20000 × 1.0, to
		// 40000 ms.
		jsonRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		mQueue.add(jsonRequest);
	}

	/**
	 * Uses the caller's category id instead of the application's, and never sends keyId even when
	 * mGroupBuyingId is set.
	 */
	public void groupPurchase(int courseCategoryId, final GroupPurchaseInter listener) {
		RequestQueue mQueue = BaseApplication.getRequestQueue();
		HashMap<String, String> params = new HashMap<>();
		params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
		params.put("type", String.valueOf(mType));
		params.put("categoryId", String.valueOf(courseCategoryId));
		GsonRequest<BulkPurchasing> jsonRequest = new GsonRequest<>(com.android.volley.Request.Method.POST, ApiEndpoints.baseUrl + ApiEndpoints.groupBuyingShowInfo1, BulkPurchasing.class, params, new Response.Listener<BulkPurchasing>() {

			@Override
			public void onResponse(BulkPurchasing response) {
				listener.RequstBulkPurSucee(response);
				checkBargain(response, listener);
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				listener.RequstBulkPurError(null);
			}
		});

		jsonRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		mQueue.add(jsonRequest);
	}

	/**
	 * When the response or its group-buying entry is null, nothing is sent and RequstBargain is
	 * never called.
	 */
	public void checkBargain(BulkPurchasing response, final GroupPurchaseInter listener) {
		// 查询砍价
		if (response != null && response.getGroupBuying() != null) {
			int bargainId = response.getGroupBuying().getId();
			RequestQueue mQueue = BaseApplication.getRequestQueue();
			HashMap<String, String> params = new HashMap<>();
			params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
			params.put("groupBuyingId", String.valueOf(bargainId));
			GsonRequest<BargainBean> jsonRequest = new GsonRequest<>(com.android.volley.Request.Method.POST, ApiEndpoints.bargain, BargainBean.class, params, new Response.Listener<BargainBean>() {

				@Override
				public void onResponse(BargainBean response) {
					// The listener gets the bean only when the code is 1 and the group-buying map
					// is present; every other outcome, including a network error, arrives as null.
					if (response != null && response.getCode() == 1 && response.getGroupBuyingMap() != null) {
						listener.RequstBargain(response);
					} else {
						listener.RequstBargain(null);
					}
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					listener.RequstBargain(null);
				}
			});

			jsonRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
			mQueue.add(jsonRequest);
		}
	}
}
