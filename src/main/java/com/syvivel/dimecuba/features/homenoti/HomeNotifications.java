package com.syvivel.dimecuba.features.homenoti;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.room.model.NotiResponse;
import com.syvivel.dimecuba.databinding.ModalNotificationLayoutBinding;
import com.syvivel.dimecuba.features.account.SaldoActivity;
import com.syvivel.dimecuba.features.main.MainActivityNueva;
import com.syvivel.dimecuba.utils.Constants;

import timber.log.Timber;

/**
 * Modal promo sent by the server (/config/getModalNotications): a title, an image, a description,
 * two labelled values and two buttons. The accept button goes to the notification's target, the
 * other one just closes. The caller records the id as viewed before showing it.
 */
public class HomeNotifications extends DialogFragment {

    private static final String ARG_NOTIFICATION = "ARG_NOTIFICATION";

    private ModalNotificationLayoutBinding binding;
    private NotiResponse mNotification;

    public HomeNotifications() {
        // Required empty public constructor
    }

    /**
     * Creates the dialog for one notification. The notification travels in the arguments, so it
     * survives re-creation; a null notification shows an empty dialog.
     */
    public static HomeNotifications newInstance(NotiResponse notification) {
        HomeNotifications fragment = new HomeNotifications();
        Bundle args = new Bundle();
        args.putParcelable(ARG_NOTIFICATION, notification);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mNotification = getArguments().getParcelable(ARG_NOTIFICATION);
        }
        if (mNotification == null) {
            mNotification = new NotiResponse();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        binding = ModalNotificationLayoutBinding.inflate(requireActivity().getLayoutInflater());

        binding.description.setText(mNotification.description);
        setTextOrHide(binding.firstAttr, mNotification.firstAttr);
        setTextOrHide(binding.firstAttrContent, mNotification.firstAttrContent);
        setTextOrHide(binding.secondAttr, mNotification.secondAttr);
        setTextOrHide(binding.secondAttrContent, mNotification.secondAttrContent);
        if (!TextUtils.isEmpty(mNotification.buttonOK)) {
            binding.buttonOk.setText(mNotification.buttonOK);
        }
        if (!TextUtils.isEmpty(mNotification.buttonKO)) {
            binding.buttonKo.setText(mNotification.buttonKO);
        }

        binding.buttonOk.setOnClickListener(v -> {
            goToTarget();
            dismiss();
        });
        binding.buttonKo.setOnClickListener(v -> dismiss());

        loadImage();

        return new AlertDialog.Builder(requireContext(), R.style.AlertDialogThemeCorners)
                .setTitle(mNotification.title)
                .setView(binding.getRoot())
                .create();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * The progress bar shows until the image has loaded or failed; an empty url fails at once.
     */
    private void loadImage() {
        binding.progressBar.setVisibility(View.VISIBLE);
        final View progressBar = binding.progressBar;
        Glide.with(this)
                .load(mNotification.img)
                .listener(new RequestListener<Drawable>() {
                    // Returning false lets Glide still set its result on the ImageView.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        Timber.w(e, "Modal notification image not loaded: %s", model);
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(binding.image);
    }

    /**
     * Maps the target as the home slider does: Constants.getWhereToNavigate gives a destination
     * for MainActivityNueva, and "balance" (0) opens SaldoActivity. An empty target, or a host
     * other than MainActivityNueva, does nothing.
     */
    private void goToTarget() {
        Activity activity = getActivity();
        if (TextUtils.isEmpty(mNotification.target) || !(activity instanceof MainActivityNueva)) {
            return;
        }
        MainActivityNueva main = (MainActivityNueva) activity;
        int destinationId = Constants.getWhereToNavigate(mNotification.target);
        if (destinationId != 0) {
            main.onTapLinkNav(destinationId);
        } else {
            main.handleIntent(SaldoActivity.class);
        }
    }

    private static void setTextOrHide(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
        }
    }
}
