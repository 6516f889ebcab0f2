/*
 * Money arithmetic done through BigDecimal, returning results rounded half-up to two decimals or
 * stripped of trailing zeros.
 */
package zzsk.com.basic_module.utils;

import java.math.BigDecimal;

/**
 * 金额计算：用 BigDecimal 避免 double 误差
 */
public class DecimalUtil {

    /**
     * 除法，结果四舍五入保留两位小数，例如 divide(10, 3) 得 "3.33"
     */
    public static String divide(double value, int divisor) {
        // BigDecimal.valueOf uses the double's shortest decimal string, so 0.1 stays exactly 0.1.
        // A divisor of 0 throws ArithmeticException.
        return BigDecimal.valueOf(value).divide(BigDecimal.valueOf(divisor), 2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 乘法，结果四舍五入保留两位小数，例如 multiplyWithScale(0.1, 3) 得 0.3
     */
    public static double multiplyWithScale(double value, long count) {
        return BigDecimal.valueOf(value).multiply(BigDecimal.valueOf(count)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 去掉小数末尾的零，例如 "12.50" 得 "12.5"，"12.00" 得 "12"；不是数字时原样返回
     */
    public static String quLing(String value) {
        try {
            // toPlainString keeps stripped values out of exponent form: "100.00" strips to 1E+2
            // but prints as "100". A null value returns null.
            return new BigDecimal(value.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException | NullPointerException e) {
            return value;
        }
    }
}
