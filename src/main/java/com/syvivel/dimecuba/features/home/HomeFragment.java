/*
 * Runs the home screen: the user's name, balance and phone, a badge counting unread notifications,
 * a horizontal row of links, a slider built from the app's remote config, and a swipeable list of
 * recent contacts. onViewCreated runs before onActivityCreated, so it sets up view models,
 * adapters and click listeners without using the repositories, which are only used by later user
 * actions. A contact action either opens a top-up screen after posting the shared topUpRequest as
 * a sticky EventBus event, or places a call through the SIP screen, the dialer, or a number
 * fetched from the server; each call path marks the contact as recent in the database. The
 * fragment also schedules an app rating prompt, may show a one-time biometric login dialog, and
 * sends navigation to the host, which it casts to MainActivityNueva or OnCustomToggleListener.
 */
package com.syvivel.dimecuba.features.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.biometric.BiometricManager;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.repositories.ContactsRepository;
import com.syvivel.dimecuba.core.repositories.NumerationsRepository;
import com.syvivel.dimecuba.core.room.model.ContactVO;
import com.syvivel.dimecuba.core.room.model.UserVO;
import com.syvivel.dimecuba.core.room.model.topUpRequest;
import com.syvivel.dimecuba.core.room.repository.DimeCubaRepository;
import com.syvivel.dimecuba.core.room.viewmodel.ContactViewModel;
import com.syvivel.dimecuba.core.room.viewmodel.NotificationViewModel;
import com.syvivel.dimecuba.core.room.viewmodel.UserViewModel;
import com.syvivel.dimecuba.databinding.FragmentHomeBinding;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.account.SaldoActivity;
import com.syvivel.dimecuba.features.home.slider.SlideItem;
import com.syvivel.dimecuba.features.home.slider.SlideItemFragment;
import com.syvivel.dimecuba.features.home.slider.VerticalSpaceItemDecoration;
import com.syvivel.dimecuba.features.home.slider.adapters.LinksAdapter;
import com.syvivel.dimecuba.features.home.slider.adapters.RecentContactsAdapter;
import com.syvivel.dimecuba.features.main.MainActivityNueva;
import com.syvivel.dimecuba.features.nauta.SaldoNautaActivity;
import com.syvivel.dimecuba.features.topup.MobileTopUpActivity;
import com.syvivel.dimecuba.features.vozip.WalkieTalkieActivity;
import com.syvivel.dimecuba.utils.Constants;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.sulek.ssml.SSMLLinearLayoutManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Start fragment
 */
public class HomeFragment extends Fragment implements LinksAdapter.OnLinkSelected, RecentContactsAdapter.OnButtonsActionListener, SlideItemFragment.OnNavigationEvent {

    // Binding for layout
    private FragmentHomeBinding binding;

    // Repositories
    private NumerationsRepository mNumerationsRepository;
    private ContactsRepository mContactsRepository;
    /**
     * Used here only by addRecentContacts, to save a contact after it has been called.
     */
    private DimeCubaRepository mRepo;

    // View models
    private NotificationViewModel notificationViewModel;
    private ContactViewModel contactViewModel;
    private UserViewModel userViewModel;

