package com.bun.miitmdid.core;

/**
 * Stand-in for the MSA device-identifier SDK (1.0.25), which can't be had here. The SDK's
 * presence is told by this class; the calls go through MdidSdkHelper.
 */
public class MainMdidSdk {
}
