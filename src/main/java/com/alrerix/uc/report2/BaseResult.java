/*
 * Common result fields: success defaults to false and errorMessage to null.
 */
package com.alrerix.uc.report2;

public class BaseResult {
    public boolean success;
    public String errorMessage;
}
