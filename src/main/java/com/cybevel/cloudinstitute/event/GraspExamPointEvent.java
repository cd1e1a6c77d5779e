/*
 * Holds a package id and package name that can be given to the two-argument constructor or set
 * afterwards through setters; the no-argument constructor leaves them at 0 and null.
 */
package com.cybevel.cloudinstitute.event;

public class GraspExamPointEvent {

    private int packageId;
    private String packageName;

    public GraspExamPointEvent() {
    }

    public GraspExamPointEvent(int packageId, String packageName) {
        this.packageId = packageId;
        this.packageName = packageName;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
