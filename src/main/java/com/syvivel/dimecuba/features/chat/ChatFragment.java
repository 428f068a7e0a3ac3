/*
 * Shows one conversation: the chat record loaded by id, its stored messages, and controls to send
 * text, record voice messages, play audio rows and delete selected rows. onViewCreated reads the
 * arguments and calls getInfoChat, which loads the chat on an io thread; the main thread then sets
 * ci, starts the contact load into ct, and only after that creates the adapter, listeners, message
 * list and prices. Text goes first to the server, or after an offline prompt through device SMS,
 * with retry and cancel dialogs that share the msgdeleted and mode_send state. Voice messages are
 * recorded while the mic is held, timed by a MyCount countdown, saved locally and uploaded as
 * base64. The proximity sensor, registered between onResume and onPause, switches the speakerphone
 * during playback.
 */
package com.syvivel.dimecuba.features.chat;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.Navigation;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.repositories.ChatRepository;
import com.syvivel.dimecuba.core.repositories.ContactsRepository;
import com.syvivel.dimecuba.core.repositories.NumerationsRepository;
import com.syvivel.dimecuba.core.room.model.ChatItemVO;
import com.syvivel.dimecuba.core.room.model.ContactVO;
import com.syvivel.dimecuba.core.room.model.MessageVO;
import com.syvivel.dimecuba.core.room.repository.DimeCubaRepository;
import com.syvivel.dimecuba.core.utils.RepositoryUtils;
import com.syvivel.dimecuba.core.utils.ioThread;
import com.syvivel.dimecuba.databinding.FragmentChatBinding;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.analytics.AnalyticsSender;
import com.syvivel.dimecuba.features.interfaces.OnModeOperativeInteractionListener;
import com.syvivel.dimecuba.features.main.MainActivityNueva;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Acts as the operative-mode listener so the host can ask it to re-apply mode and contact state,
 * and as the sensor listener for proximity-driven speaker switching.
 */
public class ChatFragment extends Fragment implements OnModeOperativeInteractionListener, SensorEventListener {

    /**
     * Key written as null into the previous back stack entry's saved state just before popping
     * back to the message list.
     */
    public static String CHAT = "CHAT";
    public static final String TAG = "ChatFragment";
    /**
     * Compared against the raw touch x of the mic view, so a slide more than 15 units past its
     * left edge cancels the recording; the dp-converted value is only logged.
     */
    private static final int MARGIN_MOVEMENT = 15;
    /**
     * Holds every server request made here; clearing it in onDestroy drops responses that would
     * otherwise touch a destroyed binding.
     */
    private final CompositeDisposable mCompositeSubscription = new CompositeDisposable();
    private ChatRepository mChatRepository;
    private ContactsRepository mContactsRepository;
    private NumerationsRepository mNumerationsRepository;
    private DimeCubaRepository mRepo;
    /**
     * Maximum recording length in seconds, 30 unless the application config has a positive
     * vm_max_duration.
     */
    private int TIME_RECORDER = 30;
    /**
     * Chat id from the arguments, 0 when the argument is absent; used for every message query,
     * insert and delete.
     */
    private long id_chat = 0;
    /**
     * isRecording guards against starting a second recorder on repeated touch-downs, and isPlaying
     * decides whether a tap on an audio row starts or stops playback.
     */
    private boolean isPlaying = false, isRecording = false;
    /**
     * Read from the application; 0 makes newly saved text messages type 2, any other value type 1.
     */
    private int mode_operative;
    /**
     * Replaced as a whole on each reload; the adapter reads this field directly instead of its own
     * storage.
     */
    private ArrayList<MessageVO> messages;
    private ListAdapter adapter;
    private AlertDialog dialogErrorSending;
    /**
     * Makes the cancel path of the error dialogs delete the last stored message at most once per
     * send; each new send resets it to false.
     */
    private boolean msgdeleted = false;
    /**
     * 0 sends text through the server, 1 sends it as SMS; only the offline dialog sets it to 1,
     * and a new send resets it to 0.
     */
    private int mode_send = 0;
    private MediaPlayer myMediaPlayer;
    private FragmentChatBinding binding;
    private MediaRecorder myRecorder;
    /**
     * Path of the recording in progress, reused for the local message row, the checksum and the
     * upload.
     */
    private String fileRecordingName;
    /**
     * Both are countdowns of the same class; MyCount tells them apart by comparing itself with
     * timerRecording.
     */
    private MyCount timerPlaying, timerRecording;
    /**
     * Chat record set once the io load returns; most send, call and rates code reads its phone and
     * country.
     */
    private ChatItemVO ci;
    /**
     * Contact of the chat, set later than ci by a separate io load, so it may be null while the
     * screen is first set up.
     */
    private ContactVO ct;
    /**
     * Seconds elapsed in the current recording, written by the recording timer's ticks; a voice
     * message is saved only if it is above 0.
     */
    private int time_recorded;
    private ActionMode mActionMode;
    private TextWatcher tw;
    private float initialX, initialY;
    private boolean isSendingChat;
    private Sensor mProximity;
    public AudioManager audioManager;
    private SensorManager mSensorManager;
    /**
     * Price of one SMS segment from the rates; the text watcher multiplies it by the segment
     * count.
     */
    private float price_unit;
    private int w_bar_playing;
    /**
     * Last tapped list position; a playback timer that finishes uses it to pick the grey or normal
     * play icon.
     */
    private int actual_position;
    /**
     * Set only when the host is MainActivityNueva, which is also the only case where the back
     * button writes to it.
     */
    private SavedStateHandle savedStateHandle;

