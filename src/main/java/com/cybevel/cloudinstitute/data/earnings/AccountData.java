/*
 * Response type whose payload, an AFBAccount, holds one string field, zfbNickName, which is
 * exposed by a getter.
 */
package com.cybevel.cloudinstitute.data.earnings;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

public class AccountData extends BaseCodeMsg {

    private AFBAccount data;

    public AFBAccount getData() {
        return data;
    }

    public static class AFBAccount {

        private String zfbNickName;

        public String getZfbNickName() {
            return zfbNickName;
        }
    }
}
