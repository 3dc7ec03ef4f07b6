/*
 * Runs on the main thread after an icon download, giving the owner's callback the bitmap, or an
 * empty bundle through onNegative when the bitmap is null.
 */
package com.alrerix.uc.net;

import android.graphics.Bitmap;
import android.os.Bundle;

class BitmapDeliveryTask implements Runnable {
    final IconDownloadTask owner;
    final Bitmap bitmap;

    BitmapDeliveryTask(IconDownloadTask owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (bitmap != null) {
            owner.callback.onPositive(bitmap);
        } else {
            owner.callback.onNegative(new Bundle());
        }
    }
}
