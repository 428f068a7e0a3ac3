/*
 * Declares insert, delete, update and delete-all operations for NotificationVO records, plus
 * all-records and unread-count queries returned as observable LiveData.
 */
package com.syvivel.dimecuba.core.room.dao;

import androidx.lifecycle.LiveData;

import com.syvivel.dimecuba.core.room.model.NotificationVO;

import java.util.List;

public interface Notification_Dao {

    void insert(NotificationVO notificationVO);

    void delete(NotificationVO notificationVO);

    void update(NotificationVO notificationVO);

    void deleteAllNotification();

    LiveData<List<NotificationVO>> getAllNotification();

    LiveData<Integer> getAllNotificationUnRead();

}
