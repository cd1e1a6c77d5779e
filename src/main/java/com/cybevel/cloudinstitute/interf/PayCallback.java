/*
 * Payment callback: ask for an auth code by product id, pay with a parameter map, or pay or buy
 * through PayInfo.
 */
package com.cybevel.cloudinstitute.interf;

import com.cybevel.cloudinstitute.data.PayInfo;

import java.util.HashMap;

/**
 * Function:支付回调
 */

public interface PayCallback {
    void onGetAuthCode(int productId);//获取授权码

    void onCommonPay(HashMap<String, String> params);//普通支付

    void onPay(PayInfo payInfo);

    void vipToBuying(PayInfo payInfo);
}
