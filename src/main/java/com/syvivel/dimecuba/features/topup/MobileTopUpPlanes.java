/*
 * Fragment that loads bundle plans from the recharges repository as soon as its view is built. It
 * then either passes them on to the next screen or shows the server's message in an empty state.
 * The parsed ResponsePlanBundle is kept in a field and posted as a sticky EventBus event before
 * each navigation, so the activity it starts can read it after starting. The isContact argument
 * chooses between a contact picker and a direct plan screen, both started with request code 14. An
 * OK result from either one sends the user back to the main activity or closes the host activity.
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
import com.syvivel.dimecuba.core.room.model.ResponsePlanBundle;
import com.syvivel.dimecuba.databinding.FragmentPlanesBinding;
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

public class MobileTopUpPlanes extends Fragment {

    /**
     * Built in onCreate with the application's user public key; getTopUpInfoAsync relies on it,
     * which holds because onCreate runs before onCreateView.
     */
    private RechargesRepository mRechargesRepository;
    /**
     * Holds the plans request so onDestroy can cancel it; clear() keeps the container usable
     * afterwards.
     */
    private CompositeDisposable mCompositeSubscription = new CompositeDisposable();

    private FragmentPlanesBinding binding;
    /**
     * Null until a successful response is parsed; goContacts dereferences it, so navigation must
     * only happen after processGetProductListResponse has filled it.
     */
    private ResponsePlanBundle responsePlan;

    /**
     * Copied into responsePlan by goContacts; starts true and is switched by the two option
     * layouts.
     */
    private Boolean isPreventa = true;
    /**
     * False selects the contact-picker route, true the direct plan screen; it also decides how
     * onActivityResult leaves the flow.
     */
    private Boolean isContact = false;
    /**
     * When true, the container padding is removed in onCreateView.
     */
    private boolean fromAct = false;

    /**
     * The flags travel in the arguments Bundle so they survive fragment recreation; onCreate reads
     * fromAct and onCreateView reads isContact.
     */
    public static MobileTopUpPlanes newInstance(boolean isContact, boolean fromAct) {
        MobileTopUpPlanes fragment = new MobileTopUpPlanes();
        Bundle args = new Bundle();
        args.putBoolean("isContact", isContact);
        args.putBoolean("fromAct", fromAct);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Empty public constructor the framework needs to recreate the fragment; callers use
     * newInstance to pass the flags.
     */
    public MobileTopUpPlanes() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Without arguments, fromAct keeps its default of false.
        if (getArguments() != null) {
            fromAct = getArguments().getBoolean("fromAct");
            setArguments(getArguments());
        }

        // Casts to the app's Application subclass to read the user's public key for the
        // repository.
        DimeCubaApplication app = (DimeCubaApplication) requireActivity().getApplication();
        mRechargesRepository = new RechargesRepository(requireActivity(), app.pubKeyUser);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        binding = FragmentPlanesBinding.inflate(inflater, container, false);

        binding.preventaLayoutEspecial.setOnClickListener(view -> onLayoutEspecialClicked());
        binding.preventaLayoutNormal.setOnClickListener(view -> onLayoutNormalClicked());
        binding.preventaBtn.setOnClickListener(view -> onBtnClicked());


        if (fromAct) {
            binding.container.setPadding(0, 0, 0, 0);
        }

        if (getArguments() != null) {
            // Falls back to true when the key is absent, unlike the field default of false;
            // newInstance always writes the key.
            isContact = getArguments().getBoolean("isContact", true);
        }

        // Both start hidden; the response handler then either navigates away or shows the empty
        // state.
        binding.preventaLayout.setVisibility(View.GONE);
        binding.preventaBtn.setVisibility(View.GONE);

        getTopUpInfoAsync();

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
        // Work runs on a new thread and results arrive on the main thread, which both handlers
        // need because they touch views.
        mCompositeSubscription.add(mRechargesRepository.TopupsBundlePlans()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(this::processGetProductListResponse,
                        this::processGetProductListError));
    }

    /**
     * Only a response with status true and a body whose result field is true is parsed; any other
     * response just hides the overlay.
     */
    private void processGetProductListResponse(DimeCubaResponse response) {
        hideLoading();

        if (response.status) {
            try {
                // has() guards getBoolean, which throws when the key is missing.
                if (response.body.has("result") && response.body.getBoolean("result")) {
                    Gson gson = new Gson();
                    Type planTopup = new TypeToken<ResponsePlanBundle>() {
                    }.getType();

                    Timber.d(response.body.toString());

                    // The whole body is mapped onto ResponsePlanBundle.
                    responsePlan = gson.fromJson(response.body.toString(), planTopup);

                    // An empty or missing message means plans are available and the flow
                    // continues.
                    if (responsePlan.getMessage() == null || responsePlan.getMessage().isEmpty()) {
                        responsePlan.setPreventa(true);

                        // goContacts posts the same object again; EventBus keeps only the latest
                        // sticky event per type, so subscribers see one plan.
                        EventBus.getDefault().postSticky(responsePlan);
                        goContacts();

                    } else {

                        // A non-empty message is shown in the empty state and the flow stops here.
                        binding.lyStateEmpty.setVisibility(View.VISIBLE);
                        binding.emptyText.setText(responsePlan.getMessage());

                        // The cast requires the host to be MainActivityNueva when the button is
                        // tapped.
                        binding.btnSendRecarga.setOnClickListener(v -> {
                            ((MainActivityNueva) requireActivity()).onTapLinkNav(R.id.navigation_cubacel);
                        });
                    }


                }
            } catch (Exception e) {
                // Parsing or view errors are only printed; the screen stays as it was, with the
                // overlay hidden.
                e.printStackTrace();
            }
        }
    }

    /**
     * A failed request only hides the overlay; no message is shown and no retry is made.
     */
    private void processGetProductListError(Throwable error) {
        error.printStackTrace();
        hideLoading();
    }


    /**
     * Marks the special option by swapping the yellow and gray backgrounds; navigation waits for
     * preventaBtn.
     */
    public void onLayoutEspecialClicked() {
        binding.preventaLayoutEspecial.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.section_yellow));
        binding.preventaLayoutNormal.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.section_gray));
        isPreventa = true;
    }

    public void onLayoutNormalClicked() {
        binding.preventaLayoutEspecial.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.section_gray));
        binding.preventaLayoutNormal.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.section_yellow));
        isPreventa = false;
    }

    public void onBtnClicked() {
        goContacts();
    }


    /**
     * Writes the current choice into responsePlan before posting it, so the receiver sees the
     * latest isPreventa.
     */
    private void goContacts() {
        responsePlan.setPreventa(isPreventa);
        EventBus.getDefault().postSticky(responsePlan);

        if (!isContact) {

            Intent intentNueva = new Intent(requireActivity(), MobileTopUpContactActivity.class);
            // Tells the contact screen it is in the plan flow.
            intentNueva.putExtra("isPlan", true);
            startActivityForResult(intentNueva, 14);

        } else {
            startActivityForResult(new Intent(requireActivity(), PlanesTopUpActivity.class), 14);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and non-OK results are ignored, leaving the user on this screen.
        if (requestCode == 14 && resultCode == Activity.RESULT_OK) {

            if (!isContact) {
                // CLEAR_TOP brings an existing main activity to the front and removes the
                // activities above it, which ends the top-up flow.
                Intent intent = new Intent(requireActivity(), MainActivityNueva.class);
                intent.putExtra("showBiometricFirstTime", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                // On the direct route, the host activity is closed instead.
                requireActivity().finish();
            }
        }
    }

}
