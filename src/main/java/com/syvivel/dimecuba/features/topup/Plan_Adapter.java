/*
 * RecyclerView list adapter that shows top-up plans, one row per Plan, and reports taps through
 * the Interaction callback. ListAdapter diffs each submitted list with PlanID, matching rows by id
 * and comparing their contents with equals. Each view holder sets its click listener once when
 * created and reads its position at tap time. bind fills the amount, description, price and
 * selected background from the Plan.
 */
package com.syvivel.dimecuba.features.topup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.room.model.Plan;
import com.syvivel.dimecuba.databinding.ItemPlanBinding;

import java.util.List;
import java.util.Objects;

public class Plan_Adapter extends ListAdapter<Plan, Plan_Adapter.PlanViewHolder> {


    /**
     * Supplied by the screen; receives the position and Plan of each tapped row.
     */
    private final Interaction interaction;
    /**
     * Used to load the row background drawables.
     */
    private final Context context;
    /**
     * Furthest position faded in by setAnimation; starts at -1 so that position 0 counts as new.
     */
    private int lastPosition = -1;

    public Plan_Adapter(Interaction interaction, Context con) {
        super(new PlanID());
        this.interaction = interaction;
        this.context = con;

    }

    @Override
    public PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemPlanBinding binding =
                ItemPlanBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PlanViewHolder(binding, interaction);
    }

    @Override
    public void onBindViewHolder(PlanViewHolder holder, int position) {

        // Passes the holder to its own bind, which writes to that holder's views.
        holder.bind(holder, getItem(position));
    }

    /**
     * submitList hands the list to the differ; notifyDataSetChanged also asks every visible row to
     * rebind.
     */
    public void setData(List<Plan> list) {
        submitList(list);
        notifyDataSetChanged();
    }

    public class PlanViewHolder extends RecyclerView.ViewHolder {

        private final ItemPlanBinding binding;
        private final Interaction interaction;

        PlanViewHolder(ItemPlanBinding binding, Interaction interaction) {

            super(binding.getRoot());

            this.binding = binding;
            this.interaction = interaction;

            // The position is read at click time. While a row is being removed it is -1, so such
            // clicks are ignored.
            itemView.setOnClickListener(view -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // getItem reads the adapter's current list, which is why the holder is an
                    // inner class.
                    this.interaction.OnItemSelected(position, getItem(position));
                }
            });
        }

        public void bind(PlanViewHolder holder, Plan item) {

            // The amount is rounded to a whole number and the currency appended, e.g. 250.6 with
            // CUP shows "251 CUP".
            holder.binding.planTxtSaldo.setText(String.format("%s " + item.getTheyReceiveCurrency(), Math.round(item.getTheyReceive())));

            // getText() must not be null. Empty text makes the description INVISIBLE, so it keeps
            // its space in the row.
            if (!item.getText().isEmpty()) {
                holder.binding.planTxtDescription.setText(item.getText());
                holder.binding.planTxtDescription.setVisibility(View.VISIBLE);
            } else {
                holder.binding.planTxtDescription.setVisibility(View.INVISIBLE);
            }

            holder.binding.planTxtSend.setText(String.format("%s %s", item.getCurrencySymbol(), item.getYouSend()));

            // Selection comes from the Plan's own flag, which the adapter never changes; callers
            // update items and resubmit.
            if (item.isSelect()) {
                holder.binding.planLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.section_yellow));
            } else {
                holder.binding.planLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.section_gray));
            }

            // The recommended label is hidden on every row.
            holder.binding.planTxtRecomendada.setVisibility(View.INVISIBLE);

        }
    }

    // Fades in items appearing below the furthest position animated so far
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    public interface Interaction {
        void OnItemSelected(int position, Plan item);

    }

    private static class PlanID extends DiffUtil.ItemCallback<Plan> {

        @Override
        public boolean areItemsTheSame(Plan oldItem, Plan newItem) {
            // Two rows are the same plan when their ids match.
            return StringUtils.equals(oldItem.getId(), newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(Plan oldItem, Plan newItem) {
            // Relies on Plan.equals; if that is identity equality, every new object counts as
            // changed and is rebound.
            return (Objects.equals(oldItem, newItem));
        }
    }
}
