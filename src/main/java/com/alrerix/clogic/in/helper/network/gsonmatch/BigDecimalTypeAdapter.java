/*
 * Gson adapter that reads JSON numbers and numeric strings as BigDecimal. An empty string becomes
 * zero, while unparsable text, JSON null and any array or object become null. write hands the
 * value to JsonWriter, and I/O errors from either method are rethrown unchecked through
 * sneakyThrow.
 */
package com.alrerix.clogic.in.helper.network.gsonmatch;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.math.BigDecimal;

/**
 * BigDecimal Json 解析类型匹配
 */

public class BigDecimalTypeAdapter extends TypeAdapter<BigDecimal> {

    @Override
    public BigDecimal read(JsonReader in) {
        try {
            switch (in.peek()) {
                case NUMBER:
                case STRING:
                    // For a NUMBER token nextString returns the literal text, so "0.10" keeps its
                    // scale instead of passing through a double.
                    String value = in.nextString();
                    if (value == null || "".equals(value)) {
                        return new BigDecimal(0);
                    }
                    try {
                        return new BigDecimal(value);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                case NULL:
                    in.nextNull();
                    return null;
                default:
                    in.skipValue();
                    return null;
            }
        } catch (Throwable __ignored) {
            throw sneakyThrow(__ignored);
        }
    }

    @Override
    public void write(JsonWriter out, BigDecimal value) {
        try {
            out.value(value);
        } catch (Throwable __ignored) {
            throw sneakyThrow(__ignored);
        }
    }

    /**
     * Sneakily throw an exception.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T {
        // Erasure makes the cast to T unchecked, so a checked exception leaves unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) ex;
    }
}
