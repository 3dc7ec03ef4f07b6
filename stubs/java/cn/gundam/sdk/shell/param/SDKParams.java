// Stand-in for the channel game SDK's parameter map (cn.gundam.sdk.shell.param.SDKParams), which
// can't be had: a plain map of named values.
package cn.gundam.sdk.shell.param;

import java.util.HashMap;

public class SDKParams extends HashMap<String, Object> {
}
