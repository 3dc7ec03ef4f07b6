/*
 * Runs the RebateSdk calls against the fake server after init and login, for role r1 on server s1.
 * call turns each callback job into a blocking one by passing an into box and waiting on it, so
 * tests read replies as values: the bean, "ok" or an SWError. pay places an order through
 * PayOrderTask alone and marks it paid on the server, which gives the rebate targets something to
 * count. The tests cover hid lookup and reuse, user and show data, receiving, ali authorisation,
 * the exchange guards, the exchange log, the store and a failure reply.
 */
package com.alrerix.cbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alrerix.GameSessionTestBase;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWPay;
import com.alrerix.clogic.out.v6.RebateAuthStatus;
import com.alrerix.clogic.out.v6.RebateExchange;
import com.alrerix.clogic.out.v6.RebateExchangeGrab;
import com.alrerix.clogic.out.v6.RebateExchangeLog;
import com.alrerix.clogic.out.v6.RebateInit;
import com.alrerix.clogic.out.v6.RebateReceive;
import com.alrerix.clogic.out.v6.RebateShow;
import com.alrerix.clogic.out.v6.RebateStore;
import com.alrerix.clogic.out.v6.RebateStoreCode;
import com.alrerix.clogic.out.v6.RebateStoreReceive;
import com.alrerix.clogic.out.v6.RebateUser;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.order.PayOrderTask;

import android.os.Bundle;

import org.junit.Test;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/** The rebate jobs of RebateSdk as the game calls them after login (role r1 on server s1). */
public class RebateJobTest extends GameSessionTestBase {

    /**
     * Must equal the hid the fake server hands out, because tests compare fetched and sent hids
     * with it.
     */
    static final String HID = "1001"; // backend.json rebate.hid
    /**
     * A singleton, so currentHid and the exchangeCall and exchangeGrabCall flags carry from test
     * to test unless they are reset.
     */
    final RebateSdk rebate = RebateSdk.getInstance();
    String rid;

    void loggedIn(String name) throws Exception {
        // Clearing currentHid makes every test fetch its hid or pass one, which hidAndOpenState
        // and initWithAndWithoutHid depend on.
        rebate.currentHid = null; // the SDK singleton outlives each test
        init();
        login(name);
        // rid is the rebate SDK's user id after this login; every later rebate call passes it.
        rid = rebate.getUserId();
    }

    /** Runs one call and waits for its reply: the bean, "ok" for null, or the SWError. */
    @SuppressWarnings("unchecked")
    <T> T call(Consumer<SWCallback<Object>> job) throws Exception {
        // The cast to T is unchecked, so a test that expects a bean but gets an SWError fails with
        // a ClassCastException at its assignment, not with an assert message.
        AtomicReference<Object> box = new AtomicReference<>();
        job.accept(into(box));
        await(() -> box.get() != null);
        return (T) box.get();
    }

    /** The role pays for a product and the order becomes paid. */
    void pay(String productId) throws Exception {
        SWPay pay = new SWPay();
        pay.setProductId(productId);
        pay.setRoleId("r1");
        pay.setServerId("s1");
        AtomicReference<String> sent = new AtomicReference<>();
        // Only the order request is sent, without any pay page; a failed request stores "failed"
        // so the wait still ends.
        NetworkManager.send(new PayOrderTask(activity, pay), new ICallback<String>() {
            public void onPositive(String data) { sent.set(data); }
            public void onNegative(Bundle error) { sent.set("failed"); }
        }, false);
        await(() -> sent.get() != null);
        // Marks lastOrderNo paid, so no other order may be placed between the request and this
        // line.
        server.markPaid(server.lastOrderNo());
    }

    <T> T receive(String confid) throws Exception {
        // confid names the rebate to take; the other arguments are the same role data the other
        // calls pass.
        return call(cb -> rebate.rebateReceive(activity, rid, HID, "s1", "one", "r1", "hero", "2", confid, cast(cb)));
    }

