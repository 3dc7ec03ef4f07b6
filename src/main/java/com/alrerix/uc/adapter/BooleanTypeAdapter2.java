/*
 * Gson adapter that reads a Boolean leniently, accepting JSON booleans, strings and integers, and
 * writes it back as a plain JSON boolean or null.
 */
package com.alrerix.uc.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class BooleanTypeAdapter2 extends TypeAdapter<Boolean> {
    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        out.value(value);
    }

    @Override
    public Boolean read(JsonReader in) throws IOException {
        JsonToken jsonToken = in.peek();
        switch (jsonToken) {
            case NULL:
                in.nextNull();
                return null;
            case BOOLEAN:
                return in.nextBoolean();
            case STRING:
                // parseBoolean ignores case and returns false for anything except "true", so "yes"
                // or "1" become false.
                return Boolean.parseBoolean(in.nextString());
            case NUMBER:
                // 数值0作为false处理，其他作为true处理
                return in.nextInt() != 0;
            // Objects and arrays are consumed before the exception, so the reader sits past the
            // rejected value.
            default:
                in.skipValue();
                break;
        }
        throw new IllegalArgumentException();
    }
}
