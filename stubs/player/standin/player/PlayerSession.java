package standin.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.alrerix.uc.floatview.FloatIconView;
import com.alrerix.uc.util2.SessionManager;
import com.ralvotor.sdk.UnityInterface;
import com.ralvotor.sdk.YQActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import testsupport.Screens;
import testsupport.SdkTestBase;
import testsupport.SdkTestRunner;

/**
 * One player session: the device starts the manifest's launcher activity, which starts the game's
 * activity; Unity then creates UnityInterface on the main thread and calls it; the player clicks
 * and types on the screens on top. Run by UnityPlayerConsole, not by the test suite.
 */
public class PlayerSession extends SdkTestBase {

    /** The activities started so far, the one on top last. */
    private final List<Activity> screens = new ArrayList<>();
    /** For each activity started for a result: the activity that asked (its request is the intent). */
    private final Map<Activity, Activity> starters = new HashMap<>();
    /** Each screen's lifecycle: the screen a new one opens over pauses, and resumes when it is back on top. */
    private final Map<Activity, ActivityController<? extends Activity>> lifecycles = new HashMap<>();
    private UnityInterface unity;
    private Dialog shownDialog;
    private int toasts;

    /** Starts the app as the device does: SWApplication (made by the runner), then the manifest's launcher activity. */
    @Before
    @Override
    public void startGame() {
        server = SdkTestRunner.server();
        dropLooperGuard();
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        screens.add(start(launcher));
    }

    @Test
    public void play() throws Exception {
        System.out.println("started: " + top().getClass().getName() + " (back end on 127.0.0.1:" + server.port() + ")");
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        System.out.print("> ");
        System.out.flush();
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            if (line.equals("quit")) {
                break;
            }
            try {
                run(line);
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
            settle();
            show();
        }
    }

