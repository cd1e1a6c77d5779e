/*
 * Response for a list of exam questions, extending BaseCodeMsg with three parts: a DataBean
 * wrapping the DoExameBean list, an Experience record and a TestPaperBean describing the paper.
 * The paper holds per-type QuestionTypeBean entries. Data therefore nests from response to paper
 * to question types, while the questions themselves are kept separately under data.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class DoExameListBean extends BaseCodeMsg {

    private DataBean data;
    private Experience experience;
    private TestPaperBean testpaper;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Experience getExperience() {
        return experience;
    }

    public TestPaperBean getTestpaper() {
        return testpaper;
    }

    /**
     * Serializable so the question list can travel beside the paper. The list is whatever setList
     * was last given, null included.
     */
    public static class DataBean implements Serializable {

        private List<DoExameBean> list;

        public List<DoExameBean> getList() {
            return list;
        }

        public void setList(List<DoExameBean> list) {
            this.list = list;
        }
    }

    /**
     * One group of questions in the paper, with an alias, an explanation and a count in num.
     */
    public static class QuestionTypeBean implements Serializable {

        private String alias;
        private String explain;
        private int num;

        public String getAlias() {
            return alias;
        }

        public String getExplain() {
            return explain;
        }

        public int getNum() {
            return num;
        }
    }

    public static class TestPaperBean implements Serializable {

        private int answer_time;
        private int id;
        private String name;
        /**
         * Null when never assigned. The per-type num counts are not checked against total_num.
         */
        private List<QuestionTypeBean> questionTypeList;
        private int total_num;
        private int type;

        public int getAnswer_time() {
            return answer_time;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<QuestionTypeBean> getQuestionTypeList() {
            return questionTypeList;
        }

        public int getTotal_num() {
            return total_num;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
