/*
 * Static lookups that turn promotion codes into display labels, test a label for whether its
 * quantity may be edited, and turn coupon type codes into labels. Callers pass the output of
 * getCxType into isCanUpdate. Each switch here throws NullPointerException on a null argument.
 */
package com.lorroria.bean;

public class TranType {

    /**购物车优惠类型转换*/
    public static String getCxType(String str){
        String cxType="";
        // Codes must match exactly, including case, so "gzh" falls to default. "SP" and unknown
        // codes both give "", and "DXG" and "DQG" give the same label.
        switch (str) {
            case "GZH":// 组合
                cxType="组合";
                break;
            case "DHG":// 换
                cxType="换购";
                break;
            case "ZP":// 赠
                cxType="赠品";
                break;
            case "DMJ":// 减
                cxType="满减";
                break;
            case "DMZ":// 赠
                cxType="满赠";
                break;
            case "DXG":// 限
                cxType="抢购";
                break;
            case "HG":// 换
                cxType="换";
                break;
            case "DZK":// 折
                cxType="折扣";
                break;
            case "DQG":
                cxType = "抢购";
                break;
            case "SP":
                cxType = "";
                break;
            default:
                cxType = "";
        }
        return cxType;
    }

    /**
     * 是否可以修改数量
     * */
    public static boolean isCanUpdate(String cxType){
        boolean isUpDate;
        // Matches labels, not codes. getCxType("GZH") gives "组合", so the result is false.
        // getCxType("DHG") gives "换购", which is not listed, so it reaches default and returns
        // true.
        switch (cxType){
            case "组合":
            case "换":
            case "赠品":
                isUpDate = false;
                break;
            default:
                isUpDate = true;
                break;
        }
        return isUpDate;
    }

    public static String getCouponType(String couponType) {
        switch (couponType) {
            case "0":
                return "通用券";
            case "1":
                return "分类券";
            case "2":
                return "品牌券";
            case "3":
                return "独立券";
            // Unknown codes return the literal "0" instead of a label.
            default:
                return "0";
        }
    }

}
