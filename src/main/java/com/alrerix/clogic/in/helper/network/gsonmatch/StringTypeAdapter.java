/*
 * Gson adapter that reads any scalar as a String: text as is, numbers as their literal text,
 * booleans as "true" or "false", and JSON null as null; arrays and objects are skipped and then
 * rejected with IllegalArgumentException.
 */
package com.alrerix.clogic.in.helper.network.gsonmatch;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * String 类型 json 数据解析
 *
 */

public class StringTypeAdapter extends TypeAdapter<String> {
    @Override
    public String read(JsonReader in) {
        try {
            switch (in.peek()) {
                case STRING:
                case NUMBER:
                    // nextString on a NUMBER token returns the digits as written, so 1.50 stays
                    // "1.50" rather than "1.5".
                    return in.nextString();
                case BOOLEAN:
                    return String.valueOf(in.nextBoolean());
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
    public void write(JsonWriter out, String value) {
        try {
            // A null value is written as JSON null.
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
