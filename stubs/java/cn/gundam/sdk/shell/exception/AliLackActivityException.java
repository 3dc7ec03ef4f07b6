// Stand-in for the channel game SDK's exception (cn.gundam.sdk.shell.exception.AliLackActivityException),
// which can't be had: thrown when a call is given no activity.
package cn.gundam.sdk.shell.exception;

public class AliLackActivityException extends Exception {
    public AliLackActivityException(String message) {
        super(message);
    }
}
