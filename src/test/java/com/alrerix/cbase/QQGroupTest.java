/*
 * Checks the two customer-service paths. joinQQGroup starts an intent whose data URI ends with the
 * group key the server sends. UnityInterface function 3001 starts a QQ chat intent with uin 10001.
 */
package com.alrerix.cbase;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alrerix.GameSessionTestBase;
import com.ralvotor.sdk.UnityInterface;

import org.junit.Test;

/** Customer service from info/customerService: the QQ group (its key) and, from Unity, the QQ chat. */
public class QQGroupTest extends GameSessionTestBase {

    @Test
    public void joinQQGroupOpensTheGroupOfTheServersKey() throws Exception {
        init();
        login("qqfan");
        SWOutSdk.getInstance().joinQQGroup(activity);
        Intent[] qq = new Intent[1];
        // The intent goes into an array slot because a lambda can only use effectively final
        // locals.
        await(() -> (qq[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertTrue(qq[0].getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?"));
        assertTrue(qq[0].getDataString().endsWith("exampleGroupKey"));

        // mContext is set to the test activity before extFuncInterface is called.
        UnityInterface.mContext = activity;
        new UnityInterface().extFuncInterface(3001, "");
        await(() -> (qq[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertTrue(qq[0].getDataString().startsWith("mqqwpa://im/chat?chat_type=wpa&uin=10001"));
    }
}
