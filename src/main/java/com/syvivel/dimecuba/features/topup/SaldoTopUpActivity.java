/*
 * Shows a list of top-up plans for a phone number, lets the user pick one, and runs a prepare
 * request whose payment id opens a payment page in WebViewActivity. The recipient request and the
 * plan response arrive as sticky EventBus events when the activity registers in onStart. Each
 * onResume then fetches fresh plans, copies them into the stored plan response, filters them and
 * rebuilds the list. Picking a plan leads to Prepare(), which either sends the promo prepare
 * request or goes through saved rewards. Those rewards lead to a second prepare call or to
 * RewardTopUpActivity. The WebView's result, under request code 3, decides where the user goes
 * next.
 */
package com.syvivel.dimecuba.features.topup;

import android.animation.ObjectAnimator;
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
import com.syvivel.dimecuba.core.room.model.Plan;
import com.syvivel.dimecuba.core.room.model.ResponsePlan;
import com.syvivel.dimecuba.core.room.model.ResponsePrepare;
import com.syvivel.dimecuba.core.room.model.Rewards;
import com.syvivel.dimecuba.core.room.model.topUpRequest;
import com.syvivel.dimecuba.core.room.repository.DimeCubaRepository;
import com.syvivel.dimecuba.core.utils.ioThread;
import com.syvivel.dimecuba.databinding.ActivitySaldoTopupBinding;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class SaldoTopUpActivity extends BaseAppCompatActivity implements Plan_Adapter.Interaction {

    /**
     * View binding inflated in onCreate; every view access goes through it, so it must be set
     * before onResume runs.
     */
    private ActivitySaldoTopupBinding binding;
    Plan_Adapter mAdapter;
    /**
     * Backs the plan adapter, so its indices match adapter positions; init replaces it with each
     * freshly filtered list.
     */
    private ArrayList<Plan> mData = new ArrayList<>();
    /**
     * Index into mData of the selected plan, or -1 for none; reset by init and after the payment
     * page returns.
     */
    private int position_select = -1;

    /**
     * Set by the sticky onRequestEvent; while it is still null, onContinuarClicked does nothing
     * and Prepare() shows an error toast.
     */
    private topUpRequest mTopUpRequest;
    /**
     * Sticky plan response; its flags (preventa, user promo, promotion) stay from the event while
     * its plan list is overwritten by each fetch.
     */
    private ResponsePlan mList_plan;

    private RechargesRepository mRechargesRepository;

    /**
     * Holds every network subscription so onDestroy can dispose the ones still pending.
     */
    private final CompositeDisposable mCompositeSubscription = new CompositeDisposable();

    private DimeCubaRepository mRepo;

    /**
     * Runs on every return to the screen, so the plan list is refetched and rebuilt, which also
     * clears any earlier selection.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showLoading();
        // The request runs on a new thread and results come back on the main thread because the
        // handlers touch views.
        mCompositeSubscription.add(mRechargesRepository.TopupsPlans()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(response -> processGetProductListResponse(response),
                        e -> processGetProductListError(e)));

        loadSavedRewards();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySaldoTopupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // Both repositories are built here because onCreate always runs before onResume, which
        // uses mRechargesRepository.
        mRechargesRepository = new RechargesRepository(this, ((DimeCubaApplication)getApplication()).pubKeyUser);
        mRepo = new DimeCubaRepository(getApplication());

        binding.rlLoading.setVisibility(View.GONE);
        // mTopUpRequest is read when the button is clicked, not when the listener is set, so it
        // picks up the request delivered later by EventBus.
        binding.editBT.setOnClickListener(v -> EditRewardsSavedFragment.newInstance(this.mTopUpRequest).show(getSupportFragmentManager(), "edit-rewards"));

        // Waits 2000 ms, then animates scrollY toward the scroll view's bottom coordinate over
        // another 2000 ms.
        binding.scrollView.postDelayed(() -> {
            ObjectAnimator animator = ObjectAnimator.ofInt(binding.scrollView, "scrollY", binding.scrollView.getBottom());
            animator.setDuration(2000);
            animator.start();

        }, 2000);
    }

    /**
     * Creates a new layout manager and adapter on each call; the selection is reset because old
     * indices may not exist in the new list.
     */
    private void init(ArrayList<Plan> plans) {
        mData = plans;
        position_select = -1;
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        binding.saldoTxtRecycler.setLayoutManager(mLayoutManager);
        mAdapter = new Plan_Adapter(this, this);
        mAdapter.setData(mData);
        binding.saldoTxtRecycler.setAdapter(mAdapter);
    }

    /**
     * Keeps only the plans whose promo value equals showPromos (0 or 1). With preventa true, only
     * promo 1 plans are kept. With preventa false, no user promo and a null promotion, showPromos
     * stays 0 and only promo 0 plans are kept.
     */
    private ArrayList<Plan> filter(ResponsePlan plans) {
        ArrayList<Plan> promo = new ArrayList<>();
        int showPromos = 0;

        if (plans.isPreventa()) {
            showPromos = 1;
        } else{
            if (plans.getData().getUserPromo()) {
                showPromos = 1; // mostrar promos si el user tiene aunque tenga la platform en false
            }
            if (plans.getData().getPromotion() != null) {
                showPromos = 1; // mostrar promos si hay una promocion activa
            }
        }

        for (Plan plan : plans.getData().getPlans()) {
            if (plan.getPromo() == showPromos) {
                promo.add(plan);
            }
        }

        return promo;
    }

    /**
     * Sticky events already posted are delivered on register, so this runs during onStart with the
     * request posted by the previous screen.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRequestEvent(topUpRequest request) {
        Timber.d("onRequestEvent");

        if (request != null) {
            this.mTopUpRequest = request;
            // The number is shown with a +53 prefix; for a number 51234567 the text is "+53
            // 51234567".
            binding.saldoTxtCell.setText(String.format("+53 %s", request.getMobNumber()));

            if (request.getNameContact() != null){
                binding.saldoTxtName.setText(request.getNameContact());
            }

            // Reads preventa from the plan response if it has been delivered; otherwise
            // onPlanEvent sets it when the plan response arrives.
            if (this.mList_plan != null) {
                this.mTopUpRequest.setPreventa(this.mList_plan.isPreventa());
            }
        }
    }

    /**
     * Stores the response even when it is null; preventa is copied only when both the request and
     * the response exist. With onRequestEvent, this covers either arrival order.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPlanEvent(ResponsePlan planResponse) {
        Timber.d("onPlanEvent");
        this.mList_plan = planResponse;
        if (this.mTopUpRequest != null && planResponse != null) {
            this.mTopUpRequest.setPreventa(planResponse.isPreventa());
        }
    }

    /**
     * Loading is hidden first, whatever the outcome. The list is rebuilt only when status is true
     * and the body's result is true; otherwise the old list stays. Any exception is only printed.
     */
    private void processGetProductListResponse(DimeCubaResponse response) {
        hideLoading();

        if (response.status) {
            try {
                if (response.body.has("result")) {
                    if (response.body.getBoolean("result")) {

                        Gson gson = new Gson();
                        Type collection = new TypeToken<ResponsePlan>() {
                        }.getType();

                        Timber.d(response.body.toString());

                        ResponsePlan list_plan = gson.fromJson(response.body.toString(), collection);
                        // Only the plan list of the fresh response is used; the flags filter reads
                        // still come from the sticky response.
                        mList_plan.getData().setPlans(list_plan.getData().getPlans());

                        if (mList_plan != null) {
                            init(filter(mList_plan));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        AnalyticsSender.getInstance(this).sendAppEventWhenScreenOpen("sc_cubacel_amount");
    }
    @Override
    public void onStop()
    {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Selecting plan 5 after plan 2 marks item 5, unmarks item 2 and sets position_select to 5.
     * Tapping the already selected plan skips the update but still continues to the prepare step.
     */
    @Override
    public void OnItemSelected(int position, Plan plan) {
        if (position_select != position) {
            mData.get(position).setSelect(true);
            if (position_select != -1)
                mData.get(position_select).setSelect(false);
            mAdapter.setData(mData);
            position_select = position;
        }
        onContinuarClicked();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the recent-contact key by prefixing "53" and removing only '+', '(' and ')';
     * "(5)1234567" becomes "5351234567". The database update runs on the io thread, and Prepare()
     * is called without waiting for it.
     */
    public void onContinuarClicked() {
        if (mTopUpRequest != null) {

            String value = "53".concat(mTopUpRequest.getMobNumber().replace("+","").replace("(","").replace(")",""));
            ioThread.run(() -> {
                mRepo.update_contact_Recent(value);
            });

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
     * Reads mData at position_select, which OnItemSelected sets just before this runs. It also
     * stores toSend, the discount text and the tariff id on mTopUpRequest for the second Prepare.
     */
    private void Prepare() {
        if (mTopUpRequest == null) {
            Toast.makeText(this, R.string.error_server_default, Toast.LENGTH_LONG).show();
            return;
        }
        JSONObject payloadJson = new JSONObject();

        try {

            payloadJson.put("mobNumber", mTopUpRequest.getMobNumber());
            payloadJson.put("toSend", mData.get(position_select).getAmount());
            payloadJson.put("planId", mData.get(position_select).getPlanId());

            mTopUpRequest.setToSend(mData.get(position_select).getAmount());
            // With a descount value of 12.5 and a you-send value of 10, the text is "Aplicado
            // -$2.50"; String.format follows the default locale, so the decimal separator may
            // differ.
            mTopUpRequest.setDescuento("Aplicado -$" + String.format("%.02f", (mData.get(position_select).getDescountValue().floatValue() - mData.get(position_select).getYouSend().floatValue())));
            mTopUpRequest.setTariffId(mData.get(position_select).getTariffId());

            // When no plan response has arrived, nothing is sent and loading is not shown.
            if (mList_plan != null) {
                if (mList_plan.getData().getUserPromo()) {
                    payloadJson.put("type", "0");
                    payloadJson.put("preventa", mTopUpRequest.getPreventa());
                    showLoading();
                    mCompositeSubscription.add(mRechargesRepository.TopupsPrepare(payloadJson)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .unsubscribeOn(Schedulers.newThread())
                            .subscribe(response -> processPrepareResponse(response),
                                    e -> processGetProductListError(e),
                                    () -> hideLoading()));

                } else {

                    // With no saved rewards the user is sent to pick one. With two or more, the
                    // second reward's id becomes the prepare type; with exactly one, its id is
                    // used.
                    ArrayList<Rewards> reward = DimeCubaApplication.getInstance().getExtraCubacel();

                    if (reward == null || reward.size() <= 0){
                        goReward();
                    }else{
                        if (reward.size() > 1) {
                            Prepare(reward.get(1).getId());
                        } else {
                            Prepare(reward.get(0).getId());
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The payload reuses toSend and tariffId stored on mTopUpRequest by Prepare(), passes the
     * reward id as type, and reads planId again from the current selection.
     */
    private void Prepare(String type) {

        JSONObject payloadJson = new JSONObject();

        try {
            payloadJson.put("mobNumber", mTopUpRequest.getMobNumber());
            payloadJson.put("toSend", mTopUpRequest.getToSend());
            payloadJson.put("preventa", mTopUpRequest.getPreventa());
            payloadJson.put("tariffSpecialId", mTopUpRequest.getTariffId());
            payloadJson.put("type", type);
            payloadJson.put("planId", mData.get(position_select).getPlanId());

            Timber.d(payloadJson.toString());

            showLoading();
            // Loading is hidden by the completion or error callback, not by
            // processPrepareResponse2.
            mCompositeSubscription.add(mRechargesRepository.TopupsPrepare(payloadJson)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.newThread())
                    .subscribe(response -> processPrepareResponse2(response),
                            e -> processGetProductListError(e),
                            () -> hideLoading()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success, the payment id goes into the u_order_id key and the standard top-up page opens
     * with type "2". If parsing gives null, an empty JSON object is passed. A false result shows
     * the server's message, a false status shows a generic error, and a body without result does
     * nothing.
     */
    private void processPrepareResponse2(DimeCubaResponse response) {

        if (response.status) {
            try {

                if (response.body.has("result")) {
                    if (response.body.getBoolean("result")) {
                        Gson gson = new Gson();
                        Type collection = new TypeToken<ResponsePrepare>() {
                        }.getType();

                        ResponsePrepare list_plan = gson.fromJson(response.body.toString(), collection);

                        JSONObject payloadJson = new JSONObject();

                        if (list_plan != null) {
                            try {
                                payloadJson.put("u_order_id", list_plan.getData().getPaymentId());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        openTopUpWeview("2", payloadJson);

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

    /**
     * Error handler for all three requests: the error is printed and the loading view hidden, with
     * no message shown to the user.
     */
    private void processGetProductListError(Throwable e) {
        e.printStackTrace();
        hideLoading();
    }

    /**
     * Used for the user-promo path. A payment id "abc" is passed to the promo URL as "['abc']",
     * and a single space is passed when parsing gives null.
     */
    private void processPrepareResponse(DimeCubaResponse response) {

        if (response.status) {
            try {

                if (response.body.has("result")) {
                    if (response.body.getBoolean("result")) {
                        Gson gson = new Gson();
                        Type collection = new TypeToken<ResponsePrepare>() {
                        }.getType();

                        ResponsePrepare list_plan = gson.fromJson(response.body.toString(), collection);
                        openTopUpWeview("2", list_plan != null ? String.format("['%s']", list_plan.getData().getPaymentId()) : " ");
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

    /**
     * Opens the promo top-up payment page in a WebView.
     */
    private void openTopUpWeview(String type, String paymentData) {

        // Request code 3 is the only code onActivityResult acts on.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", ((DimeCubaApplication) getApplication()).urlWebViewTopUpPromo(type, paymentData));
        startActivityForResult(intent, 3);
    }

    /**
     * Opens the top-up payment page in a WebView.
     *
     * @param paymentData contains u_order_id
     */
    private void openTopUpWeview(String type, JSONObject paymentData) {

        Intent intent = new Intent(this, WebViewActivity.class);
        // Same request code 3 as the promo page, so both payment pages share one result handler.
        intent.putExtra("url", ((DimeCubaApplication) getApplication()).urlWebViewTopUp(type, paymentData));
        startActivityForResult(intent, 3);
    }

    private void openCustom(String url) {
        // initialize builder
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

        builder.setShowTitle(true);
        builder.setUrlBarHidingEnabled(false);
        builder.setShareState(CustomTabsIntent.SHARE_STATE_OFF);
        CustomTabColorSchemeParams schemeParams = new CustomTabColorSchemeParams.Builder()
                .setNavigationBarColor(ContextCompat.getColor(this, R.color.custom_blue))
                .setToolbarColor(ContextCompat.getColor(this, R.color.custom_blue))
                .setSecondaryToolbarColor(ContextCompat.getColor(this, R.color.custom_blue))
                .build();
        builder.setDefaultColorSchemeParams(schemeParams);

        CustomTabsIntent customTabsIntent = builder.setColorScheme(CustomTabsIntent.COLOR_SCHEME_LIGHT).build();
        customTabsIntent.intent.setPackage("com.android.chrome");
        customTabsIntent.launchUrl(this, Uri.parse(url));
    }

    /**
     * The request is posted sticky so RewardTopUpActivity receives it when it registers, even
     * though it starts after the post.
     */
    private void goReward() {
        //pass object to activity
        EventBus.getDefault().postSticky(mTopUpRequest);
        Intent intent = new Intent(this, RewardTopUpActivity.class);
        startActivity(intent);
    }

    /**
     * The saved-rewards section is shown whenever the list is non-null, including when it is
     * empty.
     */
    public void loadSavedRewards() {

        ArrayList<Rewards> rewards = DimeCubaApplication.getInstance().getExtraCubacel();

        if (rewards != null) {
            binding.linearLayout.setVisibility(View.VISIBLE);
            binding.rewardsSavedRV.setLayoutManager(new LinearLayoutManager(this));
            RewardSaved_Adapter mAdapter = new RewardSaved_Adapter(this, rewards);
            binding.rewardsSavedRV.setAdapter(mAdapter);
        } else {
            binding.linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * For request 3 the selection is always cleared. RESULT_OK queues an UpdateUser job and
     * returns to the main screen on the navigation_cubacel tab. Payment cancelled shows the
     * failure dialog. Any other result code only clears the selection.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3) {
            position_select = -1;
            if (resultCode == RESULT_OK) {
                DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateUser(this));
                Intent intent = new Intent(this, MainActivityNueva.class);
                intent.putExtra("showBiometricFirstTime", false);
                intent.putExtra("navTo", R.id.navigation_cubacel);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else if (resultCode == WebViewActivity.RESULT_PAYMENT_CANCELLED){
                showDialog(false);
            }
        }
    }

    /**
     * Only called with false here; its OK button returns to the same main screen tab as a
     * successful payment.
     */
    private void showDialog(boolean payment_ok){
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        builder.setMessage(payment_ok ? getString(R.string.wv_dialog_message_ok) : getString(R.string.wv_dialog_message_fail));
        builder.setTitle(getString(R.string.wv_dialog_title));
        builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> {
            Intent intent = new Intent(this, MainActivityNueva.class);
            intent.putExtra("showBiometricFirstTime", false);
            intent.putExtra("navTo", R.id.navigation_cubacel);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
        builder.create();
        builder.show();
    }

    @Override
    public void onBackPressed(){
        // -1 is the value of RESULT_OK, so leaving with back reports success and returns the
        // launching intent as data.
        setResult(-1, getIntent());
        finish();
    }
}
