/*
 * Parses the cart JSON array into MallBean rows and restores each row's checked state from a map
 * keyed by article id. Parsing stops at the first NullPointerException or JSONException, which is
 * logged, and the rows built so far are returned. A bad entry therefore truncates the cart rather
 * than emptying it; a null data or map gives an empty list.
 */
package com.lorroria.helper;

import com.lorroria.bean.TranType;
import com.lorroria.bean.goods.MallBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.ShowUtils;

public class ShoppingCarHelper {
    public static List getCarData(JSONArray data, HashMap map) {
        List<MallBean> carData = new ArrayList<>();
        try {
            for (int i = 0; i < data.length(); i++) {
                // The cast assumes every element is a JSONObject; a ClassCastException here is not
                // caught by the handlers below.
                JSONObject object = (JSONObject) data.get(i);
                MallBean bean = new MallBean();
                bean.setActivity("");
                bean.setShopid(object.getString("Id").trim());
                bean.setArticleId(object.getString("Article_Id").trim());
                bean.setFabh(object.getString("Fabh").trim());
                bean.setShmc(object.getString("Sub_Title").trim());
                bean.setSpcd(object.getString("Drug_Factory").trim());
                bean.setShgg(object.getString("Drug_Spec").trim());
                bean.setShnum(object.getString("Quantity"));
                bean.setMinnum(object.getString("Min_Package"));
                bean.setShowZbz(object.getString("Zbz"));
                bean.setMaxnum(object.getString("Stock_Quantity"));
                bean.setImgname(object.getString("Img_Url").trim());
                // RealPrice is read as a double and turned back into text, so 12 arrives as
                // "12.0".
                bean.setPrice(String.valueOf(object.getDouble("RealPrice")));
                bean.setDiscountAmount(object.getDouble("Discount"));

                bean.setCxBs(TranType.getCxType(object.getString("GoodsType")));
                bean.setYouxiaoqi(object.getString("Valdate"));
                String control = object.has("is_zhbzh") ? object.getString("is_zhbzh") : "";
                bean.setControl(control);
                String decaribe = object.has("decaribe") ? object.getString("decaribe") : "";
                bean.setDecaribe(decaribe);

                String promRule = object.has("PromRule") ? object.getString("PromRule") : "";
                bean.setPromRule(promRule);
                int kh_xxshl = object.has("khkxshl") ? object.getInt("khkxshl") : -1;
                bean.setKxNum(kh_xxshl);
                // Must follow setCxBs, because the update flag is derived from the promotion type
                // set from GoodsType above.
                bean.setCanUpdate(TranType.isCanUpdate(bean.getCxBs()));
                // kxNum is -1 when khkxshl is absent, and also when cxbs is empty or "品牌"; in the
                // second case it overrides any value read from khkxshl.
                if (object.has("cxbs")) {
                    String cxbs = object.getString("cxbs");
                    if (cxbs.isEmpty() || cxbs.equals("品牌")) {
                        bean.setKxNum(-1);
                    }
                }

                // A missing key or a null value leaves the row unchecked. A non-Boolean value in
                // the raw map throws ClassCastException, which is not caught.
                Boolean isCheck = (Boolean) map.get(bean.getArticleId());
                boolean checked = map.containsKey(bean.getArticleId()) && isCheck != null && isCheck;
                bean.setChecked(checked);
                carData.add(bean);
            }
        } catch (NullPointerException e) {
            ShowUtils.showErrorLog(e);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return carData;
    }
}
