/*
 * Gson adapter that reads Integer from numbers or strings, truncating fractions toward zero,
 * returns 0 for empty or unparsable strings and null for JSON null, and throws
 * IllegalArgumentException after skipping an array or object; I/O errors are rethrown unchecked.
 */
package com.alrerix.clogic.in.helper.network.gsonmatch;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.math.BigDecimal;

public class IntegerTypeAdapter extends TypeAdapter<Integer> {

    @Override
    public Integer read(JsonReader in) {
        try {
            switch (in.peek()) {
                case NUMBER:
                    int value;
                    try {
                        value = in.nextInt();
                    } catch (NumberFormatException e) {
                        // Gson's nextInt fails without consuming a non-integral or out-of-range
                        // number, so nextDouble reads the same token; 2.9 gives 2, and a huge
                        // value like 1e20 clamps to Integer.MAX_VALUE under the double-to-int
                        // cast.
                        value = (int) in.nextDouble();
                    }
                    return value;
                case STRING:
                    String val = in.nextString();
                    if (val == null || "".equals(val)) {
                        return 0;
                    }
                    try {
                        return Integer.parseInt(val);
                    } catch (NumberFormatException e) {
                        try {
                            // Strings that are not plain integers go through BigDecimal, so "3.7"
                            // gives 3 and "1e3" gives 1000.
                            return (int) new BigDecimal(val).floatValue();
                        } catch (NumberFormatException e1) {
                            return 0;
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
    public void write(JsonWriter out, Integer value) {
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
