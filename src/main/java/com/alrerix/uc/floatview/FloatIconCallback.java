/*
 * Receives the icon bitmap loaded for FloatIconView. On success it sets that bitmap on iconView.
 * On failure it uses the packaged drawable "sw_png_float_icon", resolved by name through
 * ResourceHelper.
 */
package com.alrerix.uc.floatview;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.uc.util2.ResourceHelper;

class FloatIconCallback implements ICallback<Bitmap> {

    final FloatIconView owner;

    FloatIconCallback(FloatIconView owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive(Bitmap response) {
        owner.iconView.setImageBitmap(response);
    }

    @Override
    public void onNegative(Bundle bundle) {
        owner.iconView.setImageResource(ResourceHelper.getDrawableId(owner.getContext(), "sw_png_float_icon"));
    }
}
