/*
 * Event carrying one int item id, set in the constructor.
 */
package com.cybevel.cloudinstitute.event;

public class UpdateOverYearsItemEvnet {

    private int itemId;

    public UpdateOverYearsItemEvnet(int itemId) {
        this.itemId = itemId;
    }
}