    /** The params of the last rebate request of that kind the server got. */
    Map<String, String> last(String ac) {
        List<Map<String, String>> sent = server.requests("rebatev6", ac);
        // Requests are kept in arrival order, so the last element is the newest; with none
        // recorded, get(-1) throws IndexOutOfBoundsException.
        return sent.get(sent.size() - 1);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static <T> SWCallback<T> cast(SWCallback cb) {
        // The raw parameter lets the SWCallback<Object> from call stand in for whatever typed
        // callback a RebateSdk method wants.
        return cb;
    }

    @Test
    public void hidAndOpenState() throws Exception {
        loggedIn("rebate1");
        // getHid answers with the configured HID, and the open state for it is TRUE.
        assertEquals(HID, call(cb -> rebate.getHid(activity, cast(cb))));
        assertEquals(Boolean.TRUE, call(cb -> rebate.rebateOpenState(activity, HID, "s1", cast(cb))));
        // no hid: it is fetched first
        assertEquals(Boolean.TRUE, call(cb -> rebate.rebateOpenState(activity, "", "s1", cast(cb), false)));
        // The status request went out with the fetched HID although an empty hid was passed.
        assertEquals(HID, last("status").get("hid"));
    }

    @Test
    public void initWithAndWithoutHid() throws Exception {
        loggedIn("rebate2");
        RebateInit init = call(cb -> rebate.rebateInit(activity, HID, "s1", cast(cb)));
        assertEquals("Top-up rebate", init.getRebateTypeList().get(0).getTypename());
        // no hid: the init goes out with the fetched one
        init = call(cb -> rebate.rebateInit(activity, null, "s1", cast(cb)));
        // Without a hid the init still answers with one rebate type.
        assertEquals(1, init.getRebateTypeList().size());
        assertEquals(HID, last("init").get("hid"));
        // later calls without a hid use the one fetched at init
        RebateUser user = call(cb -> rebate.rebateUser(activity, rid, "", "s1", "one", "r1", "hero", "2", cast(cb)));
        // The user request carries the hid stored at init although an empty hid was passed.
        assertEquals(HID, last("user").get("hid"));
        assertEquals(1, user.getAllMoneyList().size());
    }

    @Test
    public void userAndShow() throws Exception {
        loggedIn("rebate3");
        pay("gem_60");
        RebateUser user = call(cb -> rebate.rebateUser(activity, rid, HID, "s1", "one", "r1", "hero", "2", cast(cb)));
        // Paying does not raise the money, which stays "0"; the balance grows only when a rebate
        // is received, as receiveAddsToTheBalance shows.
        assertEquals("0", user.getAllMoneyList().get(0).getMoney());
        assertEquals(2, user.getAllBonusList().get(0).getBonusAllLists().size());
        RebateShow show = call(cb -> rebate.rebateShow(activity, rid, HID, "s1", "r1", "1", cast(cb)));
        assertEquals("1", show.getIncomplete());
        assertEquals("1", show.getRebateList().get(0).getStatus()); // top up 6 reached
        assertEquals("0", show.getRebateList().get(1).getStatus()); // top up 30 not yet
    }

    @Test
    public void receiveAddsToTheBalance() throws Exception {
        loggedIn("rebate4");
        pay("gem_60");
        RebateReceive got = receive("11");
        // After one receive, money and moneytotal both read "1", and the user's cangetmoney below
        // shows the same balance.
        assertEquals("1", got.getMoney());
        assertEquals("1", got.getMoneytotal());
        RebateUser user = call(cb -> rebate.rebateUser(activity, rid, HID, "s1", "one", "r1", "hero", "2", cast(cb)));
        assertEquals("1", user.getCangetmoney());
    }

    @Test
    public void aliAuthAndStatus() throws Exception {
        loggedIn("rebate5");
        RebateAuthStatus before = call(cb -> rebate.rebateAuthStatus(activity, rid, HID, "s1", "one", "r1", "hero", "2", cast(cb)));
        // Before authorisation aliuser is empty; afterwards the fake server reports "ali_" plus
        // rid, e.g. ali_u7 for rid u7.
        assertEquals("", before.getAliuser());
        call(cb -> rebate.rebateAliAuth(activity, rid, HID, "s1", cast(cb)));
        RebateAuthStatus after = call(cb -> rebate.rebateAuthStatus(activity, rid, HID, "s1", "one", "r1", "hero", "2", cast(cb)));
        assertEquals("ali_" + rid, after.getAliuser());
    }

    /** Balance 1 from the top up 6 rebate, top up 30 reached, Alipay authorised. */
    void readyToExchange(String name) throws Exception {
        // Afterwards the balance is 1, both top-up targets are reached and ali is authorised,
        // which the exchange tests then spend.
        loggedIn(name);
        pay("gem_60");
        pay("gem_300");
        receive("11");
        call(cb -> rebate.rebateAliAuth(activity, rid, HID, "s1", cast(cb)));
    }

    @Test
    public void exchangesAndTheirGuards() throws Exception {
        readyToExchange("rebate6");
        // The exchangeAli requests are counted first, so the assert below shows that two calls
        // sent only one request.
        int sent = server.requests("rebatev6", "exchangeAli").size();
        AtomicReference<Object> ali = new AtomicReference<>(), aliAgain = new AtomicReference<>();
        AtomicReference<Object> grab = new AtomicReference<>(), grabAgain = new AtomicReference<>();
        // each guard drops a second call of its own kind while the first is in flight, not the other kind
        rebate.rebateExchangeAli(activity, rid, HID, "s1", "one", "r1", "hero", "2", "101", "1", "1", into(ali));
        rebate.rebateExchangeGrabAli(activity, rid, HID, "s1", "one", "r1", "hero", "2", "12", into(grab));
        // Second calls of each kind are made while the first ones are in flight; their boxes stay
        // null, so they get no answer at all.
        rebate.rebateExchangeAli(activity, rid, HID, "s1", "one", "r1", "hero", "2", "101", "1", "1", into(aliAgain));
        rebate.rebateExchangeGrabAli(activity, rid, HID, "s1", "one", "r1", "hero", "2", "12", into(grabAgain));
        // Both guard flags are already set right after the first calls, before any reply, and the
        // assertFalse below shows they are cleared once the replies arrive.
        assertTrue(rebate.exchangeCall && rebate.exchangeGrabCall);
        await(() -> ali.get() != null && grab.get() != null);
        settle();
        assertTrue(ali.get() instanceof RebateExchange);
        assertTrue(grab.get() instanceof RebateExchangeGrab);
        assertNull(aliAgain.get());
        assertNull(grabAgain.get());
        // sent + 1: the dropped second ali call never reached the server.
        assertEquals(sent + 1, server.requests("rebatev6", "exchangeAli").size());
        assertFalse(rebate.exchangeCall || rebate.exchangeGrabCall);
        // after the reply the next one goes out: the balance is spent, the rebate taken
        SWError low = call(cb -> rebate.rebateExchangeAli(activity, rid, HID, "s1", "one", "r1", "hero", "2", "101", "1", "1", cast(cb)));
        // With the balance spent, a new ali exchange gets an SWError with the server's message,
        // and the grab exchange gets already received.
        assertEquals("balance too low or limit reached", low.getMsg());
        SWError again = call(cb -> rebate.rebateExchangeGrabAli(activity, rid, HID, "s1", "one", "r1", "hero", "2", "12", cast(cb)));
        assertEquals("already received", again.getMsg());
        // Failure replies clear the flags too, so a failed exchange does not block the next one.
        assertFalse(rebate.exchangeCall || rebate.exchangeGrabCall);
    }

    @Test
    public void exchangeLog() throws Exception {
        readyToExchange("rebate7");
        call(cb -> rebate.rebateExchangeAli(activity, rid, HID, "s1", "one", "r1", "hero", "2", "101", "1", "1", cast(cb)));
        call(cb -> rebate.rebateExchangeGrabAli(activity, rid, HID, "s1", "one", "r1", "hero", "2", "12", cast(cb)));
        RebateExchangeLog log = call(cb -> rebate.rebateExchangeLog(activity, rid, HID, "s1", "r1", cast(cb)));
        // Both exchanges made in this test appear in the log, so it has 2 entries.
        assertEquals(2, log.getExchangeLogList().size());
    }

    @Test
    public void storeListReceiveAndCodes() throws Exception {
        loggedIn("rebate8");
        pay("gem_60");
        receive("11");
        RebateStore store = call(cb -> rebate.rebateStore(activity, rid, HID, "s1", "r1", "1", cast(cb)));
        // After one receive the store lists one item; buying it gives a RebateStoreReceive and
        // then one gift code.
        assertEquals(1, store.getStorelists().size());
        Object bought = call(cb -> rebate.rebateStoreReceive(activity, rid, HID, "s1", "one", "r1", "hero", "2", "201", cast(cb)));
        assertTrue(bought instanceof RebateStoreReceive);
        RebateStoreCode codes = call(cb -> rebate.rebateStoreCode(activity, rid, HID, "s1", "r1", cast(cb)));
        assertEquals(1, codes.getGiftLists().size());
        // The storeCode request must carry the logged-in user's rid.
        assertEquals(rid, last("storeCode").get("rid"));
    }

    @Test
    public void failureReplyReachesOnFail() throws Exception {
        loggedIn("rebate9");
        // With nothing paid, receive fails, and the SWError carries the server's code 4002 and
        // message, so failure replies reach onFail with both intact.
        SWError error = receive("11"); // nothing paid
        assertEquals(4002, error.getCode());
        assertEquals("target not reached", error.getMsg());
    }
}
