/*
 * Static aliases only: isHuawei forwards to the inherited isEmui, and isXiaomi to isMiui.
 */
package com.alrerix.uc.notch;

import com.alrerix.clogic.in.widget.float_view.notchScreenAdapt.Rom;

/**
 * The vendor checks of Rom under the names BaseNotchHelper uses; isOppo and isVivo are Rom's.
 */
public class RomChecker extends Rom {

    public static boolean isHuawei() {
        return isEmui();
    }

    public static boolean isXiaomi() {
        return isMiui();
    }
}
