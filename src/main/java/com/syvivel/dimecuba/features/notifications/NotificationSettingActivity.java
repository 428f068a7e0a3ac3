/*
 * Shows and changes the user's SMS, email and push notification switches, along with a master
 * switch. At start it sends an empty request to fetch the server's current flags, and each later
 * switch change sends the SMS and email pair. The reply is written into
 * NotificationSettingViewModel, whose LiveData observers set the switches with their listeners
 * detached so that no new request fires. The push switch does not contact the server: it opens a
 * permission rationale, and onActivityResult stores whatever the system notification setting
 * reports. After every request and permission result the master switch is recomputed, and it is on
 * only when all three flags are on.
 */
package com.syvivel.dimecuba.features.notifications;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.repositories.ConfigRepository;
import com.syvivel.dimecuba.databinding.ActivityNotificationSettingBinding;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.common.WebViewActivity;
import com.syvivel.dimecuba.features.permisos.RuntimePermissionUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

import timber.log.Timber;

public class NotificationSettingActivity extends AppCompatActivity {
    /**
     * Variables
     */
    private boolean isCheckedPush = false;
    /**
     * Request code passed to the rationale helper and matched again in onActivityResult.
     */
    private static final int PERMISSION_IN_REQUEST = 12;
    /**
     * Kept in fields so that code which detaches a listener to set a switch silently can reattach
     * the same listener.
     */
    private CompoundButton.OnCheckedChangeListener listenerEmail, listenerSms, listenerPush, listenerAll;
    private SwitchCompat sc_notification_All, sc_notificationPush, sc_notificationSMS, sc_notificationEmail;
    private ConfigRepository mConfigRepository;
    /**
     * Holds every backend call so that onDestroy can dispose them all at once.
     */
    private final CompositeDisposable mCompositeSubscription = new CompositeDisposable();
    private ActivityNotificationSettingBinding binding;

