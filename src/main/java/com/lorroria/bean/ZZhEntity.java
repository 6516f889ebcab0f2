package com.lorroria.bean;

import android.graphics.Bitmap;
import android.net.Uri;
import java.io.File;

/**
 * Pairs a fixed id and name, set by the constructor, with a code and image data that are filled
 * later through setters. The image can be held as a path string, a File, a Uri or a Bitmap. These
 * fields are independent, so setting one leaves the others unchanged, and each stays null until
 * its own setter runs.
 */
public class ZZhEntity {

    private String id;
    private String name;
    private String code;
    private String imagePath;
    private File file;
    private Uri uri;
    private Bitmap bitmap;

    public ZZhEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
