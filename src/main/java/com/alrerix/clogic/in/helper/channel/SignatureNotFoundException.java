/*
 * Checked exception that PayloadReader.getAll catches and turns into a null result.
 */
package com.alrerix.clogic.in.helper.channel;

public class SignatureNotFoundException extends Exception {

    public static final long serialVersionUID = 1;

    public SignatureNotFoundException(String message) {
        super(message);
    }

    public SignatureNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
