package com.lorroria.basic.utils.http;

import java.io.File;

/**
 * 文件下载进度回调
 */
public interface ISpeedProgressListener {
    /**
     * @param isError  下载失败
     * @param isFinish 下载完成
     * @param progress 进度 0..1，完成时为 100
     * @param file     完成时下载的文件，否则为 null
     */
    void onProgress(boolean isError, boolean isFinish, float progress, File file);
}
