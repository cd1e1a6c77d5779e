/*
 * Extends BaseCodeMsg with one data holder, which in turn exposes a NoticeListData through
 * getAnn_list; each level reads null until written from outside these classes.
 */
package com.cybevel.cloudinstitute.data;

public class PageNoticeListBean extends BaseCodeMsg {

    private PageNoticeListData data;

    public PageNoticeListData getData() {
        return data;
    }

    public static class PageNoticeListData {

        private NoticeListData ann_list;

        public NoticeListData getAnn_list() {
            return ann_list;
        }
    }
}
