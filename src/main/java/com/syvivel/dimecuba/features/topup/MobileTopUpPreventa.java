/*
 * Fragment that loads top-up plans and decides whether to offer a choice between a promotional
 * pre-sale and a normal top-up, then passes the result on. The parsed ResponsePlan is kept in a
 * field, tagged with the chosen isPreventa value and posted as a sticky EventBus event before each
 * navigation. Depending on the response, it navigates at once or shows two option layouts, where a
 * tap both records the choice and navigates. The next screen is started with request code 12. An
 * OK result sends the user to the main activity or finishes the host, depending on both isPreventa
 * and isContact.
 */
package com.syvivel.dimecuba.features.topup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.repositories.RechargesRepository;
import com.syvivel.dimecuba.core.room.model.ResponsePlan;
import com.syvivel.dimecuba.databinding.FragmentPreventaBinding;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.main.MainActivityNueva;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class MobileTopUpPreventa extends Fragment {

    private RechargesRepository mRechargesRepository;
    private CompositeDisposable mCompositeSubscription = new CompositeDisposable();

    private FragmentPreventaBinding binding;
    /**
     * Null until a successful response is parsed; goContacts, and so both option taps, dereference
     * it.
     */
    private ResponsePlan responsePlan;

    /**
     * Starts true; set by the response handler or by an option tap, and read again in
     * onActivityResult.
     */
    private Boolean isPreventa = true;
    /**
     * False routes to the contact picker, true straight to the balance screen.
     */
    private Boolean isContact = false;
    private boolean fromAct = false;

    /**
     * The flags are stored in arguments so they survive fragment recreation.
     */
    public static MobileTopUpPreventa newInstance(boolean isContact, boolean fromAct) {
        MobileTopUpPreventa fragment = new MobileTopUpPreventa();
        Bundle args = new Bundle();
        args.putBoolean("isContact", isContact);
        args.putBoolean("fromAct", fromAct);
        fragment.setArguments(args);
        return fragment;
    }

    public MobileTopUpPreventa() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            fromAct = getArguments().getBoolean("fromAct");
            setArguments(getArguments());
        }

        DimeCubaApplication app = (DimeCubaApplication) requireActivity().getApplication();
        // Built here, before onCreateView starts the request that uses it.
        mRechargesRepository = new RechargesRepository(requireActivity(), app.pubKeyUser);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        binding = FragmentPreventaBinding.inflate(inflater, container, false);

        binding.preventaLayoutEspecial.setOnClickListener(view -> onLayoutEspecialClicked());
        binding.preventaLayoutNormal.setOnClickListener(view -> onLayoutNormalClicked());

        if (fromAct) {
            binding.container.setPadding(0, 0, 0, 0);
        }

        if (getArguments() != null) {
            // Falls back to true when the key is missing; newInstance always writes it.
            isContact = getArguments().getBoolean("isContact", true);
        }

        // Stays hidden unless the response carries a pre-sale offer the user must choose.
        binding.preventaLayout.setVisibility(View.GONE);
        getTopUpInfoAsync();

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending request so its callbacks no longer run after the fragment is gone.
        mCompositeSubscription.clear();
    }

    private void showLoading() {
        binding.rlLoading.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        binding.rlLoading.setVisibility(View.GONE);
    }

    private void getTopUpInfoAsync() {
        showLoading();
        // Runs on a new thread and delivers on the main thread, since both handlers update views.
        mCompositeSubscription.add(mRechargesRepository.TopupsPlans()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(this::processGetProductListResponse,
                        this::processGetProductListError));
    }

    private void processGetProductListResponse(DimeCubaResponse response) {
        hideLoading();

        // Only status true with a result field that is true leads to parsing; anything else only
        // hides the overlay.
        if (response.status) {
            try {
                if (response.body.has("result") && response.body.getBoolean("result")) {
                    Gson gson = new Gson();
                    Type planTopup = new TypeToken<ResponsePlan>() {
                    }.getType();

                    Timber.d(response.body.toString());

                    responsePlan = gson.fromJson(response.body.toString(), planTopup);

                    // There are three cases. A pre-sale offer with the user promo set skips the
                    // choice and navigates as pre-sale. An offer without it shows the options. No
                    // offer navigates as a normal top-up. A missing data object throws here and
                    // ends in the catch below.
                    if (responsePlan.getData().getPreventa() != null && responsePlan.getData().getUserPromo()) {
                        responsePlan.setPreventa(true);
                        // goContacts posts again; EventBus keeps only the latest sticky event per
                        // type.
                        EventBus.getDefault().postSticky(responsePlan);
                        goContacts();
                    } else {
                        if (responsePlan.getData().getPreventa() != null) {
                            isPreventa = true;

                            binding.preventaLayout.setVisibility(View.VISIBLE);

                            // Titles and texts come from the promotional and normal prompts. A
                            // missing prompt object throws into the catch, leaving the layout
                            // visible with its default text.
                            binding.preventaTxtEspecialTitle.setText(responsePlan.getData().getPreventa().getPromptInfo().getPromotional().getTitle());
                            binding.preventaTxtEspecialSubtitle.setText(responsePlan.getData().getPreventa().getPromptInfo().getPromotional().getText());

                            binding.preventaTxtBonoTitle.setText(responsePlan.getData().getPreventa().getPromptInfo().getNormal().getTitle());
                            binding.preventaTxtBonoSubtitle.setText(responsePlan.getData().getPreventa().getPromptInfo().getNormal().getText());

                        } else {
                            // Without a pre-sale offer, the normal route is taken automatically.
                            isPreventa = false;
                            goContacts();
                        }
                    }
                }
            } catch (Exception e) {
                // Parsing or view errors are only printed, and the screen keeps its current state.
                e.printStackTrace();
            }
        }
    }

    /**
     * A failed request only hides the overlay, with no message or retry.
     */
    private void processGetProductListError(Throwable error) {
        error.printStackTrace();
        hideLoading();
    }


    /**
     * Unlike MobileTopUpPlanes, which waits for a button, a tap here records the choice and
     * navigates at once.
     */
    public void onLayoutEspecialClicked() {
        binding.preventaLayoutEspecial.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.section_yellow));
        binding.preventaLayoutNormal.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.section_gray));
        isPreventa = true;
        goContacts();

    }

    public void onLayoutNormalClicked() {
        binding.preventaLayoutEspecial.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.section_gray));
        binding.preventaLayoutNormal.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.section_yellow));
        isPreventa = false;
        goContacts();
    }

    /**
     * Writes isPreventa into responsePlan before posting, so the receiver sees the current choice;
     * both routes use request code 12.
     */
    private void goContacts() {
        responsePlan.setPreventa(isPreventa);
        EventBus.getDefault().postSticky(responsePlan);

        if (!isContact) {

            Intent intentNueva = new Intent(requireActivity(), MobileTopUpContactActivity.class);
            // The contact screen gets the choice as an extra as well as through the event.
            intentNueva.putExtra("isPreventa", isPreventa);
            startActivityForResult(intentNueva, 12);

        } else {
            startActivityForResult(new Intent(requireActivity(), SaldoTopUpActivity.class), 12);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for code 12 act; anything else leaves the user here.
        if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            // For a normal top-up, the exit depends on the route: the contact route returns to the
            // main activity and the direct route finishes the host.
            if (!isPreventa) {
                if (!isContact) {
                    Intent intent = new Intent(requireActivity(), MainActivityNueva.class);
                    intent.putExtra("showBiometricFirstTime", false);
                    // CLEAR_TOP removes activities above an existing main activity, ending the
                    // flow.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    requireActivity().finish();
                }
            } else {
                // A pre-sale purchase returns to the main activity on either route.
                Intent intent = new Intent(requireActivity(), MainActivityNueva.class);
                intent.putExtra("showBiometricFirstTime", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
    }

}
