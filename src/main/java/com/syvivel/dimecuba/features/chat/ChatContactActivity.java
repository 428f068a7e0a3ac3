package com.syvivel.dimecuba.features.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.syvivel.dimecuba.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import timber.log.Timber;

/**
 * Contact picker started for a result (MobileTopUpFragment, request 8). It shows the contact lists
 * of PickContactFragment (all contacts and free contacts) and returns RESULT_OK with the picked
 * row's "contact_number" (ContactVO.phoneNumberOriginal). Leaving without a pick returns
 * RESULT_CANCELED and no data.
 * <p>
 * The lists need a NavController with a previous back stack entry, so this screen hosts its own
 * small graph (xml/nav_chat_contact): an empty start destination with the picker on top of it. The
 * picker leaves its result on the start entry's SavedStateHandle under
 * {@link PickContactFragment#PICK_CONTACT}, where this activity reads it.
 */
public class ChatContactActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_contact);

        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.chat_contact_nav_host);
        NavController navController = navHostFragment.getNavController();

        navController.getBackStackEntry(R.id.chat_contact_start).getSavedStateHandle()
                .getLiveData(PickContactFragment.PICK_CONTACT)
                .observe(this, picked -> onContactPicked((Bundle) picked));

        // After a recreation the restored back stack already holds the picker.
        if (savedInstanceState == null) {
            navController.navigate(R.id.navigation_pick_contact);
        }
    }

    /**
     * A null bundle means the user went back from the picker.
     */
    private void onContactPicked(Bundle contact) {
        if (contact != null) {
            Timber.d("Contact picked for the top-up: %s", contact.getString("contact_number"));
            Intent data = new Intent();
            data.putExtra("contact_number", contact.getString("contact_number"));
            setResult(RESULT_OK, data);
        }
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
