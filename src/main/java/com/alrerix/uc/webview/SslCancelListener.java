/*
 * Click handler for declining an SSL warning: it cancels the pending SSL load, logs the denial
 * event and finishes the activity.
 */
package com.alrerix.uc.webview;

import android.content.DialogInterface;
import com.alipay.sdk.app.cpclsiii;
import com.alrerix.uc.task.EventLogger;

public class SslCancelListener implements DialogInterface.OnClickListener {

   public final SslWarningState holder;

   public SslCancelListener(SslWarningState holder) {
      this.holder = holder;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // Cancelling the handler stops the load that hit the certificate error before the activity
      // closes.
      this.holder.handler.cancel();
      EventLogger.logEvent(WebContainer.getHostContext(this.holder.container), "net", "SSLDenied", "2");
      cpclsiii.do_(cpclsiii.do__3());
      this.holder.activity.finish();
   }
}
