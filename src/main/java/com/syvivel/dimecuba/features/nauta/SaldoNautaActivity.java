/*
 * Lists the Nauta balance plans that match the number and type in a sticky topUpRequest,
 * preselects one, and sends the chosen amount to the prepare endpoint. Registering with EventBus
 * in onStart delivers the request to onRequestEvent, which stores it, updates the recent contact
 * on a background thread, shows the number and loads the plans. The plan response is kept in
 * responsePlan and filtered in init, while position_select tracks the chosen plan through reloads
 * and taps. Continue builds the prepare request from that plan, and success opens the payment web
 * view under request code 3, whose result sends the user back to the main Nauta tab or shows a
 * failure dialog.
 */
package com.syvivel.dimecuba.features.nauta;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.repositories.RechargesRepository;
import com.syvivel.dimecuba.core.room.model.Plan;
import com.syvivel.dimecuba.core.room.model.ResponsePlan;
import com.syvivel.dimecuba.core.room.model.ResponsePrepare;
import com.syvivel.dimecuba.core.room.model.topUpRequest;
import com.syvivel.dimecuba.core.room.repository.DimeCubaRepository;
import com.syvivel.dimecuba.core.utils.ioThread;
import com.syvivel.dimecuba.databinding.ActivitySaldoNautaBinding;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.analytics.AnalyticsSender;
import com.syvivel.dimecuba.features.common.BaseAppCompatActivity;
import com.syvivel.dimecuba.features.common.WebViewActivity;
import com.syvivel.dimecuba.features.jobs.UpdateUser;
import com.syvivel.dimecuba.features.main.MainActivityNueva;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SaldoNautaActivity extends BaseAppCompatActivity implements Plan_Nauta_Adapter.Interaction
{
    /**
     * Filtered plans on screen; position_select indexes into this list.
     */
    private List<Plan> mData = new ArrayList<>();
    private ActivitySaldoNautaBinding binding;
    Plan_Nauta_Adapter mAdapter;
    /**
     * Index of the chosen plan in mData, or -1; kept across reloads so init can restore it.
     */
    private int position_select = -1;
    /**
     * Set only by onRequestEvent; init and Prepare both read it.
     */
    private topUpRequest mTopUpRequest;
    private RechargesRepository mRechargesRepository;
    private DimeCubaRepository mRepo;
    private CompositeDisposable mCompositeSubscription = new CompositeDisposable();
    /**
     * Last parsed plan response; Prepare only sends a request when its data is not null.
     */
    private ResponsePlan responsePlan;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySaldoNautaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mRepo = new DimeCubaRepository(getApplication());
        // The analytics event is sent on every tap, also when Prepare returns early or throws.
        binding.saldoBtnContinuar.setOnClickListener((v) -> {
            onContinuarClicked();
            AnalyticsSender.getInstance(this).sendDefaultAppEventWhenScreenOpen("sc_nauta_amount", "ev_wv_open_payment");
        });

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        mRechargesRepository = new RechargesRepository(this, ((DimeCubaApplication) getApplication()).pubKeyUser);

        // Starts with the spinner hidden; loading only begins once onRequestEvent runs.
        binding.rlLoading.setVisibility(View.GONE);
    }
    /**
     * There is no completion callback here, so the spinner is hidden by the response handler or
     * the error handler.
     */
    private void getTopUpInfoAsync() {

        showLoading();
        mCompositeSubscription.add(mRechargesRepository.NautaPlans()

                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(planListResponse -> SaldoNautaActivity.this.processGetProductListResponse(planListResponse),
                        this::processGetProductListError));

    }

    /**
     * Only a true "result" fills the list; a false status or result leaves the previous list and
     * shows no message.
     */
    private void processGetProductListResponse(DimeCubaResponse response) {
        hideLoading();
        if (response.status) {
            try {
                if (response.body.has("result")) {
                    if (response.body.getBoolean("result")) {
                        Gson gson = new Gson();
                        Type listType = new TypeToken<ResponsePlan>() {
                        }.getType();
                        responsePlan = gson.fromJson(response.body.toString(), listType);
                        // Passes every plan from the response; init narrows them to the requested
                        // type.
                        init(responsePlan.getData().getPlans());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Needs mTopUpRequest set, which holds because this runs only after onRequestEvent has started
     * the load.
     */
    private void init( List<Plan> data) {
        String type  = mTopUpRequest.getType();
        // Only the text before the first space is used: a type "A B" gives the query "@nautaA".
        String[] splits = type.split(" ");
        mData = filter(data,String.format("@nauta%s", splits[0]));
        // Keep a previous selection on the reloaded plans when its index still exists
        if (position_select >= mData.size()) {
            position_select = -1;
        } else if (position_select != -1) {
            mData.get(position_select).setSelect(true);
        }
        // Preselect the plan with amount "20" when nothing is selected yet
        if (position_select == -1) {

            // The loop does not break, so if several plans have amount "20" each is flagged and
            // position_select ends on the last one; if none has it, the index stays -1.
            for (int i = 0; i < mData.size(); i++) {
                if (TextUtils.equals(mData.get(i).getAmount(), "20")) {
                    position_select = i;
                    mData.get(position_select).setSelect(true);
                }
            }
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        binding.saldoTxtRecycler.setLayoutManager(mLayoutManager);
        // A new adapter is built on every reload instead of refreshing the old one.
        mAdapter = new Plan_Nauta_Adapter(this,this);

        mAdapter.setData(mData);
        binding.saldoTxtRecycler.setAdapter(mAdapter);
    }
    /**
     * Keeps plans whose type equals the query exactly and case-sensitively, in their original
     * order; a new list is returned and models is not changed.
     */
    private ArrayList<Plan> filter(List<Plan> models, String query) {
        final ArrayList<Plan> filteredModelList = new ArrayList<>();
        for (Plan model : models) {
            final String text = model.getType();
            if (text.equals(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void OnItemSelected(int position, Plan plan) {
        if (position_select != position) {
            mData.get(position).setSelect(true);

            if (position_select != -1)
                mData.get(position_select).setSelect(false);
            // Redraws with the updated flags; position_select is updated only in this branch.
            mAdapter.setData(mData);
            position_select = position;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void onContinuarClicked() {
        Prepare();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending requests so their callbacks cannot update views after the activity is
        // destroyed.
        mCompositeSubscription.clear();
    }
    private void showLoading(){
        binding.rlLoading.setVisibility(View.VISIBLE);
    }

    private void hideLoading(){
        binding.rlLoading.setVisibility(View.GONE);
    }
    /**
     * Requires a delivered request and a valid position_select; an invalid index or an unset
     * responsePlan throws, and the exception only ends up in the catch below.
     */
    private void Prepare() {
        if (mTopUpRequest == null) {
            Toast.makeText(SaldoNautaActivity.this, R.string.error_server_default, Toast.LENGTH_LONG).show();
            return;
        }
        JSONObject jObj = new JSONObject();
        try {

            jObj.put("mobNumber", mTopUpRequest.getMobNumber());

            jObj.put("toSend", mData.get(position_select).getAmount());
            // Stores the chosen amount on the held request as well as in the JSON.
            mTopUpRequest.setToSend(mData.get(position_select).getAmount());


            // The type sent from this screen is always "0", and the request is made only when the
            // plan response carried data.
            if (responsePlan.getData()!=null){
                jObj.put("type","0");
                showLoading();
                mCompositeSubscription.add(mRechargesRepository.NautaPrepare(jObj)

                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.newThread())
                        .subscribe(response -> SaldoNautaActivity.this.processPrepareResponse(response),
                                this::processGetProductListError, () -> SaldoNautaActivity.this.hideLoading()));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared error path for the plan load and the prepare call; it logs and hides the spinner
     * without telling the user.
     */
    private void processGetProductListError(Throwable throwable) {
        throwable.printStackTrace();
        hideLoading();
    }

    /**
     * Status false gives the server error toast, result false shows the server's message, and
     * result true opens payment; a body without "result" does nothing.
     */
    private void processPrepareResponse(DimeCubaResponse response) {
        if (response.status) {
            try {

                if (response.body.has("result")) {
                    if (response.body.getBoolean("result")) {
                        Gson gson = new Gson();
                        Type listType = new TypeToken<ResponsePrepare>() {
                        }.getType();
                        ResponsePrepare responsePrepare = gson.fromJson(response.body.toString(), listType);
                        JSONObject jObj = new JSONObject();
                        // With a null parse result the web view still opens, with an empty JSON
                        // object.
                        if (responsePrepare!= null){
                            try {
                                jObj.put("u_order_id", responsePrepare.getData().getPaymentId());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Service code "7" and the u_order_id object are passed to the application
                        // to build the payment URL.
                        openTopUpWeview("7",jObj);
                    } else {
                        Toast.makeText(SaldoNautaActivity.this, response.body.getString("message"), Toast.LENGTH_LONG).show();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(SaldoNautaActivity.this, R.string.error_server, Toast.LENGTH_LONG).show();

        }
    }

    private void openTopUpWeview(String servicio,JSONObject object){
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", ((DimeCubaApplication) getApplication()).urlWebViewTopUp(servicio,object));
        // Request code 3 is the one onActivityResult handles.
        startActivityForResult(intent, 3);

    }
    private void openCustom(String url){
        CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
        intentBuilder.setShowTitle(true);
        intentBuilder.setUrlBarHidingEnabled(false);
        intentBuilder.setShareState(CustomTabsIntent.SHARE_STATE_OFF);
        intentBuilder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
                .setNavigationBarColor(ContextCompat.getColor(this, R.color.custom_blue))
                .setToolbarColor(ContextCompat.getColor(this, R.color.custom_blue))
                .setSecondaryToolbarColor(ContextCompat.getColor(this, R.color.custom_blue)).build());
        CustomTabsIntent customTabsIntent = intentBuilder.setColorScheme(CustomTabsIntent.COLOR_SCHEME_LIGHT).build();
        //open tab intent
        customTabsIntent.intent.setPackage("com.android.chrome");
        customTabsIntent.launchUrl(this, Uri.parse(url));
    }
    private void goReward() {
        EventBus.getDefault().postSticky(mTopUpRequest);
        Intent i = new Intent(this,RewardNautaActivity.class);
        startActivity(i);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRequestEvent(topUpRequest requestEvent){
        mTopUpRequest = requestEvent;

        // The database update runs on ioThread so it stays off the main thread.
        ioThread.run(() -> mRepo.updateContactRecentByEmail(mTopUpRequest.getMobNumber()));

        binding.saldoTxtCell.setText(mTopUpRequest.getMobNumber());
        // Every delivery reloads the plans, which is why init restores position_select.
        getTopUpInfoAsync();

    }
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this); // Register to EventBus
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here means a return to the screen registers again and redelivers the
        // sticky request.
        EventBus.getDefault().unregister(this); // Unregister to EventBus
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            // Matches openTopUpWeview's request code; other codes and results are ignored.
            case 3: {
                if (resultCode == RESULT_OK) {
                    // Queues the UpdateUser job before opening the main screen on the Nauta tab.
                    DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateUser(this));
                    Intent i = new Intent(this, MainActivityNueva.class);
                    i.putExtra("showBiometricFirstTime", false);
                    i.putExtra("navTo", R.id.navigation_nauta);
                    // CLEAR_TOP with NEW_TASK reuses an existing MainActivityNueva and finishes
                    // the activities above it, including this one.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }else if (resultCode == WebViewActivity.RESULT_PAYMENT_CANCELLED){
                    showDialog(false);
                }
            }
            break;
        }
    }
    /**
     * The shown code only passes false, which selects the failure message.
     */
    private void showDialog(boolean isOk){
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        builder1.setMessage(isOk? getString(R.string.wv_dialog_message_ok) : getString(R.string.wv_dialog_message_fail));
        builder1.setTitle(getString(R.string.wv_dialog_title));
        builder1.setPositiveButton(
                getString(R.string.ok),
                (dialog, id) -> {
                    Intent i = new Intent(SaldoNautaActivity.this, MainActivityNueva.class);
                    i.putExtra("showBiometricFirstTime", false);
                    i.putExtra("navTo", R.id.navigation_nauta);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                });



        AlertDialog alert11 = builder1.create();
        alert11.show();
    }
}
