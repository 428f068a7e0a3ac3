package com.syvivel.dimecuba.features.jobs;

import android.app.Activity;
import android.app.Application;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.repositories.UserRepository;
import com.syvivel.dimecuba.core.room.model.UserVO;
import com.syvivel.dimecuba.core.room.repository.DimeCubaRepository;
import com.syvivel.dimecuba.core.utils.ioThread;
import com.syvivel.dimecuba.features.DimeCubaApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Fetches the signed-in user from /users/getInfo and stores it as the one UserVO row, which the
 * home, account and drawer screens observe. The request starts in onAdded; onRun only logs.
 */
public class UpdateUser extends Job {

    private static final String LOG_TAG = "UpdateUser";
    private final Application app;
    private final UserRepository mUserRepository;

    public UpdateUser(Activity activity) {
        super(new Params(500).requireNetwork());
        this.app = activity.getApplication();
        // The activity's application must be a DimeCubaApplication, or this cast throws.
        String pubKeyUser = ((DimeCubaApplication) app).pubKeyUser;
        mUserRepository = new UserRepository(activity, pubKeyUser);
    }

    @Override
    public void onAdded() {
        Timber.d("Job onAdded");
        getInfoUser();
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

    private void getInfoUser() {
        // The response is handled on ioThread. A failed request is only printed, and the stored
        // user stays as it was.
        mUserRepository.getInfoUser()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(
                        response -> ioThread.run(() -> processGetInfoResponse(response)),
                        throwable -> throwable.printStackTrace());
    }

    /**
     * Stores the user only when status is true and the body has a "data" object; missing keys
     * are stored as empty text.
     */
    private void processGetInfoResponse(DimeCubaResponse response) {
        JSONObject data = response.status ? response.body.optJSONObject("data") : null;
        if (data == null) {
            Timber.tag(LOG_TAG).d("No user data: %s", response.body);
            return;
        }
        UserVO user = new UserVO();
        user.setName(data.optString("u_name"));
        user.setLastName(data.optString("u_lastname"));
        user.setEmail(data.optString("u_email"));
        user.setPhone(data.optString("u_phone"));
        user.setDisplayNumber(data.optString("display_number"));
        user.setBalance(data.optString("balance"));
        user.setGnk(data.optString("gnk"));
        new DimeCubaRepository(app).insert_User(user);
    }
}
