/*
 * Drives pay through SWOutSdk against the fake server and checks what the game's callback
 * receives. The helpers place a pay, wait for a given page class to open and, on the native page,
 * feed the WebView's client the scheme links that pick a channel and end the page. The tests cover
 * native success and failure, the H5 pay centre with a billing confirmation that comes late, an
 * empty product id and an app link on the pay centre.
 */
package com.alrerix.cbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.alrerix.GameSessionTestBase;
import com.alrerix.clogic.in.sdknet.SdkNetActivity;
import com.alrerix.clogic.in.task.SWPxxActivity;
import com.alrerix.clogic.user.helper.room.PayDao;
import com.alrerix.clogic.user.helper.room.SWDatabaseManager;
import com.alrerix.sdk.entity.SWError;
import com.alrerix.sdk.entity.SWPayEntity;
import com.alrerix.uc.util2.SessionManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import testsupport.Screens;

/** The pay job as the game calls it: SWOutSdk.pay, the pay page the back end selects, then billing's answer. */
public class PayJobTest extends GameSessionTestBase {

    /**
     * One box per test instance; pay clears it so each pay waits for its own answer.
     */
    final AtomicReference<Object> result = new AtomicReference<>();

    void pay(String productId) {
        result.set(null);
        SWPayEntity pay = new SWPayEntity();
        pay.setProductId(productId);
        pay.setProductDesc("60 gems");
        // The current time in milliseconds serves as the game's order number.
        pay.setGamecno("" + System.currentTimeMillis());
        pay.setRoleId("r1");
        pay.setServerId("s1");
        SWOutSdk.getInstance().pay(activity, pay, into(result));
    }

    <T extends Activity> T page(Class<T> type) throws Exception {
        // Each of up to 200 settle rounds drains every started intent, skipping other activities
        // until one of the wanted class appears.
        for (int i = 0; i < 200; i++) {
            settle();
            Intent intent;
            while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
                if (type.getName().equals(intent.getComponent().getClassName())) {
                    return Robolectric.buildActivity(type, intent).setup().get();
                }
            }
        }
        throw new AssertionError(type.getSimpleName() + " not opened");
    }

    /** The native page: the player picks a channel (the order is placed), pays or not, and the page ends. */
    String payOnNativePage(boolean paid, String over) throws Exception {
        pay("gem_60");
        // The WebView is read from the page's private field through Screens.field.
        WebView webView = (WebView) Screens.field(page(SWPxxActivity.class), "webView");
        // before is read first so that an order left over from an earlier pay cannot satisfy the
        // wait.
        String before = server.lastOrderNo();
        // Passing the suwanpay:wxpay link to the page's client stands for the player picking a
        // channel, and the order is then placed.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "suwanpay:wxpay");
        await(() -> server.lastOrderNo() != null && !server.lastOrderNo().equals(before));
        String cno = server.lastOrderNo();
        // Also waits for the local pay record, so markPaid and the ending link come only after it
        // is stored.
        await(() -> dao().queryByOrderId(cno) != null);
        if (paid) {
            server.markPaid(cno);
        }
        // The suwanpayover: link carries over, e.g. success or fail, and ends the page.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "suwanpayover:" + over);
        return cno;
    }

    static PayDao dao() {
        return SWDatabaseManager.getInstance().getPayDao();
    }

    void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    @Test
    public void payOnNativeAndH5Pages() throws Exception {
        init();
        login("payer");

        server.setNativePay("1");
        String cno = payOnNativePage(true, "success");
        idle(Duration.ofSeconds(31)); // the order's state is asked for 30 s later
        await(() -> result.get() != null);
        assertEquals("ok", result.get());
        // Once the order is confirmed, its local record is deleted.
        assertNull(dao().queryByOrderId(cno));

        payOnNativePage(false, "fail");
        await(() -> result.get() != null);
        // A page that ends with fail reaches onFail, and the box holds the SWError with this
        // message.
        assertEquals("充值失败", ((SWError) result.get()).getMsg());

        // H5 pay centre: the page says paid, billing does not yet; the order is asked for again 5 min later
        server.setNativePay("0");
        pay("gem_60");
        SdkNetActivity centre = page(SdkNetActivity.class);
        Map<String, String> order = server.orderPayload(SessionManager.getInstance().getUser().getUserId(), "gem_60", "alipay");
        Screens.page(centre, "order", order);
        // goPaySuccess 1 has the page report paid before markPaid, so the first statusNew check
        // finds the order unpaid.
        Screens.page(centre, "closePayCenter", Map.of("goPaySuccess", "1", "cno", order.get("cno")));
        idle(Duration.ofSeconds(31));
        // Exactly one statusNew for this cno means the 30 s check ran once and the 5 minute retry
        // has not run yet.
        await(() -> server.requests("pay", "statusNew").stream().filter(r -> order.get("cno").equals(r.get("cno"))).count() == 1);
        settle();
        assertNull(result.get());
        // While billing says unpaid, the game gets no answer and the record is kept for the retry.
        assertNotNull(dao().queryByOrderId(order.get("cno")));
        server.markPaid(order.get("cno"));
        // Moving the clock 5 minutes reaches the retry, which now sees the order paid.
        idle(Duration.ofMinutes(5));
        await(() -> result.get() != null);
        assertEquals("ok", result.get());
        assertNull(dao().queryByOrderId(order.get("cno")));
    }

    @Test
    public void emptyProductIdStopsOnlyThatPay() throws Exception {
        init();
        login("payer2");
        // SW_CP_ID is put into the activity's meta-data before the pays.
        metaData(activity).putString("SW_CP_ID", "10026");
        pay("");
        settle();
        // An empty product id only shows this toast; the gem_60 pay that follows still reaches the
        // product request, so one bad pay does not block later ones.
        assertEquals("商品id为空，请研发检查商品id是否已传", ShadowToast.getTextOfLatestToast());

        pay("gem_60");
        // The server receives the product id as common.pay.gem_60, not as the bare id.
        await(() -> server.requests("pay", "product").stream().anyMatch(r -> "common.pay.gem_60".equals(r.get("productid"))));
    }

    @Test
    public void alipayLinkOnPayCentreStartsTheApp() throws Exception {
        init();
        login("payer3");
        pay("gem_60");
        SdkNetActivity centre = page(SdkNetActivity.class);
        WebView webView = (WebView) Screens.field(centre, "webView");
        String link = "alipays://platformapi/startapp?x";
        // The client gets the alipays link and, instead of loading it, starts an ACTION_VIEW
        // intent whose data is the link itself.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link);
        Intent app = shadowOf(centre).getNextStartedActivity();
        assertNotNull("app started", app);
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals(link, app.getDataString());
    }

    @After
    public void h5PayCentreAgain() {
        // Resets the fake server to the H5 pay centre, so a test that fails midway cannot leave
        // native pay on for the next one.
        server.setNativePay("0");
    }
}
