/*
 * Serializable value describing something to share, made through two static factories.
 * createRealInstance extends createInstance with a content string.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class DeliverShareCircle implements Serializable {

    private String content;
    private int count;
    private int id;
    private String title;
    private int type;

    /**
     * Leaves content null; callers that need it use createRealInstance.
     */
    public static DeliverShareCircle createInstance(int id, int type, String title, int count) {
        DeliverShareCircle deliver = new DeliverShareCircle();
        deliver.id = id;
        deliver.type = type;
        deliver.title = title;
        deliver.count = count;
        return deliver;
    }

    /**
     * Delegates the four shared fields to createInstance so both factories fill them the same way,
     * then adds content.
     */
    public static DeliverShareCircle createRealInstance(int id, int type, String title, int count, String content) {
        DeliverShareCircle deliver = createInstance(id, type, title, count);
        deliver.content = content;
        return deliver;
    }
}
