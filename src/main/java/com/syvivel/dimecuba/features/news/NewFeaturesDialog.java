package com.syvivel.dimecuba.features.news;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.databinding.ActivityNewFeaturesBinding;
import com.syvivel.dimecuba.databinding.FragmentFirstBinding;
import com.syvivel.dimecuba.databinding.FragmentFourBinding;
import com.syvivel.dimecuba.databinding.FragmentThirdBinding;
import com.syvivel.dimecuba.features.home.slider.CircleIndicator;
import com.syvivel.dimecuba.features.home.slider.Dot;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pages that present the app's new features, shown once on the main screen. Skip,
 * close and the last page's button dismiss it; next moves to the following page. The host
 * activity learns of the dismissal through its DialogInterface.OnDismissListener, which is where
 * the features are marked viewed.
 */
public class NewFeaturesDialog extends DialogFragment {

    private static final int PAGE_FIRST = 0;
    private static final int PAGE_THIRD = 1;
    private static final int PAGE_FOUR = 2;

    /**
     * Title and subtitle of each page, indexed by page position.
     */
    private static final int[] TITLES = {
            R.string.new_features_title_menu,
            R.string.new_features_title_plans,
            R.string.new_features_title_biometric
    };
    private static final int[] SUBTITLES = {
            R.string.new_features_subtitle_menu,
            R.string.new_features_subtitle_plans,
            R.string.new_features_subtitle_biometric
    };

    private ActivityNewFeaturesBinding binding;

    public NewFeaturesDialog() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ActivityNewFeaturesBinding.inflate(inflater, container, false);
        binding.pager.setAdapter(new PagesAdapter());
        return binding.getRoot();
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_NoActionBar_FullScreenDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Passes the dismissal on to the host activity when it implements
     * DialogInterface.OnDismissListener. A dismissal caused only by a configuration change (the
     * dialog is shown again afterwards) is not passed on.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        Activity activity = getActivity();
        if (activity == null || activity.isChangingConfigurations()) {
            return;
        }
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Moves the pager one page on; on the last page it stays where it is.
     */
    private void showNextPage() {
        if (binding == null) {
            return;
        }
        int next = binding.pager.getCurrentItem() + 1;
        if (next < TITLES.length) {
            binding.pager.setCurrentItem(next);
        }
    }

    /**
     * The three pages, each with its own layout: fragment_first and fragment_third have a next
     * button, fragment_four ends with a get-started button. Every page carries an indicator with
     * one dot per page, its own dot checked.
     */
    private class PagesAdapter extends RecyclerView.Adapter<PageViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @NonNull
        @Override
        public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            PageViewHolder holder;
            if (viewType == PAGE_FIRST) {
                FragmentFirstBinding page = FragmentFirstBinding.inflate(inflater, parent, false);
                holder = new PageViewHolder(page.getRoot(), page.title, page.subtitle, page.indicator);
                page.bNext.setOnClickListener(v -> showNextPage());
                page.bSkip.setOnClickListener(v -> dismiss());
                page.bClose.setOnClickListener(v -> dismiss());
            } else if (viewType == PAGE_THIRD) {
                FragmentThirdBinding page = FragmentThirdBinding.inflate(inflater, parent, false);
                holder = new PageViewHolder(page.getRoot(), page.title, page.subtitle, page.indicator);
                page.bNext.setOnClickListener(v -> showNextPage());
                page.bSkip.setOnClickListener(v -> dismiss());
                page.bClose.setOnClickListener(v -> dismiss());
            } else {
                FragmentFourBinding page = FragmentFourBinding.inflate(inflater, parent, false);
                holder = new PageViewHolder(page.getRoot(), page.title, page.subtitle, page.indicator);
                page.bGetStarted.setOnClickListener(v -> dismiss());
                page.bSkip.setOnClickListener(v -> dismiss());
                page.bClose.setOnClickListener(v -> dismiss());
            }
            // setDots appends, so the dots are added once per page view, not on every bind.
            holder.indicator.setDots(createDots(parent.getContext(), getItemCount()));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
            holder.title.setText(TITLES[position]);
            holder.subtitle.setText(SUBTITLES[position]);
            holder.indicator.updatePositionChecked(position);
        }

        @Override
        public int getItemCount() {
            return TITLES.length;
        }

        private List<Dot> createDots(Context context, int count) {
            List<Dot> dots = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                dots.add(new Dot(context));
            }
            return dots;
        }
    }

    private static class PageViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView subtitle;
        final CircleIndicator indicator;

        PageViewHolder(@NonNull View itemView, TextView title, TextView subtitle, CircleIndicator indicator) {
            super(itemView);
            this.title = title;
            this.subtitle = subtitle;
            this.indicator = indicator;
        }
    }
}
