/*
 * Shows a server-fetched list of rewards, lets the user pick at most one, and starts a Nauta
 * top-up payment built from that choice. The reward list is requested in onCreate, while the
 * topUpRequest with the number and amount only arrives as a sticky EventBus event once onStart
 * registers the activity, so Prepare must check that it is present. The request goes to the
 * prepare endpoint, and a successful answer opens WebViewActivity under request code 3 with the
 * returned payment id. onActivityResult then routes back to the main screen's Nauta tab, or shows
 * a failure dialog when the payment was cancelled.
 */
package com.syvivel.dimecuba.features.nauta;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.syvivel.dimecuba.core.room.model.ResponsePrepare;
import com.syvivel.dimecuba.core.room.model.ResponseRewards;
import com.syvivel.dimecuba.core.room.model.Rewards;
import com.syvivel.dimecuba.core.room.model.topUpRequest;
import com.syvivel.dimecuba.databinding.ActivityRewardTopupBinding;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.common.BaseAppCompatActivity;
import com.syvivel.dimecuba.features.common.WebViewActivity;
import com.syvivel.dimecuba.features.jobs.UpdateUser;
import com.syvivel.dimecuba.features.main.MainActivityNueva;
import com.syvivel.dimecuba.features.topup.Reward_Adapter;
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

import timber.log.Timber;

public class RewardNautaActivity extends BaseAppCompatActivity implements Reward_Adapter.Interaction{

