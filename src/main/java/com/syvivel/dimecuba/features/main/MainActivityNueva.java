/*
 * Runs the app's main screen: one activity that hosts the navigation graph, a bottom navigation
 * bar and a side drawer whose rows come from Constants.lateralMenuitems. onCreate wires the views
 * and then routes incoming requests into onTapLinkNav. Those requests are the "id" and "navTo"
 * extras and push payloads keyed by "Tipo". It also feeds the drawer header from the observed
 * user, re-registers a changed push id, and shows one-off dialogs and analytics events. Every
 * navigation path (bottom bar, drawer rows, home links, push types) sets the toolbar through
 * updateToolbar, clears checked state in the bottom bar or drawer adapter, and calls
 * navController.navigate. Push data is written to the local repository, often on ioThread. A
 * three-step tooltip tour is shared across the fields tooltip1 to tooltip3, and each is dismissed
 * whenever the drawer closes.
 */
package com.syvivel.dimecuba.features.main;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.repositories.ChatRepository;
import com.syvivel.dimecuba.core.repositories.ConfigRepository;
import com.syvivel.dimecuba.core.room.model.ContactVO;
import com.syvivel.dimecuba.core.room.model.MessageVO;
import com.syvivel.dimecuba.core.room.model.NotiResponse;
import com.syvivel.dimecuba.core.room.model.NotificationVO;
import com.syvivel.dimecuba.core.room.model.UserVO;
import com.syvivel.dimecuba.core.room.repository.DimeCubaRepository;
import com.syvivel.dimecuba.core.room.viewmodel.UserViewModel;
import com.syvivel.dimecuba.core.utils.ioThread;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.account.AccountActivity;
import com.syvivel.dimecuba.features.account.SaldoActivity;
import com.syvivel.dimecuba.features.analytics.AnalyticsSender;
import com.syvivel.dimecuba.features.chat.MessagesFragment;
import com.syvivel.dimecuba.features.common.BaseAppCompatActivity;
import com.syvivel.dimecuba.features.common.WebViewActivity;
import com.syvivel.dimecuba.features.contacts.ActivityContactDetails;
import com.syvivel.dimecuba.features.contacts.GeneralContactsFragment;
import com.syvivel.dimecuba.features.dialpad.DialPadFragment;
import com.syvivel.dimecuba.features.freecredit.FreeCreditFragment;
import com.syvivel.dimecuba.features.history.HistoryFragment;
import com.syvivel.dimecuba.features.home.HomeFragment;
import com.syvivel.dimecuba.features.homenoti.HomeNotifications;
import com.syvivel.dimecuba.features.jobs.UpdateConfig;
import com.syvivel.dimecuba.features.main.simpletooltip.SimpleTooltip;
import com.syvivel.dimecuba.features.nauta.NautaFragment;
import com.syvivel.dimecuba.features.news.NewFeaturesDialog;
import com.syvivel.dimecuba.features.notifications.NotificationsFragment;
import com.syvivel.dimecuba.features.rates.RatesFragment;
import com.syvivel.dimecuba.features.support.SupportFragment;
import com.syvivel.dimecuba.features.topup.MobileTopUpPlanes;
import com.syvivel.dimecuba.features.topup.MobileTopUpPreventa;
import com.syvivel.dimecuba.features.vozip.IncomingPjsipCallsService;
import com.syvivel.dimecuba.utils.Constants;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Objects;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Besides being the main screen, the activity is the listener for several sources: drawer row taps
 * through RecyclerTouchListener, dismissal of the new-features dialog, HomeFragment toggle and
 * link callbacks, and bottom navigation selection.
 */
