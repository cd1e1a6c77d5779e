/*
 * VIP rules payload: hasRightList pairs right ids with a validity int, vipRightList groups
 * RightsBean ids, and showVipType is a single int.
 */
package com.cybevel.cloudinstitute.data.vip;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.util.List;

public class SecondVipRuleData extends BaseCodeMsg {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Both lists hold right ids, as rightId here and as id in RightsBean, but this class does
         * no lookup between them; any join is left to the reader.
         */
        private List<DataBean.HasRightListBean> hasRightList;
        private int showVipType;
        private List<DataBean.VipRightListBean> vipRightList;

        public List<DataBean.HasRightListBean> getHasRightList() {
            return hasRightList;
        }

        public int getShowVipType() {
            return showVipType;
        }

        public List<DataBean.VipRightListBean> getVipRightList() {
            return vipRightList;
        }

        public static class HasRightListBean {

            /**
             * Validity is an int rather than a boolean, so the reader decides which values count
             * as valid.
             */
            private int isValid;
            private int rightId;

            public int getIsValid() {
                return isValid;
            }

            public int getRightId() {
                return rightId;
            }
        }

        public static class VipRightListBean {

            private List<DataBean.VipRightListBean.RightsBean> rights;

            public List<DataBean.VipRightListBean.RightsBean> getRights() {
                return rights;
            }

            public static class RightsBean {

                private int id;

                public int getId() {
                    return id;
                }
            }
        }
    }
}
