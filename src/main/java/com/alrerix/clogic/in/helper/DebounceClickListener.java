/*
 * Wraps a Runnable as a click listener that runs it only when more than debounceTime milliseconds
 * have passed since the last accepted click.
 */
package com.alrerix.clogic.in.helper;

import android.util.Log;
import android.view.View;

public class DebounceClickListener implements View.OnClickListener {
    public long mLastClickTime = System.currentTimeMillis();
    public final Runnable runnable;
    public final long debounceTime;

    public DebounceClickListener(Runnable runnable, long debounceTime) {
        this.runnable = runnable;
        this.debounceTime = debounceTime;
    }

    @Override
    public void onClick(View v) {
        // mLastClickTime starts at construction time, so a click within debounceTime of creating
        // the listener is ignored too. The else branch runs only if the public field has been set
        // to zero or below.
        if (mLastClickTime > 0) {
            //拦截多次快速点击显示错误原因

            //第二次点击时 点击的时间间隔小于debounceTime 说明是一次快速点击
            if (System.currentTimeMillis() - mLastClickTime <= debounceTime) {
                Log.i("xqx-test", "onClick: 点击时间间隔太短，请稍后点击");
                return;
            }

            //点击的时间间隔大于debounceTime 说明不是一次快速点击
            mLastClickTime = System.currentTimeMillis();
            runnable.run();
        } else {
            mLastClickTime = System.currentTimeMillis();
            runnable.run();
        }
    }
}
