package com.syvivel.dimecuba.features.permisos;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.databinding.ActivityPermisosBinding;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Contacts permission screen, started by ContactsFragment for request 13. It only hosts
 * PermisosFragment, which does the work: when READ_CONTACTS is granted it queues the contacts
 * import, sets RESULT_OK and finishes this screen; "más tarde" (or back) finishes it with the
 * default RESULT_CANCELED.
 */
public class PermisosActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPermisosBinding binding = ActivityPermisosBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // After a recreation the fragment manager restores the fragment already in mainFrame.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.mainFrame, PermisosFragment.newInstance())
                    .commit();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
