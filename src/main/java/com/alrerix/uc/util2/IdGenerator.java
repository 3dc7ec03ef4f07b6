/*
 * Every call returns a new random UUID in its 36-character hyphenated form.
 */
package com.alrerix.uc.util2;

import java.util.UUID;

/**
 * A fresh random device id, used when none is stored yet.
 */
public class IdGenerator {
    public static String generateId() {
        return UUID.randomUUID().toString();
    }
}
