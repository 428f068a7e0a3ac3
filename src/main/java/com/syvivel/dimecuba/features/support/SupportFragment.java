/*
 * Builds a help screen of nine tappable rows. Each row opens an email chooser, the phone dialer,
 * or WebViewActivity with a URL. Every row except the call row first logs an analytics event under
 * the sc_help screen name. The support email and phone number come from the application's
 * js_config, and the privacy, terms and FAQ pages use URLs built by the application.
 */
package com.syvivel.dimecuba.features.support;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.analytics.AnalyticsSender;
import com.syvivel.dimecuba.features.common.WebViewActivity;

import org.json.JSONException;

public class SupportFragment extends Fragment {

    /**
     * Each listener below sends one of these event names paired with this screen name.
     */
    private static final String SCREEN_NAME_HELP = "sc_help";
    private static final String EVENT_NAME_HELP_EMAIL = "ev_help_email";
    private static final String EVENT_NAME_HELP_CHAT = "ev_help_chat";
    private static final String EVENT_NAME_HELP_PRIVACY = "ev_wv_help_privacity";
    private static final String EVENT_NAME_HELP_TERMS = "ev_wv_help_terms";
    private static final String EVENT_NAME_HELP_FAQ = "ev_wv_help_faq";
    private static final String EVENT_NAME_HELP_WHATSAPP = "ev_help_whatsapp";
    private static final String EVENT_NAME_HELP_TELEGRAM = "ev_help_telegram";
    private static final String EVENT_NAME_HELP_FACEBOOK = "ev_help_facebook";

    /**
     * Assigned in initViews; addListeners dereferences all nine, so initViews must run first.
     */
    private View ll_send_email, ll_call, ll_live_chat, ll_terms, ll_faq, ll_security, ll_whatsapp, ll_messenger, ll_telegram;

    public SupportFragment() {
        // Required empty public constructor
    }

    public static SupportFragment newInstance() {
        return new SupportFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_support, container, false);
        // The order matters: the listeners need the views looked up by initViews.
        initViews(view);
        addListeners();
        return view;
    }

    private void initViews(View view) {
        ll_send_email = view.findViewById(R.id.ll_send_email);
        ll_call = view.findViewById(R.id.ll_call);
        ll_live_chat = view.findViewById(R.id.ll_live_chat);
        ll_terms = view.findViewById(R.id.ll_terms);
        ll_faq = view.findViewById(R.id.ll_faq);
        ll_security = view.findViewById(R.id.ll_security);
        ll_whatsapp = view.findViewById(R.id.ll_whastsapp);
        ll_messenger = view.findViewById(R.id.ll_messenger);
        ll_telegram = view.findViewById(R.id.ll_telegram);
    }

    private void addListeners(){
        ll_send_email.setOnClickListener((view) -> {
            AnalyticsSender.getInstance(getContext()).sendDefaultAppEventWhenScreenOpen(SCREEN_NAME_HELP, EVENT_NAME_HELP_EMAIL);
            // This default is used when the config has no supp_email or the lookup fails.
            String email = "support@mail.example";
            try {
                // A null activity or js_config throws NullPointerException, which is caught with
                // the JSON error, so the default address is kept.
                if(((DimeCubaApplication) getActivity().getApplication()).js_config.has("supp_email")){
                    email = (((DimeCubaApplication) getActivity().getApplication()).js_config.getString("supp_email"));
                }
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            // The intent does not have a URI, so declare the MIME type
            emailIntent.setType("message/rfc822");
            // EXTRA_EMAIL takes an array of recipient addresses, here just one.
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {email}); // recipients
            try {
                // If no app can take the chooser's intent, the catch below shows a short toast.
                startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
        });

        ll_call.setOnClickListener((View view) -> {
            try {
                // There is no fallback number: if supp_number is missing, the JSONException is
                // only printed and no dialer opens. ACTION_DIAL fills in the number without
                // placing the call.
                String number = "tel:"+((DimeCubaApplication) getActivity().getApplication()).js_config.getString("supp_number");
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse(number));
                startActivity(callIntent);
            } catch (JSONException | NullPointerException | ActivityNotFoundException e) {
                e.printStackTrace();
            }
        });

        ll_live_chat.setOnClickListener((View) -> {
            AnalyticsSender.getInstance(getContext()).sendDefaultAppEventWhenScreenOpen(SCREEN_NAME_HELP, EVENT_NAME_HELP_CHAT);
            // Goes through open, so the web view also gets the isexternal_link flag.
            open("http://play.google.com/store/apps/details?id=YOUR_APP_ID");
        });

        ll_security.setOnClickListener((View) -> {
            AnalyticsSender.getInstance(getContext()).sendDefaultAppEventWhenScreenOpen(SCREEN_NAME_HELP, EVENT_NAME_HELP_PRIVACY);
            // The privacy, terms and FAQ rows pass a constant to urlWebViewGeneral and open the
            // result without the external flag.
            openBrowser(((DimeCubaApplication) getActivity().getApplication()).urlWebViewGeneral(DimeCubaApplication.URL_PRIVACY));
        });

        ll_terms.setOnClickListener((View) -> {
            AnalyticsSender.getInstance(getContext()).sendDefaultAppEventWhenScreenOpen(SCREEN_NAME_HELP, EVENT_NAME_HELP_TERMS);
            openBrowser(((DimeCubaApplication) getActivity().getApplication()).urlWebViewGeneral(DimeCubaApplication.URL_TERMS));
        });

        ll_faq.setOnClickListener((View) -> {
            AnalyticsSender.getInstance(getContext()).sendDefaultAppEventWhenScreenOpen(SCREEN_NAME_HELP, EVENT_NAME_HELP_FAQ);
            openBrowser(((DimeCubaApplication) getActivity().getApplication()).urlWebViewGeneral(DimeCubaApplication.URL_FAQ));
        });

        ll_whatsapp.setOnClickListener((View) -> {
            AnalyticsSender.getInstance(getContext()).sendDefaultAppEventWhenScreenOpen(SCREEN_NAME_HELP, EVENT_NAME_HELP_WHATSAPP);
            openBrowser("https://wa.me/15550100000");
        });

        ll_telegram.setOnClickListener((View) -> {
            AnalyticsSender.getInstance(getContext()).sendDefaultAppEventWhenScreenOpen(SCREEN_NAME_HELP, EVENT_NAME_HELP_TELEGRAM);
            open("https://t.me/example_support_bot");
        });

        ll_messenger.setOnClickListener((View) -> {
            AnalyticsSender.getInstance(getContext()).sendDefaultAppEventWhenScreenOpen(SCREEN_NAME_HELP, EVENT_NAME_HELP_FACEBOOK);
            open("http://m.me/000000000000000");
        });
    }

    /**
     * Opens the URL in the in-app WebViewActivity with only the url extra, not in an outside
     * browser.
     */
    private void openBrowser(String url){
        Intent i = new Intent(requireActivity(), WebViewActivity.class);
        i.putExtra("url", url);
        startActivity(i);
    }

    /**
     * Same as openBrowser except for the added isexternal_link extra set to true.
     */
    private void open(String url){
        Intent i = new Intent(requireActivity(), WebViewActivity.class);
        i.putExtra("url", url);
        i.putExtra("isexternal_link", true);
        startActivity(i);
    }
}
