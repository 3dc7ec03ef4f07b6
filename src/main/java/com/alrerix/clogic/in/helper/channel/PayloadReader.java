/*
 * Reads the ID-value pairs stored in an APK's signing block and returns one entry as bytes or a
 * UTF-8 string. getAll opens the file read-only, passes its channel to ApkSigningBlockUtil to
 * locate the block and split it into a map keyed by integer ID, and closes channel and file in
 * finally. IOException and SignatureNotFoundException make getAll return null, which get and
 * getString pass on, as they do for an absent ID.
 */
package com.alrerix.clogic.in.helper.channel;

import com.alrerix.lib.apk.ApkSigningBlockUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

/**渠道包读取
 */
public final class PayloadReader {

    public static Map<Integer, ByteBuffer> getAll(File file) {
        RandomAccessFile raf = null;
        FileChannel channel = null;
        try {
            raf = new RandomAccessFile(file, "r");
            channel = raf.getChannel();
            // Only IOException and SignatureNotFoundException are caught; other exceptions
            // propagate after the finally block closes the file.
            Map<Integer, ByteBuffer> pairs = ApkSigningBlockUtil.findIdValues(ApkSigningBlockUtil.findApkSigningBlock(channel).getFirst());
            return pairs;
        } catch (IOException ignored) {
        } catch (SignatureNotFoundException ignored) {
        } finally {
            // Each close sits in its own try, so a failure closing the channel still lets the file
            // be closed.
            try {
                if (channel != null) {
                    channel.close();
                }
            } catch (IOException ignored) {
            }
            try {
                if (raf != null) {
                    raf.close();
                }
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    public static byte[] get(File file, int id) {
        Map<Integer, ByteBuffer> payloads = getAll(file);
        if (payloads == null) {
            return null;
        }
        ByteBuffer data = payloads.get(id);
        if (data == null) {
            return null;
        }
        return getBytes(data);
    }

    public static String getString(File file, int id) {
        byte[] bytes = get(file, id);
        if (bytes == null) {
            return null;
        }
        try {
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Copies only the bytes between position and limit, e.g. arrayOffset 4, position 2, limit 10
     * copies indices 6 to 14, eight bytes, leaving the buffer's position unchanged; array() needs
     * an accessible backing array.
     */
    public static byte[] getBytes(ByteBuffer buffer) {
        byte[] data = buffer.array();
        int start = buffer.arrayOffset();
        start += buffer.position();
        int end = buffer.arrayOffset() + buffer.limit();
        data = Arrays.copyOfRange(data, start, end);
        return data;
    }

}
