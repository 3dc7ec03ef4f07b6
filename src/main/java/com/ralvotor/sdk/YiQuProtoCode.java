/*
 * Integer codes shared by this bridge and the Unity side. The 100x values tag replies in the Id
 * field of messages to Unity. The rest select features in extFuncInterface and extFunctionSupport,
 * and ad and extended results echo them back as Id or Code.
 */
package com.ralvotor.sdk;

public class YiQuProtoCode {
    public static final int initCode = 1000;
    public static final int loginCode = 1001;
    public static final int logoutCode = 1002;
    public static final int switchAccountCode = 1003;
    public static final int authResultCode = 1004;
    public static final int payCode = 1005;
    public static final int extendedFunctionInterfaceCode = 1006;

    public static final int showKeFuView = 1011;

    public static final int cacheAD = 1040;
    public static final int showAD = 1042;

    /**
     * Used only as a query id in extFunctionSupport, not in extFuncInterface.
     */
    public static final int supportExit = 2001;
    public static final int submitCharge = 2002;
    public static final int getPkgname = 2003;
    public static final int appEvalute = 2011;
    public static final int privacy_policy = 1027;
    public static final int user_agreement = 1026;

    public static final int userCenter = 3001;


    public static final int vivoCheckFromCenter = 3011;
    public static final int vivoGotoGameCenter = 3012;
    public static final int queryIcpNumber = 3020;

}
