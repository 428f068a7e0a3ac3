/*
 * Hosts a ChatFragment built from the launching intent's extras and titles the action bar with the
 * contact's name, or the phone number when no name was passed. While the screen is resumed it
 * listens to the proximity sensor and passes each reading to the fragment. onPause stops the
 * sensor and puts the fragment's audio manager back to normal mode, and onStop has the fragment
 * unregister its receiver, so both are released whenever the screen leaves the foreground. The
 * static instance lets other code reach the live activity, for example to read the open chat id.
 */
package com.syvivel.dimecuba.features.chat;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.features.common.BaseAppCompatActivity;
import com.syvivel.dimecuba.features.interfaces.OnModeOperativeInteractionListener;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class ChatActivity extends BaseAppCompatActivity implements OnModeOperativeInteractionListener, SensorEventListener {


    private ChatFragment chatFragment;
    /**
     * Holds the most recently created activity; each onCreate overwrites it and onDestroy
     * clears it when it still points at the destroyed activity.
     */
    public  static ChatActivity instance;

    private SensorManager mSensorManager;
    private Sensor mProximity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        instance = this;
        // A fresh fragment is built from the extras every time, with -1 when an id or "who" extra
        // is missing; on recreation it is replaced below by the one the fragment manager restored.
        chatFragment = ChatFragment.getInstance(getIntent().getLongExtra("id_chat", -1),
                getIntent().getIntExtra("who", -1),
                getIntent().getStringExtra("name"),
                getIntent().getStringExtra("phone"));

        // The fragment is added only on first creation, because after a configuration change the
        // manager has already restored it and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment)
                    .commit();
        } else {
            chatFragment = (ChatFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
        // Get an instance of the sensor service, and use that to get an instance of
        // a particular sensor.
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Null when the device has no proximity sensor or the sensor service is unavailable.
        mProximity = mSensorManager != null ? mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY) : null;

        ActionBar ab = getSupportActionBar();
        if(ab != null){
            ab.setHomeButtonEnabled(true);
            ab.setDisplayShowCustomEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            String name = getIntent().getStringExtra("name") != null ? getIntent().getStringExtra("name"): getIntent().getStringExtra("phone");
            ab.setTitle(name);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mSensorManager.registerListener(this, mProximity, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if(chatFragment != null && chatFragment.audioManager != null) {
            // Resets any audio mode the fragment set, so it does not remain active after the chat
            // leaves the foreground.
            chatFragment.audioManager.setMode(AudioManager.MODE_NORMAL);
        }

        mSensorManager.unregisterListener(this);
    }

    @Override
    protected void onStop() {
        if(chatFragment != null){
            chatFragment.unregisterReceiver();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id=item.getItemId();
        if(id== android.R.id.home){
            // The toolbar's up arrow acts the same as the back button.
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onModeOperativeInteraction() {
        // Passed straight to the fragment, which must already exist when this is called.
        chatFragment.initViewsModeOperative();
    }

    public long getIdChat() {return chatFragment.getId_chat();}

    @Override
    public void onSensorChanged(SensorEvent event) {
        if(chatFragment != null) {
            chatFragment.onSensorChanged(event);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public Sensor getMProximity() {return mProximity;}


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that view inflation for this activity goes
        // through its wrapper.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
