/*
 * Sends contact-sync requests (download, upload, number lookups and a single-contact fetch)
 * through a Retrofit UserContactsService. Each call builds a fresh timestamp and AES key, hashes
 * the route plus timestamp, and encrypts the body with the same key that goes into the pass
 * header. The shared RepositoryUtils instance holds the public key, which setPublicKey can replace
 * for requests built afterwards. downloadContacts is the only method that builds its own body; the
 * others encrypt the JSON they are given.
 */
package com.syvivel.dimecuba.core.repositories;

import android.content.Context;

import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.http.retrofit.UserContactsService;
import com.syvivel.dimecuba.core.utils.RepositoryUtils;

import io.reactivex.Observable;

import javax.crypto.SecretKey;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactsRepository {
    private UserContactsService mUserContactsService;
    private RepositoryUtils mRepositoryUtils;

    public ContactsRepository(Context context, String publicKey){
        mUserContactsService = RepositoryUtils.<UserContactsService>createRetrofitService(UserContactsService.class, "https://api.service.example");
        mRepositoryUtils = new RepositoryUtils(context,publicKey);

    }

    /**
     * Only requests built after this call use the new key, since each method reads it while
     * assembling its headers.
     */
    public void setPublicKey(String publicKey){
        mRepositoryUtils.setPublicKey(publicKey);
    }

    /**
     * Called with null or an empty string, it sends an empty encrypted object; with a value such
     * as abc, the body is {"upload_id":"abc"}.
     */
    public Observable<DimeCubaResponse> downloadContacts(String upload_id){
        String timeStamp = RepositoryUtils.getTimeStamp();
        SecretKey secretKey =  mRepositoryUtils.newAESKey();

        JSONObject body = new JSONObject();
        // The null check comes first so that equals is never called on a null reference.
        if(upload_id != null && !upload_id.equals("")) {
            try {
                body.put("upload_id", upload_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return mUserContactsService.downloadContacts(
                mRepositoryUtils.getEncryptedPublicKey(1),
                mRepositoryUtils.getEncryptedRequestHash("/contacts/download" + timeStamp, 1),
                timeStamp,
                mRepositoryUtils.getEncryptedRequestPass(secretKey,1),
                mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secretKey,body));
    }

    /**
     * Takes a JSONArray rather than an object, so it relies on the encrypting body builder
     * accepting an array as well.
     */
    public Observable<DimeCubaResponse> uploadContacts(JSONArray contacts) {
        String timeStamp = RepositoryUtils.getTimeStamp();
        SecretKey secretKey =  mRepositoryUtils.newAESKey();

        return mUserContactsService.uploadContacts(
                mRepositoryUtils.getEncryptedPublicKey(1),
                mRepositoryUtils.getEncryptedRequestHash("/contacts/upload" + timeStamp, 1),
                timeStamp,
                mRepositoryUtils.getEncryptedRequestPass(secretKey,1),
                mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secretKey,contacts));
    }

    /**
     * The caller's object is encrypted unchanged; with timestamp 12345 the hash input is
     * /contacts/respNumbers12345.
     */
    public Observable<DimeCubaResponse> getResponseNumbers(JSONObject contacts) {
        String timeStamp = RepositoryUtils.getTimeStamp();
        SecretKey secretKey =  mRepositoryUtils.newAESKey();

        return mUserContactsService.getResponseNumbers(
                mRepositoryUtils.getEncryptedPublicKey(1),
                mRepositoryUtils.getEncryptedRequestHash("/contacts/respNumbers" + timeStamp, 1),
                timeStamp,
                mRepositoryUtils.getEncryptedRequestPass(secretKey,1),
                mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secretKey,contacts));
    }

    /**
     * The hashed route is /contacts/simpledownload, which shares no wording with the method name,
     * so search for that string when tracing the call.
     */
    public Observable<DimeCubaResponse> getContactNotInAgenda(JSONObject contact){
        String timeStamp = RepositoryUtils.getTimeStamp();
        SecretKey secretKey =  mRepositoryUtils.newAESKey();

        return mUserContactsService.getContactNotInAgenda(
                mRepositoryUtils.getEncryptedPublicKey(1),
                mRepositoryUtils.getEncryptedRequestHash("/contacts/simpledownload" + timeStamp, 1),
                timeStamp,
                mRepositoryUtils.getEncryptedRequestPass(secretKey,1),
                mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secretKey,contact));
    }

}
