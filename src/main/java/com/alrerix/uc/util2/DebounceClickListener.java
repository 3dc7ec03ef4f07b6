/*
 * Wraps a Runnable so that clicks arriving within intervalMillis of the last accepted click are
 * logged and dropped; only accepted clicks move the timestamp.
 */
package com.alrerix.uc.util2;

import android.util.Log;
import android.view.View;

/**
 *  功能描述：防抖点击事件
 *  使用方法:
 *  // 方式1：使用Lambda表达式
 *  mEditButton.setOnClickListener(new DebounceClickListener(() -> {
 *              // 点击事件
 *         }, 2000))
 *
 *  // 方式2：使用IDE创建Runnable对象实现点击事件
 *  Runnable runnable;
 *  mEditButton.setOnClickListener(new DebounceClickListener(runnable, 5000))
 */
public class DebounceClickListener implements View.OnClickListener {
    // 记录上一次点击时间
    long lastClickTime = System.currentTimeMillis();

    private final Runnable action;
    private final long intervalMillis;

    public DebounceClickListener(Runnable action, long intervalMillis) {
        this.action = action;
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void onClick(View view) {
        // 已有上一次点击时间
        if (lastClickTime > 0) {
            long currentTime = System.currentTimeMillis();
            long diffTime = currentTime - lastClickTime;
            // Using <= drops a click at exactly the interval too. With interval 2000 and creation
            // at 0, clicks at 1500 and 2000 are dropped, 2500 runs and resets the timestamp, 4000
            // is dropped (1500 later) and 4600 runs.
            if (diffTime <= intervalMillis) {     // 点击时间间隔太短，请稍后点击
                Log.i("debounce-test",
                        "onClick: \u70b9\u51fb\u65f6\u95f4\u95f4\u9694\u592a\u77ed\uff0c\u8bf7\u7a0d\u540e\u70b9\u51fb");
                return;
            } else {
                // 更新时间
                lastClickTime = System.currentTimeMillis();
                action.run();
            }
        } else {
            // 初始赋值
            lastClickTime = System.currentTimeMillis();
            action.run();
        }
    }
}
