package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import java.util.UUID;

/**
 * Stand-in for the ShanYan carrier one-key login SDK, which can't be had here. init succeeds
 * (1022) with a non-empty app id. The carrier knows the phone only when the SIM reports its number
 * (TelephonyManager.getLine1Number, which needs READ_PHONE_STATE); then getPhoneInfo succeeds
 * (1022) and openLoginAuth opens the page (1000), where the stand-in's user confirms at once, so
 * the login listener gets 1000 with the carrier token for that number. Otherwise both answer 1023.
 * Results are posted to the main thread.
 */
public class OneKeyLoginManager {
    private static final OneKeyLoginManager instance = new OneKeyLoginManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean initialized;
    private Context context;

    public static OneKeyLoginManager getInstance() {
        return instance;
    }

    public void setDebug(boolean debug) {
        Log.i("ShanYan", "setDebug " + debug);
    }

    public void init(Context context, final String appId, final InitListener listener) {
        this.context = context.getApplicationContext();
        handler.post(new Runnable() {
            @Override
            public void run() {
                initialized = !TextUtils.isEmpty(appId);
                if (initialized) {
                    listener.getInitStatus(1022, "{\"message\":\"init ok\"}");
                } else {
                    listener.getInitStatus(1023, "{\"message\":\"appId is empty\"}");
                }
            }
        });
    }

    public void getPhoneInfo(final GetPhoneInfoListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (phoneNumber() != null) {
                    listener.getPhoneInfoStatus(1022, "{\"message\":\"phone info ok\"}");
                } else {
                    listener.getPhoneInfoStatus(1023, "{\"message\":\"no phone number\"}");
                }
            }
        });
    }

    public void setAuthThemeConfig(ShanYanUIConfig portraitConfig, ShanYanUIConfig landscapeConfig) {
        Log.i("ShanYan", "setAuthThemeConfig");
    }

    public void openLoginAuth(boolean autoFinish, final OpenLoginAuthListener openListener, final OneKeyLoginListener loginListener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String number = phoneNumber();
                if (number == null) {
                    openListener.getOpenLoginAuthStatus(1023, "{\"message\":\"no phone number\"}");
                    return;
                }
                openListener.getOpenLoginAuthStatus(1000, "{\"message\":\"auth page opened\"}");
                String token = UUID.nameUUIDFromBytes(number.getBytes()).toString();
                loginListener.getOneKeyLoginStatus(1000, "{\"token\":\"" + token + "\"}");
            }
        });
    }

    private String phoneNumber() {
        if (!initialized) {
            return null;
        }
        try {
            String number = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
            return TextUtils.isEmpty(number) ? null : number;
        } catch (SecurityException e) {
            return null;
        }
    }

    public void finishAuthActivity() {
        Log.i("ShanYan", "finishAuthActivity");
    }
}
