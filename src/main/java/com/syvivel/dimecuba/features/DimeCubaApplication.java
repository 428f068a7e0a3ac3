/*
 * Acts as the process-wide application object. On creation it sets up date handling, the default
 * font interceptor and the notification channel. It then restores settings and cached JSON from
 * the app preference file and builds the repositories with the stored public key. Other code
 * reaches it through getInstance and reads or writes its public fields directly: operating mode,
 * SIP objects and status flags. Its methods build checkout and store URLs, some carrying an
 * RSA-wrapped AES key; register the push token with the backend; turn downloaded voice mails into
 * chat messages; and log out by calling the server, clearing preferences while keeping a few
 * viewed flags, and restarting at the splash screen.
 */
package com.syvivel.dimecuba.features;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.sip.SipManager;
import android.net.sip.SipProfile;
import android.net.sip.SipSession;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.birbit.android.jobqueue.log.CustomLogger;
import com.birbit.android.jobqueue.scheduling.FrameworkJobSchedulerService;
import com.birbit.android.jobqueue.scheduling.GcmJobSchedulerService;
import com.facebook.login.LoginManager;
import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.repositories.ChatRepository;
import com.syvivel.dimecuba.core.repositories.ConfigRepository;
import com.syvivel.dimecuba.core.repositories.ContactsRepository;
import com.syvivel.dimecuba.core.repositories.UserRepository;
import com.syvivel.dimecuba.core.room.model.MessageVO;
import com.syvivel.dimecuba.core.room.model.Rewards;
import com.syvivel.dimecuba.core.room.repository.DimeCubaRepository;
import com.syvivel.dimecuba.core.utils.RepositoryUtils;
import com.syvivel.dimecuba.features.main.AppLifecycleTracker;
import com.syvivel.dimecuba.features.main.SplashActivity;
import com.syvivel.dimecuba.features.services.MyGcmJobService;
import com.syvivel.dimecuba.features.services.MyJobService;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import net.danlew.android.joda.JodaTimeAndroid;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Only getJobManager is synchronized; every other field is plain shared state that callers read
 * and write directly, and many static helpers read or write a single key in the app preference
 * file.
 */
public class DimeCubaApplication extends Application {

    static final String TAG = "DimeCubaApplication";

    public static final String SIP_SERVER = "wss.service.example";

    /**
     * The initial literal is replaced in onCreate by the "pubKeyUser" preference, or by a fixed
     * text when that key is absent, so it only matters before onCreate runs.
     */
    public String pubKeyUser = "LS0tLS1CRUdJTiBQVUJMSUMgS0VZLS0tLS0NCk1JR2ZNQTBHQ1NxR1NJYjNEUUVCQVFVQUE0R05BRENCaVFLQmdRQzZ1aGU0aENkLzB0MEFUMHNhQVF3SjB5NHQNCmlDREtrckpiaE85ZGwvYXhQUFh3blZGbnBRZU44THVRTGlraVpMMTZKVzBnU0hLWWlnVEpYakQ5eS9vVlR6aysNCi8xOTI4R0NZQ0NKSW9HSWxZUm5XUXpRMm9LWTA1M2gwUjVSV2NoQnRaTk5BUlNuaG9INGg5ZG9EKzJsaDBzc2gNClNaZVN4aGJQRXRvRmpHRkNGd0lEQVFBQg0KLS0tLS1FTkQgUFVCTElDIEtFWS0tLS0t";

    /**
     * Server JSON cached across launches: onCreate parses each one from the preference string of
     * the same name and leaves it null when that key is missing.
     */
    public JSONObject js_free, js_rates, js_special_pack, js_config;
    public JSONArray jsarr_info;

    public String regid;

    /**
     * Preference key for the versionCode saved with the push token; getRegistrationId discards the
     * token when the saved value no longer matches the installed one.
     */
    private static final String PROPERTY_APP_VERSION = "appVersion";
    public static final String PROPERTY_REG_ID = "registration_id";
    public static final String PROPERTY_REG_ID_LAST = "registration_id_last";
    /**
     * Key of the generated session id that is sent with the token registration and logout
     * requests.
     */
    public static final String PROPERTY_SESSION_ID = "session_id";

    public static final long ONE_MINUTE_IN_MILLIS = 60000;

    public static final int NUM_CONTACTS_PACKAGE = 200;

    /**
     * replace removes every "api." substring from the literal, so all web view URLs built from
     * BASE_URL share the host without that prefix.
     */
    public static final String BASE_URL = "https://api.service.example".replace("api.", "");

    public static final String URL_BASE_WEBVIEW = BASE_URL + "/appwv/checkout";
    public static final String URL_BASE_WEBVIEW_MY_CARDS = BASE_URL + "/appwv/mycards";
    public static final String URL_FAQ = BASE_URL + "/es/appfaq";
    public static final String URL_TERMS = BASE_URL + "/es/appterms";
    public static final String URL_PRIVACY = BASE_URL + "/es/privacy";

