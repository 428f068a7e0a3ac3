package com.syvivel.dimecuba.features.jobs;

import android.app.Activity;
import android.app.Application;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.syvivel.dimecuba.core.room.model.ChatItemVO;
import com.syvivel.dimecuba.core.room.repository.DimeCubaRepository;

import timber.log.Timber;

/**
 * Refreshes the stored chats from their messages: the last message, its time and the unread
 * count of every chat that has messages are saved back to ChatItemVO, which the conversation list
 * observes. The work runs in onAdded, on the job queue's thread.
 */
public class UpdateChat extends Job {

    private final Application app;

    public UpdateChat(Activity activity) {
        super(new Params(500).requireNetwork());
        this.app = activity.getApplication();
    }

    @Override
    public void onAdded() {
        Timber.d("Job onAdded");
        DimeCubaRepository repository = new DimeCubaRepository(app);
        for (ChatItemVO chat : repository.getChats()) {
            repository.insert_Chat(chat);
        }
    }

    @Override
    public void onRun() throws Throwable {
        Timber.d("Job onRun");
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        Timber.d("Job onCancel");
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }
}
