package com.bytedance.applog;

/**
 * Stand-in for the ByteDance AppLog SDK's instance type, which AppLog.getInstance hands to
 * BDConvert.init.
 */
public interface IAppLogInstance {
}
