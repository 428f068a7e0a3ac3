/*
 * Lists recent contacts as swipeable rows, each with an avatar, a name, phone text and up to three
 * action buttons whose taps go to OnButtonsActionListener. The adapter hands its listener to each
 * RecentContactHolder, and onBindViewHolder calls setSampleData to fill the row and decide which
 * buttons show. Static fields record which row's swipe menu is open, so opening a row collapses
 * the one recorded before it, and closeCurrentSwipe lets outside code collapse it. setItems swaps
 * the list and rebinds every row.
 */
package com.syvivel.dimecuba.features.home.slider.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.room.model.ContactVO;

import io.sulek.ssml.SimpleSwipeMenuLayout;

import java.util.ArrayList;

public class RecentContactsAdapter extends RecyclerView.Adapter<RecentContactsAdapter.RecentContactHolder> {

    private OnButtonsActionListener mListener;
    private ArrayList<ContactVO> mItems;
    private Context mContext;
    private boolean mSwipeAnimation;

    private LayoutInflater inflater;

    /**
     * Static, so shared by every adapter instance and holder in the process; the only writers are
     * the holders' swipe listeners and closeCurrentSwipe.
     */
    private static SimpleSwipeMenuLayout currentSwipe;
    private static boolean isExpand;

    public RecentContactsAdapter(Context context, OnButtonsActionListener onButtonsActionListener, ArrayList<ContactVO> recentContacts, boolean swipeAnimation) {
        this.mItems = recentContacts;
        this.mListener = onButtonsActionListener;
        mContext = context;
        mSwipeAnimation = swipeAnimation;
    }

