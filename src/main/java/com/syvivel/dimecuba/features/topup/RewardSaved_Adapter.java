/*
 * Shows a list of saved rewards; each row shows a name, a description and an icon drawn as a
 * character of a bundled icon font. The adapter keeps the list it is given, and each bind looks up
 * the reward's icon code in a fixed table to get the character to draw.
 */
package com.syvivel.dimecuba.features.topup;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.room.model.Rewards;
import com.syvivel.dimecuba.databinding.ItemRewardSavedBinding;

import java.util.ArrayList;

import timber.log.Timber;

public class RewardSaved_Adapter extends RecyclerView.Adapter<RewardSaved_Adapter.RewardViewHolder> {

    private final Context context;
    /**
     * Kept as passed, not copied. getItemCount and binding read it directly, so changes made by
     * the caller must be followed by the usual adapter notify calls.
     */
    private final ArrayList<Rewards> rewards;

    public RewardSaved_Adapter(Context context, @NonNull ArrayList<Rewards> rewards) {
        this.context = context;
        this.rewards = rewards;
    }

    @NonNull
    @Override
    public RewardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, because RecyclerView
        // attaches rows itself.
        ItemRewardSavedBinding view = ItemRewardSavedBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RewardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RewardViewHolder holder, int position) {
        // The holder passes itself as the first argument, so holder and this are the same object
        // inside bind.
        holder.bind(holder, rewards.get(position));
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }

    public class RewardViewHolder extends RecyclerView.ViewHolder{

        ItemRewardSavedBinding binding;

        RewardViewHolder(ItemRewardSavedBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Loads the icon font on every bind and sets it before the text, so the mapped character
         * is drawn as an icon glyph.
         */
        public void bind(RewardViewHolder holder, Rewards item) {
            String drawable = drawableUnicode(item.getUnicode());

            holder.binding.rewardTitle.setText(item.getName());
            holder.binding.rewardSubtitle.setText(item.getDescription());

            final Typeface font = ResourcesCompat.getFont(context, R.font.dc_wow_webfont_v19);
            holder.binding.rewardImage.setTypeface(font);
            holder.binding.rewardImage.setText(drawable);
        }

        // Maps the reward's icon code to the matching glyph of the icon font
        private String drawableUnicode(String unicode) {
            Timber.d(unicode);
            switch (unicode) {
                case "F01B":
                    return "\uF01B";
                case "F02B":
                    return "\uF02B";
                case "F06B":
                    return "\uF06B";
                case "F072":
                    return "\uF072";
                case "F07A":
                    return "\uF07A";
                case "F091":
                    return "\uF091";
                case "F0D1":
                    return "\uF0D1";
                case "F0E7":
                    return "\uF0E7";
                case "F21A":
                    return "\uF21A";
                case "F236":
                    return "\uF236";
                case "F2B6":
                    return "\uF2B6";
                case "F2BC":
                    return "\uF2BC";
                case "F2BD":
                    return "\uFBD6";
                case "F2BF":
                    return "\uF2BF";
                case "F2CA":
                    return "\uF2CA";
                case "F2CF":
                    return "\uF2CF";
                case "F2ED":
                    return "\uF2ED";
                case "F2EF":
                    return "\uF2EF";
                case "F2F5":
                    return "\uF2F5";
                case "F300":
                    return "\uF300";
                default:
                    return "\uF155";
            }
        }
    }
}
