/*
 * Exercises the pay and user DAOs from SWDatabaseManager against the database the application
 * opened at start-up. One test takes a pay order through insert, lookup by order id and delete;
 * the other updates a user row by id and checks each new column and the auto-login query.
 */
package com.alrerix.clogic.user.helper.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import testsupport.SdkTestBase;

/** The app's own database, as SWApplication.onCreate opened it through SWDatabaseManager. */
public class SWDatabaseTest extends SdkTestBase {

    @Test
    public void payOrderIsFoundByOrderIdAndGoneAfterDelete() {
        PayDao payDao = SWDatabaseManager.getInstance().getPayDao();
        PayEntity order = new PayEntity();
        order.setUserId("u1");
        order.setOrderId("order-1");
        order.setPrice("6.00");
        payDao.insert(order);

        PayEntity found = payDao.queryByOrderId("order-1");
        assertNotNull(found);
        assertEquals("6.00", found.getPrice());

        payDao.delete(found);
        assertNull(payDao.queryByOrderId("order-1"));
    }

    @Test
    public void userRowUpdatedByIdKeepsNewValues() {
        UserDao userDao = SWDatabaseManager.getInstance().getUserDao();
        UserEntity user = new UserEntity();
        user.setUserName("old");
        userDao.insert(user);
        // The row id is assigned on insert, so it is read back by user name before the update that
        // needs it.
        int id = userDao.queryByUserName("old").getId();

        // Going by the assertions below, the arguments after the first become password, user name,
        // token, login type and update time, with the row id last.
        userDao.updateCredentialsWithLoginType(1, "pw", "new", "tok", 2, 100, id);

        UserEntity updated = userDao.queryByUserName("new");
        assertEquals(id, updated.getId());
        assertEquals("pw", updated.getPassword());
        assertEquals("tok", updated.getToken());
        assertEquals(2, updated.getLoginType());
        assertEquals(100, updated.getUpdateTime());
        assertEquals(updated.getId(), userDao.queryAutoLogin().getId());
    }
}
