/*
 * Read-only view of identifier support and the OAID, VAID and AAID values.
 */
package com.alrerix.clogic.in.helper.plugin.mdid;

public interface IdentifierInfo {
    boolean isSupported();

    String getOaid();

    String getVaid();

    String getAaid();
}
