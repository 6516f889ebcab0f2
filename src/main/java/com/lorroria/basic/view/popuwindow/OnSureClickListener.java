package com.lorroria.basic.view.popuwindow;

/**
 * 加购弹窗的确定回调
 */
public interface OnSureClickListener {
    /**
     * @param idOrNum 商品 id 与数量，如 "1001,10"
     */
    void addCar(String idOrNum);
}
