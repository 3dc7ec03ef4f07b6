/*
 * Forwards each lifecycle callback of the game activity to the SWOutSdk singleton, always after
 * the framework's own handling. onCreate stores the activity in the static context before anything
 * else, so code reading YQActivity.context sees it from the first call on. onNewIntent goes to
 * SWOutSdk.handleIntent, and onActivityResult and onRequestPermissionsResult pass this activity
 * along with their arguments.
 */
package com.ralvotor.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alrerix.cbase.SWOutSdk;

/**
 * The game's activity: it hands its lifecycle to the SDK. context is the activity that
 * UnityInterface works on.
 */
public class YQActivity extends Activity {

    /**
     * Overwritten by each onCreate and never cleared in onDestroy, so it holds the most recently
     * created instance.
     */
    public static Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);
        SWOutSdk.getInstance().onCreate(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SWOutSdk.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SWOutSdk.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SWOutSdk.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SWOutSdk.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SWOutSdk.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SWOutSdk.getInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SWOutSdk.getInstance().handleIntent(intent, this);
    }

    @Override
    public void onBackPressed() {
        // The default onBackPressed finishes the activity, so the SDK is told about the back press
        // after finishing has begun.
        super.onBackPressed();
        SWOutSdk.getInstance().onBackPressed(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SWOutSdk.getInstance().onActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SWOutSdk.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
