/*
 * Middle filter level with public fields; value starts as "" and the section list starts empty.
 */
package com.lorroria.bean.goods;

import java.util.ArrayList;
import java.util.List;

/**几级*/
public class ChapterInfo extends BaseInfo {
    public int chapterIndex;
    public String name;
    public String id;
    public String value = "";
    public List<SectionInfo> sectionInfos = new ArrayList<>();

}
