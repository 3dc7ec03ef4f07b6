/*
 * Draws a loading spinner of two concentric broken rings that turns one full circle every 1.2
 * seconds without end. An ObjectAnimator started in the constructor calls setRotateValue by
 * reflection; that call stores the angle and invalidates. onMeasure makes the view a square of the
 * smaller offered side. onSizeChanged turns that side into the two arc rectangles, and onDraw
 * rotates the canvas about the centre before drawing.
 */
package com.alrerix.clogic.in.widget.loading;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 定制化的 LoadingView
 */
public class CustomLoadingView extends View {

    /**
     * 矩形的边长
     */
    private int size;

    private int centerX;

    private int centerY;

    private RectF bigArcRect;

    private RectF smallArcRect;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int darkColor = Color.parseColor("#BDBDBD");

    private int lightColor = Color.parseColor("#E0E0E0");

    private float rotation = 0f;

    public CustomLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(dpToPx(3));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // 每1.2秒旋转一周，无限重复
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "rotateValue",
                0f, 360f);
        animator.setDuration(1200);
        // -1 is ValueAnimator.INFINITE, so the animation restarts forever.
        animator.setRepeatCount(-1);
        animator.start();
    }

    @Keep
    public void setRotateValue(float rotateValue) {
        this.rotation = rotateValue;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Spec sizes are used whatever their mode, so for example 200×120 offered gives a 120×120
        // view.
        size = Math.min(widthSize, heightSize);
        setMeasuredDimension(size, size);
    }


    /**
     * @param dpValue
     * @return 对应的像素
     */
    public int dp(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
        // Radii scale with the side: for a size of 300 the light outer ring has radius 20 and the
        // dark inner ring radius 15.
        float bigArcRadius = size / 15f;
        float smallArcRadius = size / 20f;
        smallArcRect = new RectF(centerX - smallArcRadius, centerY - smallArcRadius, centerX + smallArcRadius, centerY + smallArcRadius);
        bigArcRect = new RectF(centerX - bigArcRadius, centerY - bigArcRadius, centerX + bigArcRadius, centerY + bigArcRadius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Translating, rotating and translating back turns the drawing about the view centre
        // rather than the top-left corner.
        canvas.translate(centerX, centerY);
        canvas.rotate(rotation);
        canvas.translate(-centerX, -centerY);
        // Each half-ring sweeps 180 - 2*15 = 150 degrees, which leaves two 30-degree gaps per
        // ring. The inner gaps are centred at 0 and 180 degrees and the outer ones at 90 and 270,
        // so the two rings' gaps are a quarter turn apart.
        float emptySweepAngle = 15f;
        paint.setColor(darkColor);
        canvas.drawArc(smallArcRect, 180 + emptySweepAngle, 180 - emptySweepAngle * 2, false, paint);
        canvas.drawArc(smallArcRect, 0 + emptySweepAngle, 180 - emptySweepAngle * 2, false, paint);
        paint.setColor(lightColor);
        canvas.drawArc(bigArcRect, 270 + emptySweepAngle, 180 - emptySweepAngle * 2, false, paint);
        canvas.drawArc(bigArcRect, 90 + emptySweepAngle, 180 - emptySweepAngle * 2, false, paint);
    }

    /**
     * dip转为PX
     */
    private float dpToPx(float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }
}
