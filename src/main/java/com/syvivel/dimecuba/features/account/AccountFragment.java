/*
 * Shows the signed-in user's account screen and routes each section tap to a navigation
 * destination, an activity or a call on the host activity. Creating the view queues an UpdateUser
 * background job and observes the user LiveData, which fills the name, phone, balance and GNK
 * labels. Sections that open child screens hide the app bar first, and the child's
 * SavedStateHandle result key shows it again. The biometric-login switch writes its state to
 * shared preferences and the application object, and may open system enrollment screens. Results
 * come back through onActivityResult: request 4 is a web-view payment, and REQUEST_CODE is any
 * enrollment or settings screen. The host must be a MainActivityNueva and the application a
 * DimeCubaApplication, because both are cast without checks.
 */
package com.syvivel.dimecuba.features.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.biometric.BiometricManager;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.room.model.UserVO;
import com.syvivel.dimecuba.core.room.viewmodel.UserViewModel;
import com.syvivel.dimecuba.databinding.FragmentAccountBinding;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.analytics.AnalyticsSender;
import com.syvivel.dimecuba.features.common.WebViewActivity;
import com.syvivel.dimecuba.features.jobs.UpdateUser;
import com.syvivel.dimecuba.features.main.MainActivityNueva;
import com.syvivel.dimecuba.features.notifications.NotificationSettingActivity;
import com.syvivel.dimecuba.features.vozip.IncomingPjsipCallsService;