    public static final String URL_BASE_TRAVELS_TO_CUBA = "https://www.service.example/viajes";
    public static final String URL_BASE_SEND_FOOD = "https://www.service.example/envios/categoria/Combos-de-Comida-para-Cuba";
    public static final String URL_BASE_ONLINE_STORE = "https://www.service.example/envios";
    public static final String URL_GNK_WEBVIEW = BASE_URL + "/appwv/gnktrade";

    public static final String URL_CHAT = "http://play.google.com/store/apps/details?id=com.example.chatapp";
    public static final String URL_WHATSAPP = "https://wa.me/15550100000";
    public static final String URL_TELEGRAM = "https://t.me/ExampleSupport_bot";
    public static final String URL_MESSENGER = "http://m.me/100000000000001";

    public static final int RATES_NORMAL = 0;
    public static final int RATES_SPECIAL = 1;
    /**
     * Compared against MODE_INTERNET and MODE_NORMAL; the default RATES_NORMAL equals MODE_NORMAL
     * since both are 0. It is restored from and saved to the "mode_operative" preference.
     */
    public int mode_operative = RATES_NORMAL;
    public int mode_rates = RATES_NORMAL;

    public static final int SIP_UNREADY = 0;
    public static final int SIP_READY = 1;
    /**
     * Reset to SIP_UNREADY when logout closes the SIP profile.
     */
    public int status_SIP = SIP_UNREADY;

    public static final int SIP_3G_UNAVAILABLE = 0;
    public static final int SIP_3G_AVAILABLE = 1;
    public int status_3G_SIP = SIP_3G_AVAILABLE;

    public static final int ENABLED_3G = 0;
    public static final int DISABLED_3G = 1;
    /**
     * Restored in onCreate from the "enable3g" preference, where a missing key means enabled.
     */
    public int status_3G = ENABLED_3G;

    public static final int CHAT = 0;
    public static final int MAIN = 1;
    public static final int OTHER = 2;

    /**
     * Restored from preferences in onCreate; push notifications default to on, the other three to
     * off.
     */
    public boolean loginBiometric = false;
    public boolean pushNotification = false;
    public boolean notificationSMS = false;
    public boolean notificationEmail = false;

    public static final int MODE_NORMAL = 0;
    public static final int MODE_INTERNET = 1;

    public int numRegOkSIP = 0;

    public static final int MODE_SEND_INTERNET = 0;
    public static final int MODE_SEND_NORMAL = 1;

    public static final int REQUEST_SELECT_COUNTRY = 10;

    /**
     * Shared with callers; logout unregisters and closes mSipProfile through mSipManager when a
     * profile exists.
     */
    public SipManager mSipManager = null;
    public SipProfile mSipProfile = null;
    public SipSession mSipSession = null;

    public String sipuser = "";
    public String sippass = "";


    /**
     * Holds one of CHAT, MAIN or OTHER.
     */
    public int activy_actual = OTHER;

    /**
     * Appended directly to the external storage path with no separator added, so it begins with
     * one; voice mail names are appended after it the same way.
     */
    public String folderDC = "/DimeCuba";

    /**
     * Built in onCreate with the restored public key; the four key-holding repositories are
     * updated together by setPublicKeyUser.
     */
    private UserRepository mUserRepository;
    private ConfigRepository mConfigRepository;
    private ChatRepository mChatRepository;
    private ContactsRepository mContactsRepository;
    private DimeCubaRepository mRepo;

    public String callerUserName = "";

    /**
     * Created lazily by getJobManager.
     */
    private JobManager jobManager;

    public boolean appWentToBackground = false;
    /**
     * Allocated empty in onCreate.
     */
    public ArrayList<String> mListUploadId;

    private static boolean activityVisible;

    /**
     * Publishes this object for getInstance as soon as the framework constructs it, before
     * onCreate runs.
     */
    public DimeCubaApplication() {
        instance = this;
    }

