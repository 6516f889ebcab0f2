/*
 * Top filter level: an id, a name and a chapter list that starts empty.
 */
package com.lorroria.bean.goods;

import java.util.ArrayList;
import java.util.List;

/**级数*/
public class CourseInfo extends BaseInfo {
    public int id;
    public String name;
    public List<ChapterInfo> chapterInfos = new ArrayList<>();
}
