/*
 * Serializable wrapper around a single mutable string value.
 */
package com.alrerix.uc.device;

import java.io.Serializable;

public class StringHolder implements Serializable {
    public String value = "";
    public StringHolder(String object) {
        value = object;
    }
}
