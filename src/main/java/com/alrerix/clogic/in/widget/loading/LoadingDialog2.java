/*
 * A dialog whose only content is a fixed-size CustomLoadingView, drawn on a transparent window.
 */
package com.alrerix.clogic.in.widget.loading;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Dialog showing the CustomLoadingView spinner while a request runs.
 */
public class LoadingDialog2 extends Dialog {

    public LoadingDialog2(Activity activity) {
        super(activity, android.R.style.Theme_Material_Dialog_NoActionBar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window background is made transparent, so only the spinner shows and not the theme's
        // dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);
        CustomLoadingView loadingView = new CustomLoadingView(getContext(), null);
        // The view squares itself to the smaller side it is offered, so it gets a fixed size.
        int size = loadingView.dp(100);
        // The size comes from loadingView.dp(100) and is used for both width and height.
        setContentView(loadingView, new ViewGroup.LayoutParams(size, size));
        // TYPE_APPLICATION makes this an ordinary window of the owning activity.
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    }
}
