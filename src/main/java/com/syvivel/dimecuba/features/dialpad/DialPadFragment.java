/*
 * Runs a phone dial pad screen. Each key press edits the number text, then works out the
 * destination country from a leading '+' or '00', falling back to the saved or device default
 * country. It shows that country's name and mobile rate and stores its prefix in prefixSelected
 * and its code in codeSelected; lookups run through ioThread.run and post results back to the
 * label. The call button takes one of three routes, picked from the application's mode_operative
 * and connectivity: a SIP call, a server request for a number to dial, or the system dialer with
 * the "call_general" prefix. The SMS button creates a chat record and opens ChatActivity for the
 * typed number.
 */
package com.syvivel.dimecuba.features.dialpad;

import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.RECORD_AUDIO;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.repositories.NumerationsRepository;
import com.syvivel.dimecuba.core.room.model.ChatItemVO;
import com.syvivel.dimecuba.core.room.model.CountryVO;
import com.syvivel.dimecuba.core.room.repository.DimeCubaRepository;
import com.syvivel.dimecuba.core.utils.ioThread;
import com.syvivel.dimecuba.databinding.FragmentDialPadBinding;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.analytics.AnalyticsSender;
import com.syvivel.dimecuba.features.chat.ChatActivity;
import com.syvivel.dimecuba.features.main.MainActivityNueva;
import com.syvivel.dimecuba.features.vozip.WalkieTalkieActivity;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class DialPadFragment extends Fragment {
    /**
     * Minimum keypad height in dp. When the measured keypad is shorter than this converted to
     * pixels, addListeners makes every key cell 60 dp tall and sets its label to 22 sp.
     */
    private static final int HEIGHT_KEYBOARD_DP = 400;

    /**
     * Menu passed to onCreateOptionsMenu, kept so the operating-mode view can be initialized with
     * it when that item is picked; null until the menu is created.
     */
    private Menu _menu;

    /**
     * Three parallel lists filled by processGetCountryNameFromCountryCodeResponse; the same index
     * in each describes one priced country (prefix, "name - price" label, rates key). They are
     * appended inside tasks given to ioThread.run and rebuilt empty on each getArrayRates call.
     */
    private ArrayList<String> arr_prefix;
    private ArrayList<String> arr_country_price;
    private ArrayList<String> arr_country_code;

    /**
     * Prefix and code of the country shown in tvCountryPrefix, always written together inside a
     * runnable posted to that view. Both start empty, so before any lookup finishes calls are
     * built with no country prefix and chats get an empty code.
     */
    private String prefixSelected = "";
    private String codeSelected = "";

    private NumerationsRepository mNumerationsRepository;
    private DimeCubaRepository mRepo;
    /**
     * Holds the server lookup started by callLocalNumber; clear() in onDestroy disposes it so a
     * late response is not handled by a destroyed fragment.
     */
    private CompositeDisposable mCompositeSubscription = new CompositeDisposable();

    private FragmentDialPadBinding binding;

    public DialPadFragment() {
    }

    public static DialPadFragment newInstance() {
        // Takes no arguments; all state is set up in onCreate and onCreateView.
        return new DialPadFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sends the screen-open analytics event on every start, so returning to this screen counts
        // again.
        AnalyticsSender.getInstance(getContext()).sendAppEventWhenScreenOpen("sc_calls");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Repositories are built once per fragment instance. The application's pubKeyUser value is
        // passed to NumerationsRepository as it is at this moment.
        mNumerationsRepository = new NumerationsRepository(requireActivity(), ((DimeCubaApplication) requireActivity().getApplication()).pubKeyUser);
        mRepo = new DimeCubaRepository(requireActivity().getApplication());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before initViews, addListeners and getArrayRates, because all
        // three read or write its views.
        binding = FragmentDialPadBinding.inflate(inflater, container, false);

        binding.ll1.setOnClickListener(view -> onNumber1Clicked());
        binding.ll2.setOnClickListener(view -> onNumber2Clicked());
        binding.ll3.setOnClickListener(view -> onNumber3Clicked());
        binding.ll4.setOnClickListener(view -> onNumber4Clicked());
        binding.ll5.setOnClickListener(view -> onNumber5Clicked());
        binding.ll6.setOnClickListener(view -> onNumber6Clicked());
        binding.ll7.setOnClickListener(view -> onNumber7Clicked());
        binding.ll8.setOnClickListener(view -> onNumber8Clicked());
        binding.ll9.setOnClickListener(view -> onNumber9Clicked());
        binding.ll0.setOnClickListener(view -> onNumber0Clicked());

        binding.llAst.setOnClickListener(view -> onAsteriskClicked());
        binding.llAlm.setOnClickListener(view -> onHashtagClicked());

        binding.ivDelete.setOnClickListener(view -> onDeleteCharactedClicked());
        binding.llCall.setOnClickListener(view -> onCallButtonClicked());
        binding.llSms.setOnClickListener(view -> onSmsButtonClicked());

        initViews();
        addListeners();
        // initViews first shows the raw saved code; getArrayRates may later replace it with "name
        // - price" once the default country's lookups finish.
        getArrayRates();

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // clear() rather than dispose() is the RxJava call that disposes the held subscriptions
        // while leaving the container able to accept new ones.
        super.onDestroy();

        //Clear sucriptions
        mCompositeSubscription.clear();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_dial_pad, menu);
        // Stored so onOptionsItemSelected can hand the same menu to movView.
        _menu = menu;

        //Cambiar el menu con respecto a modo operativo
        ((DimeCubaApplication) requireActivity().getApplication()).getCorrectMenuItemModeOperative(menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The cast assumes the host activity is MainActivityNueva. The menu is closed only while
        // the fragment is attached, but movView is shown either way.
        if (item.getItemId() == R.id.action_mode_operative) {
            // Cerrar Menu
            if (getActivity() != null && isAdded()) {
                ((MainActivityNueva) getActivity()).closeMenu();
            }

            binding.movView.initMode(getActivity(), _menu);
            binding.movView.setVisibility(View.VISIBLE);

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Iniciar algunos componentes de la vista
     */
    private void initViews() {
        // Reads "code_phone" with an empty default, so with nothing saved the label starts blank.
        // getArrayRates and getCountryFromPrefix instead fall back to the device locale country.
        SharedPreferences prefs = getActivity().getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        String pais = prefs.getString("code_phone", "");

        binding.tvCountryPrefix.setText(pais);
    }

    /**
     * Every key handler works the same way: it appends its string resource to the current text and
     * reruns country detection on the whole text, not just the new character.
     */
    public void onNumber1Clicked() {
        binding.tvNumber.setText(String.format("%s%s", binding.tvNumber.getText(), getString(R.string.dp_1)));
        getCountryFromPrefix(binding.tvNumber.getText().toString());
    }

    public void onNumber2Clicked() {
        binding.tvNumber.setText(String.format("%s%s", binding.tvNumber.getText(), getString(R.string.dp_2)));
        getCountryFromPrefix(binding.tvNumber.getText().toString());
    }

    public void onNumber3Clicked() {
        binding.tvNumber.setText(String.format("%s%s", binding.tvNumber.getText(), getString(R.string.dp_3)));
        getCountryFromPrefix(binding.tvNumber.getText().toString());
    }

    public void onNumber4Clicked() {
        binding.tvNumber.setText(String.format("%s%s", binding.tvNumber.getText(), getString(R.string.dp_4)));
        getCountryFromPrefix(binding.tvNumber.getText().toString());
    }

    public void onNumber5Clicked() {
        binding.tvNumber.setText(String.format("%s%s", binding.tvNumber.getText(), getString(R.string.dp_5)));
        getCountryFromPrefix(binding.tvNumber.getText().toString());
    }

    public void onNumber6Clicked() {
        binding.tvNumber.setText(String.format("%s%s", binding.tvNumber.getText(), getString(R.string.dp_6)));
        getCountryFromPrefix(binding.tvNumber.getText().toString());
    }

    public void onNumber7Clicked() {
        binding.tvNumber.setText(String.format("%s%s", binding.tvNumber.getText(), getString(R.string.dp_7)));
        getCountryFromPrefix(binding.tvNumber.getText().toString());
    }

    public void onNumber8Clicked() {
        binding.tvNumber.setText(String.format("%s%s", binding.tvNumber.getText(), getString(R.string.dp_8)));
        getCountryFromPrefix(binding.tvNumber.getText().toString());
    }

    public void onNumber9Clicked() {
        binding.tvNumber.setText(String.format("%s%s", binding.tvNumber.getText(), getString(R.string.dp_9)));
        getCountryFromPrefix(binding.tvNumber.getText().toString());
    }

    public void onNumber0Clicked() {
        binding.tvNumber.setText(String.format("%s%s", binding.tvNumber.getText(), getString(R.string.dp_0)));
        getCountryFromPrefix(binding.tvNumber.getText().toString());
    }

    /**
     * '*' and '#' are appended like digits, so they also reach getCountryFromPrefix and can end up
     * in the text passed to the repository lookup.
     */
    public void onAsteriskClicked() {
        binding.tvNumber.setText(String.format("%s%s", binding.tvNumber.getText(), getString(R.string.dp_ast)));
        getCountryFromPrefix(binding.tvNumber.getText().toString());
    }

    public void onHashtagClicked() {
        binding.tvNumber.setText(String.format("%s%s", binding.tvNumber.getText(), getString(R.string.dp_alm)));
        getCountryFromPrefix(binding.tvNumber.getText().toString());
    }

    /**
     * Removes the last character only when there is one. Detection still runs on an empty number,
     * which falls back to the default country's rate.
     */
    public void onDeleteCharactedClicked() {
        String number = binding.tvNumber.getText().toString();
        if (number.length() > 0)
            binding.tvNumber.setText(number.substring(0, number.length() - 1));
        getCountryFromPrefix(binding.tvNumber.getText().toString());
    }

    /**
     * Both permissions are requested together; onSameThread has Dexter call the listener back on
     * the calling thread. If either permission is refused the listener does nothing, with no
     * message.
     */
    public void onCallButtonClicked() {
        Dexter.withContext(getContext()).withPermissions(CALL_PHONE, RECORD_AUDIO).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // Routes, in order: mode 1 and online tries SIP; mode 0 and online asks the server
                // for a number; anything else, including either mode while offline, goes straight
                // to the dialer.
                if (report.areAllPermissionsGranted()) {
                    // Solo si hay un numero escrito
                    if (is_Valid_Phone()) {
                        // Verificar modo operativo
                        int modo_operativo = ((DimeCubaApplication) getActivity().getApplication()).mode_operative;

                        // Si es modo Directo por internet
                        if (modo_operativo == 1 && ((DimeCubaApplication) getActivity().getApplication()).isOnline(getActivity())) {
                            // Si SIP esta en estado OK entonces perfecto se puede llamar por SIP
                            if (((DimeCubaApplication) getActivity().getApplication()).status_SIP == 1) {
                                // Concatenar prefijo de pais con el numero
                                String number = prefixSelected.replace("+", "").
                                        replace("(", "").replace(")", "") + binding.tvNumber.getText().toString();

                                // The SIP number is prefixSelected stripped of '+', '(' and ')',
                                // followed by the typed text. For example, prefix "+53" and typed
                                // "51234567" give "5351234567".
                                Intent intent = new Intent(getActivity(), WalkieTalkieActivity.class);
                                intent.putExtra("make_call", number);
                                startActivity(intent);

                                // Here the check runs on the full number with its prefix.
                                // "5351234567" has 10 characters starting with "535", so it is
                                // saved as recent. doCall checks only the typed text instead.
                                if (isCubanMobile(number))
                                    ioThread.run(() -> mRepo.update_contact_Recent(number));
                            }
                            // Si SIP no esta activo entonces advertir que no se puede llamar por VoIP
                            else {
                                // Si SIP por si mismo no fue soportado
                                if (!((DimeCubaApplication) getActivity().getApplication()).isSIPSupported(getActivity()))
                                    Toast.makeText(getActivity(), getString(R.string.text_not_sip), Toast.LENGTH_LONG).show();
                                // Sino, quiere decir que no se pudo conectar con el servidor
                                else
                                    Toast.makeText(getActivity(), R.string.dp_sip_unready, Toast.LENGTH_LONG).show();
                            }
                        }
                        // Si es Modo por recarga y hay internet
                        else if (((DimeCubaApplication) getActivity().getApplication()).mode_operative == 0 && ((DimeCubaApplication) getActivity().getApplication()).isOnline(getActivity()))
                            callLocalNumber();
                        // En otro caso llamada normal
                        else {
                            // Offline fallback: if "call_general" is missing from js_config, the
                            // exception is printed and an empty string is used, so only the prefix
                            // plus the typed number is dialed.
                            String call_general = "";
                            try {
                                call_general = ((DimeCubaApplication) getActivity().getApplication()).js_config.getString("call_general");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // For example, call_general "", prefix "+53" and typed "51234567" open
                            // the dialer with "+5351234567".
                            doCall(call_general + prefixSelected + binding.tvNumber.getText().toString());
                        }
                    }
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                // Continues to the system permission dialog without showing any rationale of its
                // own.
                token.continuePermissionRequest();
            }
        }).onSameThread().check();
    }

    /**
     * Verifica que se haya escrito un numero
     *
     * @return true if is Valid phone
     */
    private boolean is_Valid_Phone() {
        // The only check is that the text is not empty; '*', '#' or an incomplete number all pass.
        // On empty text a snackbar anchored to the number view is shown.
        boolean flag = false;
        String number = binding.tvNumber.getText().toString();

        if (number.isEmpty()) {
            showSnackbar(binding.tvNumber, "Escribe un número de teléfono");
        } else {
            flag = true;
        }
        return flag;
    }

    private void showSnackbar(View mRoot, String message) {
        Snackbar.make(mRoot, message, Snackbar.LENGTH_LONG).setAction("Action", null).show();
    }

    /**
     * Only '+' is removed, so a number typed with a leading "00" keeps it. The chat is created
     * with whatever codeSelected holds at this moment.
     */
    public void onSmsButtonClicked() {
        if (is_Valid_Phone()) {
            // Quitar + del numero si es posible
            String phone = binding.tvNumber.getText().toString().replace("+", "");
            openChat(phone);
        }
    }

    /**
     * The listener removes itself on its first callback, so the resizing runs once, after the
     * first layout has measured the keypad.
     */
    private void addListeners() {
        //Agregar listener para obtener las dimensiones del contenedor
        ViewTreeObserver vto = binding.llKeyboard.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //Remover listener para evitar que salte
                binding.llKeyboard.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                //Obtener las dimensiones del teclado en pixeles
                int width_keyboard = binding.llKeyboard.getMeasuredWidth();
                int height_keyboard = binding.llKeyboard.getMeasuredHeight();
                int width_rlcall = binding.rlInfoCall.getMeasuredWidth();
                int height_rlcall = binding.rlInfoCall.getMeasuredHeight();
                int height_rlcontent = binding.rlContent.getMeasuredHeight();

                // Ahora verificar si el alto del teclado es menor al establecido
                if (height_keyboard < ((DimeCubaApplication) getActivity().getApplication()).convertDptoPixel(HEIGHT_KEYBOARD_DP)) {
                    // Ahora pues a cambiar las cosas
                    for (int i = 0; i < binding.llKeyboard.getChildCount(); i++) {
                        // Assumes every child of llKeyboard is a LinearLayout row and every child
                        // of a row is a LinearLayout cell; any other view type throws a
                        // ClassCastException, which is not caught here.
                        LinearLayout linearLayout = (LinearLayout) binding.llKeyboard.getChildAt(i);

                        for (int j = 0; j < linearLayout.getChildCount(); j++) {
                            LinearLayout linearLayout1 = (LinearLayout) linearLayout.getChildAt(j);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearLayout1.getLayoutParams();

                            // This is integer division of two pixel sizes. For example, 240 and
                            // 180 give 1, so the width below is divided by 1 and left unchanged.
                            int diferencia_cambio_layout = ((DimeCubaApplication) getActivity().getApplication()).convertDptoPixel(80) / ((DimeCubaApplication) getActivity().getApplication()).convertDptoPixel(60);
                            // Every cell gets a fixed 60 dp height whatever its original height.
                            params.height = ((DimeCubaApplication) getActivity().getApplication()).convertDptoPixel(60);
                            params.width = params.width / diferencia_cambio_layout;

                            linearLayout1.setLayoutParams(params);

                            // Cambiar el tamaño del numero
                            try {
                                // A cell whose first child is not a LinearLayout, or that has no
                                // children, throws here. The exception is printed and that cell
                                // keeps its original text size.
                                LinearLayout ln = (LinearLayout) linearLayout1.getChildAt(0);
                                if (ln.getChildAt(0) instanceof TextView) {
                                    ((TextView) ln.getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
    }

    private void showLoading() {
        // Shows the loading overlay that callLocalNumber uses while its request runs.
        binding.rlLoading.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        binding.rlLoading.setVisibility(View.GONE);
    }

    /**
     * Hacer llamada numero local
     */
    private void callLocalNumber() {
        // Ahora primero consultar el numero local
        JSONObject parametros = new JSONObject();
        // The request carries the typed text without the selected prefix, the fixed type "call",
        // and the SIM/network/locale country. If a put fails, the exception is printed and the
        // request goes out with the fields added so far.
        try {
            parametros.put("c_phone", binding.tvNumber.getText().toString());
            parametros.put("type", "call");
            parametros.put("u_country", getProperCountryCode());
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Loading stays visible until the stream errors or completes. On error, the spinner is
        // hidden, a message is shown and no call is made.
        showLoading();

        // The work is subscribed on a new thread and results are handled on the main thread, so
        // processGetNumbersResponse can show toasts and start activities. Completion hides the
        // loading overlay.
        mCompositeSubscription.add(mNumerationsRepository.getNumber(parametros)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(response -> processGetNumbersResponse(response), error -> {
                    hideLoading();
                    Timber.e(error);
                    Toast.makeText(getActivity(), R.string.text_error_calling, Toast.LENGTH_LONG).show();
                }, () -> hideLoading()));
    }

    /**
     * With status true, a true "result" dials the returned "data" and a false one shows the
     * server's "message". With status false, the dialer fallback with "call_general" is used. Any
     * exception while reading the body is printed and nothing is dialed.
     */
    private void processGetNumbersResponse(DimeCubaResponse response) {
        // Si la respuesta fue OK
        if (response.status) {
            try {
                // si omitio el error
                if (response.body.getBoolean("result")) {
                    // Hacer llamada
                    doCall(response.body.getString("data"));
                }
                // Se le envio el error
                else {
                    // Mensaje error
                    Toast.makeText(getActivity(), response.body.getString("message"), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Error en el servidor, llamar normal
        else {
            // Same fallback as the offline branch of onCallButtonClicked: "call_general" plus
            // prefixSelected plus the typed text.
            String call_general = "";
            try {
                call_general = ((DimeCubaApplication) getActivity().getApplication()).js_config.getString("call_general");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            doCall(call_general + prefixSelected + binding.tvNumber.getText().toString());
        }
    }

    /**
     * Hacer llamada nativamente
     *
     * @param number numero a marcar
     */
    private void doCall(String number) {
        // The recent-contact check uses the typed text, not the dialed number. For example,
        // "51234567" has 8 digits starting with 5, so it is saved as recent even when a prefix was
        // added to the dialed number.
        Timber.d(number);

        // Si es un numero cubano lo salvo como reciente
        if (isCubanMobile(binding.tvNumber.getText().toString()))
            ioThread.run(() -> mRepo.update_contact_Recent(binding.tvNumber.getText().toString()));

        // Uri.encode escapes characters such as '+', '#' and '*' so they survive inside the tel:
        // URI. ACTION_DIAL only opens the dialer with the number filled in; it does not place the
        // call.
        String phone = "tel:" + Uri.encode(number);
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(phone));
        try {
            // If no app handles ACTION_DIAL, the exception is printed and the user sees nothing.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Iniciar el chat con un numero telefonico
     *
     * @param phone_number numero del chat
     */
    private void openChat(String phone_number) {
        // Three chained steps: create the chat and get its id, load that chat by id in a second
        // ioThread task, then start ChatActivity from that task.
        ioThread.run(() -> processCreateChatAsyncResponse(mRepo.create_chat("", phone_number, codeSelected, 1), phone_number));
    }

    private void processCreateChatAsyncResponse(long id_chat, String phone_number) {
        // Ahora obtener el chat
        ioThread.run(() -> processGetChatAsyncResponse(mRepo.getChatbyId(id_chat), phone_number));
    }

    private void processGetChatAsyncResponse(ChatItemVO item, String phone_number) {
        // Ahora si abrir el chat
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        // The chat's id, user id and user name come from the stored record; the phone extra is the
        // number typed here.
        intent.putExtra("id_chat", item.getId_chat());
        intent.putExtra("who", item.getId_user());
        intent.putExtra("name", item.getName_user());
        intent.putExtra("phone", phone_number);
        startActivity(intent);
    }

    /**
     * Obtener rates
     */
    public void getArrayRates() {
        // The lists are replaced on every call. The default country is the saved "code_phone", or
        // the device locale country if none is saved.
        arr_prefix = new ArrayList<>();
        arr_country_price = new ArrayList<>();
        arr_country_code = new ArrayList<>();

        SharedPreferences prefs = getActivity().getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        String pais = prefs.getString("code_phone", Locale.getDefault().getCountry());

        try {
            //Recorrer el alista de paises
            if (((DimeCubaApplication) getActivity().getApplication()).js_rates != null) {
                //Obtener el iterador
                Iterator<String> ite = ((DimeCubaApplication) getActivity().getApplication()).js_rates.keys();

                //Meter las llaves en un arreglo
                List<String> arreglo = new ArrayList<>();

                //Recorrer todas las llaves
                while (ite.hasNext()) {
                    String llave = ite.next();
                    arreglo.add(llave);
                }

                // Keys are sorted alphabetically, so lookups are submitted in key order.
                Collections.sort(arreglo);

                // Ahora obtener el precio de cada pais
                for (int i = 0; i < arreglo.size(); i++) {
                    // Each rates key is used as a country code for the repository lookups. A "to"
                    // of "-" becomes empty and that country is skipped; "0.35" becomes "0.35USD".
                    // A JSON error on any key ends the loop for all remaining keys.
                    String prefijo = arreglo.get(i);
                    JSONObject array = ((DimeCubaApplication) getActivity().getApplication()).js_rates.getJSONObject(prefijo);
                    JSONObject info = array.getJSONObject("call_mobile");
                    String price = info.getString("to");
                    if (price.equals("-"))
                        price = "";
                    if (!price.equals(""))
                        price += "USD";
                    final String codeCountry = prefijo;
                    final String defaultCountry = pais;
                    final String price_final = price;

                    if (!price.equals(""))
                        ioThread.run(() -> processGetCountryNameFromCountryCodeResponse(mRepo.getCountryPrefixFromCountryCode(codeCountry), mRepo.getCountryNameFromCountryCode(codeCountry), codeCountry, defaultCountry, price_final));
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void processGetCountryNameFromCountryCodeResponse(String prefix, String country, String codeCountry, String defaultCountry, String price_final) {
        // Countries whose name comes back empty are left out of the lists, but the label can still
        // switch to them below if they are the default.
        if (!country.equals("")) {
            arr_prefix.add(prefix);
            arr_country_price.add(country + " - " + price_final);
            arr_country_code.add(codeCountry);
        }

        //Cambiar el pais por defecto basado en el pais por defecto
        if (codeCountry.equals(defaultCountry)) {
            // Posting to the label runs the update and the two field writes together on the main
            // thread, so readers never see a prefix from one country and a code from another.
            binding.tvCountryPrefix.post(() -> {
                binding.tvCountryPrefix.setText(String.format("%s - %s", country, price_final));
                codeSelected = codeCountry;
                prefixSelected = prefix;
            });
        }
    }

    /**
     * Obtener el pais basado en el prefix
     *
     * @param string numero escrito
     */
    private void getCountryFromPrefix(String string) {
        // Examples: "+535" looks up "535"; "00535" looks up "535"; "+" alone, "00", or text with
        // neither prefix show the default country's rate.
        SharedPreferences prefs = getActivity().getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        String defaultCountry = prefs.getString("code_phone", Locale.getDefault().getCountry());

        if (string.length() <= 1 || string.charAt(0) != '+') {
            // "00" needs at least one more character to count, so "005" looks up "5".
            if (string.length() > 2 && string.substring(0, 2).equals("00")) {
                getCountryCode(string.substring(2));
            } else
                getCountryRate(defaultCountry);
        } else {
            // Everything after the marker is passed, including later digits, so the repository
            // query decides how much of it counts as the country prefix.
            getCountryCode(string.substring(1));
        }
    }

    private void getCountryCode(String number) {
        ioThread.run(() -> {
            // If no country matches, the label and selection keep their previous values.
            CountryVO country = mRepo.getCountryCodebyPrefix(number);
            if (country != null) getCountryRate(country.getIso2());
        });
    }

    /**
     * Called on the main thread from key presses, and inside the ioThread task from
     * getCountryCode. A code missing from js_rates throws JSONException, which is printed, and the
     * label is left unchanged.
     */
    private void getCountryRate(String defaultCountry) {
        try {
            //Recorrer el alista de paises
            if (((DimeCubaApplication) getActivity().getApplication()).js_rates != null) {
                JSONObject array = ((DimeCubaApplication) getActivity().getApplication()).js_rates.getJSONObject(defaultCountry);
                JSONObject info = array.getJSONObject("call_mobile");
                String price = info.getString("to");
                if (price.equals("-"))
                    price = "";
                // A "-" price becomes empty and then skips the label update, so countries without
                // a mobile rate never become selected here.
                if (!price.equals(""))
                    price += "USD";

                final String defaultCountry_ = defaultCountry;
                final String price_ = price;

                //Cambiar el pais por defecto basado en el pais por defecto
                if (!price.equals(""))
                    ioThread.run(() -> processGetPrefixFromCountryCodeForSingleCountry(mRepo.getCountryPrefixFromCountryCode(defaultCountry_), defaultCountry_, price_));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the country name in a second ioThread task after the prefix lookup has finished.
     */
    private void processGetPrefixFromCountryCodeForSingleCountry(String prefijo, String defaultCountry, String price) {
        ioThread.run(() -> processGetCountryNameFromCountryCodeSingleCountryResponse(prefijo, mRepo.getCountryNameFromCountryCode(defaultCountry), defaultCountry, price));
    }

    private void processGetCountryNameFromCountryCodeSingleCountryResponse(String prefijo, String country, String defaultCountry, String price) {
        // When several key presses trigger lookups, the posted runnable that runs last decides the
        // shown country and the selected prefix and code.
        binding.tvCountryPrefix.post(() -> {
            binding.tvCountryPrefix.setText(String.format("%s - %s", country, price));
            codeSelected = defaultCountry;
            prefixSelected = prefijo;
        });
    }

    /**
     * Obtener pais bajo modo eficiente
     *
     * @return country code
     */
    private String getProperCountryCode() {
        // Object to telephony service
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);

        // Get sim country
        String code = telephonyManager.getSimCountryIso().toUpperCase();

        // Check to see if it is empty
        if (code.equals("")) {
            // Getting country by network
            code = telephonyManager.getNetworkCountryIso().toUpperCase();

            // Check to see if it is empty to get pais by device
            if (code.equals(""))
                code = Locale.getDefault().getCountry().toUpperCase(); // If all empty just get default country;
        }

        // The code comes from the SIM country ISO, else the network country ISO, else the locale
        // country, each upper-cased. For example, an empty SIM ISO and network "us" give "US".
        Timber.d("Code: %s", code);

        return code;
    }

    /**
     * Verificar si el numero telefonico es un movil cubano
     *
     * @param phoneNumber number
     * @return true if cuban mobile
     */
    private boolean isCubanMobile(String phoneNumber) {

        // Quitar * y #
        phoneNumber = phoneNumber.replace("*", "").replace("#", "");

        //Solo puede tener 8 u 10 digitos si no rechazarlo
        if (phoneNumber.length() == 8 || phoneNumber.length() == 10) {
            // si es de 8 digitos y no comienza por 5 entonces no lo acepto como telefono cuban
            if ((phoneNumber.length() == 8 && !phoneNumber.startsWith("5"))) {
                // Only '*' and '#' are removed. "51234567" (8 digits starting with 5) and
                // "5351234567" (10 digits starting with "535") return true. "+5351234567" keeps
                // its '+', has 11 characters and returns false.
                return false;
            }
            //Si es de 10 y no comienza por 535 entonces no lo acepto como movil
            else return !(phoneNumber.length() == 10 && !phoneNumber.startsWith("535"));
        } else
            return false;
    }
}
