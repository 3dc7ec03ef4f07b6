/*
 * Once a page's close animation ends, destroys the page and then clears the container's animating
 * flag, marking the transition finished.
 */
package com.alrerix.uc.webview;

import android.view.animation.Animation;

public class OnCloseAnimationEnd extends WebContainer.AnimationEndAdapter {

   public final WebContainer owner;
   public final WebPageView page;

   public OnCloseAnimationEnd(WebContainer owner, WebPageView page) {
      super(null);
      this.owner = owner;
      this.page = page;
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      this.page.destroy();
      WebContainer.setAnimating(this.owner, false);
   }

}
