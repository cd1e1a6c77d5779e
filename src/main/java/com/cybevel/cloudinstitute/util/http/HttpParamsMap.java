/*
 * Builds the shared set of request parameters as a String-to-String map: fixed client values,
 * device ids, the category ids held by the application singleton and a millisecond timestamp. When
 * DeviceUtils supplies a UUID, a token is added as the MD5 of that UUID's text, the timestamp and
 * DEBUG_TOKEN. The no-argument constructor fills the full set, and the boolean one fills a short
 * set that may leave out the token. Callers add or overwrite entries after construction through
 * the usual map methods.
 */
package com.cybevel.cloudinstitute.util.http;

import com.cybevel.analytics.util.DeviceUtils;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.pay.wxpay.Md5Utils;

import java.util.HashMap;
import java.util.UUID;

public class HttpParamsMap extends HashMap<String, String> {

    private static final String TOKEN = "YOUR_TOKEN";
    private static final String DEBUG_TOKEN = "YOUR_DEBUG_TOKEN";

    public HttpParamsMap() {
        put("os","0");
        put("version","4.0");
        put("appKey","GSE");
        put("os", String.valueOf(0));
        put("uuid", String.valueOf(DeviceUtils.getDeviceId(BaseApplication
                .getAppContext())));
        put("category_id", String.valueOf(BaseApplication.getInstance().getSecondCategoryId()));
        put("categoryId", String.valueOf(BaseApplication.getInstance().getSecondCategoryId()));
        put("thirdCategoryId", String.valueOf(BaseApplication.getInstance().getThirdCategoryId()));
        put("base_version_name", "4.0");
        put("device_id", DeviceUtils.getDeviceId(BaseApplication.getInstance()));
        // The time is read once so that the timestamp entry and the token hash come from the same
        // value.
        long time = System.currentTimeMillis();
        put("timestamp", String.valueOf(time));
        put("appFlag", String.valueOf(2));
        put("applicationId", "com.cybevel.ky");
        UUID uuid = DeviceUtils.getUuid();
        if (uuid != null) {
            String uuidString = uuid.toString();
            // The three parts are joined with no separator before hashing.
            String urlToken = uuidString + time + DEBUG_TOKEN;
            put("token", Md5Utils.md5(urlToken));
        }
    }


    /**
     * Fills only version, appKey, category_id and timestamp, plus a token when isSend is false and
     * a UUID is available; with isSend true no token is ever added.
     */
    public HttpParamsMap(boolean isSend) {
        put("version","4.0");
        put("appKey","GSE");
        put("category_id", String.valueOf(BaseApplication.getInstance().getSecondCategoryId()));
        long time = System.currentTimeMillis();
        put("timestamp", String.valueOf(time));

        UUID uuid = DeviceUtils.getUuid();
        if (uuid != null) {
            String uuidString = uuid.toString();
            String urlToken = uuidString + time + DEBUG_TOKEN;
            if (!isSend) {
                put("token", Md5Utils.md5(urlToken));
            }
        }
    }


}
