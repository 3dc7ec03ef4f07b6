/*
 * One no-argument notification that carries no grant results.
 */
package com.alrerix.sdk.callback;

/**
 * Told when the requested permissions are settled.
 */
public interface SWPermsCallback {

    void onPermissions();
}
