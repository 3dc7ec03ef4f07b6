/*
 * Options holder whose one setting, the debug flag, stays false until setDebug is called.
 */
package com.alrerix.sdk.entity;

/**
 * Init options of the game.
 */
public class SWInitEntity {

    private boolean debug;

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
