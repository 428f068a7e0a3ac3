/*
 * RecyclerView list adapter for bundle plans, built like Plan_Adapter but over PlanBundle rows.
 * ListAdapter diffs submitted lists with PlanID, matching rows by id and comparing their contents
 * with equals. Each tap on a placed row is reported to the Interaction callback and then logged as
 * an analytics event. bind shows the bundle name, the received-amount text, price, expiry and
 * selected background.
 */
package com.syvivel.dimecuba.features.topup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.room.model.PlanBundle;
import com.syvivel.dimecuba.databinding.ItemPlanPlanesBinding;
import com.syvivel.dimecuba.features.analytics.AnalyticsSender;

import java.util.List;
import java.util.Objects;

public class Plan_Adapter_Planes extends ListAdapter<PlanBundle, Plan_Adapter_Planes.PlanViewHolder> {


    /**
     * Supplied by the screen; receives the position and PlanBundle of each tapped row.
     */
    private final Interaction interaction;
    /**
     * Used to load the row background drawables.
     */
    private final Context context;

    public Plan_Adapter_Planes(Interaction interaction, Context con) {
        super(new PlanID());
        this.interaction = interaction;
        this.context = con;

    }

    @Override
    public PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemPlanPlanesBinding binding =
                ItemPlanPlanesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PlanViewHolder(binding, interaction);
    }

    @Override
    public void onBindViewHolder(PlanViewHolder holder, int position) {

        // bind writes into the views of the holder it is given.
        holder.bind(holder, getItem(position));
    }

    /**
     * submitList hands the list to the differ; notifyDataSetChanged also asks visible rows to
     * rebind.
     */
    public void setData(List<PlanBundle> list) {
        submitList(list);
        notifyDataSetChanged();
    }

    public class PlanViewHolder extends RecyclerView.ViewHolder {

        private final ItemPlanPlanesBinding binding;
        private final Interaction interaction;

        PlanViewHolder(ItemPlanPlanesBinding binding, Interaction interaction) {

            super(binding.getRoot());

            this.binding = binding;
            this.interaction = interaction;

            itemView.setOnClickListener(view -> {
                int position = getAdapterPosition();
                // Taps on a row being removed have no position and are ignored, so no event is
                // sent.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The selection is reported before the analytics event, on every tap on a placed row.
                this.interaction.OnItemSelected(position, getItem(position));
                // The analytics instance is fetched from the clicked view's context on each tap.
                AnalyticsSender analytics = AnalyticsSender.getInstance(view.getContext());
                analytics.sendDefaultAppEventWhenScreenOpen("sc_plans_amount", "ev_plans_select_amount");
            });
        }

        public void bind(PlanViewHolder holder, PlanBundle item) {

            // The name is shown with a trailing space.
            holder.binding.planTxtSaldo.setText(String.format("%s ", item.getName()));

            // Here getTheyReceive() is text and must not be null; empty text hides the description
            // but keeps its space.
            if (!item.getTheyReceive().isEmpty()) {
                holder.binding.planTxtDescription.setText(item.getTheyReceive());
                holder.binding.planTxtDescription.setVisibility(View.VISIBLE);
            } else {
                holder.binding.planTxtDescription.setVisibility(View.INVISIBLE);
            }

            // The price is shown as symbol, a space, then the amount.
            holder.binding.planTxtSend.setText(String.format("%s %s", item.getCurrencySymbol(), item.getYouSend()));

            // The background follows the bundle's own selection flag; the adapter never changes
            // it.
            if (item.isSelect()) {
                holder.binding.planLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.section_yellow));
            } else {
                holder.binding.planLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.section_gray));
            }

            // The recommended label is hidden on every row.
            holder.binding.planTxtRecomendada.setVisibility(View.INVISIBLE);
            // The expiry text is shown exactly as the bundle holds it.
            holder.binding.planTxtExpiracy.setText(item.getExpiracy());

        }
    }


    public interface Interaction {
        void OnItemSelected(int position, PlanBundle item);

    }

    private static class PlanID extends DiffUtil.ItemCallback<PlanBundle> {

        @Override
        public boolean areItemsTheSame(PlanBundle oldItem, PlanBundle newItem) {
            // Two rows are the same bundle when their ids match.
            return StringUtils.equals(oldItem.getId(), newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(PlanBundle oldItem, PlanBundle newItem) {
            // Content changes rely on PlanBundle.equals.
            return (Objects.equals(oldItem, newItem));
        }
    }
}