    // Data members
    private ArrayList<ContactVO> recents = new ArrayList<>();
    /**
     * One request object is reused by every top-up action and posted as a sticky event. Fields the
     * current action does not set keep the values an earlier action gave them.
     */
    private final topUpRequest mTopUpRequest = new topUpRequest();
    private RecentContactsAdapter mAdapter;
    /**
     * Holds the server number lookups started by callLocalNumber. Clearing it in onDestroy
     * disposes them, so a result that arrives after the fragment is destroyed is not handled.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Every later view access goes through this binding, so it must exist before onViewCreated
     * runs.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both repositories below take the application's pubKeyUser, so that value must already be
        // set on DimeCubaApplication when this runs.
        mRepo = new DimeCubaRepository(requireActivity().getApplication());
        mNumerationsRepository = new NumerationsRepository(requireActivity(), ((DimeCubaApplication) requireActivity().getApplication()).pubKeyUser);
        mContactsRepository = new ContactsRepository(requireActivity(), ((DimeCubaApplication) requireActivity().getApplication()).pubKeyUser);

    }

    @Override public void onDestroy() {
        mDisposables.clear();
        super.onDestroy();
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view models are scoped to this fragment, but the observers are tied to the view
        // lifecycle, so they stop when the view is destroyed and are added again when it is
        // recreated.
        userViewModel = new ViewModelProvider(HomeFragment.this).get(UserViewModel.class);
        userViewModel.getUser().observe(getViewLifecycleOwner(), this::load_User);

        notificationViewModel = new ViewModelProvider(HomeFragment.this).get(NotificationViewModel.class);
        notificationViewModel.getAllNotifiUnRead().observe(getViewLifecycleOwner(), this::updateNotifiCount);

        // Link taps come back through navLinkSelected, webLinkSelected or deepLinkSelected.
        LinksAdapter adapter = new LinksAdapter(HomeFragment.this, Constants.homeLinkItems);

        List<SlideItem> localItems;
        Gson gson = new Gson();
        Type type;

        // A null config, or any exception while reading it, leads to the single default slide in
        // the else branch.
        JSONObject js_config = null;
        try {
            js_config = ((DimeCubaApplication) requireActivity().getApplication()).js_config;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (js_config != null && js_config.has("homeConfig")) {
            try {
                type = new TypeToken<List<SlideItem>>() {
                }.getType();
                // The "homeConfig" value is turned back into a JSON string and parsed by Gson into
                // SlideItem objects. Any parse failure falls back to the same one-item default
                // list as a missing key.
                localItems = gson.fromJson(((DimeCubaApplication) requireActivity().getApplication()).js_config.get("homeConfig").toString(), type);
            } catch (Exception e) {
                e.printStackTrace();

                // The anonymous subclass with an instance initializer builds a list that holds
                // exactly one default slide.
                localItems = new ArrayList<SlideItem>() {{
                    add(new SlideItem("Saludos", "Estamos presentando problemas, en breve seran resueltos.", "ok", 0, "freeCredit", "color\":\"[\"#DE9F10\",\"#F7D521\"]"));
                }};
            }
        } else {
            localItems = new ArrayList<SlideItem>() {{
                add(new SlideItem("Saludos", "Estamos presentando problemas, en breve seran resueltos.", "ok", 0, "freeCredit", "color\":\"[\"#DE9F10\",\"#F7D521\"]"));
            }};
        }

        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));

        // The fragment is passed as OnNavigationEvent, so slide taps come back through navigateTo,
        // browseTo or intentTo.
        binding.slider.setItems(localItems, HomeFragment.this);

        SSMLLinearLayoutManager mLayou = new SSMLLinearLayoutManager(requireContext());

        binding.recyclerViewRecents.addItemDecoration(new VerticalSpaceItemDecoration(requireContext(), R.dimen.recycler_vertical_item_margin));
        binding.recyclerViewRecents.setLayoutManager(mLayou);
        // The adapter starts with the empty recents list; the contact observer below replaces its
        // items on each delivery.
        mAdapter = new RecentContactsAdapter(requireActivity(), HomeFragment.this, recents, false);
        binding.recyclerViewRecents.setAdapter(mAdapter);

        // The host activity must implement OnCustomToggleListener, or the cast throws
        // ClassCastException on tap.
        binding.toggleMenu.setOnClickListener(view1 -> ((OnCustomToggleListener) requireActivity()).onToggle());

        binding.bPutBalance.setOnClickListener(view1 -> {
            Intent welcome = new Intent(requireActivity(), SaldoActivity.class);
            startActivity(welcome);
        });

        // These taps, like most navigation here, cast the host to MainActivityNueva and pass it a
        // navigation item id.
        binding.notiIcon.setOnClickListener(view1 -> ((MainActivityNueva) requireActivity()).onTapLinkNav(R.id.navigation_notifications));

        binding.avatar.setOnClickListener(view1 -> ((MainActivityNueva) requireActivity()).onTapLinkNav(R.id.navigation_account));

        // Balance coin

        binding.bChangeBalanceCoin.setOnClickListener(view1 -> ((MainActivityNueva) requireActivity()).onTapLinkNav(R.id.navigation_free_credit));

        contactViewModel = new ViewModelProvider(HomeFragment.this).get(ContactViewModel.class);
        contactViewModel.getLast10ContactRecent(1).observe(getViewLifecycleOwner(), list -> {

            // The LiveData list is copied before filtering, so removing duplicate names never
            // changes the list the view model holds.
            recents = new ArrayList<>(removeRepeatContacts(new ArrayList<>(list)));
            // An empty result clears the items and shows the empty container. The swipe hint
            // animation plays only the first time a non-empty list arrives.
            if (!recents.isEmpty()) {
                boolean isAnimationEnabled = !DimeCubaApplication.wasSwipeAnimationViewed(requireContext());
                mAdapter.setItems(recents, isAnimationEnabled);
                binding.recentContactsContainer.setVisibility(View.GONE);
                binding.recyclerViewRecents.setVisibility(View.VISIBLE);
                // The flag is set after setItems, so the first non-empty delivery still gets the
                // animation and every later one, including after the view is recreated, does not.
                DimeCubaApplication.markSwipeAnimationViewed(requireContext());
            } else {
                mAdapter.setItems(recents, false);
                binding.recentContactsContainer.setVisibility(View.VISIBLE);
                binding.recyclerViewRecents.setVisibility(View.GONE);
            }
        });

        // Runs on every view creation, so a due rating prompt appears each time the home view is
        // built until a button pushes the next check date forward.
        checkAppRate();

        if (!DimeCubaApplication.wasNewFeatureDialogViewed(requireContext())) {
            BiometricManager bMenager = BiometricManager.from(requireActivity());
            int canUseBiometric = bMenager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);

            // The dialog appears when strong biometrics work or when the hardware is there but
            // nothing is enrolled. It is marked viewed only when shown, so a device without
            // support checks again on each view creation.
            if (canUseBiometric == BiometricManager.BIOMETRIC_SUCCESS || canUseBiometric == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
                showNewFeatureDialog();
                DimeCubaApplication.markNewFeatureDialogViewed(requireContext());
            }
        }
    }

    /**
     * Badge rule: 0 hides the badge, 1 to 9 show the count, anything above 9 shows "9+". For
     * example 12 unread gives "9+" and 4 gives "4".
     */
    private void updateNotifiCount(Integer integer) {

        binding.notiText.setText("");

        if (integer == 0) {
            binding.notiText.setVisibility(View.GONE);
        } else if (integer > 9) {
            binding.notiText.setVisibility(View.VISIBLE);
            binding.notiText.setText("9+");
        } else {
            binding.notiText.setVisibility(View.VISIBLE);
            binding.notiText.setText(String.valueOf(integer));
        }
    }

