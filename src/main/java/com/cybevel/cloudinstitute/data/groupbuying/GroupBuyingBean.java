/*
 * Response wrapper for a group-buying package: an integer code plus one GroupBuyingData, which in
 * turn holds a list of GroupBuyingInfo purchase options. The outer class gives the status code,
 * GroupBuyingData gives package details such as title, banner, deadline, sale count and question
 * counts, and each GroupBuyingInfo gives a priced option with its own ID and purchase state.
 * Because the class extends Throwable, constructing one also records a stack trace.
 */
package com.cybevel.cloudinstitute.data.groupbuying;

import java.io.Serializable;
import java.util.List;

/**
 * 拼团包实体类
 */
public class GroupBuyingBean extends Throwable implements Serializable {

    private int code;
    private GroupBuyingData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public GroupBuyingData getData() {
        return data;
    }

    public void setData(GroupBuyingData data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be built and serialized without an enclosing GroupBuyingBean
     * instance.
     */
    public static class GroupBuyingData implements Serializable {
        private int has_plan;//是否有计划班：0 无 1 有
        private int testitemsCount;
        /**
         * Kept as one String, while each GroupBuyingInfo has an int group_buying_id; any split
         * into separate IDs is left to callers.
         */
        private String group_buying_ids;
        private int category_id;
        private int sale_num;
        private String banner;
        private int id;//拼团包id
        /**
         * A raw int; this class defines no named values for it.
         */
        private int state;
        private String title;
        /**
         * Kept as an unparsed String.
         */
        private String deadline;
        private int testitemsEssenceCount;
        private List<GroupBuyingInfo> group_buying_info;

        public int getHas_plan() {
            return has_plan;
        }

        public void setHas_plan(int has_plan) {
            this.has_plan = has_plan;
        }

        public int getTestitemsCount() {
            return testitemsCount;
        }

        public void setTestitemsCount(int testitemsCount) {
            this.testitemsCount = testitemsCount;
        }

        public String getGroup_buying_ids() {
            return group_buying_ids;
        }

        public void setGroup_buying_ids(String group_buying_ids) {
            this.group_buying_ids = group_buying_ids;
        }

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public int getSale_num() {
            return sale_num;
        }

        public void setSale_num(int sale_num) {
            this.sale_num = sale_num;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDeadline() {
            return deadline;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        public int getTestitemsEssenceCount() {
            return testitemsEssenceCount;
        }

        public void setTestitemsEssenceCount(int testitemsEssenceCount) {
            this.testitemsEssenceCount = testitemsEssenceCount;
        }

        public List<GroupBuyingInfo> getGroup_buying_info() {
            return group_buying_info;
        }

        public void setGroup_buying_info(List<GroupBuyingInfo> group_buying_info) {
            this.group_buying_info = group_buying_info;
        }

        @Override
        public String toString() {
            // Lists every field except has_plan, so logs do not show whether a plan class exists.
            return "GroupBuyingData{" +
                    "testitemsCount=" + testitemsCount +
                    ", group_buying_ids='" + group_buying_ids + '\'' +
                    ", category_id=" + category_id +
                    ", sale_num=" + sale_num +
                    ", banner='" + banner + '\'' +
                    ", id=" + id +
                    ", state=" + state +
                    ", title='" + title + '\'' +
                    ", deadline='" + deadline + '\'' +
                    ", testitemsEssenceCount=" + testitemsEssenceCount +
                    ", group_buying_info=" + group_buying_info +
                    '}';
        }

        /**
         * Each instance is one entry in group_buying_info; a null list means that no options were
         * set.
         */
        public static class GroupBuyingInfo implements Serializable {

            private boolean isBuy;//已购买:true,未购买:false
            /**
             * selling_price is a float while original_price is a double, so comparing or
             * subtracting them widens the float first; for example, 19.9f becomes
             * 19.899999618530273 as a double.
             */
            private float selling_price;
            private double original_price;
            private String name;
            private int group_buying_id;
            /**
             * Starts false and is left out of toString; only setFlag changes it.
             */
            private boolean flag = false;

            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }

            /**
             * The getter is named isIsBuy and the setter setIsBuy; renaming either one changes the
             * bean property name that reflection-based tools see.
             */
            public boolean isIsBuy() {
                return isBuy;
            }

            public void setIsBuy(boolean isBuy) {
                this.isBuy = isBuy;
            }

            public float getSelling_price() {
                return selling_price;
            }

            public void setSelling_price(float selling_price) {
                this.selling_price = selling_price;
            }

            public double getOriginal_price() {
                return original_price;
            }

            public void setOriginal_price(double original_price) {
                this.original_price = original_price;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getGroup_buying_id() {
                return group_buying_id;
            }

            public void setGroup_buying_id(int group_buying_id) {
                this.group_buying_id = group_buying_id;
            }

            @Override
            public String toString() {
                // Prints isBuy, both prices, the name and the ID, but not flag.
                return "GroupBuyingInfo{" +
                        "isBuy=" + isBuy +
                        ", selling_price=" + selling_price +
                        ", original_price=" + original_price +
                        ", name='" + name + '\'' +
                        ", group_buying_id=" + group_buying_id +
                        '}';
            }
        }
    }
}
