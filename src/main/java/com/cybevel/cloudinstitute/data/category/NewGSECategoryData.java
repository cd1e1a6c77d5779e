/*
 * Carries, on top of BaseCodeMsg, a DataBean that names a first-level category by id and name,
 * along with two lists: commonList and professionList. Both element types extend
 * NewCategoryFourthData, so they share its id, name, parent and selected fields. The data object
 * and both lists have setters, so they can be replaced after the object is filled.
 */
package com.cybevel.cloudinstitute.data.category;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.io.Serializable;
import java.util.List;

public class NewGSECategoryData extends BaseCodeMsg {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private List<DataBean.CommonListBean> commonList;
        private int firstCategoryId;
        private String firstCategoryName;
        private List<DataBean.ProfessionListBean> professionList;

        public List<DataBean.CommonListBean> getCommonList() {
            return commonList;
        }

        public void setCommonList(List<DataBean.CommonListBean> commonList) {
            this.commonList = commonList;
        }

        public int getFirstCategoryId() {
            return firstCategoryId;
        }

        public String getFirstCategoryName() {
            return firstCategoryName;
        }

        public List<DataBean.ProfessionListBean> getProfessionList() {
            return professionList;
        }

        public void setProfessionList(List<DataBean.ProfessionListBean> professionList) {
            this.professionList = professionList;
        }

        /** A category of the common list: a NewCategoryFourthData with its group. */
        public static class CommonListBean extends NewCategoryFourthData {

            private int groupId;

            public int getGroupId() {
                return groupId;
            }
        }

        /**
         * Adds nothing to NewCategoryFourthData; it gives the profession list its own element
         * type, separate from CommonListBean.
         */
        public static class ProfessionListBean extends NewCategoryFourthData {
        }
    }
}
