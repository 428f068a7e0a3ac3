/*
 * Sends configuration requests (saving a token, fetching config, fetching modal notifications and
 * managing user notifications) through a Retrofit ConfigurationService. Each request uses the same
 * scheme: a new timestamp and AES key per call, and the route plus that timestamp hashed into one
 * header. The body is encrypted with the same key that goes into the pass header. The
 * RepositoryUtils instance built in the constructor keeps the public key between calls, and
 * setPublicKey replaces it.
 */
package com.syvivel.dimecuba.core.repositories;

import android.content.Context;

import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.http.retrofit.ConfigurationService;
import com.syvivel.dimecuba.core.utils.RepositoryUtils;

import io.reactivex.Observable;

import javax.crypto.SecretKey;

import org.json.JSONObject;

public class ConfigRepository {

    private RepositoryUtils mRepositoryUtils;
    private ConfigurationService mConfigurationService;

    public ConfigRepository(Context context, String publicKey){
        mConfigurationService = RepositoryUtils.<ConfigurationService>createRetrofitService(ConfigurationService.class, "https://api.service.example");
        mRepositoryUtils = new RepositoryUtils(context,publicKey);
    }

    /**
     * Same as the first constructor but points the service at the given base URL; the route
     * strings hashed below stay the same whichever URL is used.
     */
    public ConfigRepository(Context context, String publicKey, String baseurl){
        mConfigurationService = RepositoryUtils.<ConfigurationService>createRetrofitService(ConfigurationService.class, baseurl);
        mRepositoryUtils = new RepositoryUtils(context,publicKey);
    }

    /**
     * Affects only requests built after this call, because each method reads the key while it
     * assembles its headers.
     */
    public void setPublicKey(String publicKey){
        mRepositoryUtils.setPublicKey(publicKey);
    }


    /**
     * The caller's JSON is encrypted as given; with timestamp 12345 the hash input is
     * /config/saveToken12345.
     */
    public Observable<DimeCubaResponse> saveToken(JSONObject body) {
        String timeStamp = RepositoryUtils.getTimeStamp();
        SecretKey secretKey =  mRepositoryUtils.newAESKey();

        return mConfigurationService.saveToken(
                mRepositoryUtils.getEncryptedPublicKey(1),
                mRepositoryUtils.getEncryptedRequestHash("/config/saveToken" + timeStamp, 1),
                timeStamp,
                mRepositoryUtils.getEncryptedRequestPass(secretKey,1),
                mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secretKey,body));

    }

    /**
     * Follows the same order as saveToken: timestamp, then key, then headers and body built from
     * those two values.
     */
    public Observable<DimeCubaResponse> getConfig(JSONObject body) {
        String timeStamp = RepositoryUtils.getTimeStamp();
        SecretKey secretKey =  mRepositoryUtils.newAESKey();

        return mConfigurationService.getConfig(
                mRepositoryUtils.getEncryptedPublicKey(1),
                mRepositoryUtils.getEncryptedRequestHash("/config/getConfig" + timeStamp, 1),
                timeStamp,
                mRepositoryUtils.getEncryptedRequestPass(secretKey,1),
                mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secretKey,body));
    }

    /**
     * Takes no input and sends an empty JSON object through the encrypting builder, so the body is
     * present even with nothing to say. The hashed route text is a literal written here, not read
     * from the service.
     */
    public Observable<DimeCubaResponse> getConfigModalNotifications() {
        String timeStamp = RepositoryUtils.getTimeStamp();
        SecretKey secretKey =  mRepositoryUtils.newAESKey();

        return mConfigurationService.getModalNotifications(
                mRepositoryUtils.getEncryptedPublicKey(1),
                mRepositoryUtils.getEncryptedRequestHash("/config/getModalNotications" + timeStamp, 1),
                timeStamp,
                mRepositoryUtils.getEncryptedRequestPass(secretKey,1),
                mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secretKey,new JSONObject()));
    }

    /**
     * As with the other calls, the hashed route is typed by hand in this method, so any change to
     * the server route needs a matching change to this string.
     */
    public Observable<DimeCubaResponse> manageUserNotifications(JSONObject body) {
        String timeStamp = RepositoryUtils.getTimeStamp();
        SecretKey secretKey =  mRepositoryUtils.newAESKey();

        return mConfigurationService.manageUserNotifications(
                mRepositoryUtils.getEncryptedPublicKey(1),
                mRepositoryUtils.getEncryptedRequestHash("/config/manageUserNotications" + timeStamp, 1),
                timeStamp,
                mRepositoryUtils.getEncryptedRequestPass(secretKey,1),
                mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secretKey,body));
    }

}
