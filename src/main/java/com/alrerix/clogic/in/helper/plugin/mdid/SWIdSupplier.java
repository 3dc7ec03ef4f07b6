/*
 * Reports whether ID lookup is supported and returns three identifier strings.
 */
package com.alrerix.clogic.in.helper.plugin.mdid;

public interface SWIdSupplier {

    boolean isSupported();

    String getOAID();

    String getAAID();

    String getVAID();

}