    @NonNull
    @Override
    public RecentContactHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(parent.getContext());
        return new RecentContactHolder(inflater.inflate(R.layout.swipe_menu_layout_item, parent, false), mListener);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecentContactHolder holder, int position) {
        holder.setSampleData(mItems.get(position), position, mSwipeAnimation);
    }

    /**
     * The list is replaced by reference and every row is rebound; passing swipeAnimation as true
     * makes the row at position 0 play its open-and-close animation again.
     */
    public void setItems(ArrayList<ContactVO> items, boolean swipeAnimation) {
        mItems = items;
        mSwipeAnimation = swipeAnimation;
        notifyDataSetChanged();
    }

    /**
     * Acts only when a row is recorded and flagged open; clearing both fields afterwards lets the
     * next row that expands record itself without collapsing anything.
     */
    public void closeCurrentSwipe(){
        if(currentSwipe != null && isExpand) {
            currentSwipe.apply(false);
            currentSwipe = null;
            isExpand = false;
        }
    }

    public static class RecentContactHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private SimpleSwipeMenuLayout swipeContainer;
        private OnButtonsActionListener mListener;

        public RecentContactHolder(@NonNull View itemView, OnButtonsActionListener onButtonsActionListener) {
            super(itemView);
            this.itemView = itemView;
            this.mListener = onButtonsActionListener;
        }

        public void setSampleData(ContactVO contactVO, int position, boolean swipeAnimation){
            swipeContainer = itemView.findViewById(R.id.swipeContainer);

            // If no row is flagged open, an expanding row first collapses any other recorded row
            // and then records itself. If a row is already flagged open, the recorded row is
            // collapsed and the flag is cleared. A collapse clears both fields.
            swipeContainer.setOnSwipeListener(isExpanding -> {
                if(isExpanding) {
                    if(!isExpand) {
                        if(currentSwipe != null && !currentSwipe.equals(swipeContainer)){
                            currentSwipe.apply(false);
                        }
                        currentSwipe = swipeContainer;
                        isExpand = isExpanding;
                    } else if (currentSwipe != null){
                        currentSwipe.apply(false);
                        isExpand = false;
                    }
                } else {
                    currentSwipe = null;
                    isExpand = isExpanding;
                }
            });

            swipeContainer.setOnClickListener(v -> {
                mListener.onContactDetail(contactVO);
            });

            // Views are recycled, so the menu is collapsed first; otherwise a view reused from an
            // expanded row would still show its menu open.
            swipeContainer.apply(false);

            // Only position 0 with the flag set is opened, then closed 800 ms later through a
            // main-thread Handler; the delayed close runs even if the row has been rebound in the
            // meantime.
            if(position == 0 && swipeAnimation){
                swipeContainer.apply(true);
                new Handler(Looper.getMainLooper()).postDelayed(() -> swipeContainer.apply(false), 800);
            }

            TextView avatarIcon = itemView.findViewById(R.id.avatarIcon);
            // The avatar shows the first character of the name on a round background whose color
            // is picked again on each bind; an empty name makes charAt(0) throw
            // StringIndexOutOfBoundsException.
            TextDrawable drawable = TextDrawable.builder()
                    .buildRound(String.valueOf(contactVO.getName().charAt(0)), getRandomMaterialColor("400"));
            avatarIcon.setBackground(drawable);

            ImageView flagCu = itemView.findViewById(R.id.flagCu);
            // The country code must be non-null, and the match is exact and case-sensitive; both
            // branches set visibility because a recycled view keeps its last state.
            if(contactVO.getCountry_code().equals("CU")){
                flagCu.setVisibility(View.VISIBLE);
            } else {
                flagCu.setVisibility(View.GONE);
            }

            TextView titleText = itemView.findViewById(R.id.titleText);
            titleText.setText(contactVO.getName());

            TextView descriptionText = itemView.findViewById(R.id.descriptionText);
            // An empty string is set rather than skipping the call, so a recycled view never keeps
            // the previous contact's phone text.
            if(contactVO.getRecentContactPhoneDisplay_() != null && !contactVO.getRecentContactPhoneDisplay_().isEmpty()) {
                descriptionText.setText(contactVO.getRecentContactPhoneDisplay_());
            } else {
                descriptionText.setText("");
            }

            Typeface dcWowWebFont = ResourcesCompat.getFont(itemView.getContext(), R.font.dc_wow_webfont_v19);

            TextView iconCubacel = itemView.findViewById(R.id.iconCubacel);
            FrameLayout flIconCubacel = itemView.findViewById(R.id.flIconCubacel);
            iconCubacel.setTypeface(dcWowWebFont);
            iconCubacel.setText("\uf2ca");
            flIconCubacel.setOnClickListener(v -> {
                mListener.topupCubacel(contactVO);
            });
            // Only a recharge value of exactly 0 hides the Cubacel button; any other value,
            // negatives included, shows it.
            if(contactVO.getRecharge() == 0) {
                flIconCubacel.setVisibility(View.GONE);
            } else {
                flIconCubacel.setVisibility(View.VISIBLE);
            }

            TextView iconNauta = itemView.findViewById(R.id.iconNauta);
            FrameLayout flIconNauta = itemView.findViewById(R.id.flIconNauta);
            iconNauta.setTypeface(dcWowWebFont);
            iconNauta.setText("\uf2cb");
            flIconNauta.setOnClickListener(v -> {
                mListener.topupNauta(contactVO);
            });
            // The Nauta button shows only when the email ends in one of the two suffixes; endsWith
            // is case-sensitive, and getEmail must not return null.
            if(!contactVO.getEmail().endsWith("@nauta.com.cu") && !contactVO.getEmail().endsWith("@nauta.co.cu")) {
                flIconNauta.setVisibility(View.GONE);
            } else {
                flIconNauta.setVisibility(View.VISIBLE);
            }

            TextView iconCall = itemView.findViewById(R.id.iconCall);
            FrameLayout flIconCall = itemView.findViewById(R.id.flIconCall);
            iconCall.setTypeface(dcWowWebFont);
            iconCall.setText("\uf095");
            flIconCall.setOnClickListener(v -> {
                mListener.callTo(contactVO);
            });
            // getValidCallNumber must be non-null; an empty string hides the call button.
            if(contactVO.getValidCallNumber().isEmpty()) {
                flIconCall.setVisibility(View.GONE);
            } else {
                flIconCall.setVisibility(View.VISIBLE);
            }

        }

        /**
         * Looks up the array named mdcolor_ plus typeColor by name and returns one of its entries
         * at random. For example, with 10 colors a Math.random() of 0.73 gives 7.3, which
         * truncates to index 7, so the index stays within 0..9. A missing array or an entry that
         * is not a color gives gray.
         */
        int getRandomMaterialColor(String typeColor) {
            int returnColor = Color.GRAY;
            int arrayId = itemView.getContext().getResources().getIdentifier("mdcolor_" + typeColor, "array", itemView.getContext().getPackageName());

            if (arrayId != 0) {
                TypedArray colors = itemView.getContext().getResources().obtainTypedArray(arrayId);
                int index = (int) (Math.random() * colors.length());
                returnColor = colors.getColor(index, Color.GRAY);
                colors.recycle();
            }
            return returnColor;
        }

    }

    public interface OnButtonsActionListener{
        void callTo(ContactVO contactVO);
        void topupNauta(ContactVO contactVO);
        void topupCubacel(ContactVO contactVO);
        void onContactDetail(ContactVO contactVO);
    }

}
