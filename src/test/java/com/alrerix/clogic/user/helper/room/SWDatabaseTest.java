package com.alrerix.clogic.user.helper.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's own database, opened the way SWApplication.onCreate opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SWDatabaseTest {

    @Before
    public void openDatabase() {
        SWDatabaseManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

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
        int id = userDao.queryByUserName("old").getId();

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
