/*
 * Empty event object: it carries no data, only its type.
 */
package com.cybevel.yidian.event;

public class FollowButtonClickEvent {
}
