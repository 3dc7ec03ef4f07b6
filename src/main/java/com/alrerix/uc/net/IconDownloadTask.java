/*
 * Downloads the floating icon image on a worker thread and passes the result to the main thread
 * through BitmapDeliveryTask. The URL depends on SessionManager state. With server config and no
 * role, the normal float URL is used if it is set. With a role and an active rebate, the rebate
 * URL is used, or a built-in rebate default when that URL is empty. Every other case keeps the
 * built-in default. A malformed URL, an IO error or undecodable data leaves the bitmap null, which
 * becomes a negative callback.
 */
package com.alrerix.uc.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.uc.info.UrlConfig;
import com.alrerix.uc.util2.SessionManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class IconDownloadTask implements Runnable {
    /**
     * Read later by BitmapDeliveryTask on the main thread, which invokes it.
     */
    final ICallback callback;

    IconDownloadTask(ICallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            String iconUrl = "https://sdk-h5.sdkhost.example/assets/sdk_float_icon.png";
            UrlConfig netParamsReturnData = SessionManager.getInstance().getNetParamsReturnData();
            if (netParamsReturnData != null) {
                // No role selects the normal icon. A role without an active rebate keeps the
                // built-in default.
                if (SessionManager.getInstance().getRole() == null) {
                    if (!TextUtils.isEmpty(netParamsReturnData.getNormalFloatUrl())) {
                        iconUrl = netParamsReturnData.getNormalFloatUrl();
                    }
                } else if (SessionManager.getInstance().isRebateActive()) {
                    if (TextUtils.isEmpty(netParamsReturnData.getRebateFloatUrl())) {
                        iconUrl = "https://sdk-h5.sdkhost.example/assets/rebate_sdk_float_icon.png";
                    } else {
                        iconUrl = netParamsReturnData.getRebateFloatUrl();
                    }
                }
            }
            URL imgUrl = new URL(iconUrl);
            HttpURLConnection conn = (HttpURLConnection) imgUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            // decodeStream returns null for data it cannot decode, and that null follows the same
            // failure path as an exception.
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        final Bitmap finalBitmap = bitmap;
        // Posting even a null bitmap means IO and decode failures still produce exactly one
        // main-thread answer.
        NetworkManager.mainHandler.post(new BitmapDeliveryTask(this, finalBitmap));
    }
}
