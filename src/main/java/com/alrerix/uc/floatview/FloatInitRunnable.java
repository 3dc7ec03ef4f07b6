/*
 * UI-thread step posted by FloatShowTask. It does nothing unless clickEnabled is set on the view.
 * Otherwise it calls setSize with 45 dp and 55 dp in pixels, requests the icon, then calls dim.
 */
package com.alrerix.uc.floatview;

import com.alrerix.uc.net.NetworkManager;

class FloatInitRunnable implements Runnable {

    final FloatShowTask owner;

    FloatInitRunnable(FloatShowTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!owner.owner.clickEnabled) {
            return;
        }
        owner.owner.setSize(owner.owner.dpToPx(45), owner.owner.dpToPx(55));
        NetworkManager.loadIcon(new FloatInitIconCallback(this));
        owner.owner.dim();
    }
}
