/*
 * Splash screen: shows the first stored start image if there is one, starts two background
 * services, and after two seconds opens HomeActivity. It then finishes itself, so Back from the
 * home screen does not return here.
 */
package com.lorroria.view.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.lorroria.R;
import com.lorroria.bean.StartImageBean;
import com.lorroria.helper.StartImageHelper;
import com.lorroria.service.SaveCrashValueService;
import com.lorroria.service.StartImageService;

import java.io.File;
import java.util.ArrayList;

import zzsk.com.basic_module.utils.file.FileUtils;

/**
 * 启动页：显示缓存的第一张启动图，启动图片更新和崩溃日志上传服务，稍后进入首页
 */
public class StartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // Only entry 0 of the returned list is shown; when the list is empty, ivStart keeps
        // whatever the layout gives it.
        ArrayList images = StartImageHelper.qurayStartImage();
        if (!images.isEmpty()) {
            // The path is FileUtils.filePath + FileUtils.imagepath + the bean's name, so the image
            // must exist under that directory with exactly that name.
            File image = new File(FileUtils.filePath + FileUtils.imagepath + ((StartImageBean) images.get(0)).getName());
            ((ImageView) findViewById(R.id.ivStart)).setImageURI(Uri.fromFile(image));
        }
        startService(new Intent(this, StartImageService.class));
        startService(new Intent(this, SaveCrashValueService.class));
        // The Handler belongs to the main thread and fires after 2000 ms; finish() after
        // startActivity drops the splash from the back stack.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(StartActivity.this, HomeActivity.class));
                finish();
            }
        }, 2000);
    }
}