    /**
     * Keeps the first contact seen for each name and drops later ones with an equal name, in input
     * order, even when their numbers differ. For names A, B, A the result is A, B. Returns null
     * when the input is null.
     */
    private ArrayList<ContactVO> removeRepeatContacts(ArrayList<ContactVO> contactVOS) {

        ArrayList<ContactVO> filteredList = null;

        if (contactVOS != null) {

            filteredList = new ArrayList<>();
            ArrayList<String> contactNames = new ArrayList<>();

            for (ContactVO contact : contactVOS) {
                if (!contactNames.contains(contact.getName())) {
                    filteredList.add(contact);
                    contactNames.add(contact.getName());
                }
            }

        }

        return filteredList;
    }

    /**
     * Each field is written only when its value is non-null, so a null value leaves the text shown
     * before. Balance is prefixed with "$", for example "12.5" becomes "$12.5", and the phone with
     * "+".
     */
    @SuppressLint("SetTextI18n") private void load_User(UserVO user) {
        if (user != null) {

            if (user.getName() != null && user.getLastName() != null) {
                binding.fullname.setText(String.format("%s %s", user.getName(), user.getLastName()));
            }

            if (user.getBalance() != null) {
                binding.balance.setText(String.format("$%s", user.getBalance()));
            }

            if (user.getGnk() != null) {
                binding.balanceCoin.setText(user.getGnk());
            }

            binding.phone.setText(String.format("+%s", user.getPhone()));
        }
    }

    @Override public void navLinkSelected(int i) {
        ((MainActivityNueva) requireActivity()).onTapLinkNav(i);
    }

    @Override public void webLinkSelected(String linkName) {
        ((MainActivityNueva) requireActivity()).onTapLinkWeb(linkName);
    }

    /**
     * Deep links go through the same onTapLinkWeb call as web links.
     */
    @Override public void deepLinkSelected(String str) {
        ((MainActivityNueva) requireActivity()).onTapLinkWeb(str);
    }

    @Override public void topupCubacel(ContactVO contactToUse) {
        openMobileTopUp(contactToUse);
    }

