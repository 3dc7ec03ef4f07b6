/*
 * Gson adapter that reads Double from numbers or numeric strings, substitutes 0 for empty or
 * unparsable strings, returns null for JSON null, and throws IllegalArgumentException after
 * skipping an array or object; I/O errors are rethrown unchecked.
 */
package com.alrerix.clogic.in.helper.network.gsonmatch;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Double 类型 json 数据解析
 */

public class DoubleTypeAdapter extends TypeAdapter<Double> {

    @Override
    public Double read(JsonReader in) {
        try {
            switch (in.peek()) {
                case NUMBER:
                    return in.nextDouble();
                case STRING:
                    String value = in.nextString();
                    // Empty and unparsable strings both fall back to 0, unlike JSON null which
                    // stays null, so "" and "abc" both give 0.0.
                    if (value == null || "".equals(value)) {
                        return 0d;
                    }
                    try {
                        return Double.parseDouble(value);
                    } catch (NumberFormatException e) {
                        return 0d;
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
        // Reached only from the default branch, after skipValue has consumed the array or object.
        throw new IllegalArgumentException();
    }

    @Override
    public void write(JsonWriter out, Double value) {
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
