/*
 * Screen for choosing a credit amount to add and opening the payment page for it. onCreate leaves
 * at once if the application's js_config is missing. Otherwise init splits the comma-separated
 * credit_nominations value into Saldo items in a two-column grid, preselecting the item equal to
 * "20", or the first one if none is. Taps reach OnItemSelected through the adapter, which moves
 * the selected flag and position_select. Continue opens WebViewActivity for the chosen amount
 * under request code 3. A successful result queues an UpdateUser job and closes the screen; a
 * cancelled payment shows a dialog whose OK closes it.
 */
package com.syvivel.dimecuba.features.account;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.room.model.Saldo;
import com.syvivel.dimecuba.databinding.ActivitySaldoBinding;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.analytics.AnalyticsSender;
import com.syvivel.dimecuba.features.common.BaseAppCompatActivity;
import com.syvivel.dimecuba.features.common.WebViewActivity;
import com.syvivel.dimecuba.features.jobs.UpdateUser;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import org.json.JSONException;

import timber.log.Timber;

public class SaldoActivity extends BaseAppCompatActivity implements Saldo_Adapter.Interaction {

    private ActivitySaldoBinding binding;
    private int position_select = 0;
    private Saldo_Adapter mAdapter;
    private ArrayList<Saldo> mData = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFromNotifications = getIntent().getBooleanExtra("IS_FROM_NOTIFICATIONS_TAG", false);
        // The check runs before inflating the layout, and return stops onCreate so nothing below
        // touches the missing config.
        if (((DimeCubaApplication) getApplication()).js_config == null) {
            Toast.makeText(this, R.string.add_credit_error, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        binding = ActivitySaldoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.saldoBtnContinuar.setOnClickListener(view -> {
            onContinuarClicked();
            // The analytics event is sent after the payment page has been started.
            AnalyticsSender.getInstance(this).sendDefaultAppEventWhenScreenOpen("sc_saldo_add","ev_wv_open_payment");
        });
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Timber.e("SaldoActivity ON_START");
    }

    private void init() {
        String nominations = getNominations();
        if (nominations.isEmpty()) {
            Toast.makeText(this, R.string.add_credit_error, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // split does not trim, so "5,10,20,50" gives four items with "20" at index 2 preselected,
        // while a value written " 20" would not match.
        String[] s = nominations.split(",");
        for (int i = 0; i < s.length; i++) {
            Saldo mSaldo = new Saldo();
            mSaldo.setSaldo(s[i]);
            // StringUtils.equals also compares nulls without throwing.
            if (StringUtils.equals(mSaldo.getSaldo(), "20")) {
                mSaldo.setSelect(true);
                position_select = i;
            }
            mData.add(mSaldo);
        }
        // When no item equals "20", position_select is still 0 and the first item becomes the
        // selection. The list cannot be empty here, because a non-empty string splits into at
        // least one element.
        if (!mData.isEmpty()) {
            mData.get(position_select).setSelect(true);
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);
        binding.saldoTxtRecycler.setLayoutManager(layoutManager);
        // The adapter receives this activity as its Interaction, which is how taps reach
        // OnItemSelected.
        mAdapter = new Saldo_Adapter(this, this);
        mAdapter.setData(mData);
        binding.saldoTxtRecycler.setAdapter(mAdapter);
    }

    private String getNominations() {
        String result = "";
        try {
            // A missing key throws a JSONException, which is caught, so an empty string comes back
            // and init closes the screen.
            result = ((DimeCubaApplication) getApplication()).js_config.getString("credit_nominations");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onContinuarClicked() {
        // The amount string of the selected item goes into the payment URL.
        openTopUpWeview("1", mData.get(position_select).getSaldo());
    }

    private void openTopUpWeview(String codP, String valueA) {
        Intent intent = new Intent(this, WebViewActivity.class);
        String url = ((DimeCubaApplication) getApplication()).urlWebViewSaldo(codP, valueA);
        intent.putExtra("url", url);
        // Request code 3 is the value onActivityResult checks for.
        startActivityForResult(intent, 3);
    }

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
        CustomTabsIntent intent = builder.setColorScheme(CustomTabsIntent.COLOR_SCHEME_LIGHT).build();
        intent.intent.setPackage("com.android.chrome");
        intent.launchUrl(this, Uri.parse(url));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK queues a user refresh job and closes the screen, and a cancelled payment shows
        // the failure dialog. Any other result code leaves the screen open with nothing shown.
        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateUser(this));
                finish();
            } else if (resultCode == WebViewActivity.RESULT_PAYMENT_CANCELLED) {
                showDialog(false);
            }
        }
    }

    private void showDialog(boolean status) {
        final AlertDialog.Builder mBuilder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        // The status flag picks the message; the only call passes false, so the failure text is
        // shown.
        mBuilder.setMessage(status ? getString(R.string.wv_dialog_message_ok) : getString(R.string.wv_dialog_message_fail));
        mBuilder.setTitle(getString(R.string.wv_dialog_title));
        mBuilder.setPositiveButton(getString(R.string.ok), ( dialog,  which) -> {
            finish();
        });

        AlertDialog mAlertDialog = mBuilder.create();
        mAlertDialog.show();
    }

    @Override
    public void OnItemSelected(int position_select, Saldo value) {
        // The parameter shadows the field, so this. refers to the old selection. Tapping the same
        // item again changes nothing. With 2 selected, tapping 0 sets item 0 on, item 2 off and
        // position_select to 0.
        if (this.position_select != position_select) {
            mData.get(position_select).setSelect(true);
            mData.get(this.position_select).setSelect(false);
            mAdapter.setData(mData);
            this.position_select = position_select;
        }
    }
}
