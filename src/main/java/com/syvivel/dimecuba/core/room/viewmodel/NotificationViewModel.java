/*
 * ViewModel for notifications that combines repository data with a loading flag kept here. It
 * reads the notification list and the unread count from DimeCubaRepository as LiveData and sends
 * updates back through update_Notification. The isLoading flag lives only in this instance.
 */
package com.syvivel.dimecuba.core.room.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.syvivel.dimecuba.core.room.model.NotificationVO;
import com.syvivel.dimecuba.core.room.repository.DimeCubaRepository;

import java.util.List;

public class NotificationViewModel extends AndroidViewModel {

    /**
     * Starts at false and is exposed read-only through getIsLoading; only setIsLoading changes it.
     */
    private MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private DimeCubaRepository mRepository;

    public NotificationViewModel(@NonNull Application application) {
        super(application);
        mRepository = new DimeCubaRepository(application);
    }

    public LiveData<List<NotificationVO>> getAllNotification() {
        return mRepository.getAllNotification();
    }

    public LiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public LiveData<Integer> getAllNotifiUnRead() {
        return mRepository.getAllNotificationUnRead();
    }

    public void updateDataNotification(NotificationVO vo) { mRepository.update_Notification(vo); }

    /**
     * Uses setValue, which LiveData only allows on the main thread. Background callers must switch
     * threads first, or use postValue instead.
     */
    public void setIsLoading(Boolean isLoading) {
        this.isLoading.setValue(isLoading);
    }
}
