/*
 * Syncs the locally stored start images with the list the server returns, then downloads the
 * missing images one at a time. onStartCommand asks the server for images of type "StartTheFigure"
 * for the stored entId and turns each returned URL into a StartImageBean named by its last path
 * segment. Stored images that match a server name are dropped from the download list, and stored
 * images with no match are deleted from disk. Downloads are chained through downloadHandler: each
 * finished or failed download moves mDownloadPosition forward and sends MSG_CODE again, until the
 * list is exhausted and the service stops itself.
 */
package com.lorroria.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;

import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.basic.utils.http.ISpeedProgressListener;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.bean.StartImageBean;
import com.lorroria.helper.StartImageHelper;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.file.FileUtils;

public class StartImageService extends Service {

    /**
     * Destination path of the download in progress; it is overwritten at each step.
     */
    public String sDownloadImage;
    private static final int MSG_CODE = 0x0012;
    /**
     * Index into mUrlList of the next image to download; it is reset to 0 after the list is
     * rebuilt.
     */
    private int mDownloadPosition;
    private ArrayList mUrlList;
    private ArrayList mLocationList;
    /**
     * Each MSG_CODE message either starts the next download or, once the index reaches the list
     * size, stops the service.
     */
    Handler downloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_CODE) {
                if (mDownloadPosition < mUrlList.size()) {
                    downloadImages();
                    return;
                }
                stopSelf();
            }
        }
    };

    private void downloadImages() {
        // The file is saved under FileUtils.imagepath with the name taken from its URL.
        sDownloadImage = FileUtils.imagepath + ((StartImageBean)mUrlList.get(mDownloadPosition)).getName();
        ShowUtils.showLog(sDownloadImage);
        HttpHelperV2.setValue(((StartImageBean)mUrlList.get(mDownloadPosition)).getUrl(), sDownloadImage, new ISpeedProgressListener() {
            @Override
            public void onProgress(boolean isError, boolean isFinished, float progress, File file) {
                // A finished download and an error both advance the chain, so one failing image
                // does not block the rest.
                if (isFinished) {
                    mDownloadPosition++;
                    downloadHandler.sendEmptyMessage(MSG_CODE);
                }
                if(isError){
                    mDownloadPosition++;
                    downloadHandler.sendEmptyMessage(MSG_CODE);
                }
            }
        }).downloadFile();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Drops pending MSG_CODE messages so no further download starts after the service is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downloadHandler!=null){
            downloadHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Sends the image type and the stored entId as a JSON body and suppresses toasts.
        HttpHelperV2.setValue("http://203.0.113.10:8081/Home/GetWebConfig", "{\"imgType\":\"StartTheFigure\",\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\"}").setShowToast(false).loadDateV2(new OnLoadResult() {
            @Override
            public void loadValue(JSONObject jsonObject) {
                try{
                    mUrlList = new ArrayList();
                    JSONArray json = jsonObject.getJSONArray("list");
                    for (int i = 0; i < json.length(); i++) {
                        JSONObject jso = json.getJSONObject(i);
                        // Only entries whose ImgType is "StartTheFigure" are kept.
                        if (jso.getString("ImgType").equals("StartTheFigure")) {
                            String imageUrl = jso.getString("imgurl");
                            String name = imageUrl.substring(imageUrl.lastIndexOf("/") + 1, imageUrl.length());
                            mUrlList.add(new StartImageBean(imageUrl, name));
                        }
                    }
                    mDownloadPosition=0;
                    //清理多余文件
                    mLocationList = StartImageHelper.qurayStartImage();
                    // A stored bean's url field is compared with a server bean's name, so locally
                    // the url field holds the file name.
                    for (Object storedImage : mLocationList) {
                        boolean found = false;
                        String url = ((StartImageBean) storedImage).getUrl();
                        for (Object serverImage : mUrlList) {
                            if (url.equals(((StartImageBean) serverImage).getName())) {
                                found = true;
                                // The loop breaks right after removing, so the for-each iterator
                                // is not used again after the list changes.
                                mUrlList.remove(serverImage);
                                break;
                            }
                        }
                        if (!found) {
                            // Deletes local images the server no longer lists.
                            FileUtils.deleFile(FileUtils.imagepath + url);
                        }
                    }
                    // Creates the image folder before the first download.
                    FileUtils.makeRootDirectory(FileUtils.filePath+FileUtils.imagepath);
                    // Starts the download chain; if every image is already stored, the handler
                    // stops the service at once.
                    downloadHandler.sendEmptyMessage(MSG_CODE);
                }catch (Exception e){
                    ShowUtils.showErrorLog(e);
                    // Any parse or cast error stops the service without downloading.
                    stopSelf();
                }
            }

            @Override
            public void loadError(String msg) {
                // Leaves mUrlList as an empty list rather than null before stopping.
                if (mUrlList == null) {
                    mUrlList = new ArrayList();
                }
                stopSelf();
            }
        });
        return super.onStartCommand(intent, flags, startId);
    }
}
