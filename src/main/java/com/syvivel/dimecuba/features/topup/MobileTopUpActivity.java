package com.syvivel.dimecuba.features.topup;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.StringUtils;
import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.room.model.topUpRequest;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Mobile top-up of one contact, opened from the contact details and from the home screen's recent
 * contacts. It hosts MobileTopUpFragment with the contact's number (extra "phone") already written
 * in the number field.
 * <p>
 * The callers post a sticky topUpRequest (contact name and number) before starting this screen.
 * It is read once here: its name becomes the subtitle, and its number stands in when the "phone"
 * extra is missing.
 */
public class MobileTopUpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_top_up);

        String phone = getIntent().getStringExtra("phone");
        topUpRequest request = EventBus.getDefault().getStickyEvent(topUpRequest.class);
        if (StringUtils.isEmpty(phone) && request != null) {
            phone = request.getMobNumber();
        }
        Timber.d("MobileTopUpActivity phone: %s", phone);

        setupToolbar(request);

        // After a recreation the fragment manager restores the fragment, and the field keeps what
        // the user typed.
        if (savedInstanceState == null) {
            MobileTopUpFragment fragment = MobileTopUpFragment.newInstance();
            // Must run before the fragment's view exists: the number is written in initViews.
            fragment.putPhone(phone);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }
    }

    private void setupToolbar(topUpRequest request) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            if (request != null && !StringUtils.isEmpty(request.getNameContact())) {
                actionBar.setSubtitle(request.getNameContact());
            }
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
