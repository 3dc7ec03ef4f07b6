/*
 * Shows a CustomDialog directly and checks that its window lists title, message, negative button
 * and positive button in that order, although the constructor takes message, positive, negative
 * and title.
 */
package com.alrerix.clogic.in.widget;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import testsupport.Screens;
import testsupport.SdkTestBase;

/** Screens no job's own test opens, each shown through its own code. */
public class ScreensTest extends SdkTestBase {

    @Test
    public void customDialogShowsItsTexts() {
        new CustomDialog(activity, "是否退出游戏？", "确定", "取消", "提示", null).show();

        String texts = Screens.texts(Screens.latestDialog().getWindow().getDecorView());
        assertTrue(texts, texts.contains("[提示][是否退出游戏？][取消][确定]"));
    }
}
