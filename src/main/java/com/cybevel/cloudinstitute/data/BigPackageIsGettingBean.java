/*
 * Extends Base from the other data package, not BaseCodeMsg; its msg is an object that holds a
 * message string.
 */
package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute2.data.Base;

public class BigPackageIsGettingBean extends Base {

    private MsgBean msg;

    public MsgBean getMsg() {
        return msg;
    }

    public static class MsgBean {

        private String message;

        public String getMessage() {
            return message;
        }
    }
}
