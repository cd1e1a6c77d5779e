/*
 * Outer shell holding only the Serializable ContinueTestitems type, whose package_id reads 0 when
 * unset.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class PageTestItemBean {

    public static class ContinueTestitems implements Serializable {

        private int package_id;

        public int getPackage_id() {
            return package_id;
        }
    }
}
