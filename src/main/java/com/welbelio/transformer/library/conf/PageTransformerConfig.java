/*
 * Groups three nested annotation types, for orientation, item animation type and item view type;
 * none declares any members.
 */
package com.welbelio.transformer.library.conf;

public class PageTransformerConfig {
    /**
     * 方向
     */
    public @interface Orientation {

    }

    /**
     * 条目动画类型
     */
    public @interface AnimationType {

    }

    /**
     * 条目View类型
     */
    public @interface ViewType {

    }
}
