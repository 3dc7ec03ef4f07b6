/*
 * Runs on a pool thread started by FloatIconConfigCallback. It downloads and decodes the image at
 * url. The bitmap is then handed to SetIconBitmapRunnable on the main looper, because views may be
 * changed only on that thread. Any exception falls back to getNormalAndRebateFloatIcon on the
 * FloatIconView behind the callback.
 */
package com.alrerix.uc.floatview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.alrerix.uc.util2.SdkLog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadIconRunnable implements Runnable {

    final FloatIconConfigCallback owner;

    final String url;

    DownloadIconRunnable(FloatIconConfigCallback owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            URL imgUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) imgUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();


            InputStream is = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            SdkLog.logDebug("设置浮点");
            // decodeStream returns null for undecodable data; that null is still posted and passed
            // to setImageBitmap.
            new Handler(Looper.getMainLooper()).post(new SetIconBitmapRunnable(this, bitmap));
        } catch (Exception e) {
            e.printStackTrace();
            owner.owner.getNormalAndRebateFloatIcon();
        }
    }
}
