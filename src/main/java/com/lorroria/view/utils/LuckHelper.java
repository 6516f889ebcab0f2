/*
 * Helps a lottery wheel land on a prize. Table indexes and circle positions differ, so a fixed
 * mapping translates between them, and items are matched by their bh value.
 */
package com.lorroria.view.utils;

import com.app.ui_ilbrary.entity.ItemDataBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LuckHelper {

    /**
     * @param pos 这个方法把圆圈上的位置转换为表格中的位置下标
     */
    private static int getPosition(int pos) {
        // Maps 3→7, 4→3, 5→6, 6→5 and 7→4, and leaves every other value unchanged, so 0 to 7 is a
        // permutation. For example, circle position 3 reads table index 7.
        switch (pos) {
            case 3:
                pos = 7;
                break;
            case 5:
                pos = 6;
                break;
            case 7:
                pos = 4;
                break;
            case 4:
                pos = 3;
                break;
            case 6:
                pos = 5;
                break;
        }
        return pos;
    }

    /**
     * Returns a circle position, not a table index. If table indexes 7 and 5 hold bh, positions 3
     * and 6 match and one is picked at random. With no match it returns 0, which is also a real
     * position.
     */
    public static int getPrizePosition(String bh, ArrayList<ItemDataBean> dataArray) {
        List<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < dataArray.size(); i++) {
            int pos = getPosition(i);
            if (dataArray.get(pos).getBh().equals(bh)) {
                list.add(i);
            }
        }

        int p = 0;
        if (list.size() != 0) {
            Random r = new Random();
            p = list.get(r.nextInt(list.size()));
        }
        return p;
    }

    /**
     * The first item in table order whose bh matches wins, and no match gives an empty name.
     */
    public static String getPrizeName(String bh,ArrayList<ItemDataBean>dataArray) {
        String name = "";
        for (int i = 0; i < dataArray.size(); i++) {
            if (dataArray.get(i).getBh().equals(bh)) {
                name = dataArray.get(i).getName();
                break;
            }
        }
        return name;
    }
}