    /**
     * Packs the chat id, type, name and phone into the arguments; onViewCreated reads back
     * id_chat, name and phone.
     */
    public static ChatFragment getInstance(long id_chat, int typeChat, String name, String phoneNumber) {
        ChatFragment f = new ChatFragment();

        Bundle args = new Bundle();
        args.putLong("id_chat", id_chat);
        args.putInt("who", typeChat);
        args.putString("name", name);
        args.putString("phone", phoneNumber);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three network repositories share the application's pubKeyUser; requireActivity is
        // valid here because onCreate runs while attached.
        mChatRepository = new ChatRepository(requireActivity(), ((DimeCubaApplication) requireActivity().getApplication()).pubKeyUser);
        mNumerationsRepository = new NumerationsRepository(requireActivity(), ((DimeCubaApplication) requireActivity().getApplication()).pubKeyUser);
        mContactsRepository = new ContactsRepository(requireActivity(), ((DimeCubaApplication) requireActivity().getApplication()).pubKeyUser);
        mRepo = new DimeCubaRepository(requireActivity().getApplication());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later io results are posted through this binding's views, so they run on the main
        // thread.
        binding = FragmentChatBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSensorManager = (SensorManager) requireActivity().getSystemService(Context.SENSOR_SERVICE);
        // The sensor is null on devices without a proximity sensor; onSensorChanged catches the
        // failure that would follow.
        mProximity = mSensorManager !=null ? mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY) : null;
        if(requireActivity() instanceof MainActivityNueva) {
            // requireNonNull throws if the nav controller has no previous entry under
            // MainActivityNueva.
            savedStateHandle = Objects.requireNonNull(Navigation.findNavController(view).getPreviousBackStackEntry()).getSavedStateHandle();
        }
        // Fetch arguments from bundle and set title

        if (getArguments() != null) {
            final Bundle args = getArguments();

            // The title prefers the name; when the name argument is null the key switches to
            // "phone" and the phone argument is shown instead.
            String type = "phone";
            if (args.getString("name") != null) type = "name";
            String showName = args.getString(type);
            // Set title
            binding.toolbar.setTitle(showName);

            id_chat = args.getLong("id_chat", 0);

        }

        // Inside ChatActivity the host provides its own bar, so the app bar is hidden and the
        // container padding removed; otherwise the toolbar's back arrow gets a handler.
        if(requireActivity() instanceof ChatActivity) {
            binding.appBarLayout.setVisibility(View.GONE);
            binding.container.setPadding(0, 0, 0, 0);
        } else {
            binding.toolbar.setNavigationOnClickListener(view1 -> {
                // Return to messages
                if(requireActivity() instanceof MainActivityNueva) {
                    // Clearing CHAT on the previous entry before popping tells that screen no chat
                    // is handed back.
                    savedStateHandle.set(CHAT, null);
                    Navigation.findNavController(view1).popBackStack();
                } else {
                    requireActivity().finish();
                }
            });
        }

        binding.ibTel.setOnClickListener(view12 -> onButtonCallClicked());
        binding.ibSend.setOnClickListener(view13 -> onButtonSendClicked());
        binding.lvMessages.setOnItemClickListener((adapterView, view14, i, l) ->  onListViewMessagesItemClick(view14, i));

        binding.llMic.setOnTouchListener((view16, motionEvent) -> onMicrophoneClicked(motionEvent));

