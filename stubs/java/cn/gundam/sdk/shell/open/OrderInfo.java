// Stand-in for the channel game SDK's pay result (cn.gundam.sdk.shell.open.OrderInfo), which can't
// be had: the pay events carry one; the receiver reads nothing from it.
package cn.gundam.sdk.shell.open;

public class OrderInfo {
}