    /**
     * Rewards currently on screen; lst_position indexes into this list.
     */
    private List<Rewards> mData = new ArrayList<>();
    private ActivityRewardTopupBinding binding;
    private RechargesRepository mRechargesRepository;
    /**
     * Filled only by the sticky event in onRequestEvent; null until the activity has been started
     * and such an event exists.
     */
    private topUpRequest mtopUpRequest;
    /**
     * Holds both network subscriptions so onDestroy can drop them before their callbacks reach
     * released views.
     */
    private final CompositeDisposable mCompositeSubscription = new CompositeDisposable();
    /**
     * Index of the selected reward in mData, or -1 when none is selected; Prepare sends the
     * default type whenever it is -1.
     */
    private int lst_position = -1;
    private Reward_Adapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRewardTopupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.saldoBtnContinuar.setOnClickListener(v -> onContinuarClicked());

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        mRechargesRepository = new RechargesRepository(this, ((DimeCubaApplication) getApplication())
                .pubKeyUser);
        // Starts loading rewards at once; the top-up request is not needed for this call and
        // arrives later, in onStart.
        getReward();
    }
    /**
     * Replaces mData and builds a fresh adapter each time, so any earlier adapter and its list are
     * discarded.
     */
    private void init( List<Rewards> data) {
        mData = data;
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        binding.saldoTxtRecycler.setLayoutManager(mLayoutManager);
        mAdapter = new Reward_Adapter(this,this);

        mAdapter.setData(mData);
        binding.saldoTxtRecycler.setAdapter(mAdapter);
    }

    /**
     * Because the subscription is sticky, registering in onStart delivers the latest posted
     * topUpRequest immediately on the main thread, even if it was posted before this screen
     * existed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRequestEvent(topUpRequest requestEvent){
        this.mtopUpRequest = requestEvent;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to every view
        // this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    @Override
    public void onStart() {
        super.onStart();
        // Registering here, after onCreate, is what fills mtopUpRequest; a Continue tap before
        // that hits the null check in Prepare.
        EventBus.getDefault().register(this); // Register to EventBus
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this); // Unregister to EventBus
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

    /**
     * Click target of the Continue button, wired in onCreate.
     */
    public void onContinuarClicked() {
        Prepare();
    }
    private void Prepare() {
        // Guards the case where no sticky topUpRequest was ever delivered; the user gets a generic
        // error and no request is sent.
        if (mtopUpRequest == null) {
            Toast.makeText(RewardNautaActivity.this, R.string.error_server_default, Toast.LENGTH_LONG).show();
            return;
        }
        JSONObject jObj = new JSONObject();
        try {

            jObj.put("mobNumber", mtopUpRequest.getMobNumber());
            // The amount comes straight from the incoming request; this screen only chooses the
            // reward.
            jObj.put("toSend", mtopUpRequest.getToSend());
            // Without a selected reward the default type "3" is sent
            jObj.put("type",lst_position!=-1?mData.get(lst_position).getId():"3");
            Timber.d(jObj.toString());
            showLoading();
            // The spinner shown just before is hidden by the completion or error callback, not by
            // processPrepareResponse.
            mCompositeSubscription.add(mRechargesRepository.NautaPrepare(jObj)

                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.newThread())
                    .subscribe(response -> RewardNautaActivity.this.processPrepareResponse(response),
                            this::processGetProductListError, () -> RewardNautaActivity.this.hideLoading()));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared error path for both network calls; it only logs and clears the spinner, so the user
     * sees no message.
     */
    private void processGetProductListError(Throwable throwable) {
        throwable.printStackTrace();
        hideLoading();
    }

    /**
     * Handles three outcomes: status false gives the server error toast, result false shows the
     * server's own message, and result true opens payment; a body without "result" does nothing.
     */
    private void processPrepareResponse(DimeCubaResponse response) {
        if (response.status) {
            try {

                if (response.body.has("result")) {
                    if (response.body.getBoolean("result")) {
                        Gson gson = new Gson();
                        Type listType = new TypeToken<ResponsePrepare>() {
                        }.getType();
                        // Parses the whole body again into ResponsePrepare to reach the payment id
                        // inside its data.
                        ResponsePrepare responsePrepare = gson.fromJson(response.body.toString(), listType);
                        JSONObject jObj = new JSONObject();
                        // If parsing yields null, the web view still opens, with an empty JSON
                        // object.
                        if (responsePrepare!= null){
                            try {
                                jObj.put("u_order_id", responsePrepare.getData().getPaymentId());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Service code "7" and the object with u_order_id are handed to the
                        // application to build the payment URL.
                        openTopUpWeview("7",jObj);
                    } else {
                        Toast.makeText(RewardNautaActivity.this, response.body.getString("message"), Toast.LENGTH_LONG).show();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(RewardNautaActivity.this, R.string.error_server, Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Request code 3 is the value onActivityResult matches to handle the payment result.
     */
    private void openTopUpWeview(String servicio,JSONObject object){
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", ((DimeCubaApplication) getApplication()).urlWebViewTopUp(servicio,object));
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing pending requests stops their callbacks from running on a destroyed activity.
        mCompositeSubscription.clear();
    }

    private void showLoading(){
        binding.rlLoading.setVisibility(View.VISIBLE);
    }

    private void hideLoading(){
        binding.rlLoading.setVisibility(View.GONE);
    }
    private void getReward() {
        showLoading();
        mCompositeSubscription.add(mRechargesRepository.TopupsRewards()

                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(planListResponse -> RewardNautaActivity.this.processRewardResponse(planListResponse),
                        this::processGetProductListError, () -> RewardNautaActivity.this.hideLoading()));

    }
    /**
     * Hides the spinner itself and the completion callback hides it again; only a true "result"
     * fills the list, so any other answer leaves it empty without a message.
     */
    private void processRewardResponse(DimeCubaResponse response) {
        hideLoading();
        if (response.status) {
            try {
                if (response.body.has("result")) {
                    if (response.body.getBoolean("result")) {
                        Gson gson = new Gson();
                        Type listType = new TypeToken<ResponseRewards>() {
                        }.getType();
                        ResponseRewards responseReward = gson.fromJson(response.body.toString(), listType);
                        // Takes the data list from the parsed response as the new mData.
                        init(responseReward.getData());

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void OnItemSelected(int position, Rewards recentContacts) {
        if (position!=lst_position){

            if (lst_position!= -1 )
                mData.get(lst_position).setSelect(false);

            mData.get(position).setSelect(true);
        }else{
            mData.get(position).setSelect(false);
            // Reset so that lst_position becomes -1 below, meaning no reward is chosen.
            position = -1;
        }
        // Hands the same list back to the adapter so the changed select flags are redrawn.
        mAdapter.setData(mData);
        lst_position = position;


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            // Matches the request code used in openTopUpWeview; other codes and results are
            // ignored.
            case 3: {
                if (resultCode == RESULT_OK) {
                    // Queues the UpdateUser job in the background before leaving, then opens the
                    // main screen on the Nauta tab.
                    DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateUser(this));
                    Intent i = new Intent(this, MainActivityNueva.class);
                    i.putExtra("showBiometricFirstTime", false);
                    i.putExtra("navTo", R.id.navigation_nauta);
                    // CLEAR_TOP with NEW_TASK reuses an existing MainActivityNueva and finishes
                    // the activities stacked above it, this screen included.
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
     * Only false is passed from the shown code, which selects the failure message.
     */
    private void showDialog(boolean isOk){
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        builder1.setMessage(isOk? getString(R.string.wv_dialog_message_ok) : getString(R.string.wv_dialog_message_fail));
        builder1.setTitle(getString(R.string.wv_dialog_title));
        builder1.setPositiveButton(
                getString(R.string.ok),
                (dialog, id) -> {
                    Intent i = new Intent(RewardNautaActivity.this, MainActivityNueva.class);
                    i.putExtra("showBiometricFirstTime", false);
                    i.putExtra("navTo", R.id.navigation_nauta);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                });



        AlertDialog alert11 = builder1.create();
        alert11.show();
    }
}
