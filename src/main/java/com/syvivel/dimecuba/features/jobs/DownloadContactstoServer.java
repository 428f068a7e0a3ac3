package com.syvivel.dimecuba.features.jobs;

import android.app.Application;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.repositories.ContactsRepository;
import com.syvivel.dimecuba.core.room.repository.DimeCubaRepository;
import com.syvivel.dimecuba.core.utils.ioThread;
import com.syvivel.dimecuba.features.DimeCubaApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONArray;

import timber.log.Timber;

/**
 * Downloads what the server knows of the uploaded numbers (/contacts/download) and updates the
 * matching contacts. It takes the oldest upload id that UploadContactstoServer kept; with none it
 * asks for all of the user's contacts. The request starts in onAdded.
 */
public class DownloadContactstoServer extends Job {

    private static final String LOG_TAG = "DownloadContacts";
    private final Application app;
    private final ContactsRepository mContactsRepository;

    public DownloadContactstoServer(Application app) {
        super(new Params(500).requireNetwork());
        this.app = app;
        // The application must be a DimeCubaApplication, or this cast throws.
        mContactsRepository = new ContactsRepository(app, ((DimeCubaApplication) app).pubKeyUser);
    }

    @Override
    public void onAdded() {
        Timber.d("Job onAdded");
        ArrayList<String> uploadIds = ((DimeCubaApplication) app).mListUploadId;
        String uploadId = null;
        synchronized (uploadIds) {
            if (!uploadIds.isEmpty()) {
                uploadId = uploadIds.remove(0);
            }
        }
        final String takenId = uploadId;
        mContactsRepository.downloadContacts(takenId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(
                        response -> ioThread.run(() -> processDownloadResponse(response)),
                        throwable -> {
                            throwable.printStackTrace();
                            if (takenId != null) {
                                synchronized (uploadIds) {
                                    uploadIds.add(0, takenId);
                                }
                            }
                        });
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

    /**
     * Updates the contacts only when status is true and the body has a "data" array.
     */
    private void processDownloadResponse(DimeCubaResponse response) {
        JSONArray data = response.status ? response.body.optJSONArray("data") : null;
        if (data == null) {
            Timber.tag(LOG_TAG).d("No contact data: %s", response.body);
            return;
        }
        new DimeCubaRepository(app).updateContactListAsync(data);
    }
}
