package standin.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvotor.sdk.UnityInterface;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import testsupport.Screens;
import testsupport.SdkTestBase;

/**
 * One player session: Unity creates UnityInterface on the main thread and calls it; the player
 * clicks and types on the screens on top. Run by UnityPlayerConsole, not by the test suite.
 */
public class PlayerSession extends SdkTestBase {

    private Activity top;
    private Dialog shownDialog;
    private int toasts;

    @Test
    public void play() throws Exception {
        UnityInterface unity = new UnityInterface();
        top = activity;
        System.out.println("started: " + activity.getClass().getName() + " (back end on 127.0.0.1:" + server.port() + ")");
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
                run(unity, line);
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
            settle();
            show();
        }
    }

    private void run(UnityInterface unity, String line) throws Exception {
        String[] parts = line.split("\\s+", 2);
        String rest = parts.length > 1 ? parts[1] : "";
        switch (parts[0]) {
            case "init": unity.init(); break;
            case "login": unity.login(); break;
            case "logout": unity.logout(); break;
            case "switch": unity.switchAccount(); break;
            case "exit": unity.exitSDK(); break;
            case "log": unity.showLog(); break;
            case "pay": unity.pay(rest); break;
            case "event": unity.extEventFunc(rest); break;
            case "ext": {
                String[] a = rest.split("\\s+", 2);
                unity.extFuncInterface(Integer.parseInt(a[0]), a.length > 1 ? a[1] : "");
                break;
            }
            case "support": {
                String[] a = rest.split("\\s+", 2);
                System.out.println("support: " + unity.extFunctionSupport(Integer.parseInt(a[0]), a.length > 1 ? a[1] : ""));
                break;
            }
            case "click":
                if (!Screens.click(screenRoot(), rest)) {
                    System.out.println("nothing shows \"" + rest + "\"");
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
                Screens.page(top, a[0], a.length > 1 ? toMap(new JSONObject(a[1])) : null);
                break;
            }
            case "signin": {
                // the login page on top hands over what the stand-in's page would for this account
                String[] a = rest.split("\\s+", 2);
                Screens.page(top, "loginCallback", server.loginPayload(a[0], a.length > 1 ? a[1] : ""));
                break;
            }
            case "paid":
                server.markPaid(rest.isEmpty() ? server.lastOrderNo() : rest);
                break;
            case "order": {
                // the pay page on top reports the order the stand-in's page would place for this pay
                Map<String, String> order = server.orderPayload(com.alrerix.uc.util2.SessionManager.getInstance().getUser().getUserId(),
                        com.alrerix.uc.util2.SessionManager.getInstance().getPay().getProductId(), rest.isEmpty() ? "alipay" : rest);
                Screens.page(top, "order", order);
                System.out.println("order: " + order);
                break;
            }
            case "wait":
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(Long.parseLong(rest)));
                break;
            default:
                System.out.println("commands: init login logout switch exit log | pay <json> | event <json> | ext <id> [json]"
                        + " | support <id> | click <text> | type <hint-or-text> <value> | page <method> <json>"
                        + " | signin <name> <password> | order [payType] | paid [orderNo] | wait <seconds> | quit");
        }
    }

    private View screenRoot() {
        Dialog dialog = Screens.latestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return top.getWindow().getDecorView();
    }

    private static View findField(View root, String name) {
        if (root instanceof EditText) {
            EditText edit = (EditText) root;
            if (name.equals(String.valueOf(edit.getHint())) || name.equals(String.valueOf(edit.getText()))) {
                return root;
            }
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findField(group.getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Prints what the player sees: toasts, a new screen with its page, a dialog's texts. */
    private void show() {
        List<Toast> shown = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts();
        for (int i = toasts; i < shown.size(); i++) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        toasts = shown.size();
        Intent next;
        while ((next = shadowOf(top).getNextStartedActivity()) != null
                || (next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                System.out.println("intent: " + next);
                continue;
            }
            try {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                top = Robolectric.buildActivity(type, next).setup().get();
                settle();
                System.out.println("screen: " + type.getSimpleName());
            } catch (Exception e) {
                System.out.println("screen " + next.getComponent().getClassName() + " failed: " + e);
            }
        }
        if (top != activity && top.isFinishing()) {
            top = activity;
            System.out.println("screen: back to the game");
        }
        WebView web = findWebView(top.getWindow().getDecorView());
        if (web != null && top != activity) {
            System.out.println("page: " + shadowOf(web).getLastLoadedUrl());
        }
        Dialog dialog = Screens.latestDialog();
        if (dialog != null && dialog != shownDialog && dialog.isShowing()) {
            shownDialog = dialog;
            System.out.println("dialog: " + Screens.texts(dialog.getWindow().getDecorView()));
        }
    }

    private static WebView findWebView(View root) {
        if (root instanceof WebView) {
            return (WebView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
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
