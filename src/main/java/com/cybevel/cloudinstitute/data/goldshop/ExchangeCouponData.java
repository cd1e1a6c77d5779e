/*
 * Response type whose DataBean carries a single tips string, read through getData().getTips(); no
 * other field is exposed.
 */
package com.cybevel.cloudinstitute.data.goldshop;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

public class ExchangeCouponData extends BaseCodeMsg {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String tips;

        public String getTips() {
            return tips;
        }
    }
}
