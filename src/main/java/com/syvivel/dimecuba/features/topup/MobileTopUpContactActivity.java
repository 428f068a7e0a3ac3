package com.syvivel.dimecuba.features.topup;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.room.model.ResponsePlanBundle;
import com.syvivel.dimecuba.databinding.ActivityMobileTopUpContactBinding;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Picks the Cuban mobile to top up, for MobileTopUpPreventa (request 12, extra "isPreventa") and
 * MobileTopUpPlanes (request 14, extra "isPlan"). It hosts Contacts_Fragment_Cubacel, which on a
 * tapped contact or a typed number posts the sticky topUpRequest and opens SaldoTopUpActivity (or
 * PlanesTopUpActivity for plans) itself.
 * <p>
 * That screen is started for a result here, and when it comes back with RESULT_OK (its back button
 * always does so) this picker finishes with RESULT_OK too, as the callers expect when the top-up
 * flow is over. A paid top-up never comes back here: the top-up screen reopens MainActivityNueva
 * with CLEAR_TOP, which also closes this picker. Leaving the picker itself gives RESULT_CANCELED.
 */
public class MobileTopUpContactActivity extends AppCompatActivity {

    /**
     * The top-up screen that Contacts_Fragment_Cubacel opens.
     */
    private static final int REQUEST_TOP_UP = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMobileTopUpContactBinding binding = ActivityMobileTopUpContactBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        boolean isPlan = getIntent().getBooleanExtra("isPlan", false);
        // MobileTopUpPlanes passes no "isPreventa": it posted its choice in the sticky
        // ResponsePlanBundle instead. Without either, preventa stays on, as in the fragment.
        ResponsePlanBundle planBundle = isPlan ? EventBus.getDefault().getStickyEvent(ResponsePlanBundle.class) : null;
        boolean isPreventa = getIntent().getBooleanExtra("isPreventa", planBundle == null || planBundle.isPreventa());
        Timber.d("MobileTopUpContactActivity isPlan: %s isPreventa: %s", isPlan, isPreventa);

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(isPlan ? R.string.title_section19 : R.string.title_section8);
        }

        // After a recreation the fragment manager restores the fragment in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, Contacts_Fragment_Cubacel.newInstance(isPreventa, isPlan))
                    .commit();
        }
    }

    /**
     * Contacts_Fragment_Cubacel opens the top-up screen with a plain startActivity, which ends
     * here. That one launch is turned into a launch for a result; every other launch is left as
     * it is.
     */
    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        ComponentName component = intent.getComponent();
        if (component != null
                && (SaldoTopUpActivity.class.getName().equals(component.getClassName())
                || PlanesTopUpActivity.class.getName().equals(component.getClassName()))) {
            startActivityForResult(intent, REQUEST_TOP_UP, options);
        } else {
            super.startActivity(intent, options);
        }
    }

    /**
     * RESULT_OK from the top-up screen ends the picker with RESULT_OK. Any other result leaves the
     * picker open for another number.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TOP_UP && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
