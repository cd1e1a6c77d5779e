/*
 * Describes one major's admission facts beside BaseCodeMsg's fields: exam subject groups, past
 * admission scores by year, the number and type of recruits, and research directions.
 * MajorListData declares its own nested MajorBean, so inside that class the name means the nested
 * one, not this class.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class MajorBean extends BaseCodeMsg {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Each element is itself a list of strings: with two inner lists of three items each,
         * getExamSubjectList().get(1).get(2) reads the last string of the second list.
         */
        private List<List<String>> examSubjectList;
        private List<DataBean.MatriculateScoreListBean> matriculateScoreList;
        private int recruitNum;
        private String recruitType;
        private List<String> researchDirectionList;

        public List<List<String>> getExamSubjectList() {
            return examSubjectList;
        }

        public List<DataBean.MatriculateScoreListBean> getMatriculateScoreList() {
            return matriculateScoreList;
        }

        public int getRecruitNum() {
            return recruitNum;
        }

        public String getRecruitType() {
            return recruitType;
        }

        public List<String> getResearchDirectionList() {
            return researchDirectionList;
        }

        /**
         * Score and year both have setters, so a caller can edit a row in place.
         */
        public static class MatriculateScoreListBean {

            private int score;
            private int year;

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public int getYear() {
                return year;
            }

            public void setYear(int year) {
                this.year = year;
            }
        }
    }
}
