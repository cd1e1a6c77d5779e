/*
 * Groups the user-address server calls: listing, deleting and updating addresses, fetching the
 * default address, checking an address switch and writing an address onto an order. Each method
 * builds a parameter map, most of them with the current user id from BaseApplication, sends it
 * through HttpUtil and reports through its own callback interface. The methods share no state.
 * Each request uses a fresh map, except in updateAddress, which adds uid to the caller's map.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.SwitchData;
import com.cybevel.cloudinstitute.data.SwitchData.DataEntity;
import com.cybevel.cloudinstitute.data.UserAddressBean;
import com.cybevel.cloudinstitute.data.UserAddressBean.UserAddress;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.data.Base;

public class ManageAddressModel {
    public void getUserAddress(final GetUserAddressCallBack getUserAddressCallBack) {
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap httpParams = new HttpParamsMap();
        httpParams.put("uid", String.valueOf(userId));
        HttpUtil.post(ApiEndpoints.userAddr, httpParams, new HttpUtil.HttpCallback<UserAddressBean>(){
            @Override
            public void onResponse(UserAddressBean response) {
                // A null response fails at once, so getCode() is never called on it.
                if (response == null) {
                    getUserAddressCallBack.getUserAddressFaild(null);
                    return;
                }
                int code = response.getCode();
                // Only code 1 succeeds; 20002 and every other code report failure with null.
                if (1 == code) {
                    getUserAddressCallBack.getUserAddressSucced(response);
                } else if (20002 == code) {
                    getUserAddressCallBack.getUserAddressFaild(null);
                } else {
                    getUserAddressCallBack.getUserAddressFaild(null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                getUserAddressCallBack.getUserAddressFaild(null);
            }
        });
    }

    public void delAddress(int addressId, final DelUserAddressCallBack delUserAddressCallBack) {
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap httpParams = new HttpParamsMap();
        httpParams.put("uid", String.valueOf(userId));
        httpParams.put("address_id", String.valueOf(addressId));
        HttpUtil.post(ApiEndpoints.delAddress, httpParams, new HttpUtil.HttpCallback<Base>(){
            @Override
            public void onResponse(Base response) {
                // Any non-null response goes to delUserAddressSucced whatever its code, so that
                // callback has to read the code from Base itself.
                if (response != null) {
                    delUserAddressCallBack.delUserAddressSucced(response);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                delUserAddressCallBack.delUserAddressFaild(null);
            }
        });
    }

    public void updateAddress(HttpParamsMap httpParams, final UpdateUserAddressCallBack updateUserAddressCallBack) {
        // The caller's map is modified in place to add uid.
        httpParams.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        HttpUtil.post(ApiEndpoints.updateAddr, httpParams, new HttpUtil.HttpCallback<Base>(){
            @Override
            public void onResponse(Base response) {
                // Non-null responses go to updateSucced whatever their code; that callback has to
                // read Base's code to know the result.
                if (response != null) {
                    updateUserAddressCallBack.updateSucced(response);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                updateUserAddressCallBack.updateFaild(null);
            }
        });
    }

    public void getDefaultAddress(final GetDefaultAddressCallBack getDefaultAddressCallBack) {
        int userId = BaseApplication.getInstance().getUserId();
        // Here only a negative user id stops the call, with no callback; an id of zero still sends
        // a request.
        if (userId < 0) {
            return;
        }

        HttpParamsMap httpParams = new HttpParamsMap();
        httpParams.put("uid", String.valueOf(userId));
        HttpUtil.post(ApiEndpoints.baseUrl + ApiEndpoints.myAddress, httpParams, new HttpUtil.HttpCallback<UserAddressBean>(){
            @Override
            public void onResponse(UserAddressBean response) {
                if (response != null) {
                    if (response.getCode() == 1) {
                        // A code-1 response without an address counts as failure, so onSucced
                        // always receives a non-null address.
                        if (response.getUserAddress() != null) {
                            getDefaultAddressCallBack.onSucced(response.getUserAddress());
                        } else {
                            getDefaultAddressCallBack.onFaild(null);
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                getDefaultAddressCallBack.onFaild(null);
            }
        });
    }

    public void addressSwitch(int switchId, final GetAddressSwitchCallBack getAddressSwitchCallBack) {
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        httpParamsMap.put("appType", String.valueOf(1));
        // The switch id is appended as text to the end of vipSwitchUrl, so id 12 adds "12" to the
        // URL, and appType=1 is sent as a parameter.
        HttpUtil.get(ApiUrls.vipSwitchUrl + switchId, httpParamsMap, new HttpUtil.HttpCallback<SwitchData>(){
            @Override
            public void onResponse(SwitchData response) {
                // A non-1 code, a null response or a network error are all reported as the switch
                // being closed.
                if (response != null && response.getCode() == 1) {
                    if (response.getData() != null) {
                        getAddressSwitchCallBack.onOpen(response.getData());
                    }
                } else {
                    getAddressSwitchCallBack.onClose();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                getAddressSwitchCallBack.onClose();
            }
        });
    }

    /**
     * userAddress must be non-null, because its fields are read while the map is built.
     */
    public void updateOrderAddress(String orderId, UserAddress userAddress, final UpdateOrderAddressCallBack updateOrderAddressCallBack) {
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap httpParams = new HttpParamsMap();
        httpParams.put("id", orderId);
        httpParams.put("userId", String.valueOf(userId));
        httpParams.put("name", userAddress.getReceiver());
        httpParams.put("mobile", userAddress.getTelephone());
        // The four address parts are joined with no separator: parts A, B, C and D become "ABCD".
        httpParams.put("addr", userAddress.getProvince() + userAddress.getCity() + userAddress.getRegion() + userAddress.getLocation());
        HttpUtil.post(ApiUrls.orderWebUrl, httpParams, new HttpUtil.HttpCallback<BaseCodeMsg>(){
            @Override
            public void onResponse(BaseCodeMsg response) {
                // Success needs a non-null response with code 1; any other result calls onFaild.
                if (response != null && response.getCode() == 1) {
                    updateOrderAddressCallBack.onSucced();
                } else {
                    updateOrderAddressCallBack.onFaild();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                updateOrderAddressCallBack.onFaild();
            }
        });
    }

    public interface UpdateOrderAddressCallBack {
        void onSucced();

        void onFaild();
    }

    public interface GetAddressSwitchCallBack {
        void onOpen(DataEntity dataEntity);

        void onClose();
    }

    /**
     * The failure callbacks that take a parameter are always passed null by this class, never a
     * response.
     */
    public interface GetUserAddressCallBack {
        void getUserAddressSucced(UserAddressBean userAddressData);

        void getUserAddressFaild(UserAddressBean userAddressData);
    }

    public interface DelUserAddressCallBack {
        void delUserAddressSucced(Base base);

        void delUserAddressFaild(Base base);
    }

    public interface UpdateUserAddressCallBack {
        void updateSucced(Base base);

        void updateFaild(Base base);
    }

    public interface GetDefaultAddressCallBack {
        void onSucced(UserAddress userAddress);

        void onFaild(UserAddress userAddress);
    }
}
