/*
 * Result contract: a success value of type T, or an SWError on failure.
 */
package com.alrerix.sdk.callback;

import com.alrerix.sdk.entity.SWError;

/**
 * Callback handed in by the game.
 */
public interface SWCallback<T> {

    void onSuccess(T result);

    void onFail(SWError error);
}
