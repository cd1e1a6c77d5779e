/*
 * Wraps one page of user relation entries, with flags for the first and last page, on top of what
 * BaseCodeMsg carries. Each entry is a UserRelationBean.UserRelationData, and the list may be null
 * when nothing filled it.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class UserRelation extends BaseCodeMsg {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean firstPage;
        private boolean lastPage;
        private List<UserRelationBean.UserRelationData> list;

        public boolean isFirstPage() {
            return firstPage;
        }

        public boolean isLastPage() {
            return lastPage;
        }

        public List<UserRelationBean.UserRelationData> getList() {
            return list;
        }
    }
}
