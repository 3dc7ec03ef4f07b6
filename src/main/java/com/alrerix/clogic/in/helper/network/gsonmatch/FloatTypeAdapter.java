/*
 * Gson adapter that reads Float from numbers or numeric strings, gives 0 for empty or unparsable
 * strings and null for JSON null, and throws IllegalArgumentException after skipping an array or
 * object; I/O errors are rethrown unchecked.
 */
package com.alrerix.clogic.in.helper.network.gsonmatch;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Float 类型 json 数据解析
 */
public class FloatTypeAdapter extends TypeAdapter<Float> {

    @Override
    public Float read(JsonReader in) {
        try {
            switch (in.peek()) {
                case NUMBER:
                    // The number is read as a double and narrowed, so a value beyond float range
                    // such as 1e40 becomes Infinity and extra digits are rounded to float
                    // precision.
                    return (float) in.nextDouble();
                case STRING:
                    String value = in.nextString();
                    if (value == null || "".equals(value)) {
                        return 0f;
                    }
                    try {
                        return Float.parseFloat(value);
                    } catch (NumberFormatException e) {
                        // Unparsable text such as "abc" becomes 0f rather than an error.
                        return 0f;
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
    public void write(JsonWriter out, Float value) {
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
