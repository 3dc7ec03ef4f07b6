package com.cy.cpssdk.utils;

import com.cy.cpssdk.bean.HttpResBean;

/**
 * Stand-in for the CY CPS SDK's result listener.
 */
public interface CyCpsSdkCallbackListener {
    void onResult(HttpResBean result);
}
