/*
 * Shows links as rows with a font-drawn icon and a title, and turns a tap into one call on the
 * OnLinkSelected listener. The adapter gives the same listener to every LinkViewHolder it creates,
 * and bind both fills the row and installs its click handler. That handler checks the link's kind
 * and, for web links, its icon string. Some web-link taps send an analytics event first, and two
 * of them take their URL from the application object instead of the link.
 */
package com.syvivel.dimecuba.features.home.slider.adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.analytics.AnalyticsSender;

import java.util.List;

public class LinksAdapter extends RecyclerView.Adapter<LinksAdapter.LinkViewHolder> {

    private OnLinkSelected mListener;

    private List<BaseLink> links;

    public LinksAdapter(OnLinkSelected onLinkSelected, List<BaseLink> links) {
        this.mListener = onLinkSelected;
        this.links = links;
    }

    @NonNull
    @Override
    public LinksAdapter.LinkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is
        // passed only so the layout params from link_item apply.
        return new LinksAdapter.LinkViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.link_item, parent, false), mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull LinksAdapter.LinkViewHolder holder, int position) {
        if (holder instanceof LinkViewHolder) {
            holder.bind(links.get(position), position);
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public int getItemCount() {
        return links.size();
    }

    static class LinkViewHolder extends BaseViewHolder<BaseLink>{
        private OnLinkSelected mListener;

        public LinkViewHolder(@NonNull View itemView, OnLinkSelected onLinkSelected) {
            super(itemView);
            this.mListener = onLinkSelected;
        }

        @Override
        void bind(BaseLink item, int position) {

            // The font is loaded on every bind, and the icon string is drawn with it, so what the
            // icon shows depends on this typeface and not on the text alone.
            Typeface dcWowWebFont = ResourcesCompat.getFont(itemView.getContext(), R.font.dc_wow_webfont_v22);

            TextView icon = itemView.findViewById(R.id.icon);
            icon.setTypeface(dcWowWebFont);
            icon.setText(item.getIcon());

            TextView title = itemView.findViewById(R.id.title);
            title.setText(item.getTitle());

            // Kinds are checked in the order WebLink, NavLink, DeepLink, and a tap on an item of
            // none of these kinds does nothing. A WebLink needs a non-null icon, because equals is
            // called on it.
            itemView.setOnClickListener(v -> {
                if (item instanceof WebLink){
                    // The icon string chooses the analytics event; when no icon matches, the final
                    // else sends no event and passes on only the link's own URL.
                    if(item.getIcon().equals("\uf072")) {
                        AnalyticsSender.getInstance(v.getContext()).sendDefaultAppEventWhenScreenOpen("sc_home", "ev_wv_travel");
                        // This URL comes from the application object, not the link, so the
                        // application context must be a DimeCubaApplication or the cast throws
                        // ClassCastException.
                        mListener.webLinkSelected(((DimeCubaApplication)v.getContext().getApplicationContext()).urlWebViewTravelsToCuba());
                    } else if(item.getIcon().equals("\uf2e6")) {
                        AnalyticsSender.getInstance(v.getContext()).sendDefaultAppEventWhenScreenOpen("sc_home", "ev_wv_store");
                        mListener.webLinkSelected(((DimeCubaApplication)v.getContext().getApplicationContext()).urlWebViewOnlineStore());
                    } else if(item.getIcon().equals("\uf2f2")) {
                        AnalyticsSender.getInstance(v.getContext()).sendDefaultAppEventWhenScreenOpen("sc_home", "ev_wv_revista");
                        // From this branch on, each matching icon sends its event and then uses
                        // the link's own URL.
                        mListener.webLinkSelected(((WebLink)item).getWebLink());
                    } else if(item.getIcon().equals("\uf308")) {
                        AnalyticsSender.getInstance(v.getContext()).sendDefaultAppEventWhenScreenOpen("sc_home", "ev_wv_dimefunding");
                        mListener.webLinkSelected(((WebLink)item).getWebLink());
                    } else if(item.getIcon().equals("\uf2f9")) {
                        AnalyticsSender.getInstance(v.getContext()).sendDefaultAppEventWhenScreenOpen("sc_home", "ev_wv_dimeingles");
                        mListener.webLinkSelected(((WebLink)item).getWebLink());
                    } else if(item.getIcon().equals("\uf2f0")) {
                        AnalyticsSender.getInstance(v.getContext()).sendDefaultAppEventWhenScreenOpen("sc_home", "ev_wv_periodico_cubano");
                        mListener.webLinkSelected(((WebLink)item).getWebLink());
                    } else {
                        mListener.webLinkSelected(((WebLink)item).getWebLink());
                    }
                } else if (item instanceof NavLink) {
                    mListener.navLinkSelected(((NavLink)item).getNavAction());
                } else if (item instanceof DeepLink) {
                    mListener.deepLinkSelected(((DeepLink)item).getDeepLink());
                }
            });

        }
    }

    /**
     * Receives the result of a tap as a deep-link string, a web URL or a navigation action id,
     * with at most one call per tap.
     */
    public interface OnLinkSelected {
        void deepLinkSelected(String deepLink);
        void webLinkSelected(String url);
        void navLinkSelected(int action);
    }
}
