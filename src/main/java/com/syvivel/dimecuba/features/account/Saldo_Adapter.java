/*
 * Shows a list of Saldo amounts in a RecyclerView, one card per item, and reports taps back
 * through the Interaction callback. ListAdapter diffs each submitted list with SaldoID, which
 * matches items by id and redraws them when equals differs. Each holder inflates ItemSaldoBinding
 * and colors its card from the item's select flag.
 */
package com.syvivel.dimecuba.features.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.room.model.Saldo;
import com.syvivel.dimecuba.databinding.ItemSaldoBinding;
import com.syvivel.dimecuba.features.analytics.AnalyticsSender;

import java.util.List;
import java.util.Objects;

public class Saldo_Adapter extends ListAdapter<Saldo, Saldo_Adapter.PlanViewHolder> {

    /**
     * Supplied by the caller and used only in bind to resolve the yellow and gray card
     * backgrounds.
     */
    private Context context;
    private Interaction interaction;

    public Saldo_Adapter(Interaction interaction, Context context) {
        super(new SaldoID());
        this.interaction = interaction;
        this.context = context;
    }

    @NonNull
    @Override
    public PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSaldoBinding binding = ItemSaldoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PlanViewHolder(binding, interaction);
    }

    @Override
    public void onBindViewHolder(PlanViewHolder holder, final int position) {
        Saldo plan = getItem(position);
        holder.bind(holder, plan);
    }

    /**
     * Hands the list to ListAdapter's diff and then also forces a full rebind, so every visible
     * card redraws even when its id and contents match.
     */
    public void setData(List<Saldo> plans){
        submitList(plans);
        notifyDataSetChanged();
    }

    public interface Interaction {
        void OnItemSelected(int position, Saldo plan);
    }

    public class PlanViewHolder extends RecyclerView.ViewHolder {
        private ItemSaldoBinding binding;
        private final Interaction interaction;

        PlanViewHolder(ItemSaldoBinding binding, Interaction interaction) {
            super(binding.getRoot());
            this.interaction = interaction;
            this.binding = binding;
            // One listener is set per holder when it is created, and the position is read at click
            // time because the holder is reused for different rows.
            itemView.setOnClickListener(view -> {
                int position = getAdapterPosition();
                // NO_POSITION is returned while the row is being removed or the data is being
                // refreshed, so the click is dropped instead of calling getItem with -1.
                if (position == RecyclerView.NO_POSITION) return;
                this.interaction.OnItemSelected(position, getItem(position));
                // select amount event
                AnalyticsSender.getInstance(view.getContext()).sendDefaultAppEventWhenScreenOpen("sc_saldo_add", "ev_select_amount");
            });
        }

        public void bind(PlanViewHolder holder, Saldo plan) {
            holder.binding.planTxtSaldo.setText(String.format("$ %s", plan.getSaldo()));

            // Both branches set a background, so a recycled holder never keeps the previous row's
            // color.
            if (plan.getSelect())
                holder.binding.planLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.section_yellow));
            else
                holder.binding.planLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.section_gray));

            // The recommended label shows only when the amount string is exactly "20", and
            // INVISIBLE keeps its space in the layout.
            if (TextUtils.equals(plan.getSaldo(), "20"))
                holder.binding.planTxtRecomendada.setVisibility(View.VISIBLE);
            else
                holder.binding.planTxtRecomendada.setVisibility(View.INVISIBLE);
        }
    }

    private static class SaldoID extends DiffUtil.ItemCallback<Saldo> {

        /**
         * Items count as the same row when their ids match as strings, and contents are compared
         * with Saldo.equals, so a changed select flag redraws a row only if equals takes that
         * field into account.
         */
        @Override
        public boolean areItemsTheSame(Saldo oldItem, Saldo newItem) {
            return StringUtils.equals(oldItem.getId(), newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull Saldo oldItem, @NonNull Saldo newItem) {
            return Objects.equals(oldItem, newItem);
        }
    }
}
