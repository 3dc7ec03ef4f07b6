/*
 * Reads the current clipboard content as plain text.
 */
package com.alrerix.uc.util2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardHelper {

    /**
     * Text of the first clipboard item, or "" when the clipboard is empty.
     */
    public static String getClipboardText(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        // coerceToText also turns URI and intent items into text, not only plain text items.
        return String.valueOf(clip.getItemAt(0).coerceToText(context));
    }
}
