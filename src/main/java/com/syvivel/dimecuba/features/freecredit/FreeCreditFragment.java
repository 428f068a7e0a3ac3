/*
 * Shows the free-credit screen: four rows (top-up, minutes, SMS, voice messages), each with a
 * name, a left icon and "from"/"to" price texts filled from the application's js_free JSON, plus a
 * banner image whose URL comes from js_config and the user's gnk value observed from
 * UserViewModel. Tapping tvChangeGnkk logs an analytics event and opens WebViewActivity with
 * request code 6, and an OK result from it queues an UpdateUser job in the background. The share
 * menu action closes the host's menu and sends a plain-text ACTION_SEND built from decoded
 * js_config strings.
 */
package com.syvivel.dimecuba.features.freecredit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.room.viewmodel.UserViewModel;
import com.syvivel.dimecuba.databinding.FragmentFreeCreditBinding;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.analytics.AnalyticsSender;
import com.syvivel.dimecuba.features.common.WebViewActivity;
import com.syvivel.dimecuba.features.jobs.UpdateUser;
import com.syvivel.dimecuba.features.main.MainActivityNueva;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class FreeCreditFragment extends Fragment {

    /**
     * Set in onCreateView; every TextView field below is an alias into this binding, so none is
     * valid before inflation.
     */
    private FragmentFreeCreditBinding binding;
    
    /**
     * Assigned by the init*TextViews methods, which must run before showData because
     * showGenericData writes into these fields.
     */
    private TextView tv_topup, tv_minutes, tv_sms, tv_voice_messages;
    private TextView tv_topup_price_from, tv_minutes_price_from, tv_sms_price_from, tv_voice_messages_price_from;
    private TextView tv_topup_price_to, tv_minutes_price_to, tv_sms_price_to, tv_voice_messages_price_to;

    public static FreeCreditFragment newInstance() {
        return new FreeCreditFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the framework never calls onCreateOptionsMenu or onOptionsItemSelected, so
        // the share action would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFreeCreditBinding.inflate(inflater, container, false);

        binding.tvChangeGnkk.setOnClickListener(v -> {
            AnalyticsSender.getInstance(getContext())
                    .sendDefaultAppEventWhenScreenOpen("sc_guanikiki" , "ev_wv_guanikiki");
            onButtonExchangeClicked();
        });
        
        // Must follow the inflate above, since initViews reads the binding's rows and then fills
        // their prices.
        initViews();
        
        UserViewModel userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        // Observing with the view lifecycle owner stops updates once the view is destroyed; a null
        // user or null gnk leaves the previous text in place.
        userViewModel.getUser().observe(getViewLifecycleOwner(), user -> {
            if (user != null && user.getGnk() != null) {
                binding.tvGnkk.setText(user.getGnk());
            }
        });

        return binding.getRoot();
    }

    /**
     * Order matters: the four row initialisers assign the price fields that showData then writes
     * into.
     */
    private void initViews() {
        initTopUpTextViews();
        initMinutesTextViews();
        initSMSTextViews();
        initVMTextViews();
        initSpamView();

        showData();
    }

    /**
     * Each row is an included layout with tvName, tvPriceTo and tvPriceFrom; the icon goes in the
     * left compound slot, with 0 meaning no drawable on the other sides.
     */
    private void initTopUpTextViews() {
        tv_topup = binding.rlTopup.tvName;
        tv_topup.setText(getString(R.string.text_topup));
        tv_topup.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_topup_green, 0, 0, 0);
        tv_topup_price_to = binding.rlTopup.tvPriceTo;
        tv_topup_price_from = binding.rlTopup.tvPriceFrom;
    }

    private void initMinutesTextViews() {
        tv_minutes = binding.rlMinutes.tvName;
        tv_minutes.setText(getString(R.string.text_minutes));
        tv_minutes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_phone_green, 0, 0, 0);
        tv_minutes_price_to = binding.rlMinutes.tvPriceTo;
        tv_minutes_price_from = binding.rlMinutes.tvPriceFrom;
    }

    private void initSMSTextViews() {
        tv_sms = binding.rlSms.tvName;
        tv_sms.setText(getString(R.string.text_sms));
        tv_sms.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_sms, 0, 0, 0);
        tv_sms_price_to = binding.rlSms.tvPriceTo;
        tv_sms_price_from = binding.rlSms.tvPriceFrom;
    }

    private void initVMTextViews() {
        tv_voice_messages = binding.rlVoiceMessages.tvName;
        tv_voice_messages.setText(getString(R.string.text_voice_messages));
        tv_voice_messages.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_voicemessages, 0, 0, 0);
        tv_voice_messages_price_to = binding.rlVoiceMessages.tvPriceTo;
        tv_voice_messages_price_from = binding.rlVoiceMessages.tvPriceFrom;
    }


    /**
     * Any failure, such as a missing "free_credit_img" key or a non-DimeCubaApplication app
     * object, is printed and leaves the banner unset. The one-argument URLDecoder.decode uses the
     * platform default charset.
     */
    private void initSpamView() {
        try {
            if (requireActivity() != null && isAdded()) {
                binding.svSpam.setImageUrl(URLDecoder.decode(((DimeCubaApplication) requireActivity().getApplication()).js_config.getString("free_credit_img")), FreeCreditFragment.this.requireActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Request code 6 is the value onActivityResult checks before refreshing the user.
     */
    public void onButtonExchangeClicked() {
        if (requireActivity() != null && isAdded()) {
            Intent intent = new Intent(requireActivity(), WebViewActivity.class);
            intent.putExtra("url", ((DimeCubaApplication) requireActivity().getApplication()).urlWebViewGeneral(DimeCubaApplication.URL_GNK_WEBVIEW));
            startActivityForResult(intent, 6);
        }
    }


    /**
     * When js_free is null nothing is written and every price keeps its layout text.
     */
    public void showData() {
        if (requireActivity() != null && isAdded() && ((DimeCubaApplication) requireActivity().getApplication()).js_free != null) {
            JSONObject js_free = ((DimeCubaApplication) requireActivity().getApplication()).js_free;

            showGenericData(js_free, "call", tv_minutes_price_to, tv_minutes_price_from);
            showGenericData(js_free, "sms", tv_sms_price_to, tv_sms_price_from);
            showGenericData(js_free, "vm", tv_voice_messages_price_to, tv_voice_messages_price_from);
            showGenericData(js_free, "topup", tv_topup_price_to, tv_topup_price_from);
        }
    }


    /**
     * Example: with {"sms":{"from":"0.10","to":"0.05"}}, the SMS row's to-text becomes "0.05" and
     * its from-text "0.10". A missing type or key leaves that text unchanged, and a type whose
     * value is not an object throws JSONException, which is only printed.
     */
    private void showGenericData(JSONObject jsConfig, String jsType, TextView tv_to, TextView tv_from) {
        try {
            if (jsConfig.has(jsType)) {
                if (jsConfig.getJSONObject(jsType).has("to"))
                    tv_to.setText(jsConfig.getJSONObject(jsType).getString("to"));
                if (jsConfig.getJSONObject(jsType).has("from"))
                    tv_from.setText(jsConfig.getJSONObject(jsType).getString("from"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_free_credit, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // The cast requires the host activity to be MainActivityNueva; the share sheet opens
        // whether or not that menu was closed.
        if (itemId == R.id.action_share) {
            if (getActivity() != null && isAdded())
                ((MainActivityNueva) getActivity()).closeMenu();
            shared();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    private void shared() {

        if (getActivity() != null && isAdded()) {

            // Subject is decoded before text, so a missing "share_content" keeps the decoded
            // subject and sends an empty body, while a missing "share_subject" leaves both empty.
            String subject = "", text = "";
            try {
                subject = URLDecoder.decode(((DimeCubaApplication) FreeCreditFragment.this.getActivity().getApplication()).js_config.getString("share_subject"));
                text = URLDecoder.decode(((DimeCubaApplication) FreeCreditFragment.this.getActivity().getApplication()).js_config.getString("share_content"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (subject == null) {
                subject = "";
            }
            if (text == null) {
                text = "";
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.setType("text/plain");
            startActivity(intent);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the web view started with code 6 queues the UpdateUser job; a
        // cancelled web view changes nothing.
        if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateUser(getActivity()));
        }
    }

}
