/*
 * Wraps user-account requests, each of which builds an encrypted call to the user service and
 * returns its Observable of DimeCubaResponse. Every method reads one timestamp and appends it to a
 * path literal for the request hash. It then creates a fresh AES key and uses that key for both
 * the encrypted pass and the encrypted body. The methods split by the value given to the three key
 * helpers. checkUser, validateUser, checkValidationCode, recoverPin, loginUser, registerUser and
 * socialAuth pass 0, and all the others pass 1.
 */
package com.syvivel.dimecuba.core.repositories;

import android.content.Context;

import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.http.retrofit.UserService;
import com.syvivel.dimecuba.core.utils.RepositoryUtils;

import io.reactivex.Observable;

import javax.crypto.SecretKey;

import org.json.JSONObject;

public class UserRepository {

    /**
     * Final and assigned once, so every request uses the same helper instance, and key changes go
     * through setPublicKey instead.
     */
    private final RepositoryUtils mRepositoryUtils;
    private final UserService mUserService;

    /**
     * Each UserRepository builds its own helper from the given context and key string, and the
     * service is created against a fixed base URL.
     */
    public UserRepository(Context context, String privKey) {
        mUserService = RepositoryUtils.createRetrofitService(UserService.class, "https://api.app-backend.example");
        mRepositoryUtils = new RepositoryUtils(context, privKey);
    }

    /**
     * Passes the string straight to the helper. Observables already returned keep the arguments
     * computed when they were built.
     */
    public void setPublicKey(String privKey) {
        mRepositoryUtils.setPublicKey(privKey);
    }

