// Stand-in for the channel game SDK's event receiver base (cn.gundam.sdk.shell.even.SDKEventReceiver),
// which can't be had: subclasses mark handler methods with @Subscribe(event = ...), and the SDK
// calls them by reflection.
package cn.gundam.sdk.shell.even;

public abstract class SDKEventReceiver {
}
