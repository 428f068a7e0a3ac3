/*
 * Backs a list of history entries with two lists: arr_history_base holds every added entry, and
 * arr_history holds the subset currently shown. The filter rebuilds arr_history from the base list
 * using the type and time-window fields, which callers set before running it; the constraint text
 * is ignored. Each row is a swipe-reveal layout whose open state ViewBinderHelper tracks. A tap on
 * the row body reports its position through OnClickItem, and a press on the archive button reports
 * the item through OnArchiveClick.
 */
package com.syvivel.dimecuba.features.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.room.model.HistoryVO;

import java.util.ArrayList;

public class HistoryAdapter extends BaseAdapter implements Filterable {

    private final Context mContext;
    /**
     * Keeps each row's open or closed swipe state under a string key, independent of which
     * recycled view shows the row.
     */
    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();
    /**
     * 0 matches every type; any other value keeps only entries whose getType() equals it.
     */
    private int type_filter;
    /**
     * Inclusive bounds compared with getDateformat().getTime(); both must be non-null when
     * filtering runs, since the comparison unboxes them.
     */
    public Long timeDataIni_filter, timeDataFi_filter;
    private OnClickItem mListener;
    private OnArchiveClick onArchiveClickListener;
    /**
     * Holds the item of the row most recently bound in getView; the listeners do not read it, they
     * use the captured position.
     */
    private HistoryVO historyVO;
    /**
     * The shown list, which publishResults replaces with a fresh filtered list.
     */
    private ArrayList<HistoryVO> arr_history = new ArrayList<>();
    /**
     * The full list that every filter pass starts from.
     */
    private ArrayList<HistoryVO> arr_history_base = new ArrayList<>();


    public HistoryAdapter(Context context, OnClickItem listener, OnArchiveClick onArchiveClickListener) {
        this.mContext = context;
        this.mListener = listener;
        this.onArchiveClickListener = onArchiveClickListener;
    }

    @Override
    public int getCount() {
        return arr_history.size();
    }

    @Override
    public HistoryVO getItem(int i) {
        return arr_history.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position in the shown list, so it changes whenever a filter changes that
        // list.
        return i;
    }

    /**
     * Appends to both lists without notifying, so the caller must call notifyDataSetChanged. After
     * a filter, the item joins the shown list whether or not it matches the filter.
     */
    public void addHistoryItem(HistoryVO historyVO) {
        arr_history.add(historyVO);
        arr_history_base.add(historyVO);
    }

    /**
     * Replaces all content in both lists and refreshes, which also drops any earlier filtered
     * view.
     */
    public void addAllHistoryItems(ArrayList<HistoryVO> historyVOArrayList) {
        clearItems();
        arr_history.addAll(historyVOArrayList);
        arr_history_base.addAll(historyVOArrayList);
        notifyDataSetChanged();
    }

    /**
     * Does not notify; addAllHistoryItems follows it with a refresh.
     */
    public void clearItems() {
        arr_history.clear();
        arr_history_base.clear();
    }


    public int getType_filter() {
        return type_filter;
    }

    public void setType_filter(int type_filter) {
        this.type_filter = type_filter;
    }

    public Long getTimeDataIni_filter() {
        return timeDataIni_filter;
    }

    public void setTimeDataIni_filter(Long timeDataIni_filter) {
        this.timeDataIni_filter = timeDataIni_filter;
    }

    public Long getTimeDataFi_filter() {
        return timeDataFi_filter;
    }

