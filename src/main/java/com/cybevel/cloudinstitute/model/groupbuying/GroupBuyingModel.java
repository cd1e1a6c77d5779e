/*
 * Wraps the group-buying HTTP endpoints, sending the signed-in user's id as form parameters
 * through HttpUtil; the package index also sends a category id that is read once, when the model
 * is built. Three methods return cold RxJava Observables that issue their request on each
 * subscription and push the parsed bean through the emitter. Two others report through listener
 * interfaces instead. A response counts as usable when it is non-null and, except for the package
 * index, when getCode() equals 1. Failure handling differs per method: an emitter error, a
 * NetwordErrorEvent on the default EventBus, or a listener's loadFaild(null).
 */
package com.cybevel.cloudinstitute.model.groupbuying;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.groupbuying.ContactInfoData;
import com.cybevel.cloudinstitute.data.groupbuying.DiscountListData;
import com.cybevel.cloudinstitute.data.groupbuying.GroupBuyingBean;
import com.cybevel.cloudinstitute.data.groupbuying.SelectTestitemGroupBuyingData;
import com.cybevel.cloudinstitute.event.NetwordErrorEvent;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.util.http.HttpUtil.HttpCallback;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class GroupBuyingModel {

    /**
     * Captured from BaseApplication in the constructor, so a category change made afterwards is
     * not seen by this instance; build a new model to pick it up.
     */
    private int categoryId;

    public GroupBuyingModel() {
        categoryId = BaseApplication.getInstance().getSecondCategoryId();
    }

    public Observable<GroupBuyingBean> getGroupInfo() {
        // Runs once per subscription, so two subscribers send two requests; the user id is read at
        // that moment, not when the Observable is built.
        return Observable.create(e -> {
            int uid = BaseApplication.getInstance().getUserId();
            HttpParamsMap map = new HttpParamsMap();
            map.put("uid", String.valueOf(uid));
            map.put("categoryId", String.valueOf(categoryId));
            HttpUtil.post(ApiEndpoints.groupBuyingPackageIndex, map, new HttpCallback<GroupBuyingBean>() {
                @Override
                public void onResponse(GroupBuyingBean response) {
                    // There is no code check here, unlike the other methods: any non-null body is
                    // emitted, and a null body emits nothing.
                    if (response != null) {
                        e.onNext(response);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // A null error is dropped, so the subscriber receives neither an item nor an
                    // error.
                    if (error != null) {
                        e.onError(error);
                    }
                }
            });
        });
    }

    public Observable<DiscountListData> getDisCountData(String price) {
        // Read when getDisCountData is called, not when the Observable is subscribed, so a later
        // subscriber still sends the id that was current at call time.
        int uid = BaseApplication.getInstance().getUserId();
        return Observable.create(new ObservableOnSubscribe<DiscountListData>() {
            @Override
            public void subscribe(ObservableEmitter<DiscountListData> e) {
                HttpParamsMap map = new HttpParamsMap();
                map.put("userId", String.valueOf(uid));
                // An empty or null price leaves the key out entirely, so the server sees only
                // userId; a price of "99" adds price=99.
                if (!StringUtils2.isEmpty(price)) {
                    map.put("price", price);
                }
                HttpUtil.post(ApiUrls.groupBuyingDiscountListUrl, map, new HttpCallback<DiscountListData>() {
                    @Override
                    public void onResponse(DiscountListData data) {
                        if (data != null && data.getCode() == 1) {
                            e.onNext(data);
                        } else {
                            // A null body or a code other than 1 never reaches the subscriber's
                            // onError; it is broadcast as NetwordErrorEvent to whatever is
                            // registered on the default EventBus, and network errors below take
                            // the same route.
                            EventBus.getDefault().post(new NetwordErrorEvent());
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        EventBus.getDefault().post(new NetwordErrorEvent());
                    }
                });
            }
        });
    }

    /**
     * Sends the same request as the Observable variant but reports to the listener, reading the
     * user id at call time.
     */
    public void getDisCountData(String price, final getDisCountListener listener) {
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap map = new HttpParamsMap();
        map.put("userId", String.valueOf(uid));
        if (!StringUtils2.isEmpty(price)) {
            map.put("price", price);
        }
        HttpUtil.post(ApiUrls.groupBuyingDiscountListUrl, map, new HttpCallback<DiscountListData>() {
            @Override
            public void onResponse(DiscountListData data) {
                if (data != null && data.getCode() == 1) {
                    listener.loadSuccess(data);
                } else {
                    // loadFaild receives null here and on network errors, so the listener cannot
                    // inspect a rejected body.
                    listener.loadFaild(null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadFaild(null);
            }
        });
    }

    public Observable<ContactInfoData> getContactData() {
        // Sends an empty parameter map, so the request carries neither a user nor a category.
        return Observable.create(e -> {
            HttpParamsMap map = new HttpParamsMap();
            HttpUtil.post(ApiUrls.groupBuyingContactInfoUrl, map, new HttpCallback<ContactInfoData>() {
                @Override
                public void onResponse(ContactInfoData response) {
                    // A body whose code is not 1 emits neither an item nor an error.
                    if (response != null && response.getCode() == 1) {
                        e.onNext(response);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (error != null) {
                        e.onError(error);
                    }
                }
            });
        });
    }

    public void getGroupBuyingData(final GetSelectTestitemGroupBuyingDataListener listener) {
        HttpParamsMap map = new HttpParamsMap();
        // Uses GET, while the other calls in this class POST; the empty map adds no parameters.
        HttpUtil.get(ApiUrls.selectTestitemGroupBuyingUrl, map, new HttpCallback<SelectTestitemGroupBuyingData>() {
            @Override
            public void onResponse(SelectTestitemGroupBuyingData data) {
                if (data != null && data.getCode() == 1) {
                    listener.loadSuccess(data);
                } else {
                    listener.loadFaild(null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadFaild(null);
            }
        });
    }

    /**
     * Callback pair for the listener form of getDisCountData; this class passes null to loadFaild
     * in both of its failure paths.
     */
    public interface getDisCountListener {
        void loadSuccess(DiscountListData discountListData);

        void loadFaild(DiscountListData discountListData);
    }

    public interface GetSelectTestitemGroupBuyingDataListener {
        void loadSuccess(SelectTestitemGroupBuyingData data);

        void loadFaild(SelectTestitemGroupBuyingData data);
    }
}
