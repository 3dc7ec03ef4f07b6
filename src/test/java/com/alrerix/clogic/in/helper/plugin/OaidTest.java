/*
 * Gets the OAID the identifier SDK reports, inits through Unity, and checks that the system/init
 * request carried the same value.
 */
package com.alrerix.clogic.in.helper.plugin;

import static org.junit.Assert.assertTrue;

import com.bun.miitmdid.core.MdidSdkHelper;

import org.junit.Test;

/** The device's OAID from the MSA identifier SDK goes with the requests once the game has opened. */
public class OaidTest extends PluginJobTest {

    @Test
    public void oaidFromTheIdentifierSdkIsInTheNextRequest() throws Exception {
        String[] deviceOaid = new String[1];
        // The callback writes into a one-element array because a lambda can only capture an
        // effectively final local.
        MdidSdkHelper.InitSdk(activity, false, (supported, supplier) -> deviceOaid[0] = supplier.getOAID());

        initFromUnity();

        // This check needs no await, because initFromUnity already waited for init's reply to
        // reach Unity.
        assertTrue(received("system", "init", "oaid", deviceOaid[0]));
    }
}
