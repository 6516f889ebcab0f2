/*
 * Renders HTML into a TextView, including remote images. The ImageGetter returns an empty
 * LevelListDrawable at once while Glide loads the bitmap in the background. When the bitmap
 * arrives, the drawable gets it at level 1, is sized to the view's width, and the text is set
 * again so the TextView lays out and draws it.
 */
package com.lorroria.basic.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.support.annotation.NonNull;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 在 TextView 中显示 HTML，其中的图片用 Glide 加载后按控件宽度显示
 */
public class HtmlUtils {

    public static void init(final TextView textView, final String html) {
        textView.setText(Html.fromHtml(html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // At level 0 the LevelListDrawable has no entry and draws nothing, so the text
                // shows no image until the bitmap arrives.
                final LevelListDrawable drawable = new LevelListDrawable();
                Glide.with(textView.getContext()).asBitmap().load(source).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // Before layout the view width is 0, so the bitmap's own width is used
                        // instead.
                        int width = textView.getWidth() > 0 ? textView.getWidth() : bitmap.getWidth();
                        // Keeps the aspect ratio: a 540x300 bitmap in a 1080-wide view becomes
                        // 1080x600; Math.max keeps a zero-width bitmap from dividing by zero.
                        int height = bitmap.getHeight() * width / Math.max(1, bitmap.getWidth());
                        drawable.addLevel(1, 1, new BitmapDrawable(textView.getResources(), bitmap));
                        drawable.setBounds(0, 0, width, height);
                        // Selects the level-1 entry added just above, so the bitmap is drawn.
                        drawable.setLevel(1);
                        // Setting the same text again makes the TextView measure the image spans
                        // again with the new bounds.
                        textView.setText(textView.getText());
                    }
                });
                return drawable;
            }
        }, null));
    }
}
