/*
 * Builds encrypted requests for the top-up and Nauta endpoints, and each returns the service's
 * Observable of DimeCubaResponse. Every public method follows one recipe. It reads one timestamp,
 * creates a fresh AES key, and passes the service an encrypted public key, an encrypted hash, the
 * timestamp, an encrypted pass and a body encrypted with that key. The timestamp is sent as its
 * own argument and is also appended to a path literal to form the hash input. Every method in this
 * class passes the value 1 to all three key helpers.
 */
package com.syvivel.dimecuba.core.repositories;

import android.content.Context;

import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.http.retrofit.RechargesService;
import com.syvivel.dimecuba.core.utils.RepositoryUtils;

import io.reactivex.Observable;

import javax.crypto.SecretKey;

import org.json.JSONObject;

/**
 * Holds one service and one helper, both set in the constructor and reused by every request
 * method.
 */
public class RechargesRepository {

	private RepositoryUtils mRepositoryUtils;
	/**
	 * One service object backs both the /topups and the /nauta calls below, and it is created
	 * against a single base URL.
	 */
	private RechargesService mNautaService;

	/**
	 * The helper is built from the context and key string here, so request methods can run as soon
	 * as the constructor returns.
	 */
	public RechargesRepository(Context context, String privKey) {
		mNautaService = RepositoryUtils.createRetrofitService(RechargesService.class, "https://api.app-backend.example");
		mRepositoryUtils = new RepositoryUtils(context, privKey);
	}

	/**
	 * Forwards the string unchanged to the helper, so only requests built after this call use what
	 * the helper then holds. Observables already returned keep the arguments computed when they
	 * were made.
	 */
	public void setPublicKey(String privKey) {
		mRepositoryUtils.setPublicKey(privKey);
	}

