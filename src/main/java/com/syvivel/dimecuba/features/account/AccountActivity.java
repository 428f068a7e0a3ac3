package com.syvivel.dimecuba.features.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.features.main.MainActivityNueva;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import timber.log.Timber;

/**
 * Legacy entry to the account screen (MainActivityNueva.load_fragment, drawer position 13).
 * <p>
 * The account screen is AccountFragment, and it cannot live in another activity: in onViewCreated
 * it asks NavHostFragment for its NavController (it throws without one), and its section handlers
 * cast the host to MainActivityNueva. So this screen has no view of its own: it opens
 * MainActivityNueva on its account destination (the "navTo" extra, as the top-up screens do) and
 * finishes at once.
 */
public class AccountActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("AccountActivity: opening navigation_account in MainActivityNueva");

        Intent intent = new Intent(this, MainActivityNueva.class);
        // The user is already signed in here, so the main screen must not ask for the biometric
        // unlock again.
        intent.putExtra("showBiometricFirstTime", false);
        intent.putExtra("navTo", R.id.navigation_account);
        // CLEAR_TOP finishes the MainActivityNueva below this screen, so only the new one, already
        // on the account screen, is left.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
