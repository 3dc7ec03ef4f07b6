/*
 * An ICallback with no result value whose success and failure handlers both do nothing, so any
 * outcome it receives is dropped.
 */
package com.alrerix.package_.permissioncallback;

import android.os.Bundle;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.out.ICallback;

public class NoOpVoidCallback implements ICallback<Void> {

    public final RuntimeCacheHelper helper;

    public NoOpVoidCallback(final RuntimeCacheHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onPositive(Void data) {
    }

    @Override
    public void onNegative(Bundle reason) {
    }

}
