package com.ralvotor.sdk;

import android.app.Application;

/**
 * Base Application of the game; SWApplication extends it.
 */
public class YQApplication extends Application {
}
