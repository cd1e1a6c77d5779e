package com.cybevel.cloudinstitute.data.vip;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import java.util.List;

public class SecondVipRuleData extends BaseCodeMsg {

    private SecondVipRuleData.DataBean data;

    public SecondVipRuleData.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<SecondVipRuleData.DataBean.HasRightListBean> hasRightList;
        private int showVipType;
        private List<SecondVipRuleData.DataBean.VipRightListBean> vipRightList;

        public List<SecondVipRuleData.DataBean.HasRightListBean> getHasRightList() {
            return hasRightList;
        }

        public int getShowVipType() {
            return showVipType;
        }

        public List<SecondVipRuleData.DataBean.VipRightListBean> getVipRightList() {
            return vipRightList;
        }

        public static class HasRightListBean {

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

            private List<SecondVipRuleData.DataBean.VipRightListBean.RightsBean> rights;

            public List<SecondVipRuleData.DataBean.VipRightListBean.RightsBean> getRights() {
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
