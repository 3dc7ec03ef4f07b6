package com.tencent.vasdolly.helper;

import android.content.Context;

/**
 * Stand-in for the VasDolly channel reader, which can't be had here: the channel written into this
 * APK, read by the project's own APK channel reader (null when the APK has none).
 */
public class ChannelReaderUtil {

    public static String getChannel(Context context) {
        return com.alrerix.clogic.in.helper.channel.ChannelReaderUtil.getChannel(context);
    }
}
