/*
 * Response for a home screen payload: a cover image, an id and a list of classification entries,
 * each of which holds only an id and a name.
 */
package com.cybevel.cloudinstitute.data.prewar;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.util.List;

public class PreWarHomeData extends BaseCodeMsg {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String coverImg;
        private int id;
        /**
         * No empty default is created, so a missing list reads as null rather than as empty.
         */
        private List<DataBean.PrepareExamClassifyListBean> prepareExamClassifyList;

        public String getCoverImg() {
            return coverImg;
        }

        public int getId() {
            return id;
        }

        public List<DataBean.PrepareExamClassifyListBean> getPrepareExamClassifyList() {
            return prepareExamClassifyList;
        }

        public static class PrepareExamClassifyListBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
