/*
 * Gson adapter that reads Boolean from booleans, numbers or strings, returns null for JSON null,
 * and throws IllegalArgumentException after skipping an array or object.
 */
package com.alrerix.clogic.in.helper.network.gsonmatch;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * boolean 类型 json 数据解析
 */

public class BooleanTypeAdapter extends TypeAdapter<Boolean> {
    @Override
    public Boolean read(JsonReader in) {
        try {
            switch (in.peek()) {
                case BOOLEAN:
                    return in.nextBoolean();
                case NUMBER:
                    // Any nonzero integer is true, so 2 and -1 read as true; a non-integral number
                    // such as 0.5 makes nextInt throw NumberFormatException out of read.
                    return in.nextInt() != 0;
                case STRING:
                    // parseBoolean is true only for "true" in any letter case, so "1" or "yes"
                    // read as false.
                    return Boolean.parseBoolean(in.nextString());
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
    public void write(JsonWriter out, Boolean value) {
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
        throw (T) ex;
    }
}