        // A missing key or bad config throws into the catch and leaves the 30-second default; for
        // example a value of 60 gives a 60000 ms recording timer.
        try {
            if (((DimeCubaApplication) requireActivity().getApplication()).js_config.getInt("vm_max_duration")>0)
                TIME_RECORDER = ((DimeCubaApplication) requireActivity().getApplication()).js_config.getInt("vm_max_duration");
        } catch (Exception e) {
            e.printStackTrace();
        }
        audioManager = (AudioManager) requireActivity().getSystemService(Context.AUDIO_SERVICE);
        // Starts the load chain; the adapter, messages list and listeners do not exist until the
        // chat arrives on the main thread.
        getInfoChat();

    }

    // region LifeCycle
    @Override
    public void onStart() {
        super.onStart();
        // Reports the screen as opened on every start, including returns from the background.
        final AnalyticsSender analyticsSender = AnalyticsSender.getInstance(getContext());
        analyticsSender.sendAppEventWhenScreenOpen("sc_messages_send");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with the unregister in onPause so the sensor only drives the speaker while the
        // screen is in front.
        mSensorManager.registerListener(this, mProximity, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Returns audio routing to normal when leaving, undoing speaker changes made by the
        // sensor.
        if (audioManager != null) audioManager.setMode(AudioManager.MODE_NORMAL);

        //sensor
        mSensorManager.unregisterListener(this);
    }

    @Override
    public void onStop() {
        // Drops the SMS result receivers so they do not fire into a stopped fragment.
        unregisterReceiver();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes pending requests first so no response handler runs after the view is gone.
        mCompositeSubscription.clear();
        if (timerRecording != null) timerRecording.cancel();
        if (timerPlaying != null) timerPlaying.cancel();
        // stop can throw when the recorder never captured data, so it is caught and the recorder
        // is released in either case.
        if (myRecorder != null) {
            try {
                myRecorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            myRecorder.release();
            myRecorder = null;
        }
        if (myMediaPlayer != null) {
            myMediaPlayer.release();
            myMediaPlayer = null;
        }
        isRecording = false;
        isPlaying = false;
    }
    // endregion LifeCycle

    public void initViews() {

        // Modal multiple choice makes a long press start the action mode handled in addListeners.
        binding.lvMessages.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);

        // An empty list lets the adapter report zero rows until getMessages posts the stored ones.
        messages = new ArrayList<>();
        adapter = new ListAdapter(requireActivity());
        binding.lvMessages.setAdapter(adapter);
        initViewsModeOperative();

        initTvTime();
        // Placeholder audio price, replaced by getRates when rates exist for the chat's country.
        binding.tvPriceAudio.setText( "0.167" + "USD");
    }

    public void initViewsModeOperative() {
        // Re-read on each call because the host may change the mode and call back through
        // onModeOperativeInteraction.
        mode_operative = ((DimeCubaApplication) requireActivity().getApplication()).mode_operative;

        binding.llTel.setEnabled(true);
        binding.ibTel.setEnabled(true);
        binding.rlBlock.setBackgroundResource(R.color.custom_yellow);
        checkContactState();
    }

    /**
     * Shows the controls the contact allows: text only shows the input and send button and hides
     * the mic; audio allowed shows the mic and hides send until text is typed; neither hides the
     * block and shows an error dialog. With ct still null nothing changes.
     */
    private void checkContactState() {
        if (ct != null) {
            boolean can_text = ct.canSendSMS();
            boolean can_audio = ct.canSendAudio();
            if (can_text) {
                binding.ibSend.setVisibility(View.VISIBLE);
                binding.llToSend.setVisibility(View.VISIBLE);
            } else {
                binding.ibSend.setVisibility(View.GONE);
                binding.llToSend.setVisibility(View.GONE);
            }
            if (can_audio) {
                binding.llMic.setVisibility(View.VISIBLE);
                binding.ibSend.setVisibility(View.GONE);
            } else {
                binding.llMic.setVisibility(View.GONE);
            }
            if (!can_text && !can_audio) {
                binding.rlBlock.setVisibility(View.GONE);
                AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme);
                builder.setMessage(getString(R.string.chat_error_empty));
                builder.setPositiveButton(
                        getString(R.string.ok), (dialog, which) -> dialog.dismiss());
                dialogErrorSending = builder.create();
                dialogErrorSending.show();
            }
        }
    }

    public void onButtonCallClicked() {
        if (ci != null) {
            // ACTION_DIAL only opens the dialer with the number; a missing dialer is logged, and
            // the contact is still marked recent.
            final String numberToCallWithPlus = "tel:" + ci.getPhone_user();
            final Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(numberToCallWithPlus));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            ioThread.run(() -> mRepo.update_contact_Recent(ci.getPhone_user()));
        }
    }

    /**
     * Remembers the position for the playback timer; outside action mode only type 3 rows react,
     * by toggling playback.
     */
    public void onListViewMessagesItemClick(View v, int position) {
        actual_position = position;
        if (mActionMode != null) mActionMode.invalidate();
        else {
            // Type 3: recorded audio message
            if (messages.get(position).getType() == 3)
                manageOnAudioMessageClicked(v, position);
        }
    }

    /**
     * Playback state is global, so while anything plays, a tap on any audio row stops the shared
     * player and resets the views of the row that was tapped.
     */
    private void manageOnAudioMessageClicked(View v, int position) {
        if (!isPlaying)
            startReproducingVoiceMessage(v, position);
        else
            stopVoiceMessageAlreadyReproducing(v, position);
    }

    /**
     * isPlaying is set first and cleared again if the player cannot be created; MediaPlayer.create
     * returns null on failure, which leads to the toast.
     */
    private void startReproducingVoiceMessage(View v, int position) {
        isPlaying = true;
        if (myMediaPlayer != null) {
            myMediaPlayer.release();
            myMediaPlayer = null;
        }
        if (messages.get(position).getName_file() != null) {
            try {
                myMediaPlayer = MediaPlayer.create(requireActivity(), Uri.parse(messages.get(position).getName_file()));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (myMediaPlayer == null) {
            Toast.makeText(requireActivity(), getString(R.string.chat_error_voice), Toast.LENGTH_LONG).show();
            isPlaying = false;
        } else {
            myMediaPlayer.start();
            int audioDuration = myMediaPlayer.getDuration();
            TextView tv_text = v.findViewById(R.id.tv_text);
            // Minutes and leftover seconds of the duration: 75000 ms gives 1 and 75 - 60 = 15,
            // shown "1:15"; 65000 ms gives "1:05" after zero padding.
            int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(myMediaPlayer.getDuration());
            int seconds = (int) (TimeUnit.MILLISECONDS.toSeconds(myMediaPlayer
                    .getDuration()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(myMediaPlayer
                    .getDuration())));
            String str_seconds = "" + seconds;
            if (seconds < 10) str_seconds = "0" + seconds;
            tv_text.setText(String.format("%d:%s", minutes, str_seconds));

            ImageView iv_icon = v.findViewById(R.id.iv_icon);
            iv_icon.setImageResource(R.drawable.stop);
            // From "0" marks the user's own messages, which use the grey icon set.
            if (messages.get(position).getFrom().equals("0"))
                iv_icon.setImageResource(R.drawable.stop_gray);

            ImageView iv_indicate_recorder = v.findViewById(R.id.iv_indicate_recorder);
            RelativeLayout rl_bar_recorder = v.findViewById(R.id.rl_bar_recorder);
            // The measured width of the row's bar is the distance the indicator travels over the
            // full duration.
            w_bar_playing = rl_bar_recorder.getMeasuredWidth();

            // A tick of 0 lets the countdown run the whole audio duration in one-second steps.
            timerPlaying = new MyCount(audioDuration, 1000, 0, tv_text, iv_indicate_recorder, w_bar_playing, iv_icon);
            timerPlaying.start();
        }
    }

    /**
     * Reached only while isPlaying is true, which is set only after a player and timer were
     * created, so both are non-null here.
     */
    private void stopVoiceMessageAlreadyReproducing(View v, int position) {
        isPlaying = false;
        myMediaPlayer.stop();
        timerPlaying.cancel();

        ImageView iv_icon = v.findViewById(R.id.iv_icon);
        iv_icon.setImageResource(R.drawable.play);
        if (messages.get(position).getFrom().equals("0"))
            iv_icon.setImageResource(R.drawable.play_gray);
        TextView tv_text = v.findViewById(R.id.tv_text);
        int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(myMediaPlayer.getDuration());
        int seconds = (int) (TimeUnit.MILLISECONDS.toSeconds(myMediaPlayer
                .getDuration()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(myMediaPlayer
                .getDuration())));
        String str_seconds = "" + seconds;
        if (seconds < 10) str_seconds = "0" + seconds;
        tv_text.setText(String.format("%d:%s", minutes, str_seconds));

        ImageView iv_indicate_recorder = v.findViewById(R.id.iv_indicate_recorder);
        // A left margin of 0 puts the progress indicator back at the start of the bar.
        RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) iv_indicate_recorder.getLayoutParams();
        relParams.leftMargin = 0;
        iv_indicate_recorder.setLayoutParams(relParams);
    }

    public void onButtonSendClicked() {
        // Trimmed first, so whitespace-only input counts as empty and shows the hint toast instead
        // of sending.
        final String textToSend = binding.etToSend.getText().toString().trim();
        if (!textToSend.isEmpty()) {
            ioThread.run(() -> mRepo.update_contact_Recent(ci.getPhone_user()));
            sendTextToServer(textToSend, false);
        } else
            Toast.makeText(requireActivity(), R.string.chat_write_anything, Toast.LENGTH_LONG).show();
    }

    /**
     * Each touch event runs a Dexter permission check, and the event is handled in its callback;
     * only a RECORD_AUDIO denial aborts. Returning true consumes every touch so the mic view keeps
     * receiving MOVE and UP.
     */
    public boolean onMicrophoneClicked(final MotionEvent event) {
        Dexter.withContext(requireContext())
                .withPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        for (PermissionDeniedResponse denied : multiplePermissionsReport.getDeniedPermissionResponses()) {
                            if (Manifest.permission.RECORD_AUDIO.equals(denied.getPermissionName())) return;
                        }
                        // The online check runs for every action, including MOVE and UP, not only
                        // for the touch-down.
                        if (!((DimeCubaApplication) requireActivity().getApplication()).isOnline(requireActivity())) {
                            Toast.makeText(requireActivity(), R.string.chat_error_voice_offline, Toast.LENGTH_LONG).show();
                        } else {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    Timber.v("Action down");
                                    onDownTouchEvent(event);
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    Timber.v("Action move");
                                    float finalX = event.getX();
                                    Timber.v("finalX " + finalX + " < initialX 0 margin_movement "
                                            + ((DimeCubaApplication) requireActivity().getApplication()).convertDptoPixel(MARGIN_MOVEMENT));
                                    // Sliding left out of the button cancels the recording
                                    if (finalX < -MARGIN_MOVEMENT && isRecording) {
                                        stopRecordingNoSave();
                                        timerRecording.cancel();
                                    }
                                    break;
                                case MotionEvent.ACTION_UP:
                                    Timber.v("Action up");
                                    // finger leaves the screen
                                    if (isRecording) {
                                        // Releasing the finger ends the recording and saves it as
                                        // a voice message.
                                        stopRecording();
                                        timerRecording.cancel();
                                    }
                                    break;
                            }
                        }
                    }


                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }

                }).check();

        return true;
    }

    /**
     * The text row is swapped for the recording row on every touch-down; the isRecording guard
     * keeps a second recorder from starting.
     */
    private void onDownTouchEvent(final MotionEvent event) {
        initialX = event.getX();
        initialY = event.getY();
        binding.rlText.setVisibility(View.INVISIBLE);
        binding.rlAudio.setVisibility(View.VISIBLE);
        if (!isRecording) {
            isRecording = true;
            // If the app folder cannot be created, folderDC is set to "" on the application, so
            // this and later recordings go to the storage root.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + ((DimeCubaApplication) requireActivity().getApplication()).folderDC;
            File file = new File(path);
            boolean result = true;
            if (!file.exists()) {
                result = file.mkdir();
            }
            if (!result)
                ((DimeCubaApplication) requireActivity().getApplication()).folderDC = "";
            Timber.v("Carpeta creada %s", result);
            // The millisecond timestamp gives each recording its own file name, for example
            // rec_<millis>.m4a.
            fileRecordingName = Environment.getExternalStorageDirectory().getAbsolutePath() + ((DimeCubaApplication) requireActivity().getApplication()).folderDC + "/rec_"
                    + System.currentTimeMillis() + ".m4a";
            Timber.v("fileName %s", fileRecordingName);

            // MediaRecorder needs source, then output format, then output file and encoder before
            // prepare; reordering these makes prepare or start fail.
            myRecorder = new MediaRecorder();
            myRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            myRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            myRecorder.setOutputFile(fileRecordingName);

            myRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

            // A failure in prepare or start releases the recorder and restores the text row.
            try {
                myRecorder.prepare();
                myRecorder.start();
            } catch (Exception e) {
                e.printStackTrace();
                myRecorder.release();
                myRecorder = null;
                isRecording = false;
                binding.rlText.setVisibility(View.VISIBLE);
                binding.rlAudio.setVisibility(View.INVISIBLE);
                return;
            }

            // Recording bar width in pixels; the timer runs TIME_RECORDER * 1000 ms, so 30 gives
            // 30000 ms with one tick per second.
            int width = binding.rlBarRecorder.getMeasuredWidth();

            timerRecording = new MyCount(TIME_RECORDER * 1000, 1000, 0, binding.tvTime, binding.ivIndicateRecorder, width, null);
            timerRecording.start();
        }
    }

    /**
     * Called once per chat load from processOnCompleteGetChat, after initViews has created the
     * adapter.
     */
    private void addListeners() {
        binding.lvMessages.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                // The title shows the current number of checked rows, for example "3" followed by
                // the selected-items text.
                mode.setTitle(binding.lvMessages.getCheckedItemCount() + " " + getString(R.string.mf_selected_items));
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_delete:
                        // Deletion happens before the mode is finished, while the checked
                        // positions are still set.
                        deleteSelectedItems();
                        binding.appBarLayout.setVisibility(View.VISIBLE);
                        mode.finish();
                        return true;
                    default:
                        return false;
                }
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                Timber.v("onCreateActionMode");
                MenuInflater inflater = mode.getMenuInflater();
                inflater.inflate(R.menu.menu_delete_chats, menu);
                // The app bar is hidden while the action mode bar shows and restored in
                // onDestroyActionMode.
                binding.appBarLayout.setVisibility(View.GONE);
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                binding.appBarLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // False tells the framework the menu was not changed.
                return false;
            }
        });

        tw = new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // Counts 160-character segments: 350 characters gives limit 320 and 2 segments,
                // then limit 480 and 3 segments, shown "350/480"; 160 characters stays at 1
                // segment, "160/160".
                int num_sms = 1;
                int limit = 160;
                for (int i = 0; s.length() > limit && i < s.length(); i++) {
                    limit += 160;
                    num_sms += 1;
                }
                // price_unit is 0 until getRates has found a price for the chat's country.
                binding.tvPrice.setText(String.format("%s", price_unit * num_sms));
                binding.tvNumCaracters.setText(String.format("%d/%d", s.length(), limit));

                // These replace the visibility checkContactState set, on every edit: typed text
                // shows send, an empty field shows the mic.
                if (s.length()>0) {
                    binding.ibSend.setVisibility(View.VISIBLE);
                    binding.llMic.setVisibility(View.GONE);
                } else {
                    binding.ibSend.setVisibility(View.GONE);
                    binding.llMic.setVisibility(View.VISIBLE);
                }
                boolean is_cuba = false;
                if (ct != null) {
                    if (ct.getCountry_code() != null && ct.getCountry_code().equals("CU"))
                        is_cuba = true;

                    // For contacts of type other than 1 outside country code CU the mic is hidden
                    // and send shown even when the field is empty.
                    if (ct.getType() != 1 && !is_cuba) {
                        binding.llMic.setVisibility(View.GONE);
                        binding.ibSend.setVisibility(View.VISIBLE);
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        };
        binding.etToSend.addTextChangedListener(tw);
    }

    /**
     * Lets the host read which chat this fragment shows.
     */
    public long getId_chat() {
        return id_chat;
    }

    /**
     * SparseBooleanArray.get returns false for positions never checked; each checked row is
     * deleted through the repository, then the list reloads from storage.
     */
    protected void deleteSelectedItems() {
        SparseBooleanArray checked = binding.lvMessages.getCheckedItemPositions();
        for (int i = 0; i < binding.lvMessages.getAdapter().getCount(); i++) {
            if (checked.get(i)) {
                mRepo.delete_Message(messages.get(i));
            }
        }
        getMessages();
    }

    /**
     * The database read runs on an io thread, and posting through the root view brings the result
     * back to the main thread.
     */
    private void getInfoChat(){
        ioThread.run(() -> {
            ChatItemVO chat = mRepo.getChatbyId(id_chat);
            binding.getRoot().post(() -> processGetChatResponse(chat));
        });
    }

    private void processGetChatResponse(ChatItemVO chatItemVO) {
        ci = chatItemVO;
        // ct is loaded in a separate io task and set on the main thread, which then applies the
        // contact state, so the code that runs right after this may still see null.
        // checkContactState and the text watcher both handle a null ct.
        ioThread.run(() -> {
            ContactVO contact = mRepo.getContactbyChat(ci.getPhone_user(), ci.getCountry_code_user());
            binding.getRoot().post(() -> { ct = contact; checkContactState(); });
        });
        processOnCompleteGetChat();
    }

    /**
     * initViews must run first because it creates messages and the adapter that addListeners and
     * getMessages use; getRates relies on ci being set.
     */
    private void processOnCompleteGetChat() {
        initViews();
        addListeners();
        getMessages();
        getRates();
    }

    /**
     * The first send (jumpPosted false) stores the message locally and resets msgdeleted and
     * mode_send; dialog retries pass true so the message is not stored twice and the chosen mode
     * is kept. The send button stays disabled until a result re-enables it.
     */
    private void sendTextToServer( String text, boolean jumpPosted) {
        binding.ibSend.setEnabled(false);
        if (!jumpPosted) {
            saveMessageAndReload(text);
            msgdeleted = false;
            mode_send = 0;
        }
        isSendingChat = true;

        SharedPreferences sharedPref = requireActivity().getSharedPreferences(
                getString(R.string.preference_file_key), Context.MODE_PRIVATE);

        // In server mode, offline opens a dialog offering SMS instead; mode 1 goes straight to
        // SMS.
        if ( mode_send == 0 ) {
            if (((DimeCubaApplication) requireActivity().getApplication()).isOnline(requireActivity())) {
                // The sender is the user's phone stored in preferences, "" if never stored.
                sendSmsWithInternet(text , sharedPref.getString("u_phone", ""));
            } else {
                dialogErrorNoInternet( text);
            }
        }
        else
            sendSmsNoInternet(text);
    }

    private void sendSmsWithInternet(String textToSend, String from){
        // A failing put is only logged, and the request is still sent with the fields added before
        // it.
        JSONObject js = new JSONObject();
        try {
            js.put("from", from);
            js.put("to", ci.getPhone_user());
            js.put("text", textToSend);
            js.put("ref", "app_android");
            Timber.i(js.toString(4));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on a new thread and delivers on the main thread, so the handlers can touch views;
        // the disposable is kept for onDestroy.
        mCompositeSubscription.add(mChatRepository.sendSms(js)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(response -> processSendSmsResponse(response, textToSend),
                        error -> processSendSmsError(error)));
    }

    /**
     * Picks the SMS destination: a contact with a non-empty call number is texted at its SMS
     * number; otherwise online asks the server for a local number, and offline uses the config's
     * sms_general number with the text prefixed by the contact's original number and a space. With
     * ct null no SMS path runs.
     */
    private void sendSmsNoInternet(String text){
        boolean is_send_by_general_sms = true;
        String sms_to_type_number = "";
        String sms_to_send = "";
        if (ct != null) {
            if (ct.getCall_number() != null && !ct.getCall_number().equals("")) {
                sms_to_send = ct.getSms_number().trim();
                is_send_by_general_sms = false;
                sendSms(text, sms_to_send);
            }
            if (( ((DimeCubaApplication) requireActivity().getApplication()).isOnline(requireActivity()) ) && is_send_by_general_sms)
                getSmsLocalNumber(text);
            else {
                if (is_send_by_general_sms) {
                    try {
                        sms_to_type_number = ((DimeCubaApplication) requireActivity().getApplication()).js_config.getString("sms_general");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (!sms_to_type_number.equals("")) {
                        text = ct.getPhoneNumberOriginal() + " " + text;
                        sendSms(text, sms_to_type_number);
                    }
                }
            }
        }
        // Cleared as soon as the SMS is handed off; the actual send result arrives later through
        // the receiver.
        isSendingChat = false;
    }

    /**
     * Only status true with a true "result" re-enables the button; status true with result false
     * or missing, or status false (which also toasts the server message), opens the retry dialog.
     */
    private void processSendSmsResponse(DimeCubaResponse response, String text){
        boolean error_sending = true;
        if (response.status) {
            try {
                if (response.body.has("result"))
                    if (response.body.getBoolean("result")){
                        binding.ibSend.setEnabled(true);
                        error_sending = false;
                    }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Toast.makeText(requireActivity(), response.body.getString("message"), Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (error_sending) dialogErrorSending(text);
        isSendingChat = false;
    }

    /**
     * Network failures only log and re-enable the button; the stored message stays and no dialog
     * opens.
     */
    private void processSendSmsError(Throwable error) {
        error.printStackTrace();
        binding.ibSend.setEnabled(true);
    }

    private void sendSms(String messageTemp, String sms_to_send) {
        SharedPreferences sharedPref = requireActivity().getSharedPreferences(
                getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        String message = messageTemp;
        String SENT = "SMS_SENT";
        String DELIVERED = "SMS_DELIVERED";

        // FLAG_IMMUTABLE is required for these broadcasts from Android M on; with request code 0
        // and the same action, each send reuses the same PendingIntents.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        PendingIntent sentPI = PendingIntent.getBroadcast(requireActivity(), 0,
                new Intent(SENT), flags);

        PendingIntent deliveredPI = PendingIntent.getBroadcast(requireActivity(), 0,
                new Intent(DELIVERED), flags);
        // A new receiver is created for each send after the previous one is unregistered. RESULT_OK
        // re-enables the button, and every other result code opens the retry dialog.
        unregisterReceiver();
        broadcastReceiverSent = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                boolean error = false;
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        binding.ibSend.setEnabled(true);
                        break;
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                    case SmsManager.RESULT_ERROR_NULL_PDU:
                    case SmsManager.RESULT_ERROR_RADIO_OFF:
                        error = true;
                        Toast.makeText(requireActivity(), R.string.chat_sms_send_error, Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_NO_SERVICE:
                        error = true;
                        Toast.makeText(requireActivity(), R.string.chat_sms_no_service, Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        error = true;
                        break;
                }
                if (error) dialogErrorSending(messageTemp);
            }
        };

        requireActivity().registerReceiver(broadcastReceiverSent, new IntentFilter(SENT));
        requireActivity().registerReceiver(broadcastReceiverDelivered, new IntentFilter(DELIVERED));
        SmsManager smsManager = SmsManager.getDefault();
        // calculateLength returns the segment count first; a one-segment text uses
        // sendTextMessage, and longer text is split with one sent and one delivered intent per
        // part, so the sent receiver can fire once per part.
        if (SmsMessage.calculateLength(message, false)[0] < 2) {
            smsManager.sendTextMessage(sms_to_send, null, message, sentPI, deliveredPI);
            return;
        }
        ArrayList<String> parts = smsManager.divideMessage(message);
        ArrayList<PendingIntent> sentPIs = new ArrayList<>();
        ArrayList<PendingIntent> deliveredPIs = new ArrayList<>();
        for (int i = 0; i < parts.size(); i++) {
            sentPIs.add(sentPI);
            deliveredPIs.add(deliveredPI);
        }
        smsManager.sendMultipartTextMessage(sms_to_send, null, parts, sentPIs, deliveredPIs);
    }

    BroadcastReceiver broadcastReceiverSent;
    BroadcastReceiver broadcastReceiverDelivered;

    /**
     * Fields are nulled after unregistering, so calling this again, as before each send and in
     * onStop, does nothing.
     */
    public void unregisterReceiver() {
        if (broadcastReceiverDelivered != null) {
            requireActivity().unregisterReceiver(broadcastReceiverDelivered);
            broadcastReceiverDelivered = null;
        }
        if (broadcastReceiverSent != null) {
            requireActivity().unregisterReceiver(broadcastReceiverSent);
            broadcastReceiverSent = null;
        }

    }

    /**
     * Replaces any open dialog, including the empty-contact one, since they share the field.
     * Accept retries without storing again, in the current mode_send; cancel deletes the chat's
     * last message once, reloads and re-enables sending.
     */
    private void dialogErrorSending(final String textToSend) {
        if (dialogErrorSending != null) {
            dialogErrorSending.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme);
        builder.setMessage(getString(R.string.chat_error_send_push_alert));
        builder.setPositiveButton(
                getString(R.string.custom_accept),
                (dialog, which) -> sendTextToServer(textToSend, true));
        builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
            if (!msgdeleted) {
                mRepo.delete_last_message(id_chat);
                msgdeleted = true;
                getMessages();
            }
            binding.ibSend.setEnabled(true);
            dialog.dismiss();
        });
        dialogErrorSending = builder.create();
        dialogErrorSending.show();
    }

    /**
     * Accepting switches mode_send to 1 and resends as SMS; a later SMS failure opens the other
     * dialog, whose retry stays in SMS mode.
     */
    private void dialogErrorNoInternet( final String textToSend) {
        if (dialogErrorSending != null) {
            dialogErrorSending.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme);
        builder.setMessage(getString(R.string.chat_error_send_push_offline));
        builder.setPositiveButton(
                getString(R.string.custom_accept),
                (dialog, which) -> {
                    mode_send = 1;
                    sendTextToServer( textToSend, true);
                });
        builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
            if (!msgdeleted) {
                mRepo.delete_last_message(id_chat);
                msgdeleted = true;
                getMessages();
            }
            binding.ibSend.setEnabled(true);
            dialog.dismiss();
        });
        dialogErrorSending = builder.create();
        dialogErrorSending.show();
    }

    /**
     * Stores the outgoing text as the user's own message with the local time; type 2 when
     * mode_operative is 0, else 1, and the adapter shows an icon only for type 2.
     */
    private void saveMessageAndReload(String text) {
        Calendar myCalendar = Calendar.getInstance();
        // description of your date/time pattern
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int type = 1;
        if (mode_operative == 0)
            type = 2;

        MessageVO msg = new MessageVO();
        msg.setFrom("0");
        msg.setDatetime(sdf.format(myCalendar.getTime()));
        msg.setId_chat(id_chat);
        msg.setType(type);
        msg.setName_file("");
        msg.setTime_audio(0);
        msg.setSync(false);
        msg.setUnread(false);
        msg.setText(text);
        mRepo.insert_Message(msg);
        // Clearing the field also fires the text watcher, which swaps the send button back to the
        // mic.
        binding.etToSend.setText("");
        getMessages();
    }

    /**
     * Asks the server for a local number to text, sending the contact's original number, type
     * "call" and its country.
     */
    private void getSmsLocalNumber(String text) {

        JSONObject js = new JSONObject();
        try {
            js.put("c_phone", ct.getPhoneNumberOriginal());
            js.put("type", "call");
            js.put("u_country", ct.getCountry_code());

        } catch (Exception e) {
            e.printStackTrace();
        }

        mCompositeSubscription.add(mNumerationsRepository.getNumber(js)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(response -> processGetNumbersResponse(response, text),
                        error -> processSendSmsError(error)));
    }

    /**
     * status true with result true sends to the returned "data" number; result false toasts and
     * re-enables; status false falls back to the configured sms_general number with the contact's
     * number prefixed, or re-enables when none is configured.
     */
    private void processGetNumbersResponse(DimeCubaResponse response, String text) {
        String sms_to_type_number = "";
        if (response.status) {
            try {
                if(response.body.getBoolean("result")) {
                    sms_to_type_number = response.body.getString("data");
                    // Send this sms number to user's contact
                    sendSms(text, sms_to_type_number);
                } else {
                    binding.ibSend.setEnabled(true);
                    Toast.makeText(requireActivity(), response.body.getString("message"), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                binding.ibSend.setEnabled(true);
            }
        } else {
            try {
                sms_to_type_number = ((DimeCubaApplication) requireActivity().getApplication()).js_config.getString("sms_general");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!sms_to_type_number.equals("")) {
                text = ct.getPhoneNumberOriginal() + " " + text;
                sendSms(text, sms_to_type_number);
            } else {
                binding.ibSend.setEnabled(true);
            }
        }
    }

    //region AUDIO RECORDER
    private void initTvTime() {
        // Shows the full recording length: 30 gives "0:30", 90 gives "1:30" and 5 gives "0:05".
        int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(TIME_RECORDER * 1000);
        int seconds = (int) (TimeUnit.MILLISECONDS.toSeconds(TIME_RECORDER * 1000)
                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(TIME_RECORDER * 1000)));
        String str_seconds = "" + seconds;
        if (seconds < 10) str_seconds = "0" + seconds;
        binding.tvTime.setText(String.format(Locale.getDefault(), "%d:%s", minutes, str_seconds));
    }

    /**
     * Stopping before saving closes the file so its whole content is available to the upload.
     */
    private void stopRecording() {
        Timber.v(" stopRecording");
        stopRecordingNoSave();
        saveAudioMessage();
    }

    /**
     * Restores the text row, resets the bar and time label, and re-applies the contact's control
     * visibility. MediaRecorder.stop throws when nothing was captured, so it is caught and the
     * recorder released anyway.
     */
    private void stopRecordingNoSave() {
        binding.rlText.setVisibility(View.VISIBLE);
        binding.rlAudio.setVisibility(View.INVISIBLE);

        isRecording = false;

        timerRecording.cancel();

        try {
            myRecorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        myRecorder.release();
        myRecorder = null;

        RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) binding.ivIndicateRecorder.getLayoutParams();
        relParams.leftMargin = 0;
        binding.ivIndicateRecorder.setLayoutParams(relParams);
        initTvTime();
        checkContactState();
    }

    /**
     * Only saves when the recording timer counted at least one second; the upload starts and the
     * row is then stored as the user's own message.
     */
    private void saveAudioMessage() {
        Timber.v("saveAudioMessage time: %s", time_recorded);
        if (time_recorded > 0) {
            ioThread.run(() -> mRepo.update_contact_Recent(ci.getPhone_user()));
            saveAudioToServer();

            Calendar myCalendar = Calendar.getInstance();
            // description of your date/time pattern
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            MessageVO msg = new MessageVO();
            msg.setFrom("0");
            msg.setDatetime(sdf.format(myCalendar.getTime()));
            msg.setId_chat(id_chat);
            // Type 3 marks an audio row; name_file holds the local path used for playback and
            // time_audio the length in seconds.
            msg.setType(3);
            msg.setName_file(fileRecordingName);
            msg.setTime_audio(time_recorded);
            msg.setSync(false);
            msg.setUnread(false);
            msg.setText("");
            mRepo.insert_Message(msg);
            getMessages();
        }
    }

    /**
     * Sends the recipient, a checksum computed by the application from the file, and the file as
     * base64.
     */
    private void saveAudioToServer() {
        JSONObject js = new JSONObject();
        try {
            js.put("to", ci.getPhone_user());
            js.put("vm_checksum", ((DimeCubaApplication) requireActivity().getApplication()).generateCheckSum(fileRecordingName));
            js.put("voicemail", getBase64StringFromVoiceMail(fileRecordingName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mCompositeSubscription.add(mChatRepository.uploadVoiceMails(js)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(response -> processUploadVoiceMailResponse(response),
                        error -> error.printStackTrace()));
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks; if reading fails, buffer stays null
     * and that is what gets encoded.
     */
    private String getBase64StringFromVoiceMail(String fileName) {
        String result;
        File file = new File(fileName);
        byte[] buffer = null;
        try (FileInputStream fis = new FileInputStream(file)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            for (int readNum; (readNum = fis.read(b)) != -1; ) {
                bos.write(b, 0, readNum);
            }
            buffer = bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        result = RepositoryUtils.base64Encode(buffer);

        return result;
    }

    /**
     * status false, or status true with result false, toasts the server message and deletes the
     * chat's last message; result true re-enables the send button.
     */
    private void processUploadVoiceMailResponse(DimeCubaResponse response) {
        if (response.status) enableSendButton(response.body);
        else deleteVoiceMessageOnSendingError(response.body);
        isSendingChat = false;
    }

    private void enableSendButton(JSONObject js) {
        try {
            if (js.has("result"))
                if (js.getBoolean("result")) {
                    binding.ibSend.setEnabled(true);
                } else deleteVoiceMessageOnSendingError(js);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteVoiceMessageOnSendingError(JSONObject js) {
        try {
            Toast.makeText(requireActivity(), js.getString("message"), Toast.LENGTH_LONG).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRepo.delete_last_message(id_chat);
        getMessages();
    }
    //endregion AUDIO RECORDER

    private void getMessages() {
        resetUnreadMessages();
        ioThread.run(() -> {
            ArrayList<MessageVO> stored = new ArrayList<>(mRepo.getAllMessagebyIdChat(id_chat));
            binding.lvMessages.post(() -> { messages = stored; adapter.notifyDataSetChanged(); });
        });
    }

    /**
     * apply writes the preference asynchronously.
     */
    private void resetUnreadMessages() {
        SharedPreferences sharedPref = requireActivity().getSharedPreferences(
                getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("UnreadMessage", 0);
        editor.apply();
    }

    /**
     * The local ct is the country code and shadows the contact field. Rates are keyed by country:
     * sms.to "0.05" gives price_unit 0.05, so 2 segments show 0.1; a missing sms price leaves 0
     * and a missing vm entry leaves the audio price empty.
     */
    private void getRates() {
        String ct = ci.getCountry_code_user();
        double price = 0;
        if(!TextUtils.isEmpty(ct)) {
            try {
                if (((DimeCubaApplication) requireActivity().getApplication()).js_rates.has(ct)) {
                    JSONObject js = ((DimeCubaApplication) requireActivity().getApplication()).js_rates.getJSONObject(ct);
                    price = 0;
                    try {
                        price = Double.parseDouble(js.getJSONObject("sms").getString("to"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    price_unit = (float) price;
                    binding.tvPrice.setText(String.format("%s", price_unit));
                    String time_system = "";
                    try {
                        time_system = js.getJSONObject("vm").getString("to");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    binding.tvPriceAudio.setText(time_system);
                }
            } catch (JSONException |NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A reading below the sensor's maximum range means something is close, so audio goes to the
     * earpiece; at the maximum it goes to the speaker. For a maximum of 5.0, 0.0 selects the
     * earpiece and 5.0 the speaker.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            float distance = event.values[0];
            float mp = mProximity.getMaximumRange();
            Timber.v("onSensorChanged distance %s", String.valueOf(distance));
            Timber.v("onSensorChanged MaximumRange %s", String.valueOf(mp));
            if (distance < mp) {
                Timber.v("onSensorChanged setSpeakerphoneOn%s", false);
                audioManager.setSpeakerphoneOn(false);
            } else {
                Timber.v("onSensorChanged setSpeakerphoneOn%s", true);
                audioManager.setSpeakerphoneOn(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Called by the host when the operative mode changes.
     */
    @Override
    public void onModeOperativeInteraction() {
        initViewsModeOperative();
    }

    /**
     * getCount reads the fragment's messages list, so the superclass storage stays empty; each
     * call inflates a new row without reusing convertView.
     */
    public class ListAdapter extends ArrayAdapter<MessageVO> {

        private final Activity context;
        /**
         * Messages whose from is "0" are the user's own and get the outgoing layouts.
         */
        private final String from = "0";

        public ListAdapter(Activity context) {
            super(context, R.layout.message_item);
            this.context = context;
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            LayoutInflater inflater = context.getLayoutInflater();

            // Incoming text layout by default, replaced below for own, audio or date rows.
            View rowView = inflater.inflate(R.layout.message_from_item, null, true);
            // Update the list view only if there is any item in it.
            if (messages.size() > 0) {
                // Type 3: recorded audio message
                if (messages.get(position).getType() == 3) {
                    // Audio rows pick the incoming or own layout, show time_audio seconds as
                    // minutes and seconds (65 gives "1:05"), and size the audio block to the
                    // screen width minus 100dp.
                    rowView = inflater.inflate(R.layout.message_audio_from_item, null, true);
                    if (messages.get(position).getFrom().equals(from))
                        rowView = inflater.inflate(R.layout.message_audio_item, null, true);

                    TextView tv_text = rowView.findViewById(R.id.tv_text);
                    int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(messages.get(position).getTime_audio() * 1000);
                    int seconds = (int) (TimeUnit.MILLISECONDS.toSeconds(messages.get(position).getTime_audio() * 1000)
                            - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(messages.get(position).getTime_audio() * 1000)));
                    String str_seconds = "" + seconds;
                    if (seconds < 10) str_seconds = "0" + seconds;
                    tv_text.setText(String.format("%d:%s", minutes, str_seconds));

                    RelativeLayout rl_bar_recorder = rowView.findViewById(R.id.rl_bar_recorder);
                    ImageView iv_indicate_recorder = rowView.findViewById(R.id.iv_indicate_recorder);

                    Display display = requireActivity().getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    int width = size.x;
                    int height = size.y;
                    RelativeLayout rl_audio = rowView.findViewById(R.id.rl_audio);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_audio.getLayoutParams();
                    params.width = width - ((DimeCubaApplication) requireActivity().getApplication()).convertDptoPixel(100);
                    rl_audio.setLayoutParams(params);
                } else {
                    // Type 4: date separator
                    if (messages.get(position).getType() == 4) {
                        // Type 4 rows use the date layout and show the message text.
                        rowView = inflater.inflate(R.layout.message_date, null, true);
                    } else {
                        if (messages.get(position).getFrom().equals(from))
                            rowView = inflater.inflate(R.layout.message_item, null, true);

                        ImageView iv_icon = rowView.findViewById(R.id.iv_icon);
                        // Only type 2 messages keep the icon.
                        if (messages.get(position).getType() != 2)
                            iv_icon.setVisibility(View.GONE);
                    }

                    TextView tv_text = rowView.findViewById(R.id.tv_text);
                    tv_text.setText(messages.get(position).getText());

                    Display display = requireActivity().getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    int width = size.x;
                    int height = size.y;

                    // Caps text width at the screen width minus 100dp.
                    tv_text.setMaxWidth(width - ((DimeCubaApplication) requireActivity().getApplication()).convertDptoPixel(100));
                }

            }
            return rowView;
        }
    }

    /**
     * One countdown drives both the recording and the playback UI: each tick moves the bar
     * indicator and shows the remaining time.
     */
    public class MyCount extends CountDownTimer {

        private final TextView tftv_count;
        private final ImageView iv_bar;
        private final ImageView iv_icon;
        private final int w_bar;
        private final long time_init;

        /**
         * tick is taken off the running time while time_init keeps the full length, so progress
         * would start at tick / total; every caller here passes 0.
         */
        public MyCount(long millisInFuture, long countDownInterval, long tick, TextView tftv_count, ImageView iv_bar, int w_bar, ImageView iv_icon) {
            super(millisInFuture - tick, countDownInterval);
            this.tftv_count = tftv_count;
            this.iv_bar = iv_bar;
            this.iv_icon = iv_icon;
            this.w_bar = w_bar;
            time_init = millisInFuture;
        }

        @Override
        public void onFinish() {
            tftv_count.setText("0:00");
            // A finished recording timer stops and saves the recording; a finished playback timer
            // clears isPlaying, moves the indicator to the bar's end and restores the play icon.
            if (isRecording && this == timerRecording) stopRecording();
            else if (isPlaying) {
                isPlaying = false;
                RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) iv_bar.getLayoutParams();
                relParams.leftMargin = this.w_bar;
                iv_bar.setLayoutParams(relParams);

                if (iv_icon != null) {
                    iv_icon.setImageResource(R.drawable.play);
                    if (messages.get(actual_position).getFrom().equals("0"))
                        iv_icon.setImageResource(R.drawable.play_gray);
                }
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // For a 30000 ms recording, 27000 ms left gives 3 seconds recorded.
            if (this == timerRecording) time_recorded = (int) ((time_init - millisUntilFinished) / 1000);
            long minus = time_init - millisUntilFinished;
            // Indicator offset is the elapsed fraction of the bar: w_bar 600 with 3000 of 30000 ms
            // elapsed gives 60.
            int marginLeft = (int) (w_bar * (minus / (float) time_init));
            RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) iv_bar.getLayoutParams();
            relParams.leftMargin = marginLeft;
            iv_bar.setLayoutParams(relParams);

            // Remaining time as minutes and zero-padded seconds, so 27000 ms shows "0:27".
            int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
            int seconds = (int) (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                    - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
            String str_seconds = "" + seconds;
            if (seconds < 10) str_seconds = "0" + seconds;
            tftv_count.setText(String.format("%d:%s", minutes, str_seconds));
        }
    }

}
