/*
 * Lowest filter level: indices, a name, an id, a private selection flag and a raw list, plus three
 * public static strings shared by every instance.
 */
package com.lorroria.bean.goods;

import java.util.ArrayList;

/**
 * 修改筛选条件——输入（第四级）
 */
public class SectionInfo extends BaseInfo {
    public int chapterIndex, sectionIndex, gridIndex;
    public String name;
    public String id;
    private boolean isSelect;
    /**
     * Static and mutable, so a write through any instance or through the class is seen everywhere.
     * All three start as "".
     */
    public static String LAST_FL_ID = "";
    public static String LAST_CJ_VALUE = "";
    public static String LAST_FL_VALUE = "";
    public ArrayList list;

    /***
     * @return list
     */
    public ArrayList getList() {
        return list;
    }

    /***
     * @return isSelect
     */
    public boolean isSelect() {
        return isSelect;
    }

    /***
     * @param list
     */
    public void setList(ArrayList list) {
        this.list = list;
    }

    /***
     * @param isSelect
     */
    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
