/*
 * An ICallback for SWUser results whose success and failure handlers both do nothing, so any user
 * or failure reason it receives is dropped.
 */
package com.alrerix.package_.permissioncallback;

import android.os.Bundle;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWUser;

public class NoOpUserCallback implements ICallback<SWUser> {

    public final RuntimeCacheHelper helper;

    public NoOpUserCallback(final RuntimeCacheHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onPositive(SWUser data) {
    }

    @Override
    public void onNegative(Bundle reason) {
    }

}
