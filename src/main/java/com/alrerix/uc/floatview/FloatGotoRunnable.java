/*
 * UI-thread step posted by FloatGotoTask; it calls animateRotateToEdge on the task's
 * FloatIconView.
 */
package com.alrerix.uc.floatview;

class FloatGotoRunnable implements Runnable {

    final FloatGotoTask owner;

    FloatGotoRunnable(FloatGotoTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.animateRotateToEdge();
    }
}
