package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA device-identifier SDK's id holder (1.0.25).
 */
public interface IdSupplier {
    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();
}
