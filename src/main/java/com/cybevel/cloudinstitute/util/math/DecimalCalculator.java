/*
 * Does arithmetic on Doubles through BigDecimal values built from String.valueOf, so the double's
 * shortest decimal text is used and not its binary expansion. Only multiply is public; it runs
 * calculate in mode 1 with no scaling. For example, multiply(0.1, 3.0) works out to 0.30 and
 * returns 0.3, where plain double arithmetic gives 0.30000000000000004.
 */
package com.cybevel.cloudinstitute.util.math;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 用 BigDecimal 参与运算，但是 constructor 里面最好用 String，因为 double 转 BigDecimal 有精度问题
 */

public class DecimalCalculator {

    /**
     * A null argument becomes the text "null", and the BigDecimal constructor rejects it with
     * NumberFormatException.
     */
    public static Double multiply(Double aDouble, Double aDou) {
        return calculate(aDouble, aDou, -1, 1, null);
    }


    /**
     * @param double1 被操作数
     * @param double2 运算数
     * @param decimals 运算后的小数位数，-1 表示不处理
     * @param mode 运算模式，0加 1乘 2除 3减
     * @param round 进位类型
     * @return 返回一个精确的运算结果，返回类型是double
     *
     */
    private static Double calculate(Double double1, Double double2, int decimals, int mode, RoundingMode round) {

        // NaN and infinities also give text that BigDecimal cannot parse, so they throw
        // NumberFormatException.
        BigDecimal bigDecimal1 = new BigDecimal(String.valueOf(double1));
        BigDecimal bigDecimal2 = new BigDecimal(String.valueOf(double2));

        BigDecimal calculate = null;

        // A mode outside 0 to 3 leaves calculate null, which fails when it is scaled or converted.
        switch (mode) {
            case 0:
                calculate = bigDecimal1.add(bigDecimal2);
                break;
            case 1:
                calculate = bigDecimal1.multiply(bigDecimal2);
                break;
            case 2:
                // 不做任何操作的除法可能会抛异常
                try {
                    // Exact division throws for results that never end, such as 1/3; the fallback
                    // then gives 0.333. Division by zero throws in the fallback as well, and that
                    // exception leaves the method.
                    calculate = bigDecimal1.divide(bigDecimal2);
                } catch (ArithmeticException e) {
                    // 抛异常默认保留3位小数，进位方式为 HALF_DOWN
                    calculate = bigDecimal1.divide(bigDecimal2, 3, RoundingMode.HALF_DOWN);
                }
                break;
            case 3:
                calculate = bigDecimal1.subtract(bigDecimal2);
                break;
        }

        // setScale without a rounding mode throws if digits other than zero would be dropped:
        // 0.125 at scale 2 throws, while HALF_UP gives 0.13.
        if (round == null) {
            if (decimals != -1) {
                calculate = calculate.setScale(decimals);
            }
        } else {
            if (decimals != -1) {
                calculate = calculate.setScale(decimals, round);
            }
        }

        return calculate.doubleValue();
    }
}
