/*
 * Changes the user's PIN. The old PIN and the new PIN are entered twice and checked locally: the
 * fields must not be empty, the new PIN must match its repeat, be 6 to 12 digits, not repeat one
 * digit, and not be an ascending run. The new PIN is then sent through
 * UserRepository.updateInfoUser. The previous navigation destination learns the outcome through
 * PIN_CHANGED in its SavedStateHandle: true after the server accepts, false when the user backs
 * out.
 */
package com.syvivel.dimecuba.features.account;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.repositories.UserRepository;
import com.syvivel.dimecuba.databinding.FragmentChangePasswordBinding;
import com.syvivel.dimecuba.features.DimeCubaApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

public class ChangePasswordFragment extends Fragment {
    /**
     * Key written into the previous entry's SavedStateHandle to report whether the PIN changed.
     */
    public static String PIN_CHANGED = "PIN_CHANGED";

    private FragmentChangePasswordBinding binding;

    private SavedStateHandle savedStateHandle;

    private UserRepository mUserRepository;

    private CompositeDisposable mCompositeSubscription = new CompositeDisposable();
    /**
     * Custom toast layout, inflated once and shown when the new PIN fails the digit-count rule.
     */
    private View toastRoot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mUserRepository = new UserRepository(requireActivity(), ((DimeCubaApplication) requireActivity().getApplication()).pubKeyUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentChangePasswordBinding.inflate(inflater, container, false);
        toastRoot = inflater.inflate(R.layout.toast, null);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupView();

        NavController navController = Navigation.findNavController(view);
        NavBackStackEntry changePasswordPreviousBackStackEntry = navController.getPreviousBackStackEntry();
        // The screen must have a previous back stack entry; otherwise requireNonNull throws.
        savedStateHandle = Objects.requireNonNull(changePasswordPreviousBackStackEntry).getSavedStateHandle();

    }

    private void setupView() {
        binding.home.setOnClickListener(view -> {
            savedStateHandle.set(PIN_CHANGED, false);
            Navigation.findNavController(view).popBackStack();
        });

        binding.check.setOnClickListener(view -> savePassword());

    }

    private void savePassword() {
        // The old PIN must not be empty, the new PIN must not be empty, and the new PIN must equal
        // the repeat field; any failure shows error_fields.
        if (binding.etOldPassword.getText().toString().length() > 0 && binding.etNewPassword.getText().toString().length() > 0 && binding.etNewPassword.getText().toString().equals(binding.etRepeatPassword.getText().toString())) {
            checkNewPasswordLength();
        } else {
            Toast.makeText(requireActivity(), R.string.error_fields, Toast.LENGTH_LONG).show();
        }
    }

    private void checkNewPasswordLength() {
        // The regex must match the whole string: 6 to 12 digits. This guarantees the helpers below
        // get at least one digit, so their substring and parseInt calls cannot fail.
        if (binding.etNewPassword.getText().toString().matches("\\d{6,12}")) {
            // "123456", "890123" (wraps past 9) and "444444" are rejected, while "135790" passes.
            if(!isConsecutive(binding.etNewPassword.getText().toString()) && !isSameNumber(binding.etNewPassword.getText().toString())){
                savePasswordWS();
            }else{
                Toast.makeText(requireActivity(), R.string.error_wrong_pass, Toast.LENGTH_LONG).show();
            }
        } else {
            // The format error uses the custom centred toast instead of a string resource.
            Toast eMessage = new Toast(requireActivity());
            eMessage.setView(toastRoot);
            eMessage.setGravity(Gravity.CENTER, 0, 0);
            eMessage.setDuration(Toast.LENGTH_LONG);
            eMessage.show();
        }
    }


    private void showLoading() {
        binding.rlLoading.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        binding.rlLoading.setVisibility(View.GONE);
    }

    private void savePasswordWS() {
        JSONObject params = new JSONObject();
        try {
            params.put("u_prev_pin", binding.etOldPassword.getText().toString());
            params.put("u_new_pin", binding.etNewPassword.getText().toString());
            // Sends the device language along with the PINs.
            params.put("u_lang", Locale.getDefault().getLanguage());

        } catch (Exception e) {
            e.printStackTrace();
        }
        showLoading();
        // The update runs on a new thread and is handled on the main thread. An error hides the
        // overlay and shows a toast; completion hides it otherwise.
        mCompositeSubscription.add(mUserRepository.updateInfoUser(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(this::processUserUpdateInfo, throwable -> {
                    hideLoading();
                    Toast.makeText(requireActivity(), R.string.error_server_default, Toast.LENGTH_LONG).show();
                }, () -> hideLoading()));
    }

    private void processUserUpdateInfo(DimeCubaResponse dimeCubaResponse) {
        if (dimeCubaResponse.status) {

            try {
                if (dimeCubaResponse.body.has("result")) {
                    if (dimeCubaResponse.body.getBoolean("result")) {

                        // The flag is set before popping so the previous screen can read it when
                        // it resumes.
                        savedStateHandle.set(PIN_CHANGED, true);
                        Navigation.findNavController(binding.home).popBackStack();


                    } else {
                        Toast.makeText(requireActivity(), dimeCubaResponse.body.getString("message"), Toast.LENGTH_LONG).show();
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(requireActivity(), R.string.error_server_default, Toast.LENGTH_LONG).show();
        }
    }

        // True when every character equals the first one
        private boolean isSameNumber(String pString)
        {
            int iLength = pString.length();
            int iIndex = 1;
            // lPrevious is never advanced, so every character is compared with the first. "777778"
            // fails at the last index, and a single character returns true.
            String lPrevious = pString.substring(0, 1);

            while (iIndex < iLength)
            {
                String lCurrent = pString.substring(iIndex, iIndex + 1);
                if (!lPrevious.equals(lCurrent))
                    return false;
                iIndex++;
            }
            return true;
        }


    // True when the digits ascend one by one, wrapping from 9 to 0
    private boolean isConsecutive(String pString)
    {
        int iLength = pString.length();
        int iDigit = 0;
        // Digits wrap at 10, so 9 is followed by 0.
        int iLimit = 10;

        iDigit = Integer.parseInt(pString.substring(0, 1));
        int iIndex = 1;
        while (iIndex < iLength)
        {
            // For "789012" the expected digit goes 8, 9, 0, 1, 2 and every one matches. For
            // "987654" the first step expects 9 but finds 8, so descending runs pass this check.
            iDigit++;
            if (iDigit == iLimit)
                iDigit = 0;
            if (iDigit != Integer.parseInt(pString.substring(iIndex, iIndex + 1)))
                return false;
            iIndex++;
        }

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending requests so their callbacks no longer run after the fragment is gone.
        mCompositeSubscription.clear();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view binding is released when the view goes, while subscriptions live until
        // onDestroy.
        binding = null;
    }
}
