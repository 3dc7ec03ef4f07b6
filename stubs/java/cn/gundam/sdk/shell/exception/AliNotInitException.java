// Stand-in for the channel game SDK's exception (cn.gundam.sdk.shell.exception.AliNotInitException),
// which can't be had: thrown when a call comes before initSdk.
package cn.gundam.sdk.shell.exception;

public class AliNotInitException extends Exception {
    public AliNotInitException(String message) {
        super(message);
    }
}
