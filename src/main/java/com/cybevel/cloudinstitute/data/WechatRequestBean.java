/*
 * Carries, in addition to the BaseCodeMsg fields, a ParamMapEntity of seven string values: app id,
 * nonce string, out trade number, partner id, prepay id, sign and timestamp. All of them are read
 * through getters only, and paramMap itself is null until filled.
 */
package com.cybevel.cloudinstitute.data;

public class WechatRequestBean extends BaseCodeMsg {

    private ParamMapEntity paramMap;

    public ParamMapEntity getParamMap() {
        return paramMap;
    }

    public static class ParamMapEntity {

        private String appid;
        private String noncestr;
        private String outTradeNo;
        private String partnerid;
        private String prepayid;
        private String sign;
        /**
         * The timestamp is held as a string like every other value here, so callers that need a
         * number must parse it.
         */
        private String timestamp;

        public String getAppid() {
            return appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getSign() {
            return sign;
        }

        public String getTimestamp() {
            return timestamp;
        }
    }
}
