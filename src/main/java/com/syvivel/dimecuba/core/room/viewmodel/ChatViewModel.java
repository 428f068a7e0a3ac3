/*
 * Screen-facing holder for the chat list. It builds a DimeCubaRepository from the Application and
 * hands back that repository's LiveData of ChatItemVO items. It survives configuration changes as
 * an AndroidViewModel.
 */
package com.syvivel.dimecuba.core.room.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.syvivel.dimecuba.core.room.model.ChatItemVO;
import com.syvivel.dimecuba.core.room.repository.DimeCubaRepository;

import java.util.List;

public class ChatViewModel extends AndroidViewModel {

    private DimeCubaRepository mRepo;

    public ChatViewModel(@NonNull Application application) {
        super(application);
        // The Application context, not an Activity, is passed, so the repository does not hold a
        // screen that may be destroyed.
        mRepo = new DimeCubaRepository(application);
    }

    public LiveData<List<ChatItemVO>> getAllChat() {
        return mRepo.getAllChat();
    }
}
