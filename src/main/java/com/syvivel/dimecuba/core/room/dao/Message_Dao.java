/*
 * Declares the Room queries on the MessageVO table: insert with replace on conflict, delete and
 * update of one message, all messages or one chat's messages newest id first, and a count of a
 * chat's messages by read flag.
 */
package com.syvivel.dimecuba.core.room.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.syvivel.dimecuba.core.room.model.MessageVO;

import java.util.List;

@Dao
public interface Message_Dao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MessageVO message);

    @Delete
    void delete(MessageVO message);

    /**
     * Returns a plain list once, unlike getAllMessage, so it blocks the thread that calls it.
     */
    @Query("SELECT * from MessageVO WHERE id_chat = :id_Chat ORDER BY id DESC")
    List<MessageVO> getAllMessagebyIdChat(Long id_Chat);

    @Query("SELECT * from MessageVO ORDER BY id DESC")
    LiveData<List<MessageVO>> getAllMessage();

    @Query("DELETE from MessageVO")
    void deleteAllMessage();

    @Query("SELECT COUNT(*) from MessageVO WHERE id_chat = :id_Chat1 and is_read = :is_Read1 ORDER BY id DESC")
    int getCountMessageUnRead(long id_Chat1, boolean is_Read1);

    @Update
    void update(MessageVO newmessage);
}
