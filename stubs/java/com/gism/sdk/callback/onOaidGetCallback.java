package com.gism.sdk.callback;

/**
 * Stand-in for the UC (Gism) ad-attribution SDK's OAID callback: told this device's OAID.
 */
public interface onOaidGetCallback {
    void onOaidGet(String oaid);
}
