/*
 * Gson adapter that reads Long from numbers or strings, dropping any fraction, returns 0 for empty
 * or unparsable strings and null for JSON null, and throws IllegalArgumentException after skipping
 * an array or object; I/O errors are rethrown unchecked.
 */
package com.alrerix.clogic.in.helper.network.gsonmatch;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.math.BigDecimal;

/**
 * Long 类型 json 数据解析
 */

public class LongTypeAdapter extends TypeAdapter<Long> {
    @Override
    public Long read(JsonReader in) {
        try {
            switch (in.peek()) {
                case NUMBER:
                    long value;
                    try {
                        value = in.nextLong();
                    } catch (NumberFormatException e) {
                        // A failed nextLong leaves the token unread, so nextString gets its
                        // literal text; BigDecimal.longValue drops the fraction, turning 1.9 into
                        // 1, and beyond the long range keeps only the low 64 bits.
                        value = new BigDecimal(in.nextString()).longValue();
                    }
                    return value;
                case STRING:
                    String val = in.nextString();
                    if (val == null || "".equals(val)) {
                        return 0l;
                    }
                    try {
                        return Long.parseLong(val);
                    } catch (NumberFormatException e) {
                        try {
                            // Strings such as "1.5" or "2e3" that parseLong rejects are retried as
                            // decimals, giving 1 and 2000.
                            return new BigDecimal(val).longValue();
                        } catch (NumberFormatException e1) {
                            return 0L;
                        }
                    }

                case NULL:
                    in.nextNull();
                    return null;
                default:
                    in.skipValue();
                    break;
            }
        } catch (Throwable __ignored) {
            throw sneakyThrow(__ignored);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public void write(JsonWriter out, Long value) {
        try {
            out.value(value);
        } catch (Throwable __ignored) {
            throw sneakyThrow(__ignored);
        }
    }

    /**
     * Sneakily throw an exception.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex)
            throws T {
        throw (T) ex;
    }
}
