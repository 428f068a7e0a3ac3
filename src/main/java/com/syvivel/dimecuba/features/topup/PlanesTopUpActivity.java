/*
 * Shows the bundle plans a user can buy as a phone top-up and starts payment for the plan they
 * pick. The recipient (a topUpRequest) and the plan bundle arrive as sticky EventBus events, which
 * are delivered only between onStart and onStop. Each onResume fetches plans through RxJava,
 * writes them into the sticky bundle, filters them and rebuilds the list. Tapping a row marks it
 * selected, records the contact as recent on a background thread and posts a prepare request. The
 * returned payment id becomes a web view URL, and that screen's result (request code 14) either
 * refreshes the user and returns to the main screen or shows a failure dialog.
 */
package com.syvivel.dimecuba.features.topup;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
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
import com.syvivel.dimecuba.core.room.model.PlanBundle;
import com.syvivel.dimecuba.core.room.model.ResponsePlan;
import com.syvivel.dimecuba.core.room.model.ResponsePlanBundle;
import com.syvivel.dimecuba.core.room.model.ResponsePrepare;
import com.syvivel.dimecuba.core.room.model.ResponsePrepareBundle;
import com.syvivel.dimecuba.core.room.model.topUpRequest;
import com.syvivel.dimecuba.core.room.repository.DimeCubaRepository;
import com.syvivel.dimecuba.core.utils.ioThread;
import com.syvivel.dimecuba.databinding.ActivityPlanesTopupBinding;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Implements the adapter's Interaction callback, so row taps arrive in OnItemSelected.
 */
public class PlanesTopUpActivity extends BaseAppCompatActivity implements Plan_Adapter_Planes.Interaction {

    /**
     * Holds every network subscription. It is cleared in onDestroy so that no response handler
     * touches the views after the activity is gone.
     */
    private final CompositeDisposable mCompositeSubscription = new CompositeDisposable();
    Plan_Adapter_Planes mAdapter;
    /**
     * Sticky bundle received in onPlanBudleEvent. Each fetch replaces its plan list, and its
     * preventa flag is copied into mTopUpRequest.
     */
    private ResponsePlanBundle mList_plan;
    /**
     * Rows handed to the adapter. position_select indexes into this list.
     */
    private ArrayList<PlanBundle> mData = new ArrayList<>();
    private RechargesRepository mRechargesRepository;
    /**
     * Recipient and order details from the sticky event. Prepare later fills in the amount,
     * discount text and tariff.
     */
    private topUpRequest mTopUpRequest;
    /**
     * A value of -1 means no row is selected. Prepare needs a real index here.
     */
    private int position_select = -1;
    private DimeCubaRepository mRepo;
    private ActivityPlanesTopupBinding binding;

    @Override
    protected void onResume() {
        super.onResume();
        showLoading();
        // Runs on every resume, including the return from the web view, so the list and the
        // selection are rebuilt each time. The request runs on a new thread and its result is
        // handled on the main thread.
        mCompositeSubscription.add(mRechargesRepository.TopupsBundlePlans().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.newThread()).subscribe(
                this::processGetProductListResponse,
                this::processGetProductListError));
        loadSavedRewards();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPlanesTopupBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // The repository is built with the public key held by the application object.
        mRechargesRepository = new RechargesRepository(this, ((DimeCubaApplication) getApplication()).pubKeyUser);
        mRepo = new DimeCubaRepository(getApplication());

        // Stays hidden until onResume shows it while plans load.
        binding.rlLoading.setVisibility(View.GONE);

        // Passes mTopUpRequest as it stands at click time, after the sticky events have had a
        // chance to fill it.
        binding.editBT.setOnClickListener(v -> {
            EditRewardsSavedFragment dialog = EditRewardsSavedFragment.newInstance(mTopUpRequest);
            dialog.show(getSupportFragmentManager(), "edit-rewards");
        });

