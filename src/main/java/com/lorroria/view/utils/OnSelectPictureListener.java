package com.lorroria.view.utils;

import android.net.Uri;

import java.io.File;

public interface OnSelectPictureListener {
    /**
     * 选择图片结果
     *
     * @param selectPic 选择的图片file
     * @param selectUri 选择的图片uri
     */
    void resultPictureFile(File selectPic, Uri selectUri);
}
