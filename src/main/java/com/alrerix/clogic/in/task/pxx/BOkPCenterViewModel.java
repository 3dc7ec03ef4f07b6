/*
 * Holds the latest payment status as a Bundle in LiveData: setPayStatus uses postValue, so it may
 * be called from any thread, and observers of payStatus() receive the value on the main thread.
 */
package com.alrerix.clogic.in.task.pxx;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * 支付状态回调 LiveData
 */
public class BOkPCenterViewModel extends ViewModel {
    
    public final MutableLiveData<Bundle> payStatus = new MutableLiveData<>();
    
    public LiveData<Bundle> payStatus() {
        return payStatus;
    }
    
    public void setPayStatus(Bundle message) {
        payStatus.postValue(message);
    }
}
