/*
 * Receives poll warnings; PollingCallback sets penalty to true only for an offline result, after
 * polling has already stopped.
 */
package com.alrerix.uc.polling;

public interface PollingListener {

    void onWarning(String message, boolean penalty);
}