    //* Vista Model
    NotificationSettingViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNotificationSettingBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        initData();
        initViews();
    }


    private void initData() {
        mConfigRepository = new ConfigRepository(this, DimeCubaApplication.getInstance().pubKeyUser, "https://api.notifyapp.example");
        viewModel = new ViewModelProvider(this).get(NotificationSettingViewModel.class);

        // These observers are registered before setupButtons assigns the switch fields. This works
        // because LiveData delivers values only once the activity is started, which is after
        // onCreate has run initViews.
        viewModel.getNotificationsAll().observe(this, this::UpdateNotificationAll);
        viewModel.getNotificationsPush().observe(this, this::UpdateNotificationPush);
        viewModel.getNotificationsSMS().observe(this, this::UpdateNotificationSMS);
        viewModel.getNotificationsEmail().observe(this, this::UpdateNotificationEmail);

    }

    private void initViews() {
        setupToolbar(); // init toobar
        setupButtons(); // init buttons listeners
        // hideLoading also syncs the master switch from the stored flags before the first request
        // starts.
        hideLoading();
        setupView();
        loadData();
    }

    private void loadData() {
        // The no-argument overload sends an empty body, which here only fetches the current flags.
        sendToBackedManageNotifications();
    }


    private void setupView() {
        String text = getString(R.string.act_notification_acepet);
        SpannableString spannableString = new SpannableString(text);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //mostrar pagina web con condiciones
                Intent webProfile = new Intent(NotificationSettingActivity.this, WebViewActivity.class);
                webProfile.putExtra("url", "https://www.notifyapp.example/alerts");
                startActivity(webProfile);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in the primary color and without an underline.
                ds.setColor(ContextCompat.getColor(NotificationSettingActivity.this, R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        };

        // The clickable span covers the last 13 characters of the string resource. That resource
        // must therefore end with the link text and be at least 13 characters long, or setSpan
        // throws.
        spannableString.setSpan(clickableSpan, text.length() - 13, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvAceptNotify.setText(spannableString);
        // LinkMovementMethod is needed so that taps on the ClickableSpan reach onClick.
        binding.tvAceptNotify.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvAceptNotify.setText(spannableString);


    }

    /**
     * UI set up de botones
     **/
    private void setupButtons() {
        //* llamar botones
        sc_notification_All = binding.swSwitchAll;
        // The three rows reuse one layout, so each switch is found by the same id inside its own
        // row view.
        sc_notificationPush = binding.viewPush.findViewById(R.id.sw_switch);
        sc_notificationEmail = binding.viewCorreo.findViewById(R.id.sw_switch);
        sc_notificationSMS = binding.viewSms.findViewById(R.id.sw_switch);

        //* Cambiar Estado
        checkIsAllTrueOrFalse();

        /**
         *Listener Para All
         **/
        listenerAll = (compoundButton, b) -> {
            // Records the wanted push state so the rationale wording and onActivityResult know
            // which way the user was going.
            isCheckedPush = b;
            // The master switch sends SMS and email both set to its new state.
            sendToBackedManageNotifications(b, b);
            // The permission prompt opens only when push differs from the new state. For example,
            // turning everything on while push is already on sends the request with no prompt.
            if (b && !viewModel.isNotificationPush())
                AskPermissionPushNotification();
            if (!b && viewModel.isNotificationPush())
                AskPermissionPushNotification();
        };
        sc_notification_All.setOnCheckedChangeListener(listenerAll);

        /**
         * Listener Push
         **/
        listenerPush = (compoundButton, b) -> {
            // Unlike the other switches, push sends no request and only opens the prompt.
            isCheckedPush = b;
            AskPermissionPushNotification();
        };
        sc_notificationPush.setOnCheckedChangeListener(listenerPush);

        /**
         * Listener SMS
         **/
        listenerSms = (compoundButton, b) -> sendToBackedManageNotifications(sc_notificationSMS.isChecked(), sc_notificationEmail.isChecked());
        // The SMS and email listeners both send the current state of both switches, so each
        // request carries the full pair.
        sc_notificationSMS.setOnCheckedChangeListener(listenerSms);

        /**
         * Listener Email
         **/
        listenerEmail = (compoundButton, b) -> sendToBackedManageNotifications(sc_notificationSMS.isChecked(), sc_notificationEmail.isChecked());
        sc_notificationEmail.setOnCheckedChangeListener(listenerEmail);
    }

    /**
     * Metodo para cambiar botones
     **/
    private void checkIsAllTrueOrFalse() {
        //* Remobe listener para que no dé loop con bakeend
        sc_notification_All.setOnCheckedChangeListener(null);

        // Only the case where all three flags are on checks the master switch; the all-off case
        // and mixed cases both leave it unchecked. The listener is detached around this because
        // setChecked would otherwise fire listenerAll and send a new request.
        if (viewModel.isAllTrue())
            sc_notification_All.setChecked(true);
        else if (viewModel.isAllFalse())
            sc_notification_All.setChecked(false);
        else sc_notification_All.setChecked(false);

        //* Regresar Listener
        sc_notification_All.setOnCheckedChangeListener(listenerAll);
    }

    /**
     * Enviar al backend
     **/
    private void sendToBackedManageNotifications(Boolean sms, Boolean email) {
        JSONObject osubmit = new JSONObject();
        try {
            // The payload always carries pushNotifications as true, and only the SMS and email
            // values vary.
            osubmit.put("notifEmail", email);
            osubmit.put("notifSms", sms);
            osubmit.put("pushNotifications",true);
            Timber.tag("JSONObject Notification").e(osubmit.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The loading overlay stays until onComplete or onError. Both of these hide it and resync
        // the master switch.
        showLoading();
        // The call runs on a new thread and its results come back on the main thread, where the
        // view model's LiveData setValue must be called.
        mCompositeSubscription.add(mConfigRepository.manageUserNotifications(osubmit)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(response -> processGetResponseNotifications(response),
                        error -> {
                            // On failure the switches are set back to the stored flags.
                            error.printStackTrace();
                            hideLoading();
                            rollback();
                        }, () -> hideLoading()));
    }

    private void sendToBackedManageNotifications() {
        JSONObject osubmit = new JSONObject();
        try {
            Timber.tag("JSONObject Notification").e(osubmit.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        showLoading();
        mCompositeSubscription.add(mConfigRepository.manageUserNotifications(osubmit)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(response -> processGetResponseNotifications(response),
                        error -> {
                            error.printStackTrace();
                            hideLoading();
                            rollback();
                        }, () -> hideLoading()));
    }

    /**
     * Sets SMS and email back to the application-wide flags. Each getter first reloads its
     * LiveData from those flags, so getValue returns them. Each setter then writes them back, and
     * the observers move the switches without firing their listeners.
     */
    private void rollback() {
        Toast.makeText(this, "Revise la conexión a internet", Toast.LENGTH_SHORT).show();
        viewModel.setNotificationsSMS(viewModel.getNotificationsSMS().getValue());
        viewModel.setNotificationsEmail(viewModel.getNotificationsEmail().getValue());
    }

    private void showLoading() {
        binding.rlLoading.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        binding.rlLoading.setVisibility(View.GONE);
        checkIsAllTrueOrFalse();
    }


    private void AskPermissionPushNotification() {
        try {
            // isCheckedPush chooses between the enable and disable wording.
            RuntimePermissionUtils.showRationaleNotification(this, PERMISSION_IN_REQUEST, isCheckedPush ? String.format("Debe %s la configuración en la app para las notificaciones Push.", "habilitar")
                    : String.format("Debe %s la configuración en la app para las notificaciones Push.", "deshabilitar"), (dialog, which) -> {
                // The dialog callback sets the push switch back to the stored push flag, undoing
                // the toggle until onActivityResult stores a new value.
                viewModel.setNotificationsPush(viewModel.isNotificationPush());
            });
        } catch (Exception e) {
            // If the helper throws, the push switch is set back the same way.
            viewModel.setNotificationsPush(viewModel.isNotificationPush());
            e.printStackTrace();
        }

    }


    /**
     * Procesar Respuesta
     **/
    private void processGetResponseNotifications(DimeCubaResponse response) {
        // The SMS and email flags change only when both status and result are true. Any other
        // reply, or a missing key, restores the switches to the stored flags.
        if (response.status) {
            try {
                if (response.body.getBoolean("result")) {
                    JSONObject data = response.body.getJSONObject("data");

                    viewModel.setNotificationsSMS(data.getBoolean("notifSms"));
                    // If notifEmail is missing, the SMS flag has already been stored here before
                    // the exception. The following rollback then rereads that new SMS value and
                    // keeps it.
                    viewModel.setNotificationsEmail(data.getBoolean("notifEmail"));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        rollback();
    }


    /**
     * Actualizar  Live Data
     **/
    private void UpdateNotificationAll(Boolean aBoolean) {
    }

    private void UpdateNotificationPush(Boolean aBoolean) {
        // Detaching the listener around setChecked keeps a stored-value update from reopening the
        // permission prompt.
        sc_notificationPush.setOnCheckedChangeListener(null);
        sc_notificationPush.setChecked(aBoolean);
        sc_notificationPush.setOnCheckedChangeListener(listenerPush);
    }

    private void UpdateNotificationSMS(Boolean aBoolean) {
        // Without detaching the listener, listenerSms would send a new request for every server
        // reply.
        sc_notificationSMS.setOnCheckedChangeListener(null);
        sc_notificationSMS.setChecked(aBoolean);
        sc_notificationSMS.setOnCheckedChangeListener(listenerSms);
    }

    private void UpdateNotificationEmail(Boolean aBoolean) {
        sc_notificationEmail.setOnCheckedChangeListener(null);
        sc_notificationEmail.setChecked(aBoolean);
        sc_notificationEmail.setOnCheckedChangeListener(listenerEmail);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump's inflation interceptors apply to this activity's
        // views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches store whatever checkNotifySetting reports, whichever way the user was
        // heading. For example, asking to disable while the system setting is still on leaves the
        // push flag true.
        if (requestCode == PERMISSION_IN_REQUEST) {
            if (!isCheckedPush) {
                if (RuntimePermissionUtils.checkNotifySetting(this)) {
                    isCheckedPush = true;
                    viewModel.setNotificationsPush(true);
                } else {
                    isCheckedPush = false;
                    viewModel.setNotificationsPush(false);
                }
            } else {
                if (!RuntimePermissionUtils.checkNotifySetting(this)) {

                    isCheckedPush = false;
                    viewModel.setNotificationsPush(false);

                } else {
                    isCheckedPush = true;
                    viewModel.setNotificationsPush(true);
                }
            }
            // The master switch is recomputed with the new push flag.
            checkIsAllTrueOrFalse();
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }


    private void setupToolbar() {

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(R.string.title_activity_notifications_setting);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        /**
         * Manejo de views al pulsar el boton atras del toolbar
         **/
        if (id == android.R.id.home) {
            // The toolbar's home arrow behaves like the back button.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Metodo que se invoca al destruir el view
     **/
    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes pending calls so their callbacks no longer touch this activity's views.
        mCompositeSubscription.clear();
    }

}
