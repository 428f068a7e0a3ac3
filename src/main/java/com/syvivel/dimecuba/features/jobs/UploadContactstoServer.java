package com.syvivel.dimecuba.features.jobs;

import android.app.Activity;
import android.app.Application;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.repositories.ContactsRepository;
import com.syvivel.dimecuba.core.room.model.ContactVO;
import com.syvivel.dimecuba.core.room.repository.DimeCubaRepository;
import com.syvivel.dimecuba.core.utils.ioThread;
import com.syvivel.dimecuba.features.DimeCubaApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Uploads the contacts not yet synchronized with the server, in packages of
 * DimeCubaApplication.NUM_CONTACTS_PACKAGE, through /contacts/upload. Each accepted package keeps
 * the server's upload id, marks its contacts synchronized and queues DownloadContactstoServer,
 * which brings back what the server knows of those numbers. The work starts in onAdded, on the
 * io thread.
 */
public class UploadContactstoServer extends Job {

    private static final String LOG_TAG = "UploadContacts";
    private final Application app;
    private final ContactsRepository mContactsRepository;

    public UploadContactstoServer(Activity activity) {
        super(new Params(500).requireNetwork());
        this.app = activity.getApplication();
        // The activity's application must be a DimeCubaApplication, or this cast throws.
        String pubKeyUser = ((DimeCubaApplication) app).pubKeyUser;
        mContactsRepository = new ContactsRepository(activity, pubKeyUser);
    }

    @Override
    public void onAdded() {
        Timber.d("Job onAdded");
        // Read on the io thread, after the contact inserts that UpdateListContacts queued there.
        ioThread.run(this::uploadNotSynchronized);
    }

    private void uploadNotSynchronized() {
        List<ContactVO> contacts = new DimeCubaRepository(app).getAllContactnotSync(0);
        JSONArray contactPackage = new JSONArray();
        for (ContactVO contact : contacts) {
            try {
                JSONObject json = new JSONObject();
                json.put("phone", contact.getPhoneNumberOriginal());
                json.put("name", contact.getName());
                json.put("email", contact.getEmail());
                json.put("country", contact.getCountry_code());
                contactPackage.put(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (contactPackage.length() == DimeCubaApplication.NUM_CONTACTS_PACKAGE) {
                uploadContacts(contactPackage);
                contactPackage = new JSONArray();
            }
        }
        if (contactPackage.length() > 0) {
            uploadContacts(contactPackage);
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

    private void uploadContacts(JSONArray contactPackage) {
        // The response is handled on ioThread, where the database may be read. A failed request is
        // only printed, and its contacts stay unsynchronized for the next upload.
        mContactsRepository.uploadContacts(contactPackage)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(
                        response -> ioThread.run(() -> processUploadResponse(response, contactPackage)),
                        throwable -> throwable.printStackTrace());
    }

    /**
     * Nothing changes unless status and the body's "result" are true.
     */
    private void processUploadResponse(DimeCubaResponse response, JSONArray contactPackage) {
        if (!response.status || !response.body.optBoolean("result")) {
            Timber.tag(LOG_TAG).d("Upload refused: %s", response.body);
            return;
        }
        String uploadId = response.body.optString("upload_id");
        if (!uploadId.isEmpty()) {
            ArrayList<String> uploadIds = ((DimeCubaApplication) app).mListUploadId;
            synchronized (uploadIds) {
                uploadIds.add(uploadId);
            }
        }
        new DimeCubaRepository(app).setUpdatedContactsToSynchronized(contactPackage);
    }
}