    @Override public void topupNauta(ContactVO contactToUse) {

        // The contact's email address is used as the account: one ending in ".com.cu" gets that
        // type, and any other address gets ".co.cu".
        String type = contactToUse.getEmail().endsWith(".com.cu") ? ".com.cu" : ".co.cu";

        mTopUpRequest.setMobNumber(contactToUse.getEmail());
        mTopUpRequest.setType(type);

        // The event is sticky and posted before the activity starts, so SaldoNautaActivity can
        // still receive it once it subscribes.
        EventBus.getDefault().postSticky(mTopUpRequest);

        startActivity(new Intent(getContext(), SaldoNautaActivity.class));
    }

    @Override public void callTo(ContactVO contactVO) {
        call_Contact(contactVO);
    }



    @Override public void onContactDetail(ContactVO contactVO) {
        ((MainActivityNueva) requireActivity()).goToContactDetails(contactVO);
    }

    @Override public void navigateTo(int id) {
        ((MainActivityNueva) requireActivity()).onTapLinkNav(id);
    }

    @Override public void browseTo(String url) {
        ((MainActivityNueva) requireActivity()).onTapLinkWeb(url);
    }

    @Override public void intentTo(Class<? extends Activity> activity) {
        ((MainActivityNueva) requireActivity()).handleIntent(activity);
    }


    /**
     * The activity gets the original number as the "phone" extra, while the sticky request carries
     * the contact name and the number without its prefix.
     */
    private void openMobileTopUp(ContactVO contactVO) {
        Intent intent = new Intent(requireActivity(), MobileTopUpActivity.class);
        intent.putExtra("phone", contactVO.getPhoneNumberOriginal());

        mTopUpRequest.setNameContact(contactVO.getName());
        mTopUpRequest.setMobNumber(contactVO.getPhoneNumberWithoutPrefix());

        EventBus.getDefault().postSticky(mTopUpRequest);
        startActivity(intent);
    }

