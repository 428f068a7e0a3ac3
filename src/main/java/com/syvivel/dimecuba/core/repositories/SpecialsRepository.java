/*
 * Wraps one encrypted request for special products, built the same way as the other repositories.
 * It uses a single timestamp, a fresh AES key shared by the pass and the body, the value 1 for the
 * key helpers, and an encrypted empty JSON body.
 */
package com.syvivel.dimecuba.core.repositories;

import android.content.Context;

import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.http.retrofit.SpecialService;
import com.syvivel.dimecuba.core.utils.RepositoryUtils;

import io.reactivex.Observable;

import javax.crypto.SecretKey;

import org.json.JSONObject;

public class SpecialsRepository {

	private RepositoryUtils mRepositoryUtils;
	private SpecialService mSpecialService;

	public SpecialsRepository(Context context, String privKey) {
		mSpecialService = RepositoryUtils.createRetrofitService(SpecialService.class, "https://api.app-backend.example");
		mRepositoryUtils = new RepositoryUtils(context, privKey);
	}

	public void setPublicKey(String privKey) {
		mRepositoryUtils.setPublicKey(privKey);
	}

	/**
	 * Nothing is taken from the caller. With stamp T, the hash input is "/products/getSpecial" +
	 * T, and T is also sent as its own argument.
	 */
	public Observable<DimeCubaResponse> getSpecialProducts() {
		final String requestTime = RepositoryUtils.getTimeStamp();
		final SecretKey secKey = mRepositoryUtils.newAESKey();
		return mSpecialService.getSpecialProducts(mRepositoryUtils.getEncryptedPublicKey(1),
				mRepositoryUtils.getEncryptedRequestHash("/products/getSpecial" + requestTime, 1),
				requestTime,
				mRepositoryUtils.getEncryptedRequestPass(secKey, 1),
				mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secKey,new JSONObject()));
	}
}