	public Observable<DimeCubaResponse> getTopUpProductList() {
		// The timestamp is read once so the hash input and the timestamp argument carry the same
		// value. With stamp T, the hash input is "/topups/productlist" + T, and T is also sent on
		// its own.
		final String requestTime = RepositoryUtils.getTimeStamp();
        // A new key is made for each call, and this one object feeds both the encrypted pass and
        // the encrypted body.
        final SecretKey secKey = mRepositoryUtils.newAESKey();
		// All arguments are evaluated left to right before the service method runs, so these
		// values are fixed when this method is called. No caller input is taken, so an encrypted
		// empty JSONObject is sent as the body.
		return mNautaService.getTopUpProductList(mRepositoryUtils.getEncryptedPublicKey(1),
				mRepositoryUtils.getEncryptedRequestHash("/topups/productlist" + requestTime, 1),
                requestTime,
                mRepositoryUtils.getEncryptedRequestPass(secKey, 1),
                mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secKey,new JSONObject()));
	}

	/**
	 * Uses the same recipe but with the caller's JSON as the body. The body goes to the encryption
	 * helper as given, so what happens on null depends on that helper.
	 */
	public Observable<DimeCubaResponse> sendTopUpAuthentication(JSONObject body) {
		final String requestTime = RepositoryUtils.getTimeStamp();
		final SecretKey secKey = mRepositoryUtils.newAESKey();
		return mNautaService.sendTopUpAuthentication(mRepositoryUtils.getEncryptedPublicKey(1),
				mRepositoryUtils.getEncryptedRequestHash("/topups/sendauth" + requestTime, 1),
				requestTime,
				mRepositoryUtils.getEncryptedRequestPass(secKey, 1),
				mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secKey,body));
	}

	/**
	 * The hash path here is "/nauta/getNautaPlans", and this variant forwards a caller body,
	 * unlike NautaPlans below.
	 */
	public Observable<DimeCubaResponse> getNautaPlans(JSONObject body) {
		final String requestTime = RepositoryUtils.getTimeStamp();
		final SecretKey secKey = mRepositoryUtils.newAESKey();
		return mNautaService.getNautaPlans(mRepositoryUtils.getEncryptedPublicKey(1),
				mRepositoryUtils.getEncryptedRequestHash("/nauta/getNautaPlans" + requestTime, 1),
				requestTime,
				mRepositoryUtils.getEncryptedRequestPass(secKey, 1),
				mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secKey,body));
	}

	/**
	 * Delegates to the service method spelled sendNautaAuthetication, with the hash path
	 * "/nauta/nautaSendAuth".
	 */
	public Observable<DimeCubaResponse> sendNautaAuthentication(JSONObject body) {
		final String requestTime = RepositoryUtils.getTimeStamp();
		final SecretKey secKey = mRepositoryUtils.newAESKey();
		return mNautaService.sendNautaAuthetication(mRepositoryUtils.getEncryptedPublicKey(1),
				mRepositoryUtils.getEncryptedRequestHash("/nauta/nautaSendAuth" + requestTime, 1),
				requestTime,
				mRepositoryUtils.getEncryptedRequestPass(secKey, 1),
				mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secKey,body));
	}

    /**
     * Takes no input and sends an encrypted empty JSON object, hashed with "/topups/plans" plus
     * the timestamp.
     */
    public Observable<DimeCubaResponse> TopupsPlans() {

        final String requestTime = RepositoryUtils.getTimeStamp();
        final SecretKey secKey = mRepositoryUtils.newAESKey();
        return mNautaService.TopupsPlans(mRepositoryUtils.getEncryptedPublicKey(1),
                mRepositoryUtils.getEncryptedRequestHash("/topups/plans" + requestTime, 1),
                requestTime,
                mRepositoryUtils.getEncryptedRequestPass(secKey, 1),
                mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secKey,new JSONObject()));

    }

    /**
     * The path literal "/topups/bundlesplans" appears only inside the hash input here, not in the
     * service call.
     */
    public Observable<DimeCubaResponse> TopupsBundlePlans() {

        final String requestTime = RepositoryUtils.getTimeStamp();
        final SecretKey secKey = mRepositoryUtils.newAESKey();
        return mNautaService.TopupsBundlePlans(mRepositoryUtils.getEncryptedPublicKey(1),
                mRepositoryUtils.getEncryptedRequestHash("/topups/bundlesplans" + requestTime, 1),
                requestTime,
                mRepositoryUtils.getEncryptedRequestPass(secKey, 1),
                mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secKey,new JSONObject()));

    }

    /**
     * Like TopupsPlans, it sends no caller body; only the path literal "/topups/rewards" and the
     * service method differ.
     */
    public Observable<DimeCubaResponse> TopupsRewards() {

        final String requestTime = RepositoryUtils.getTimeStamp();
        final SecretKey secKey = mRepositoryUtils.newAESKey();
        return mNautaService.TopupsRewards(mRepositoryUtils.getEncryptedPublicKey(1),
                mRepositoryUtils.getEncryptedRequestHash("/topups/rewards" + requestTime, 1),
                requestTime,
                mRepositoryUtils.getEncryptedRequestPass(secKey, 1),
                mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secKey,new JSONObject()));

    }

    /**
     * The caller's JSON becomes the encrypted body, and the hash path is "/topups/prepare".
     */
    public Observable<DimeCubaResponse> TopupsPrepare(JSONObject body) {

        final String requestTime = RepositoryUtils.getTimeStamp();
        final SecretKey secKey = mRepositoryUtils.newAESKey();
        return mNautaService.TopupsPrepare(mRepositoryUtils.getEncryptedPublicKey(1),
                mRepositoryUtils.getEncryptedRequestHash("/topups/prepare" + requestTime, 1),
                requestTime,
                mRepositoryUtils.getEncryptedRequestPass(secKey, 1),
                mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secKey,body));

    }

    /**
     * Delegates to TopupsPrepareBundle (singular) while hashing "/topups/preparebundles" plus the
     * timestamp.
     */
    public Observable<DimeCubaResponse> TopupsPrepareBundles(JSONObject body) {

        final String requestTime = RepositoryUtils.getTimeStamp();
        final SecretKey secKey = mRepositoryUtils.newAESKey();
        return mNautaService.TopupsPrepareBundle(mRepositoryUtils.getEncryptedPublicKey(1),
                mRepositoryUtils.getEncryptedRequestHash("/topups/preparebundles" + requestTime, 1),
                requestTime,
                mRepositoryUtils.getEncryptedRequestPass(secKey, 1),
                mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secKey,body));

    }

    /**
     * Sends an empty body with the hash path "/nauta/plans". getNautaPlans, by contrast, takes a
     * body and hashes a different path.
     */
    public Observable<DimeCubaResponse> NautaPlans() {

        final String requestTime = RepositoryUtils.getTimeStamp();
        final SecretKey secKey = mRepositoryUtils.newAESKey();
        return mNautaService.NautaPlans(mRepositoryUtils.getEncryptedPublicKey(1),
                mRepositoryUtils.getEncryptedRequestHash("/nauta/plans" + requestTime, 1),
                requestTime,
                mRepositoryUtils.getEncryptedRequestPass(secKey, 1),
                mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secKey,new JSONObject()));

    }

    /**
     * Sends an empty body with the hash path "/nauta/rewards" and passes 1 to the key helpers.
     */
    public Observable<DimeCubaResponse> NautaRewards() {

        final String requestTime = RepositoryUtils.getTimeStamp();
        final SecretKey secKey = mRepositoryUtils.newAESKey();
        return mNautaService.NautaRewards(mRepositoryUtils.getEncryptedPublicKey(1),
                mRepositoryUtils.getEncryptedRequestHash("/nauta/rewards" + requestTime, 1),
                requestTime,
                mRepositoryUtils.getEncryptedRequestPass(secKey, 1),
                mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secKey,new JSONObject()));

    }

    /**
     * Sends the caller's body with the hash path "/nauta/prepare", and passes 1 to the key helpers
     * like every method in this class.
     */
    public Observable<DimeCubaResponse> NautaPrepare(JSONObject body) {

        final String requestTime = RepositoryUtils.getTimeStamp();
        final SecretKey secKey = mRepositoryUtils.newAESKey();
        return mNautaService.NautaPrepare(mRepositoryUtils.getEncryptedPublicKey(1),
                mRepositoryUtils.getEncryptedRequestHash("/nauta/prepare" + requestTime, 1),
                requestTime,
                mRepositoryUtils.getEncryptedRequestPass(secKey, 1),
                mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secKey,body));

    }
}
