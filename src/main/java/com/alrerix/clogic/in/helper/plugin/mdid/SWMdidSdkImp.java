/*
 * Detects which version of the com.bun.miitmdid identifier library is present and drives it only
 * through reflection, so this code compiles without the library. InitEntry probes for marker
 * classes and clears checkMatchVersion when none fits. InitSdk then either activates at once or
 * calls getDid, which uses the same probes to pick makeMdid26, makeMdid25 or makeMdid10And13. Each
 * of those wraps a dynamic Proxy around the library's listener interface. makeResult turns a
 * supplier object into calls on whichever callback interface a listener implements. Since
 * checkMatchVersion starts true, InitEntry must run before InitSdk for the fallback checks to take
 * effect.
 */
package com.alrerix.clogic.in.helper.plugin.mdid;

import android.content.Context;
import android.util.Log;

import com.alrerix.uc.util2.ActivateFlagHelper;
import com.alrerix.uc.util2.MetaDataReader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class SWMdidSdkImp implements SdkInitializer {

    private final String TAG = "SWMdidSdkImp";
    /**
     * Starts true and is only ever set to false, by InitEntry. If InitEntry never runs, InitSdk
     * always tries the library route.
     */
    private boolean checkMatchVersion = true;
    /**
     * Becomes true once InitCert reports success, which stops makeMdid26 from initialising the
     * certificate again. After a failed attempt it stays false, so the next call tries again.
     */
    private boolean isCertInit = false;

    // 检测已集成的 oaid 库版本，找不到可用版本时标记为不匹配
    @Override
    public void InitEntry(Context context) {

        // Probes newest first: CertChecker marks 1.0.26, MainMdidSdk marks 1.0.25, and JLibrary
        // marks the older 1.0.10/1.0.13 line. The first class found decides the version.
        try {
            Class<?> certChecker = Class.forName("com.bun.miitmdid.core.CertChecker");
            // Only the 1.0.26 path loads this native library. A loading failure throws
            // UnsatisfiedLinkError, which none of the ClassNotFoundException handlers catch.
            System.loadLibrary("nllvm1623827671");
            Log.i(TAG, "current oaid version: 1.0.26");

        } catch (ClassNotFoundException e1) {
            try {
                // This is checked only when CertChecker is absent. Nothing is initialised for
                // 1.0.25; the version is only logged.
                Class<?> mainMdidSdk = Class.forName("com.bun.miitmdid.core.MainMdidSdk");
                Log.i(TAG, "current oaid version: 1.0.25");

            } catch (ClassNotFoundException e2) {
                Class<?> jLibraryClass;
                try {
                    // The older libraries need JLibrary. Without it there is no usable version and
                    // InitEntry returns before anything else is probed.
                    jLibraryClass = Class.forName("com.bun.miitmdid.core.JLibrary");
                } catch (ClassNotFoundException e3) {
                    Log.d(TAG, "there is no any oaid(1.0.10 ; 1.0.13; 1.0.25; 1.0.26) support library exist");
                    checkMatchVersion = false;
                    return;
                }

                try {
                    // JLibrary.InitEntry is static, hence the null receiver. A reflective failure
                    // clears the flag, but the listener probes below still run and may still log a
                    // version.
                    Method InitEntryMethod = jLibraryClass.getDeclaredMethod("InitEntry", Context.class);
                    InitEntryMethod.invoke(null, context);
                } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                    e.printStackTrace();
                    checkMatchVersion = false;
                }
                // The 1.0.13 package layout is tried before the 1.0.10 one. If neither
                // listener/supplier pair resolves, no version is usable.
                try {
                    Class<?> mIdentifierListener = Class.forName("com.bun.supplier.IIdentifierListener");
                    Class<?> mIdSupplierClass = Class.forName("com.bun.supplier.IdSupplier");
                    Log.i(TAG, "current oaid version: 1.0.13");

                } catch (ClassNotFoundException e4) {
                    try {
                        Class<?> mIdentifierListener = Class.forName("com.bun.miitmdid.core.IIdentifierListener");
                        Class<?> mIdSupplierClass = Class.forName("com.bun.miitmdid.supplier.IdSupplier");
                        Log.i(TAG, "current oaid version: 1.0.10");

                    } catch (ClassNotFoundException e5) {
                        Log.i(TAG, "there is no any oaid version had selected");
                        checkMatchVersion = false;
                    }
                }
            }
        }

    }

    @SuppressWarnings("PointlessBooleanExpression")
    @Override
    public int InitSdk(Context context) {

        // With no usable version the library can never call back, so the result must come from
        // activating here or from the background fetch.
        if (checkMatchVersion == false) {
            Log.i(TAG, "InitSdk: 没有可用版本，直接激活");
            String channel = MetaDataReader.getPlatform(context);
            String brand = android.os.Build.BRAND;
            // For channel huawei2 on a HUAWEI-brand device, the fetch task starts with a null
            // listener and -10 is returned. Every other device is activated now and 0 is returned.
            if (channel != null && "huawei2".equals(channel)
                    && brand != null && "HUAWEI".equals(brand)) {
                Log.i(TAG, "InitSdk: 华为渠道，华为手机。。 使用华为SDK的方法获取oaid");
                HuaweiHonorGetOaid(context, null, 26);
                return -10;
            } else {
                callActivate(context);
                return 0;
            }
        }

        // getDid yields the library's status code, or -1 after a reflective failure, or the -10/0
        // early returns of the version methods.
        final int res = getDid(context, new OaidResultCallback(this, context));

        //判断错误码
        if (res == 1008616) {
            Log.w(TAG, "证书未初始化或证书无效，SDK内部不会回调onSupport");
            callActivate(context);
        } else if (res == 1008612) {
            Log.w(TAG, "不支持的设备, SDK内部不会回调onSupport");
            callActivate(context);
        } else if (res == 1008613) {
            Log.w(TAG, "加载配置文件出错, SDK内部不会回调onSupport");
            callActivate(context);
        } else if (res == 1008611) {
            Log.w(TAG, "不支持的设备厂商, SDK内部不会回调onSupport");
            callActivate(context);
        } else if (res == 1008615) {
            Log.w(TAG, "sdk调用出错, SSDK内部不会回调onSupport");
            callActivate(context);
        } else if (res == 1008614) {
            Log.i(TAG, "获取接口是同步的，SDK内部会回调onSupport");
        } else if (res == 1008610) {
            Log.i(TAG, "获取接口是同步的，SDK内部会回调onSupport");
        } else if (res == -10) {
            Log.i(TAG, "当前设备是为华为或者荣耀，使用特殊方式获取oaid");
            callActivate(context);
        } else {
            Log.w(TAG, "getDid: unknown code: " + res);
            callActivate(context);
        }

        //noinspection UnnecessaryLocalVariable
        int ret = res;
        return ret;
    }

    /**
     * Every fallback path sets the activation flag through this one method.
     */
    public final void callActivate(Context context) {
        ActivateFlagHelper.ensureActivated(context);
    }

    /**
     * 按已集成的 oaid 库版本选择获取方式
     *
     * @param context  上下文
     * @param listener 结果回调
     */
    public int getDid(Context context, MdidErrorListener listener) {
        // Uses the same probes as InitEntry: CertChecker selects makeMdid26, otherwise MainMdidSdk
        // selects makeMdid25, otherwise makeMdid10And13 is used. The older paths receive
        // isForceDelay false, so their huawei2/HUAWEI shortcut stays enabled.
        try {
            Class<?> mCertChecker = Class.forName("com.bun.miitmdid.core.CertChecker");
        } catch (ClassNotFoundException e1) {

            try {
                Class<?> mainMdidSdk = Class.forName("com.bun.miitmdid.core.MainMdidSdk");
            } catch (ClassNotFoundException e2) {
                return makeMdid10And13(context, listener, false);
            }
            return makeMdid25(context, listener, false);
        }
        return makeMdid26(context, listener);

    }

    /**
     * 1.0.26 版本，先用 assets 中的证书初始化
     */
    private int makeMdid26(Context context, MdidErrorListener listener) {

        // The channel/brand shortcut is checked before checkMatchVersion, so matching devices go
        // to the background fetch even without a usable library.
        String channel = MetaDataReader.getPlatform(context);
        String brand = android.os.Build.BRAND;
        if (channel != null && "huawei2".equals(channel)
                && brand != null && "HUAWEI".equals(brand)) {
            HuaweiHonorGetOaid(context, listener, 26);
            return -10;
        }

        // Guards direct callers of getDid; InitSdk already returns early in this state.
        if (checkMatchVersion == false) {
            callActivate(context);
            return 0;
        }

        // The result stays -1 whenever any reflective step throws, and the listener receives a
        // fixed type name for the failure.
        int result = -1;
        try {


            // The asset is named after the package, e.g. package a.b reads a.b.cert.pem. If the
            // asset is missing, the loader returns an empty string instead of throwing, so
            // InitCert is still called.
            String certFilePath = context.getPackageName() + ".cert.pem";
            String cert = loadPemFromAssetFile(context, certFilePath);

            Class<?> mdidSdkHelper = Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
            Method InitCertMethod = mdidSdkHelper.getDeclaredMethod("InitCert", Context.class, String.class);
            // A null reply from InitCert leaves isCertInit false, so the next call retries.
            if (!isCertInit) {
                Object Res = InitCertMethod.invoke(null, context, cert);
                if (Res != null) {
                    isCertInit = (boolean) Res;
                }
                if (!isCertInit) {
                    Log.w(TAG, "makeMdid26: 证书初始化失败");
                }
            }

            Class<?> mIdentifierListener = Class.forName("com.bun.miitmdid.interfaces.IIdentifierListener");
            Class<?> mIdSupplierClass = Class.forName("com.bun.miitmdid.interfaces.IdSupplier");
            // A dynamic proxy is required because the listener interface exists only at runtime.
            // The handler receives this instance, the caller's listener and the supplier class.
            Object mIdentifierListenerObj = Proxy.newProxyInstance(SWMdidSdkImp.class.getClassLoader(),
                    new Class[]{mIdentifierListener},
                    new SdkResultProxyHandlerWithCert(SWMdidSdkImp.this, listener, mIdSupplierClass));
            Method getDeviceIdsMethod = mdidSdkHelper.getDeclaredMethod("InitSdk", Context.class, boolean.class, mIdentifierListener);
            // InitSdk is called on a fresh MdidSdkHelper instance with true as the boolean
            // argument. A null reply keeps the result at -1.
            Object getDeviceIdsRes = getDeviceIdsMethod.invoke(mdidSdkHelper.newInstance(), context, true, mIdentifierListenerObj);
            if (getDeviceIdsRes != null) {
                result = (int) getDeviceIdsRes;
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
            if (listener != null) listener.onError("InstantiationException");
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            if (listener != null) listener.onError("InvocationTargetException");
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            if (listener != null) listener.onError("NoSuchMethodException");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            if (listener != null) listener.onError("IllegalAccessException");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            if (listener != null) listener.onError("ClassNotFoundException");
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) listener.onError("Exception");
        } catch (Throwable e) {
            e.printStackTrace();
            if (listener != null) listener.onError("Throwable");
        }

        return result;
    }

    public String loadPemFromAssetFile(Context context, String assetsFileName) {
        try {
            // Returns the whole asset as text, or an empty string if opening or reading throws
            // IOException.
            InputStream is = context.getAssets().open(assetsFileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line;
            StringBuilder sb = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                // readLine strips line terminators, so each line gets a uniform newline back; a
                // CRLF file comes back with LF only, and a non-empty file always ends in a
                // newline.
                sb.append(line).append('\n');
            }
            return sb.toString();
        } catch (IOException e) {
            Log.e(TAG, "loadPemFromAssetFile failed");
            return "";
        }
    }

    /**
     * 1.0.25 版本
     */
    public final int makeMdid25(Context context, MdidErrorListener listener, boolean isForceDelay) {

        String channel = MetaDataReader.getPlatform(context);
        String brand = android.os.Build.BRAND;
        // Passing isForceDelay true skips the shortcut and forces the library route. getDid always
        // passes false.
        if (isForceDelay == false && channel != null && "huawei2".equals(channel)
                && brand != null && "HUAWEI".equals(brand)) {
            HuaweiHonorGetOaid(context, listener, 25);
            return -10;

        } else if (checkMatchVersion == false) {
            callActivate(context);
            return 0;
        }

        Class<?> mIdentifierListener;
        int result = -1;
        try {
            // Uses the same MdidSdkHelper API as 1.0.26, but with no certificate step and with
            // SdkResultProxyHandler as the handler.
            Class<?> mdidSdkHelper = Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
            mIdentifierListener = Class.forName("com.bun.miitmdid.interfaces.IIdentifierListener");
            Class<?> mIdSupplierClass = Class.forName("com.bun.miitmdid.interfaces.IdSupplier");
            Object mIdentifierListenerObj = Proxy.newProxyInstance(SWMdidSdkImp.class.getClassLoader(),
                    new Class[]{mIdentifierListener},
                    new SdkResultProxyHandler(SWMdidSdkImp.this, listener, mIdSupplierClass));
            Method getDeviceIdsMethod = mdidSdkHelper.getDeclaredMethod("InitSdk", Context.class, boolean.class, mIdentifierListener);
            Object getDeviceIdsRes = getDeviceIdsMethod.invoke(mdidSdkHelper.newInstance(), context, true, mIdentifierListenerObj);
            // A null reply fails this unboxing cast. The Exception handler then passes the
            // exception's message to the listener, and the result stays -1.
            result = (int) getDeviceIdsRes;
        } catch (InstantiationException e) {
            e.printStackTrace();
            if (listener != null) listener.onError("InstantiationException");
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            if (listener != null) listener.onError("InvocationTargetException");
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            if (listener != null) listener.onError("NoSuchMethodException");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            if (listener != null) listener.onError("IllegalAccessException");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            if (listener != null) listener.onError("ClassNotFoundException");
        } catch (Exception e) {
            e.printStackTrace();
            // The message passed here may be null, unlike the fixed type names in the other
            // handlers.
            if (listener != null) listener.onError(e.getMessage());
        } catch (Throwable e) {
            e.printStackTrace();
            if (listener != null) listener.onError("Throwable");
        }

        return result;
    }

    /**
     * 1.0.10 与 1.0.13 版本
     */
    public final int makeMdid10And13(Context context, MdidErrorListener listener, boolean isForceDelay) {
        String channel = MetaDataReader.getPlatform(context);
        String brand = android.os.Build.BRAND;
        if (isForceDelay == false && channel != null && "huawei2".equals(channel)
                && brand != null && "HUAWEI".equals(brand)) {
            // Both 1.0.10 and 1.0.13 report version 13 to the fetch task.
            HuaweiHonorGetOaid(context, listener, 13);
            return -10;
        } else if (checkMatchVersion == false) {
            callActivate(context);
            return 0;
        }

        int result = -1;
        try {
            //反射MdidSdk
            Class<?> mdidSdk = Class.forName("com.bun.miitmdid.core.MdidSdk");
            Object mdidSdkObj = mdidSdk.newInstance();

            Class<?> mIdentifierListener = null;
            Class<?> mIdSupplierClass = null;
            // If only the 1.0.13 listener class resolves, the fallback runs. A pair left
            // half-resolved is caught by the null check below, which reports an error and returns
            // -1.
            try {
                mIdentifierListener = Class.forName("com.bun.supplier.IIdentifierListener");
                mIdSupplierClass = Class.forName("com.bun.supplier.IdSupplier");
            } catch (ClassNotFoundException e) {
                Log.d(TAG, "getDid: 未找到mdid13的库");
                try {
                    mIdentifierListener = Class.forName("com.bun.miitmdid.core.IIdentifierListener");
                    mIdSupplierClass = Class.forName("com.bun.miitmdid.supplier.IdSupplier");
                } catch (ClassNotFoundException ex) {
                    Log.d(TAG, "getDid: 未找到mdid10的库");
                }
            }
            if (mIdentifierListener == null || mIdSupplierClass == null) {
                if (listener != null) listener.onError("没有找到Mdid相关的库");
                return -1;
            }

            Method method = mdidSdk.getDeclaredMethod("InitSdk", Context.class, mIdentifierListener);
            final Class<?> finalIdSupplierClass = mIdSupplierClass;
            // For these versions the proxy is created inline and handled by
            // SdkResultProxyHandlerNoCheck.
            Object res = method.invoke(mdidSdkObj, context, Proxy.newProxyInstance(SWMdidSdkImp.class.getClassLoader(),
                    new Class[]{mIdentifierListener}, new SdkResultProxyHandlerNoCheck(SWMdidSdkImp.this, listener, finalIdSupplierClass)));

            result = (int) res;

        } catch (InstantiationException e) {
            if (listener != null) listener.onError("InstantiationException");
        } catch (InvocationTargetException e) {
            if (listener != null) listener.onError("InvocationTargetException");
        } catch (NoSuchMethodException e) {
            if (listener != null) listener.onError("NoSuchMethodException");
        } catch (IllegalAccessException e) {
            if (listener != null) listener.onError("IllegalAccessException");
        } catch (ClassNotFoundException e) {
            if (listener != null) listener.onError("ClassNotFoundException");
        } catch (Exception e) {
            if (listener != null) listener.onError(e.getMessage());
        } catch (Throwable e) {
            e.printStackTrace();
            if (listener != null) listener.onError("Throwable");
        }
        return result;
    }

    private void HuaweiHonorGetOaid(Context context, MdidErrorListener listener, int sdkVersion) {
        Log.i(TAG, "HuaweiHonorGetOaid: mdidVersion = " + sdkVersion);
        // Each call starts a new thread and returns at once, so repeated calls run separate fetch
        // tasks concurrently.
        new Thread(new HuaweiAdIdFetchTask(this, context, sdkVersion, listener)).start();
    }

    public final void makeResult(MdidErrorListener listener, Class<?> mIdSupplierClass, Object idSupplierObj) {

        // Checks callback types in order. AllIdsCallback must come first because it also matches
        // every single-ID interface and receives OAID, VAID, then AAID. A listener that implements
        // only MdidErrorListener gets nothing.
        if (listener instanceof AllIdsCallback) {
            String oaid = getReturnValue(mIdSupplierClass, idSupplierObj, "getOAID");
            String vaid = getReturnValue(mIdSupplierClass, idSupplierObj, "getVAID");
            String aaid = getReturnValue(mIdSupplierClass, idSupplierObj, "getAAID");

            ((AllIdsCallback) listener).supportOaid(oaid);
            ((AllIdsCallback) listener).supportVaid(vaid);
            ((AllIdsCallback) listener).supportAaid(aaid);
        } else if (listener instanceof OaidCallback) {
            String oaid = getReturnValue(mIdSupplierClass, idSupplierObj, "getOAID");
            ((OaidCallback) listener).supportOaid(oaid);
        } else if (listener instanceof VaidCallback) {
            String vaid = getReturnValue(mIdSupplierClass, idSupplierObj, "getVAID");
            ((VaidCallback) listener).supportVaid(vaid);
        } else if (listener instanceof AaidCallback) {
            String aaid = getReturnValue(mIdSupplierClass, idSupplierObj, "getAAID");
            ((AaidCallback) listener).supportAaid(aaid);
        }
    }

    private String getReturnValue(Class<?> mIdSupplierClass, Object idSupplierObj, String methodName) {

        String value = null;
        try {
            // Calls a no-argument getter declared on the supplier class. String.valueOf turns a
            // null return into the text "null", while a reflective failure leaves an actual null.
            Method method = mIdSupplierClass.getDeclaredMethod(methodName);
            value = String.valueOf(method.invoke(idSupplierObj));
        } catch (IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException | IllegalAccessException e1) {
            e1.printStackTrace();
        }
        return value;
    }


    /**
     * Base of every listener passed to the version methods. onError receives either an exception
     * type name, an exception message or a fixed description.
     */
    public interface MdidErrorListener {
        void onError(String errType);
    }

    public interface AllIdsCallback extends OaidCallback, VaidCallback, AaidCallback {
    }

    public interface OaidCallback extends MdidErrorListener {
        void supportOaid(String oaid);
    }

    public interface VaidCallback extends MdidErrorListener {
        void supportVaid(String vaid);
    }

    public interface AaidCallback extends MdidErrorListener {
        void supportAaid(String aaid);
    }

    public interface IOnMdidResultListener {
        void onOtherError(String errLog);
    }

    public interface IOnOaidResultListener extends IOnMdidResultListener {
        void support(String oaid);
    }

    public interface IOnVaidResultListener extends IOnMdidResultListener {
        void supportForVaid(String vaid);
    }

    public interface IOnAaidResultListener extends IOnMdidResultListener {
        void supportForAaid(String aaid);
    }

    public interface IOnAllResultListener extends IOnOaidResultListener, IOnVaidResultListener, IOnAaidResultListener {
    }
}
