/*
 * Click handler that opens an exit prompt. It uses the channel's own exit dialog from SWOutSdk
 * when one exists. Otherwise it builds a plain AlertDialog whose buttons are ExitConfirmListener
 * and ExitCancelListener.
 */
package com.ixvivia.template;

import android.app.AlertDialog;
import android.view.View;

import com.alrerix.cbase.SWOutSdk;

class ExitDialogClickListener implements View.OnClickListener {

    final MainActivity activity;

    ExitDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 获取当前运营商下游戏默认的退出游戏界面是否存在(true 为存在 false 不存在)
        if (SWOutSdk.getInstance().hasExitGameDialog(this.activity)){
            // 显示运营商下游戏默认的退出游戏界面
            SWOutSdk.getInstance().showExitGameDialog(this.activity);
        }else {
            // 显示游戏默认的退出游戏界面
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setMessage("确认退出游戏吗？");
            builder.setTitle("游戏自己的对话框");
            // The confirm listener reads activity from this instance so that it can finish it.
            builder.setPositiveButton("确认", new ExitConfirmListener(this));
            builder.setNegativeButton("取消", new ExitCancelListener(this));
            builder.create().show();
        }
    }
}
