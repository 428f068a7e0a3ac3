package com.syvivel.dimecuba.features.account;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.syvivel.dimecuba.databinding.FragmentEditAccountBinding;

import java.util.Objects;

/**
 * Personal info screen of the navigation graph (navigation_personal_info, opened from the account
 * screen): first name, last name and email, saved through /users/updateInfo. The form and the
 * request are those of EditAccountActivity.PlaceholderFragment; this destination adds its own
 * back and check buttons (the main app bar is hidden while it shows) and reports back to the
 * account screen under {@link #EDIT_ACCOUNT} on the previous back stack entry's SavedStateHandle:
 * true after a successful save, false when the user leaves with the back button.
 */
public class EditAccountFragment extends EditAccountActivity.PlaceholderFragment {

    public static String EDIT_ACCOUNT = "EDIT_ACCOUNT";

    private SavedStateHandle savedStateHandle;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Throws when this is the start destination: it needs the screen that opened it.
        NavBackStackEntry previousBackStackEntry = Navigation.findNavController(view).getPreviousBackStackEntry();
        savedStateHandle = Objects.requireNonNull(previousBackStackEntry).getSavedStateHandle();

        // A second binding over the same views, for the two buttons the parent class leaves unused.
        FragmentEditAccountBinding views = FragmentEditAccountBinding.bind(view);
        views.home.setOnClickListener(v -> {
            savedStateHandle.set(EDIT_ACCOUNT, false);
            Navigation.findNavController(v).popBackStack();
        });
        views.check.setOnClickListener(v -> savePersonalInfo());
    }

    /**
     * The update user job is already queued by the parent class; this only returns to the account
     * screen instead of finishing the host activity.
     */
    @Override
    void onPersonalInfoSaved() {
        savedStateHandle.set(EDIT_ACCOUNT, true);
        NavHostFragment.findNavController(this).popBackStack();
    }
}
