/*
 * Response type carrying a list of Serializable DiscountData entries. Each entry has an id, a
 * name, deadline text, a status, a best flag, and a full threshold paired with a subtract amount.
 */
package com.cybevel.cloudinstitute.data.groupbuying;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.io.Serializable;
import java.util.List;

public class DiscountListData extends BaseCodeMsg {

    private List<DiscountData> data;

    public List<DiscountData> getData() {
        return data;
    }

    /**
     * Serializable so an entry can travel through Java serialization; all of its fields are
     * primitives or Strings.
     */
    public static class DiscountData implements Serializable {

        private int best;
        private String deadlineStr;
        private String discountName;
        /**
         * full is an int while subtract is a String, so any arithmetic using both must parse
         * subtract first; for example "20" has to become 20.
         */
        private int full;
        private int id;
        private int status;
        private String subtract;

        public int getBest() {
            return best;
        }

        public String getDeadlineStr() {
            return deadlineStr;
        }

        public String getDiscountName() {
            return discountName;
        }

        public int getFull() {
            return full;
        }

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getSubtract() {
            return subtract;
        }
    }
}