    /**
     * The value 0 is given to all three key helpers in this call: the public key, the hash and the
     * pass.
     */
    public Observable<DimeCubaResponse> checkUser(JSONObject body) {
        // One read of the clock feeds both the hash suffix and the timestamp argument. With stamp
        // T, the hash input is "/users/check" + T.
        final String requestTime = RepositoryUtils.getTimeStamp();
        // This key is shared by the pass and the body below, and it is made for this request only.
        final SecretKey secKey = mRepositoryUtils.newAESKey();
        return mUserService.checkUser(mRepositoryUtils.getEncryptedPublicKey(0),
                mRepositoryUtils.getEncryptedRequestHash("/users/check" + requestTime, 0),
                requestTime,
                mRepositoryUtils.getEncryptedRequestPass(secKey, 0),
                mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secKey,body));
    }

    /**
     * Passes 0 to the key helpers and uses the hash path "/users/validation".
     */
    public Observable<DimeCubaResponse> validateUser(JSONObject body) {
        final String requestTime = RepositoryUtils.getTimeStamp();
        final SecretKey secKey = mRepositoryUtils.newAESKey();
        return mUserService.validateUser(mRepositoryUtils.getEncryptedPublicKey(0),
                mRepositoryUtils.getEncryptedRequestHash("/users/validation" + requestTime, 0),
                requestTime,
                mRepositoryUtils.getEncryptedRequestPass(secKey, 0),
                mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secKey,body));
    }

    /**
     * Passes 0 to the key helpers with the hash path "/users/checkValidationCode", and the
     * caller's JSON is handed to the body encryption as given.
     */
    public Observable<DimeCubaResponse> checkValidationCode(JSONObject body) {
        final String requestTime = RepositoryUtils.getTimeStamp();
        final SecretKey secKey = mRepositoryUtils.newAESKey();
        return mUserService.checkValidationCode(mRepositoryUtils.getEncryptedPublicKey(0),
                mRepositoryUtils.getEncryptedRequestHash("/users/checkValidationCode" + requestTime, 0),
                requestTime,
                mRepositoryUtils.getEncryptedRequestPass(secKey, 0),
                mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secKey,body));
    }

    /**
     * Passes 0 to the key helpers with the hash path "/users/recoverPin".
     */
    public Observable<DimeCubaResponse> recoverPin(JSONObject body) {
        final String requestTime = RepositoryUtils.getTimeStamp();
        final SecretKey secKey = mRepositoryUtils.newAESKey();
        return mUserService.recoverPin(mRepositoryUtils.getEncryptedPublicKey(0),
                mRepositoryUtils.getEncryptedRequestHash("/users/recoverPin" + requestTime, 0),
                requestTime,
                mRepositoryUtils.getEncryptedRequestPass(secKey, 0),
                mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secKey,body));
    }

    /**
     * Passes 0 to the key helpers with the hash path "/users/login", while the next several
     * methods pass 1.
     */
    public Observable<DimeCubaResponse> loginUser(JSONObject body) {
        final String requestTime = RepositoryUtils.getTimeStamp();
        final SecretKey secKey = mRepositoryUtils.newAESKey();
        return mUserService.loginUser(mRepositoryUtils.getEncryptedPublicKey(0),
                mRepositoryUtils.getEncryptedRequestHash("/users/login" + requestTime, 0),
                requestTime,
                mRepositoryUtils.getEncryptedRequestPass(secKey, 0),
                mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secKey,body));
    }

    /**
     * The first method in this class to pass 1 to the key helpers, with the hash path
     * "/users/addPhones".
     */
    public Observable<DimeCubaResponse> addPhones(JSONObject body) {
        final String requestTime = RepositoryUtils.getTimeStamp();
        final SecretKey secKey = mRepositoryUtils.newAESKey();
        return mUserService.addPhones(mRepositoryUtils.getEncryptedPublicKey(1),
                mRepositoryUtils.getEncryptedRequestHash("/users/addPhones" + requestTime, 1),
                requestTime,
                mRepositoryUtils.getEncryptedRequestPass(secKey, 1),
                mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secKey,body));
    }

    /**
     * Passes 1 to the key helpers with the hash path "/users/updateInfo", and the caller's body is
     * encrypted as given.
     */
    public Observable<DimeCubaResponse> updateInfoUser(JSONObject body) {
        final String requestTime = RepositoryUtils.getTimeStamp();
        final SecretKey secKey = mRepositoryUtils.newAESKey();
        return mUserService.updateInfoUser(mRepositoryUtils.getEncryptedPublicKey(1),
                mRepositoryUtils.getEncryptedRequestHash("/users/updateInfo" + requestTime, 1),
                requestTime,
                mRepositoryUtils.getEncryptedRequestPass(secKey, 1),
                mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secKey,body));
    }

    /**
     * Takes no input and encrypts an empty JSON object as the body. It passes 1 to the key helpers
     * and uses the hash path "/users/getFree".
     */
    public Observable<DimeCubaResponse> getFreeUsers() {
        final String requestTime = RepositoryUtils.getTimeStamp();
        final SecretKey secKey = mRepositoryUtils.newAESKey();
        return mUserService.getFreeUsers(mRepositoryUtils.getEncryptedPublicKey(1),
                mRepositoryUtils.getEncryptedRequestHash("/users/getFree" + requestTime, 1),
                requestTime,
                mRepositoryUtils.getEncryptedRequestPass(secKey, 1),
                mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secKey,new JSONObject()));
    }

    /**
     * Its hash path, "/users/updateAppInfo", is worded differently from the method name, and it
     * passes 1 to the key helpers.
     */
    public Observable<DimeCubaResponse> updateDeviceInfo(JSONObject body) {
        final String requestTime = RepositoryUtils.getTimeStamp();
        final SecretKey secKey = mRepositoryUtils.newAESKey();
        return mUserService.updateDeviceInfo(mRepositoryUtils.getEncryptedPublicKey(1),
                mRepositoryUtils.getEncryptedRequestHash("/users/updateAppInfo" + requestTime, 1),
                requestTime,
                mRepositoryUtils.getEncryptedRequestPass(secKey, 1),
                mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secKey,body));
    }

    /**
     * Sends the caller's body with the hash path "/users/logout", and passes 1 to the key helpers.
     */
    public Observable<DimeCubaResponse> logoutUser(JSONObject body) {
        final String requestTime = RepositoryUtils.getTimeStamp();
        final SecretKey secKey = mRepositoryUtils.newAESKey();
        return mUserService.logoutUser(mRepositoryUtils.getEncryptedPublicKey(1),
                mRepositoryUtils.getEncryptedRequestHash("/users/logout" + requestTime, 1),
                requestTime,
                mRepositoryUtils.getEncryptedRequestPass(secKey, 1),
                mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secKey,body));
    }

    /**
     * Takes no input and sends an empty JSON body, passes 1 to the key helpers, and uses the hash
     * path "/users/getInfo".
     */
    public Observable<DimeCubaResponse> getInfoUser() {
        final String requestTime = RepositoryUtils.getTimeStamp();
        final SecretKey secKey = mRepositoryUtils.newAESKey();
        return mUserService.getInfoUser(mRepositoryUtils.getEncryptedPublicKey(1),
                mRepositoryUtils.getEncryptedRequestHash("/users/getInfo" + requestTime, 1),
                requestTime,
                mRepositoryUtils.getEncryptedRequestPass(secKey, 1),
                mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secKey,new JSONObject()));
    }

    /**
     * Sends the caller's body with the hash path "/users/delPhones", and passes 1 to the key
     * helpers.
     */
    public Observable<DimeCubaResponse> deleteUserPhones(JSONObject body) {
        final String requestTime = RepositoryUtils.getTimeStamp();
        final SecretKey secKey = mRepositoryUtils.newAESKey();
        return mUserService.deleteUserPhones(mRepositoryUtils.getEncryptedPublicKey(1),
                mRepositoryUtils.getEncryptedRequestHash("/users/delPhones" + requestTime, 1),
                requestTime,
                mRepositoryUtils.getEncryptedRequestPass(secKey, 1),
                mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secKey,body));
    }

    /**
     * Passes 1 to the key helpers with the hash path "/users/deleteHistory".
     */
    public Observable<DimeCubaResponse> deleteUserHistory(JSONObject body) {
        final String requestTime = RepositoryUtils.getTimeStamp();
        final SecretKey secKey = mRepositoryUtils.newAESKey();
        return mUserService.deleteUserHistory(mRepositoryUtils.getEncryptedPublicKey(1),
                mRepositoryUtils.getEncryptedRequestHash("/users/deleteHistory" + requestTime, 1),
                requestTime,
                mRepositoryUtils.getEncryptedRequestPass(secKey, 1),
                mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secKey,body));
    }

    /**
     * Sends an empty JSON body, passes 1 to the key helpers, and uses the hash path
     * "/users/getPhones".
     */
    public Observable<DimeCubaResponse> getUserPhones() {
        final String requestTime = RepositoryUtils.getTimeStamp();
        final SecretKey secKey = mRepositoryUtils.newAESKey();
        return mUserService.getUserPhones(mRepositoryUtils.getEncryptedPublicKey(1),
                mRepositoryUtils.getEncryptedRequestHash("/users/getPhones" + requestTime, 1),
                requestTime,
                mRepositoryUtils.getEncryptedRequestPass(secKey, 1),
                mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secKey,new JSONObject()));
    }

    /**
     * Passes 0 to the key helpers, although it sits among methods that pass 1, and uses the hash
     * path "/users/register".
     */
    public Observable<DimeCubaResponse> registerUser(JSONObject body) {
        final String requestTime = RepositoryUtils.getTimeStamp();
        final SecretKey secKey = mRepositoryUtils.newAESKey();
        return mUserService.registerUser(mRepositoryUtils.getEncryptedPublicKey(0),
                mRepositoryUtils.getEncryptedRequestHash("/users/register" + requestTime, 0),
                requestTime,
                mRepositoryUtils.getEncryptedRequestPass(secKey, 0),
                mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secKey,body));
    }

    /**
     * Delegates to the service method historyUser, passes 1 to the key helpers, and uses the hash
     * path "/users/history".
     */
    public Observable<DimeCubaResponse> gethistoryUser(JSONObject body) {
        final String requestTime = RepositoryUtils.getTimeStamp();
        final SecretKey secKey = mRepositoryUtils.newAESKey();
        return mUserService.historyUser(mRepositoryUtils.getEncryptedPublicKey(1),
                mRepositoryUtils.getEncryptedRequestHash("/users/history" + requestTime, 1),
                requestTime,
                mRepositoryUtils.getEncryptedRequestPass(secKey, 1),
                mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secKey,body));
    }

    /**
     * Passes 0 to the key helpers with the hash path "/users/socialAuth". Like every method here,
     * it returns the service's Observable as is, with no mapping or error handling added.
     */
    public Observable<DimeCubaResponse> socialAuth(JSONObject body) {
        final String requestTime = RepositoryUtils.getTimeStamp();
        final SecretKey secKey = mRepositoryUtils.newAESKey();
        return mUserService.socialAuth(mRepositoryUtils.getEncryptedPublicKey(0),
                mRepositoryUtils.getEncryptedRequestHash("/users/socialAuth" + requestTime, 0),
                requestTime,
                mRepositoryUtils.getEncryptedRequestPass(secKey, 0),
                mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secKey,body));
    }
}
