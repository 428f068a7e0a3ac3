/*
 * Downloads the user's history entries for the last month and stores each one in the local
 * database. onAdded builds a window from one calendar month ago to now and passes it to
 * getHistory, which posts it as "from" and "upto"; the response is observed on the main thread and
 * handed to ioThread.run. For a successful response, the "data" array is copied into a list and
 * each entry gets a display name "c_name" from the local contacts. Each entry is then turned into
 * a HistoryVO and inserted through DimeCubaRepository. Entries that fail while being named or
 * mapped are printed and skipped without stopping the others.
 */
package com.syvivel.dimecuba.features.jobs;

import android.app.Activity;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.repositories.UserRepository;
import com.syvivel.dimecuba.core.room.model.ContactVO;
import com.syvivel.dimecuba.core.room.model.HistoryVO;
import com.syvivel.dimecuba.core.room.repository.DimeCubaRepository;
import com.syvivel.dimecuba.core.utils.ioThread;
import com.syvivel.dimecuba.features.DimeCubaApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class UpdateHistory extends Job {
    private static final String LOG_TAG = "UpdateHistory";

    private Activity activity;
    private UserRepository mUserRepository;
    private DimeCubaRepository mRepo;

    public UpdateHistory(Activity activity) {
        super(new Params(500).requireNetwork());
        this.activity = activity;
        String pubKeyUser = ((DimeCubaApplication) this.activity.getApplication()).pubKeyUser;
        mUserRepository = new UserRepository(activity, pubKeyUser);
        mRepo = new DimeCubaRepository(activity.getApplication());
    }

    @Override
    public void onAdded() {
        Timber.d("Job onAdded");
        get_History();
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

    private void get_History() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add clamps the day of month, so on the 31st after a 30-day month the window
        // starts on the 30th. Both bounds keep the current time of day.
        calendar.add(Calendar.MONTH, -1);
        Date from = new Date(calendar.getTime().getTime());
        Calendar calendar2 = Calendar.getInstance();
        Date upto = new Date(calendar2.getTime().getTime());
        // Locale.US keeps the digits ASCII whatever the device locale is; both bounds are
        // formatted in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        getHistory(sdf.format(from), sdf.format(upto));
    }

    /**
     * Public, so a caller can request any window; both strings are sent exactly as given.
     */
    public void getHistory(String from, String upto) {
        JSONObject map = new JSONObject();
        try {
            map.put("from", from);
            map.put("upto", upto);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mUserRepository.gethistoryUser(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(
                        response -> ioThread.run(() -> processUsertHistoryResponse(response))
                        ,
                        throwable -> throwable.printStackTrace());
    }
    private void processUsertHistoryResponse(DimeCubaResponse dimeCubaResponse) {
        if (dimeCubaResponse.status) {
            try {
                // A missing or non-boolean "result", or a missing "data" array, throws here and
                // drops the whole response; a false result stores nothing.
                boolean result = dimeCubaResponse.body.getBoolean("result");
                if (result) {
                    JSONArray array = dimeCubaResponse.body.getJSONArray("data");
                    ArrayList<JSONObject> list = getContactListFromPhoneNumberInJSONAsync(array);
                    for (JSONObject object : list) {
                        JSONObject jsoDat = getContactFromPhoneNumberInJSONObject(object);
                        processGetContactResponse(jsoDat);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copying stops at the first element that is not a JSON object. For [obj, obj, 5, obj] the
     * list holds only the first two entries, and those are still processed.
     */
    private ArrayList<JSONObject> getContactListFromPhoneNumberInJSONAsync(JSONArray contact_array) {
        ArrayList<JSONObject> list = new ArrayList<>();
        try {
            int size = contact_array.length();
            for (int i = 0; i < size; i++) {
                JSONObject object = contact_array.getJSONObject(i);
                list.add(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Adds "c_name" to the given object in place and returns that same object. The value is the
     * matching contact's name when it is non-empty, otherwise the "to" value. If "to" is missing,
     * nothing is added, and the later read of "c_name" makes the entry be skipped.
     */
    private JSONObject getContactFromPhoneNumberInJSONObject(JSONObject jo_data) {
        try {
            String to = jo_data.getString("to");
            ContactVO contact = mRepo.getAllContactbyPhoneNumber(to);
            if (contact != null) {
                String c_name = contact.getName();
                if (c_name == null || c_name.equals("")) {
                    c_name = to;
                }
                jo_data.put("c_name", c_name);
            } else {
                jo_data.put("c_name", to);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jo_data;
    }
    private void processGetContactResponse(JSONObject jo_data) {
        try {
            String subject = jo_data.getString("c_name");
            String date = jo_data.getString("date");
            String free_s = jo_data.getString("free");
            // Only the exact string "1" counts as free; "true" or "01" give false.
            boolean free = free_s.equals("1");
            String concept_id = jo_data.getString("concept_id");
            // A non-numeric concept_id throws NumberFormatException, caught below, so the entry is
            // skipped.
            int i_conept_id = Integer.parseInt(concept_id);
            int type = 0;
            String price = jo_data.getString("price");
            // map the concept id to the history entry type
            switch (i_conept_id) {
                // For this group, the subject becomes the "concept_spanish" text instead of the
                // contact name, and price comes from "info"; amount below still takes the raw
                // "price" field.
                case 1:
                case 8:
                case 9:
                case 10:
                case 11:
                case 14:
                case 15:
                case 16:
                case 17:
                case 20:
                case 21:
                    type = 0;
                    subject = jo_data.getString("concept_spanish");
                    price = jo_data.getString("info");
                    break;
                case 2:
                case 3:
                    type = 1;
                    break;
                case 4:
                    type = 7;
                    break;
                case 5:
                case 13:
                    type = 6;
                    break;
                case 6:
                    type = 5;
                    break;
                case 7:
                case 19:
                    type = 4;
                    break;
                case 12:
                    type = 8;
                    break;
                case 18:
                    type = 3;
                    break;
                // Concept 23, and any id not listed, keep type 0 but, unlike the first group, keep
                // the contact name as subject and "price" as price. Example: "22" gives type 0
                // with subject c_name.
                case 23:
                    type = 0;
                    break;
            }
            // Every field below is required; a single missing key throws, and the entry is not
            // inserted even though its type was already worked out.
            String id = jo_data.getString("id");
            String concept_spanish = jo_data.getString("concept_spanish");
            String from = jo_data.getString("from");
            String to = jo_data.getString("to");
            String duration = jo_data.getString("duration");
            String amount = jo_data.getString("price");
            String gkk = jo_data.getString("gkk");
            String balance = jo_data.getString("balance");
            HistoryVO history = new HistoryVO();
            history.setId(id);
            history.setSubject(subject);
            history.setDate(date);
            // The number is always stored empty; "from" and "to" go to their own fields below.
            history.setNumber("");
            history.setType(type);
            history.setFree(free);
            history.setPrice(price);
            history.setConcept_spanish(concept_spanish);
            history.setFrom(from);
            history.setTo(to);
            history.setDuration(duration);
            history.setAmount(amount);
            history.setGkk(gkk);
            history.setBalance(balance);
            mRepo.insert_History(history);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
