package com.alrerix.clogic.in;

/**
 * The SDK interface that SdkDispatcher2 and the channel plug-ins use; the same methods as
 * ISdkMethodInvoke, so one implementation serves both dispatchers.
 */
public interface ISdkApi extends ISdkMethodInvoke {
}
