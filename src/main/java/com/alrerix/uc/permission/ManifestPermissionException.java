/*
 * Unchecked exception reporting that the manifest declares no permissions at all, or lacks one
 * named permission.
 */
package com.alrerix.uc.permission;

final class ManifestPermissionException extends RuntimeException {

    /**
     * 清单文件中未注册任何权限。
     */
    ManifestPermissionException() {
        super("No permissions are registered in the manifest file");
    }

    /**
     * 清单文件中未注册该权限。
     * @param permission 权限
     */
    ManifestPermissionException(String permission) {
        super(permission + ": Permissions are not registered in the manifest file");
    }
}
