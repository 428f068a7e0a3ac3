/*
 * Shows a special pack offer: it loads a header image URL from the application config, then asks
 * the specials repository for the pack on a new thread and handles the reply on the main thread. A
 * successful reply is stored on the application object and in shared preferences, then showData
 * draws one row per priced service and reveals the get-pack button. The button sends the pack's
 * operation id and cost to a web view started for a result. An OK result queues an UpdateUser
 * background job.
 */
package com.syvivel.dimecuba.features.special;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.repositories.SpecialsRepository;
import com.syvivel.dimecuba.databinding.FragmentSpecialBinding;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.common.WebViewActivity;
import com.syvivel.dimecuba.features.jobs.UpdateUser;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class SpecialFragment extends Fragment {

    private FragmentSpecialBinding binding;

    private SpecialsRepository mSpecialsRepository;
    /**
     * Holds the specials request so onDestroy can clear it; clear, unlike dispose, leaves the
     * container usable.
     */
    private CompositeDisposable mCompositeSubscription = new CompositeDisposable();

    /**
     * Set to true only by showData once it adds a row, and never reset here, so the button stays
     * visible across later calls.
     */
    private boolean has_pack = false;
    /**
     * Both stay null until showData reads them from the pack; onButtonGetPackClicked sends them as
     * is.
     */
    private String operation, pack_cost;

    public SpecialFragment() {
        // Required empty public constructor
    }

    public static SpecialFragment newInstance() {
        return new SpecialFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Built with the application's pubKeyUser; requireActivity throws if the fragment is not
        // yet attached.
        mSpecialsRepository = new SpecialsRepository(requireActivity(), ((DimeCubaApplication) requireActivity().getApplication()).pubKeyUser);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSpecialBinding.inflate(inflater, container, false);

        binding.bGetPack.setOnClickListener(v -> onButtonGetPackClicked());

        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending request so processGetSpecialProducts is not called after the fragment
        // is destroyed.
        mCompositeSubscription.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is gone but the fragment may live on, so the binding is released.
        binding = null;
    }

    private void initViews() {
        try {

            // The one-argument URLDecoder.decode uses the platform default charset; if
            // specials_img is missing, the error is printed and only the image is skipped.
            String urlimg = URLDecoder.decode((((DimeCubaApplication) requireActivity().getApplication()).js_config.getString("specials_img")));
            binding.svSpam.setImageUrl(urlimg, requireActivity());

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs on every view creation, so coming back to this screen asks for the pack again.
        getSpecialPack();
    }

    public void onButtonGetPackClicked() {
        JSONObject data = new JSONObject();

        try {
            // If showData has not run yet, operation and pack_cost are null, and JSONObject.put
            // removes a key whose value is null.
            data.put("u_operation", operation);
            data.put("u_order_id", "");
            data.put("u_amount", pack_cost);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        openSpecialWebview(data);
    }

    private void openSpecialWebview(JSONObject js_data) {
        Intent i = new Intent(requireActivity(), WebViewActivity.class);
        i.putExtra("url", ((DimeCubaApplication) requireActivity().getApplication()).urlWebView(js_data));
        // Request code 7 is the one onActivityResult checks to queue the user update.
        startActivityForResult(i, 7);
    }

    private void showData() {
        String message;
        // Only the fallback branch below reads these preferences.
        SharedPreferences preferences = requireActivity().getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);

        if (((DimeCubaApplication) requireActivity().getApplication()).js_special_pack != null) {

            try {

                operation = (((DimeCubaApplication) requireActivity().getApplication()).js_special_pack.getString("operation_id"));
                pack_cost = (((DimeCubaApplication) requireActivity().getApplication()).js_special_pack.getString("pack_cost"));

                JSONArray special_products = (((DimeCubaApplication) requireActivity().getApplication()).js_special_pack.getJSONArray("services"));

                // The first pass finds the index of the last row that will be drawn: for vals
                // "5","0","3","0" lastShown is 2, rows 0 and 2 are drawn, and row 2 loses its
                // divider. If every val is "0", it stays -1 and no row is added.
                int lastShown = -1;
                for (int j = 0; j < special_products.length(); j++) {
                    if (!special_products.getJSONObject(j).getString("val").equals("0")) {
                        lastShown = j;
                    }
                }

                for (int i = 0; i < special_products.length(); i++) {
                    message = special_products.getJSONObject(i).getString("desc");
                    String tip = special_products.getJSONObject(i).getString("val");
                    if (!tip.equals("0")) {
                        has_pack = true;
                        // Inflated with no parent, so the layout params are set by hand: full
                        // width and 48dp converted to pixels.
                        View v = requireActivity().getLayoutInflater().inflate(R.layout.special_list_item, null);
                        RelativeLayout.LayoutParams paramsListView = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ((DimeCubaApplication) requireActivity().getApplication()).convertDptoPixel(48));
                        v.setLayoutParams(paramsListView);

                        TextView tvDesc = v.findViewById(R.id.tv_name);
                        TextView tvPrice = v.findViewById(R.id.tv_price);

                        tvDesc.setText(message);
                        tvPrice.setText(tip);

                        // Compares the array index with that of the last shown row.
                        if (i == lastShown) {
                            v.findViewById(R.id.v_line).setVisibility(View.GONE);
                        }

                        // Rows are added to llInfo in array order, skipping services priced "0".
                        binding.llInfo.addView(v);
                    }
                }

            } catch (JSONException e) {
                // A JSON error partway through keeps the rows already added and skips the rest.
                e.printStackTrace();
            }

        } else if (!preferences.getString("special_pack_message", "").equals("")) {
            Toast.makeText(requireActivity(), preferences.getString("special_pack_message", ""), Toast.LENGTH_LONG).show();
        }

        if (has_pack) {
            binding.bGetPack.setVisibility(View.VISIBLE);
        }
    }

    private void getSpecialPack() {
        // Failures are only printed, so a network error leaves the screen unchanged.
        mCompositeSubscription.add(mSpecialsRepository.getSpecialProducts()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(this::processGetSpecialProducts, Throwable::printStackTrace));

    }

    private void processGetSpecialProducts(final DimeCubaResponse response) {
        Timber.d("Enviar manage notifications: %s", response.status);
        // When status is false, nothing is stored and showData is not called.
        if (response.status) {
            try {
                SharedPreferences preferences = requireActivity().getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                // If result is true, data becomes the current pack and is saved under
                // js_special_pack. Otherwise the pack is cleared and the server message is saved,
                // so showData takes the toast branch. commit writes synchronously.
                if (response.body.getBoolean("result")) {
                    ((DimeCubaApplication) requireActivity().getApplication()).js_special_pack = response.body.getJSONObject("data");
                    editor.putString("js_special_pack", ((DimeCubaApplication) requireActivity().getApplication()).js_special_pack.toString());
                    editor.commit();
                } else {
                    ((DimeCubaApplication) requireActivity().getApplication()).js_special_pack = null;
                    editor.putString("special_pack_message", response.body.getString("message"));
                    editor.commit();
                }

                // showData reads the application field set just above.
                showData();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or other result from the web view does nothing.
        if (requestCode == 7 && resultCode == Activity.RESULT_OK) {
            DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateUser(getActivity()));
        }
    }
}
