/*
 * Keeps three notification flags in step across three places: a LiveData per flag for the
 * activity's observers, SharedPreferences under fixed keys, and public fields on the application
 * object. Each setter writes all three places. Each push, SMS or email getter first reloads its
 * LiveData from the application field, so an observer always starts from the application value.
 * The isAllTrue, isAllFalse and isNotificationPush checks read only the application fields.
 */
package com.syvivel.dimecuba.features.notifications;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.room.repository.DimeCubaRepository;
import com.syvivel.dimecuba.features.DimeCubaApplication;

public class NotificationSettingViewModel extends AndroidViewModel
{
    private final DimeCubaRepository mRepo;
    private final MutableLiveData<Boolean> notificationsAll = new MutableLiveData<>();
    private final MutableLiveData<Boolean> notificationsPush = new MutableLiveData<>();
    private final MutableLiveData<Boolean> notificationsSMS = new MutableLiveData<>();
    private final MutableLiveData<Boolean> notificationsEmail = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isAlltrue = new MutableLiveData<>();
    SharedPreferences prefs;


    public NotificationSettingViewModel(Application application) {
        super(application);
        mRepo = new DimeCubaRepository(application);
        // The preferences file name comes from a string resource and is opened in private mode.
        prefs = getApplication().getSharedPreferences(
                getApplication().getString(R.string.preference_file_key), Context.MODE_PRIVATE);
    }

    /**
     * Getters de LiveData
     **/
    public LiveData<Boolean> getNotificationsAll() {
        return notificationsAll;
    }
    public MutableLiveData<Boolean> getNotificationsPush() {
        // This runs on every call, so any earlier LiveData value is overwritten with the
        // application field.
        notificationsPush.setValue(((DimeCubaApplication)getApplication()).pushNotification);
        return notificationsPush;
    }

    public MutableLiveData<Boolean> getNotificationsSMS()
    {
        notificationsSMS.setValue(((DimeCubaApplication)getApplication()).notificationSMS);
        return notificationsSMS;
    }

    public MutableLiveData<Boolean> getNotificationsEmail() {
        notificationsEmail.setValue(((DimeCubaApplication)getApplication()).notificationEmail);
        return notificationsEmail;
    }

    /**
     * Setters de Preferencias
     **/

    public void setNotificationsPush(Boolean aBoolean) {
        // setValue must run on the main thread, which is where the activity's callbacks and its
        // observeOn main-thread replies call it. apply writes the preference asynchronously, while
        // the application field changes at once.
        notificationsPush.setValue(aBoolean);
        prefs.edit().putBoolean("setting_push_notification", aBoolean).apply();
        ((DimeCubaApplication)getApplication()).pushNotification = aBoolean;

    }

    public void setNotificationsSMS(Boolean aBoolean) {
        notificationsSMS.setValue(aBoolean);
        prefs.edit().putBoolean("setting_notification_sms", aBoolean).apply();
        ((DimeCubaApplication)getApplication()).notificationSMS = aBoolean;
    }

    public void setNotificationsEmail(Boolean aBoolean) {
        notificationsEmail.setValue(aBoolean);
        prefs.edit().putBoolean("setting_notification_email", aBoolean).apply();
        ((DimeCubaApplication)getApplication()).notificationEmail = aBoolean;
    }

    /**
     * Both checks read the application fields, not the LiveData values. For example, SMS true,
     * email true and push false make both isAllTrue and isAllFalse false.
     */
    public Boolean isAllTrue() {
        return ((DimeCubaApplication)getApplication()).notificationSMS && ((DimeCubaApplication)getApplication()).notificationEmail && ((DimeCubaApplication)getApplication()).pushNotification;
    }

    public Boolean isAllFalse() {
        return !((DimeCubaApplication)getApplication()).notificationSMS && !((DimeCubaApplication)getApplication()).notificationEmail && !((DimeCubaApplication)getApplication()).pushNotification;
    }

    public Boolean isNotificationPush() {
        return ((DimeCubaApplication)getApplication()).pushNotification;
    }

}
