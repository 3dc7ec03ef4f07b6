/*
 * Reports a login outcome: token, error text, or unavailability.
 */
package com.alrerix.uc.callback;

public interface LoginCallback {

    void onSuccess(String token);

    void onFailure(String err);

    void onUnavailable();

}
