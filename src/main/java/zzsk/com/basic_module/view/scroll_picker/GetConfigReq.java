/*
 * Holds the picker's item type: DatasBean carries one immutable category name, which
 * PickerScrollView draws and compares with the name to preselect.
 */
package zzsk.com.basic_module.view.scroll_picker;

import java.io.Serializable;

/**
 * 选择器的数据
 */
public class GetConfigReq {

    public static class DatasBean implements Serializable {
        private final String categoryName;

        public DatasBean(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCategoryName() {
            return categoryName;
        }
    }
}
