/*
 * Response wrapper pairing an integer code with one Cash payload, whose fields are all primitives:
 * a user ID and three double amounts for sum, frozen and total income. Because they are
 * primitives, missing values read as 0 or 0.0 and never null, so callers cannot tell an absent
 * amount from a zero one.
 */
package com.cybevel.cloudinstitute.data.earnings;

import java.io.Serializable;

/**
 * 描述：提现对象
 */

public class CashData implements Serializable {

    private int code;
    private Cash data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Cash getData() {
        return data;
    }

    public void setData(Cash data) {
        this.data = data;
    }

    public static class Cash implements Serializable {

        private int userId;
        /**
         * Amounts are double, so adding them can show binary rounding; for example, 0.1 + 0.2
         * gives 0.30000000000000004.
         */
        private double sumAmount;
        private double frozenAmount;
        private double totalIncome;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public double getSumAmount() {
            return sumAmount;
        }

        public void setSumAmount(double sumAmount) {
            this.sumAmount = sumAmount;
        }

        public double getFrozenAmount() {
            return frozenAmount;
        }

        public void setFrozenAmount(double frozenAmount) {
            this.frozenAmount = frozenAmount;
        }

        public double getTotalIncome() {
            return totalIncome;
        }

        public void setTotalIncome(double totalIncome) {
            this.totalIncome = totalIncome;
        }
    }
}
