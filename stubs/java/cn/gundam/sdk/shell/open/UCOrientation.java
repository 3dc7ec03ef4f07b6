// Stand-in for the channel game SDK's screen orientation (cn.gundam.sdk.shell.open.UCOrientation),
// which can't be had.
package cn.gundam.sdk.shell.open;

public enum UCOrientation {
    PORTRAIT,
    LANDSCAPE
}
