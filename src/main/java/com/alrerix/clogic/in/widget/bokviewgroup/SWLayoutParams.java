/*
 * Margin-aware layout params given to the children these view groups create.
 */
package com.alrerix.clogic.in.widget.bokviewgroup;

import android.view.ViewGroup;

public class SWLayoutParams extends ViewGroup.MarginLayoutParams {

    public SWLayoutParams(int width, int height) {
        super(width, height);
    }
}
