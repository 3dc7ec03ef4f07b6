/*
 * A non-draggable variant of the age-rating badge that builds its 50 by 65 dp image view in code
 * rather than inflating a layout. It picks the drawable from the cached age type and attaches a
 * click listener that is given this view and the activity. From the notch adapter it reads only
 * the safe area, and it rereads that on configuration changes. Its static size fields are separate
 * from those of the draggable view.
 */
package com.alrerix.clogic.in.widget.float_view.agetype;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alrerix.clogic.in.helper.ResourceUtil;
import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.widget.float_view.notchScreenAdapt.BaseAdapter;
import com.alrerix.package_.floatwindow.SmallWindowCloseClickListener;

public class AgeTypeFloatingWindowSmallView2 extends LinearLayout {
    public Rect windowSafeArea;
    public BaseAdapter notchScreenAdapter;

    public static int viewWidth;
    public static int viewHeight;
    public WindowManager windowManager;
    public WindowManager.LayoutParams mParams;
    public Activity mAct;
    public AgeTypeFloatingWindowSmallView2(final Activity act) {
        super(act);
        this.mAct = act;
        windowManager = (WindowManager) act.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        int viewWidth = (int)dp(50f);
        int viewHeight = (int)dp(65f);
        // The image fills the whole view; for example, 100 by 130 pixels at density 2.0.
        LinearLayout.LayoutParams parentLp = new LayoutParams(viewWidth, viewHeight);
        ImageView imgView = new ImageView(mAct);
        imgView.setLayoutParams(parentLp);
        {
            String type = RuntimeCacheHelper.getInstance().getAgeType();
            // Unknown age types fall back to the eight-plus image instead of returning early.
            String imgName = "sw_png_age_eight_plus";
            if ("1".equals(type)) {
                imgName = "sw_png_age_eight_plus";
            } else if ("2".equals(type)) {
                imgName = "sw_png_age_twelve_plus";
            } else if ("3".equals(type)) {
                imgName = "sw_png_age_sixteen_plus";
            }
            int drawableId = ResourceUtil.getDrawableId(mAct,imgName);
            // Applied as a background, so the drawable stretches to the view bounds instead of
            // being scaled like an image source.
            imgView.setBackgroundResource(drawableId);
        }
        imgView.setOnClickListener(new SmallWindowCloseClickListener(this,mAct));
        addView(imgView);

        // Written on every construction, so the last instance built sets the size that every
        // caller reads.
        AgeTypeFloatingWindowSmallView2.viewWidth=viewWidth;
        AgeTypeFloatingWindowSmallView2.viewHeight=viewHeight;
        if (mParams!=null) {
            mParams.width=viewWidth;
            mParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            windowManager.updateViewLayout(this,mParams);
        }

        notchScreenAdapter = BaseAdapter.getCurBaseAdapter(mAct);
        windowSafeArea = notchScreenAdapter.getWindowSafeArea();
    }

    /**
     * Treats its argument as dp and, after the caller's int cast, rounds to the nearest pixel; 65
     * at density 3.0 gives 195.5, which becomes 195.
     */
    private float dp(float px){
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return px * scale + 0.5f;
    }

    public void setParams(WindowManager.LayoutParams params) {
        mParams = params;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        windowSafeArea = notchScreenAdapter.getWindowSafeArea();
    }

    public WindowManager.LayoutParams getParams() {
        return mParams;
    }

    public Rect getWindowSafeArea() {
        return windowSafeArea;
    }

    /**
     * Only makes the view visible; no timer or animation starts here.
     */
    public void showFloatViewAndStartHide() {
        this.setVisibility(View.VISIBLE);
    }
}
