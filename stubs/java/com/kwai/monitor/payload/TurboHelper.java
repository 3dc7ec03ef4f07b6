package com.kwai.monitor.payload;

import android.content.Context;

import com.alrerix.clogic.in.helper.channel.ChannelReaderUtil;

/**
 * Stand-in for the Kuaishou ad-monitor SDK's channel reader: the channel written into this APK,
 * read by the project's own APK channel reader (null when the APK has none).
 */
public class TurboHelper {

    public static String getChannel(Context context) {
        return ChannelReaderUtil.getChannel(context);
    }
}
