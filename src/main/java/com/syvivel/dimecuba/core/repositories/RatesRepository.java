/*
 * Fetches rate lists and submits reviews through a Retrofit RatesService. Each call takes a fresh
 * timestamp and AES key, hashes the route plus that timestamp into one header, and encrypts the
 * body with the key that also fills the pass header. The two list calls take no input and send an
 * empty encrypted object. The RepositoryUtils instance holds the public key for every call and can
 * be updated with setPublicKey.
 */
package com.syvivel.dimecuba.core.repositories;

import android.content.Context;

import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.http.retrofit.RatesService;
import com.syvivel.dimecuba.core.utils.RepositoryUtils;

import io.reactivex.Observable;

import javax.crypto.SecretKey;

import org.json.JSONObject;

public class RatesRepository {
    private RatesService mRatesService;
    private RepositoryUtils mRepositoryUtils;

    public RatesRepository(Context context, String publicKey) {
        mRatesService = RepositoryUtils.<RatesService>createRetrofitService(RatesService.class, "https://api.service.example");
        mRepositoryUtils = new RepositoryUtils(context, publicKey);

    }

    /**
     * The new key applies only to requests built after this call, because headers are assembled
     * inside each method.
     */
    public void setPublicKey(String publicKey) {
        mRepositoryUtils.setPublicKey(publicKey);
    }

    /**
     * With timestamp 12345 the hash input is /rates/list12345; the body is an empty JSON object,
     * still encrypted.
     */
    public Observable<DimeCubaResponse> getListOfRates() {
        String timeStamp = RepositoryUtils.getTimeStamp();
        SecretKey secretKey = mRepositoryUtils.newAESKey();

        return mRatesService.getListOfRates(
                mRepositoryUtils.getEncryptedPublicKey(1),
                mRepositoryUtils.getEncryptedRequestHash("/rates/list" + timeStamp, 1),
                timeStamp,
                mRepositoryUtils.getEncryptedRequestPass(secretKey, 1),
                mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secretKey, new JSONObject()));
    }

    /**
     * Same shape as getListOfRates, differing only in the service method and the hashed route.
     */
    public Observable<DimeCubaResponse> getListOfSpecialRates() {
        String timeStamp = RepositoryUtils.getTimeStamp();
        SecretKey secretKey = mRepositoryUtils.newAESKey();

        return mRatesService.getListOfSpecialRates(
                mRepositoryUtils.getEncryptedPublicKey(1),
                mRepositoryUtils.getEncryptedRequestHash("/rates/specials" + timeStamp, 1),
                timeStamp,
                mRepositoryUtils.getEncryptedRequestPass(secretKey, 1),
                mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secretKey, new JSONObject()));
    }

    /**
     * The hashed route sits under /users rather than /rates even though the call goes through
     * RatesService, so the string must match the route that the review request targets, not this
     * class's prefix.
     */
    public Observable<DimeCubaResponse> submitReview(JSONObject reviewDetails) {
        String timeStamp = RepositoryUtils.getTimeStamp();
        SecretKey secretKey = mRepositoryUtils.newAESKey();

        return mRatesService.submitReview(
                mRepositoryUtils.getEncryptedPublicKey(1),
                mRepositoryUtils.getEncryptedRequestHash("/users/submitReview" + timeStamp, 1),
                timeStamp,
                mRepositoryUtils.getEncryptedRequestPass(secretKey, 1),
                mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secretKey, reviewDetails));
    }
}
