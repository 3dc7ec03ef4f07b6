/*
 * Lets the page listener handle each WebView navigation event first. The default WebViewClient
 * behavior runs only when the listener returns false, which means it did not consume the event.
 */
package com.alrerix.uc.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PageWebViewClient extends WebViewClient {

   public final WebPageView page;

   public PageWebViewClient(WebPageView page) {
      this.page = page;
   }

   @Override
   public void onPageFinished(WebView webView, String url) {
      if (!WebPageView.getPageListener(this.page).onPageFinished(this.page, url)) {
         super.onPageFinished(webView, url);
      }
   }

   @Override
   public void onPageStarted(WebView webView, String url, Bitmap favicon) {
      if (!WebPageView.getPageListener(this.page).onPageStarted(this.page, url)) {
         super.onPageFinished(webView, url);
      }
   }

   @Override
   public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      // errorCode is one of WebViewClient's ERROR_ constants and is passed through unchanged.
      if (!WebPageView.getPageListener(this.page).onReceivedError(this.page, errorCode, description, failingUrl)) {
         super.onReceivedError(view, errorCode, description, failingUrl);
      }
   }

   @Override
   public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      // If the listener declines, the base class cancels the load, which is WebViewClient's
      // default response to an SSL error.
      if (!WebPageView.getPageListener(this.page).onReceivedSslError(this.page, handler, error)) {
         super.onReceivedSslError(view, handler, error);
      }
   }

   @Override
   public boolean shouldOverrideUrlLoading(WebView webView, String url) {
      // Returns true when the listener takes the URL, which stops WebView from loading it;
      // otherwise the base class makes the decision.
      return !WebPageView.getPageListener(this.page).shouldOverrideUrlLoading(this.page, url)? super.shouldOverrideUrlLoading(webView, url):true;
   }
}
