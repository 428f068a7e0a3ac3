/*
 * Shows call prices for one country in a three-row list of landline, mobile and voice message.
 * Prices come from the application-wide js_rates object, keyed by country code: onCreateView first
 * draws the cached copy, then requests a fresh list from RatesRepository and, on success, stores
 * it back in the application and in SharedPreferences before redrawing. changeRates turns the
 * entry for selectedCode into the rate field, and ListAdapter reads that field on every getView.
 * Picking a country opens CountryActivity for a result, and the returned code replaces
 * selectedCode, which is also kept across recreation through the saved instance state.
 */
package com.syvivel.dimecuba.features.rates;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.repositories.RatesRepository;
import com.syvivel.dimecuba.core.room.model.CountryRateVO;
import com.syvivel.dimecuba.databinding.FragmentRatesBinding;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.analytics.AnalyticsSender;
import com.syvivel.dimecuba.features.country.CountryActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class RatesFragment extends Fragment {

    /**
     * getView shows element 0 of each pair as the "to" price and element 1 as the "from" price, in
     * the same (to, from) order passed to the setters.
     */
    private CountryRateVO rate;
    /**
     * Null only before the first initData on this instance, which is how initData tells a first
     * build from a rebuilt view.
     */
    private ListAdapter adapter;
    private String selectedCode;
    private JSONObject js_rates;

    private FragmentRatesBinding binding;
    private RatesRepository mRatesRepository;
    private CompositeDisposable mCompositeSubscription = new CompositeDisposable();

    public RatesFragment() {
        // initData overwrites this with "CU" the first time the view is created.
        selectedCode = Locale.getDefault().getCountry();
    }

    public static RatesFragment newInstance() {
        return new RatesFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        mRatesRepository = new RatesRepository(requireActivity(), ((DimeCubaApplication) requireActivity().getApplication()).pubKeyUser);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRatesBinding.inflate(inflater, container, false);
        binding.bCountry.setOnClickListener(v -> onButtonCountriesClicked());

        // initData resets selectedCode to "CU" on a new instance, and the saved state then
        // overrides it, e.g. "MX" saved before rotation is restored; when only the view is rebuilt
        // on the same instance, the adapter already exists and the previous code is kept.
        initData();
        if (savedInstanceState != null) {
            selectedCode = savedInstanceState.getString("selected_code", selectedCode);
        }
        // Draws the cached rates before the network call, so the list is filled while the request
        // runs.
        changeRates();
        getRates();

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsSender.getInstance(getContext()).sendAppEventWhenScreenOpen("sc_tariff");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subscriptions live until the fragment itself is destroyed, not just its view.
        mCompositeSubscription.clear();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("selected_code", selectedCode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void initData() {
        if (adapter == null) {
            selectedCode = "CU";
        }

        js_rates = ((DimeCubaApplication) requireActivity().getApplication()).js_rates;

        if (js_rates == null) {
            // An empty object lets the has() checks in changeRates simply fail before any rates
            // have arrived.
            js_rates = new JSONObject();
        }

        setEmptyContent();

        // A new adapter is needed because each created view brings a new list view.
        adapter = new ListAdapter();
        binding.lvRates.setAdapter(adapter);
    }

    public void onButtonCountriesClicked() {
        Intent intent = new Intent(requireActivity(), CountryActivity.class);
        startActivityForResult(intent, 10);
    }

    private void setEmptyContent() {
        rate = new CountryRateVO();
        rate.setLandline("", "");
        rate.setMobile("", "");
        rate.setSms("", "");
        rate.setVoiceMessage("", "");
    }

    private void getRates() {
        int modeRates = ((DimeCubaApplication) requireActivity().getApplication()).mode_rates;

        // A mode_rates of 1 selects the special list, and any other value selects the standard
        // one; both results go to processListOfRatesResponse.
        if (modeRates == 1) {
            getSpecialRatesList();
        } else {
            getRatesList();
        }
    }

    private void getRatesList() {
        // Errors are only printed, so the cached rates stay on screen.
        mCompositeSubscription.add(mRatesRepository.getListOfRates()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(this::processListOfRatesResponse, Throwable::printStackTrace)
        );
    }

    private void getSpecialRatesList() {
        mCompositeSubscription.add(mRatesRepository.getListOfSpecialRates()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(this::processListOfRatesResponse, Throwable::printStackTrace)
        );
    }

    /**
     * Nothing changes unless status is true and the body has "data"; that object replaces the
     * application's js_rates, so other readers of the application see the new rates too.
     */
    private void processListOfRatesResponse(DimeCubaResponse response) {
        if (response.status) {
            JSONObject responseBody = response.body;

            if (responseBody.has("data")) {
                try {
                    ((DimeCubaApplication) requireActivity().getApplication()).js_rates = responseBody.getJSONObject("data");
                    js_rates = ((DimeCubaApplication) requireActivity().getApplication()).js_rates;

                    // The new rates are saved as a string under "js_rates"; commit writes
                    // synchronously on the main thread before the list is redrawn.
                    SharedPreferences prefs = requireActivity().getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
                    SharedPreferences.Editor e = prefs.edit();
                    e.putString("js_rates", ((DimeCubaApplication) requireActivity().getApplication()).js_rates.toString());
                    e.commit();
                    changeRates();
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    private void changeRates() {
        try {
            Context context = binding.bCountry.getContext();
            // "do" is a reserved word, so that flag drawable is named "do_"
            int id = context.getResources().getIdentifier(selectedCode.toLowerCase().replace("do", "do_"), "drawable", context.getPackageName());
            // When no drawable matches, getIdentifier returns 0 and the button shows no flag.
            Drawable flag = id == 0 ? null : requireActivity().getResources().getDrawable(id);
            binding.bCountry.setCompoundDrawablesWithIntrinsicBounds(flag, null, null, null);

            // An entry needs a "name" string and may hold "call_landline", "call_mobile" and "vm"
            // objects, each with "to" and "from" strings; for example
            // {"name":"Cuba","call_landline":{"to":"0.5","from":"0.7"}} gives "0.5USD" and
            // "0.7USD" in the landline row.
            if (js_rates.has(selectedCode)) {
                JSONObject js_rate = js_rates.getJSONObject(selectedCode);
                // A missing "name" throws before rate is replaced, so the list keeps the previous
                // country's prices.
                binding.bCountry.setText(js_rate.getString("name"));
                Timber.v(js_rate.toString());
                rate = new CountryRateVO();

                if (js_rate.has("call_landline")) {
                    String toFormat = js_rate.getJSONObject("call_landline").getString("to");
                    String fromFormat = js_rate.getJSONObject("call_landline").getString("from");
                    rate.setLandline(toFormat, fromFormat);
                }
                if (js_rate.has("call_mobile")) {
                    String toFormat = js_rate.getJSONObject("call_mobile").getString("to");
                    String fromFormat = js_rate.getJSONObject("call_mobile").getString("from");
                    rate.setMobile(toFormat, fromFormat);
                }
                if (js_rate.has("vm")) {
                    String toFormat = js_rate.getJSONObject("vm").getString("to");
                    String fromFormat = js_rate.getJSONObject("vm").getString("from");
                    rate.setVoiceMessage(toFormat, fromFormat);
                }
                adapter.notifyDataSetChanged();
            } else {
                // For an unknown code every price pair is set to empty strings, which getView
                // shows as "-".
                setEmptyContent();
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10 matches the request code from onButtonCountriesClicked; a cancelled pick leaves the
        // selection as it was.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            // The returned name is shown at once, and changeRates replaces it with the js_rates
            // name when the code is known.
            binding.bCountry.setText(data.getStringExtra("name"));
            selectedCode = data.getStringExtra("code");
            changeRates();
        }
    }

    /**
     * Always three rows; getItem returns null, so each row is built from its position alone.
     */
    private class ListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, and convertView is not used.
            View view = requireActivity().getLayoutInflater().inflate(R.layout.rate_list_item, null);

            TextView title = view.findViewById(R.id.tv_title);
            TextView priceTo = view.findViewById(R.id.tv_price_to);
            TextView to = view.findViewById(R.id.tv_rate_to);
            TextView priceFrom = view.findViewById(R.id.tv_price_from);
            TextView from = view.findViewById(R.id.tv_rate_from);
            to.setText(getString(R.string.text_per_minute));
            from.setText(getString(R.string.text_per_minute));

            switch (position) {
                case 0: {
                    title.setText(getString(R.string.text_landline));
                    // An empty price shows "-"; any other value gets "USD" appended with no space,
                    // e.g. "0.5" becomes "0.5USD".
                    priceTo.setText(rate.getLandline().get(0).equals("") ? "-" : rate.getLandline().get(0) + "USD");
                    priceFrom.setText(!rate.getLandline().get(1).equals("") ? rate.getLandline().get(1) + "USD" : "-");
                    title.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.landline, 0, 0);
                    break;
                }
                case 1: {
                    title.setText(getString(R.string.text_mobile));
                    priceTo.setText(rate.getMobile().get(0).equals("") ? "-" : rate.getMobile().get(0) + "USD");
                    priceFrom.setText(!rate.getMobile().get(1).equals("") ? rate.getMobile().get(1) + "USD" : "-");
                    title.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.list_phone_blue, 0, 0);
                    break;
                }
                case 2: {
                    title.setText(getString(R.string.text_voice_message));
                    priceTo.setText(rate.getVoiceMessage().get(0).equals("") ? "-" : rate.getVoiceMessage().get(0) + "USD");
                    priceFrom.setText(!rate.getVoiceMessage().get(1).equals("") ? rate.getVoiceMessage().get(1) + "USD" : "-");
                    title.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.voicemessages_blue, 0, 0);
                    break;
                }
            }

            return view;
        }
    }
}
