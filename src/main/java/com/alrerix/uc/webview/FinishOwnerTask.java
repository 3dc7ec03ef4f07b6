/*
 * Runnable that finishes the WebContainer's activity, so the finish can be posted or delayed.
 */
package com.alrerix.uc.webview;

public class FinishOwnerTask implements Runnable {

   public final WebContainer owner;

   public FinishOwnerTask(WebContainer owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      this.owner.activity.finish();
   }
}
