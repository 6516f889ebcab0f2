/*
 * Offers an action sheet to take a photo or to pick one from the gallery. Both launch from
 * AppManager.activity, so the result reaches that activity's onActivityResult with REQUEST_CAMERA
 * or REQUEST_ALBUM. For the camera, the target file and URI are made first and handed to the
 * listener, because the capture result is written to that URI.
 */
package com.lorroria.view.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;

import com.lorroria.basic.adapter.actionSheet.AndroidActionSheetFragment;

import java.io.File;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.PermissionUtil;
import zzsk.com.basic_module.utils.file.FileUtils;

/**
 * 选择图片：拍照（请求码 1，照片文件先交给监听）或从相册选（请求码 2），结果回到当前界面的 onActivityResult
 */
public class SelectPictureHelper {
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_ALBUM = 2;

    public void showPictureDialog(FragmentManager fragmentManager, final OnSelectPictureListener listener) {
        AndroidActionSheetFragment.build(fragmentManager)
                .setChoice(AndroidActionSheetFragment.Builder.CHOICE.ITEM)
                .setTitle("选择图片")
                .setItems(new String[]{"拍照", "从相册选择"})
                .setOnItemClickListener(new AndroidActionSheetFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(int which) {
                        // Index 0, the first item, takes a photo; any other index opens the
                        // gallery picker.
                        if (which == 0) {
                            takePhoto(listener);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            AppManager.activity.startActivityForResult(Intent.createChooser(intent, "请选择图片"), REQUEST_ALBUM);
                        }
                    }
                })
                .show();
    }

    private void takePhoto(OnSelectPictureListener listener) {
        Activity activity = AppManager.activity;
        // Without camera permission nothing is launched, no file is made and the listener is not
        // called.
        if (!PermissionUtil.getCameraPermissions(activity, REQUEST_CAMERA)) {
            return;
        }
        File dir = new File(FileUtils.filePath + "image/");
        dir.mkdirs();
        // Millisecond timestamps give successive photos distinct names.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            uri = FileProvider.getUriForFile(activity, "com.lorroria.fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        listener.resultPictureFile(file, uri);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }
}
