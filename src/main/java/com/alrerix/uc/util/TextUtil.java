/*
 * String helpers: null-safe map lookup, blankness and equality tests, reflective access to system
 * properties and to an Environment method, gzip plus Base64 packing, stack-trace text, a
 * control-byte check and SHA-1 hex. Every method is static and keeps no state. Several catch every
 * exception and return a fallback (null, "" or the default) instead of throwing, while
 * exceptionToString and isAsciiPrintable throw on null input.
 */
package com.alrerix.uc.util;

import android.os.Environment;
import android.util.Base64;

import com.alrerix.uc.crypto.Base64Codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * 字符串工具
 */
public final class TextUtil {

    /**
     * Falls back on a null map or a null value, so a key mapped to null also gives defaultVal; an
     * empty string is returned as is.
     */
    public static String getOrDefault(Map<String, String> map, String key, String defaultVal) {
        if (map == null) return defaultVal;
        final String ret = map.get(key);
        if (ret == null) return defaultVal;
        return ret;
    }

    /**
     * Same reflective lookup as DeviceInfo.systemProperty; any failure returns defaultVal.
     */
    public static String systemProperty(String key, String defaultVal) {
        try {
            final Class spClass = Class.forName("android.os.SystemProperties");
            final Method get = spClass.getMethod("get", String.class, String.class);
            final Object[] argList = new Object[]{key, defaultVal};
            return (String) get.invoke(null, argList);
        } catch (Exception e) {
            return defaultVal;
        }
    }

    public static boolean isBlank(final String val) {
        final int length;
        // length is assigned inside the condition only when val is non-null; the loop returns
        // false at the first non-whitespace char, so " a " is not blank while " \t" is.
        if (val == null || (length = val.length()) == 0) return true;
        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(val.charAt(i))) return false;
        }
        return true;
    }

    public static boolean isNotBlank(final String val) {
        return !isBlank(val);
    }

    public static File getExternalStorageDirectory() {
        try {
            // The method name is kept Base64-encoded, decoded by Base64Codec and turned into text
            // with the platform default charset; getMethod finds a public no-arg method on
            // Environment, invoked statically with a null receiver, and any failure returns null.
            String name = new String(Base64Codec.decode("Z2V0RXh0ZXJuYWxTdG9yYWdlRGlyZWN0b3J5"));
            final Method method;
            method = Environment.class.getMethod(name);
            return (File) method.invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 4-byte little-endian char count of the input, followed by the gzip data, URL-safe base64 encoded
     */
    public static String gzipAndBase64EncodeWithLength(String str) {
        try {
            // The prefix holds the UTF-16 char count, not the UTF-8 byte count: "é" gives 1 but
            // encodes to 2 bytes. A length of 5 is written as 05 00 00 00.
            byte[] length = ByteBuffer.allocate(4).
                    order(ByteOrder.LITTLE_ENDIAN).
                    putInt(str.length()).array();

            // The capacity is only a sizing hint, and the buffer grows as needed.
            ByteArrayOutputStream gzipOut = new ByteArrayOutputStream(str.length());
            GZIPOutputStream gzipOS = new GZIPOutputStream(gzipOut);
            gzipOS.write(str.getBytes("UTF-8"));
            // Closing the gzip stream writes its trailer; toByteArray before this would return
            // truncated data.
            gzipOS.close();
            gzipOut.close();
            byte[] gzip = gzipOut.toByteArray();

            byte[] data = new byte[gzip.length + length.length];
            System.arraycopy(length, 0, data, 0, length.length);
            System.arraycopy(gzip, 0, data, length.length, gzip.length);

            // URL_SAFE without NO_WRAP keeps Android's line wrapping and trailing newline in the
            // output; a null str throws inside the try and gives "".
            return Base64.encodeToString(data, Base64.URL_SAFE);
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * gzip and base64
     */
    public static String gzipAndBase64Encode(String str) {
        // Unlike the length-prefixed variant, blank input returns "" without compressing.
        if (TextUtil.isBlank(str)) return "";
        String result = "";
        try {
            final ByteArrayInputStream in = new ByteArrayInputStream(str.getBytes("utf-8"));
            final ByteArrayOutputStream gzipOut = new ByteArrayOutputStream();
            final GZIPOutputStream gzipOS = new GZIPOutputStream(gzipOut);
            byte[] buffer = new byte[1024];
            int offset;
            // Copies in 1024-byte chunks until read returns -1 at the end of the array.
            while ((offset = in.read(buffer, 0, buffer.length)) != -1) {
                gzipOS.write(buffer, 0, offset);
            }
            gzipOS.flush();
            gzipOS.close();
            // The bytes are read only after the gzip stream is closed, so they include its
            // trailer.
            byte[] gzip = gzipOut.toByteArray();
            gzipOut.flush();
            gzipOut.close();
            in.close();
            // NO_WRAP gives one line in the standard + and / alphabet; on failure result stays "".
            result = new String(Base64.encode(gzip, Base64.NO_WRAP));
        } catch (Exception ignored) {
        }
        return result;
    }


    public static String exceptionToString(Throwable e) {
        final StringWriter sw = new StringWriter();
        final PrintWriter pw = new PrintWriter(sw);
        // printStackTrace writes the full trace, including causes, into the StringWriter, which is
        // then returned as text.
        e.printStackTrace(pw);
        return sw.toString();
    }

    public static boolean equals(String lft, String rit) {
        // Two nulls count as equal, and null against non-null does not.
        return lft == null ? rit == null : lft.equals(rit);
    }

    public static String valueOrEmpty(String val) {
        return val == null ? "" : val;
    }

    /**
     * returns false if any byte is a control character [0, 31] or 127
     */
    public static boolean isAsciiPrintable(String str) {
        // Checks the platform-default encoding of str byte by byte, e.g. "a\n" fails at byte 10; a
        // null str throws.
        byte[] bytes = str.getBytes();
        for (byte b : bytes) {
            if ((b >= 0 && b <= 31) || b >= 127) return false;
        }
        return true;
    }


    /**
     * Same as DigestUtil.sha1Hex: 40 lowercase hex chars, or null for blank input or on any
     * failure.
     */
    public static String sha1Hex(String val) {
        try {
            if (isBlank(val)) return null;
            final MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update(val.getBytes("UTF-8"));
            final byte[] b = digest.digest();
            final StringBuilder sb = new StringBuilder();
            for (int i = 0; i < b.length; i++) {
                sb.append(String.format("%02x", b[i]));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

}