    /**
     * Order matters: preferences are read before the repositories are built, because each
     * repository receives pubKeyUser as restored here, and the lifecycle tracker is registered
     * only after all fields are set.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onCreate() {
        super.onCreate();

        JodaTimeAndroid.init(this);

        // Every inflated view passes through the Calligraphy interceptor, which applies the
        // bundled default font unless a view sets the fontPath attribute.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/MyriadPro-Regular.otf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()))
                .build());

        createNotificationChannels();

        SharedPreferences prefs = getSharedPreferences(
                getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        // The mode last saved by changeModeOperative, or 0 when it was never saved.
        mode_operative = prefs.getInt("mode_operative", RATES_NORMAL);
        if (prefs.getBoolean("enable3g", true))
            status_3G = ENABLED_3G;
        else status_3G = DISABLED_3G;
        loginBiometric = prefs.getBoolean("login_biometric", false);
        pushNotification = prefs.getBoolean("setting_push_notification", true);
        notificationSMS = prefs.getBoolean("setting_notification_sms", false);
        notificationEmail = prefs.getBoolean("setting_notification_email", false);
        // Overwrites the field initializer; when the key is absent a fixed text is used instead.
        pubKeyUser = prefs.getString("pubKeyUser", "public key user");
        // All five parses share one try block, so a malformed string stops there: the fields after
        // it stay null, while earlier ones keep their parsed values.
        try {
            if(prefs.getString("js_free", null) != null)
                js_free = new JSONObject(prefs.getString("js_free", null));
            if(prefs.getString("js_rates", null) != null)
                js_rates = new JSONObject(prefs.getString("js_rates", null));
            if(prefs.getString("jsarr_info", null) != null)
                jsarr_info = new JSONArray(prefs.getString("jsarr_info", null));
            if(prefs.getString("js_config", null) != null)
                js_config = new JSONObject(prefs.getString("js_config", null));
            if(prefs.getString("js_special_pack", null) != null)
                js_special_pack = new JSONObject(prefs.getString("js_special_pack", null));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each repository is given the key restored above; later changes must go through
        // setPublicKeyUser to keep them in step.
        mUserRepository = new UserRepository(this, pubKeyUser);
        mConfigRepository = new ConfigRepository(this, pubKeyUser);
        mChatRepository = new ChatRepository(this, pubKeyUser);
        mContactsRepository = new ContactsRepository(this, pubKeyUser);
        mRepo = new DimeCubaRepository(this);
        mListUploadId = new ArrayList<>();

        registerActivityLifecycleCallbacks(new AppLifecycleTracker(this));
    }

    /**
     * Allows one to three consumer threads, adding a consumer for every three queued jobs up to
     * the maximum, and lets idle extra consumers wait 120 seconds before exiting.
     */
    private void configureJobManager() {
        Configuration.Builder builder = new Configuration.Builder(this)
                .customLogger(new CustomLogger() {
                    private static final String TAG = "JOBS";
                    @Override
                    public boolean isDebugEnabled() {
                            return true;
                    }
                    @Override
                    public void d(String text, Object... args) {
                        Log.d(TAG, String.format(text, args));
                    }
                    @Override
                    public void e(Throwable t, String text, Object... args) {
                        Log.e(TAG, String.format(text, args), t);
                    }
                    @Override
                    public void e(String text, Object... args) {
                        Log.e(TAG, String.format(text, args));
                    }
                    @Override
                    public void v(String text, Object... args) {
                    }
                })
                .minConsumerCount(1)//always keep at least one consumer alive
                .maxConsumerCount(3)//up to 3 consumers at a time
                .loadFactor(3)//3 jobs per consumer
                .consumerKeepAlive(120);//wait 2 minute

        // API 21 and later use the platform JobScheduler through MyJobService. Older devices use
        // the GCM scheduler only when Play Services report SUCCESS; otherwise the builder is left
        // without a scheduler.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            builder.scheduler(FrameworkJobSchedulerService.createSchedulerFor(this,
                    MyJobService.class), true);
        } else {
            int playServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
            if (playServicesAvailable == ConnectionResult.SUCCESS) {
                builder.scheduler(GcmJobSchedulerService.createSchedulerFor(this,
                        MyGcmJobService.class), true);
            }
        }

        jobManager = new JobManager(builder.build());
    }

    /**
     * Synchronized so that concurrent first calls build only one JobManager.
     */
    public synchronized JobManager getJobManager() {
        if(jobManager == null) {
            configureJobManager();
        }
        return jobManager;
    }

    private static DimeCubaApplication instance;

    /**
     * Returns null only if called before the framework constructs the application.
     */
    public static DimeCubaApplication getInstance(){
        return instance;
    }

    /**
     * Channels exist only on Android O and later, so earlier versions skip this. Creating a
     * channel whose id already exists does not add a second one, which lets this run on every
     * launch.
     */
    private void createNotificationChannels() {
        // Create channel to show notifications.
        String channelId  = "fcm_default_channel";
        String channelName = "fcm_default_channel";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_LOW);

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager != null)
                notificationManager.createNotificationChannel(notificationChannel);

        }
    }

    /**
     * Updates the field and the four repositories that were built with the key, so their later
     * requests all use the same key; DimeCubaRepository takes no key.
     */
    public void setPublicKeyUser(String pubKeyUser){
        this.pubKeyUser = pubKeyUser;
        mUserRepository.setPublicKey(pubKeyUser);
        mConfigRepository.setPublicKey(pubKeyUser);
        mChatRepository.setPublicKey(pubKeyUser);
        mContactsRepository.setPublicKey(pubKeyUser);
    }

    /**
     * applyDimension multiplies by the display density and the cast truncates: 15 dp at density
     * 1.5 gives 22.5, returned as 22.
     */
    public int convertDptoPixel(int dp){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * A network that is still connecting counts as online; no active network gives false.
     */
    public boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Reads the Wi-Fi network's own state, whichever network is currently active.
     */
    public boolean isWifiConnected(Context context){
        // Verify WIFI
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
    }

    /**
     * True when some network is up or connecting but Wi-Fi is not connected, for example cellular
     * only.
     */
    public boolean isOnlyMobileConnected(Context context){
        return isOnline(context) && !isWifiConnected(context);
    }

    /**
     * Sets only the icon; any mode value other than MODE_INTERNET shows the minutes icon.
     */
    public void getCorrectMenuItemModeOperative(Menu menu) {
        if(mode_operative == MODE_INTERNET) {
            menu.findItem(R.id.action_mode_operative).setIcon(R.drawable.action_wifi);
        }
        else {
            menu.findItem(R.id.action_mode_operative).setIcon(R.drawable.action_minutes);
        }
    }

    /**
     * Flips between the two modes and sets the matching icon, then persists the mode so onCreate
     * restores it on the next launch. apply writes to disk asynchronously, but the in-memory
     * preferences change at once.
     */
    public void changeModeOperative(Menu menu){

        if(mode_operative == MODE_INTERNET){
            mode_operative = MODE_NORMAL;
            menu.findItem(R.id.action_mode_operative).setIcon(R.drawable.action_minutes);
        }else{
            mode_operative = MODE_INTERNET;
            menu.findItem(R.id.action_mode_operative).setIcon(R.drawable.action_wifi);
        }

        SharedPreferences.Editor editor = getSharedPreferences(
                getString(R.string.preference_file_key), MODE_PRIVATE).edit();
        editor.putInt("mode_operative", mode_operative);
        editor.apply();
    }

    /**
     * Creates a fresh AES key on each call, base64-encodes its raw bytes and RSA-encrypts that
     * text through RepositoryUtils. The result is base64-encoded and URL-encoded again as pass,
     * and the public key goes as u_key, so two calls give different pass values for the same url.
     */
    public String urlWebViewGeneral(String url)  {
        RepositoryUtils repositoryUtils = new RepositoryUtils(getApplicationContext(), pubKeyUser);
        byte[] input;

        SecretKey AESkey = repositoryUtils.newAESKey();
        byte[] plainText;
        plainText = AESkey.getEncoded();
        // getBytes turns the encrypted text returned by rsaEncrypt into bytes so that it can be
        // base64-encoded a second time.
        input = repositoryUtils.rsaEncrypt(RepositoryUtils.base64Encode(plainText), Cipher.ENCRYPT_MODE).getBytes();

        String args = URLEncoder.encode(RepositoryUtils.base64Encode(input));
        Timber.v("Password urlencode %s",args);
        return url+"?u_key=" + URLEncoder.encode(pubKeyUser) + "&pass="+args;
    }

    /**
     * Wraps the key the same way as urlWebViewGeneral and adds the cart JSON, encrypted with that
     * same AES key, as p. pass and p only belong together when they come from one call, and the
     * base is fixed to the checkout URL.
     */
    public String urlWebView(JSONObject cart)  {
        RepositoryUtils repositoryUtils = new RepositoryUtils(getApplicationContext(), pubKeyUser);
        byte[] input;

        SecretKey AESkey = repositoryUtils.newAESKey();
        byte[] plainText;
        plainText = AESkey.getEncoded();
        input = repositoryUtils.rsaEncrypt(RepositoryUtils.base64Encode(plainText), Cipher.ENCRYPT_MODE).getBytes();

        String args = URLEncoder.encode(RepositoryUtils.base64Encode(input));
        Timber.v("Password urlencode %s",args);

        // Must use the key created above; a new key here would break the pairing with pass.
        String message_encrypt = repositoryUtils.encryptJSONtoStringAES(AESkey,cart);

        args = URLEncoder.encode(message_encrypt);
        Timber.v("input urlencode %s",args);

        // pass is rebuilt from input rather than taken from args, which by now holds p; it encodes
        // the same bytes as the earlier string.
        return URL_BASE_WEBVIEW
                +"?u_key=" + URLEncoder.encode(pubKeyUser)
                + "&pass="+URLEncoder.encode(RepositoryUtils.base64Encode(input))
                + "&p="+args;
    }

    /**
     * Sends the cart and key without encryption: cart and upKey are URL-encoded, and productId is
     * inserted as given.
     */
    public String urlWebViewTopUpPromo(String productId,String cart)  {
        Timber.d(cart);
        return URL_BASE_WEBVIEW+"?"
                +"productId="+productId
                + "&cart="+URLEncoder.encode(cart)
                + "&upKey=" + URLEncoder.encode(pubKeyUser);
    }

    /**
     * Same as urlWebViewTopUpPromo, except that the JSON is serialized with toString first.
     */
    public String urlWebViewTopUp(String productId,JSONObject cart)  {
        return URL_BASE_WEBVIEW+"?"
                +"productId="+productId
                + "&cart="+URLEncoder.encode(cart.toString())
                + "&upKey=" + URLEncoder.encode(pubKeyUser);
    }

    /**
     * productId and amount are inserted as given, so callers pass values that need no URL
     * encoding.
     */
    public String urlWebViewSaldo(String productId,String amount)  {
        return URL_BASE_WEBVIEW+"?"
                +"productId="+productId
                +"&amount="+amount
                + "&upKey=" + URLEncoder.encode(pubKeyUser);
    }

    /**
     * These four store and card URLs differ only in their base; each adds the URL-encoded public
     * key as upKey.
     */
    public String urlWebViewMyCards() {
        return URL_BASE_WEBVIEW_MY_CARDS
                + "?upKey=" + URLEncoder.encode(pubKeyUser);
    }

    public String urlWebViewTravelsToCuba() {
        return URL_BASE_TRAVELS_TO_CUBA
                + "?upKey=" + URLEncoder.encode(pubKeyUser);
    }

    public String urlWebViewOnlineStore() {
        return URL_BASE_ONLINE_STORE
                + "?upKey=" + URLEncoder.encode(pubKeyUser);
    }

    public String urlWebViewSendFood() {
        return URL_BASE_SEND_FOOD
                + "?upKey=" + URLEncoder.encode(pubKeyUser);
    }

    /**
     * The device must support both the SIP API and VoIP calling.
     */
    public boolean isSIPSupported(Context context){
        return SipManager.isApiSupported(context) && SipManager.isVoipSupported(context);
    }

    /**
     * Parses as much of str as the default locale's number format accepts and compares the
     * stopping index with the length. "12a" stops at 2 of 3 and gives false, while "" gives true
     * because nothing is parsed and both values are 0. The locale's grouping separators are
     * accepted.
     */
    public static boolean isNumeric(String str)  {
        NumberFormat formatter = NumberFormat.getInstance();
        ParsePosition pos = new ParsePosition(0);
        formatter.parse(str, pos);
        return str.length() == pos.getIndex();
    }

    /**
     * Returns "" when no token is stored or when it was saved under a different versionCode, so
     * callers see both cases as having no registration.
     */
    public String getRegistrationId(Context context) {

        SharedPreferences prefs = getSharedPreferences(
                getString(R.string.preference_file_key), Context.MODE_PRIVATE);

        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty()) {
            Timber.i("Registration not found.");
            return "";
        }
        // Ignore the stored registration ID when the app version changed.
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            Timber.i("App version changed.");
            return "";
        }
        return registrationId;
    }

    /**
     * Returns the installed versionCode; a failed lookup is rethrown as a RuntimeException.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Storing comes first because storeRegistrationId also creates the session id when it is
     * missing, and sendRegistrationIdToBackend reads that id from preferences. apply updates the
     * in-memory copy at once, so the read sees it.
     */
    public void registerInBackground(String msg) {
        Timber.tag("AppFirebaseMessaging").d("ID: %s", msg);
        final Context context = getApplicationContext();
        // Persist the regID.
        storeRegistrationId(context, msg);
        sendRegistrationIdToBackend(msg);
    }

    /**
     * Sends the registration ID to the backend.
     */
    public void sendRegistrationIdToBackend(final String msg) {

        SharedPreferences prefs = getSharedPreferences(
                getString(R.string.preference_file_key), Context.MODE_PRIVATE);

        // Pairs the token with the platform name and the stored session id; an empty string is
        // sent when no session id exists.
        JSONObject body = new JSONObject();
        try {
            body.put("app_platform","ANDROID");
            body.put("token",msg);
            body.put("sesion_id",prefs.getString(PROPERTY_SESSION_ID,""));
            Timber.tag("AppFirebaseMessaging").d("JSONObject");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request runs on a new thread and its result is handled on the main thread; errors
        // are only printed, leaving regID_registered unchanged.
        mConfigRepository.saveToken(body).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(response -> processSaveTokenResponse(response,msg), e -> e.printStackTrace());
    }

    /**
     * Only a successful status records that the token reached the server and which token it was; a
     * failed status changes nothing.
     */
    private void processSaveTokenResponse(DimeCubaResponse response, String msg) {
        if (response.status) {
            try {
                SharedPreferences prefs = getSharedPreferences(
                        getString(R.string.preference_file_key), Context.MODE_PRIVATE);
                prefs.edit().putBoolean("regID_registered", true).apply();
                prefs.edit().putString(PROPERTY_REG_ID_LAST, msg).apply();
                Timber.tag("AppFirebaseMessaging").d("regID_registered");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the registration ID and app versionCode in the application's
     * {@code SharedPreferences}.
     *  @param context application's context.
     *
     */

    private void storeRegistrationId(Context context, String regId) {
        // Saves the token and the current versionCode in one apply, then makes sure a session id
        // exists; an existing session id is kept.
        SharedPreferences prefs = getSharedPreferences(
                getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        int appVersion = getAppVersion(context);
        Timber.i("Saving regId on app version %s", appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        Timber.v("storeRegistrationId %s", prefs.getString("SesionId", ""));
        editor.apply();
        generateAndSaveSessionId();
    }

    /**
     * getFirebaseMsg and saveFirebaseMsg share the firebase_msg key; "" means nothing is stored.
     */
    public static String getFirebaseMsg(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        return prefs.getString("firebase_msg", "");
    }

    public static void saveFirebaseMsg(Context context, String firebase_msg) {
        SharedPreferences settings = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("firebase_msg", firebase_msg);
        editor.apply();
    }

    /**
     * 0 means no time was saved.
     */
    public static long getRateAppTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        return prefs.getLong("rate_app_time", 0);
    }

    public static void saveRateAppTime(Context context, long time) {
        SharedPreferences settings = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong("rate_app_time", time);
        editor.apply();
    }

    /**
     * Defaults to true, so a fresh install or cleared preferences count as cleaned; only
     * markDBNotCleaned makes it false.
     */
    public static boolean wasDBCleaned(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        return prefs.getBoolean("db_cleanned", true);
    }

    public static void markDBCleaned(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("db_cleanned", true);
        editor.apply();
    }

    /**
     * Pairs with markDBCleaned to flip the flag read by wasDBCleaned; both use apply.
     */
    public static void markDBNotCleaned(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("db_cleanned", false);
        editor.apply();
    }

    /**
     * The contact counters use commit, which writes synchronously and blocks the caller until
     * done, unlike the apply used by most other setters here.
     */
    public static void saveContactsUploaded(Context context, int contactsUploaded) {
        SharedPreferences settings = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("contacts_uploaded", contactsUploaded);
        editor.commit();
    }

    /**
     * -1 means never saved; the other contact counters below use the same default.
     */
    public static int getContactsUploaded(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        return prefs.getInt("contacts_uploaded", -1);
    }

    public static void saveContactsUploadedFromContactApp(Context context, int contactsUploaded) {
        SharedPreferences settings = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("contacts_uploaded_from_contact_app", contactsUploaded);
        editor.commit();
    }

    public static int getContactsUploadedFromContactApp(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        return prefs.getInt("contacts_uploaded_from_contact_app", -1);
    }

    public static void saveContactsInDBBeforeUpload(Context context, int contactsUploaded) {
        SharedPreferences settings = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("contacts_in_db_before_uploaded", contactsUploaded);
        editor.commit();
    }

    public static int getContactsInDBBeforeUpload(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        return prefs.getInt("contacts_in_db_before_uploaded", -1);
    }

    public static void saveReceivedFromServer(Context context, int cantidad) {
        SharedPreferences settings = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("contacts_received_from_server", cantidad);
        editor.commit();
    }

    public static int getReceivedFromServer(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        return prefs.getInt("contacts_received_from_server", -1);
    }

    public static void savePosibleErrorToUpload(Context context, String error) {
        SharedPreferences settings = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("error_to_upload_to_server", error);
        editor.commit();
    }

    /**
     * The text getters return a fixed fallback message when nothing was stored.
     */
    public static String getPosibleErrorToUpload(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        return prefs.getString("error_to_upload_to_server", "No Error");
    }

    public static void saveResponseFromUpload(Context context, String responseFromServer) {
        SharedPreferences settings = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("response_from_upload_to_server", responseFromServer);
        editor.commit();
    }

    public static String getResponseFromUpload(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        return prefs.getString("response_from_upload_to_server", "Ninguna respuesta guardada");
    }

    public static void savePosibleErrorDownloadingFromServer(Context context, String error) {
        SharedPreferences settings = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("error_downloading_from_server", error);
        editor.commit();
    }

    public static String getPosibleErrorDownloadingFromServer(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        return prefs.getString("error_downloading_from_server", "Ninguna respuesta guardada");
    }

    public static void saveResponseFromDownloading(Context context, String responseFromServer) {
        SharedPreferences settings = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("response_of_downloading_from_server", responseFromServer);
        editor.commit();
    }

    public static String getResponseFromDownloading(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        return prefs.getString("response_of_downloading_from_server", "Ninguna respuesta guardada");
    }

    /**
     * Stored in the default preference file rather than the app file used elsewhere, so clearing
     * the app file at logout leaves it unchanged.
     */
    public static boolean wasNewFeaturesViewed(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean("new_features_viewed", false);
    }

    public static void markNewFeaturesViewed(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("new_features_viewed", true);
        editor.commit();
    }

    /**
     * The swipe, tooltip and feature dialog flags live in the app file, default to false and are
     * set with apply.
     */
    public static boolean wasSwipeAnimationViewed(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        return prefs.getBoolean("swipe_animation", false);
    }

    public static void markSwipeAnimationViewed(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("swipe_animation", true);
        editor.apply();
    }

    public static boolean wasNewMenuTooltipsViewed(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        return prefs.getBoolean("new_menu_tooltips_viewed", false);
    }

    public static void markNewMenuTooltipsViewed(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("new_menu_tooltips_viewed", true);
        editor.apply();
    }

    /**
     * A linear scan that matches contains on the stored set; a missing or empty set gives false.
     */
    public static boolean wasNotiViewed(Context context, String notificationId) {
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        Set<String> siteSet = prefs.getStringSet("notifications_viewed", new HashSet<String>());
        for (String site : siteSet) {
            if (notificationId.equals(site)) {
                return true;
            }
        }
        return false;
    }

    public static void saveNotiIdViewed(Context context, String notificationId) {
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor settings = prefs.edit();
        // Copies the set before adding, because the set returned by getStringSet must not be
        // modified.
        Set<String> siteSet = new HashSet<>(prefs.getStringSet("notifications_viewed", new HashSet<String>()));
        siteSet.add(notificationId);
        settings.putStringSet("notifications_viewed", siteSet);
        settings.apply();
    }

    public static void markNewFeatureDialogViewed(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("new_feature_dialog", true);
        editor.apply();
    }

    public static boolean wasNewFeatureDialogViewed(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        return prefs.getBoolean("new_feature_dialog", false);
    }

    /**
     * Creates a session id only when none is stored, so it stays fixed until logout clears the
     * preferences. It joins the stored phone, the day, the 1-based month and the year without
     * padding, then a random number below 2^130 written in base 4 (at most 65 digits); for
     * example, day 5 and zero-based month 2 contribute "5" and "3".
     */
    public void generateAndSaveSessionId(){

        SharedPreferences prefs = getSharedPreferences(
                getString(R.string.preference_file_key), Context.MODE_PRIVATE);

        Timber.v("generateAndSaveSessionId");

        if(prefs.getString(PROPERTY_SESSION_ID,"").equals("")){
            SharedPreferences.Editor editor = prefs.edit();
            String day,month,year;
            Calendar mcurrentTime = Calendar.getInstance();
            day = mcurrentTime.get(Calendar.DAY_OF_MONTH) + "";
            month = (mcurrentTime.get(Calendar.MONTH) + 1) + "";
            year = mcurrentTime.get(Calendar.YEAR) + "";
            SecureRandom random = new SecureRandom();
            String sessionId = new BigInteger(130, random).toString(4);
            Timber.v("guardant session_id");
            editor.putString(PROPERTY_SESSION_ID,prefs.getString("u_phone", "")+day+month+year+sessionId);
            editor.apply();
        }
    }

    /**
     * Streams the file in 1024-byte blocks into a SHA-1 digest and returns 40 lowercase hex
     * characters. If the algorithm is missing or the file cannot be read, the exception is printed
     * and an empty string is returned, since nothing is appended before the digest.
     */
    public String generateCheckSum(String filePath){
        MessageDigest md = null;
        StringBuffer sb = new StringBuffer();
        try {
            md = MessageDigest.getInstance("SHA1");
            try (FileInputStream fis = new FileInputStream(filePath)) {
                byte[] dataBytes = new byte[1024];

                int nread = 0;

                while ((nread = fis.read(dataBytes)) != -1) {
                    md.update(dataBytes, 0, nread);
                }
            }

            byte[] mdbytes = md.digest();

            for (int i = 0; i < mdbytes.length; i++) {
                // Adding 0x100 forces three hex digits so that substring(1) keeps two with a
                // leading zero: byte 0x0a gives 266, which becomes "10a" and then "0a".
                sb.append(Integer.toString((mdbytes[i] & 0xff) + 0x100, 16).substring(1));
            }
        }catch (NoSuchAlgorithmException | IOException e){
            e.printStackTrace();
        }

        return sb.toString();
    }

    /**
     * Sends the country code (the device locale's country when none is stored), the phone and the
     * session id, showing the loading view until the server answers. On a network error only the
     * loading view is hidden and local data is left as it is.
     */
    public void logout(View loadingScreen, Context activityContext, Activity activity) {
        SharedPreferences prefs = activityContext.getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        JSONObject user = new JSONObject();
        try {
            user.put("u_country", prefs.getString("code_phone", Locale.getDefault().getCountry()));
            user.put("u_phone", prefs.getString("u_phone", ""));
            user.put("sesion_id", prefs.getString(PROPERTY_SESSION_ID, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        showLoading(loadingScreen);
        mUserRepository.logoutUser(user).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(response -> processUserLogoutResponse(response, activity, loadingScreen),
                        e -> {
                            hideLoading(loadingScreen);
                        }
                );
    }

    /**
     * Both loading helpers accept a null view and then do nothing.
     */
    private void showLoading(View progressBarLaunch) {
        if (progressBarLaunch != null) progressBarLaunch.setVisibility(View.VISIBLE);
    }

    private void hideLoading(View progressBarLaunch) {
        if (progressBarLaunch != null) progressBarLaunch.setVisibility(View.GONE);
    }

    /**
     * A successful status clears local data and signs out of the social logins; a failed status
     * only hides the loading view.
     */
    private void processUserLogoutResponse(DimeCubaResponse res, Activity activity, View progressBarLaunch) {
        if (res.status) {
            closeLocalProfile(activity, progressBarLaunch);
            logoutFronSocialNetworks();
        } else {
            hideLoading(progressBarLaunch);
        }
    }

    /**
     * mRepo.Logout runs before the preferences are cleared and the splash screen opens.
     */
    private void closeLocalProfile(Activity activity, View progressBarLaunch) {
        mRepo.Logout();
        onCompleteLogoutFromDatabase(activity, progressBarLaunch);
    }

    /**
     * Reads the three viewed flags before the clear so they survive logout and can be written
     * back. The new-features flag lives in the default preference file, so writing it again only
     * repeats its value.
     */
    @SuppressLint("ApplySharedPref")
    private void onCompleteLogoutFromDatabase(Activity activity, View progressBarLaunch) {
        boolean wasViewed = wasNewFeaturesViewed(getApplicationContext());
        boolean wasGuideViewed = wasNewMenuTooltipsViewed(getApplicationContext());
        boolean wasDialogViewed = wasNewFeatureDialogViewed(getApplicationContext());
        wasDBCleaned(getApplicationContext());

        getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE)
                .edit().clear().apply();

        if (wasViewed) {
            markNewFeaturesViewed(getApplicationContext());
        }
        if (wasGuideViewed) {
            markNewMenuTooltipsViewed(getApplicationContext());
        }
        if (wasDialogViewed) {
            markNewFeatureDialogViewed(getApplicationContext());
        }

        // Unregisters and closes the SIP profile if one was opened; any failure is logged and does
        // not stop the restart below.
        try {
            if(mSipProfile != null) {
                mSipManager.unregister(mSipProfile, null);
                mSipManager.close(mSipProfile.getUriString());

                status_SIP = SIP_UNREADY;
            }
        }catch (Exception e){
            Timber.d(e, "Failed to close local profile.");
        }

        hideLoading(progressBarLaunch);
        Intent intent = new Intent(this, SplashActivity.class);
        // NEW_TASK is needed to start an activity from the application context; CLEAR_TOP removes
        // activities above an existing splash instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Finishing the caller keeps it from staying behind the splash screen.
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Signs out of Facebook and of Google, using a Google client built with the web client id and
     * the email scope.
     */
    private void logoutFronSocialNetworks() {
        LoginManager.getInstance().logOut();

        GoogleSignInClient mGoogleSignInClient = null;
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        mGoogleSignInClient.signOut();
    }

    /**
     * Asks the server for pending voice mails and turns each one into an audio message in the
     * given chat; errors are only printed.
     */
    @SuppressLint("CheckResult")
    public void downloadVideo(Context context, long id_chat) {
        mChatRepository.downloadVoiceMails().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(response -> processDownloadVoiceMailsResponse(response, context, id_chat), e -> {
                    e.printStackTrace();
                });
    }

    /**
     * Every message from one response shares the timestamp taken before the loop. A JSON error
     * aborts the remaining entries, while a write failure affects only its own file, and that
     * entry still goes on to MediaPlayer.
     */
    private void processDownloadVoiceMailsResponse(DimeCubaResponse response, Context context, long id_chat) {
        if (response.status) {
            try {
                String urlName;
                MessageVO message;
                Calendar mcurrentTime = Calendar.getInstance();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String filePath;

                JSONArray voiceMailsArray = response.body.getJSONArray("data");

                for (int i = 0; i<voiceMailsArray.length();i++) {
                    JSONObject voiceMail = voiceMailsArray.getJSONObject(i);
                    urlName = voiceMail.getString("vm_name");
                    String data64 = voiceMail.getString("vm_content");

                    // The name is appended directly after the folder: "/vm1.wav" lands inside it,
                    // while "vm1.wav" gives a sibling path ending in DimeCubavm1.wav and "/../x"
                    // resolves outside it; isInsideFolder rejects both.
                    String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath()+folderDC;
                    filePath = folderPath+urlName;
                    if (!isInsideFolder(new File(folderPath), new File(filePath))) {
                        Timber.w("Skipping voice mail with invalid name: %s", urlName);
                        continue;
                    }
                    try {
                        File fh = new File(filePath);
                        // Creates any missing parent folders before opening the stream.
                        fh.getParentFile().mkdirs();
                        FileOutputStream writer = new FileOutputStream(fh, true);
                        try {
                            writer.write(RepositoryUtils.base64Decode(data64));
                        } finally {
                            writer.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // create returns null when the file cannot be played, and such an entry is
                    // skipped without adding a message.
                    MediaPlayer mp = MediaPlayer.create(context, Uri.parse(filePath));
                    if (mp == null) continue;
                    // Converts milliseconds to whole seconds, truncated: 4700 ms gives 4.
                    int duration = mp.getDuration() / 1000;
                    mp.release();

                    message = new MessageVO();
                    message.setFrom("1");
                    message.setDatetime(dateFormat.format(mcurrentTime.getTime()));
                    message.setId_chat(id_chat);
                    message.setType(3); // Audio
                    message.setName_file(filePath);
                    message.setTime_audio(duration);
                    message.setSync(false);
                    message.setUnread(true);
                    message.setText("");
                    mRepo.insert_Message(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. The trailing separator
     * stops a sibling such as DimeCubaOld from matching DimeCuba, and an IOException counts as
     * outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String folderPath = folder.getCanonicalPath();
            if (!folderPath.endsWith(File.separator)) {
                folderPath = folderPath + File.separator;
            }
            return file.getCanonicalPath().startsWith(folderPath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns null when nothing is stored; otherwise Gson rebuilds the list of Rewards from the
     * saved JSON.
     */
    public ArrayList<Rewards> getExtraCubacel() {
        SharedPreferences prefs = getSharedPreferences(
                getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        String extra_cubacel = prefs.getString("extra_cubacel", null);
        if (extra_cubacel == null) return null;
        Type type = new TypeToken<ArrayList<Rewards>>() {}.getType();
        ArrayList<Rewards> rewards = new Gson().fromJson(extra_cubacel, type);
        return rewards;
    }

    /**
     * putString with null removes the key, so after a null list getExtraCubacel returns null
     * again.
     */
    public void setExtraCubacel(java.util.List<Rewards> rewards) {
        SharedPreferences prefs = getSharedPreferences(
                getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        if (rewards != null) {
            Type type = new TypeToken<ArrayList<Rewards>>() {}.getType();
            String extra_cubacel = new Gson().toJson(rewards, type);
            prefs.edit().putString("extra_cubacel", extra_cubacel).apply();
        } else {
            prefs.edit().putString("extra_cubacel", null).apply();
        }
    }
}
