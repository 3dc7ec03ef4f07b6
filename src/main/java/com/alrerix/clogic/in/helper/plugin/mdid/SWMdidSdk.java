/*
 * A two-step setup contract: an entry hook that takes a Context, then an initialisation call that
 * returns an int.
 */
package com.alrerix.clogic.in.helper.plugin.mdid;

import android.content.Context;

public interface SWMdidSdk {

    void InitEntry(Context context);

    int InitSdk(Context context);
}
