/*
 * Wraps a single NewKBMenuData passed at construction; the setter can swap it later, and the
 * getter returns whatever reference was last stored.
 */
package com.cybevel.cloudinstitute.event.menu;

import com.cybevel.cloudinstitute.data.menu.NewKBMenuData;

public class NewMenuRefreshEvent {

    private NewKBMenuData newKBMenuData;

    public NewMenuRefreshEvent(NewKBMenuData newKBMenuData) {
        this.newKBMenuData = newKBMenuData;
    }

    public NewKBMenuData getNewKBMenuData() {
        return newKBMenuData;
    }

    public void setNewKBMenuData(NewKBMenuData newKBMenuData) {
        this.newKBMenuData = newKBMenuData;
    }
}
