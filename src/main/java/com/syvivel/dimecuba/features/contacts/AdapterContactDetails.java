/*
 * Binds each ContactVO into a details card and wires the card's actions: favorite toggle, call,
 * chat, sending numbers and mobile top-up. Rates come from the application's js_rates JSON, keyed
 * by country code. getRates parses them into the shared mRate field just before showRates reads
 * it, so the two must run in that order on the main thread. Calls go through WalkieTalkieActivity
 * for SIP, through a number fetched via NumerationsRepository, or straight to the dialer with a
 * call_general prefix, depending on mode_operative, status_SIP and connectivity. Opening a chat
 * creates and reads a chat row on ioThread before ChatActivity starts.
 */
package com.syvivel.dimecuba.features.contacts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.repositories.ContactsRepository;
import com.syvivel.dimecuba.core.repositories.NumerationsRepository;
import com.syvivel.dimecuba.core.room.model.ChatItemVO;
import com.syvivel.dimecuba.core.room.model.ContactVO;
import com.syvivel.dimecuba.core.room.model.CountryRateVO;
import com.syvivel.dimecuba.core.room.model.topUpRequest;
import com.syvivel.dimecuba.core.room.repository.DimeCubaRepository;
import com.syvivel.dimecuba.core.utils.ioThread;
import com.syvivel.dimecuba.databinding.ItemContactDetailsBinding;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.chat.ChatActivity;
import com.syvivel.dimecuba.features.topup.MobileTopUpActivity;
import com.syvivel.dimecuba.features.vozip.WalkieTalkieActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class AdapterContactDetails extends RecyclerView.Adapter<AdapterContactDetails.MyViewHolder> {
    private static final String LOG_TAG = "AdapterContactDetails";

    /**
     * Scratch result of getRates. showRates nulls it before each lookup, so a country missing from
     * js_rates leaves it null instead of reusing the previous row's rates.
     */
    private CountryRateVO mRate;
    /**
     * One instance reused for every top-up tap; it is refilled and posted as a sticky EventBus
     * event, so the receiving screen sees the latest contact's values.
     */
    private topUpRequest mTopUpRequest;
    private DimeCubaRepository mRepo;
    /**
     * Top-up info array taken from the application once, in the constructor; getAmountRecharge
     * searches it by country code.
     */
    private JSONArray mJsarrInfo;
    private List<ContactVO> mList;
    private Activity mContext;
    /**
     * Holds only the most recently inflated item; onBindViewHolder uses each holder's own binding
     * instead.
     */
    private ItemContactDetailsBinding binding;
    private NumerationsRepository mNumerationsRepository;
    private ContactsRepository mContactsRepository;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ItemContactDetailsBinding binding;

        private MyViewHolder(ItemContactDetailsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    /**
     * Both repositories are built with the application's pubKeyUser as read at construction time.
     */
    public AdapterContactDetails(Activity c) {
        mTopUpRequest = new topUpRequest();
        mContext = c;
        mJsarrInfo= ((DimeCubaApplication)mContext.getApplication()).jsarr_info;
        mRepo = new DimeCubaRepository(mContext.getApplication());
        mNumerationsRepository = new NumerationsRepository(mContext, ((DimeCubaApplication) mContext.getApplication()).pubKeyUser);
        mContactsRepository = new ContactsRepository(mContext, ((DimeCubaApplication) mContext.getApplication()).pubKeyUser);
    }



    /**
     * Keeps the caller's list reference and redraws every row.
     */
    public void setList(List<ContactVO> val) {
        mList = val;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding  = ItemContactDetailsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ContactVO vo = mList.get(position);

        if(vo.isFavorite() == 1) holder.binding.itemContactDetailHeaderImageviewFavorite.setImageResource(R.drawable.fav_on);
        else holder.binding.itemContactDetailHeaderImageviewFavorite.setImageResource(R.drawable.fav_off);

        try{
           // The flag drawable is looked up by name from the lowercased country code with "do"
           // replaced by "do_"; for example, "DO" becomes "do_". An unknown name gives id 0, and a
           // null code throws, which is caught and printed.
           int resId = mContext.getResources().getIdentifier(vo.getCountry_code().toLowerCase().replace("do","do_"), "drawable", mContext.getPackageName());
            holder.binding.itemContactDetailHeaderImageviewFlag.setImageResource(resId);
        }catch(Exception e){
            e.printStackTrace();
        }

        // Prefers the display number, then the original number, else empty text, so a recycled
        // view never keeps a previous row's number.
        if(vo.getPhoneNumberDisplay() != null) {
            holder.binding.itemContactDetailHeaderTextviewPhone.setText(vo.getPhoneNumberDisplay());
        }else{
            if(vo.getPhoneNumberOriginal() != null) holder.binding.itemContactDetailHeaderTextviewPhone.setText(vo.getPhoneNumberOriginal());
            else holder.binding.itemContactDetailHeaderTextviewPhone.setText("");
        }

        updateOptionsAvailable(vo,holder);
        showRates(vo,holder);
        holder.binding.tvTextoRecarga.setText(getAmountRecharge(vo));

        // Flips the favorite flag between 0 and 1 on the bound object and persists it through
        // mRepo; the icon changes only when the row is bound again.
        holder.binding.itemContactDetailHeaderImageviewFavorite.setOnClickListener(v -> {
            if (vo.isFavorite() == 0) {
                vo.setFavorite(1);
            } else {
                vo.setFavorite(0);
            }
            mRepo.update_Contact(vo);
        });

        holder.binding.rlCallContact.setOnClickListener(v -> call_Contact(vo));
        holder.binding.rlSmsContact.setOnClickListener(v -> openChat(vo));
        // The SMS and audio buttons open the same chat.
        holder.binding.rlAudioContact.setOnClickListener(v -> openChat(vo));
        holder.binding.rlSendContact.setOnClickListener(v -> enviarNumLocales(vo));
        holder.binding.rlRecargaContact.setOnClickListener(v -> openMobileTopUp(vo));

    }


    /**
     * The phone extra carries the original number, while the sticky event carries the name and the
     * number without prefix. The event is posted before the activity starts, so it is already
     * there when the new screen subscribes.
     */
    private void openMobileTopUp(ContactVO vo) {
        Intent intent = new Intent(mContext,MobileTopUpActivity.class);
        intent.putExtra("phone",vo.getPhoneNumberOriginal());

        mTopUpRequest.setNameContact(vo.getName());
        mTopUpRequest.setMobNumber(vo.getPhoneNumberWithoutPrefix());
        EventBus.getDefault().postSticky(mTopUpRequest);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Each flag sets VISIBLE or GONE explicitly because holders are reused across rows.
     */
    private void updateOptionsAvailable(ContactVO vo,MyViewHolder holder){
        if(vo != null && holder != null) {
            if (vo.canSendSMS()) {
                holder.binding.rlSmsContact.setVisibility(View.VISIBLE);
            } else  holder.binding.rlSmsContact.setVisibility(View.GONE);

            if (vo.canSendAudio())
                holder.binding.rlAudioContact.setVisibility(View.VISIBLE);
            else holder.binding.rlAudioContact.setVisibility(View.GONE);
        }
    }

    /**
     * Only type 0 rows with a non-empty country code show rates; other types hide the three rate
     * rows. For type 0 with an empty code every value reads " - ", and the rate rows keep the
     * visibility they had before. Index 0 of each pair fills a tvEntrante view and index 1 a
     * tvSaliente view, and an empty string shows as "0.0USD"; for example, sms values "" and
     * "0.05" show "0.0USD" and "0.05USD".
     */
    private void showRates(ContactVO vo,MyViewHolder holder){
        if(vo != null){
            if(vo.getType() == 0) {
                String cc_vo = vo.getCountry_code();
                if (!cc_vo.isEmpty()) {
                    mRate = null;
                    getRates(cc_vo);
                    // Null here when js_rates has no key for this country code; then every value
                    // shows " - ".
                    if (mRate != null) {
                        if(!mRate.getMobile().get(0).equals("") && !(vo.getType() == 1))
                            holder.binding.tvEntrante.setText(String.format("%sUSD", mRate.getMobile().get(0)));
                        else holder.binding.tvEntrante.setText("0.0USD");

                        if(!mRate.getMobile().get(1).equals("") && !(vo.getType() == 1))
                            holder.binding.tvSaliente.setText(String.format("%sUSD",mRate.getMobile().get(1)));
                        else holder.binding.tvSaliente.setText("0.0USD");

                        if(mRate.getSms().get(0).equals(""))
                            holder.binding.tvEntranteSms.setText("0.0USD");
                        else holder.binding.tvEntranteSms.setText(String.format("%sUSD",mRate.getSms().get(0)));

                        if(mRate.getSms().get(1).equals(""))
                            holder.binding.tvSalienteSms.setText("0.0USD");
                        else holder.binding.tvSalienteSms.setText(String.format("%sUSD",mRate.getSms().get(1)));

                        if(mRate.getVoiceMessage().get(0).equals(""))
                            holder.binding.tvEntranteAudio.setText("0.0USD");
                        else holder.binding.tvEntranteAudio.setText(String.format("%sUSD",mRate.getVoiceMessage().get(0)));

                        if(mRate.getVoiceMessage().get(1).equals(""))
                            holder.binding.tvSalienteAudio.setText("0.0USD");
                        else holder.binding.tvSalienteAudio.setText(String.format("%sUSD",mRate.getVoiceMessage().get(1)));

                    } else {
                        holder.binding.tvEntrante.setText(" - ");
                        holder.binding.tvSaliente.setText(" - ");
                        holder.binding.tvEntranteSms.setText(" - ");
                        holder.binding.tvSalienteSms.setText(" - ");
                        holder.binding.tvEntranteAudio.setText(" - ");
                        holder.binding.tvSalienteAudio.setText(" - ");
                    }
                    holder.binding.rlRatesCall.setVisibility(View.VISIBLE);
                    holder.binding.rlRatesSms.setVisibility(View.VISIBLE);
                    holder.binding.rlRatesAudio.setVisibility(View.VISIBLE);
                } else {
                    holder.binding.tvEntrante.setText(" - ");
                    holder.binding.tvSaliente.setText(" - ");
                    holder.binding.tvEntranteSms.setText(" - ");
                    holder.binding.tvSalienteSms.setText(" - ");
                    holder.binding.tvEntranteAudio.setText(" - ");
                    holder.binding.tvSalienteAudio.setText(" - ");
                }
            } else{
                holder.binding.rlRatesCall.setVisibility(View.GONE);
                holder.binding.rlRatesSms.setVisibility(View.GONE);
                holder.binding.rlRatesAudio.setVisibility(View.GONE);
            }

            // The send and top-up buttons depend only on these row flags, whatever the row's type.
            if(vo.getSend_numbers() == 0) {
                holder.binding.rlSendContact.setVisibility(View.GONE);
            } else {
                holder.binding.rlSendContact.setVisibility(View.VISIBLE);
            }

            if(vo.getRecharge() == 0){
                holder.binding.rlRecargaContact.setVisibility(View.GONE);
            } else {
                holder.binding.rlRecargaContact.setVisibility(View.VISIBLE);
            }
        }
    }



    /**
     * Copies the to and from strings of call_landline, call_mobile, sms and vm into a new
     * CountryRateVO, each only when its key exists. A JSONException or NullPointerException, for
     * example from a null js_rates, is caught; mRate may then be null or hold only the parts set
     * before the failure.
     */
    private void getRates(String val) {
        Timber.d("GetRates: %s", val);
        JSONObject jsobrates;
        try {
            if (((DimeCubaApplication) mContext.getApplication()).js_rates.has(val)) {
                jsobrates = ((DimeCubaApplication) mContext.getApplication()).js_rates.getJSONObject(val);
                mRate = new CountryRateVO();

                if (jsobrates.has("call_landline")) {
                    mRate.setLandline(jsobrates.getJSONObject("call_landline").getString("to"), jsobrates.getJSONObject("call_landline").getString("from"));
                }

                if (jsobrates.has("call_mobile")) {
                    mRate.setMobile(jsobrates.getJSONObject("call_mobile").getString("to"), jsobrates.getJSONObject("call_mobile").getString("from"));
                }

                if (jsobrates.has("sms")) {
                    mRate.setSms(jsobrates.getJSONObject("sms").getString("to"), jsobrates.getJSONObject("sms").getString("from"));
                }

                if (jsobrates.has("vm")) {
                    mRate.setVoiceMessage(jsobrates.getJSONObject("vm").getString("to"), jsobrates.getJSONObject("vm").getString("from"));
                }
            }
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }

    }


    /**
     * Finds the first mJsarrInfo entry whose countrycode equals the contact's and returns
     * to_charge from its first denomination. A miss, a null input or a JSON error returns an empty
     * string, which shows as blank text.
     */
    private String getAmountRecharge(ContactVO vo) {
        JSONArray arr_denomination;
        try {
            if (mJsarrInfo != null && vo != null && vo.getCountry_code() != null) {
                for (int g = 0; g < mJsarrInfo.length(); g++) {
                    if (mJsarrInfo.getJSONObject(g).getString("countrycode").equals(vo.getCountry_code())) {
                        arr_denomination = mJsarrInfo.getJSONObject(g).getJSONArray("denominations");
                        return arr_denomination.getJSONObject(0).getString("to_charge");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * With mode_operative 1 the cellular path is off. If status_SIP is also 1, it calls the SIP
     * user through WalkieTalkieActivity, or the valid call number when the SIP user is empty;
     * otherwise it shows dp_sip_unready. In any other mode, an online device asks the server for a
     * number, and an offline device dials call_general, a comma and the call number, or the valid
     * call number alone if call_general is empty.
     */
    private void call_Contact(final ContactVO vo) {
        String phone = "";

        if(vo != null){
            boolean viaCellular = true;
            if (((DimeCubaApplication) mContext.getApplication()).mode_operative == 1) {
                viaCellular = false;

                if (((DimeCubaApplication) mContext.getApplication()).status_SIP == 1) {
                    if (vo.getSipuser().equals("")) {
                        Timber.v("setInfo getValidCallNumber %s",vo.getValidCallNumber());
                        makeCallToNumber(vo.getValidCallNumber());
                    } else{
                        makeCallToNumber(vo.getSipuser());
                    }
                    addRecentContacts(vo);
                } else {
                    Toast.makeText(mContext, R.string.dp_sip_unready, Toast.LENGTH_LONG).show();
                }
            }

            if (((DimeCubaApplication) mContext.getApplication()).isOnline(mContext) && viaCellular) {
                callLocalNumber(vo);
            } else if (viaCellular) {
                try {
                    phone = ((DimeCubaApplication)mContext.getApplication()).js_config.getString("call_general");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (phone.length() > 0) {
                    // In a dial string a comma is a pause, so the dialer dials the prefix, waits,
                    // then sends the contact digits.
                    phone = phone + ",";
                    doCall((phone + vo.getCall_number().trim()), vo);
                } else {
                    doCall(vo.getValidCallNumber().trim(), vo);
                }
                addRecentContacts(vo);
            }
        }

    }

    /**
     * Marks the contact as recent, stamps the current time in milliseconds and persists it.
     */
    private void addRecentContacts(ContactVO vo){
        vo.setRecent(1);
        vo.setRecent_time(System.currentTimeMillis());
        mRepo.update_Contact(vo);
    }

    private void makeCallToNumber(String number) {
        {
            Intent intent = new Intent(mContext, WalkieTalkieActivity.class);
            intent.putExtra("make_call", number);
            ActivityUtils.startActivity(intent);
        }
    }

    /**
     * Sends c_phone, type "call" and u_country. The request runs on a new thread and the handlers
     * run on the main thread, where toasts and activity starts are allowed; any error shows
     * text_error_calling.
     */
    private void callLocalNumber(final ContactVO vo) {
        JSONObject params = new JSONObject();
        try {
            params.put("c_phone", vo.getPhoneNumberOriginal());
            params.put("type", "call");
            params.put("u_country", getCountryCodeFromTelephonyManager());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        mNumerationsRepository.getNumber(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())

                .subscribe(
                        response -> processGetNumbersResponse(response,vo),
                        error -> {
                            error.printStackTrace();
                            Toast.makeText(mContext, R.string.text_error_calling, Toast.LENGTH_LONG).show();
                        }
                );
    }

    // Falls back from the SIM country to the network country, then to the default locale.
    private  String getCountryCodeFromTelephonyManager() {
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String c =tm.getSimCountryIso().toUpperCase();
        if(c.equals("")) {
            c = tm.getNetworkCountryIso().toUpperCase();
            if(c.equals("")) {
                c = Locale.getDefault().getCountry().toUpperCase();
            }

        }
        return c;
    }



    /**
     * When the transport status is true, a result of true dials the server's data string and false
     * toasts the server's message. When the status is false, it dials call_general plus a comma
     * before the contact's call number, or the call number alone if call_general is empty.
     */
    private void processGetNumbersResponse(DimeCubaResponse response, ContactVO vo) {
        if (response.status) {
            try {
                if (response.body.getBoolean("result")) {
                    doCall(response.body.getString("data"), vo);
                } else {
                    Toast.makeText(mContext, response.body.getString("message"), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            String phone = "";
            try {
                phone = ((DimeCubaApplication)mContext.getApplication()).js_config.getString("call_general");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (phone.length() > 0) {
                phone = phone + ",";
            }
            doCall(phone + vo.getCall_number().trim(),vo);
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and needs no call permission; the
     * user still presses call. The contact is then recorded as recent.
     */
    private void doCall(String phone, ContactVO vo) {
        String pur = "tel:" + phone;
        Intent intent2 = new Intent(Intent.ACTION_DIAL);
        intent2.setData(Uri.parse(pur));
        ActivityUtils.startActivity(intent2);
        addRecentContacts(vo);
    }

    /**
     * Creating the chat and reading it back both touch the database, so both run through ioThread;
     * createChat schedules a second task with the id returned by create_chat.
     */
    private void openChat(ContactVO vo) {
        if (vo != null) {
            ioThread.run(() -> {
                long id_chat = mRepo.create_chat(vo.getName(), vo.getPhoneNumberOriginal(), vo.getCountry_code(), 1);
                createChat(id_chat);
            });

        }
    }

    private void createChat(long id_chat) {
        ioThread.run(() -> {
            ChatItemVO cvo = mRepo.getChatbyId(id_chat);
            processGetChatResponse(cvo);
        });
    }

    /**
     * Runs inside the ioThread task and starts ChatActivity with the chat id, user id and user
     * name from the stored chat row.
     */
    private void processGetChatResponse(ChatItemVO cvo) {
        Intent intent = new Intent(mContext, ChatActivity.class);

        intent.putExtra("id_chat", cvo.getId_chat());
        intent.putExtra("who", cvo.getId_user());
        intent.putExtra("name", cvo.getName_user());

        ActivityUtils.startActivity(intent);


    }

    /**
     * Posts the contact's valid call number as c_number through ContactsRepository. The server's
     * message is toasted whether result is true or false; a false status and errors only print.
     */
    private void enviarNumLocales(ContactVO vo) {
        JSONObject params = new JSONObject();
        try {
            params.put("c_number", vo.getValidCallNumber());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mContactsRepository.getResponseNumbers(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(
                        response -> processResponseNumbersResponse(response),
                        Throwable::printStackTrace
                );
    }

    private void processResponseNumbersResponse(DimeCubaResponse response) {
        if (response.status) {
            try {
                if (response.body.getBoolean("result")) {
                    Toast.makeText(mContext, response.body.getString("message"), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mContext, response.body.getString("message"), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
