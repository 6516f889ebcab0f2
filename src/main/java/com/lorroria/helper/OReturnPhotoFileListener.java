/*
 * Callback that receives a file together with a Uri.
 */
package com.lorroria.helper;

import android.net.Uri;

import java.io.File;

public interface OReturnPhotoFileListener {
        public void returnFile(File file, Uri uri);
}
