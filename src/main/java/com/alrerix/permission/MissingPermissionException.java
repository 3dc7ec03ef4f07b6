/*
 * Unchecked exception for permissions missing from the manifest. One constructor says none are
 * registered; the other puts the given permission text before the message.
 */
package com.alrerix.permission;

public final class MissingPermissionException extends RuntimeException {

    public MissingPermissionException() {
        super("No permissions are registered in the manifest file");
    }

    public MissingPermissionException(String permissions) {
        super(permissions + ": Permissions are not registered in the manifest file");
    }
}
