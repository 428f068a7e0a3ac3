/*
 * Declares the chat table operations: insert, delete one or all, list every chat as LiveData or
 * once, and look up a chat by id or by user and phone.
 */
package com.syvivel.dimecuba.core.room.dao;

import androidx.lifecycle.LiveData;

import com.syvivel.dimecuba.core.room.model.ChatItemVO;

import java.util.List;

public interface Chat_Dao {

    Long insertItem(ChatItemVO chat);

    void delete(ChatItemVO chat);

    void deleteAllChat();

    LiveData<List<ChatItemVO>> getAllChat();

    List<ChatItemVO> getAllChatItem();

    ChatItemVO getChatbyId(Long id_chat);

    ChatItemVO getChatExist(String user_id, String phone_chat);

}
