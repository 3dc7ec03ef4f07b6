/*
 * Main-thread step posted by DownloadIconRunnable; it sets the downloaded bitmap, which may be
 * null, on the iconView reached through the owner chain.
 */
package com.alrerix.uc.floatview;

import android.graphics.Bitmap;

class SetIconBitmapRunnable implements Runnable {

    final DownloadIconRunnable owner;

    final Bitmap bitmap;

    SetIconBitmapRunnable(DownloadIconRunnable owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        owner.owner.owner.iconView.setImageBitmap(bitmap);
    }
}
