/*
 * At the end of a page's removal animation, detaches the page from the container and tells the
 * navigation listener which URL was removed. Only after that does it clear the animating flag.
 */
package com.alrerix.uc.webview;

import android.view.animation.Animation;

public class OnRemoveAnimationEnd extends WebContainer.AnimationEndAdapter {

   public final WebContainer owner;
   public final WebPageView page;
   public final String url;

   public OnRemoveAnimationEnd(WebContainer owner, WebPageView page, String url) {
      super(null);
      this.owner = owner;
      this.page = page;
      this.url = url;
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      this.owner.removeView(this.page);
      WebContainer.getNavigationListener(this.owner).onPageRemoved(this.url);
      WebContainer.setAnimating(this.owner, false);
   }

}
