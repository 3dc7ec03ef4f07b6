/*
 * Test helpers that act on the app's screens from outside. They fetch the latest dialog, find and
 * click a visible view by its text, and list a view tree's texts. They also read private fields by
 * reflection, so page can hand a made-up page call to a screen's WebViewClient.
 */
package testsupport;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * What a player does on the screen: press a view by its text, play an H5 page's call.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * Robolectric's record of the last dialog created, which may already be dismissed; awaitLogin
     * checks its type and isShowing before using it.
     */
    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the first shown view whose text is the given one; false when there is none. */
    public static boolean click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            return false;
        }
        view.performClick();
        return true;
    }

    /**
     * Depth first in child order, each TextView (buttons included) adds its text in brackets, e.g.
     * a layout with labels OK and Cancel gives [OK][Cancel]; unlike find, hidden views are
     * included.
     */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        if (root instanceof TextView) {
            out.append('[').append(((TextView) root).getText()).append(']');
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.append(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /**
     * Depth-first search in child order that returns the first match. A view that is not VISIBLE
     * cuts off its whole subtree, so a visible child under a gone parent is never found. text must
     * not be null.
     */
    public static View find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The trim lets a padded label such as " OK " match "OK".
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()).trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Hands suwanclient:method?json to the page's WebViewClient, as the H5 page does. */
    public static void page(Object screen, String method, Map<String, String> json) throws Exception {
        // Both fields are looked up by name in the screen's class chain, so renaming either makes
        // this throw NoSuchFieldException.
        WebView webView = (WebView) field(screen, "webView");
        WebViewClient client = (WebViewClient) field(screen, "webViewClient");
        // A null map sends an empty query; otherwise the map becomes JSON and is URL-encoded, e.g.
        // login with {a=1} gives suwanclient:login?%7B%22a%22%3A%221%22%7D.
        String payload = json == null ? "" : Uri.encode(new org.json.JSONObject(json).toString());
        client.shouldOverrideUrlLoading(webView, "suwanclient:" + method + "?" + payload);
    }

    /**
     * Walks from the object's own class up through its superclasses, so the nearest declaration
     * wins when names repeat. It throws NoSuchFieldException when no class declares the field.
     */
    public static Object field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
