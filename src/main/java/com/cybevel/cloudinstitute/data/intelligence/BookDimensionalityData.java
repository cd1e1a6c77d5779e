/*
 * Response type for a book analysis. Its DataEntity holds advice, good and weak text, a status, a
 * test code and a list of BarMsgListEntity rows. Each row pairs a title alias with a float grasp
 * value and a level string.
 */
package com.cybevel.cloudinstitute.data.intelligence;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.util.List;

public class BookDimensionalityData extends BaseCodeMsg {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String advice;
        private List<DataEntity.BarMsgListEntity> barMsgList;
        private String good;
        /**
         * status and testCode are both ints returned as received; this class gives their values no
         * meaning of its own.
         */
        private int status;
        private int testCode;
        private String weak;

        public String getAdvice() {
            return advice;
        }

        public List<DataEntity.BarMsgListEntity> getBarMsgList() {
            return barMsgList;
        }

        public String getGood() {
            return good;
        }

        public int getStatus() {
            return status;
        }

        public int getTestCode() {
            return testCode;
        }

        public String getWeak() {
            return weak;
        }

        public static class BarMsgListEntity {

            /**
             * A float, so a fractional value such as 0.75 keeps its fraction; this class does not
             * fix the scale of the value.
             */
            private float grasp;
            private String level;
            private String titleAlias;

            public float getGrasp() {
                return grasp;
            }

            public String getLevel() {
                return level;
            }

            public String getTitleAlias() {
                return titleAlias;
            }
        }
    }
}
