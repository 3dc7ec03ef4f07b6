package com.bytedance.applog;

/**
 * Stand-in for the ByteDance AppLog SDK's OAID observer: told this device's OAID once loaded.
 */
public interface IOaidObserver {
    void onOaidLoaded(Oaid oaid);

    class Oaid {
        public final String id;

        public Oaid(String id) {
            this.id = id;
        }
    }
}
