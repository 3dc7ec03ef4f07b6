/*
 * Forwards JavaScript prompts and page titles from a page's WebView to the page's chrome listener.
 * It also drives the page's progress bar from load progress.
 */
package com.alrerix.uc.webview;

import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class PageChromeClient extends WebChromeClient {

   public final WebPageView page;

   public PageChromeClient(WebPageView page) {
      this.page = page;
   }

   @Override
   public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
      // The listener's return value tells WebView whether the prompt was handled.
      return WebPageView.getChromeListener(this.page).onJsPrompt(this.page, url, message, defaultValue, result);
   }

   @Override
   public void onReceivedTitle(WebView view, String title) {
      WebPageView.getChromeListener(this.page).onReceivedTitle(this.page, title);
   }

   @Override
   public void onProgressChanged(WebView view, int newProgress) {
      // With no network the bar is set to GONE, so it takes no space at all.
      if (WebPageView.ConnectionUtils.isNetworkAvailable(WebPageView.getPageContext(this.page))) {
         // Above 90 the bar is hidden early. For example, progress 95 hides it, while progress 40
         // shows the bar again if it was hidden and sets it to 40.
         if (newProgress > 90) {
            WebPageView.getProgressBar(this.page).setVisibility(View.INVISIBLE);
         } else {
            if (WebPageView.getProgressBar(this.page).getVisibility() == View.INVISIBLE) {
               WebPageView.getProgressBar(this.page).setVisibility(View.VISIBLE);
            }
            WebPageView.getProgressBar(this.page).setProgress(newProgress);
         }
      } else {
         WebPageView.getProgressBar(this.page).setVisibility(View.GONE);
      }
   }
}
