/*
 * Order check answer: the user's gold and level, a gold discount, the package being bought, and a
 * TestItem with a name and a rate.
 */
package com.cybevel.cloudinstitute.data;

public class CheckOrderBean extends BaseCodeMsg {

    /**
     * A double while userGold is an int, so arithmetic that mixes them yields a double.
     */
    private double discountGold;
    private String levelsName;
    /**
     * Null when the answer leaves it out; its fields belong to the separate PackageInfo type.
     */
    private PackageInfo packageInfo;
    private TestItem testitems;
    private int userGold;
    private String userLevels;

    public double getDiscountGold() {
        return discountGold;
    }

    public String getLevelsName() {
        return levelsName;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public TestItem getTestitems() {
        return testitems;
    }

    public int getUserGold() {
        return userGold;
    }

    public String getUserLevels() {
        return userLevels;
    }

    public static class BaseBean {
    }

    public static class TestItem {

        private String name;
        private int rate;

        public String getName() {
            return name;
        }

        public int getRate() {
            return rate;
        }
    }
}
