/*
 * Uploads every file in the "hj_crash" folder under FileUtils.filePath in a single request, then
 * deletes them and stops. When the folder is missing or empty the service stops without making a
 * request. On both success and error each uploaded file is deleted before stopSelf runs, so a
 * failed upload is not retried on a later start.
 */
package com.lorroria.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.basic.utils.http.OnLoadResult;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

import zzsk.com.basic_module.utils.file.FileUtils;

public class SaveCrashValueService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Builds the folder path with a trailing separator, so a file name appended later gives a
        // full path.
        final String crashDirPath= FileUtils.filePath + "hj_crash" + File.separator;
        final File crashDir = new File(crashDirPath);
        // stopSelf does not end this method; the code below still runs and finds nothing to
        // upload.
        if (!crashDir.exists()){
            stopSelf();
        }

        if (crashDir.exists()) {
            if (crashDir.list().length == 0){
                stopSelf();
            }
            if (crashDir.list().length > 0) {
                //upload
                    final ArrayList<File> crashFiles = new ArrayList<>();
                    // Every entry the folder lists goes into one request.
                    for (String fileName : crashDir.list()) {
                        crashFiles.add(new File(crashDirPath + fileName));
                    }
                    // The toast is turned off, so the upload gives no visible feedback.
                    HttpHelperV2.setValue("http://app-host.example:9001/jiekou/app_crash_value.ashx", crashFiles).setShowToast(false)
                            .loadDateV2(new OnLoadResult() {
                                @Override
                                public void loadValue(JSONObject jsonObject) {
                                    // Deletes the same files that were sent; files added to the
                                    // folder after the listing are kept.
                                    for (File file : crashFiles) {
                                        file.delete();
                                    }
                                    stopSelf();
                                }

                                @Override
                                public void loadError(String msg) {
                                    for (File file : crashFiles) {
                                        file.delete();
                                    }
                                    stopSelf();
                                }

            });
    }
        }
        // Returns the default start mode of the base Service.
        return super.onStartCommand(intent, flags, startId);
    }
}
