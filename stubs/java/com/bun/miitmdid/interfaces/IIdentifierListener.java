package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA device-identifier SDK's result listener (1.0.25).
 */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
