package com.github.gzuliyujiang.oaid;

/**
 * Stand-in for the gzuliyujiang OAID library's result callback: told this device's OAID.
 */
public interface IGetter {
    /**
     * The library's IGetter also declares onOAIDGetError(Exception) for an id that can't be read;
     * this stub has only the success method, since its getOAID never fails.
     */
    void onOAIDGetComplete(String result);
}
