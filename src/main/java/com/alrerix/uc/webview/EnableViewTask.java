/*
 * Re-enables a view when run, ending the short click lockout that ButtonClickListener starts by
 * disabling it.
 */
package com.alrerix.uc.webview;

import android.view.View;

public class EnableViewTask implements Runnable {

   public final ButtonClickListener owner;
   public final View view;

   public EnableViewTask(ButtonClickListener owner, View view) {
      this.owner = owner;
      this.view = view;
   }

   @Override
   public void run() {
      this.view.setEnabled(true);
   }

}
