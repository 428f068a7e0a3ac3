package com.syvivel.dimecuba.features.common;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.syvivel.dimecuba.features.DimeCubaApplication;

import timber.log.Timber;

/**
 * Base of the app's own screens (MainActivityNueva, SaldoActivity, ChatActivity, the top-up and
 * Nauta screens and a few others). It holds the two flags the screens share and shows the
 * biometric unlock prompt.
 * <p>
 * The prompt is shown once per creation of the screen, right after the subclass' onCreate has run,
 * when all of these hold: the subclass set {@link #showBiometricFirstTime} to true in its onCreate
 * (only MainActivityNueva does, from its "showBiometricFirstTime" extra, which the payment screens
 * set to false), the user turned biometric login on (pref "login_biometric", loaded into
 * {@link DimeCubaApplication#loginBiometric}), and BiometricManager says a strong biometric can
 * authenticate. A recreation (for example a rotation) does not show it again. An error or a cancel
 * of the prompt (negative button, back, too many attempts) closes the screen and the app's screens
 * below it, so none of them is shown unchecked. A single rejected finger only lets the user try
 * again.
 * <p>
 * Subclasses wrap their base context with ViewPump themselves (attachBaseContext).
 */
public class BaseAppCompatActivity extends AppCompatActivity {

    private static final String PROMPT_TITLE = "DimeCuba";
    private static final String PROMPT_SUBTITLE = "Confirme su identidad para continuar";
    private static final String PROMPT_NEGATIVE = "Cancelar";

    /**
     * True when the screen was opened from a push notification. MainActivityNueva passes it on
     * to SaldoActivity as the "IS_FROM_NOTIFICATIONS_TAG" extra, and NotificationsFragment resets
     * it. Nothing is done with it here.
     */
    public boolean isFromNotifications = false;

    /**
     * Whether this creation of the screen asks for the biometric unlock. False unless the subclass
     * sets it in its onCreate; it is read once, after onCreate.
     */
    protected boolean showBiometricFirstTime = false;

    /**
     * Built in onCreate, so that after a recreation the callback is attached again to a prompt
     * that is still showing.
     */
    private BiometricPrompt biometricPrompt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        biometricPrompt = new BiometricPrompt(this, ContextCompat.getMainExecutor(this), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                Timber.d("Biometric unlock error %d: %s", errorCode, errString);
                finishAffinity();
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                Timber.d("Biometric unlock succeeded");
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                Timber.d("Biometric unlock: not recognised, the prompt stays open");
            }
        });
    }

    /**
     * Runs after the subclass' onCreate, so {@link #showBiometricFirstTime} holds its final value.
     * Shows the biometric prompt only on a fresh creation (no saved state).
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (savedInstanceState == null && shouldShowBiometricPrompt()) {
            showBiometricPrompt();
        }
    }

    /**
     * Coming back after the app went to the background (AppLifecycleTracker) asks for the prompt
     * again, under the same conditions. Screens that open a system dialog, such as a permission
     * request, clear the flag first, so that dialog does not count.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (getApplication() instanceof DimeCubaApplication
                && ((DimeCubaApplication) getApplication()).appWentToBackground) {
            ((DimeCubaApplication) getApplication()).appWentToBackground = false;
            if (canUseBiometricLogin()) {
                showBiometricPrompt();
            }
        }
    }

    /**
     * Returns true when this screen asked for the prompt and biometric login can be used.
     */
    private boolean shouldShowBiometricPrompt() {
        return showBiometricFirstTime && canUseBiometricLogin();
    }

    /**
     * Returns true when the user enabled biometric login and a strong biometric is enrolled and
     * usable. Returns false when the application is not a DimeCubaApplication.
     */
    private boolean canUseBiometricLogin() {
        if (!(getApplication() instanceof DimeCubaApplication)
                || !((DimeCubaApplication) getApplication()).loginBiometric) {
            return false;
        }
        int canAuthenticate = BiometricManager.from(this)
                .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        if (canAuthenticate != BiometricManager.BIOMETRIC_SUCCESS) {
            Timber.d("Biometric login is on but no biometric can authenticate (%d)", canAuthenticate);
            return false;
        }
        return true;
    }

    private void showBiometricPrompt() {
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(PROMPT_TITLE)
                .setSubtitle(PROMPT_SUBTITLE)
                .setNegativeButtonText(PROMPT_NEGATIVE)
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .build();
        biometricPrompt.authenticate(promptInfo);
    }
}
