package com.syvivel.dimecuba.features.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.databinding.FragmentWebViewBinding;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import timber.log.Timber;

/**
 * Shows a web page of the service: the checkout of every payment (add balance, Cubacel, Nauta,
 * plans, specials, GNK exchange), "Mis tarjetas", help pages and partner sites.
 * <p>
 * Extras: {@code "url"} (String), the page to load; {@code "isexternal_link"} (boolean, false when
 * absent): when true the url is handed to the browser (ACTION_VIEW) and this screen closes at
 * once. A missing url closes the screen too.
 * <p>
 * <b>Payment result.</b> The checkout pages (DimeCubaApplication.urlWebView*, all under
 * {@code https://service.example/appwv/...}) end a payment by navigating to a result page of the
 * same service:
 * <ul>
 * <li>a URL whose path is {@code /appwv/payment/success}: the payment went through; this screen
 * finishes with {@link Activity#RESULT_OK};</li>
 * <li>a URL whose path is {@code /appwv/payment/cancel}: the payment was cancelled or failed; this
 * screen finishes with {@link #RESULT_PAYMENT_CANCELLED}.</li>
 * </ul>
 * Only the path is compared (any host, query ignored, a trailing slash allowed), whether the page
 * gets there by a link, a script or a redirect. The result page itself is never loaded.
 * Leaving with back (once the page has no history left) or with the up arrow gives
 * {@link Activity#RESULT_CANCELED}, which the callers treat as "nothing happened".
 */
public class WebViewActivity extends BaseAppCompatActivity {

    /**
     * Result code set when the checkout page reports a cancelled or failed payment. It differs
     * from RESULT_OK, RESULT_CANCELED and RESULT_FIRST_USER.
     */
    public static final int RESULT_PAYMENT_CANCELLED = Activity.RESULT_FIRST_USER + 1;

    /** Path of the page the checkout opens after a successful payment. */
    private static final String PATH_PAYMENT_SUCCESS = "/appwv/payment/success";
    /** Path of the page the checkout opens after a cancelled or failed payment. */
    private static final String PATH_PAYMENT_CANCEL = "/appwv/payment/cancel";

    private FragmentWebViewBinding binding;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String url = getIntent().getStringExtra("url");
        boolean isExternalLink = getIntent().getBooleanExtra("isexternal_link", false);

        if (url == null || url.isEmpty()) {
            Timber.w("WebViewActivity opened without a url");
            finish();
            return;
        }

        if (isExternalLink) {
            openInBrowser(url);
            finish();
            return;
        }

        binding = FragmentWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);

        binding.webView.setWebViewClient(new PaymentWebViewClient());

        if (savedInstanceState == null || binding.webView.restoreState(savedInstanceState) == null) {
            Timber.d("WebViewActivity loading %s", url);
            binding.webView.loadUrl(url);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (binding != null) {
            binding.webView.saveState(outState);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Goes back in the page history while there is one; otherwise leaves with RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        if (binding != null && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return;
        }
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (binding != null) {
            binding.webView.stopLoading();
            binding.webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Checks whether the url is one of the two payment result pages. On a match it sets the result
     * and finishes this screen.
     *
     * @return true when the url was a payment result page (the WebView must not load it), false
     * for any other url, including null or unparsable ones.
     */
    private boolean handlePaymentResult(String url) {
        if (url == null) {
            return false;
        }
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return false;
        }
        if (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        if (PATH_PAYMENT_SUCCESS.equals(path)) {
            Timber.d("Payment succeeded: %s", url);
            setResult(RESULT_OK);
            finish();
            return true;
        }
        if (PATH_PAYMENT_CANCEL.equals(path)) {
            Timber.d("Payment cancelled or failed: %s", url);
            setResult(RESULT_PAYMENT_CANCELLED);
            finish();
            return true;
        }
        return false;
    }

    /**
     * Hands the url to whatever app handles ACTION_VIEW. Shows a toast when no app does.
     */
    private void openInBrowser(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Timber.w(e, "No app can open %s", url);
            Toast.makeText(this, R.string.error_server_default, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Keeps navigation inside the WebView, catches the payment result pages and shows the progress
     * bar while a page loads.
     */
    private class PaymentWebViewClient extends WebViewClient {

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handlePaymentResult(url);
        }

        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handlePaymentResult(request.getUrl().toString());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (binding != null) {
                binding.progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (binding != null) {
                binding.progressBar.setVisibility(View.GONE);
            }
        }
    }
}
