/*
 * Runnable that passes the data object, serialized back to a JSON string, to onPositive of the
 * originating request task's callback.
 */
package com.alrerix.package_.antinetwork;

import org.json.JSONObject;

public class PositiveCallbackTask implements Runnable {

    public final NetworkRequestTask task;
    public final JSONObject json;

    public PositiveCallbackTask(NetworkRequestTask task, JSONObject json) {
        this.task = task;
        this.json = json;
    }

    @Override
    public void run() {
        task.callback.onPositive(json.toString());
    }
}