    public void setTimeDataFi_filter(Long timeDataFi_filter) {
        this.timeDataFi_filter = timeDataFi_filter;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Positions index the shown, possibly filtered, list rather than the base list.
        historyVO = getItem(position);

        ViewHolderHistory viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.history_item, parent, false);
            viewHolder = new ViewHolderHistory(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderHistory) convertView.getTag();
        }

        // With open-only-one set, opening one row's swipe layout closes any other open row.
        viewBinderHelper.setOpenOnlyOne(true);
        // The key is the item's string form, so items with equal strings share one open state.
        viewBinderHelper.bind(viewHolder.swipeRevealLayout, String.valueOf(historyVO));
        // Closing right after binding makes each rebound row start closed, so a recycled view does
        // not keep a swipe the previous row had revealed.
        viewBinderHelper.closeLayout(String.valueOf(historyVO));

        // Set again on every bind so the listener uses this row's position, which refers to the
        // shown list; receivers resolve it through getItem.
        convertView.findViewById(R.id.relativeLayout_history_items).setOnClickListener(v -> {
            mListener.itemPosition(position);
        });

        // Archiving fires on ACTION_DOWN, before any click completes. Returning false leaves the
        // touch unconsumed, so the button still gets its normal handling.
        convertView.findViewById(R.id.button_archive).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {

                switch (arg1.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        onArchiveClickListener.itemArchivePosition(getItem(position));
                        break;
                }
                return false;
            }
        });

        String date = getItem(position).getDate();

        // Types 1 and 2 are calls, 4 and 5 are voice messages, and 6 and 7 are SMS, with incoming
        // and outgoing icons respectively. Types 0, 3 and 8 hide the icon. An unlisted type shows the
        // price and icon but keeps their content from the recycled view.
        viewHolder.tv_price.setVisibility(View.VISIBLE);
        // Both are reset because a recycled view may carry a GONE price from a voice-message row
        // or an INVISIBLE icon from types 0, 3 or 8.
        viewHolder.iv_icon.setVisibility(View.VISIBLE);
        switch (getItem(position).getType()) {

            case 1:

                viewHolder.tv_subject.setText(historyVO.getSubject());
                if (historyVO.isFree()) {
                    viewHolder.tv_price.setText(R.string.custom_free);
                } else {
                    // The price is followed directly by the custom_usd string with no separator.
                    viewHolder.tv_price.setText(String.format("%s%s", historyVO.getPrice(), mContext.getString(R.string.custom_usd)));
                }
                viewHolder.tv_date.setText(date);
                viewHolder.iv_icon.setImageResource(R.drawable.incoming_call);
                break;

            case 2:

                viewHolder.tv_subject.setText(historyVO.getSubject());
                if (historyVO.isFree()) {
                    viewHolder.tv_price.setText(R.string.custom_free);
                } else {
                    viewHolder.tv_price.setText(String.format("%s%s", historyVO.getPrice(), mContext.getString(R.string.custom_usd)));
                }
                viewHolder.tv_date.setText(date);
                viewHolder.iv_icon.setImageResource(R.drawable.outgoing_call);
                break;

            case 4:

                viewHolder.tv_subject.setText(historyVO.getSubject());
                // Voice-message rows hide the price and never read the free flag.
                viewHolder.tv_price.setVisibility(View.GONE);
                viewHolder.tv_date.setText(date);
                viewHolder.iv_icon.setImageResource(R.drawable.incoming_voicemessage);
                break;

            case 5:

                viewHolder.tv_subject.setText(historyVO.getSubject());
                viewHolder.tv_price.setVisibility(View.GONE);
                viewHolder.tv_date.setText(date);
                viewHolder.iv_icon.setImageResource(R.drawable.outgoing_voicemessage);
                break;

            case 6:

                viewHolder.tv_subject.setText(historyVO.getSubject());
                if (historyVO.isFree()) {
                    viewHolder.tv_price.setText(R.string.custom_free);
                } else {
                    viewHolder.tv_price.setText(String.format("%s%s", historyVO.getPrice(), mContext.getString(R.string.custom_usd)));
                }
                viewHolder.tv_date.setText(date);
                viewHolder.iv_icon.setImageResource(R.drawable.incoming_sms);
                break;

            case 7:

                viewHolder.tv_subject.setText(historyVO.getSubject());
                if (historyVO.isFree()) {
                    viewHolder.tv_price.setText(R.string.custom_free);
                } else {
                    viewHolder.tv_price.setText(String.format("%s%s", historyVO.getPrice(), mContext.getString(R.string.custom_usd)));
                }
                viewHolder.tv_date.setText(date);
                viewHolder.iv_icon.setImageResource(R.drawable.outgoing_sms);
                break;

            case 0:

                viewHolder.tv_subject.setText(historyVO.getSubject());
                if (historyVO.isFree()) {
                    viewHolder.tv_price.setText(R.string.custom_free);
                } else {
                    // Type 0 shows the raw price without the currency suffix.
                    viewHolder.tv_price.setText(historyVO.getPrice());
                }
                viewHolder.tv_date.setText(date);
                viewHolder.iv_icon.setVisibility(View.INVISIBLE);
                break;

            case 8:

                viewHolder.tv_subject.setText(getItem(position).getSubject());
                if (historyVO.isFree()) {
                    viewHolder.tv_price.setText(R.string.custom_free);
                } else {
                    viewHolder.tv_price.setText(String.format("%s%s", historyVO.getPrice(), mContext.getString(R.string.custom_usd)));
                }
                viewHolder.tv_date.setText(date);
                viewHolder.iv_icon.setVisibility(View.INVISIBLE);
                break;

            case 3:

                viewHolder.tv_subject.setText(historyVO.getSubject());
                if (historyVO.isFree()) {
                    viewHolder.tv_price.setText(R.string.custom_free);
                } else {
                    // Type 3 joins number and price: number "123" and price "10" give "123 - 10"
                    // followed by custom_usd.
                    viewHolder.tv_price.setText(String.format("%s - %s%s", historyVO.getNumber(), historyVO.getPrice(), mContext.getString(R.string.custom_usd)));
                }
                viewHolder.tv_date.setText(date);
                viewHolder.iv_icon.setVisibility(View.INVISIBLE);
                break;
        }

        return convertView;
    }

    /**
     * The callback receives an index into the shown list.
     */
    public interface OnClickItem {
        void itemPosition(int pos);
    }

    /**
     * The callback receives the item itself, taken from the shown list at the row's position.
     */
    public interface OnArchiveClick {
        void itemArchivePosition(HistoryVO item);
    }

    @Override
    public Filter getFilter() {

        return new Filter() {

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swaps in the new list and leaves arr_history_base untouched, so the next filter
                // starts again from every entry.
                arr_history = (ArrayList<HistoryVO>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();

                ArrayList<HistoryVO> FilteredArrayNames = new ArrayList<>();

                // This local copy of the base list shadows the field, so filtering never starts
                // from a previous result.
                ArrayList<HistoryVO> arr_history = new ArrayList<>(arr_history_base);

                for (int i = 0; i < arr_history.size(); i++) {
                    int tipo;
                    // Example: type_filter 6 keeps only type-6 entries, while 0 keeps every type.
                    if (type_filter == 0 || arr_history.get(i).getType() == type_filter) {
                        tipo = 1;
                    } else {
                        tipo = 0;
                    }
                    int fecha;
                    // Both ends are inclusive: with bounds 1000 and 2000, times 1000 and 2000 pass
                    // and 2001 fails.
                    if (timeDataIni_filter <= arr_history.get(i).getDateformat().getTime() && timeDataFi_filter >= arr_history.get(i).getDateformat().getTime()) {
                        fecha = 1;
                    } else {
                        fecha = 0;
                    }
                    // An entry is kept only when it passes both the type test and the time test.
                    if (tipo == 1 && fecha == 1) {
                        FilteredArrayNames.add(arr_history.get(i));
                    }
                }

                results.count = FilteredArrayNames.size();
                results.values = FilteredArrayNames;
                return results;
            }
        };
    }


    /**
     * Created once per inflated row and stored as its tag, so recycled views skip repeated
     * lookups.
     */
    private class ViewHolderHistory {

        TextView tv_subject;
        TextView tv_price;
        TextView tv_date;
        ImageView iv_icon;
        Button button_archive;
        SwipeRevealLayout swipeRevealLayout;

        public ViewHolderHistory(View view) {
            tv_subject = view.findViewById(R.id.tv_subject);
            tv_price = view.findViewById(R.id.tv_price);
            tv_date = view.findViewById(R.id.tv_date);
            iv_icon = view.findViewById(R.id.iv_icon);
            button_archive = view.findViewById(R.id.button_archive);
            swipeRevealLayout = view.findViewById(R.id.swipeRevealLayout);
        }
    }
}
