/*
 * Wraps a package's id and title under packageInfo; getPackageInfo returns null if that part was
 * never filled.
 */
package com.cybevel.cloudinstitute.data;

public class PackageData {

    private PackageInfoBean packageInfo;

    public PackageInfoBean getPackageInfo() {
        return packageInfo;
    }

    public static class PackageInfoBean {

        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
