/*
 * Pairs a channel name with the other keys found beside it. Both fields are final, but extraInfo
 * is the very map ChannelReader built, not a copy.
 */
package com.alrerix.clogic.in.helper.channel;

import java.util.Map;

/**
 * The channel written into the APK, with the other keys written beside it.
 */
public class ChannelInfo {

    public final String channel;
    public final Map<String, String> extraInfo;

    public ChannelInfo(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
        this.extraInfo = extraInfo;
    }

    public String getChannel() {
        return channel;
    }
}
