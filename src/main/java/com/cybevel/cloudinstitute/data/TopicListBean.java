/*
 * Holds only an empty nested Serializable type, TopicListBeanInner.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class TopicListBean {

    public static class TopicListBeanInner implements Serializable {
    }
}
