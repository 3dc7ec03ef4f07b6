/*
 * Makes one exit button the whole screen, then forwards onCreate to SWOutSdk, starts init with a
 * null result callback and asks for login straight away. LoginDataCallback receives the login
 * result together with this activity.
 */
package com.ixvivia.template;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.alrerix.cbase.SWOutSdk;
import com.alrerix.sdk.entity.SWInitEntity;

/**
 * The channel template's game screen: it starts the SDK, logs in once init is done, and its one
 * button exits the game.
 */
public class MainActivity extends Activity {

    /**
     * Set by LoginDataCallback when a login succeeds.
     */
    String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button exitButton = new Button(this);
        exitButton.setText("退出游戏");
        exitButton.setOnClickListener(new ExitDialogClickListener(this));
        setContentView(exitButton);

        SWOutSdk.getInstance().onCreate(this, savedInstanceState);
        SWOutSdk.getInstance().init(this, new SWInitEntity(), null);
        // Waits for init when it is not done yet.
        SWOutSdk.getInstance().login(this, new LoginDataCallback(this));
    }
}
