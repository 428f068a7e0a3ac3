/*
 * Shows top-up plans as tappable cards, each with the amount received, the price to send and a
 * recommended tag, and reports a tapped plan to the owner through Interaction. setData hands plans
 * to ListAdapter, which matches rows between lists by plan id through PlanID. Each view holder
 * sets its click listener once and is refilled by bind as rows scroll. The highlight comes only
 * from each Plan's isSelect flag, so it moves only when the flags change and the rows are bound
 * again.
 */
package com.syvivel.dimecuba.features.nauta;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.room.model.Plan;
import com.syvivel.dimecuba.databinding.ItemPlanBinding;
import com.syvivel.dimecuba.features.analytics.AnalyticsSender;

import java.util.List;
import java.util.Objects;

public class Plan_Nauta_Adapter extends ListAdapter<Plan, Plan_Nauta_Adapter.PlanViewHolder> {
    private Interaction interaction;
    private Context context;

    public Plan_Nauta_Adapter(Interaction interaction, Context context) {
        super(new PlanID());
        this.interaction = interaction;
        this.context = context;
    }

    @Override
    public PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemPlanBinding binding = ItemPlanBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PlanViewHolder(binding, interaction);
    }

    @Override
    public void onBindViewHolder(PlanViewHolder holder, int position) {
        holder.bind(holder,getItem(position));
    }

    public void setData(List<Plan> list) {
        this.submitList(list);
        notifyDataSetChanged();
    }

    public class PlanViewHolder extends RecyclerView.ViewHolder {

        private final Plan_Nauta_Adapter.Interaction interaction;
        private ItemPlanBinding binding;

        PlanViewHolder(ItemPlanBinding binding, Plan_Nauta_Adapter.Interaction interaction) {

            super(binding.getRoot());

            this.interaction = interaction;
            this.binding = binding;
            // The position is read at click time, and NO_POSITION drops the click. The analytics
            // event is sent only after the owner has been told about the pick.
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                this.interaction.OnItemSelected(position, getItem(position));
                AnalyticsSender.getInstance(v.getContext()).sendDefaultAppEventWhenScreenOpen("sc_nauta_amount", "ev_nauta_select_amount");
            });
        }

        public void bind(PlanViewHolder holder, Plan plan) {
            // INVISIBLE hides the description but keeps its space in the layout.
            holder.binding.planTxtDescription.setVisibility(View.INVISIBLE);

            // The amount is followed by a space and then the receive currency; the send line puts
            // the currency symbol, a space, then the price.
            holder.binding.planTxtSaldo.setText(String.format("%s " + plan.getTheyReceiveCurrency(), plan.getAmount()));
            holder.binding.planTxtSend.setText(String.format("%s %s", plan.getCurrencySymbol(), plan.getYouSend()));

            // Both branches set a background, so a recycled row never keeps the previous plan's
            // highlight.
            if (plan.isSelect()) {
                holder.binding.planLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.section_yellow));
            } else {
                holder.binding.planLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.section_gray));
            }
            // The label shows only when the amount text is exactly "20", so "20.0" or " 20" would
            // not get it.
            if (TextUtils.equals(plan.getAmount(), "20")) {
                holder.binding.planTxtRecomendada.setVisibility(View.VISIBLE);
            } else {
                holder.binding.planTxtRecomendada.setVisibility(View.INVISIBLE);
            }
        }
    }

    private static class PlanID extends DiffUtil.ItemCallback<Plan> {
        @Override
        public boolean areItemsTheSame(Plan oldItem, Plan newItem) {
            return StringUtils.equals(oldItem.getId(),newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(Plan oldItem, Plan newItem) {
            return Objects.equals(oldItem, newItem);
        }
    }

    public interface Interaction {
        void OnItemSelected(int position, Plan plan);
    }
}
