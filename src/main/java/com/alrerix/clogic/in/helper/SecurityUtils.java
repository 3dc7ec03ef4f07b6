/*
 * A single compile-time constant, inlined into every class that reads it.
 */
package com.alrerix.clogic.in.helper;

/**
 * Salt that RequestData puts around a password (value + salt + value) before hashing it.
 */
public class SecurityUtils {
    public static final String SECRETTOKEN = "SECRETTOKEN_PLACEHOLDER";
}