public class MainActivityNueva extends BaseAppCompatActivity
        implements RecyclerTouchListener.ClickListener,
        DialogInterface.OnDismissListener,
        HomeFragment.OnCustomToggleListener,
        HomeFragment.OnCustomLinkListener,
        BottomNavigationView.OnNavigationItemSelectedListener {

    private static final String LOG_TAG = MainActivityNueva.class.getSimpleName();
    private ChatRepository mChatRepository;
    /**
     * Local repository used by the push handlers to store notifications and to look up contacts,
     * create chats and insert messages; most of these calls run inside ioThread tasks.
     */
    private DimeCubaRepository mRepo;

    /**
     * Side drawer on the START edge; opened or closed by handleToggleAction, closeMenu,
     * onBackPressed, drawer row taps and the header click.
     */
    private DrawerLayout drawer;
    /**
     * Hidden while on home; shown for other destinations by updateToolbar, the destination
     * listener and onNavigationItemSelected, and hidden again by updateToolbar when a position has
     * no title entry.
     */
    private AppBarLayout appBarLayout;
    private BottomNavigationView navigationView;
    private CircleImageView avatar;
    private ConstraintLayout headerLayout;
    private TextView username;
    private TextView balance;
    private Button bPutBalance;
    private RecyclerView navMenuRecycler;
    /**
     * Adapter over Constants.lateralMenuitems; tracks which drawer row is checked and supplies the
     * row views the tooltips anchor to.
     */
    private NavigationMenuAdapter mAdapter;
    /**
     * Built in onCreate; onDismiss and checkFeatured null-check it before fetching the modal home
     * notification.
     */
    private ConfigRepository mConfigRepository;
    /**
     * Private preference file named by R.string.preference_file_key; holds the push registration
     * ids, the one-shot login and signup markers and the stored user ids used for analytics.
     */
    SharedPreferences prefs;
    private UserVO userVO;

    /**
     * Double-back-to-exit flag: set by the first back press on home and cleared by a delayed task
     * 3000 ms later, so only a second press inside that window finishes the activity.
     */
    private boolean back = false;
    /**
     * Cleared at the end of onCreate, right after initServices has been called.
     */
    private boolean first_time = true;

    /**
     * Controller of R.id.nav_host_fragment; every in-graph screen change in this activity goes
     * through it.
     */
    private NavController navController;

    private final Fragment currentFragment = new HomeFragment();
    /**
     * The tour tooltips are kept as fields so their own button handlers, onBackPressed and
     * handleToggleAction can dismiss whichever one is showing; each stays null until its step is
     * first built.
     */
    private SimpleTooltip tooltip1;
    private SimpleTooltip tooltip2;
    private SimpleTooltip tooltip3;

    /**
     * Tooltips are 80% of the screen width in pixels; for example, a 1080 px wide display gives
     * (int) (1080 * 0.8) = 864 px.
     */
    private DisplayMetrics displayMetrics;
    private int screenWidth;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_nueva);

        // Defaults to true when the extra is absent; push type 5 in handleIntentPushData later
        // sets this inherited field to false.
        showBiometricFirstTime = getIntent().getBooleanExtra("showBiometricFirstTime", true);

        // The chat repository is built from the application object's public key field; the local
        // repository below is built from the Application.
        mChatRepository = new ChatRepository(getApplicationContext(), ((DimeCubaApplication) getApplicationContext()).pubKeyUser);
        mRepo = new DimeCubaRepository(getApplication());

        appBarLayout = findViewById(R.id.appBarLayout);
        // Starts hidden; the app bar is only made visible once navigation reaches a destination
        // that has a toolbar title.
        appBarLayout.setVisibility(View.GONE);

        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        // NavHostFragment
        navigationView = findViewById(R.id.bottomNavigationView);
        // Adds the badge view before NavigationUI is attached; this relies on the bar's first
        // child being its menu view with at least three items, since it casts child 0 and reads
        // item index 2.
        setupNavigationViewNewFeature(navigationView);
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // The destination listener is registered before setupWithNavController, so both react to
        // every later destination change.
        setupNavControllerChanges();
        // Setup the bottom navigation view with navController
        NavigationUI.setupWithNavController(navigationView, navController);

        displayMetrics = new DisplayMetrics();
        // Width is read once here; handleToggleAction rereads it from this same metrics object
        // before building the first tooltip.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;


        final ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(R.string.title_section2);
            // A white bar background is the default; updateToolbar also sets white each time it
            // shows a title.
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.white)));
        }

        drawer = findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // The built-in hamburger is replaced by a custom icon. A tap on it goes to toggleListener
        // and from there to handleToggleAction, which also starts the tooltip tour.
        toggle.setDrawerIndicatorEnabled(false);
        toggle.setHomeAsUpIndicator(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_toggle_menu, this.getTheme()));
        toggle.setToolbarNavigationClickListener(toggleListener);

        // Syncs the toggle with the drawer's current open or closed state after the listener and
        // icon are configured.
        toggle.syncState();

        headerLayout = findViewById(R.id.headerLayout);

        navigationView.setOnNavigationItemSelectedListener(this);

        navMenuRecycler = findViewById(R.id.navMenuRecycler);
        navMenuRecycler.setLayoutManager(new LinearLayoutManager(this));

        navMenuRecycler.setHasFixedSize(true);

        // Taps on drawer rows reach onClick(view, position), where position is an index into
        // Constants.lateralMenuitems.
        navMenuRecycler.addOnItemTouchListener(new RecyclerTouchListener(this, this));

        navMenuRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The second tour step shows only after a scroll has stopped at the very bottom of
                // the list: canScrollVertically(1) is false at the end, and IDLE means the scroll
                // has settled, so the anchor row no longer moves. The first tooltip's Next button
                // triggers this by scrolling to position 20.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {

                    // mAdapter is read only when a scroll settles, which is after it is assigned
                    // below. The step is skipped if the adapter has no services-section row view
                    // to anchor to, or if the tour is already marked as seen.
                    if (mAdapter.getServicesSectionMenuItem() != null && !DimeCubaApplication.wasNewMenuTooltipsViewed(MainActivityNueva.this)) {

                        View view2 = LayoutInflater.from(MainActivityNueva.this).inflate(R.layout.second_tooltip_layout, null, false);

                        Button btnSkip2 = view2.findViewById(R.id.bSkip);
                        Button btnNext2 = view2.findViewById(R.id.bNext);

                        // Skip ends the tour for good by storing the viewed flag, so neither
                        // tooltip2 nor tooltip1 is offered again.
                        btnSkip2.setOnClickListener(v -> {
                            tooltip2.dismiss();
                            DimeCubaApplication.markNewMenuTooltipsViewed(MainActivityNueva.this);
                        });

                        // Next closes step two and builds step three, anchored below the balance
                        // button in the drawer header.
                        btnNext2.setOnClickListener(v -> {
                            tooltip2.dismiss();

                            View view3 = LayoutInflater.from(MainActivityNueva.this).inflate(R.layout.third_tooltip_layout, null, false);

                            Button btnNext3 = view3.findViewById(R.id.bNext);

                            // Step three is the last one: its only button closes it and stores the
                            // viewed flag.
                            btnNext3.setOnClickListener(v2 -> {
                                tooltip3.dismiss();
                                DimeCubaApplication.markNewMenuTooltipsViewed(MainActivityNueva.this);
                            });

                            // This tooltip is modal, and touches inside or outside do not dismiss
                            // it, so only the button handlers or the drawer-close paths remove it.
                            tooltip3 = new SimpleTooltip.Builder(MainActivityNueva.this)
                                    .anchorView(bPutBalance)
                                    .contentView(view3)
                                    .padding(32.0F)
                                    .dismissOnOutsideTouch(false)
                                    .dismissOnInsideTouch(false)
                                    .modal(true)
                                    .arrowColor(Color.parseColor("#ffffff"))
                                    .gravity(Gravity.BOTTOM)
                                    .setWidth((int) (screenWidth * 0.8))
                                    .build();
                            tooltip3.show();

                        });

                        // Step two points upward at the services-section row and is rebuilt on
                        // each qualifying scroll stop that passes the check above.
                        tooltip2 = new SimpleTooltip.Builder(MainActivityNueva.this)
                                .anchorView(mAdapter.getServicesSectionMenuItem())
                                .contentView(view2)
                                .padding(32.0F)
                                .dismissOnOutsideTouch(false)
                                .dismissOnInsideTouch(false)
                                .modal(true)
                                .arrowColor(Color.parseColor("#ffffff"))
                                .gravity(Gravity.TOP)
                                .setWidth((int) (screenWidth * 0.8))
                                .build();

                        if (!tooltip2.isShowing()) {
                            // The flag is stored before showing. Later idle-at-bottom scroll
                            // events then fail the viewed check, so step two appears once even
                            // though this listener keeps firing.
                            DimeCubaApplication.markNewMenuTooltipsViewed(MainActivityNueva.this);
                            tooltip2.show();
                        }
                    }
                }

            }
        });

        // Created after the scroll listener is attached; the list comes from the shared
        // Constants.lateralMenuitems, which onClick also indexes.
        mAdapter = new NavigationMenuAdapter(Constants.lateralMenuitems, 0);

        // 4. set adapter
        navMenuRecycler.setAdapter(mAdapter);

        avatar = findViewById(R.id.avatar);
        username = findViewById(R.id.username);
        balance = headerLayout.findViewById(R.id.balance);
        bPutBalance = headerLayout.findViewById(R.id.bPutBalance);
        // The balance button in the header opens the balance activity directly, outside the
        // navigation graph.
        bPutBalance.setOnClickListener(v -> {
            startActivity(new Intent(MainActivityNueva.this, SaldoActivity.class));
        });

        // Bundle.getInt returns 0 for a missing key, so 0 means "no request". If both "id" and
        // "navTo" are present, both navigations run in that order.
        Bundle dataFromIntent = getIntent().getExtras();
        if (dataFromIntent != null) {

            // Get the argument
            int id = dataFromIntent.getInt("id");
            if (id != 0) {
                onTapLinkNav(id);
            }

            int navTo = dataFromIntent.getInt("navTo");
            if (navTo != 0) {
                onTapLinkNav(navTo);
            }
        }
        // Push handling runs after the extras, so a push that navigates leaves its destination on
        // top of any "id" or "navTo" navigation.
        handleIntentPushData();

        UserViewModel userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        // Each new user value from the view model refreshes the header name and balance.
        userViewModel.getUser().observe(this, this::load_User);

        String url = "https://api.vendor.example";

        // The config repository gets the application's public key plus the base URL above; it
        // serves the modal home notification fetch.
        mConfigRepository = new ConfigRepository(this,
                DimeCubaApplication.getInstance().pubKeyUser, url);

        prefs = getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);

        // After 500 ms on the main thread, the stored push registration id is compared with the
        // last one sent. For example, "abc" against "" differs, so "abc" is registered; equal
        // values, including both empty, skip the call.
        new Handler().postDelayed(() -> {
            Timber.tag("AppFirebaseMessaging").d("Handler");
            if (!StringUtils.equals(prefs.getString("registration_id", ""),
                    prefs.getString("registration_id_last", "")))
                ((DimeCubaApplication)getApplication()).registerInBackground(prefs.getString("registration_id", ""));
        }, 500);

        if (first_time)
        {
            // Starts the incoming-call service once per onCreate, before first_time is cleared.
            initServices();
        }

        first_time = false;

        // Tapping the header acts like choosing the account screen: it sets the configuration
        // title, navigates and closes the drawer.
        headerLayout.setOnClickListener(v -> {
            updateToolbar(NavMenuTitleColor.CONFIGURATION.getPos());
            navController.navigate(R.id.navigation_account);
            drawer.closeDrawer(Gravity.START);
        });

        dynamicLink();


        // The new-features dialog is shown until it has been marked viewed. The activity's
        // onDismiss stores that flag and then fetches the modal notification.
        if (!DimeCubaApplication.wasNewFeaturesViewed(getApplicationContext())) {
            FragmentManager manager = getSupportFragmentManager();
            NewFeaturesDialog dialog = new NewFeaturesDialog();
            dialog.show(manager, "NewFeaturesDialog");
        }

        // Login and signup markers are one-shot: after an event is sent its key is reset to "", so
        // later launches do not send it again. Login is checked first, and signup is considered
        // only when the login marker is empty.
        String loginMethod = prefs.getString("login", "");

        String sigUpMethod = prefs.getString("signup", "");

        if (!loginMethod.isEmpty()) {
            registerLoginMethodEvent("Login",prefs.getString("u_id",""),prefs.getString("u_dimeId",""));
            prefs.edit().putString("login","").apply();
        } else if (!sigUpMethod.isEmpty()) {
            // Only the three recognised sign-up method strings send an event and clear the marker;
            // any other stored value is left in place and sends nothing.
            if (sigUpMethod.equals("Google")) {
                registerLoginMethodEvent("Google", prefs.getString("u_id", ""), prefs.getString("u_dimeId", ""));
                prefs.edit().putString("signup", "").apply();
            } else if (sigUpMethod.equals("Apple")) {
                registerLoginMethodEvent("Apple", prefs.getString("u_id", ""), prefs.getString("u_dimeId", ""));
                prefs.edit().putString("signup", "").apply();
            }
            if (sigUpMethod.equals("Facebook")) {
                registerLoginMethodEvent("Facebook", prefs.getString("u_id", ""), prefs.getString("u_dimeId", ""));
                prefs.edit().putString("signup", "").apply();
            }
        }
    }
    /**
     * Builds a parameter map with method, user_id and dime_id. "Login" is sent as a "login" event,
     * and each of the three sign-up methods as a "sign_up" event. Any other method string falls
     * through the switch and sends nothing.
     */
    private void registerLoginMethodEvent(String method, String userId, String dimeCubaId) {
        HashMap<String, String> params = new HashMap<>();
        switch (method) {
            case "Login":
                params.put("method", "Login");
                params.put("user_id", userId);
                params.put("dime_id", dimeCubaId);
                AnalyticsSender.getInstance(MainActivityNueva.this).sendCustomEvent("login", params);
                break;
            case "Google":
                params.put("method", "Google");
                params.put("user_id", userId);
                params.put("dime_id", dimeCubaId);
                AnalyticsSender.getInstance(MainActivityNueva.this).sendCustomEvent("sign_up", params);
                break;
            case "Apple":
                params.put("method", "Apple");
                params.put("user_id", userId);
                params.put("dime_id", dimeCubaId);
                AnalyticsSender.getInstance(MainActivityNueva.this).sendCustomEvent("sign_up", params);
                break;

            case "Facebook":
                params.put("method", "Facebook");
                params.put("user_id", userId);
                params.put("dime_id", dimeCubaId);
                AnalyticsSender.getInstance(MainActivityNueva.this).sendCustomEvent("sign_up", params);
                break;
        }
    }
    /**
     * Inflates the badge layout with the menu view as parent for layout params, without attaching
     * it, then adds it to the third bottom-bar item. It throws if child 0 is not a
     * BottomNavigationMenuView or if there are fewer than three items.
     */
    private void setupNavigationViewNewFeature(BottomNavigationView navigationView) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) navigationView.getChildAt(0);
        View newFeatureView = LayoutInflater.from(this)
                .inflate(R.layout.menu_new_feature_circle, menuView, false);
        BottomNavigationItemView itemMenuView = (BottomNavigationItemView) menuView.getChildAt(2);
        itemMenuView.addView(newFeatureView);
    }
    private void handleIntentPushData() {

        // Push payloads are recognised only by the "Tipo" extra; intents without it leave this
        // method at once.
        if (!getIntent().hasExtra("Tipo"))
            return;

        // Missing title or message become "", so the stored notification and message never hold
        // null text.
        String subject = getIntent().getStringExtra("title") != null ? getIntent().getStringExtra("title") : "";
        String message = getIntent().getStringExtra("message") != null ? getIntent().getStringExtra("message") : "";
        // "Tipo" arrives as a string and is parsed here, so a non-numeric value throws
        // NumberFormatException.
        int type = Integer.parseInt(Objects.requireNonNull(getIntent().getStringExtra("Tipo")));
        String phoneUser = getIntent().getStringExtra("Phone");
        String countryCode = getIntent().getStringExtra("Country");

        Timber.e("subject: " + subject);
        Timber.e("message: " + message);
        Timber.e("type: " + type);
        Timber.e("phoneUser: " + phoneUser);
        Timber.e("countryCode: " + countryCode);

        // Each type code chooses what to store and where to go; codes not listed here do nothing.
        // Type 1 stores a chat message without saving a notification or navigating.
        switch (type) {

            case 1:
                onPushMessageRecevied(getApplicationContext(), subject, phoneUser, countryCode, message, type);
                break;

            case 2:
                saveNotification(subject, message, type, phoneUser, countryCode);
                // For a voice message the notification is saved and navigation runs at once, while
                // the contact lookup and chat creation are queued on ioThread and finish later.
                onPushVoiceMessageReceived(getApplicationContext(), subject, phoneUser, countryCode, message);
                onTapLinkNav(R.id.navigation_messages);
                break;

            case 3:
                saveNotification(subject, message, type, phoneUser, countryCode);
                onTapLinkNav(R.id.navigation_notifications);
                break;

            case 5:
                saveNotification(subject, message, type, phoneUser, countryCode);
                // Both inherited flags are set before navigating, so the add-credit screen opened
                // by onTapLinkNav(111) gets isFromNotifications as true.
                showBiometricFirstTime = false;
                isFromNotifications = true;
                // Opens the add credit screen
                onTapLinkNav(111);
                break;

            case 4:
                saveNotification(subject, message, type, phoneUser, countryCode);
                onTapLinkNav(R.id.navigation_cubacel);
                break;

            case 6:
                saveNotification(subject, message, type, phoneUser, countryCode);
                onTapLinkNav(R.id.navigation_free_credit);
                break;

            case 7:
                // Queues a config refresh job on the application's job manager; nothing is stored
                // or shown.
                DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateConfig(getApplication()));
                break;

            case 8:
                 ((DimeCubaApplication) getApplicationContext()).logout(null, getApplicationContext(), null);
                break;
            case 9:
                saveNotification(subject, message, type, phoneUser, countryCode);
                onTapLinkNav(R.id.navigation_nauta);
                break;
        }

    }

    /**
     * Stores the push as a notification row stamped with the current time in epoch milliseconds.
     */
    private void saveNotification(String subject, String message, int type, String phoneUser, String countryCode) {

        NotificationVO notification = new NotificationVO();
        notification.setTimestamp(DateTime.now().getMillis());
        notification.setSubject(subject);
        notification.setMessage(message);
        notification.setType(type);
        notification.setPhoneUser(phoneUser);
        notification.setCountryCode(countryCode);
        mRepo.insert_Notification(notification);
    }

    /**
     * Read-increment-write of the "UnreadMessage" counter, starting from 0 when unset; for
     * example, 4 becomes 5. apply() writes the value to disk asynchronously.
     */
    private void incrementUnreadMessagesCounter(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        int counter = preferences.getInt("UnreadMessage", 0);
        counter++;
        preferences.edit().putInt("UnreadMessage", counter).apply();
    }

    /**
     * Bumps the unread counter at once, then finds the contact for the phone and country on
     * ioThread and passes it on to create the chat and save the message.
     */
    private void onPushMessageRecevied(Context context, String subject, String phoneUser, String countryCode, String message, int type) {
        incrementUnreadMessagesCounter(context);

        ioThread.run(() -> {
            ContactVO contact = mRepo.getContactbyChat(phoneUser, countryCode);
            processGetContactResponse(contact,context, subject, phoneUser, countryCode, message, type, R.id.navigation_messages);
        });

    }

    private void processGetContactResponse(ContactVO contact,Context context, String subject, String phoneUser, String countryCode, String message, int type, int intentAction) {

            ioThread.run(() -> {
                // With no saved contact, the sender's phone number becomes the chat name; the chat
                // is created with kind 1, while the voice path uses 3.
                String contactName = contact == null ? phoneUser : contact.getName();
                long id_chat = mRepo.create_chat(contactName, phoneUser, countryCode, 1);
                saveMessage(context, id_chat, subject, message, type, intentAction);
            });

    }

    /**
     * Builds an unread, unsynced incoming message dated with local time as "yyyy-MM-dd HH:mm:ss".
     * Push type 2 maps to message type 3 and any other type to 2, so a type 1 push is stored as
     * type 2.
     */
    private void saveMessage(Context context,long id_chat, String subject, String message, int type, int intentAction) {

        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int type_msj = type == 2 ? 3 : 2;

        MessageVO message2 = new MessageVO();
        message2.setFrom("1");
        message2.setDatetime(df.format(c.getTime()));
        message2.setId_chat(id_chat);
        message2.setType(type_msj);
        message2.setName_file("");
        message2.setTime_audio(0);
        message2.setSync(false);
        message2.setUnread(true);
        message2.setText(message);
        mRepo.insert_Message(message2);

        processSaveMessageResponse(context, id_chat, subject, message, intentAction);

    }

    private void processSaveMessageResponse(Context context, long id_chat, String subject, String message, int intentAction) {
    }

    /**
     * Same unread-counter bump as a text message. The chat for a voice push is created with kind
     * 3, and its media download is then handed to the application.
     */
    private void onPushVoiceMessageReceived(Context context, String subject, String phoneUser, String countryCode, String message) {

        incrementUnreadMessagesCounter(context);

        ioThread.run(() -> {
            ContactVO contact = mRepo.getContactbyChat(phoneUser, countryCode);
            String contactName = contact == null  ? phoneUser : contact.getName();
            createChat(context, contactName, phoneUser, countryCode, subject, message, R.id.navigation_messages);
        });
    }

    private void createChat(Context context,String name,String phoneUser, String countryCode, String subject, String message, int intentAction) {

        ioThread.run(() -> {
            long id_chat = mRepo.create_chat(name, phoneUser, countryCode, 3);
            processCreateChatAsyncResponse(context,id_chat, subject, message, intentAction);
        });

    }

    /**
     * Runs inside the ioThread task from createChat and gives the new chat id to the application's
     * downloadVideo.
     */
    private void processCreateChatAsyncResponse(Context context, long id_chat, String subject, String message, int intentAction) {

        ((DimeCubaApplication) getApplicationContext()).downloadVideo(context, id_chat);
    }

    private int incrementNotificationId(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPref.edit();
        int id_var = sharedPref.getInt("id_notification", 0);
        id_var++;
        edit.putInt("id_notification", id_var);
        edit.apply();
        return id_var;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any open swipe row in the home list when the screen leaves the foreground.
        closeCurrentSwipe();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Bundle dataFromIntent = getIntent().getExtras();
        if (dataFromIntent != null) {

            int id = dataFromIntent.getInt("id");
            System.out.println("onNewIntent:  " + id);

        } else {
            System.out.println("onNewIntent: Bundle empty");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DimeCubaApplication.markNewFeaturesViewed(getApplicationContext());
        if (mConfigRepository != null) {
            mConfigRepository.getConfigModalNotifications()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.newThread())
                    .subscribe(
                            this::processConfigModalNotifications,
                            Throwable::printStackTrace);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Timber.e("MainActivityNueva OnStart");
    }

    /**
     * Fetches the modal notification only once the new-features dialog has been seen, so the two
     * never compete on first launch; errors are printed through
     * processGetConfigModalNotificationsError.
     */
    public void checkFeatured() {
        if (DimeCubaApplication.wasNewFeaturesViewed(this)) {
            if (mConfigRepository != null) {
                mConfigRepository.getConfigModalNotifications()
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.newThread())
                        .subscribe(
                                this::processConfigModalNotifications,
                                this::processGetConfigModalNotificationsError);
            }
        }
    }

    private void processConfigModalNotifications(DimeCubaResponse response) {
        System.out.println(response.toString());


        // A dialog is shown only when status is true, the body has "result" true and a "data"
        // object. The data object is parsed with Gson into NotiResponse.
        if (response.status && response.body.has("result")) {

            try {
                boolean result = response.body.getBoolean("result");
                if (result && response.body.has("data")) {
                    Gson gson = new Gson();
                    Type NotiType = new TypeToken<NotiResponse>() {
                    }.getType();
                    Timber.d(response.body.toString());
                    NotiResponse data = gson.fromJson(response.body.get("data").toString(), NotiType);
                    // The id is stored before showing, so each notification appears once. For
                    // example, id 42 is shown on the first fetch, and a later fetch returning 42
                    // is skipped.
                    if (data != null && !DimeCubaApplication.wasNotiViewed(this, data.id)) {
                        DimeCubaApplication.saveNotiIdViewed(this, data.id);
                        FragmentManager manager = getSupportFragmentManager();

                        DialogFragment dialog = HomeNotifications.newInstance(data);
                        dialog.show(manager, "HomeNotifications");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void processGetConfigModalNotificationsError(Throwable error) {

        error.printStackTrace();
    }

    private void updateAdapter(int pos) {

        mAdapter.setMenuItemChecked(pos);
    }

    private void initServices() {
        // Starts the incoming-call service with an explicit intent; starting an already running
        // service does not create a second instance.
        startService(new Intent(this, IncomingPjsipCallsService.class));
    }

    @Override
    public void onBackPressed() {

        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);

        // Back first closes an open drawer and any tour tooltip; it neither navigates nor arms the
        // exit flag.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);

            if (tooltip1 != null && tooltip1.isShowing()) tooltip1.dismiss();
            if (tooltip2 != null && tooltip2.isShowing()) tooltip2.dismiss();
            if (tooltip3 != null && tooltip3.isShowing()) tooltip3.dismiss();

        } else if (!back) {

            // On home, the first press arms the exit flag and shows a hint for 3000 ms. On any
            // other screen, back returns to home, hides the app bar and checks drawer row 0.
            if (getCurrentFragment() instanceof HomeFragment) {
                back = true;

                Toast.makeText(this, getString(R.string.back_pressed), Toast.LENGTH_LONG).show();

                new Handler().postDelayed(() -> back = false, 3 * 1000);
            } else {
                navController.navigate(R.id.navigation_home);
                appBarLayout.setVisibility(View.GONE);
                mAdapter.setMenuItemChecked(0);
            }
        } else {
            // Second press while the flag is still set.
            finish();
        }
    }

    public void closeMenu() {
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        }
    }

    @Override
    public void onClick(View view, int position) {
        // position indexes Constants.lateralMenuitems, and the item's subclass picks the action:
        // web page, graph destination, activity, or deep link. Deep links also open in the in-app
        // web view here, not through ACTION_VIEW.
        NavigationItemModel selectedLateralMenuItem = Constants.lateralMenuitems.get(position);

        // SELECT ACTION TYPE
        if (selectedLateralMenuItem instanceof NavigationWebItemModel) { //WEB: open in the web view
            final NavigationWebItemModel itemModel = (NavigationWebItemModel) selectedLateralMenuItem;

            // Web items switch on their menu order, not the row position; some orders recompute
            // the link from the application object and each sends its own sidebar analytics event.
            switch (itemModel.getOrderMenu()) {
                case 8: // Online store
                    // The recomputed URL is written back onto the shared model object in the
                    // Constants list, so that row keeps the new link afterwards.
                    itemModel.webLink = ((DimeCubaApplication) this.getApplication()).urlWebViewOnlineStore();
                    openBrowser(itemModel.webLink);

                    AnalyticsSender.getInstance(view.getContext()).sendDefaultAppEventWhenScreenOpen("sc_sidebar", "ev_wv_side_store");
                    break;
                case 9: // Viajeros a cuba
                    itemModel.webLink = ((DimeCubaApplication) this.getApplication()).urlWebViewTravelsToCuba();
                    openBrowser(itemModel.webLink);

                    AnalyticsSender.getInstance(view.getContext()).sendDefaultAppEventWhenScreenOpen("sc_sidebar", "ev_wv_side_travel");
                    break;
                case 17:
                    openBrowser(itemModel.webLink);
                    AnalyticsSender.getInstance(view.getContext()).sendDefaultAppEventWhenScreenOpen("sc_sidebar", "ev_wv_side_revista");
                    break;
                case 18:
                    itemModel.webLink = ((DimeCubaApplication) this.getApplication()).urlWebViewSendFood();
                    openBrowser(itemModel.webLink);
                    AnalyticsSender.getInstance(view.getContext()).sendDefaultAppEventWhenScreenOpen("sc_sidebar", "ev_wv_side_comida");
                    break;
                case 19:
                    openBrowser(itemModel.webLink);
                    AnalyticsSender.getInstance(view.getContext()).sendDefaultAppEventWhenScreenOpen("sc_sidebar", "ev_wv_side_dimeingles");
                    break;
                case 20:
                    openBrowser(itemModel.webLink);
                    AnalyticsSender.getInstance(view.getContext()).sendDefaultAppEventWhenScreenOpen("sc_sidebar", "ev_wv_side_dimefunding");
                    break;
                default:
                    openBrowser(itemModel.webLink);
                    break;

            }
            // Opening a web page clears the bottom-bar selection, since no bar destination is
            // current.
            uncheckAllItems();

        } else if (selectedLateralMenuItem instanceof NavigationNavItemModel) { //NAV
            NavigationNavItemModel model = (NavigationNavItemModel) selectedLateralMenuItem;
            navController.navigate(model.getNavTo());

        } else if (selectedLateralMenuItem instanceof NavigationIntentItemModel) { //INTENT
            NavigationIntentItemModel model = (NavigationIntentItemModel) selectedLateralMenuItem;
            startActivity(new Intent(this, model.getActivityClass()));

        } else if (selectedLateralMenuItem instanceof NavigationDeepItemModel) { //DEEPLINK
            NavigationDeepItemModel model = (NavigationDeepItemModel) selectedLateralMenuItem;
            openBrowser(model.deepLink);
        }

        // UPDATE TOOLBAR TITLE BACKGROUND COLOR
        updateToolbar(position);

        if (position != 16 || position != 13)
            updateAdapter(position);

        // The drawer is closed after the action so the result is visible.
        drawer.closeDrawer(Gravity.START);
    }

    /**
     * Older fragment-based switch that swaps fragments in R.id.container instead of using the nav
     * graph. Positions that open a browser, deep link or activity set done, so no transaction
     * runs. Unlisted positions, including 16, fall back to contacts.
     */
    public void load_fragment(int pos) {
        Fragment fragment = null;
        ColorDrawable toolbarBackgroundColor = new ColorDrawable(getResources().getColor(R.color.custom_blue));
        boolean done = false;
        String title = null;

        switch (pos) {
            case 0:
                fragment = new HomeFragment();
                title = getString(R.string.title_inicio);
                break;
            case 1:
                fragment = GeneralContactsFragment.newInstance(false,true);
                title = getString(R.string.title_section2);
                break;
            case 2:
                fragment = NotificationsFragment.newInstance();
                title = getString(R.string.title_section10);
                break;
            case 3:
                fragment = MobileTopUpPreventa.newInstance(false, true);
                title = getString(R.string.title_section8);
                break;
            case 4:
                fragment = MobileTopUpPlanes.newInstance(false, true);
                title = getString(R.string.title_section19);
                break;
            case 5:
                fragment = DialPadFragment.newInstance();
                title = getString(R.string.title_section4);
                break;
            case 6:
                fragment = MessagesFragment.newInstance();
                title = getString(R.string.title_section5);
                break;
            case 7:
                fragment = NautaFragment.newInstance();
                title = getString(R.string.title_section9);
                break;
            case 8:
                done = true;
                openBrowser("https://www.vendor.example/envios");
                break;
            case 9:
                done = true;
                openBrowser("https://www.vendor.example/viajes");
                break;
            case 10:
                fragment = FreeCreditFragment.newInstance();
                // Free credit is the only position here that changes the toolbar colour, from blue
                // to green.
                toolbarBackgroundColor = new ColorDrawable(getResources().getColor(R.color.custom_green));
                title = getString(R.string.title_section6);
                break;
            case 11:
                done = true;
                Intent intent = new Intent(MainActivityNueva.this, SaldoActivity.class);
                startActivity(intent);
                break;
            case 12:
                fragment = HistoryFragment.newInstance();
                title = getString(R.string.title_section3);
                break;
            case 13:
                done = true;
                intent = new Intent(MainActivityNueva.this, AccountActivity.class);
                startActivity(intent);
                break;
            case 14:
                fragment = RatesFragment.newInstance();
                title = getString(R.string.title_section11);
                break;
            case 15:
                fragment = SupportFragment.newInstance();
                title = getString(R.string.title_section12);
                break;
            case 17:
                done = true;
                openBrowser("https://www.vendor.example/revista/?utm_source=APPDC&utm_medium=AppDCMenu&utm_campaign=APPDC");
                break;
            case 18:
                done = true;
                openBrowser("https://www.vendor.example/envios/categoria/Combos-de-Comida-para-Cuba");
                break;
            case 19:
                done = true;
                handlerDeepLink("https://app.lessons.example/APPDC");
                break;
            case 20:
                done = true;
                openBrowser("https://www.funding.example/?utm_source=APPDC&utm_medium=AppDCMenu&utm_campaign=APPDC");
                break;

            default:
                fragment = GeneralContactsFragment.newInstance(false,true);
                title = getString(R.string.title_section2);
                break;
        }

        // Replaces the container fragment with a fade and commits, then puts the chosen title and
        // colour on the action bar.
        if (!done) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.container, fragment);

            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragmentTransaction.commit();


            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setBackgroundDrawable(toolbarBackgroundColor);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setTitle(title);
            }
        }

        if (pos != 7 || pos != 8 || pos != 9 || pos != 16 || pos != 13)
            updateAdapter(pos);
    }


    private void setupNavControllerChanges() {
        // Show the app bar and update the toolbar when navigating to these destinations
        NavController.OnDestinationChangedListener destinationChangedListener = (controller, destination, arguments) -> {

            if (destination.getId() == R.id.navigation_notifications) {
                appBarLayout.setVisibility(View.VISIBLE);
                updateToolbar(NavMenuTitleColor.NOTIFICATIONS.getPos());
                uncheckAllItems();
            }

            if (destination.getId() == R.id.navigation_contacts) {
                appBarLayout.setVisibility(View.VISIBLE);
                updateToolbar(NavMenuTitleColor.CONTACTS.getPos());
                uncheckAllItems();
            }
            if (destination.getId() == R.id.navigation_messages) {
                appBarLayout.setVisibility(View.VISIBLE);
                updateToolbar(NavMenuTitleColor.MESSAGES.getPos());
                uncheckAllItems();
            }
            if (destination.getId() == R.id.navigation_history) {
                appBarLayout.setVisibility(View.VISIBLE);
                updateToolbar(NavMenuTitleColor.HISTORIAL.getPos());
                uncheckAllItems();
            }
        };
        navController.addOnDestinationChangedListener(destinationChangedListener);
    }

    private void initEspeciales() {
        JSONObject js_pre = new JSONObject();
        try {
            js_pre.put("u_operation", "op-5");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        openTopUpWeview(js_pre);
    }

    private void openTopUpWeview(JSONObject json) {
        Intent intent = new Intent(MainActivityNueva.this, WebViewActivity.class);
        intent.putExtra("url", ((DimeCubaApplication) this.getApplication()).urlWebView(json));
        startActivityForResult(intent, 3);
    }

    private void openCustom(String url) {
        CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();

        // SETTINGS
        intentBuilder.setShowTitle(true);
        intentBuilder.setUrlBarHidingEnabled(false);
        intentBuilder.setShareState(CustomTabsIntent.SHARE_STATE_OFF);

        // COLOR SCHEME SETTINGS
        CustomTabColorSchemeParams paramsLight = new CustomTabColorSchemeParams.Builder()
                .setNavigationBarColor(ContextCompat.getColor(this, R.color.custom_blue))
                .setToolbarColor(ContextCompat.getColor(this, R.color.custom_blue))
                .setSecondaryToolbarColor(ContextCompat.getColor(this, R.color.custom_blue))
                .build();
        intentBuilder.setDefaultColorSchemeParams(paramsLight);
        intentBuilder.setColorScheme(CustomTabsIntent.COLOR_SCHEME_LIGHT);

        //LAUNCH
        CustomTabsIntent customTabsIntent = intentBuilder.build();
        customTabsIntent.intent.setPackage("com.android.chrome");
        customTabsIntent.launchUrl(this, Uri.parse(url));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped here, before any view is inflated, so ViewPump's inflation
        // interceptors apply to every view of this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * A null user leaves the header unchanged. The name is shown only when both name parts are
     * non-null, and the balance gets "USD" appended with no space, e.g. "12.50USD".
     */
    private void load_User(UserVO user) {

        if (user != null) {
            userVO = user;
            if (user.getName() != null && user.getLastName() != null)
                username.setText(String.format("%s %s", user.getName(), user.getLastName()));
            if (user.getBalance() != null)
                balance.setText(String.format("%sUSD", user.getBalance()));
            try {
                JSONObject js_free;
                js_free = ((DimeCubaApplication) this.getApplication()).js_free;
                if (js_free != null && js_free.has("call")) {
                    js_free.getJSONObject("call").has("to");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens contact details and passes the contact's name under the "id" key.
     */
    public void goToContactDetails(ContactVO contact) {

        Intent intent = new Intent(MainActivityNueva.this, ActivityContactDetails.class);
        Bundle b = new Bundle();
        b.putString("id", contact.getName());
        intent.putExtras(b);
        startActivity(intent);
    }

    /**
     * Reads any pending dynamic link from the launch intent. The success callback gets null data
     * when there is no link, and a found link is only logged; failures are logged as warnings.
     */
    private void dynamicLink() {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, pendingDynamicLinkData -> {
                    // Get deep link from result (may be null if no link is found)
                    Uri deepLink = null;
                    if (pendingDynamicLinkData != null) {
                        deepLink = pendingDynamicLinkData.getLink();

                        Timber.d("getDynamicLink deepLink: %s", deepLink.toString());
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Timber.w(e, "getDynamicLink:onFailure");
                    }
                });
    }

    /**
     * Opens the URL in the app's own WebViewActivity through its "url" extra, not in an external
     * browser.
     */
    private void openBrowser(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Hands the link to the system with ACTION_VIEW; startActivity throws
     * ActivityNotFoundException if no app can handle it.
     */
    private void handlerDeepLink(String deepLink) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(deepLink));
        startActivity(intent);
    }

    /**
     * Public helper for fragments: starts the given activity class from this activity.
     */
    public void handleIntent(Class<? extends Activity> activityClass) {
        Intent intent = new Intent(this, activityClass);
        startActivity(intent);
    }

    /**
     * Lets fragments replace the toolbar title; does nothing when there is no action bar.
     */
    public void setActionBarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /**
     * Positions with a NavMenuTitleColor entry get a visible app bar, that entry's title and a
     * white background. NONE hides the app bar, and the title is left unchanged.
     */
    private void updateToolbar(int pos) {
        NavMenuTitleColor color = NavMenuTitleColor.getNavMenuTitleColorByPos(pos);
        if (color != NavMenuTitleColor.NONE) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setTitle(color.getTitle());
                if (color == NavMenuTitleColor.FRE_CREDIT) {
                    actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.white)));

                    showAppBarLayout();
                } else {
                    actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.white)));
                }

                showAppBarLayout();
            }
        } else {
            hideAppBarLayout();
        }
    }

    public void hideAppBarLayout() {
        appBarLayout.setVisibility(View.GONE);
    }

    public void showAppBarLayout() {
        appBarLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A field initializer, so it already holds the listener when onCreate hands it to the drawer
     * toggle.
     */
    private final View.OnClickListener toggleListener = view -> handleToggleAction(view.getContext());

    @Override
    public void onToggle() {
        handleToggleAction(this);
    }

    private void handleToggleAction(Context context) {

        // isDrawerVisible is also true while the drawer is still sliding, so a tap during the
        // animation closes it. Closing also dismisses whichever tour tooltip is showing.
        if (drawer.isDrawerVisible(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
            if (tooltip1 != null && tooltip1.isShowing()) tooltip1.dismiss();
            if (tooltip2 != null && tooltip2.isShowing()) tooltip2.dismiss();
            if (tooltip3 != null && tooltip3.isShowing()) tooltip3.dismiss();
        } else {

            drawer.openDrawer(Gravity.START);

            // The tour starts each time the drawer is opened until it is marked viewed. Step one
            // never stores the flag itself, so closing the drawer mid-tour restarts it at step one
            // next time.
            if (!DimeCubaApplication.wasNewMenuTooltipsViewed(this)) {

                screenWidth = displayMetrics.widthPixels;

                View view = LayoutInflater.from(this).inflate(R.layout.first_tooltip_layout, null, false);

                Button btnSkip1 = view.findViewById(R.id.bSkip);
                Button btnNext1 = view.findViewById(R.id.bNext);

                btnSkip1.setOnClickListener(v -> {
                    tooltip1.dismiss();
                    DimeCubaApplication.markNewMenuTooltipsViewed(this);
                });

                btnNext1.setOnClickListener(v -> {
                    // Next scrolls to row 20 instead of showing step two directly; the scroll
                    // listener in onCreate shows step two once the list settles at the bottom.
                    tooltip1.dismiss();
                    navMenuRecycler.smoothScrollToPosition(20);
                });

                // Step one points up at the row view the adapter returns from getCubacelMenuItem
                // and is built with the context passed to this method.
                tooltip1 = new SimpleTooltip.Builder(context)
                        .anchorView(mAdapter.getCubacelMenuItem())
                        .contentView(view)
                        .padding(32.0F)
                        .dismissOnOutsideTouch(false)
                        .dismissOnInsideTouch(false)
                        .modal(true)
                        .arrowColor(Color.parseColor("#ffffff"))
                        .gravity(Gravity.TOP)
                        .setWidth((int) (screenWidth * 0.8))
                        .build();

                tooltip1.show();

            }
        }
    }

    @Override
    public void onTapLinkWeb(String link) {
        openBrowser(link);
    }

    @Override
    public void onTapLinkNav(int destinationId) {

        if (destinationId == R.id.navigation_notifications) {
            updateToolbar(NavMenuTitleColor.NOTIFICATIONS.getPos());
            uncheckAllItems();
            navController.navigate(destinationId);
        } else if (destinationId == R.id.navigation_free_credit) {
            updateToolbar(NavMenuTitleColor.FRE_CREDIT.getPos());
            uncheckAllItems();

            navController.navigate(destinationId);
        } else if (destinationId == R.id.navigation_nauta) {
            updateToolbar(NavMenuTitleColor.NAUTA.getPos());
            uncheckAllItems();

            navController.navigate(destinationId);
        } else if (destinationId == R.id.navigation_plans) {
            updateToolbar(NavMenuTitleColor.PLANES.getPos());
            uncheckAllItems();

            navController.navigate(destinationId);
        } else if (destinationId == R.id.navigation_dialpad) {
            updateToolbar(NavMenuTitleColor.DIALPAD.getPos());
            uncheckAllItems();

            navController.navigate(destinationId);
        } else if (destinationId == R.id.navigation_cubacel) {
            updateToolbar(NavMenuTitleColor.CUBACEL.getPos());
            uncheckAllItems();

            navController.navigate(destinationId);
        } else if (destinationId == R.id.navigation_review) {
            updateToolbar(NavMenuTitleColor.REVIEW.getPos());
            uncheckAllItems();

            navController.navigate(destinationId);
        } else if (destinationId == R.id.navigation_special) {
            updateToolbar(NavMenuTitleColor.SPECIAL.getPos());
            uncheckAllItems();

            navController.navigate(destinationId);
        } else if (destinationId == R.id.navigation_change_password) {
            updateToolbar(NavMenuTitleColor.CHANGE_PASSWORD.getPos());
            uncheckAllItems();

            navController.navigate(destinationId);
        } else if (destinationId == 111) {
            // Go to the account screen and open the add credit screen on top
            updateToolbar(NavMenuTitleColor.CONFIGURATION.getPos());
            navController.navigate(R.id.navigation_account);

            if (((DimeCubaApplication) getApplication()).js_config != null) {
                Intent intent = new Intent(MainActivityNueva.this, SaldoActivity.class);
                Timber.e("navTo == GOTO_ADD_CREDIT");
                intent.putExtra("IS_FROM_NOTIFICATIONS_TAG", isFromNotifications);
                startActivityForResult(intent, 1211);
            } else
                Toast.makeText(this, R.string.add_credit_error, Toast.LENGTH_LONG).show();

        } else if (destinationId == R.id.navigation_account) {
            // Account sets its title but, unlike the branches above, does not clear the bottom-bar
            // selection.
            updateToolbar(NavMenuTitleColor.CONFIGURATION.getPos());
            navController.navigate(destinationId);
        } else
            navController.navigate(destinationId);
    }

    /**
     * Only the chat destination is handled, with its arguments bundle; other ids are ignored.
     */
    public void onTapLinkNavWithParams(int destinationId, Bundle bundle) {
        if (destinationId == R.id.navigation_chat) {
            uncheckAllItems();
            navController.navigate(destinationId, bundle);
        }
    }

    /**
     * In exclusive mode, setChecked(false) on a menu item checks that item instead of clearing it.
     * The group is therefore made non-exclusive while every item is cleared, then made exclusive
     * again.
     */
    private void uncheckAllItems() {
        navigationView.getMenu().setGroupCheckable(0, true, false);
        for (int i = 0; i < navigationView.getMenu().size(); i++) {
            navigationView.getMenu().getItem(i).setChecked(false);
        }
        navigationView.getMenu().setGroupCheckable(0, true, true);
    }

    @Override
    public void onTapDeepLink(String deeplink) {
        handlerDeepLink(deeplink);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // On each touch-down while home is shown, a touch outside the home list's on-screen
        // rectangle closes its open swipe row. Raw coordinates are used because the rectangle is
        // in screen space, and the event is still dispatched normally afterwards.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            if (fragment != null) {
                fragment = fragment.getChildFragmentManager().getFragments().get(0);
                if (fragment instanceof HomeFragment) {
                    Rect outRect = new Rect();
                    ((HomeFragment) fragment).getRecycler().getGlobalVisibleRect(outRect);

                    if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                        ((HomeFragment) fragment).closeCurrentSwipe();
                    }
                }
            }

        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns the first child fragment of the nav host. A bare new Fragment stands in when there
     * is no host, so instanceof checks by callers simply fail.
     */
    public Fragment getCurrentFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        if (fragment != null) {
            return fragment.getChildFragmentManager().getFragments().get(0);
        } else {
            return new Fragment();
        }
    }

    /**
     * Returns the current graph destination id, or -1 when there is no host or no destination yet.
     */
    public int getCurrentFragmentId() {
        NavHostFragment navHostFragment =
                (NavHostFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.nav_host_fragment);
        if (navHostFragment != null) {
            NavController navController = navHostFragment.getNavController();
            NavDestination currentDestination = navController.getCurrentDestination();
            if (currentDestination != null) {
                return currentDestination.getId();
            }
        }
        return -1;
    }

    /**
     * Same lookup as getCurrentFragment; only the home fragment has a swipe row to close.
     */
    private void closeCurrentSwipe() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        if (fragment != null) {
            fragment = fragment.getChildFragmentManager().getFragments().get(0);
            if (fragment instanceof HomeFragment) {
                ((HomeFragment) fragment).closeCurrentSwipe();
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull final MenuItem item) {
        // Returning true marks the tapped item as selected, and unknown ids return false so the
        // bar keeps its old selection. Every handled case clears the drawer's checked row; home
        // hides the app bar, and the others show it with their title.
        switch (item.getItemId()) {
            case R.id.navigation_home:
                appBarLayout.setVisibility(View.GONE);
                mAdapter.unCheckAllMenuItem();
                navController.navigate(R.id.navigation_home);
                return true;
            case R.id.navigation_plans:
                appBarLayout.setVisibility(View.VISIBLE);
                mAdapter.unCheckAllMenuItem();
                updateToolbar(NavMenuTitleColor.PLANES.getPos());
                navController.navigate(R.id.navigation_plans);
                return true;
            case R.id.navigation_cubacel:
                appBarLayout.setVisibility(View.VISIBLE);
                mAdapter.unCheckAllMenuItem();
                updateToolbar(NavMenuTitleColor.CUBACEL.getPos());
                navController.navigate(R.id.navigation_cubacel);
                return true;
            case R.id.navigation_nauta:
                appBarLayout.setVisibility(View.VISIBLE);
                mAdapter.unCheckAllMenuItem();
                updateToolbar(NavMenuTitleColor.NAUTA.getPos());
                navController.navigate(R.id.navigation_nauta);
                return true;

            case R.id.navigation_account:
                appBarLayout.setVisibility(View.VISIBLE);
                mAdapter.unCheckAllMenuItem();
                updateToolbar(NavMenuTitleColor.CONFIGURATION.getPos());
                // The account item also closes the drawer, since the header click can lead to the
                // same destination.
                drawer.closeDrawer(Gravity.START);
                navController.navigate(R.id.navigation_account);
                return true;

            case R.id.navigation_dialpad:
                appBarLayout.setVisibility(View.VISIBLE);
                mAdapter.unCheckAllMenuItem();
                updateToolbar(NavMenuTitleColor.DIALPAD.getPos());
                navController.navigate(R.id.navigation_dialpad);
                return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
