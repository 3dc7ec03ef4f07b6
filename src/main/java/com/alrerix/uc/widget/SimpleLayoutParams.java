/*
 * Margin layout params built from a width and height only.
 */
package com.alrerix.uc.widget;

import android.view.ViewGroup;

public class SimpleLayoutParams extends ViewGroup.MarginLayoutParams {

    public SimpleLayoutParams(int width, int height) {
        super(width, height);
    }
}
