/*
 * Checks that PromotionHelper.char3Letter maps zone titles to three-letter promotion codes and
 * returns an unknown title unchanged. It also builds a JSON group array, turns it into sections
 * with getPromotionData, and checks that each section title maps back to its group's trimmed Name.
 */
package com.lorroria.jobs;

import com.lorroria.bean.CustomBean;
import com.lorroria.helper.PromotionHelper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PromotionHelperTest {

    /** The zone titles the router passes and the section names the activity area shows lead to the same promotion codes. */
    @Test
    public void zoneTitlesAndSectionNamesMapToTheirCodes() throws Exception {
        assertEquals("DHG", PromotionHelper.char3Letter("超值换购"));
        assertEquals("DMZ", PromotionHelper.char3Letter("满赠专区"));
        assertEquals("DZK", PromotionHelper.char3Letter("折扣专区"));
        assertEquals("热销品种", PromotionHelper.char3Letter("热销品种"));
        JSONArray groups = new JSONArray();
        // The spaces around the first name are why the comparison below trims each Name. Each
        // group gets an empty PromList.
        for (String code : new String[]{" DHG ", "DMZ", "DZK", "DMJ", "诊所专区"}) {
            groups.put(new JSONObject().put("Name", code).put("PromList", new JSONArray()));
        }
        List sections = PromotionHelper.getPromotionData(groups);
        // The raw list is read by index, so the check assumes one CustomBean section per group,
        // kept in input order.
        for (int i = 0; i < sections.size(); i++) {
            assertEquals(groups.getJSONObject(i).getString("Name").trim(),
                    PromotionHelper.char3Letter(((CustomBean) sections.get(i)).getTitle()));
        }
    }
}
