package com.syvivel.dimecuba.features.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.databinding.FragmentPickContactBinding;
import com.syvivel.dimecuba.features.contacts.ContactsFragment;
import com.syvivel.dimecuba.features.contacts.FreeContactsFragment;
import com.syvivel.dimecuba.features.contacts.OnQueryChange;
import com.syvivel.dimecuba.features.contacts.ViewPagerAdapter;

import java.util.Objects;

import timber.log.Timber;

/**
 * Contact picker of the navigation graph (navigation_pick_contact, opened by MessagesFragment for a
 * new chat, and by ChatContactActivity). Like GeneralContactsFragment it shows two tabs, all
 * contacts and free contacts, both in chat mode, so a tap on a row picks the contact instead of
 * opening its details.
 * <p>
 * The result goes to the previous back stack entry's SavedStateHandle under {@link #PICK_CONTACT}:
 * the row's bundle ("contact_id" = ContactVO.contact_id_on_phone, plus "contact_number" and
 * "contact_country_code") when a contact is picked, or null when the user goes back. Either way the
 * picker then navigates up.
 */
public class PickContactFragment extends Fragment {

    public static String PICK_CONTACT = "PICK_CONTACT";

    private FragmentPickContactBinding binding;

    private SavedStateHandle savedStateHandle;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registered before any tab is attached, so both new tabs and tabs restored after a
        // recreation report their picks here (the lists throw on a pick without a listener).
        getChildFragmentManager().addFragmentOnAttachListener((fragmentManager, child) -> {
            if (child instanceof ContactsFragment) {
                ((ContactsFragment) child).setOnContactPicked(this::contactPicked);
            } else if (child instanceof FreeContactsFragment) {
                ((FreeContactsFragment) child).setOnContactPicked(this::contactPicked);
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPickContactBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        NavController navController = Navigation.findNavController(view);
        // Throws when this is the start destination: the result needs the screen that opened it.
        NavBackStackEntry previousBackStackEntry = navController.getPreviousBackStackEntry();
        savedStateHandle = Objects.requireNonNull(previousBackStackEntry).getSavedStateHandle();

        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(ContactsFragment.newInstance(0, true), getResources().getString(R.string.title_all));
        // Section number 1 makes this tab show only the free-contacts section.
        adapter.addFragment(FreeContactsFragment.newInstance(1, true), getResources().getString(R.string.title_free));
        binding.vpContacts.setAdapter(adapter);
        binding.tlContacts.setupWithViewPager(binding.vpContacts);

        setupToolbar(navController);

        // Back from the system reaches this only where the activity dispatches it (not in
        // MainActivityNueva, whose onBackPressed goes home); the toolbar's up button always does.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                cancel();
            }
        });
    }

    /**
     * The title is the destination's label. The search box filters both tabs through
     * OnQueryChange; the lists' own menus go to the activity's app bar, which is hidden here.
     */
    private void setupToolbar(NavController navController) {
        NavBackStackEntry currentBackStackEntry = navController.getCurrentBackStackEntry();
        if (currentBackStackEntry != null) {
            binding.toolbar.setTitle(currentBackStackEntry.getDestination().getLabel());
        }
        binding.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        binding.toolbar.setNavigationOnClickListener(v -> cancel());

        binding.toolbar.inflateMenu(R.menu.menu_chat_contact);
        binding.toolbar.getMenu().removeItem(R.id.add);
        SearchView searchView = (SearchView) binding.toolbar.getMenu().findItem(R.id.search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                for (Fragment child : getChildFragmentManager().getFragments()) {
                    // A tab whose view is gone has no list to filter.
                    if (child instanceof OnQueryChange && child.getView() != null) {
                        ((OnQueryChange) child).query(newText);
                    }
                }
                return false;
            }
        });
    }

    /**
     * A row was tapped in one of the tabs: hands its bundle to the opener and leaves.
     */
    private void contactPicked(Bundle bundle) {
        Timber.d("Contact picked: %s", bundle.getString("contact_id"));
        savedStateHandle.set(PICK_CONTACT, bundle);
        NavHostFragment.findNavController(this).navigateUp();
    }

    /**
     * The user left without picking: the opener gets null.
     */
    private void cancel() {
        savedStateHandle.set(PICK_CONTACT, null);
        NavHostFragment.findNavController(this).navigateUp();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
