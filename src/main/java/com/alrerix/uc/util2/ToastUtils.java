/*
 * Shows short toasts, either from a string resource looked up by name or from raw text, and
 * throttles them. A call coming 1000 ms or less after the last shown toast is dropped. All three
 * methods share lastToastTime, so a toast from any one throttles the others. A value of zero means
 * nothing has been shown yet and skips the check.
 */
package com.alrerix.uc.util2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Time in ms of the last toast actually shown. Dropped calls leave it unchanged, so the window
     * is always measured from a shown toast.
     */
    private static long lastToastTime;

    /**
     * Example: a toast shown at 5000 ms; a call at 5800 is dropped because 800 <= 1000, and a call
     * at 6001 is shown because 1001 > 1000.
     */
    public static void showResToast(Context context, String resName) {
        if(context==null||TextUtils.isEmpty(resName)){return;}
        if(lastToastTime>0){
            long currentTime = System.currentTimeMillis();
            if(currentTime-lastToastTime<=1000){
                Log.i("xqx-test","一秒内重复点击");
                return;
            }
            lastToastTime =System.currentTimeMillis();

            // ResourceHelper maps the name to a resource id, and getString throws
            // Resources.NotFoundException if that id names no string resource.
            int resId = ResourceHelper.getStringId(context, resName);

                String msg = context.getResources().getString(resId);
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

        }else{
            lastToastTime =System.currentTimeMillis();
            int resId = ResourceHelper.getStringId(context, resName);


                String msg = context.getResources().getString(resId);
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Same throttling as showResToast, with the tag appended after a comma and a space; e.g.
     * message "Saved" with tag "3" shows "Saved, 3".
     */
    public static void showResToastWithTag(Context context, String resName,String tag) {
        if(context==null||TextUtils.isEmpty(resName)){return;}
        if(lastToastTime>0){
            long currentTime = System.currentTimeMillis();
            if(currentTime-lastToastTime<=1000){
                return;
            }
            lastToastTime =System.currentTimeMillis();

            int resId = ResourceHelper.getStringId(context, resName);

            String msg = context.getResources().getString(resId);
            Toast.makeText(context, msg+", "+tag, Toast.LENGTH_SHORT).show();

        }else{
            lastToastTime =System.currentTimeMillis();
            int resId = ResourceHelper.getStringId(context, resName);


            String msg = context.getResources().getString(resId);
            Toast.makeText(context, msg+", "+tag, Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Shows rawMsg as given, with no resource lookup, under the same shared 1000 ms throttle.
     */
    public static void showToast(Context context, String rawMsg) {
        if(context==null||TextUtils.isEmpty(rawMsg)){return;}
        if(lastToastTime>0){
            long currentTime = System.currentTimeMillis();
            if(currentTime-lastToastTime<=1000){
                return;
            }
            lastToastTime =System.currentTimeMillis();

            Toast.makeText(context, rawMsg, Toast.LENGTH_SHORT).show();

        }else{
            lastToastTime =System.currentTimeMillis();

            Toast.makeText(context, rawMsg, Toast.LENGTH_SHORT).show();

        }
    }


}
