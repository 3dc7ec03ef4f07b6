/*
 * onPositive receives the typed result. onNegative receives only the Bundle and no T.
 */
package com.alrerix.clogic.out;

import android.os.Bundle;

/**
 * Result callback of the SDK. A failure bundle carries "code" (int), "errorMessage" (String) and,
 * from the network layer, "state".
 */
public interface ICallback<T> {

    void onPositive(T data);

    void onNegative(Bundle errorBundle);
}
