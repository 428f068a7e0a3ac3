/*
 * Contract for storing HistoryVO records one at a time, clearing them all, and observing the full
 * list as LiveData.
 */
package com.syvivel.dimecuba.core.room.dao;

import androidx.lifecycle.LiveData;

import com.syvivel.dimecuba.core.room.model.HistoryVO;

import java.util.List;

public interface History_Dao {
    void delete(HistoryVO History);

    void deleteAllHistory();

    LiveData<List<HistoryVO>> getAllHistory();

    void insert(HistoryVO History);

    void update(HistoryVO History);
}
