package com.bytedance.hume.readapk;

import android.content.Context;

import com.alrerix.clogic.in.helper.channel.ChannelReaderUtil;

/**
 * Stand-in for the ByteDance channel reader (Hume): the channel written into this APK, read by the
 * project's own APK channel reader (null when the APK has none).
 */
public class HumeSDK {

    public static String getChannel(Context context) {
        return ChannelReaderUtil.getChannel(context);
    }
}
