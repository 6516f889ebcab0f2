/*
 * Lists the entries in the start-image folder and wraps each entry name, not its full path, in a
 * StartImageBean with 0 and true. A missing or unreadable folder gives an empty list.
 */
package com.lorroria.helper;

import com.lorroria.bean.StartImageBean;

import java.io.File;
import java.util.ArrayList;

import zzsk.com.basic_module.utils.file.FileUtils;

public class StartImageHelper {
    public static ArrayList qurayStartImage() {
        ArrayList<StartImageBean> datas = new ArrayList<>();
        // The two path parts are concatenated as they are, with no separator inserted.
        File f = new File(FileUtils.filePath + FileUtils.imagepath);
        if (f.exists()) {
            String[] list = f.list();
            // list() returns null when the path is not a readable directory
            if (list == null) {
                return datas;
            }
            for (String fileName : list) {
                datas.add(new StartImageBean(fileName, 0, true));
            }
        }
        return datas;
    }
}
