/*
 * UI-thread half of the icon-reset timer. If the small view is showing its big icon, it resizes
 * the icon to dp(45) by dp(55), restores the sw_png_float_icon drawable and ends the reset timer.
 * Otherwise it returns without changing anything.
 */
package com.alrerix.package_.floatwindowactions;

import com.alrerix.clogic.in.helper.ResourceUtil;

public class SmallWindowResetIconTask implements Runnable {

    public final SmallWindowResetTimerTask timerTask;

    public SmallWindowResetIconTask(SmallWindowResetTimerTask smallWindowResetTask) {
        this.timerTask = smallWindowResetTask;
    }

    @Override
    public void run() {
        if (!timerTask.view.showBigIcon) {
            return;
        }
        timerTask.view.resetIconSize(timerTask.view.dp(45), timerTask.view.dp(55));
        timerTask.view.floatLogoImageView.setImageResource(ResourceUtil.getDrawableId(timerTask.view.getContext(), "sw_png_float_icon"));
        timerTask.view.endResetTimer();
    }
}
