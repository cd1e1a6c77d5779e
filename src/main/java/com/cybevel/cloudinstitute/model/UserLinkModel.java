package com.cybevel.cloudinstitute.model;

import com.cybevel.cloudinstitute.data.UserLinkBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户点赞关系（用户 id 与被点赞内容 id 的配对），保存在内存中
 */
public class UserLinkModel {
    private static final List<UserLinkBean> userLinks = new ArrayList<>();

    /**
     * Adds the given pairs; a null list adds nothing.
     */
    public static synchronized void addUserLinks(List<UserLinkBean> links) {
        if (links == null) {
            return;
        }
        for (UserLinkBean link : links) {
            if (link != null && !isContain(link)) {
                userLinks.add(link);
            }
        }
    }

    /**
     * True when a pair with the same user id and link id is stored.
     */
    public static synchronized boolean isContain(UserLinkBean link) {
        for (UserLinkBean item : userLinks) {
            if (item.getUid() == link.getUid() && item.getLinkId() == link.getLinkId()) {
                return true;
            }
        }
        return false;
    }
}
