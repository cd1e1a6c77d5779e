/*
 * Fetches home banner data from a single URL in two styles. The listener call POSTs and treats
 * only getCode() == 1 as success. The cold Observable GETs and emits any non-null body. The two
 * forms therefore differ both in HTTP method and in whether a code other than 1 counts as failure.
 */
package com.cybevel.cloudinstitute.model.homeModel;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.home.HomeBannerData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.util.http.HttpUtil.HttpCallback;

import io.reactivex.Observable;

public class BannerModel {

    public void loadBanner(final LoadBannerListener listener) {
        HttpParamsMap map = new HttpParamsMap();
        HttpUtil.post(ApiUrls.bannerUrl, map, new HttpCallback<HomeBannerData>() {
            @Override
            public void onResponse(HomeBannerData response) {
                if (response != null && response.getCode() == 1) {
                    listener.loadBannerSuccess(response);
                } else {
                    // A null body and a code other than 1 land here without detail, just as a
                    // network error does below.
                    listener.loadBannerFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadBannerFailure();
            }
        });
    }

    public Observable<HomeBannerData> loadBanner() {
        // The request is issued anew for each subscription; because there is no code check,
        // subscribers must inspect getCode() themselves.
        return Observable.create(e -> {
            HttpParamsMap map = new HttpParamsMap();
            HttpUtil.get(ApiUrls.bannerUrl, map, new HttpCallback<HomeBannerData>() {
                @Override
                public void onResponse(HomeBannerData response) {
                    if (response != null) {
                        e.onNext(response);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // A null error is dropped, leaving the subscriber with no terminal signal from
                    // this path.
                    if (error != null) {
                        e.onError(error);
                    }
                }
            });
        });
    }

    public interface LoadBannerListener {
        void loadBannerSuccess(HomeBannerData bannerData);

        void loadBannerFailure();
    }
}
