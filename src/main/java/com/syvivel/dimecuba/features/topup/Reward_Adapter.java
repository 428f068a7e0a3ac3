/*
 * Shows the reward list as a RecyclerView ListAdapter whose rows are matched across updates by
 * reward id. Each row's click reports its position and item to the Interaction, and the activity
 * changes the selection flags and calls setData to redraw. bind styles a row by its default and
 * select flags, and turns the server's icon code into a glyph of the bundled icon font.
 */
package com.syvivel.dimecuba.features.topup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.room.model.Rewards;
import com.syvivel.dimecuba.databinding.ItemRewardBinding;
import com.syvivel.dimecuba.features.analytics.AnalyticsSender;

import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public class Reward_Adapter extends ListAdapter<Rewards, Reward_Adapter.RewardViewHolder> {

    private final Interaction interaction;
    private final Context context;

    /**
     * The context supplies colors, drawables, the icon font and the analytics sender; the
     * interaction receives row clicks.
     */
    public Reward_Adapter(Interaction interaction, Context context) {
        super(new RewardID());
        this.interaction = interaction;
        this.context = context;
    }


    @NonNull
    @Override
    public RewardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemRewardBinding itemBinding = ItemRewardBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false);
        return new RewardViewHolder(itemBinding, interaction);
    }

    @Override
    public void onBindViewHolder(@NonNull RewardViewHolder holder, int position) {
        holder.bind(holder, getItem(position));
    }


    /**
     * ListAdapter ignores a submitList call with the list instance it already holds, which the
     * activity passes after changing flags in place, so notifyDataSetChanged forces every row to
     * rebind.
     */
    public void setData(List<Rewards> data) {
        submitList(data);
        notifyDataSetChanged();
    }


    public class RewardViewHolder extends RecyclerView.ViewHolder {
        ItemRewardBinding binding;
        /**
         * Taken from the freshly inflated row before bind changes it, so a recycled holder can
         * restore the layout's own background and delete icon visibility for default rows.
         */
        private final Drawable layoutBackground;
        private final int layoutDeleteVisibility;
        private final Interaction interaction;

        RewardViewHolder(ItemRewardBinding binding, Interaction _interaction) {
            super(binding.getRoot());
            this.binding = binding;
            this.interaction = _interaction;
            this.layoutBackground = binding.rewardLayout.getBackground();
            this.layoutDeleteVisibility = binding.rewardDelete.getVisibility();
            View.OnClickListener listener = v -> {
                // A tap on the first row also sends an analytics event for this screen.
                if (getAdapterPosition() == 0) {
                    AnalyticsSender
                            .getInstance(context)
                            .sendDefaultAppEventWhenScreenOpen("sc_cubacel_extras", "add_shipping_info");
                }
                int position = getAdapterPosition();
                // No position means the row is no longer bound to an adapter item, so the click is
                // dropped.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The item comes from the adapter's current list, the same objects the activity
                // holds in mData.
                this.interaction.OnItemSelected(position, getItem(position));
            };
            itemView.setOnClickListener(listener);
        }


        public void bind(RewardViewHolder holder, Rewards data) {
           // Only rows with a default flag are drawn.
           if (data.getDefault() != null) {
                // The icon glyph is resolved once for both branches.
                String uni = drawableUnicode(data.getUnicode());
                // Default rows get back the background and delete icon from the layout. In the
                // activity the first item's price is the discount.
                if (data.getDefault().equals("1")) {
                    holder.binding.rewardLayout.setBackground(holder.layoutBackground);
                    holder.binding.rewardDelete.setVisibility(holder.layoutDeleteVisibility);
                    holder.binding.rewardTitle.setText(data.getName());
                    holder.binding.rewardSubtitle.setText(data.getDescription());
                    holder.binding.rewardValue.setText(data.getPrice());
                    holder.binding.rewardValue.setTextColor(context.getResources().getColor(R.color.custom_green));
                    holder.binding.rewardImage.setTextColor(context.getResources().getColor(R.color.custom_green));
                } else {
                    holder.binding.rewardTitle.setText(data.getName());
                    holder.binding.rewardSubtitle.setText(data.getDescription());
                    // Non-default rows show their price as an add-on, for example "5.00" becomes
                    // "+$ 5.00".
                    holder.binding.rewardValue.setText(String.format("+$ %s", data.getPrice()));

                    // Selected extras get a green section with the delete icon visible. Unselected
                    // ones turn gray with a red price and a yellow icon, and the delete icon is
                    // hidden.
                    if(data.isSelect()){
                        holder.binding.rewardLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.section_green));
                        holder.binding.rewardValue.setTextColor(context.getResources().getColor(R.color.custom_green));
                        holder.binding.rewardImage.setTextColor(context.getResources().getColor(R.color.custom_green));
                        holder.binding.rewardDelete.setVisibility(View.VISIBLE);
                    } else {
                        holder.binding.rewardLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.section_gray));
                        holder.binding.rewardValue.setTextColor(context.getResources().getColor(R.color.custom_red));
                        holder.binding.rewardImage.setTextColor(context.getResources().getColor(R.color.custom_dark_yellow));
                        holder.binding.rewardDelete.setVisibility(View.GONE);
                    }
                }
                // The glyphs only render in this icon font, so it is set on every bind.
                holder.binding.rewardImage.setTypeface(ResourcesCompat.getFont(context, R.font.dc_wow_webfont_v19));
                holder.binding.rewardImage.setText(uni);
            }
        }
    }


    /**
     * Implemented by RewardTopUpActivity, which owns the selection state.
     */
    public interface Interaction {
        void OnItemSelected(int position, Rewards data);
    }

    // Maps an icon code from the server to the matching glyph of the icon font
    private String drawableUnicode(String unicode) {
        // Logs the raw code before mapping.
        Timber.d(unicode);
        switch (unicode) {
            case "F07A":
                return "\uf07a";
            case "F02B":
                return "\uf02b";
            case "F072":
                return "\uf072";
            case "F091":
                return "\uf091";
            case "F2BF":
                return "\uf2bf";
            case "F2BC":
                return "\uf2bc";
            case "F2BD":
                return "\ufbd6";
            case "F2B6":
                return "\uf2b6";
            case "F2CA":
                return "\uf2ca";
            case "F300":
                return "\uf300";
            case "F0D1":
                return "\uf0d1";
            case "F06B":
                return "\uf06b";
            case "F21A":
                return "\uf21a";
            case "F236":
                return "\uf236";
            case "F0E7":
                return "\uf0e7";
            case "F01B":
                return "\uf01b";
            case "F2F5":
                return "\uf2f5";
            case "F2CF":
                return "\uf2cf";
            case "F2ED":
                return "\uf2ed";
            case "F2EF":
                return "\uf2ef";

            // Any code not listed gets this fallback glyph.
            default:
                return "\uf155";
        }
    }

    /**
     * Rows count as the same item when their ids match, and as unchanged when Rewards.equals
     * holds.
     */
    private static class RewardID extends DiffUtil.ItemCallback<Rewards> {
        @Override
        public boolean areItemsTheSame(@NonNull Rewards oldItem, @NonNull Rewards newItem) {
            return StringUtils.equals(oldItem.getId(), newItem.getId());
        }
        @Override
        public boolean areContentsTheSame(@NonNull Rewards oldItem, @NonNull Rewards newItem) {
            return Objects.equals(oldItem, newItem);
        }
    }

}
