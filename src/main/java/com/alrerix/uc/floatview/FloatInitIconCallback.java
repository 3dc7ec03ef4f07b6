/*
 * Same icon handling as FloatIconCallback, reached through FloatInitRunnable, FloatShowTask and
 * FloatIconView. A loaded bitmap goes to iconView, and a failure sets the "sw_png_float_icon"
 * drawable.
 */
package com.alrerix.uc.floatview;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.uc.util2.ResourceHelper;

class FloatInitIconCallback implements ICallback<Bitmap> {

    final FloatInitRunnable owner;

    FloatInitIconCallback(FloatInitRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive(Bitmap response) {
        owner.owner.owner.iconView.setImageBitmap(response);
    }

    @Override
    public void onNegative(Bundle bundle) {
        owner.owner.owner.iconView.setImageResource(ResourceHelper.getDrawableId(owner.owner.owner.getContext(), "sw_png_float_icon"));
    }
}
