/*
 * Response for one medal: data holds an isGet flag and an ExampleBean with an image, name and
 * description. Unlike most holders here, its parts have setters, so a caller can build or patch
 * one locally.
 */
package com.cybevel.cloudinstitute.data.medal;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

public class ShowMedalData extends BaseCodeMsg {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private ExampleBean example;
        /**
         * isGet has no setter, so it stays as filled, or 0.
         */
        private int isGet;

        public ExampleBean getExample() {
            return example;
        }

        public void setExample(ExampleBean example) {
            this.example = example;
        }

        public int getIsGet() {
            return isGet;
        }
    }

    /**
     * Declared directly under ShowMedalData, not inside DataBean, so it is referred to as
     * ShowMedalData.ExampleBean.
     */
    public static class ExampleBean {

        private String imge;
        private String name;
        private String tagerDesc;

        public String getImge() {
            return imge;
        }

        public void setImge(String imge) {
            this.imge = imge;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTagerDesc() {
            return tagerDesc;
        }

        public void setTagerDesc(String tagerDesc) {
            this.tagerDesc = tagerDesc;
        }
    }
}
