/*
 * Response type for radar-style results. Its DataEntity holds advice, good, weak and testTarget
 * text, a status, a test code and a list of RadarMsgEntity entries, each a book alias with a float
 * grasp and a level string. Its shape mirrors BookDimensionalityData, except that entries are
 * keyed by bookAlias rather than titleAlias and it adds testTarget.
 */
package com.cybevel.cloudinstitute.data.intelligence;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.util.List;

public class RadarData extends BaseCodeMsg {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String advice;
        private String good;
        private List<DataEntity.RadarMsgEntity> radarMsg;
        private int status;
        private int testCode;
        private String testTarget;
        private String weak;

        public String getAdvice() {
            return advice;
        }

        public String getGood() {
            return good;
        }

        public List<DataEntity.RadarMsgEntity> getRadarMsg() {
            return radarMsg;
        }

        public int getStatus() {
            return status;
        }

        public int getTestCode() {
            return testCode;
        }

        public String getTestTarget() {
            return testTarget;
        }

        public String getWeak() {
            return weak;
        }

        public static class RadarMsgEntity {

            private String bookAlias;
            /**
             * A float, so a value such as 0.5 keeps its fraction; nothing here clamps it to a
             * range.
             */
            private float grasp;
            private String level;

            public String getBookAlias() {
                return bookAlias;
            }

            public float getGrasp() {
                return grasp;
            }

            public String getLevel() {
                return level;
            }
        }
    }
}
