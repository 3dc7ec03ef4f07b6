/*
 * Hands web downloads to the system: each download URL is opened with a VIEW intent, so another
 * app handles it.
 */
package com.alrerix.uc.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

public class DownloadOpenListener implements DownloadListener {

   public final WebPageView page;
   public final Context context;

   public DownloadOpenListener(WebPageView page, Context context) {
      this.page = page;
      this.context = context;
   }

   @Override
   public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
      try {
         Uri uri = Uri.parse(url);
         Intent intent = new Intent("android.intent.action.VIEW", uri);
         // NEW_TASK is required because the context need not be an activity. Any failure, such as
         // no app being able to handle the URL, is silently dropped.
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         this.context.startActivity(intent);
      } catch (Throwable t) {
         // eat
      }
   }
}
