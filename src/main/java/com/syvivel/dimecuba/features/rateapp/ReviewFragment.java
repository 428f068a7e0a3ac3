/*
 * Collects a star rating and a comment, sends them as a JSON review through RatesRepository, and
 * reports the outcome with toasts. onViewCreated wires a dismiss button and a send button; send
 * checks the comment length, then sendReview shows the progress bar and subscribes to the request
 * on a new thread, delivering the result on the main thread to reviewResponse or, on error, to
 * saveError. The pending request is held in a CompositeDisposable that onDestroyView clears, so
 * neither callback runs after the view is gone.
 */
package com.syvivel.dimecuba.features.rateapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.repositories.RatesRepository;
import com.syvivel.dimecuba.databinding.FragmentRateappBinding;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.main.MainActivityNueva;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class ReviewFragment extends Fragment {

    private FragmentRateappBinding binding;
    /**
     * clear() disposes pending requests but keeps the container usable, so a later view of the
     * same fragment can add new ones.
     */
    private CompositeDisposable mCompositeSubscription = new CompositeDisposable();

    private RatesRepository mRatesRepository;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per fragment instance from the host activity and the application's
        // pubKeyUser, so it outlives view recreation.
        mRatesRepository = new RatesRepository(requireActivity(), ((DimeCubaApplication) requireActivity().getApplication()).pubKeyUser);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRateappBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        mCompositeSubscription.clear();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The host activity must be MainActivityNueva; any other host makes this cast throw.
        binding.bNotNow.setOnClickListener(view1 -> ((MainActivityNueva) requireActivity()).onTapLinkNav(R.id.navigation_home));

        binding.bSendReview.setOnClickListener(view1 -> {
            // Trimming comes before the length check, so "  ab  " counts as 2 characters and is
            // rejected, while "good" (4) is accepted.
            String comments = binding.comments.getText().toString().trim();
            // The rating is not checked, so a review with 0 stars can be sent.
            float rating = binding.ratingBar.getRating();

            if (comments.length() >= 4) {
                sendReview(comments, rating);
            } else {
                Toast.makeText(requireContext(), "Su comentario es muy corto :(", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void sendReview(String comments, float rating) {
        // JSONObject.put declares JSONException, so the body is built inside try; if it fails, the
        // trace is printed, no request is sent and the progress bar stays hidden because it is
        // only shown after the puts.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("review", comments);
            jsonObject.put("rate", rating);
            jsonObject.put("platform", "android");

            // Shown here and hidden in both reviewResponse and saveError, so every finished
            // request clears it.
            binding.progressBar.setVisibility(View.VISIBLE);
            mCompositeSubscription.add(mRatesRepository.submitReview(jsonObject)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.newThread())
                    .subscribe(this::reviewResponse, throwable -> saveError(throwable.getMessage())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveError (String message) {
        binding.progressBar.setVisibility(View.GONE);
        Toast.makeText(requireContext(), "Ha ocurrido un error al enviar su comentario. Inténtelo de nuevo.", Toast.LENGTH_LONG).show();
    }

    /**
     * Success needs status true and a "result" key in the body; status true without "result" shows
     * the error toast, and status false only hides the progress bar without a message.
     */
    private void reviewResponse(DimeCubaResponse dimeCubaResponse) {
        System.out.println(dimeCubaResponse);

        binding.progressBar.setVisibility(View.GONE);

        if (dimeCubaResponse.status) {
            JSONObject res = dimeCubaResponse.body;
            if (res.has("result")) {
                ((MainActivityNueva) requireActivity()).onTapLinkNav(R.id.navigation_home);
                Toast.makeText(requireContext(), "Gracias por su comentario.", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(requireContext(), "Ha ocurrido un error al enviar su comentario. Inténtelo de nuevo.", Toast.LENGTH_LONG).show();
            }
        }
    }

}