    /**
     * When mode_operative is 1 the call goes over SIP: if SIP is ready the SIP screen opens with
     * the contact's SIP user, or with its valid call number when the SIP user is empty; otherwise
     * a toast shows and nothing is dialed. Any other mode sets typeCall to 1, so the second block
     * either asks the server for a number when online or dials directly when offline.
     */
    private void call_Contact(ContactVO contactVO) {

        if (contactVO == null) {
            return;
        }

        // 1 when the call goes over the phone line instead of SIP
        int typeCall = 0;
        if (((DimeCubaApplication) requireActivity().getApplication()).mode_operative == 1) {

            if (((DimeCubaApplication) requireActivity().getApplication()).status_SIP == 1) {

                if (contactVO.getSipuser().equals("")) {
                    Timber.v("setInfo getValidCallNumber %s", contactVO.getValidCallNumber());
                    makeCallToNumber(contactVO.getValidCallNumber());
                } else {
                    makeCallToNumber(contactVO.getSipuser());
                }
                addRecentContacts(contactVO);
            } else {
                Toast.makeText(requireActivity(), R.string.dp_sip_unready, Toast.LENGTH_LONG).show();
            }
        } else {
            typeCall = 1;
        }

        // typeCall is still 0 after the SIP branch, so neither path below runs for a SIP call.
        if (((DimeCubaApplication) requireActivity().getApplication()).isOnline(requireActivity()) && (typeCall != 0)) {
            callLocalNumber(contactVO);
        } else {
            if (typeCall != 0) {
                String call_general = "";
                try {
                    // getString throws JSONException when the key is missing, which leaves
                    // call_general empty and the plain valid call number is dialed.
                    call_general = ((DimeCubaApplication) requireActivity().getApplication()).js_config.getString("call_general");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (call_general.length() > 0) {
                    // The comma separates the config prefix from the contact's number in the dial
                    // string, for example prefix P and number N give "P,N".
                    call_general += ",";
                    doCall(call_general + contactVO.getCall_number().trim(), contactVO);
                } else {
                    doCall(contactVO.getValidCallNumber().trim(), contactVO);
                }
                // doCall already marks the contact as recent, so this saves the same contact a
                // second time.
                addRecentContacts(contactVO);
            }
        }
    }

    /**
     * The SIP screen receives the number or SIP user to call in the "make_call" extra.
     */
    private void makeCallToNumber(String call) {
        Intent intent = new Intent(requireActivity(), WalkieTalkieActivity.class);
        intent.putExtra("make_call", call);
        startActivity(intent);
    }

    // start an intent of intent action dial
    private void doCall(String phoneNumber, ContactVO contactVO) {
        String tel_number = "tel:" + phoneNumber;
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse(tel_number));
        try {
            startActivity(callIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        addRecentContacts(contactVO);
    }

    /**
     * Changes the given contact object in place, setting its recent flag and the current time,
     * then saves it through the repository.
     */
    private void addRecentContacts(@NonNull ContactVO contactVO) {
        contactVO.setRecent(1);
        contactVO.setRecent_time(System.currentTimeMillis());

        mRepo.update_Contact(contactVO);
    }

    /**
     * The request body carries the contact's original number, the fixed type "call" and the
     * country code from getCountryCodeFromTelephonyManager. A failure while building it is printed
     * and the partial object is still sent.
     */
    private void callLocalNumber(ContactVO contactVO) {

        JSONObject instance_id = new JSONObject();
        try {
            instance_id.put("c_phone", contactVO.getPhoneNumberOriginal());
            instance_id.put("type", "call");
            instance_id.put("u_country", getCountryCodeFromTelephonyManager());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The request runs on a new thread and the result is handled on the main thread. A failed
        // request is printed, shows a message and places no call.
        mDisposables.add(mNumerationsRepository.getNumber(instance_id).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.newThread()).subscribe(dimeCubaResponse -> processGetNumbersResponse(dimeCubaResponse, contactVO), error -> {
            error.printStackTrace();
            Toast.makeText(requireActivity(), R.string.text_error_calling, Toast.LENGTH_LONG).show();
        }));
    }

    //Get country code from SIM
    private String getCountryCodeFromTelephonyManager() {

        // The lookup order is SIM country, then network country, then the default locale's
        // country, each upper-cased, so "us" becomes "US". The result can still be empty when the
        // locale has no country.
        TelephonyManager manager = (TelephonyManager) requireActivity().getSystemService(Context.TELEPHONY_SERVICE);

        // Query first getSimCountryIso()
        String countryCode = manager.getSimCountryIso().toUpperCase();

        if (countryCode.equals("")) { // Device is probably not a phone
            // Query second getNetworkCountryIso()
            countryCode = manager.getNetworkCountryIso().toUpperCase();

            if (countryCode.equals("")) { // Device is probably not a phone and is using wifi only
                // Check country settings in phone
                countryCode = Locale.getDefault().getCountry().toUpperCase();
            }
        }

        return countryCode;
    }

    /**
     * A successful status with result true dials the number in "data"; result false shows the
     * server's "message" in a toast. A missing key throws inside the try and is only printed. A
     * failed status dials call_general, a comma and the contact's call_number, or only call_number
     * when there is no prefix.
     */
    private void processGetNumbersResponse(DimeCubaResponse dimeCubaResponse, ContactVO contactVO) {

        if (dimeCubaResponse.status) {
            try {
                if (dimeCubaResponse.body.getBoolean("result")) {
                    doCall(dimeCubaResponse.body.getString("data"), contactVO);
                } else {
                    Toast.makeText(requireActivity(), dimeCubaResponse.body.getString("message"), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            String call_general = "";
            try {
                call_general = ((DimeCubaApplication) requireActivity().getApplication()).js_config.getString("call_general");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (call_general.length() > 0) {
                call_general += ",";
            }

            doCall(call_general + contactVO.getCall_number().trim(), contactVO);
        }

    }

    /**
     * A stored value of 0 means no check was ever scheduled: the next check is set 10 days ahead
     * and no dialog appears this time. After that the dialog shows whenever now is past the stored
     * time; for example, a check saved for day 10 shows the dialog on day 11.
     */
    void checkAppRate() {
        long rateActualValue = DimeCubaApplication.getRateAppTime(requireContext());
        long currentDateInMillis = Calendar.getInstance().getTimeInMillis();

        if (rateActualValue == 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, 10);
            long timeToSet = calendar.getTimeInMillis();
            DimeCubaApplication.saveRateAppTime(requireContext(), timeToSet);
        } else {
            if (currentDateInMillis > rateActualValue) {
// we must get into thhis method only if the current time is grater than the saved time
                showRateAppDialog();
            }
        }
    }

    /**
     * The window background is made transparent so the custom layout's own shape shows. Closing
     * the dialog without either button leaves the stored time unchanged, so it appears again on
     * the next view creation.
     */
    private void showRateAppDialog() {
        androidx.appcompat.app.AlertDialog.Builder mBuilder = new androidx.appcompat.app.AlertDialog.Builder(requireContext());
        View mView = getLayoutInflater().inflate(R.layout.rateapp_custom_layout, null);

        mBuilder.setView(mView);

        final Button bNo = mView.findViewById(R.id.bNo);
        final Button bYes = mView.findViewById(R.id.bYes);

        final androidx.appcompat.app.AlertDialog dialog = mBuilder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();


        // Yes moves the next check 10 days ahead and starts the in-app review flow.
        bYes.setOnClickListener(view -> {
            setNextCheck10Days();
            reviewInApp();
            dialog.dismiss();
        });

        bNo.setOnClickListener(view -> {
            // No moves the next check 4 months ahead and opens the review navigation item.
            setNextCheck4Month();
            ((MainActivityNueva) requireActivity()).onTapLinkNav(R.id.navigation_review);
            dialog.dismiss();
        });
    }

    /**
     * Stores now plus 10 calendar days as the next time checkAppRate may show the dialog.
     */
    private void setNextCheck10Days() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 10);
        long timeToSet = calendar.getTimeInMillis();
        DimeCubaApplication.saveRateAppTime(requireContext(), timeToSet);
    }

    /**
     * Stores now plus 4 calendar months; Calendar clamps the day when the target month is shorter.
     */
    private void setNextCheck4Month() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 4);
        long timeToSet = calendar.getTimeInMillis();
        DimeCubaApplication.saveRateAppTime(requireContext(), timeToSet);
    }

    /**
     * Requesting the review flow runs asynchronously. On success the returned ReviewInfo is passed
     * to launchInAppReview; on failure the exception is printed and a toast shows.
     */
    private void reviewInApp() {

        ReviewManager manager = ReviewManagerFactory.create(requireContext());
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                launchInAppReview(manager, reviewInfo);
            } else {
                // There was some problem, log or handle the error code.
                if (task.getException() != null) {
                    task.getException().printStackTrace();
                }
                Toast.makeText(requireContext(), "Ha ocurrido un error.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The flow's completion is ignored, so nothing here depends on what the user did in the
     * review.
     */
    private void launchInAppReview(ReviewManager manager, ReviewInfo reviewInfo) {

        Task<Void> flow = manager.launchReviewFlow(requireActivity(), reviewInfo);
        flow.addOnCompleteListener(task -> {

        });
    }

    /**
     * Lets the host close an open swipe row. mAdapter exists only after onViewCreated, hence the
     * null check.
     */
    public void closeCurrentSwipe() {

        if (mAdapter != null) {
            mAdapter.closeCurrentSwipe();
        }
    }

    /**
     * Yes saves "login_biometric" as true in the app's preference file, sets the same flag on the
     * application object, then opens the account screen. The caller marks the dialog as viewed
     * whichever button is used.
     */
    private void showNewFeatureDialog() {
        androidx.appcompat.app.AlertDialog.Builder mBuilder = new androidx.appcompat.app.AlertDialog.Builder(requireContext());
        View mView = getLayoutInflater().inflate(R.layout.new_feature_custom_layout, null);

        mBuilder.setView(mView);

        final Button bNo = mView.findViewById(R.id.bNo);
        final Button bYes = mView.findViewById(R.id.bYes);

        final androidx.appcompat.app.AlertDialog dialog = mBuilder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();


        bYes.setOnClickListener(view -> {
            SharedPreferences sharedPreferences = requireActivity().getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
            sharedPreferences.edit().putBoolean("login_biometric", true).apply();
            ((DimeCubaApplication) requireActivity().getApplication()).loginBiometric = true;

            ((MainActivityNueva) requireActivity()).onTapLinkNav(R.id.navigation_account);
            dialog.dismiss();
        });

        bNo.setOnClickListener(view -> dialog.dismiss());

    }

    /**
     * Gives the host the recent contacts list view; binding exists only after onCreateView.
     */
    public RecyclerView getRecycler() {
        return binding.recyclerViewRecents;
    }


    /**
     * Implemented by the host activity so the menu button can open or close its menu.
     */
    public interface OnCustomToggleListener {

        void onToggle();
    }


    /**
     * Link callbacks by web link name, navigation item id or deep link name.
     */
    public interface OnCustomLinkListener {

        void onTapLinkWeb(String linkName);

        void onTapLinkNav(int itemId);

        void onTapDeepLink(String linkName);

    }
}