import io.reactivex.disposables.CompositeDisposable;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountFragment extends Fragment {

    private FragmentAccountBinding binding;

    /**
     * Shared by the biometric-enroll, fingerprint-enroll and security-settings launches. A
     * RESULT_CANCELED from any of them unchecks the biometric switch in onActivityResult.
     */
    private static int REQUEST_CODE = 1500;

    private final CompositeDisposable mCompositeSubscription = new CompositeDisposable();

    public static AccountFragment newInstance() {
        return (new AccountFragment());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAccountBinding.inflate(inflater, container, false);

        // This runs on every view creation, so coming back to this screen queues another
        // UpdateUser job.
        DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateUser(requireActivity()));

        UserViewModel mUsersViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        // The ViewModel is scoped to this fragment, and the observer is bound to the view
        // lifecycle. load_User therefore never runs after onDestroyView has nulled binding.
        mUsersViewModel.getUser().observe(getViewLifecycleOwner(), this::load_User);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Typeface fontWOW = ResourcesCompat.getFont(requireActivity(), R.font.dc_wow_webfont_v19);

        binding.tvAddcredit.setOnClickListener(v -> onAddCreditSectionClicked());
        binding.tvCanjearGNK.setOnClickListener(v -> onChangeBalanceCreditSectionClicked());
        binding.viewGift.setOnClickListener(v -> onGiftSectionClicked());
        binding.viewAccountPersonal.setOnClickListener(v -> onPersonalSectionClicked());
        binding.viewAccountPhoneNumbers.setOnClickListener(v -> onNumbersSectionClicked());
        binding.viewAccountPassword.setOnClickListener(v -> onPasswordSectionClicked());
        binding.viewMyCards.setOnClickListener(v -> onMyCardsClicked());
        binding.viewAccountSuscriptions.setOnClickListener(v -> {

        });
        binding.viewAccountNotifications.setOnClickListener(v -> onAjustNotificationSectionClicked());
        binding.viewAccountHelp.setOnClickListener(v -> onHelpSectionClicked());
        binding.viewAccountLogout.setOnClickListener(v -> onLogoutSectionClicked());

        binding.imgGk.setTypeface(fontWOW);

        // The switch sits inside an included row under the generic id sw_switch. onActivityResult
        // finds it the same way.
        SwitchCompat swLoginBiometric = binding.viewAccountBiometricLogin.findViewById(R.id.sw_switch);

        if (isAdded()) {
            int status_3G = ((DimeCubaApplication) requireActivity().getApplication()).status_3G;

            // The initial state is set before the change listener is attached below. Restoring it
            // therefore writes no preference and opens no enrollment screen.
            if (((DimeCubaApplication) requireActivity().getApplication()).loginBiometric)
                swLoginBiometric.setChecked(true);
            else
                swLoginBiometric.setChecked(false);
        }

        swLoginBiometric.setOnCheckedChangeListener((buttonView, isChecked) -> onLoginBiometricCheckedChanged(isChecked));

        // checkLoginBiometric also shows a toast when it returns false. On unsupported devices
        // that toast appears every time this view is created.
        swLoginBiometric.setEnabled(checkLoginBiometric(BiometricManager.from(requireActivity())));

        // Child screens report back through this entry's SavedStateHandle. The value is ignored:
        // each key only shows the app bar again, which the matching section handler hid before
        // navigating. Observing with the view lifecycle owner removes these observers when the
        // view is destroyed.
        final NavBackStackEntry currentBackStackEntry = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
        final SavedStateHandle savedStateHandle = currentBackStackEntry.getSavedStateHandle();

        savedStateHandle.getLiveData(ChangePasswordFragment.PIN_CHANGED)
                .observe(getViewLifecycleOwner(), value -> {
                    ((MainActivityNueva)requireActivity()).showAppBarLayout();
                });

        savedStateHandle.getLiveData(EditAccountFragment.EDIT_ACCOUNT)
                .observe(getViewLifecycleOwner(), value -> {
                    ((MainActivityNueva)requireActivity()).showAppBarLayout();
                });

        savedStateHandle.getLiveData(PhoneNumbersFragment.PHONE_NUMBERS)
                .observe(getViewLifecycleOwner(), value -> {
                    ((MainActivityNueva)requireActivity()).showAppBarLayout();
                });

    }

    /**
     * The title is set on the host first, so it is already in place when the support destination
     * shows.
     */
    private void onHelpSectionClicked() {
        ((MainActivityNueva)requireActivity()).setActionBarTitle("Ayuda");
        Navigation.findNavController(binding.viewAccountHelp).navigate(R.id.navigation_support);
    }

    /**
     * A null emission leaves the labels as they are. The name is shown only when both parts are
     * non-null. The phone is always set. A balance of 12.5 shows as "$12.5".
     */
    private void load_User(UserVO user) {
        if (user == null)
            return;

        if (user.getName() != null && user.getLastName() != null) {
            binding.tvAccountName.setText(String.format("%s %s", user.getName(), user.getLastName()));
        }
        binding.tvAccountPhone.setText(user.getDisplayNumber());
        if (user.getBalance() != null) {
            binding.tvAccountMoney.setText(String.format("$%s", user.getBalance()));
        }
        if (user.getGnk() != null) {
            binding.tvAccountGnk.setText(String.format("%s", user.getGnk()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The disposables are also cleared in onDestroyView. clear() leaves the container usable
        // if a new view is created.
        mCompositeSubscription.clear();
    }

    //click section gift
    public void onGiftSectionClicked() {
        ((MainActivityNueva)requireActivity()).onTapLinkNav(R.id.navigation_free_credit);
    }

    //click section redeem GNK
    private void onChangeBalanceCreditSectionClicked() {
        ((MainActivityNueva)requireActivity()).onTapLinkNav(R.id.navigation_free_credit);
    }

    //click section personal
    public void onPersonalSectionClicked() {
        ((MainActivityNueva)requireActivity()).hideAppBarLayout();
        // The app bar stays hidden until the child screen sets one of the result keys observed in
        // onViewCreated.
        Navigation.findNavController(binding.viewAccountPersonal).navigate(R.id.navigation_personal_info);
    }

    //click section change password
    public void onPasswordSectionClicked() {
        ((MainActivityNueva)requireActivity()).hideAppBarLayout();
        Navigation.findNavController(binding.viewAccountPassword).navigate(R.id.navigation_change_password);
    }

    //click section my cards
    public void onMyCardsClicked() {
        // The analytics event is sent before the web view opens with the card-management URL taken
        // from the application.
        AnalyticsSender.getInstance(getContext()).sendDefaultAppEventWhenScreenOpen("sc_configuration", "ev_wv_my_cards");

        Intent intent = new Intent(requireActivity(), WebViewActivity.class);
        intent.putExtra("url", ((DimeCubaApplication) requireActivity().getApplication()).urlWebViewMyCards());
        startActivity(intent);
    }

    //click section numbers
    public void onNumbersSectionClicked() {
        ((MainActivityNueva)requireActivity()).hideAppBarLayout();
        Navigation.findNavController(binding.viewAccountPhoneNumbers).navigate(R.id.navigation_phone_numbers);
    }


    //click section log out
    public void onLogoutSectionClicked() {
        // The dialog needs an attached activity for its context and for the logout call in the
        // positive button.
        if (isAdded()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireActivity(),R.style.AlertDialogTheme);
            alertDialogBuilder.setMessage(R.string.text_logout);

            // Logout gets the loading overlay and the activity, passed twice. The cancel button
            // has a null listener, so it only dismisses the dialog.
            alertDialogBuilder.setPositiveButton(getString(R.string.yes),
                    (arg0, arg1) ->
                            ((DimeCubaApplication) requireActivity().getApplication()).logout(
                                    binding.rlLoading, requireActivity(), requireActivity())
            );

            alertDialogBuilder.setNegativeButton(getString(R.string.cancel), null);
            alertDialogBuilder.create();
            alertDialogBuilder.show();
        }

    }

    /**
     * The switch value is inverted when stored on the application: checked sets status_3G to 0 and
     * unchecked sets it to 1. The raw boolean is saved as "enable3g", and then
     * IncomingPjsipCallsService is started.
     */
    public void on3gCheckedChanged(boolean isChecked) {
        // requireActivity() throws IllegalStateException when there is no activity. In that case
        // the method stops here, before the isAdded check.
        requireActivity();
        if (isAdded()) {
            if (isChecked) {
                ((DimeCubaApplication) requireActivity().getApplication()).status_3G = 0;
            } else {
                ((DimeCubaApplication) requireActivity().getApplication()).status_3G = 1;
            }

            requireActivity().getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE).edit().putBoolean("enable3g", isChecked).apply();

            Intent intentService = new Intent(requireActivity(), IncomingPjsipCallsService.class);
            requireActivity().startService(intentService);
        }
    }

    /**
     * The preference and the application flag are written before any enrollment prompt. If the
     * prompt is cancelled, onActivityResult unchecks the switch. That re-enters this method with
     * false and stores false.
     */
    public void onLoginBiometricCheckedChanged(boolean isChecked) {
        requireActivity();
        if (isAdded()) {
            try {
                requireActivity().getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE).edit().putBoolean("login_biometric", isChecked).apply();
                ((DimeCubaApplication) requireActivity().getApplication()).loginBiometric = isChecked;

                if (isChecked) {
                    BiometricManager bm = BiometricManager.from(requireActivity());
                    int canAuth = bm.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);

                    // Enrollment opens only when strong biometrics exist but none are enrolled.
                    // Other statuses keep the switch on with no prompt.
                    if (canAuth == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
                        Intent enrollIntent = new Intent(Settings.ACTION_BIOMETRIC_ENROLL);
                        enrollIntent.putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED, BiometricManager.Authenticators.BIOMETRIC_STRONG);
                        startActivityForResult(enrollIntent, REQUEST_CODE);
                    }
                }
            } catch (Exception e) {
                // If the first attempt throws, for example ActivityNotFoundException when no
                // screen handles the action, the fallbacks run in order: fingerprint enrollment,
                // then security settings, then a toast with the error.
                e.printStackTrace();
                try {
                    startFingerprintEnrollment();
                } catch (Exception ex) {
                    try {
                        goToSecuritySettings();
                    } catch (Exception exe) {
                        Toast.makeText(requireContext(), "Error: " + exe.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Uses the same REQUEST_CODE, so a cancel here also unchecks the switch.
     */
    private void startFingerprintEnrollment() {
        Intent enrollIntent = new Intent(android.provider.Settings.ACTION_FINGERPRINT_ENROLL);
        startActivityForResult(enrollIntent, REQUEST_CODE);
    }

    private void goToSecuritySettings() {
        Intent intent = new Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS);
        startActivityForResult(intent, REQUEST_CODE);
    }

    //click section add credit
    public void onAddCreditSectionClicked() {
        requireActivity();
        if (isAdded()) {
            // Buying credit needs the remote config (js_config) to be loaded. Until then only an
            // error toast is shown.
            if (((DimeCubaApplication) requireActivity().getApplication()).js_config != null)
                startActivity(new Intent(requireContext(), SaldoActivity.class));
            else
                Toast.makeText(requireActivity(), R.string.add_credit_error, Toast.LENGTH_LONG).show();
        }
    }

    //click section Notifications
    //Routing to NotificationSettingActivity
    public void onAjustNotificationSectionClicked() {
        requireActivity();
        if (isAdded())
            startActivity(new Intent(requireContext(), NotificationSettingActivity.class));
    }

    /**
     * true shows the success message and false shows the failure message. Both have the same title
     * and an OK button that just dismisses.
     */
    public void showDialog(boolean show) {
        requireActivity();
        if (isAdded()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireActivity(),
                    R.style.AlertDialogTheme);
            alertDialogBuilder.setMessage(show ?
                    getString(R.string.wv_dialog_message_ok) : getString(R.string.wv_dialog_message_fail));

            alertDialogBuilder.setTitle(getString(R.string.wv_dialog_title));
            alertDialogBuilder.setPositiveButton(getString(R.string.ok), null);

            alertDialogBuilder.create();
            alertDialogBuilder.show();
        }
    }

    public void showCreditNominationsDialog() {
        requireActivity();
        if (isAdded()) {
            // The config value is comma-separated, so "5,10,20" gives three items. An empty string
            // from getNominations gives one empty item.
            final String[] array_nominations = getNominations().split(",");

            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setTitle(R.string.select_quantity)
                    .setItems(array_nominations,
                            (dialog, which) -> openWebView(array_nominations, which));
            builder.create().show();
        }
    }

    /**
     * Returns "" when the fragment is not added or the key "credit_nominations" is missing. In the
     * second case the JSONException is only logged.
     */
    private String getNominations() {
        requireActivity();
        if (isAdded()) {
            try {
                return ((DimeCubaApplication) requireActivity().getApplication()).js_config.getString("credit_nominations");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    private void openWebView(String[] array_nominations, int which) {
        // Request payload: operation "op-1", an empty order id and the chosen amount, for example
        // "10". A JSONException while building it is only logged, and the web view still opens.
        JSONObject json_for_request = new JSONObject();
        try {
            json_for_request.put("u_operation", "op-1");
            json_for_request.put("u_order_id", "");
            json_for_request.put("u_amount", array_nominations[which]);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (isAdded()) {
            Intent intent = new Intent(requireActivity(), WebViewActivity.class);
            intent.putExtra("url",
                    (((DimeCubaApplication) requireActivity().getApplication()).urlWebView(json_for_request)));
            // Request code 4 is the one onActivityResult treats as a payment result.
            startActivityForResult(intent, 4);
        }
    }

    private boolean checkLoginBiometric(BiometricManager biometricManager) {

        boolean hasHardwareFingerprint = false;

        // On API 23 and above, any fingerprint hardware enables the switch right away, whether or
        // not anything is enrolled.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            FingerprintManager fingerprintManager = (FingerprintManager) requireActivity().getSystemService(Context.FINGERPRINT_SERVICE);
            if (fingerprintManager != null) {
                hasHardwareFingerprint = fingerprintManager.isHardwareDetected();
            }

            if (hasHardwareFingerprint) {
                return true;
            }
        }

        boolean hasHardwareStrong = false;

        if (biometricManager != null) {
            int canAuthenticate = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);

            // Only BIOMETRIC_SUCCESS counts as support. The listed errors leave it false.
            switch (canAuthenticate) {
                case BiometricManager.BIOMETRIC_SUCCESS:
                    hasHardwareStrong = true;
                    break;
                case BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED:
                case BiometricManager.BIOMETRIC_STATUS_UNKNOWN:
                case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                case BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED:
                    break;
                default:
                    // This branch is reached only when the early return did not happen, so
                    // hasHardwareFingerprint is false here. Statuses such as none-enrolled
                    // therefore also give false.
                    hasHardwareStrong = hasHardwareFingerprint;
                    break;
            }
        }


        if (!hasHardwareStrong) {
            Toast.makeText(requireContext(), "Su dispositivo móvil no soporta autenticación biométrica.", Toast.LENGTH_LONG).show();
        }

        return hasHardwareStrong;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Payment flow: OK shows the success dialog and queues a user refresh so the balance
        // updates. A cancelled payment shows the failure dialog. Any other result code is ignored.
        if (requestCode == 4) {
            if (resultCode == Activity.RESULT_OK) {
                showDialog(true);
                DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateUser(requireActivity()));
            } else if (resultCode == WebViewActivity.RESULT_PAYMENT_CANCELLED) {
                showDialog(false);
            }
        } else if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_CANCELED) {
            ((SwitchCompat) binding.viewAccountBiometricLogin.findViewById(R.id.sw_switch)).setChecked(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // binding is nulled once the view is gone. The view-bound observers and click listeners
        // are removed with the view, so they do not touch it afterwards.
        binding = null;
        mCompositeSubscription.clear();
    }
}