    private void run(String line) throws Exception {
        String[] parts = line.split("\\s+", 2);
        String rest = parts.length > 1 ? parts[1] : "";
        switch (parts[0]) {
            case "init": game().init(); break;
            case "login": game().login(); break;
            case "logout": game().logout(); break;
            case "switch": game().switchAccount(); break;
            case "exit": game().exitSDK(); break;
            case "log": game().showLog(); break;
            case "pay": game().pay(rest); break;
            case "event": game().extEventFunc(rest); break;
            case "ext": {
                String[] a = rest.split("\\s+", 2);
                game().extFuncInterface(Integer.parseInt(a[0]), a.length > 1 ? a[1] : "");
                break;
            }
            case "support": {
                String[] a = rest.split("\\s+", 2);
                System.out.println("support: " + game().extFunctionSupport(Integer.parseInt(a[0]), a.length > 1 ? a[1] : ""));
                break;
            }
            case "click":
                if (!Screens.click(screenRoot(), rest)) {
                    // no view with that text: the one that shows the drawable of that name
                    View image = find(screenRoot(), view -> rest.equals(drawableName(view)));
                    if (image == null || !image.performClick()) {
                        System.out.println("nothing shows \"" + rest + "\"");
                    }
                }
                break;
            case "type": {
                String[] a = rest.split("\\s+", 2);
                View field = findField(screenRoot(), a[0]);
                if (field == null) {
                    System.out.println("no field \"" + a[0] + "\"");
                } else {
                    ((EditText) field).setText(a.length > 1 ? a[1] : "");
                }
                break;
            }
            case "page": {
                String[] a = rest.split("\\s+", 2);
                link("suwanclient:" + a[0] + "?" + Uri.encode(a.length > 1 ? a[1] : ""));
                break;
            }
            case "link":
                link(rest);
                break;
            case "signin": {
                // the login page on top hands over what the stand-in's page would for this account
                String[] a = rest.split("\\s+", 2);
                Map<String, String> account = server.loginPayload(a[0], a.length > 1 ? a[1] : "");
                link("suwanclient:loginCallback?" + Uri.encode(new JSONObject(account).toString()));
                break;
            }
            case "order": {
                // the pay page on top places the order from the fields the SDK put in its URL's param,
                // as the stand-in's page would, and reports it
                Map<String, String> fields = toMap(new JSONObject(
                        Uri.parse(shadowOf(webView()).getLastLoadedUrl()).getQueryParameter("param")));
                fields.put("rid", SessionManager.getInstance().getUser().getUserId());
                fields.put("paytype", rest.isEmpty() ? "alipay" : rest);
                Map<String, String> order = server.orderPayload(fields);
                link("suwanclient:order?" + Uri.encode(new JSONObject(order).toString()));
                System.out.println("order: " + order);
                break;
            }
            case "float": {
                // a tap on the float icon: a touch down and up on the same spot
                View icon = floatIcon();
                if (icon == null) {
                    System.out.println("no float icon shows");
                } else {
                    long now = SystemClock.uptimeMillis();
                    // Both events carry the same time and the same spot. On a device, a tap's up
                    // event comes later than its down event, so a listener that measures how long
                    // the press lasted sees zero here.
                    icon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
                    icon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
                }
                break;
            }
            case "wait":
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(Long.parseLong(rest)));
                break;
            default:
                System.out.println("commands: init login logout switch exit log | pay <json> | event <json> | ext <id> [json]"
                        + " | support <id> | click <text-or-drawable> | type <hint-or-text> <value> | page <method> <json> | link <url>"
                        + " | signin <name> <password> | order [payType] | float | wait <seconds> | quit");
        }
    }

    private UnityInterface game() {
        if (unity == null) {
            throw new IllegalStateException("the game is not up yet: answer the agreement page (page agree {})");
        }
        return unity;
    }

    private Activity top() {
        return screens.get(screens.size() - 1);
    }

    /** The topmost dialog still showing over the activity on top, or null. */
    private Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            Activity owner = owner(dialog.getContext());
            if (dialog.isShowing() && (owner == null || owner == top())) {
                return dialog;
            }
        }
        return null;
    }

    private static Activity owner(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private View screenRoot() {
        Dialog dialog = topDialog();
        if (dialog != null) {
            return dialog.getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    private WebView webView() {
        WebView web = findWebView(screenRoot());
        if (web == null) {
            throw new IllegalStateException("no page on top");
        }
        return web;
    }

    /** Hands the URL to the WebViewClient of the page on top, as a link in the page would. */
    private void link(String url) {
        WebView web = webView();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    private static FloatIconView floatIcon() {
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (view instanceof FloatIconView) {
                return (FloatIconView) view;
            }
        }
        return null;
    }

    /** The resource name of the drawable a view shows (an ImageView's image, else its background), or null. */
    private static String drawableName(View view) {
        Drawable image = view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
        Drawable drawable = image != null ? image : view.getBackground();
        int id = drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
        return id > 0 ? view.getResources().getResourceEntryName(id) : null;
    }

    private static View findField(View root, String name) {
        return find(root, view -> view instanceof EditText && (name.equals(String.valueOf(((EditText) view).getHint()))
                || name.equals(String.valueOf(((EditText) view).getText()))));
    }

    /**
     * Prints what the player sees: toasts, a new screen with its page, a dialog's texts. Starts the
     * activities asked for, and hands a finished one's result to the activity that asked for it.
     */
    private void show() throws Exception {
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (int i = toasts; i < shown.size(); i++) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        toasts = shown.size();
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        do {
            started.clear();
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(top()).getNextStartedActivityForResult()) != null) {
                started.add(0, next); // taken the latest first
            }
            for (ShadowActivity.IntentForResult request : started) {
                open(request);
            }
        } while (!started.isEmpty());
        Activity before = top();
        for (int i = screens.size() - 1; i >= 0 && screens.size() > 1; i--) {
            Activity screen = screens.get(i);
            if (screen.isFinishing()) {
                // A finished screen is dropped from the list but never taken through onPause,
                // onStop or onDestroy, unlike Android, which destroys an activity once it has
                // finished.
                screens.remove(i);
                Activity starter = starters.remove(screen);
                if (starter != null) {
                    shadowOf(starter).receiveResult(screen.getIntent(),
                            shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
                    settle();
                }
            }
        }
        if (top() != before) {
            lifecycles.get(top()).resume();
            System.out.println("screen: back to " + (top() == activity ? "the game" : top().getClass().getSimpleName()));
        }
        WebView web = findWebView(top().getWindow().getDecorView());
        if (web != null && top() != activity) {
            System.out.println("page: " + shadowOf(web).getLastLoadedUrl());
        }
        if (shownDialog != null && !shownDialog.isShowing()) {
            shownDialog = null;
            System.out.println("dialog closed");
        }
        Dialog dialog = topDialog();
        if (dialog != null && dialog != shownDialog) {
            shownDialog = dialog;
            System.out.println("dialog: " + Screens.texts(dialog.getWindow().getDecorView()));
            web = findWebView(dialog.getWindow().getDecorView());
            if (web != null) {
                System.out.println("page: " + shadowOf(web).getLastLoadedUrl());
            }
        }
    }

    /** Starts an activity asked for; the game's activity, once up, is where Unity creates UnityInterface. */
    private void open(ShadowActivity.IntentForResult request) throws Exception {
        Intent next = request.intent;
        // An intent with no component is only printed and never started. Android would instead
        // resolve it to a matching activity, or throw ActivityNotFoundException if none matches.
        if (next.getComponent() == null) {
            System.out.println("intent: " + next);
            return;
        }
        Activity starter = top();
        try {
            // The screen underneath is only paused and never stopped, unlike Android, which also
            // stops an activity once a new screen fully covers it.
            lifecycles.get(starter).pause();
            Activity screen = start(next);
            screens.add(screen);
            if (request.requestCode >= 0) {
                starters.put(screen, starter);
            }
            settle();
            System.out.println("screen: " + screen.getClass().getSimpleName());
            if (screen instanceof YQActivity && unity == null) {
                activity = (YQActivity) screen;
                unity = new UnityInterface();
            }
        } catch (Exception e) {
            System.out.println("screen " + next.getComponent().getClassName() + " failed: " + e);
        }
    }

    private Activity start(Intent intent) {
        ActivityController<? extends Activity> lifecycle = Robolectric.buildActivity(activityClass(intent), intent).setup();
        lifecycles.put(lifecycle.get(), lifecycle);
        return lifecycle.get();
    }

    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static WebView findWebView(View root) {
        return (WebView) find(root, view -> view instanceof WebView);
    }

    /** The first view of the tree, depth first, that matches. */
    private static View find(View root, Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Map<String, String> toMap(JSONObject json) {
        Map<String, String> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, json.optString(key));
        }
        return map;
    }
}
