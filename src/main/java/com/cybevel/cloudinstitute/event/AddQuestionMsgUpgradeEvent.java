/*
 * Pairs an int id with a Base object, both fixed by the constructor and read through getters.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute2.data.Base;

public class AddQuestionMsgUpgradeEvent {

    private Base base;
    private int id;

    public AddQuestionMsgUpgradeEvent(int id, Base base) {
        this.id = id;
        this.base = base;
    }

    public Base getBase() {
        return base;
    }

    public int getId() {
        return id;
    }
}
