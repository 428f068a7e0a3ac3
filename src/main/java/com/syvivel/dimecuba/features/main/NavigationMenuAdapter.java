package com.syvivel.dimecuba.features.main;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.databinding.DrawerMenuItemBinding;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Rows of the lateral menu, in the order of the given list (Constants.lateralMenuitems, whose
 * indexes MainActivityNueva uses as row positions). Each row is a drawer_menu_item
 * (DrawerMenuItemBinding): rows that do something (nav, web, intent and deep items) show the icon
 * glyph in the menu's icon font, the title, the optional separator lines and the "new feature"
 * dot; a plain NavigationItemModel is a section header ("Otros servicios") with its title in grey
 * and no icon. Taps are handled outside, by RecyclerTouchListener. At most one nav row is checked
 * (drawn in blue).
 */
public class NavigationMenuAdapter extends RecyclerView.Adapter<NavigationMenuAdapter.MenuViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SECTION = 1;

    private final ArrayList<NavigationItemModel> items;
    private int checkedPos;
    private RecyclerView recyclerView;

    /**
     * @param items      the menu entries, kept by reference
     * @param checkedPos the row checked at start (see {@link #setMenuItemChecked(int)})
     */
    public NavigationMenuAdapter(ArrayList<NavigationItemModel> items, int checkedPos) {
        this.items = items;
        this.checkedPos = isCheckable(checkedPos) ? checkedPos : RecyclerView.NO_POSITION;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getClass() == NavigationItemModel.class ? TYPE_SECTION : TYPE_ITEM;
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuViewHolder(DrawerMenuItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
        NavigationItemModel item = items.get(position);
        if (getItemViewType(position) == TYPE_SECTION) {
            holder.bindSection(item);
        } else {
            holder.bindItem(item, position == checkedPos);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    /**
     * Returns the row view of the first section header ("Otros servicios"), or null when the list
     * has none or its row is not laid out at the moment (scrolled away, or the list is not attached
     * or not laid out yet).
     */
    @Nullable
    public View getServicesSectionMenuItem() {
        for (int i = 0; i < items.size(); i++) {
            if (getItemViewType(i) == TYPE_SECTION) {
                return findRowView(i);
            }
        }
        return null;
    }

    /**
     * Returns the row view of the Cubacel top-up entry (the nav row to R.id.navigation_cubacel), or
     * null when there is none or its row is not laid out at the moment.
     */
    @Nullable
    public View getCubacelMenuItem() {
        for (int i = 0; i < items.size(); i++) {
            NavigationItemModel item = items.get(i);
            if (item instanceof NavigationNavItemModel && ((NavigationNavItemModel) item).getNavTo() == R.id.navigation_cubacel) {
                return findRowView(i);
            }
        }
        return null;
    }

    /**
     * Checks the row at position and unchecks the others. Only a nav row (a screen shown inside
     * the main screen) can be checked: a section header, a web, intent or deep row, or a position
     * outside the list unchecks every row instead.
     */
    public void setMenuItemChecked(int position) {
        int newPos = isCheckable(position) ? position : RecyclerView.NO_POSITION;
        if (newPos == checkedPos) {
            return;
        }
        int oldPos = checkedPos;
        checkedPos = newPos;
        if (oldPos != RecyclerView.NO_POSITION) {
            notifyItemChanged(oldPos);
        }
        if (newPos != RecyclerView.NO_POSITION) {
            notifyItemChanged(newPos);
        }
    }

    /**
     * Unchecks every row. Does nothing when none is checked.
     */
    public void unCheckAllMenuItem() {
        setMenuItemChecked(RecyclerView.NO_POSITION);
    }

    private boolean isCheckable(int position) {
        return position >= 0 && position < items.size() && items.get(position) instanceof NavigationNavItemModel;
    }

    @Nullable
    private View findRowView(int position) {
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            Timber.d("Menu row %d asked for before the list was attached", position);
            return null;
        }
        return recyclerView.getLayoutManager().findViewByPosition(position);
    }

    static class MenuViewHolder extends RecyclerView.ViewHolder {

        private final DrawerMenuItemBinding binding;

        MenuViewHolder(DrawerMenuItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bindItem(NavigationItemModel item, boolean checked) {
            Typeface iconFont = ResourcesCompat.getFont(itemView.getContext(), R.font.dc_wow_webfont_v22);
            int color = ContextCompat.getColor(itemView.getContext(), checked ? R.color.custom_blue : R.color.text_black_dialog_modal);

            binding.unicodeIconContainer.setVisibility(View.VISIBLE);
            binding.unicodeIcon.setTypeface(iconFont);
            binding.unicodeIcon.setText(item.getIcon());
            binding.unicodeIcon.setTextColor(color);
            binding.title.setText(item.getTitle());
            binding.title.setTextColor(color);
            binding.title.setTypeface(null, checked ? Typeface.BOLD : Typeface.NORMAL);
            binding.lineTop.setVisibility(item.hasLineTop() ? View.VISIBLE : View.GONE);
            binding.lineBottom.setVisibility(item.hasLineBottom() ? View.VISIBLE : View.GONE);
            binding.imageNewFeature.setVisibility(item.isNewFeature() ? View.VISIBLE : View.GONE);
            itemView.setActivated(checked);
        }

        void bindSection(NavigationItemModel item) {
            binding.unicodeIconContainer.setVisibility(View.GONE);
            binding.title.setText(item.getTitle());
            binding.title.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.grey_settings));
            binding.title.setTypeface(null, Typeface.BOLD);
            binding.lineTop.setVisibility(item.hasLineTop() ? View.VISIBLE : View.GONE);
            binding.lineBottom.setVisibility(View.GONE);
            binding.imageNewFeature.setVisibility(View.GONE);
            itemView.setActivated(false);
        }
    }
}
