/*
 * Shows device contacts in a scrollable list, one row per contact with its composite name and
 * first email address, and passes a tapped contact to the owner through Interaction. The owner
 * builds the adapter with an Interaction and hands a list to setData. ListAdapter then uses
 * ContactID to match rows between lists by contact id, and each view holder sets its click
 * listener once and is refilled by bind as rows scroll.
 */
package com.syvivel.dimecuba.features.nauta;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.syvivel.dimecuba.databinding.ItemContactEmailBinding;
import com.tomash.androidcontacts.contactgetter.entity.ContactData;

import java.util.List;
import java.util.Objects;

public class Contact_Nauta_Adapter extends ListAdapter<ContactData, Contact_Nauta_Adapter.PlanViewHolder> {
    private Interaction interaction;
    private Context context;

    public Contact_Nauta_Adapter(Contact_Nauta_Adapter.Interaction interaction, Context context) {
        super(new ContactID());
        this.interaction = interaction;
        this.context = context;
    }

    @Override
    public PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemContactEmailBinding binding = ItemContactEmailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PlanViewHolder(binding, interaction);
    }

    @Override
    public void onBindViewHolder(PlanViewHolder holder, int position) {
        holder.bind(holder,getItem(position));
    }

    /**
     * Hands the list to ListAdapter's diffing and then also asks for a redraw of every row.
     */
    public void setData(List<ContactData> list) {
        this.submitList(list);
        notifyDataSetChanged();
    }

    public class PlanViewHolder extends RecyclerView.ViewHolder {

        private final Contact_Nauta_Adapter.Interaction interaction;
        private final ItemContactEmailBinding binding;

        PlanViewHolder(ItemContactEmailBinding binding, Contact_Nauta_Adapter.Interaction interaction) {

            super(binding.getRoot());

            this.interaction = interaction;
            this.binding = binding;
            // The position is read when the click happens, not kept from bind, because rows move
            // as the list changes. NO_POSITION, which RecyclerView reports while a row is being
            // removed or laid out, drops the click.
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) this.interaction.OnItemSelected(position, getItem(position));
            });
        }

        public void bind(PlanViewHolder holder, ContactData contactData) {
            holder.binding.emailName.setText(contactData.getCompositeName());
            // The email line is written only when the contact has at least one address, and then
            // only the first address is shown.
            if(!contactData.getEmailList().isEmpty())
                holder.binding.emailText.setText(contactData.getEmailList().get(0).getMainData());
        }
    }

    private static class ContactID extends DiffUtil.ItemCallback<ContactData> {
        @Override
        public boolean areItemsTheSame(ContactData oldItem, ContactData newItem) {
            // Ids are turned into text before they are compared, so two contacts are the same row
            // when their ids print the same.
            return StringUtils.equals(String.valueOf(oldItem.getContactId()),String.valueOf(newItem.getContactId()));
        }

        @Override
        public boolean areContentsTheSame(ContactData oldItem, ContactData newItem) {
            return Objects.equals(oldItem, newItem);
        }
    }

    public interface Interaction {
        void OnItemSelected(int position, ContactData contactData);
    }
}
