/*
 * Sends chat-related requests (an SMS and voice-mail download and upload) through a Retrofit
 * ChatService. Each method takes a fresh timestamp and a fresh AES key, then fills the four
 * security headers and the body through one shared RepositoryUtils instance. The public key held
 * in that instance is the only state kept between calls. The timestamp feeds both the hash input
 * and its own header, and one key feeds both the pass header and the body, so each must be taken
 * once per request.
 */
package com.syvivel.dimecuba.core.repositories;

import android.content.Context;

import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.http.retrofit.ChatService;
import com.syvivel.dimecuba.core.utils.RepositoryUtils;

import io.reactivex.Observable;

import javax.crypto.SecretKey;

import org.json.JSONObject;

public class ChatRepository {
    private RepositoryUtils mRepositoryUtils;
    /**
     * Holds the ChatService proxy despite the field's name; it is built once in the constructor
     * and reused for every call.
     */
    private ChatService mSmsService;

    public ChatRepository(Context context, String publicKey){
        mSmsService = RepositoryUtils.<ChatService>createRetrofitService(ChatService.class, "https://api.service.example");
        mRepositoryUtils = new RepositoryUtils(context,publicKey);
    }
    /**
     * Header values are computed when a request method runs, so an Observable obtained before this
     * call still carries the old key.
     */
    public void setPublicKey(String publicKey){
        mRepositoryUtils.setPublicKey(publicKey);
    }
    /**
     * The hashed string is the route followed by the timestamp: with timestamp 12345 the input is
     * /sms/send12345, and 12345 is also sent as the timestamp header.
     */
    public Observable<DimeCubaResponse> sendSms(JSONObject request) {
        String timeStamp = RepositoryUtils.getTimeStamp();
        SecretKey secretKey =  mRepositoryUtils.newAESKey();

        return mSmsService.sendSMS(
                mRepositoryUtils.getEncryptedPublicKey(1),
                mRepositoryUtils.getEncryptedRequestHash("/sms/send" + timeStamp, 1),
                timeStamp,
                mRepositoryUtils.getEncryptedRequestPass(secretKey,1),
                mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secretKey,request));

    }

    /**
     * With no input, the body is an empty JSON object that is still passed through the encrypting
     * builder.
     */
    public Observable<DimeCubaResponse> downloadVoiceMails() {
        String timeStamp = RepositoryUtils.getTimeStamp();
        SecretKey secretKey =  mRepositoryUtils.newAESKey();

        return mSmsService.downloadVoiceMails(
                mRepositoryUtils.getEncryptedPublicKey(1),
                mRepositoryUtils.getEncryptedRequestHash("/voicemails/download" + timeStamp, 1),
                timeStamp,
                mRepositoryUtils.getEncryptedRequestPass(secretKey,1),
                mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secretKey,new JSONObject()));

    }

    /**
     * Unlike the other two calls, the body goes through the plain request-body builder rather than
     * its Encrypted counterpart, so the new key reaches only the pass header.
     */
    public Observable<DimeCubaResponse> uploadVoiceMails(JSONObject request) {
        String timeStamp = RepositoryUtils.getTimeStamp();
        SecretKey secretKey =  mRepositoryUtils.newAESKey();

        return mSmsService.uploadVoiceMails(
                mRepositoryUtils.getEncryptedPublicKey(1),
                mRepositoryUtils.getEncryptedRequestHash("/voicemails/upload" + timeStamp, 1),
                timeStamp,
                mRepositoryUtils.getEncryptedRequestPass(secretKey,1),
                mRepositoryUtils.getDimeCubaRequestBody(request));

    }
}
