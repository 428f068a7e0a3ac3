/*
 * Runs the mobile top-up screen. It loads a flat product list from the recharges repository,
 * caches it on the application object and in shared preferences, and groups it three levels deep:
 * entries by country, a country's entries by operator, and the first operator entry's
 * denominations by display label. Each level keeps a code-to-entries JSONObject plus parallel code
 * and name lists that back the picker dialogs, and picking a country cascades into picking the
 * first operator and the first amount. The recharge button is enabled only when country, operator,
 * both amounts and the phone number are set. Pressing it posts an authorization request, and a
 * positive reply opens a payment web view whose result, under request code 3, reloads the list and
 * shows an outcome dialog.
 */
package com.syvivel.dimecuba.features.topup;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.StringUtils;
import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.repositories.RechargesRepository;
import com.syvivel.dimecuba.core.room.repository.DimeCubaRepository;
import com.syvivel.dimecuba.core.utils.ioThread;
import com.syvivel.dimecuba.databinding.FragmentMobileTopUpBinding;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.chat.ChatContactActivity;
import com.syvivel.dimecuba.features.common.WebViewActivity;
import com.syvivel.dimecuba.features.jobs.UpdateUser;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class MobileTopUpFragment extends Fragment {
    private RechargesRepository mRechargesRepository;
    private DimeCubaRepository mRepo;
    /**
     * Holds the product-list and authorization subscriptions so onDestroy can dispose them
     * together.
     */
    private CompositeDisposable mCompositeSubscription;

    private FragmentMobileTopUpBinding binding;

    /**
     * Current selections. An empty string means unselected, which is what checkCanRecharge tests.
     * tosendsel and tochargesel hold doubles turned into text by concatenation, so 5 becomes
     * "5.0".
     */
    private String countrycodesel = "";
    private String operatorcodesel = "";
    private String tosendsel = "";
    private String tochargesel = "";
    /**
     * Number handed in by putPhone; initViews writes it into the field once.
     */
    private String phone = "";
    private String payment_id;
    /**
     * Flat product list copied from the application object. js_info_x_country groups it by
     * countrycode, jsarr_info_country_sel is the chosen country's group, and
     * jsarr_info_operator_sel is the chosen operator's group.
     */
    private JSONArray jsarr_info = null;
    private JSONArray jsarr_info_country_sel = null;
    private JSONArray jsarr_info_operator_sel = null;
    private JSONObject js_info_x_country = null;
    private JSONObject js_info_x_operator = null;
    private JSONObject js_info_x_amount = null;
    /**
     * Parallel lists: index i of a code list and of its name list describe the same group, and a
     * dialog position indexes both.
     */
    private ArrayList<String> arr_countryCode;
    private ArrayList<String> arr_operatorCode;
    private ArrayList<String> arr_amountName;
    private ArrayList<String> arr_operatorName;
    private ArrayList<String> arr_countryName;

    public static MobileTopUpFragment newInstance() {
        return (new MobileTopUpFragment());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Repositories are built here because getTopUpInfoAsync, called from onCreateView,
        // subscribes to mRechargesRepository.
        mCompositeSubscription = new CompositeDisposable();
        mRechargesRepository = new RechargesRepository(requireActivity(), ((DimeCubaApplication) (requireActivity()).getApplication()).pubKeyUser);
        mRepo = new DimeCubaRepository(requireActivity().getApplication());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMobileTopUpBinding.inflate(inflater, container, false);
        binding.svSpam.setOnClickListener(v -> onImageClicked());
        binding.bPrefix.setOnClickListener(v -> onButtonPrefixClicked());
        binding.llCarrier.setOnClickListener(v -> onCarrierClicked());
        binding.llAmount.setOnClickListener(v -> onAmmountClicked());
        binding.bRecharge.setOnClickListener(v -> onRechargeButtonClicked());
        // Every edit re-evaluates whether recharge is allowed, including programmatic setText from
        // initViews and paintPhone.
        binding.etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                onPhoneTextChanged();
            }
        });
        // Only an ACTION_UP inside the right drawable's width opens the contact picker and is
        // consumed; other touches reach the field's own touch handling.
        binding.etPhoneNumber.setOnTouchListener((v, event) -> {
            return onPhoneNumberTouched(event);
        });

        // initViews runs first, so a number passed through putPhone and the configured banner show
        // before the product list arrives; the fetch then fills the pickers asynchronously.
        initViews();
        getTopUpInfoAsync();

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops pending requests from delivering to callbacks that use binding and
        // requireActivity.
        mCompositeSubscription.clear();
    }

    private void initViews() {
        try {
            // js_config may be absent. A missing topups_img key makes getString throw, and the
            // catch leaves the banner unset.
            if (((DimeCubaApplication) (requireActivity()).getApplication()).js_config != null) {
                loadImage(((DimeCubaApplication) (requireActivity()).getApplication()).js_config.getString("topups_img"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (!StringUtils.isEmpty(phone)) {
            binding.etPhoneNumber.setText(phone);
        }

        // Losing focus dismisses the soft keyboard for the phone field.
        binding.etPhoneNumber.setOnFocusChangeListener((v,h)-> {
            if (!h) {
                hideKeyboard(v);
            }
        });
    }

    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Null or empty URLs are skipped. The single-argument URLDecoder.decode uses the platform
     * default charset, so "%2F" becomes "/". Any failure is logged and the previous image stays.
     */
    private void loadImage(String url) {
        try {
            if (url != null && !url.isEmpty()) {
                url = URLDecoder.decode(url);
                binding.svSpam.setImageUrl(url, requireActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tapping the banner only dismisses the keyboard.
     */
    public void onImageClicked() {
        hideKeyboard(binding.etPhoneNumber);
    }

    public void onButtonPrefixClicked() {
        hideKeyboard(binding.etPhoneNumber);

        showSelectPrefixDialog();
    }

    /**
     * Nothing is shown until the product list has been grouped. The chosen position indexes
     * arr_countryCode because it runs parallel to arr_countryName.
     */
    private void showSelectPrefixDialog() {
        if(arr_countryName!=null && arr_countryName.size()>0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            String[] faqArray = new String[arr_countryName.size()];
            builder.setItems(arr_countryName.toArray(faqArray), (dialog, which) -> countrycodeSelected(arr_countryCode.get(which)));
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    public void onCarrierClicked() {
        hideKeyboard(binding.etPhoneNumber);

        showSelectCarrierDialog();
    }

    /**
     * Unlike the country picker, this one is built whenever the list exists, even if it is empty.
     */
    private void showSelectCarrierDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        if(arr_operatorName!=null) {
            String[] operatorArray = new String[arr_operatorName.size()];
            builder.setItems(arr_operatorName.toArray(operatorArray), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    carrieSelected(which);
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    public void onAmmountClicked() {
        hideKeyboard(binding.etPhoneNumber);
        showSelectAmmountDialog();
    }

    private void showSelectAmmountDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        if(arr_amountName!=null) {
            String[] operatorArray = new String[arr_amountName.size()];
            builder.setItems(arr_amountName.toArray(operatorArray), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    amountSelected(which);
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    public void onPhoneTextChanged() {
        checkCanRecharge();
    }

    public boolean onPhoneNumberTouched(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // index 2 is the right compound drawable (contact picker icon)
            if(event.getX() >= (binding.etPhoneNumber.getWidth() - binding.etPhoneNumber.getCompoundDrawables()[2].getBounds().width())) {
                // For a field 600 px wide with a 48 px icon, a release at x 552 or more lands
                // here. Request code 8 routes the picked number back through onActivityResult.
                Intent intent = new Intent(requireActivity(), ChatContactActivity.class);
                startActivityForResult(intent, 8);
                return true;
            }
        }
        return false;
    }

    /**
     * sendAuth only subscribes and returns, so the number is saved as a recent contact on ioThread
     * whatever the authorization outcome.
     */
    public void onRechargeButtonClicked() {
        sendAuth();
        String number = binding.etPhoneNumber.getText().toString();
        ioThread.run(()-> mRepo.update_contact_Recent(
                number));
    }

    /**
     * Groups the chosen country's entries into runs of equal operatorcode. When a run ends, it is
     * stored under its code, and that code and the run's first operatorname are appended to the
     * lists; the final run is stored after the loop. For codes [A, A, B] this gives A→[e0, e1],
     * B→[e2] and lists [A, B]. Entries sharing a code must be adjacent: a code that reappears gets
     * a second list slot, and its map group is replaced by the later run.
     */
    private void mountCarrier() {
        try {
            js_info_x_operator = new JSONObject();
            JSONArray jsa_op = new JSONArray();
            String operatorcode = "";
            String operatorname = "";
            arr_operatorCode = new ArrayList<String>();
            arr_operatorName = new ArrayList<String>();
            // For an empty array the loop is skipped, and one group with an empty code and name is
            // still stored below.
            if(jsarr_info_country_sel.length()>0) {
                operatorcode = jsarr_info_country_sel.getJSONObject(0).getString("operatorcode");
                operatorname = jsarr_info_country_sel.getJSONObject(0).getString("operatorname");
            }
            for(int i=0; i<jsarr_info_country_sel.length(); i++) {
                String operatorcodea = jsarr_info_country_sel.getJSONObject(i).getString("operatorcode");
                if(!operatorcodea.equals(operatorcode)) {
                    arr_operatorCode.add(operatorcode);
                    arr_operatorName.add(operatorname);
                    js_info_x_operator.put(operatorcode, jsa_op);
                    jsa_op = new JSONArray();
                    operatorname = jsarr_info_country_sel.getJSONObject(i).getString("operatorname");
                    operatorcode = operatorcodea;
                }
                jsa_op.put(jsarr_info_country_sel.get(i));
            }
            js_info_x_operator.put(operatorcode, jsa_op);
            arr_operatorCode.add(operatorcode);
            arr_operatorName.add(operatorname);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds amount labels only from the denominations of the operator group's first entry. Each
     * label is to_receive as a double, a space, to_send_currency, then to_show if present:
     * to_receive 10, currency EUR and no to_show give "10.0 EUR". Because jsa_am is recreated on
     * every pass, each label maps to a one-element array holding the last denomination of its
     * consecutive run. A run ends when the label changes, and the last run is stored after the
     * loop.
     */
    private void mountAmount() {
        try {
            js_info_x_amount = new JSONObject();
            JSONArray jsa_am = new JSONArray();
            String amount = "";
            // kept across denominations when reading one fails
            String toshow = "";
            arr_amountName = new ArrayList<String>();
            // An empty operator group throws here. arr_amountName is already reset to empty, so
            // callers skip amountSelected.
            JSONArray jsa_info_country = jsarr_info_operator_sel.getJSONObject(0).getJSONArray("denominations");
            if(jsa_info_country.length()>0) {
                String tosendcurrency = "";
                String tochargecurrency = "";
                try {
                    // If a currency read fails, the label carries no currency text.
                    tosendcurrency = " " + jsa_info_country.getJSONObject(0).getString("to_send_currency");
                    tochargecurrency = jsa_info_country.getJSONObject(0).getString("to_charge_currency");
                    if(jsa_info_country.getJSONObject(0).has("to_show")) {
                        toshow = jsa_info_country.getJSONObject(0).getString("to_show");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Seeds amount with the first label, so the first loop pass sees no change and
                // simply starts the first run.
                amount = jsa_info_country.getJSONObject(0).getDouble("to_receive") + tosendcurrency + toshow;
            }
            for(int i=0; i<jsa_info_country.length(); i++) {
                String tosendcurrency = "";
                String tochargecurrency = "";
                try {
                    tosendcurrency = " " + jsa_info_country.getJSONObject(i).getString("to_send_currency");
                    tochargecurrency = jsa_info_country.getJSONObject(i).getString("to_charge_currency");
                    if(jsa_info_country.getJSONObject(i).has("to_show")) {
                        toshow = jsa_info_country.getJSONObject(i).getString("to_show");
                    } else {
                        toshow = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A missing to_receive throws and ends the build, leaving only the labels stored
                // so far.
                String amounta = jsa_info_country.getJSONObject(i).getDouble("to_receive") + tosendcurrency + toshow;
                Timber.v(amount + " " + jsa_am);
                if(!amounta.equals(amount)) {
                    arr_amountName.add(amount);
                    js_info_x_amount.put(amount, jsa_am);
                    amount = amounta;
                }
                jsa_am = new JSONArray();
                jsa_am.put(jsa_info_country.get(i));
            }
            js_info_x_amount.put(amount, jsa_am);
            arr_amountName.add(amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rerun after every selection change and every edit of the number.
     */
    private void checkCanRecharge() {
        Timber.v("checkCanRecharge");
        if(!countrycodesel.equals("") && !operatorcodesel.equals("") && !tosendsel.equals("") && !tochargesel.equals("") && !binding.etPhoneNumber.getText().toString().equals("")) {
            binding.bRecharge.setEnabled(true);
        } else {
            Timber.v("enabled false");
            binding.bRecharge.setEnabled(false);
        }
    }

    /**
     * Applies a country choice. It shows the flag, sets the prefix label from the first entry's
     * phonenumbermask, rebuilds the operator groups, clears the old operator and amounts, then
     * selects the first operator and amount. A code missing from js_info_x_country throws after
     * countrycodesel and the flag have already changed, and leaves everything else as it was.
     */
    private void countrycodeSelected(String countrycode) {
        countrycodesel = countrycode;
        try {
            Context mContext = binding.bPrefix.getContext();
            // Flags are looked up by resource name: the code is lower-cased and "do" becomes
            // "do_", so "DO" looks up do_. An unknown name gives id 0, getDrawable throws, and the
            // catch keeps the previous flag.
            String countrycodel = countrycode.toLowerCase().replace("do", "do_");
            int id = mContext.getResources().getIdentifier(countrycodel, "drawable", mContext.getPackageName());
            Drawable flag = requireActivity().getResources().getDrawable(id);
            binding.bPrefix.setCompoundDrawablesWithIntrinsicBounds(flag, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            jsarr_info_country_sel = js_info_x_country.getJSONArray(countrycode);
            String phoneprefix = jsarr_info_country_sel.getJSONObject(0).getString("phonenumbermask");
            // Removes every "+" and keeps only the text before the first "-".
            phoneprefix = phoneprefix.replace("+", "").split("-")[0];
            try {
                if(!phoneprefix.contains("+")) {
                    // Since every "+" was removed above, this branch always runs. The label
                    // becomes the character at index 1, a "+", then the rest from index 2, so
                    // "abcd" becomes "b+cd". A segment shorter than two characters throws, and the
                    // stripped segment is shown as is.
                    phoneprefix = phoneprefix.substring(1, 2) + "+" +  phoneprefix.substring(2, phoneprefix.length());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.bPrefix.setText(phoneprefix);
            // mountCarrier must run before carrieSelected(0), which indexes the lists it rebuilds.
            mountCarrier();
            checkCanRecharge();
            binding.tvCarrier.setText("");
            binding.tvAmount.setText("");
            // The old operator and amounts are cleared before defaults are applied, so a default
            // that fails leaves them empty instead of holding the previous country's values.
            operatorcodesel = "";
            tosendsel = "";
            tochargesel = "";

            if(arr_operatorCode!=null && arr_operatorCode.size()>0) {
                carrieSelected(0);
            }
            if(arr_amountName!=null && arr_amountName.size()>0) {
                amountSelected(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the operator group by the code at the given position, rebuilds the amount labels
     * from it, clears the old amounts and falls back to the first label. arr_operatorCode and
     * js_info_x_operator must come from the same mountCarrier run.
     */
    private void carrieSelected(int which) {
        String operatorcodenow = arr_operatorCode.get(which);
        operatorcodesel = arr_operatorCode.get(which);
        try {
            jsarr_info_operator_sel = js_info_x_operator.getJSONArray(operatorcodenow);
            binding.tvCarrier.setText(arr_operatorName.get(which));
            mountAmount();
            binding.tvAmount.setText("");
            tosendsel  = "";
            tochargesel = "";
            checkCanRecharge();

            if(arr_amountName!=null && arr_amountName.size()>0) {
                amountSelected(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void amountSelected(int which) {
        Timber.v("AmountSelected %s", which);
        String amount = arr_amountName.get(which);
        try {
            // Each label maps to one denomination. One with to_send 10 and to_charge 11.5 stores
            // "10.0" and "11.5".
            JSONArray am = js_info_x_amount.getJSONArray(amount);
            tosendsel = am.getJSONObject(0).getDouble("to_send")+"";
            tochargesel = am.getJSONObject(0).getDouble("to_charge")+"";
            binding.tvAmount.setText(arr_amountName.get(which));
            checkCanRecharge();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Groups the application's cached product list by consecutive countrycode, in the same way
     * mountCarrier groups operators, and notes whether any entry is "CU". Without CU, the default
     * is the last run's code, because countrycode still holds it after the loop. So [MX, MX, DO]
     * selects DO, while [MX, CU] selects CU.
     */
    private void getTopUpInfo() {
        try {
            jsarr_info = ((DimeCubaApplication) (requireActivity()).getApplication()).jsarr_info;
            js_info_x_country = new JSONObject();
            JSONArray jsa_co = new JSONArray();
            String countrycode = "";
            String countryname = "";
            boolean has_cuba = false;
            arr_countryCode = new ArrayList<String>();
            arr_countryName = new ArrayList<String>();
            // With no cached list, the pickers stay empty and only the loading overlay is hidden.
            if (jsarr_info != null) {
                if (jsarr_info.length() > 0) {
                    countrycode = jsarr_info.getJSONObject(0).getString("countrycode");
                    countryname = jsarr_info.getJSONObject(0).getString("countryname");
                    if (countrycode.equals("CU")) {has_cuba=true;}
                }
                for (int i = 0; i < jsarr_info.length(); i++) {
                    String countrycodea = jsarr_info.getJSONObject(i).getString("countrycode");
                    if (countrycodea.equals("CU")) {has_cuba=true;}
                    if (!countrycodea.equals(countrycode)) {
                        arr_countryCode.add(countrycode);
                        arr_countryName.add(countryname);
                        js_info_x_country.put(countrycode, jsa_co);
                        jsa_co = new JSONArray();
                        countryname = jsarr_info.getJSONObject(i).getString("countryname");
                        countrycode = countrycodea;
                    }
                    jsa_co.put(jsarr_info.get(i));
                }
                js_info_x_country.put(countrycode, jsa_co);
                arr_countryCode.add(countrycode);
                arr_countryName.add(countryname);

                // Cuba is preselected whenever it is offered
                if (has_cuba) {
                    countrycode = "CU";
                }

                countrycodeSelected(countrycode);
                if(arr_operatorCode!=null && arr_operatorCode.size()>0) {
                    carrieSelected(0);
                }
                if(arr_amountName!=null && arr_amountName.size()>0) {
                    amountSelected(0);
                }

                Timber.v(js_info_x_country.toString());
            }

            // A JSONException skips this line, leaving the overlay to the subscription's
            // completion or error callback.
            binding.rlLoading.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showLoading() {
        binding.rlLoading.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        binding.rlLoading.setVisibility(View.GONE);
    }

    /**
     * Fetches on a new thread and handles the reply on the main thread. Completion and error both
     * end with hideLoading. It runs again after a successful payment to reload the list.
     */
    private void getTopUpInfoAsync() {
        mCompositeSubscription.add(
                mRechargesRepository.getTopUpProductList().subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.newThread())
                        .subscribe(this::processGetProductListResponse, this::processGetProductListError, this::hideLoading));
    }

    private void processGetProductListResponse(DimeCubaResponse response) {
        // Only a successful transport with result true changes anything. Otherwise the earlier
        // list and selections stay.
        if(response.status) {
            try {
                if (response.body.has("result")) {
                    boolean result = response.body.getBoolean("result");
                    if (result) {
                        ((DimeCubaApplication) (requireActivity()).getApplication()).jsarr_info = response.body.getJSONArray("data");

                        SharedPreferences prefs = requireActivity().getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("jsarr_info", ((DimeCubaApplication) (requireActivity()).getApplication()).jsarr_info.toString());
                        editor.apply();

                        if (((DimeCubaApplication) (requireActivity()).getApplication()).jsarr_info != null &&
                                ((DimeCubaApplication) (requireActivity()).getApplication()).jsarr_info.length() > 0) {
                            try {
                                // The first product's banner URL replaces the one loaded from
                                // js_config.
                                String urlimg = ((DimeCubaApplication) (requireActivity()).getApplication()).jsarr_info.getJSONObject(0).getString("topups_img");
                                loadImage(urlimg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        getTopUpInfo();
                    }
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void processGetProductListError(Throwable e) {
        e.printStackTrace();
        hideLoading();
    }

    /**
     * Posts the current selections tagged with ref app_android, sending the amounts as the text
     * kept in tosendsel and tochargesel. The overlay appears before subscribing and is hidden by
     * the completion or error callback.
     */
    private void sendAuth() {
        JSONObject jsarr=new JSONObject();
        try {
            jsarr.put("countrycode", countrycodesel);
            jsarr.put("operatorcode", operatorcodesel);
            jsarr.put("number", binding.etPhoneNumber.getText().toString());
            jsarr.put("to_send", tosendsel);
            jsarr.put("to_charge", tochargesel);
            jsarr.put("ref", "app_android");
        }catch (Exception e) {
            e.printStackTrace();
        }

        showLoading();
        mCompositeSubscription.add(
                mRechargesRepository.sendTopUpAuthentication(jsarr).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.newThread())
                        .subscribe(this::processSendAuthorizationResponse, this::processSendAuthorizationError, this::hideLoading)
        );
    }

    /**
     * A failed transport shows the generic server error, result false shows the server's message,
     * and a body without result is ignored. On success, payment_id, operation op-2 and tochargesel
     * are handed to the application, which builds the web view URL from them.
     */
    private void processSendAuthorizationResponse(DimeCubaResponse response) {
        if(response.status) {
            try {
                if (response.body.has("result")) {
                    boolean result = response.body.getBoolean("result");
                    if (result) {
                        // A reply without payment_id throws here, and the outer catch swallows it,
                        // so no web view opens and no message shows.
                        payment_id = response.body.getString("payment_id");
                        JSONObject js = new JSONObject();
                        try {
                            js.put("u_operation", "op-2");
                            if (payment_id == null) payment_id="";
                            if (payment_id.equals("")) payment_id="";
                            js.put("u_order_id", payment_id);
                            js.put("u_amount", tochargesel);
                        }catch (JSONException e) {
                            e.printStackTrace();
                        }
                        openTopUpWeview(js);
                    } else {
                        Toast.makeText(requireActivity(), response.body.getString("message"), Toast.LENGTH_LONG).show();
                    }
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(requireActivity(), R.string.error_server, Toast.LENGTH_LONG).show();
        }
    }

    private void openTopUpWeview(JSONObject js) {
        Intent intent = new Intent(requireContext(), WebViewActivity.class);
        String url = ((DimeCubaApplication) (requireActivity()).getApplication()).urlWebView(js);
        intent.putExtra("url", url);
        // Request code 3 routes the web view's outcome to onActivityResult.
        startActivityForResult(intent, 3);
    }

    private void openCustom(String url) {
        CustomTabsIntent.Builder custombuilder = new CustomTabsIntent.Builder();
        custombuilder.setShowTitle(true);
        custombuilder.setUrlBarHidingEnabled(false);
        custombuilder.setShareState(CustomTabsIntent.SHARE_STATE_OFF);
        CustomTabColorSchemeParams params = new CustomTabColorSchemeParams.Builder()
                .setNavigationBarColor(ContextCompat.getColor(requireContext(), R.color.custom_blue))
                .setToolbarColor(ContextCompat.getColor(requireContext(), R.color.custom_blue))
                .setSecondaryToolbarColor(ContextCompat.getColor(requireContext(), R.color.custom_blue))
                .build();
        custombuilder.setDefaultColorSchemeParams(params);
        custombuilder.setColorScheme(CustomTabsIntent.COLOR_SCHEME_LIGHT);
        CustomTabsIntent customTabsIntent = custombuilder.build();
        customTabsIntent.intent.setPackage("com.android.chrome");
        customTabsIntent.launchUrl(requireContext(), Uri.parse(url));
    }

    /**
     * Errors are only logged and the overlay hidden; no message reaches the user.
     */
    private void processSendAuthorizationError(Throwable e) {
        e.printStackTrace();
        hideLoading();
    }

    /**
     * Only stores the number; it reaches the field when initViews runs, so it must be called
     * before the view exists.
     */
    public void putPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Needs the view to exist. The text change reruns checkCanRecharge through the watcher.
     */
    public void paintPhone(String phone) {
        binding.etPhoneNumber.setText(phone);
    }

    public void finishToUpWebView(boolean _isSuccess) {
        // Success reloads the product list before the dialog appears; failure only shows the
        // dialog.
        if (_isSuccess) getTopUpInfoAsync();

        showDialog(_isSuccess);
    }

    private void showDialog(boolean _isSuccess) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme);
        builder.setMessage(_isSuccess ? getString(R.string.wv_dialog_message_ok) : getString(R.string.wv_dialog_message_fail));
        builder.setTitle(getString(R.string.wv_dialog_title));
        builder.setPositiveButton(getString(R.string.ok) , null);
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d(String.valueOf(requestCode));
        Timber.d(String.valueOf(resultCode));
        // The contact picker's number arrives in the contact_number extra and is used whenever
        // data is present, whatever the result code.
        if(requestCode == 8) {
            if (data != null) {
                paintPhone(data.getStringExtra("contact_number"));
            }
        }
        // For the payment web view, RESULT_OK reloads products, shows success and queues an
        // UpdateUser background job. RESULT_PAYMENT_CANCELLED shows the failure dialog, and any
        // other result code is ignored.
        if(requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                finishToUpWebView(true);
                DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateUser(requireActivity()));
            }
            else if (resultCode == WebViewActivity.RESULT_PAYMENT_CANCELLED) finishToUpWebView(false);
        }
    }
}
