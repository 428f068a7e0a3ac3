package com.syvivel.dimecuba.core.room.dao;

import androidx.lifecycle.LiveData;

import com.syvivel.dimecuba.core.room.model.UserVO;

/**
 * Data access for the signed-in user's UserVO row. getUser returns LiveData for callers to observe.
 */
public interface User_Dao {

    /**
     * Stores the user, replacing a stored row with the same key.
     */
    void insert(UserVO user);

    void update(UserVO user);

    /**
     * Emits the stored user, or null while the table is empty.
     */
    LiveData<UserVO> getUser();

    void deleteAllUser();

}
