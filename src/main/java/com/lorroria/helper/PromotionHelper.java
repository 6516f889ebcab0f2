/*
 * Turns server JSON arrays from the promotion and set-meal responses into lists of app beans for
 * display. getPromotionData builds one section bean per promotion area, with a list of item beans
 * inside; letter2Char turns the area's three-letter code into its title. getPromotionMoreData and
 * getDruMoreData flatten a single item array into MallBean rows. getMealData builds set-meal
 * groups and totals their prices. All methods are static and keep no state, and a JSONException
 * from any missing required key aborts the whole parse.
 */
package com.lorroria.helper;

import com.lorroria.bean.CustomBean;
import com.lorroria.bean.MealGoods;
import com.lorroria.bean.SetMealBean;
import com.lorroria.bean.goods.MallBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.DecimalUtil;

public class PromotionHelper {
    // Maps a promotion area title to its three-letter code
    public static String char3Letter(String key) {
        // Keys without a case fall through unchanged, so an unknown title comes back as given. A
        // null key throws NullPointerException from the string switch.
        switch (key) {
            case "超值换购":
                key = "DHG";
                break;
            case "精品买赠":
            // Two titles share one code here, and two more share DZK below, so letter2Char cannot
            // restore both. For example, "满赠专区" becomes "DMZ", which maps back to "精品买赠".
            case "满赠专区":
                key = "DMZ";
                break;
            case "单品折扣":
            case "折扣专区":
                key = "DZK";
                break;
            case "满减专区":
                key = "DMJ";
                break;

        }
        return key;
    }

    public static ArrayList getPromotionData(JSONArray response) throws JSONException {
        ArrayList datas = new ArrayList();
        for (int i = 0, size = response.length(); i < size; i++) {
            JSONObject obj = response.getJSONObject(i);
            CustomBean sBean = new CustomBean();
            // The name is trimmed before lookup because letter2Char matches exact strings; a
            // padded code would otherwise pass through untranslated.
            String name = obj.getString("Name").trim();
            sBean.setTitle(letter2Char(name));
            JSONArray array = obj.getJSONArray("PromList");

            List<CustomBean> list = new ArrayList<>();
            for (int j = 0, size1 = array.length(); j < size1; j++) {
                JSONObject item = array.getJSONObject(j);
                CustomBean cBean = new CustomBean();
                cBean.setImage_url(item.getString("Img_Url"));
                cBean.setName(item.getString("Sub_Title").trim());
                cBean.setSpace(item.getString("Drug_Spec").trim());
                cBean.setPlace(item.getString("Drug_Factory").trim());
                cBean.setId(item.getString("Article_Id"));
                cBean.setPrice(item.getString("Price"));
                // Only yprice is optional in this loop. Every other getString throws JSONException
                // when its key is missing, which discards the entire result, not just this item.
                String yprice = item.has("yprice") ? item.getString("yprice") : "";
                cBean.setYprice(yprice);
                cBean.setStock(item.getString("Stock_Quantity"));
                cBean.setXiaoqi(item.getString("EndDate"));
                // When Describe is absent, the sale field is left at the bean's default rather
                // than set to an empty string.
                if (item.has("Describe"))
                    cBean.setSale(item.getString("Describe"));
                list.add(cBean);
            }
            sBean.setList(list);
            datas.add(sBean);
        }
        return datas;
    }

    /**
     * Reverses char3Letter for the four codes; anything else, including full titles, is returned
     * unchanged.
     */
    private static String letter2Char(String key) {
        switch (key) {
            case "DMZ":
                key = "精品买赠";
                break;
            case "DZK":
                key = "单品折扣";
                break;
            case "DHG":
                key = "超值换购";
                break;
            case "DMJ":
                key = "满减专区";
                break;

        }
        return key;
    }

