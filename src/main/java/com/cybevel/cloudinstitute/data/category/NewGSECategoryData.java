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

        public static class CommonListBean implements Serializable {

            private int categoryLevel;
            private int groupId;
            private int id;
            private String name;
            private int parentId;
            private String parentName;
            private boolean selected;

            public int getCategoryLevel() {
                return categoryLevel;
            }

            public int getGroupId() {
                return groupId;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getParentId() {
                return parentId;
            }

            public String getParentName() {
                return parentName;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }

        public static class ProfessionListBean implements Serializable {

            private int categoryLevel;
            private int id;
            private String name;
            private int parentId;
            private String parentName;
            private boolean selected;

            public int getCategoryLevel() {
                return categoryLevel;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getParentId() {
                return parentId;
            }

            public String getParentName() {
                return parentName;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
