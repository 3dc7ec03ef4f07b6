/*
 * Floating age-rating badge: a horizontal layout holding one 50×65 dp image whose drawable is
 * chosen from the session's age type. Tapping the image hands control to CloseClickListener, which
 * hides the badge and opens a dialog. A notch helper created in the constructor supplies the safe
 * area. That area is cached, refreshed on configuration changes and read through
 * getWindowSafeArea.
 */
package com.alrerix.uc.floating;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alrerix.uc.notch.BaseNotchHelper;
import com.alrerix.uc.util2.ResourceHelper;
import com.alrerix.uc.util2.SessionManager;

public class FloatAgeView extends LinearLayout {
    /**
     * Static size in pixels set by the most recent constructor, so every instance shares it.
     */
    public static int iconWidth;
    public static int iconHeight;
    private WindowManager.LayoutParams layoutParams;

    private WindowManager windowManager;
    Activity activity;
    BaseNotchHelper safeAreaProvider;

    /**
     * Multiplies dp by the system density and adds 0.5 so the caller's int cast rounds to nearest;
     * at density 3, 50 dp gives 150.5 and casts to 150.
     */
    private float dpToPx(float dpValue) {
        return dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f;
    }

    public FloatAgeView(Activity activity) {
        super(activity);
        this.activity = activity;
        windowManager = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        int iconWidth = (int) dpToPx(50.f);
        int iconHeight = (int) dpToPx(65.0f);

        ImageView iv = new ImageView(activity);

        LinearLayout.LayoutParams para = new LayoutParams(iconWidth, iconHeight);

        iv.setLayoutParams(para);

        // "2" and "3" select the twelve-plus and sixteen-plus drawables. "1", any other value, or
        // null keeps the eight-plus default, and null is handled because equals is called on the
        // constant.
        String ageType = SessionManager.getInstance().getAgeType();
        String ageTypeId = "SW_png_age_eight_plus";
        if ("1".equals(ageType)) {
            ageTypeId = "SW_png_age_eight_plus";
        } else if ("2".equals(ageType)) {
            ageTypeId = "SW_png_age_twelve_plus";
        } else if ("3".equals(ageType)) {
            ageTypeId = "SW_png_age_sixteen_plus";
        }

        int res_id = ResourceHelper.getDrawableId(activity, ageTypeId);

        iv.setBackgroundResource(res_id);

        iv.setOnClickListener(new CloseClickListener(this, activity));

        addView(iv);


        FloatAgeView.iconWidth = iconWidth;
        FloatAgeView.iconHeight = iconHeight;
        if (null != layoutParams) {
            layoutParams.width = FloatAgeView.iconWidth;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            windowManager.updateViewLayout(this, layoutParams);
        }
        // The safe area is read once here; onConfigurationChanged re-reads it so that
        // getWindowSafeArea follows rotation.
        safeAreaProvider = BaseNotchHelper.createFor(activity);
        safeArea = safeAreaProvider.getSafeArea();
    }

    public void setParams(WindowManager.LayoutParams params) {
        layoutParams = params;
    }

    public WindowManager.LayoutParams getParams() {
        return layoutParams;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public Rect getWindowSafeArea() {
        return this.safeArea;
    }

    private Rect safeArea;

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        safeArea = safeAreaProvider.getSafeArea();
    }
}
