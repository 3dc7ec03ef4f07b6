/*
 * Each loadUrl pushes a new full-size WebPageView on top, and the pages report back and close
 * clicks through WebPageCallback. The animating flag drops further clicks while a slide or fade
 * runs, and setAnimating lets the listeners clear it. One NavigationListener is both the page
 * listener and the chrome listener of every page.
 */
package com.alrerix.uc.webview;

import android.app.Activity;
import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;

/**
 * A stack of WebPageViews. Back goes back in the page, or slides the top page out; close fades the
 * page out and finishes the activity. The navigation listener gets every page's events.
 */
public class WebContainer extends BaseWebLayout implements WebPageView.WebPageCallback {

    public interface NavigationListener extends WebPageView.PageListener, WebPageView.ChromeListener {
        void onPageRemoved(String url);
    }

    /**
     * Animation listener with empty bodies; subclasses override onAnimationEnd.
     */
    public static class AnimationEndAdapter implements Animation.AnimationListener {

        public AnimationEndAdapter(WebContainer owner) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    public static final long ANIMATION_DURATION = 250L;

    private final NavigationListener navigationListener;
    /**
     * Set when an exit animation starts, and reset through setAnimating or initContent; while it
     * is true, back and close clicks are ignored.
     */
    private boolean animating;

    public WebContainer(Activity activity, String version, NavigationListener navigationListener) {
        super(activity, version);
        this.navigationListener = navigationListener;
    }

    @Override
    public void initContent() {
        // Removes every page and clears the animating flag, so the container starts empty and
        // accepts clicks.
        removeAllViews();
        animating = false;
    }

    @Override
    public boolean isContentReady() {
        // Counts as ready once one page has been added, even before that page finishes loading.
        return getChildCount() > 0;
    }

    @Override
    public void loadUrl(String url) {
        // The same listener is passed twice, once as the page listener and once as the chrome
        // listener.
        WebPageView page = new WebPageView(activity, this, navigationListener, navigationListener);
        // Added last, so the new page is drawn above the earlier ones.
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        page.getWebView().loadUrl(url);
    }

    @Override
    public void onBackClick(WebPageView page) {
        if (animating) {
            return;
        }
        WebView webView = page.getWebView();
        // In-page history is used first; the page is removed only when its WebView cannot go back.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        // The last page closes the container instead of leaving it empty.
        if (getChildCount() <= 1) {
            onCloseClick(page);
            return;
        }
        animating = true;
        // Slides the page to the right by its own width, from an x offset of 0 to 1 times the
        // width, with no vertical movement.
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        out.setDuration(ANIMATION_DURATION);
        // The URL is read now, while the page is still present, and passed to the end listener.
        out.setAnimationListener(new OnRemoveAnimationEnd(this, page, webView.getUrl()));
        page.startAnimation(out);
    }

    @Override
    public void onCloseClick(WebPageView page) {
        if (animating) {
            return;
        }
        animating = true;
        // Fades from fully opaque to fully transparent over ANIMATION_DURATION.
        Animation out = new AlphaAnimation(1f, 0f);
        out.setDuration(ANIMATION_DURATION);
        out.setAnimationListener(new OnCloseAnimationEnd(this, page));
        page.startAnimation(out);
        // Finishing is posted on this view with the same delay as the fade, so the activity closes
        // when the fade is due to end.
        postDelayed(new FinishOwnerTask(this), ANIMATION_DURATION);
    }

    /**
     * These static helpers let the listener and task classes reach the private fields and the host
     * activity.
     */
    public static void setAnimating(WebContainer container, boolean animating) {
        container.animating = animating;
    }

    public static NavigationListener getNavigationListener(WebContainer container) {
        return container.navigationListener;
    }

    public static Context getHostContext(WebContainer container) {
        return container.activity;
    }
}
