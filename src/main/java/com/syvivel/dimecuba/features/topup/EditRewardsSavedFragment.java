/*
 * Full-screen dialog that lists top-up extras fetched from RechargesRepository, lets the user
 * select one, and can save that choice for the whole application. onCreate builds the repository
 * and reads the request. onCreateView starts the fetch, whose response is parsed with Gson and
 * passed to init. init marks default and previously saved extras as selected, binds the adapter
 * and wires the save switch. Each tap and each switch change rewrites or clears the saved extras
 * in DimeCubaApplication, and the continue button asks a SaldoTopUpActivity host to reload them
 * before dismissing.
 */
package com.syvivel.dimecuba.features.topup;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.repositories.RechargesRepository;
import com.syvivel.dimecuba.core.room.model.ResponseRewards;
import com.syvivel.dimecuba.core.room.model.Rewards;
import com.syvivel.dimecuba.core.room.model.topUpRequest;
import com.syvivel.dimecuba.databinding.ActivityRewardTopupBinding;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.analytics.AnalyticsSender;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class EditRewardsSavedFragment extends DialogFragment implements Reward_Adapter.Interaction {

    private ActivityRewardTopupBinding binding;

    /**
     * Holds the fetch subscription. onDestroy clears it so a late response does not reach
     * destroyed views.
     */
    private final CompositeDisposable mCompositeSubscription = new CompositeDisposable();

    private RechargesRepository mRechargesRepository;
    private List<Rewards> mData = new ArrayList<>();
    private Reward_Adapter mAdapter;

    private topUpRequest mtopUpRequest;

    /**
     * Index of the one tracked selection, -1 until init or a tap sets it. When another row is
     * tapped, only this index is deselected.
     */
    private int lst_position = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRechargesRepository = new RechargesRepository(requireContext(), ((DimeCubaApplication)requireActivity().getApplication()).pubKeyUser);
        // Arguments must come from newInstance; without them getArguments() is null here.
        mtopUpRequest = (topUpRequest) getArguments().getSerializable("mtopUpRequest");
    }

    public static EditRewardsSavedFragment newInstance(topUpRequest mtopUpRequest) {
        EditRewardsSavedFragment fragment = new EditRewardsSavedFragment();
        Bundle args = new Bundle();
        args.putSerializable("mtopUpRequest", mtopUpRequest);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ActivityRewardTopupBinding.inflate(inflater, container, false);

        binding.saldoBtnContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a SaldoTopUpActivity host reloads the saved extras; other hosts just get
                // the analytics event and the dismissal. dismissAllowingStateLoss lets this run
                // even after state has been saved.
                if (requireActivity() instanceof SaldoTopUpActivity) ((SaldoTopUpActivity)requireActivity()).loadSavedRewards();
                AnalyticsSender.getInstance(getContext()).sendDefaultAppEventWhenScreenOpen("sc_cubacel_extras", "add_to_cart");
                dismissAllowingStateLoss();
            }
        });
        // The fetch starts before the view is returned; binding is already set, so showLoading can
        // use it.
        getReward();

        return binding.getRoot();
    }

    private void getReward() {
        showLoading();
        // Success goes to processRewardResponse, errors go to processGetProductListError, and
        // completion hides the overlay. Results are observed on the main thread because they touch
        // views.
        mCompositeSubscription.add(mRechargesRepository.TopupsRewards()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(this::processRewardResponse, this::processGetProductListError, this::hideLoading));
    }

    /**
     * Item 0's price is replaced with the request's discount. Then every item whose default flag
     * is '1' and every item whose id matches a saved extra is selected, and lst_position ends at
     * the last such match. For example, a default at 1 and a saved extra at 2 leave both selected
     * with lst_position 2.
     */
    @SuppressLint("SetTextI18n")
    private void init(List<Rewards> datos) {
        mData = datos;
        if(mData.size() > 0) {
            mData.get(0).setPrice(mtopUpRequest.getDescuento());
        }
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getDefault().equals("1")) {
                mData.get(i).setSelect(true);
                lst_position = i;
            }
        }

        ArrayList<Rewards> extra = DimeCubaApplication.getInstance().getExtraCubacel();
        if (extra != null) {
            for (int i = 0; i < extra.size(); i++) {
                for (int j = 0; j < mData.size(); j++) {
                    if (extra.get(i).getId().equals(mData.get(j).getId())) {
                        mData.get(j).setSelect(true);
                        lst_position = j;
                    }
                }
            }
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        binding.saldoTxtRecycler.setLayoutManager(linearLayoutManager);
        mAdapter = new Reward_Adapter(EditRewardsSavedFragment.this, requireContext());
        mAdapter.setData(mData);

        binding.saldoTxtRecycler.setAdapter(mAdapter);

        // The switch starts on only when a non-empty saved list exists. The listener is attached
        // after setChecked, so this initial state does not rewrite the saved extras.
        binding.saveExtraSwitch.setChecked(DimeCubaApplication.getInstance().getExtraCubacel() != null && !DimeCubaApplication.getInstance().getExtraCubacel().isEmpty());
        binding.saveExtraSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When checked, the saved list holds item 0 plus the tracked item if it is not
                // item 0 and is still selected. Unchecking sets the saved extras to null.
                if (isChecked) {
                    ArrayList<Rewards> lista = new ArrayList<>();
                    if (!mData.isEmpty()) {
                        lista.add(mData.get(0));
                    }
                    if (lst_position != -1 && lst_position != 0 && mData.get(lst_position).isSelect()) {
                        lista.add(mData.get(lst_position));
                    }
                    DimeCubaApplication.getInstance().setExtraCubacel(lista);
                } else {
                    DimeCubaApplication.getInstance().setExtraCubacel(null);
                }
            }
        });
    }

    private void processGetProductListError(Throwable throwable) {
        throwable.printStackTrace();
        hideLoading();
    }

    /**
     * Only a successful status with result true builds the list; any other response leaves the
     * dialog empty. Parse failures are printed and ignored.
     */
    private void processRewardResponse(DimeCubaResponse response) {
        hideLoading();
        if (response.status) {
            try {
                if (response.body.has("result")) {
                    if (response.body.getBoolean("result")) {
                        Gson gson = new Gson();
                        Type responseType = new TypeToken<ResponseRewards>(){}.getType();
                        ResponseRewards topups = gson.fromJson(response.body.toString(), responseType);
                        init(topups.getData());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tapping another row deselects the tracked row and selects the new one, and tapping the
     * tracked row toggles it. While the switch is on, the saved extras are then rebuilt. For
     * example, with 1 tracked, tapping 2 turns row 1 off and row 2 on and saves [item 0, item 2];
     * tapping 2 again turns it off and saves [item 0].
     */
    @Override
    public void OnItemSelected(int position, Rewards item) {
        if (position != lst_position) {
            if (lst_position != -1) {
                mData.get(lst_position).setSelect(false);
            }
            mData.get(position).setSelect(true);
        } else {
            mData.get(position).setSelect(!mData.get(position).isSelect());
        }
        mAdapter.setData(mData);
        lst_position = position;
        if (binding.saveExtraSwitch.isChecked()) {
            ArrayList<Rewards> lista = new ArrayList<>();
            // Item 0 is always saved, whether selected or not. A tapped row implies mData is
            // non-empty, so index 0 exists here.
            lista.add(mData.get(0));
            if (lst_position != -1 && lst_position != 0) {
                if (mData.get(lst_position).isSelect()) {
                    lista.add(mData.get(lst_position));
                }
            }
            DimeCubaApplication.getInstance().setExtraCubacel(lista);
        } else {
            DimeCubaApplication.getInstance().setExtraCubacel(null);
        }
    }

    private void showLoading() { binding.rlLoading.setVisibility(View.VISIBLE); }

    private void hideLoading() { binding.rlLoading.setVisibility(View.GONE); }

    @Override
    public int getTheme() {
        return R.style.AppTheme_NoActionBar_FullScreenDialog;
    }

    /**
     * Makes the dialog window fill the screen in both directions. This is done in onStart because
     * the dialog's window exists by then.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCompositeSubscription.clear();
    }
}
