/*
 * Runs the screen where the user picks an optional reward to add to a mobile top-up, then starts
 * payment in a web view. A sticky topUpRequest event delivered after onStart triggers the rewards
 * fetch, and the response fills mData and builds the adapter in init. Row taps come back through
 * OnItemSelected, which moves the selection and keeps the application's stored extras list in step
 * with the save switch. Continuar sends the prepare request, and a successful answer opens
 * WebViewActivity with request code 3, whose result leads back to the main screen.
 */
package com.syvivel.dimecuba.features.topup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.Nullable;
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

public class RewardTopUpActivity extends BaseAppCompatActivity implements  Reward_Adapter.Interaction {
    private Reward_Adapter mAdapter;
    /**
     * Replaced by the server list in init; the adapter rows share these objects, so flipping a
     * select flag here is what they draw.
     */
    private List<Rewards> mData = new ArrayList<>();
    /**
     * Null until the sticky event arrives, so Prepare and init depend on that event having been
     * delivered.
     */
    private topUpRequest mtopUpRequest;
    private RechargesRepository mRechargesRepository;
    /**
     * Holds both network subscriptions so onDestroy can drop their callbacks together.
     */
    private final CompositeDisposable mCompositeSubscription = new CompositeDisposable();
    /**
     * Index of the last tapped or default-marked reward, or -1 for none. It can point at a reward
     * whose flag was toggled off, so readers also check isSelect.
     */
    private int lst_position = -1;
    private ActivityRewardTopupBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRewardTopupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.saldoBtnContinuar.setOnClickListener(v -> onContinuarClicked());


        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // Built here because EventBus registration happens only in onStart, so the repository
        // exists before onRequestEvent calls getReward.
        mRechargesRepository = new RechargesRepository(this, ((DimeCubaApplication) getApplication()).pubKeyUser);
    }

    private  void init(List<Rewards> data) {
        mData = data;
        // Reset because init runs again on each fetch, including after the activity restarts.
        lst_position = -1;

        // The first reward shows the request's discount as its price; an empty list skips this.
        if (mData.size() > 0)
            mData.get(0).setPrice(mtopUpRequest.getDescuento());

        // Each reward marked "1" is selected and replaces the stored extras list, so with defaults
        // at 0 and 2 lst_position ends at 2 and the list holds only item 2.
        for (int x=0; x < mData.size(); x++) {
            if ("1".equals(data.get(x).getDefault())) {
                mData.get(x).setSelect(true);
                lst_position = x;
                List<Rewards> rew = new ArrayList<>();
                rew.add(mData.get(x));
                DimeCubaApplication.getInstance().setExtraCubacel(rew);
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        binding.saldoTxtRecycler.setLayoutManager(layoutManager);
        // A new adapter is made on each init, so any earlier selection UI is discarded.
        mAdapter = new Reward_Adapter(this, this);
        mAdapter.setData(mData);
        binding.saldoTxtRecycler.setAdapter(mAdapter);

        // Set before the listener below is attached, so this initial state does not rewrite the
        // stored extras list.
        binding.saveExtraSwitch.setChecked(DimeCubaApplication.getInstance().getExtraCubacel() != null && !DimeCubaApplication.getInstance().getExtraCubacel().isEmpty());

        binding.saveExtraSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The stored list starts with the reward at index 0, if mData has one. It adds the
                // reward at lst_position when that is another index and is still selected.
                if (isChecked) {
                    List<Rewards> rew_checked = new ArrayList<>();
                    if (!mData.isEmpty())
                        rew_checked.add(mData.get(0));
                    if (lst_position != -1 && lst_position != 0 && mData.get(lst_position).isSelect())
                        rew_checked.add(mData.get(lst_position));
                    DimeCubaApplication.getInstance().setExtraCubacel(rew_checked);
                } else {
                    // Turning the switch off clears the stored extras.
                    DimeCubaApplication.getInstance().setExtraCubacel(null);
                }
            }
        });
    }


    /**
     * Sticky delivery hands over the last posted request even if it was posted before
     * registration, and each onStart registration delivers it again, so returning to the screen
     * refetches and resets the selection.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRequestEvent(topUpRequest param) {
        mtopUpRequest = param;
        getReward();
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so view inflation passes through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so events arrive only while the screen is
        // visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves like the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    public void onContinuarClicked() {
        Prepare();
    }


    /**
     * Sends the request data plus "type". The type is "3" when nothing was tapped or marked
     * default, otherwise it is the id at lst_position, unless a reward other than the first was
     * tapped again to clear its selection, when "3" is sent. Any exception here, including a
     * missing mtopUpRequest, is only logged, and no request goes out.
     */
    private void Prepare() {
        JSONObject param = new JSONObject();
        try {
            param.put("mobNumber", mtopUpRequest.getMobNumber());
            param.put("toSend", mtopUpRequest.getToSend());
            param.put("preventa", mtopUpRequest.getPreventa());
            param.put("tariffSpecialId", mtopUpRequest.getTariffId());

            String type = "3";
            // For example, with lst_position 0 the first reward's id goes out even if its flag is
            // off. With lst_position 2, its id goes out only while item 2 is still selected.
            if (lst_position != -1 && (lst_position == 0 || mData.get(lst_position).isSelect()))
                type = mData.get(lst_position).getId();

            param.put("type", type);
            showLoading();
            // Runs on a new thread and delivers on the main thread. Completion hides the loader,
            // but an error skips completion, so the error handler hides it itself.
            mCompositeSubscription.add(mRechargesRepository.TopupsPrepare(param)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.newThread())
                        .subscribe(this::processPrepareResponse, this::processGetProductListError, this::hideLoading));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void processPrepareResponse(DimeCubaResponse response) {

        // A failed transport status gets a generic server error toast.
        if(response.status) {
            try {
                if (response.body.has("result")) {
                    // When the body has no "result" key, nothing is shown. A false result shows
                    // the server's own message.
                    if (response.body.getBoolean("result")) {
                        Gson gson = new Gson();
                        Type listType = new TypeToken<ResponsePrepare>() {}.getType();
                        // Parses the whole body into ResponsePrepare to reach the payment id.
                        ResponsePrepare data = gson.fromJson(response.body.toString(), listType);

                        JSONObject params = new JSONObject();
                        // A null parse still opens the web view, just with no order id in params.
                        if (data != null) {
                            try {
                                params.put("u_order_id", data.getData().getPaymentId());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Payment type "2" plus the order id are turned into the payment URL by
                        // the application.
                        openTopUpWeview("2", params);

                    } else {
                        Toast.makeText(this, response.body.getString("message"), Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, R.string.error_server, Toast.LENGTH_LONG).show();
        }
    }


    private void openTopUpWeview(String PaymentType, JSONObject params) {
        Intent intent = new Intent(this, WebViewActivity.class);
        // The URL comes from the application from the payment type and params. Request code 3 is
        // the one onActivityResult checks.
        intent.putExtra("url", ((DimeCubaApplication) RewardTopUpActivity.this.getApplication()).urlWebViewTopUp(PaymentType, params));
        startActivityForResult(intent, 3);
    }


    private void openCustom(String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setShowTitle(true);
        builder.setUrlBarHidingEnabled(false);
        builder.setShareState(CustomTabsIntent.SHARE_STATE_OFF);

        CustomTabColorSchemeParams custom = new CustomTabColorSchemeParams.Builder()
                .setNavigationBarColor(ContextCompat.getColor(this, R.color.custom_blue))
                .setToolbarColor(ContextCompat.getColor(this, R.color.custom_blue))
                .setSecondaryToolbarColor(ContextCompat.getColor(this, R.color.custom_blue))
                .build();
        builder.setDefaultColorSchemeParams(custom);

        CustomTabsIntent customTabsIntent = builder.setColorScheme(CustomTabsIntent.COLOR_SCHEME_LIGHT).build();
        customTabsIntent.intent.setPackage("com.android.chrome");
        customTabsIntent.launchUrl(this, Uri.parse(url));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes pending requests so their callbacks no longer run against this destroyed
        // activity.
        mCompositeSubscription.clear();
    }

    private void showLoading() {
        binding.rlLoading.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        binding.rlLoading.setVisibility(View.GONE);
    }


    private void getReward() {
        // The loader is hidden by whichever of the response, error or completion callbacks runs.
        showLoading();
        mCompositeSubscription.add(mRechargesRepository.TopupsRewards()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.newThread())
                    .subscribe(this::processRewardResponse, this::processGetProductListError, this::hideLoading));
    }

    private void processGetProductListError(Throwable e) {
        e.printStackTrace();
        hideLoading();
    }

    private void processRewardResponse(DimeCubaResponse response) {
        hideLoading();
        if(response.status) {
            try {
                // A missing or false result leaves the current list as it is.
                if (response.body.has("result") && response.body.getBoolean("result")) {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ResponseRewards>() {}.getType();
                    ResponseRewards resp = gson.fromJson(response.body.toString(), listType);
                    init(resp.getData());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void OnItemSelected(int position, Rewards data) {
        // Tapping a new row clears the old one and selects the new one; tapping the same row
        // toggles it. For example, with 2 selected, tapping 4 selects only 4, and tapping 4 again
        // clears it while lst_position stays 4.
        if (position != lst_position) {
            if(lst_position != -1)
                mData.get(lst_position).setSelect(false);
            mData.get(position).setSelect(true);
        } else {
            mData.get(position).setSelect(!mData.get(position).isSelect());
        }
        // Same list instance again; the adapter's setData forces a full redraw so the changed
        // flags show.
        mAdapter.setData(mData);
        lst_position = position;

        if (binding.saveExtraSwitch.isChecked()) {
            List<Rewards> rew_checked = new ArrayList<>();
            // No empty check is needed here, since a tap implies at least one row.
            rew_checked.add(mData.get(0));
            if (lst_position != -1 && lst_position != 0 && mData.get(lst_position).isSelect())
                rew_checked.add(mData.get(lst_position));

            DimeCubaApplication.getInstance().setExtraCubacel(rew_checked);
        } else {
            // With the switch off, no extras are kept.
            DimeCubaApplication.getInstance().setExtraCubacel(null);
        }
    }


    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent returnedIntent) {
        super.onActivityResult(reqCode, resultCode, returnedIntent);
        switch (reqCode) {
            case 3: {
                if (resultCode == RESULT_OK) {
                    // After a completed payment, the user data is refreshed by a background job
                    // before leaving.
                    DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateUser(this));

                    Intent intent = new Intent(this, MainActivityNueva.class);
                    intent.putExtra("showBiometricFirstTime", false);
                    intent.putExtra("navTo", R.id.navigation_cubacel);
                    // CLEAR_TOP returns to an existing main screen in the task, and the extras
                    // open its top-up tab.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (resultCode == WebViewActivity.RESULT_PAYMENT_CANCELLED) {
                    // Other result codes leave the user on this screen.
                    showDialog(false);
                }
                break;
            }
        }
    }



    private void showDialog(boolean success) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        // The flag picks the message; OK below always returns to the main screen's top-up tab, as
        // the success path does.
        builder.setMessage(success ? this.getString(R.string.wv_dialog_message_ok) : this.getString(R.string.wv_dialog_message_fail));
        builder.setTitle(this.getString(R.string.wv_dialog_title));
        builder.setPositiveButton(this.getString(R.string.ok), (dialog, which) -> {
            Intent intent = new Intent(this, MainActivityNueva.class);
            intent.putExtra("showBiometricFirstTime", false);
            intent.putExtra("navTo", R.id.navigation_cubacel);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
        builder.create();
        builder.show();

    }
}
