/*
 * Marker with no data; construction does nothing beyond super().
 */
package com.cybevel.cloudinstitute.event.intelligence;

public class GoNextActivityEvent {
    public GoNextActivityEvent(){
        super();
    }
}