    public static ArrayList getPromotionMoreData(JSONArray zbz) throws JSONException {
        ArrayList<MallBean> datas = new ArrayList<MallBean>();
        for (int i = 0, size = zbz.length(); i < size; i++) {
            JSONObject item = zbz.getJSONObject(i);
            MallBean mallbean = new MallBean();
            mallbean.setImgname(item.getString("Img_Url"));
            mallbean.setShmc(item.getString("Sub_Title").trim());
            mallbean.setSpcd(item.getString("Drug_Factory").trim());
            mallbean.setShgg(item.getString("Drug_Spec").trim());
            // Unlike getPromotionData, Describe is required here, while Price is optional and
            // defaults to an empty string.
            mallbean.setActivity(item.getString("Describe").trim());
            mallbean.setArticleId(item.getString("Article_Id"));
            String price = item.has("Price") ? item.getString("Price") : "";
            mallbean.setPrice(price);
            String yprice = item.has("yprice") ? item.getString("yprice") : "";
            mallbean.setYprice(yprice);
            datas.add(mallbean);
        }
        return datas;
    }

    /**
     * Same mapping as getPromotionMoreData, except that yprice is never read and every row gets an
     * empty yprice.
     */
    public static ArrayList getDruMoreData(JSONArray zbz) throws JSONException {
        ArrayList<MallBean> datas = new ArrayList<MallBean>();
        for (int i = 0, size = zbz.length(); i < size; i++) {
            JSONObject item = zbz.getJSONObject(i);
            MallBean mallbean = new MallBean();
            mallbean.setImgname(item.getString("Img_Url"));
            mallbean.setShmc(item.getString("Sub_Title").trim());
            mallbean.setSpcd(item.getString("Drug_Factory").trim());
            mallbean.setShgg(item.getString("Drug_Spec").trim());
            mallbean.setActivity(item.getString("Describe").trim());
            mallbean.setArticleId(item.getString("Article_Id"));
            String price = item.has("Price") ? item.getString("Price") : "";
            mallbean.setPrice(price);
            mallbean.setYprice("");
            datas.add(mallbean);
        }
        return datas;
    }

    public static ArrayList getMealData(JSONArray response) throws JSONException {
        ArrayList datas = new ArrayList();
        for (int i = 0, size = response.length(); i < size; i++) {
            SetMealBean smb = new SetMealBean();
            JSONObject item = response.getJSONObject(i);
            smb.setGroup_code(item.getString("Fabh"));
            JSONArray array = item.getJSONArray("PromDt");
            // Each group's goods list and both totals start fresh, so an empty PromDt yields a
            // group with no goods and totals of 0.0.
            ArrayList list = new ArrayList();
            double tcSum = 0.0;
            double ySum = 0.0;
            for (int j = 0, size1 = array.length(); j < size1; j++) {
                JSONObject object = array.getJSONObject(j);
                MealGoods goods = new MealGoods();
                goods.setGoods_name(object.getString("Sub_Title"));
                goods.setGoods_code(object.getString("Article_Id"));
                goods.setSpace(object.getString("Drug_Spec"));
                goods.setFactories_choosing(object.getString("Drug_Factory"));
                goods.setUnit(object.getString("Package_Unit"));
                goods.setImg_url(object.getString("Img_Url"));
                goods.setTc_price(object.getDouble("PromPrice"));
                goods.setPrice(object.getDouble("Price"));
                goods.setNum(object.getLong("Quantity"));

                // Totals add unit price times quantity per line. Items (PromPrice 12.5, Quantity
                // 2) and (PromPrice 3, Quantity 4) give tcSum 25 + 12 = 37, subject to the scale
                // DecimalUtil applies; the running sum itself is plain double addition.
                tcSum += DecimalUtil.multiplyWithScale(object.getDouble("PromPrice"), object.getLong("Quantity"));
                ySum += DecimalUtil.multiplyWithScale(object.getDouble("Price"), object.getLong("Quantity"));

                list.add(goods);
            }
            // KhAmount is read only after the goods loop, so if it is missing, the call fails
            // after all goods are parsed and still aborts as a whole.
            smb.setSy_num(item.getInt("KhAmount"));
            smb.setgList(list);
            smb.setTcAmount(tcSum);
            smb.setyAmount(ySum);
            smb.setTcAmountS(tcSum);
            smb.setyAmountS(ySum);
            datas.add(smb);
        }
        return datas;
    }
}
