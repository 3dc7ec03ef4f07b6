/*
 * Turns the raw channel entry into data in two stages. getMap fetches the entry string through
 * PayloadReader and flattens its JSON object into a string map; get then removes the channel key
 * from that map and wraps the rest in ChannelInfo. A missing or malformed entry yields null, not
 * an exception.
 */
package com.alrerix.clogic.in.helper.channel;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads the channel entry of the APK Signing Block: id 0x71777777, a UTF-8 JSON object whose
 * "channel" key holds the channel and whose other keys are extra info.
 */
public final class ChannelReader {

    public static final int CHANNEL_BLOCK_ID = 0x71777777;
    public static final String CHANNEL_KEY = "channel";

    /**
     * Null when the APK has no channel entry, or the entry has no channel.
     */
    public static ChannelInfo get(File apkFile) {
        Map<String, String> result = getMap(apkFile);
        if (result == null) {
            return null;
        }
        // remove takes the channel out so extraInfo holds only the other keys. For example,
        // {"channel":"a","x":"1"} gives channel "a" and extras {x=1}.
        String channel = result.remove(CHANNEL_KEY);
        if (channel == null) {
            return null;
        }
        return new ChannelInfo(channel, result);
    }

    /**
     * Every key of the channel entry, or null when it is missing or not a JSON object.
     */
    public static Map<String, String> getMap(File apkFile) {
        // A null string from PayloadReader is passed on as null, the same as a parse failure
        // below.
        String raw = PayloadReader.getString(apkFile, CHANNEL_BLOCK_ID);
        if (raw == null) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(raw);
            Map<String, String> result = new HashMap<>();
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // getString turns numbers and booleans into text, so a value of 5 is stored as
                // "5".
                result.put(key, jsonObject.getString(key));
            }
            return result;
        } catch (JSONException e) {
            // Any parse failure drops every key, so callers see the same null as for a missing
            // entry.
            e.printStackTrace();
            return null;
        }
    }
}
