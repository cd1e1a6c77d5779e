/*
 * Response for a list of recent error entries: data wraps one list. Each ListBean ties a question
 * and a chapter to a three-level category path, and each level is given as an id plus a name.
 */
package com.cybevel.cloudinstitute.data.learnreport;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.util.List;

public class RecentErrorListData extends BaseCodeMsg {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null until filled. getList returns the field itself, so changes made to the returned
         * list also change this object.
         */
        private List<DataBean.ListBean> list;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * Every field is private with no setter, so values arrive only through reflection, as
             * a deserializer does, and stay fixed afterwards.
             */
            private int chapterId;
            private int firstCategoryId;
            private String firstCategoryName;
            private int id;
            private String name;
            private int questionId;
            private String questionName;
            /**
             * The second and third levels follow the same id and name pairing as the first, giving
             * one path from the first level to the third.
             */
            private int secondCategoryId;
            private String secondCategoryName;
            private int thirdCategoryId;
            private String thirdCategoryName;

            public int getChapterId() {
                return chapterId;
            }

            public int getFirstCategoryId() {
                return firstCategoryId;
            }

            public String getFirstCategoryName() {
                return firstCategoryName;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getQuestionId() {
                return questionId;
            }

            public String getQuestionName() {
                return questionName;
            }

            public int getSecondCategoryId() {
                return secondCategoryId;
            }

            public String getSecondCategoryName() {
                return secondCategoryName;
            }

            public int getThirdCategoryId() {
                return thirdCategoryId;
            }

            public String getThirdCategoryName() {
                return thirdCategoryName;
            }
        }
    }
}
