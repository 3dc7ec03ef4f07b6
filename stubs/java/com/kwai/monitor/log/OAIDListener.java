package com.kwai.monitor.log;

/**
 * Stand-in for the Kuaishou ad-monitor SDK's OAID listener: told this device's OAID once known.
 */
public interface OAIDListener {
    void OnOAIDValid(String oaid);
}
