/*
 * A holder of one constant with no methods; callers read the salt directly.
 */
package com.alrerix.uc.util2;

/**
 * Salt that RequestBuilder puts around a password (value + salt + value) before hashing it.
 */
public class StringUtils {
    public static final String PASSWORD_SALT = "YOUR_PASSWORD_SALT";
}
