/*
 * Routes clicks on a page's back and close buttons to the page callback, briefly disabling the
 * clicked view.
 */
package com.alrerix.uc.webview;

import android.view.View;

public class ButtonClickListener implements View.OnClickListener {

   public final WebPageView page;

   public ButtonClickListener(WebPageView page) {
      this.page = page;
   }

   @Override
   public void onClick(View view) {
      WebPageView.WebPageCallback callback = WebPageView.getCallback(this.page);
      if (callback != null) {
         // block repeated clicks for a short moment
         view.setEnabled(false);
         // EnableViewTask re-enables the view 256 ms later. Clicks on any other view still disable
         // it for that time but are not forwarded.
         WebPageView.getMainHandler().postDelayed(new EnableViewTask(this, view), 256L);
         if (view == WebPageView.getBackButton(this.page)) {
            callback.onBackClick(this.page);
         } else if (view == WebPageView.getCloseButton(this.page)) {
            callback.onCloseClick(this.page);
         }
      }

   }
}
