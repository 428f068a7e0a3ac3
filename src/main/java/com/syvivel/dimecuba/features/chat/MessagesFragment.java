/*
 * Shows the user's chats from ChatViewModel's LiveData in a ListView, with a search box that
 * filters by contact name and a long-press selection mode for deleting chats. It also navigates to
 * the chat, contact-picking and contact-detail screens. Before each of these navigations it sets
 * one of three flags and hides the activity's app bar. Observers on this back stack entry's
 * SavedStateHandle then show the app bar again only when the matching screen hands back a result.
 * A picked contact is looked up in the repository on ioThread: one matching row creates and opens
 * a chat, while several rows open the contact details instead. Navigation always goes back to the
 * UI thread.
 */
package com.syvivel.dimecuba.features.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.room.model.ChatItemVO;
import com.syvivel.dimecuba.core.room.model.ContactVO;
import com.syvivel.dimecuba.core.room.model.MessageVO;
import com.syvivel.dimecuba.core.room.repository.DimeCubaRepository;
import com.syvivel.dimecuba.core.room.viewmodel.ChatViewModel;
import com.syvivel.dimecuba.core.utils.ioThread;
import com.syvivel.dimecuba.databinding.FragmentMessagesBinding;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.analytics.AnalyticsSender;
import com.syvivel.dimecuba.features.jobs.UpdateChat;
import com.syvivel.dimecuba.features.jobs.UpdateUser;
import com.syvivel.dimecuba.features.main.MainActivityNueva;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class MessagesFragment extends Fragment {


    private FragmentMessagesBinding binding;

    /**
     * Created in addListeners during onViewCreated and null before that, which is why
     * processGetChatsResponse checks it.
     */
    ChatAdapter adapter;

    //room
    private DimeCubaRepository mRepo;

    /**
     * Each flag is set just before navigating away and cleared by the matching result observer, so
     * a stale or repeated result does not restore the app bar.
     */
    boolean isContactPicked;
    boolean isChatBack;
    boolean isContactDetailViewed;

    public static MessagesFragment newInstance() {
        return new MessagesFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logs a screen-view event each time the fragment becomes visible, not only on first
        // creation.
        AnalyticsSender.getInstance(getContext()).sendAppEventWhenScreenOpen("sc_messages");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        mRepo = new DimeCubaRepository(requireActivity().getApplication());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentMessagesBinding.inflate(inflater, container, false);

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed. The
        // list is copied because the adapter keeps the list it receives and filter() clears and
        // refills it, which would otherwise change the LiveData's own list.
        new ViewModelProvider(this)
                .get(ChatViewModel.class)
                .getAllChat()
                .observe(getViewLifecycleOwner(), chatItemVOList ->
                        processGetChatsResponse(new ArrayList<>(chatItemVOList)));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        addListeners();

        NavController navController = NavHostFragment.findNavController(MessagesFragment.this);

        NavBackStackEntry navBackStackEntry = navController.getCurrentBackStackEntry();

        // Results from the destinations reached from here arrive on this entry's SavedStateHandle
        // under the keys observed below.
        SavedStateHandle savedStateHandle = navBackStackEntry.getSavedStateHandle();

        LiveData<Object> contactPickedLiveData = savedStateHandle.getLiveData(PickContactFragment.PICK_CONTACT);

        // Our observer receives the dataModel from the other NavBackStackEntry.

        contactPickedLiveData.observe(getViewLifecycleOwner(), observedContact -> {
            // LiveData also hands its current value to a new observer, so the flag makes this
            // react only after a pick started from this screen. A null value means the user came
            // back without choosing a contact; the app bar is still restored.
            if (isContactPicked) {
                if (observedContact != null) {
                    isContactPicked = false;
                    ((MainActivityNueva) requireActivity()).showAppBarLayout();

                    // The picked value is expected to be a Bundle carrying the contact id as a
                    // string.
                    String contactId = ((Bundle) observedContact).getString("contact_id");
                    if (contactId != null) {
                        // The repository lookup runs on ioThread, and
                        // processGetNumPhonesInOpenChat moves back to the UI thread before
                        // navigating.
                        ioThread.run(() -> processGetNumPhonesInOpenChat(mRepo.getContactbyID(contactId)));
                    }
                } else {
                    ((MainActivityNueva) requireActivity()).showAppBarLayout();
                }
            }
        });

        LiveData<Object> chatLiveData = savedStateHandle.getLiveData(ChatFragment.CHAT);

        // Only the return matters here, not the value; it shows the app bar again after leaving a
        // chat opened from this list.
        chatLiveData.observe(getViewLifecycleOwner(), observedChat -> {
            if (isChatBack) {
                isChatBack = false;
                ((MainActivityNueva) requireActivity()).showAppBarLayout();
            }
        });

        LiveData<Object> contactDetailsLiveData = savedStateHandle.getLiveData("CONTACT_DETAILS");

        contactDetailsLiveData.observe(getViewLifecycleOwner(), observedChat -> {
            if (isContactDetailViewed) {
                isContactDetailViewed = false;
                ((MainActivityNueva) requireActivity()).showAppBarLayout();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isAdded()) {
            // Schedules an UpdateChat job in the background on every resume; isAdded guards
            // against requireActivity throwing when the fragment is detached.
            DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateChat(requireActivity()));
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_messages, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem myActionMenuItem = menu.findItem( R.id.action_search);
        SearchView searchView = (SearchView) myActionMenuItem.getActionView();

        // Reaches into the AppCompat SearchView's own text field and close button to recolor the
        // text and replace the close icon.
        EditText txtSearch = ((EditText)searchView.findViewById(androidx.appcompat.R.id.search_src_text));
        txtSearch.setTextColor(getResources().getColor(R.color.custom_blue));
        txtSearch.setHintTextColor(getResources().getColor(R.color.colorAccent));

        ImageView searchClose = searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
        searchClose.setImageResource(R.drawable.ic_searchview_close);

        // Here is the listener that listens to users inputs
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves the SearchView's default submit handling in place.
                adapter.filter(s);
                return false;
            }
            @Override
            public boolean onQueryTextChange(String s) {
                // Each keystroke closes the activity's menu, then refilters from the adapter's
                // full copy.
                if (isAdded()) {
                    ((MainActivityNueva) requireActivity()).closeMenu();
                }
                adapter.filter(s);
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Does the same as the create button: it hides the app bar, arms the contact-pick flag and
        // opens the contact picker.
        if(id == R.id.add_chat){
            if (isAdded()) {
                ((MainActivityNueva) requireActivity()).closeMenu();
            }
            ((MainActivityNueva) requireActivity()).hideAppBarLayout();
            isContactPicked = true;
            Navigation.findNavController(binding.bCreate).navigate(R.id.navigation_pick_contact);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void addListeners() {

        // Passes the tapped chat's id, user id, name and phone to the chat destination; isChatBack
        // makes the return restore the app bar.
        binding.lvChats.setOnItemClickListener((adapterView, view, position, l) -> {
            Bundle bundle = new Bundle();
            bundle.putLong("id_chat", adapter.getItem(position).getId_chat());
            bundle.putString("who", adapter.getItem(position).getId_user());
            bundle.putString("name", adapter.getItem(position).getName_user());
            bundle.putString("phone", adapter.getItem(position).getPhone_user());
            isChatBack = true;
            Navigation.findNavController(binding.bCreate).navigate(R.id.navigation_chat, bundle);
            ((MainActivityNueva) requireActivity()).hideAppBarLayout();
        });

        binding.lvChats.setOnItemLongClickListener((parent, view, position, id) -> {
            Timber.v("OnItemLongClick");
            return true;
        });

        // Modal multiple choice lets a long press start an action mode in which rows are checked
        // for deletion.
        binding.lvChats.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        binding.lvChats.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {

            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position,
                                                  long id, boolean checked) {

                // The title reads as the count followed by the localized label, for example "3"
                // and the label when three rows are checked.
                int checkedCount = binding.lvChats.getCheckedItemCount();

                mode.setTitle(String.format(Locale.getDefault(), "%d %s", checkedCount,
                        requireActivity().getString(R.string.mf_selected_items)));
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                // Only the delete item is handled; any other returns false so the action mode
                // stays open.
                if (item.getItemId() != R.id.menu_delete) {
                    return false;
                }
                deleteSelectedItems();
                ((MainActivityNueva) requireActivity()).showAppBarLayout();
                mode.finish();
                return true;
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                Timber.v("onCreateActionMode");

                MenuInflater inflater = mode.getMenuInflater();
                inflater.inflate(R.menu.menu_messages_selection, menu);
                ((MainActivityNueva) requireActivity()).hideAppBarLayout();
                return true;
            }

            // Runs however the mode ends, including the back button, so the app bar is never left
            // hidden.
            @Override
            public void onDestroyActionMode(ActionMode mode) {
                ((MainActivityNueva) requireActivity()).showAppBarLayout();
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // False means the menu inflated in onCreateActionMode needs no update.
                return false;
            }
        });

        binding.bCreate.setOnClickListener(v -> {
            ((MainActivityNueva) requireActivity()).hideAppBarLayout();
            isContactPicked = true;
            Navigation.findNavController(v).navigate(R.id.navigation_pick_contact);
        });

        // The adapter starts empty; getCount returns 0 until the first chat list arrives.
        adapter = new ChatAdapter(requireActivity());
        binding.lvChats.setAdapter(adapter);
    }

    /**
     * For each chat it reads all its messages from the repository and takes the last element of
     * that list as the latest message. Only chats whose latest message gives a non-empty text are
     * kept: a chat with no messages gets "" and is dropped. Kept chats get the last message's
     * text, its time and their count of unread messages before the filtered list is shown.
     */
    public void initChats(List<ChatItemVO> chats) {
        ArrayList<ChatItemVO> chatsWithMessages = new ArrayList<>();
        String messageText = "";
        String messageDate = "";
        for (ChatItemVO chat : chats) {
            messageText = "";
            messageDate = "";
            List<MessageVO> messagesChat = mRepo.getAllMessagebyIdChat(chat.getId_chat());
            if(messagesChat.size()>0){
                messageText = getMessageText(messagesChat.get(messagesChat.size() -1));
                messageDate = getFormattedDate(messagesChat.get(messagesChat.size() -1).getDatetime());
            }
            if(!messageText.equals("")){
                chat.setDate_last_message(messageDate);
                chat.setLast_message(messageText);
                chat.setUnreadMessage(mRepo.getCountMessageUnRead(chat.getId_chat(), true));
                chatsWithMessages.add(chat);
            }

        }

        processGetChatsResponse(chatsWithMessages);
    }

    public class ChatAdapter extends BaseAdapter{

        Context context;
        private List<ChatItemVO> mList;
        private List<ChatItemVO> myListCopy;

        public ChatAdapter(Context context) {
            this.context = context;
        }

        /**
         * mList is the caller's own list, which filter() clears and refills. myListCopy is a
         * separate copy that keeps the full set so filtering can always start from everything.
         */
        public void addAllChatItems(ArrayList<ChatItemVO> chatItems){
            this.mList = chatItems;
            this.myListCopy = new ArrayList<ChatItemVO>();
            myListCopy.addAll(chatItems);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mList != null ? mList.size() : 0;
        }

        @Override
        public ChatItemVO getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the id, so ids are not stable across filtering.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Recycled rows reuse the ViewHolder stored in their tag instead of looking up their
            // views again.
            if(view == null){
                view = LayoutInflater.from(context).inflate(R.layout.chat_item, viewGroup, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            }else {
                holder = (ViewHolder) view.getTag();
            }

            // Chats without a contact name show the phone number instead.
            holder.tv_name.setText(getItem(i).getName_user() != null ? getItem(i).getName_user() : getItem(i).getPhone_user());
            holder.tv_message.setText(getItem(i).getLast_message());
            // The icon is cleared in the else branch because a recycled row may still carry the
            // microphone from an audio message.
            if (getItem(i).isAudio_last_message()) {
                holder.tv_message.setCompoundDrawablesWithIntrinsicBounds(R.drawable.voicemessage_new, 0, 0, 0);
            } else {
                holder.tv_message.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            holder.tv_date.setText(getItem(i).getDate_last_message());
            holder.tv_unread.setText(String.format(Locale.getDefault(), "%d", getItem(i).getUnreadMessage()));
            // INVISIBLE rather than GONE keeps the badge's space, so rows line up whether or not
            // they have unread messages.
            if(getItem(i).getUnreadMessage() == 0){
                holder.tv_unread.setVisibility(View.INVISIBLE);
            } else {
                holder.tv_unread.setVisibility(View.VISIBLE);
            }
            return view;
        }


        /**
         * Rebuilds mList from the full copy. Empty text restores every chat; otherwise the match
         * is a case-insensitive substring test on the name only, so "an" keeps both "Ana" and
         * "Juan".
         */
        public void filter(String filterText) {
            mList.clear();
            if(filterText.isEmpty()){
                mList.addAll(myListCopy);
            } else {
                filterText = filterText.toLowerCase();
                for (ChatItemVO item : myListCopy) {
                    // chats without a contact name only have a phone number
                    if(item.getName_user() != null && item.getName_user().toLowerCase().contains(filterText)) {
                        mList.add(item);
                    }
                }
            }
            notifyDataSetChanged();
        }

        private class ViewHolder {
            TextView tv_name, tv_message, tv_date, tv_unread;
            public ViewHolder(View itemView) {
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_message = itemView.findViewById(R.id.tv_message);
                tv_date = itemView.findViewById(R.id.tv_date);
                tv_unread = itemView.findViewById(R.id.tv_unread);
            }
        }

    }

    /**
     * Text messages return their text. Audio messages return their length as minutes:seconds, with
     * the seconds padded to two digits. For example, a time_audio of 75 becomes 75000 ms, which
     * gives 1 minute and 75 - 60 = 15 seconds, so "1:15"; a value of 5 gives "0:05".
     */
    private String getMessageText(MessageVO messageDB){
        String messageText = messageDB.getText();

        if(isAudioMessage(messageDB.getType())){
            int totalSecs = messageDB.getTime_audio() * 1000;
            long min = TimeUnit.MILLISECONDS.toMinutes(totalSecs);
            int secs = (int) (TimeUnit.MILLISECONDS.toSeconds(totalSecs) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(totalSecs)));
            String secsStr = "" + secs;
            if (secs < 10)
                secsStr = "0" + secs;
            messageText = ((int) min) + ":" + secsStr;
        }
        return messageText;

    }

    // message type 3 is an audio message
    private boolean isAudioMessage(int messageType) {
        return messageType == 3;
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm" timestamp and keeps only the time, with the hour unpadded and
     * the minutes padded, so 09:05 becomes "9:05". If parsing fails, the exception is printed and
     * "" is returned.
     */
    private String getFormattedDate(String messageDate){
        String date = "";

        String inputPattern = "yyyy-MM-dd HH:mm";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        Date date1 = null;
        try {
            date1 = inputFormat.parse(messageDate);

            Calendar c = Calendar.getInstance();
            c.setTime(date1);
            int minute = c.get(Calendar.MINUTE);
            String minutes = "" + minute ;
            if (minute < 10 )
                minutes = "0"+minute;
            date= c.get(Calendar.HOUR_OF_DAY) + ":" + minutes;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    private void processGetChatsResponse(ArrayList<ChatItemVO> result) {
        // Data can arrive before addListeners has created the adapter; the empty-state view below
        // is still updated.
        if (adapter != null)
            adapter.addAllChatItems(result);
        processGetChatsOnComplete(result);
    }

    private void processGetChatsOnComplete(ArrayList<ChatItemVO> result) {
        // The empty-chats placeholder shows only when the list has no entries.
        if(result.size() > 0){
            binding.rlMessageEmpty.setVisibility(View.GONE);
        }else {
            binding.rlMessageEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The chat row is loaded on ioThread, and navigation happens back on the UI thread.
     */
    private void openChat(long id_chat) {
        ioThread.run(() -> {
            ChatItemVO chat = mRepo.getChatbyId(id_chat);
            requireActivity().runOnUiThread(() -> processGetChatResponse(chat));
        });
    }

    /**
     * Unlike a tap in the list, this bundle carries no phone extra.
     */
    private void processGetChatResponse(ChatItemVO chat) {
        Bundle bundle = new Bundle();
        bundle.putLong("id_chat", chat.getId_chat());
        bundle.putString("who", chat.getId_user());
        bundle.putString("name", chat.getName_user());

        isChatBack = true;
        Navigation.findNavController(binding.bCreate).navigate(R.id.navigation_chat, bundle);
        ((MainActivityNueva) requireActivity()).hideAppBarLayout();
    }

    /**
     * The checked rows are collected first, so the positions still refer to the adapter's current
     * contents while chats are deleted through the repository. The list itself is not changed
     * here.
     */
    private void deleteSelectedItems() {

        SparseBooleanArray checked = binding.lvChats.getCheckedItemPositions();
        List<ChatItemVO> selectedItems = new ArrayList<ChatItemVO>();
        for (int i = 0; i < binding.lvChats.getAdapter().getCount(); i++) {
            if (checked.get(i)) {
                selectedItems.add(adapter.getItem(i));
            }
        }

        for (ChatItemVO chat : selectedItems) {
            mRepo.delete_Chat(chat);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 starts a background UpdateUser job whatever the result or data. Code 2
        // looks up a contact id. Code 9 requires a contact_number extra but opens the chat with
        // phone_number_call.
        if (requestCode == 0) {
            DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateUser(requireActivity()));

        }
        if (requestCode == 2 && data != null) {
            String contactId = data.getStringExtra("contact_id");
            if (contactId != null) {
                ioThread.run(() -> processGetNumPhonesInOpenChat(mRepo.getContactbyID(contactId)));
            }
        }
        if (requestCode == 9 && data != null && data.getStringExtra("contact_number") != null) {
            goToChat(data.getStringExtra("contact_name"),
                    data.getStringExtra("phone_number_call"),
                    data.getStringExtra("contact_country_code"));
        }
    }

    /**
     * Runs on ioThread. With exactly one contact row, a chat is created and opened straight away.
     * With more than one, it switches to the UI thread and opens contact details for the first
     * row's name, passed under "id". With none, it does nothing.
     */
    private void processGetNumPhonesInOpenChat(List<ContactVO> contactsList)  {
        if(contactsList.size() == 1) {
            goToChat(contactsList.get(0).getName(), contactsList.get(0).getValidCallNumber(), contactsList.get(0).getCountry_code());
        }else if(contactsList.size() > 1){
            final Bundle bundle = new Bundle();
            bundle.putString("id", contactsList.get(0).getName());
            requireActivity().runOnUiThread(() -> {
                ((MainActivityNueva) requireActivity()).hideAppBarLayout();
                isContactDetailViewed = true;
                Navigation.findNavController(binding.bCreate).navigate(R.id.navigation_contact_details, bundle);
            });
        }
    }

    /**
     * A null phone does nothing. Otherwise the chat is created on ioThread, and openChat then
     * loads it on another ioThread task before navigating.
     */
    private void goToChat(String contactName, String contactPhone, String countryCode) {
        if (contactPhone != null)
            ioThread.run(() -> {
                final long chatId = mRepo.create_chat(contactName, contactPhone, countryCode, 1);
                openChat(chatId);
            });
    }

}
