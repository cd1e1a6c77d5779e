package com.cybevel.cloudinstitute.data.prewar;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import java.util.List;

public class PreWarHomeData extends BaseCodeMsg {

    private PreWarHomeData.DataBean data;

    public PreWarHomeData.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String coverImg;
        private int id;
        private List<PreWarHomeData.DataBean.PrepareExamClassifyListBean> prepareExamClassifyList;

        public String getCoverImg() {
            return coverImg;
        }

        public int getId() {
            return id;
        }

        public List<PreWarHomeData.DataBean.PrepareExamClassifyListBean> getPrepareExamClassifyList() {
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
