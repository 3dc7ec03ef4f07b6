/*
 * Declares the Room DAO contract for the SWPayTable payment records: inserts that overwrite on key
 * conflict, deletion, a full read, a read by user that stays observable, and a single lookup by
 * order.
 */
package com.alrerix.clogic.user.helper.room;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface PayDao {

    /**
     * REPLACE means a record whose primary key already exists overwrites that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PayEntity userEntity);

    @Delete
    void delete(PayEntity userEntity);
    
    @Query("select * from SWPayTable")
    List<PayEntity> queryAll();

    /**
     * The returned LiveData re-runs the query whenever SWPayTable changes, for as long as it is
     * observed.
     */
    @Query("select * from SWPayTable where userId = :userId")
    LiveData<List<PayEntity>> queryByUserId(String userId);

    /**
     * Returns null when no row matches.
     */
    @Query("select * from SWPayTable where orderId = :orderId")
    PayEntity queryByOrderId(String orderId);
}
