/*
 * Runnable that calls stickToSide on the FloatView reached through its UiRefreshTimerTask.
 */
package com.alrerix.uc.floating;

class RefreshTask implements Runnable {
    final UiRefreshTimerTask owner;

    RefreshTask(UiRefreshTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.stickToSide();
    }
}
