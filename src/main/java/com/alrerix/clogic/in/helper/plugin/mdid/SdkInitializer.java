/*
 * Two-step setup contract: InitEntry takes a context, and InitSdk takes a context and returns an
 * int.
 */
package com.alrerix.clogic.in.helper.plugin.mdid;

import android.content.Context;

public interface SdkInitializer {
    void InitEntry(Context context);

    int InitSdk(Context context);
}