        // After a two-second delay, animates scrollY to the scroll view's bottom coordinate over
        // two seconds. The coordinate is read when the delay ends.
        binding.scrollView.postDelayed(() -> {
            ObjectAnimator animator = ObjectAnimator.ofInt(binding.scrollView, "scrollY", binding.scrollView.getBottom());
            animator.setDuration(2000);
            animator.start();
        }, 2000);

    }

    /**
     * Builds a fresh adapter each time. mData is swapped for the given list, so position_select
     * is reset to -1.
     */
    private void init(ArrayList<PlanBundle> mList_plan) {

        mData = mList_plan;
        position_select = -1;

        LinearLayoutManager linearLayoutManagerAdapter = new LinearLayoutManager(getApplicationContext());
        binding.saldoTxtRecycler.setLayoutManager(linearLayoutManagerAdapter);
        mAdapter = new Plan_Adapter_Planes(this, this);
        mAdapter.setData(mData);
        binding.saldoTxtRecycler.setAdapter(mAdapter);
    }

    /**
     * Keeps only plans whose promo value is 0, in their original order. For example, promos [0, 1,
     * 0] keep the first and third plans, and an empty plan list gives an empty result.
     */
    private ArrayList<PlanBundle> filter(ResponsePlanBundle response) {

        ArrayList<PlanBundle> responsePlan = new ArrayList<>();
        boolean preventa = response.isPreventa();
        boolean userPromo = response.getData().getUserPromo();
        boolean promotion = response.getData().getPromotion() != null;
        for (PlanBundle plan : response.getData().getPlans()) {
            if (plan.getPromo() == 0) {
                responsePlan.add(plan);
            }
        }
        return responsePlan;
    }

    /**
     * Sticky, so a request posted before this activity registered in onStart is still delivered
     * when it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRequestEvent(topUpRequest response) {
        Timber.d("onRequestEvent");
        if (response != null) {
            mTopUpRequest = response;

            // Shows the number with a fixed +53 prefix.
            binding.saldoTxtCell.setText(String.format("+53 %s", response.getMobNumber()));

            if (response.getNameContact() != null)
                binding.saldoTxtName.setText(response.getNameContact());

            // The two sticky events can arrive in either order, so both handlers copy the preventa
            // flag once both objects exist.
            if (mList_plan != null)
                mTopUpRequest.setPreventa(mList_plan.isPreventa());
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPlanBudleEvent(ResponsePlanBundle response) {
        Timber.d("onPlanEvent");
        mList_plan = response;
        if (mTopUpRequest != null && response != null)
            mTopUpRequest.setPreventa(response.isPreventa());
    }

    /**
     * cleanView resets visibilities first, so an earlier empty state does not linger. If status is
     * false or result is not true, the screen stays in that reset state. Any exception, including
     * a JSON or parse failure, is only printed.
     */
    private void processGetProductListResponse(DimeCubaResponse response) {
        hideLoading();
        cleanView();
        if (response.status) {

            try {
                if (response.body.has("result") && response.body.getBoolean("result")) {
                    final String message = response.body.optString("message");

                    ResponsePlanBundle data;
                    Gson gson = new Gson();
                    Type type = new TypeToken<ResponsePlanBundle>() {
                    }.getType();
                    Timber.d(response.body.toString());
                    // An empty or missing message means plans were returned. The fetched plans replace those
                    // in the sticky bundle, but that bundle's other fields are kept.
                    if (message.isEmpty()) {
                        data = gson.fromJson(response.body.toString(), type);
                        mList_plan.getData().setPlans(data.getData().getPlans());

                        ResponsePlanBundle bundle = this.mList_plan;
                        if (bundle != null) {
                            init(filter(bundle));

                        }
                    } else {
                        // A non-empty message switches to the empty state: the message is shown,
                        // the plan area is hidden and the send button leads to goRecargarCubacel.
                        binding.emptyText.setText(message);
                        binding.lyStateEmpty.setVisibility(View.VISIBLE);
                        binding.linearLayout.setVisibility(View.GONE);
                        binding.textView6.setVisibility(View.GONE);

                        binding.btnSendRecarga.setOnClickListener((View view) -> goRecargarCubacel());
                        binding.scrollView.setVisibility(View.GONE);
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Restores the default layout: the list area is visible and the empty state is hidden.
     */
    private void cleanView() {
        binding.scrollView.setVisibility(View.VISIBLE);

        binding.lyStateEmpty.setVisibility(View.GONE);
        binding.linearLayout.setVisibility(View.GONE);
        binding.textView6.setVisibility(View.VISIBLE);
    }

    /**
     * Posts the current request and an empty ResponsePlan as sticky events so the next screen
     * receives them when it registers. It then closes this screen.
     */
    private void goRecargarCubacel() {
        EventBus.getDefault().postSticky(mTopUpRequest);
        EventBus.getDefault().postSticky(new ResponsePlan());

        Intent intent = new Intent(this, SaldoTopUpActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    /**
     * Tapping a new row selects it and clears the old one. For example, with row 0 selected,
     * tapping row 2 sets row 2 true, sets row 0 false and stores 2. Tapping the same row again
     * changes nothing, but every tap still sends a prepare request.
     */
    @Override
    public void OnItemSelected(int position, PlanBundle plan) {

        if (position_select != position) {
            mData.get(position).setSelect(true);
            if (position_select != -1)
                mData.get(position_select).setSelect(false);
            // Re-sets the list so the adapter redraws the selection marks.
            mAdapter.setData(mData);
            position_select = position;
        }
        onContinuarClicked();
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
     * Does nothing until the sticky request has arrived.
     */
    public void onContinuarClicked() {

        if (mTopUpRequest != null) {
            // Builds the recent-contact key by removing "+", "(" and ")" and adding "53". For
            // example, "(555)1234" becomes "535551234"; spaces and dashes are kept.
            final String contact = "53" + mTopUpRequest.getMobNumber().replace("+", "").replace("(", "").replace(")", "");

            // The database update runs on a background thread, and the prepare request is sent
            // without waiting for it.
            ioThread.run(() -> mRepo.update_contact_Recent(contact));

            Prepare();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mCompositeSubscription.clear();
    }

    private void showLoading() {
        binding.rlLoading.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        binding.rlLoading.setVisibility(View.GONE);
    }

    /**
     * Sends the selected bundle for payment preparation. It expects position_select to point at a
     * row, which OnItemSelected sets before calling; any exception is only printed.
     */
    private void Prepare() {

        JSONObject params = new JSONObject();

        try {
            params.put("mobNumber", mTopUpRequest.getMobNumber());
            params.put("bundleId", mData.get(position_select).getId());
            params.put("toSend", mData.get(position_select).getAmount());
            // Sent as false for bundle purchases, whatever the request's own flag holds.
            params.put("preventa", false);
            params.put("tariffSpecialId", mTopUpRequest.getTariffId());
            params.put("youSend", mData.get(position_select).getYouSend());
            params.put("rate", mData.get(position_select).getRate());

            Timber.d(params.toString());

            mTopUpRequest.setToSend(mData.get(position_select).getAmount());
            // The discount is the plan's descountValue minus youSend, with two decimals. For
            // example, 25.00 and 20.00 give "Aplicado -$5.00". String.format uses the default
            // locale, so the decimal mark can be a comma.
            mTopUpRequest.setDescuento("Aplicado -$" + String.format("%.02f", mData.get(position_select).getDescountValue().floatValue() - mData.get(position_select).getYouSend().floatValue()));
            mTopUpRequest.setTariffId(mData.get(position_select).getTariffId());

            showLoading();
            // Loading is hidden on completion or error. A success with no completion signal leaves
            // it to processPrepareResponse's caller chain.
            mCompositeSubscription.add(
                    mRechargesRepository.TopupsPrepareBundles(params)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .unsubscribeOn(Schedulers.newThread())
                            .subscribe(
                                    this::processPrepareResponse,
                                    this::processGetProductListError,
                                    this::hideLoading));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Prepares a payment from the amount, preventa flag and tariff already stored in the request,
     * plus a type. Its reply goes through processPrepareResponse2, which opens the web view with a
     * JSON payment id.
     */
    private void Prepare(String Type) {

        JSONObject params = new JSONObject();

        try {
            params.put("mobNumber", mTopUpRequest.getMobNumber());
            params.put("toSend", mTopUpRequest.getToSend());
            params.put("preventa", mTopUpRequest.getPreventa());
            params.put("tariffSpecialId", mTopUpRequest.getTariffId());
            params.put("type", Type);


            showLoading();
            mCompositeSubscription.add(
                    mRechargesRepository.TopupsPrepare(params)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .unsubscribeOn(Schedulers.newThread())
                            .subscribe(
                                    this::processPrepareResponse2,
                                    this::processGetProductListError,
                                    this::hideLoading));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * When result is true, wraps the payment id as u_order_id in a JSON object and opens the web
     * view. If parsing gives null, an empty object is sent. When result is false, the server
     * message is shown as a toast; a reply without "result" does nothing.
     */
    private void processPrepareResponse2(DimeCubaResponse response) {

        if (response.status) {
            try {
                if (response.body.has("result")) {
                    if (response.body.getBoolean("result")) {

                        ResponsePrepare data;
                        Gson gson = new Gson();
                        Type type = new TypeToken<ResponsePrepare>() {
                        }.getType();
                        data = gson.fromJson(response.body.toString(), type);
                        JSONObject jsonData = new JSONObject();
                        if (data != null) {
                            try {
                                jsonData.put("u_order_id", data.getData().getPaymentId());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        openTopUpWeview("23", jsonData);
                    } else
                        Toast.makeText(this, response.body.getString("message"), Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            Toast.makeText(this, R.string.error_server, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shared by all three requests. It prints the error and hides the loading view, and shows the
     * user no message.
     */
    private void processGetProductListError(Throwable error) {
        error.printStackTrace();
        hideLoading();
    }

    /**
     * On success, the payment id is passed as a one-item list string: id 987 becomes "['987']". If
     * parsing gives null, a single space is passed instead.
     */
    private void processPrepareResponse(DimeCubaResponse response) {

        if (response.status) {
            try {
                if (response.body.has("result")) {
                    if (response.body.getBoolean("result")) {
                        ResponsePrepareBundle data;
                        Gson gson = new Gson();
                        Type type = new TypeToken<ResponsePrepareBundle>() {
                        }.getType();
                        data = gson.fromJson(response.body.toString(), type);
                        openTopUpWeview("23", data != null ? "['" + data.getData().getPaymentId() + "']" : " ");
                    } else
                        Toast.makeText(this, response.body.getString("message"), Toast.LENGTH_LONG).show();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            Toast.makeText(this, R.string.error_server, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * This overload uses the application's promo URL builder for a string id. The JSON overload
     * below uses the regular builder. Both use request code 14, which onActivityResult checks.
     */
    private void openTopUpWeview(String countryId, String idPayment) {
        Intent intent = new Intent(this, WebViewActivity.class);

        String s = ((DimeCubaApplication) getApplication()).urlWebViewTopUpPromo(countryId, idPayment);
        intent.putExtra("url", s);

        startActivityForResult(intent, 14);
    }

    private void openTopUpWeview(String countryId, JSONObject idPayment) {
        Intent intent = new Intent(this, WebViewActivity.class);

        String s = ((DimeCubaApplication) getApplication()).urlWebViewTopUp(countryId, idPayment);
        intent.putExtra("url", s);

        startActivityForResult(intent, 14);
    }

    /**
     * Opens the URL in a Custom Tab with the title shown, the URL bar fixed, sharing off,
     * custom_blue on all bars and the light scheme.
     */
    private void openCustom(String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setShowTitle(true);
        builder.setUrlBarHidingEnabled(false);
        builder.setShareState(CustomTabsIntent.SHARE_STATE_OFF);

        CustomTabColorSchemeParams params = new CustomTabColorSchemeParams.Builder()
                .setNavigationBarColor(ContextCompat.getColor(this, R.color.custom_blue))
                .setToolbarColor(ContextCompat.getColor(this, R.color.custom_blue))
                .setSecondaryToolbarColor(ContextCompat.getColor(this, R.color.custom_blue))
                .build();

        builder.setDefaultColorSchemeParams(params);

        CustomTabsIntent customTabsIntent = builder.setColorScheme(CustomTabsIntent.COLOR_SCHEME_LIGHT).build();
        // Limits the launch to that one browser package instead of letting the system choose.
        customTabsIntent.intent.setPackage("com.android.chrome");
        customTabsIntent.launchUrl(this, Uri.parse(url));
    }

    /**
     * Hands the request to the reward screen through a sticky event. This screen stays on the back
     * stack.
     */
    private void goReward() {
        EventBus.getDefault().postSticky(mTopUpRequest);
        Intent nativeActivity = new Intent(this, RewardTopUpActivity.class);
        startActivity(nativeActivity);
    }

    public void loadSavedRewards() {
        binding.linearLayout.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The selection is reset because onResume rebuilds the list. Any result other than OK or
        // payment-cancelled is ignored.
        if (requestCode == 14) {
            position_select = -1;

            if (resultCode == RESULT_OK) {
                // After a successful payment, a background job refreshes the user. The main screen
                // then opens on the plans tab, with CLEAR_TOP removing the screens above it.
                DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateUser(this));
                Intent i = new Intent(this, MainActivityNueva.class);
                i.putExtra("showBiometricFirstTime", false);
                i.putExtra("navTo", R.id.navigation_plans);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            } else if (resultCode == WebViewActivity.RESULT_PAYMENT_CANCELLED) {
                showDialog(false);
            }
        }
    }

    /**
     * isOk only chooses the message text. The OK button leads to the main screen's plans tab, like
     * the success path in onActivityResult.
     */
    private void showDialog(boolean isOk) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);

        alertDialogBuilder.setMessage(isOk ? getString(R.string.wv_dialog_message_ok) : getString(R.string.wv_dialog_message_fail));
        alertDialogBuilder.setTitle(getString(R.string.wv_dialog_title));

        alertDialogBuilder.setPositiveButton(getString(R.string.ok), (DialogInterface arg0, int arg1) -> {
            Intent intent = new Intent(this, MainActivityNueva.class);
            intent.putExtra("showBiometricFirstTime", false);
            intent.putExtra("navTo", R.id.navigation_plans);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });

        alertDialogBuilder.create();
        alertDialogBuilder.show();
    }

    /**
     * Both the toolbar's home button and system back end here. The caller receives RESULT_OK with
     * the original intent.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unregister in onStop. While stopped, only sticky events are delivered, once
        // the activity registers again.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
