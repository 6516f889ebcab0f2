/*
 * Turns JSON arrays from home-screen data into lists of beans, and splits a bean list into pages
 * of grid views. Each parser walks its array in order and reads fixed keys. getString and getInt
 * throw JSONException on a missing key, so one bad element ends the whole parse; the optString
 * reads fall back to an empty string. Several parsers read only a fixed number of leading
 * elements. The results are raw ArrayLists, so callers cast to the element type each method
 * builds.
 */
package com.lorroria.helper;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorroria.adapter.home.JyBjAdapter;
import com.lorroria.bean.goods.MallBean;
import com.lorroria.bean.main.ManufacturerRecommendBean;
import com.lorroria.bean.main.MineBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeHelper {

    /**
     * Each element gives a MineBean with url, id, name and type taken from SkipLink,
     * AndroidLinkUrl, CarouselName and AndroidLinkType; url and name are trimmed, but id is not.
     */
    public static  ArrayList getBannerClickDatas(JSONArray items) throws JSONException {
        ArrayList<MineBean> beans = new ArrayList();
        for (int i = 0; i < items.length(); i++) {
            JSONObject img = items.getJSONObject(i);
            MineBean bean = new MineBean();
            bean.setUrl(img.getString("SkipLink").trim());
            bean.setId(img.getString("AndroidLinkUrl"));
            bean.setName(img.getString("CarouselName").trim());
            bean.setType(img.getInt("AndroidLinkType"));
            beans.add(bean);
        }
        return beans;
    }

    public static ArrayList getBannerDatas(JSONArray items) throws JSONException {
        ArrayList<String> beans = new ArrayList();
        for (int i = 0; i < items.length(); i++) {
            // Only ImgPath is read, and it is trimmed. The list keeps the array's order, so for
            // the same array index i here matches index i from getBannerClickDatas.
            JSONObject img = (JSONObject) items.get(i);
            beans.add(img.getString("ImgPath").trim());
        }
        return beans;
    }

    public static ArrayList getCJTJ(JSONArray ja) throws JSONException {
        ArrayList<ManufacturerRecommendBean> beans = new ArrayList<>();
        // How many elements are read depends on the length: more than 6 reads 6; exactly 6 falls
        // to the last branch and also reads 6; 4 or 5 reads 3; 3 or fewer reads them all. For
        // example, a length of 5 gives n = 3.
        int n = 3;
        if (ja.length() > 6) {
            n = 6;
        } else if (ja.length() < 6 && ja.length() > 3)
            n = 3;
        else
            n = ja.length();
        for (int i = 0; i < n; i++) {
            JSONObject obj = (JSONObject) ja.get(i);
            ManufacturerRecommendBean bean = new ManufacturerRecommendBean();
            bean.setSccj(obj.getString("BrandCode"));
            bean.setCjname(obj.getString("DrugFactory"));
            bean.setSccjimg(obj.getString("ImgUrl"));
            // Cxbs is optional and becomes an empty string when absent, while the other three keys
            // are required.
            bean.setCxbs(obj.optString("Cxbs").trim());
            beans.add(bean);
        }
        return beans;
    }

    public static ArrayList getCptj(JSONArray ja) throws JSONException {
        ArrayList<MallBean> beans = new ArrayList<>();
        // Reads at most the first 6 elements, and a shorter array in full.
        int n = 6;
        if (ja.length() < 6) {
            n = ja.length();
        }
        for (int i = 0; i < n; i++) {
            JSONObject obj = (JSONObject) ja.get(i);
            MallBean bean = new MallBean();
            bean.setId(obj.getString("ArticleId"));
            bean.setImage_url(obj.getString("ImgUrl"));
            bean.setName(obj.getString("SubTitle"));
            bean.setPrice(obj.getString("Price"));
            beans.add(bean);
        }
        return beans;
    }

    public static ArrayList getDJRX(JSONArray ja) throws JSONException {
        ArrayList<MallBean> beans = new ArrayList<>();
        // Reads at most the first 4 elements. This is the only parser here that also passes
        // DrugSpec, through the five-argument MallBean constructor.
        int n = 4;
        if (ja.length() < 4) {
            n = ja.length();
        }
        for (int i = 0; i < n; i++) {
            JSONObject obj = (JSONObject) ja.get(i);
            MallBean bean = new MallBean(
                    obj.getString("ImgUrl"),
                    obj.getString("SubTitle"),
                    obj.getString("DrugSpec"),
                    obj.getString("Price"),
                    obj.getString("ArticleId"));
            beans.add(bean);
        }
        return beans;
    }

    public static ArrayList getJTCB(JSONArray ja) throws JSONException {
        ArrayList<MallBean> beans = new ArrayList<>();
        // Reads every element with no cap. getJYBJ and getWntj build their beans from the same
        // four keys in the same order.
        for (int i = 0; i < ja.length(); i++) {
            JSONObject obj = (JSONObject) ja.get(i);
            MallBean bean = new MallBean(
                    obj.getString("ImgUrl"),
                    obj.getString("SubTitle"),
                    obj.getString("Price"),
                    obj.getString("ArticleId"));
            beans.add(bean);
        }
        return beans;
    }


    public static ArrayList getJYBJ(JSONArray ja) throws JSONException {
        ArrayList<MallBean> beans = new ArrayList<>();
        for (int i = 0; i < ja.length(); i++) {
            JSONObject obj = (JSONObject) ja.get(i);
            MallBean bean = new MallBean(
                    obj.getString("ImgUrl"),
                    obj.getString("SubTitle"),
                    obj.getString("Price"),
                    obj.getString("ArticleId"));
            beans.add(bean);
        }
        return beans;
    }

    public static ArrayList getJtcbPage(Activity con, ArrayList<MallBean> beans, int n, boolean hasPrice) {
        ArrayList<View> views = new ArrayList<>();
        // pages is the ceiling of size / n, so 7 beans with n = 3 give 3 pages holding items 0–2,
        // 3–5 and 6. An empty list still yields one page with an empty adapter. n must be
        // positive, because with items present n = 0 divides by zero.
        int pages = 1;
        if (beans.size() > 0) {
            if (beans.size() % n == 0)
                pages = beans.size() / n;
            else pages = beans.size() / n + 1;
        }
        for (int i = 0; i < pages; i++) {
            RecyclerView view = new RecyclerView(con);
            int s = i * n;
            int e = s + n;
            ArrayList<MallBean> pageBeans = new ArrayList<>();
            // Collects indices from s up to but not including e, cut off at the list size, so the
            // last page can hold fewer than n beans.
            for (int j = s; j < beans.size(); j++) {
                if (j >= s && j < e) {
                    pageBeans.add(beans.get(j));
                }
            }
            JyBjAdapter adapter = new JyBjAdapter(con, pageBeans, hasPrice);
            // Each page is tagged with its index and laid out as a three-column grid. Nested
            // scrolling is turned off so the page does not scroll on its own inside a scrolling
            // parent.
            view.setTag(i);
            view.setLayoutManager(new GridLayoutManager(con, 3));
            view.setAdapter(adapter);
            view.setNestedScrollingEnabled(false);
            views.add(view);
        }
        return views;
    }

    public static ArrayList getMZJX(JSONArray ja) throws JSONException {
        ArrayList<MallBean> beans = new ArrayList<>();
        int n = 6;
        if (ja.length() < 6) {
            n = ja.length();
        }
        for (int i = 0; i < n; i++) {
            JSONObject obj = (JSONObject) ja.get(i);
            MallBean bean = new MallBean();
            bean.setId(obj.getString("ArticleId"));
            bean.setImage_url(obj.getString("ImgUrl"));
            bean.setName(obj.getString("SubTitle"));
            bean.setPrice(obj.getString("Price"));
            beans.add(bean);
        }
        return beans;
    }

    public static ArrayList getMoudle(JSONArray ja) throws JSONException {
        ArrayList<MallBean> beans = new ArrayList<>();
        for (int i = 0; i < ja.length(); i++) {
            JSONObject obj = (JSONObject) ja.get(i);
            beans.add(new MallBean(
                    obj.getString("ImgPath"),
                    obj.getString("ModuleName"),
                    String.valueOf(obj.getInt("SerialNumber"))));
        }
        return beans;
    }

    public static ArrayList getWntj(JSONArray ja) throws JSONException {
        ArrayList<MallBean> beans = new ArrayList<>();
        for (int i = 0; i < ja.length(); i++) {
            JSONObject obj = (JSONObject) ja.get(i);
            MallBean bean = new MallBean(
                    obj.getString("ImgUrl"),
                    obj.getString("SubTitle"),
                    obj.getString("Price"),
                    obj.getString("ArticleId"));
            beans.add(bean);
        }
        return beans;
    }
}
