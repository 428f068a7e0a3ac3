/*
 * Sends one request to get a number through a Retrofit NumerationsService. It uses the same scheme
 * as the other repositories: a fresh timestamp and AES key per call, the route plus timestamp
 * hashed into a header, and the caller's JSON encrypted with the key that also goes into the pass
 * header. The RepositoryUtils instance keeps the public key, and setPublicKey can swap it.
 */
package com.syvivel.dimecuba.core.repositories;

import android.content.Context;

import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.http.retrofit.NumerationsService;
import com.syvivel.dimecuba.core.utils.RepositoryUtils;

import io.reactivex.Observable;

import javax.crypto.SecretKey;

import org.json.JSONObject;

public class NumerationsRepository {
    private NumerationsService mNumerationsService;
    private RepositoryUtils mRepositoryUtils;

    public NumerationsRepository(Context context, String publicKey){
        mNumerationsService = RepositoryUtils.<NumerationsService>createRetrofitService(NumerationsService.class, "https://api.service.example");
        mRepositoryUtils = new RepositoryUtils(context,publicKey);

    }

    public void setPublicKey(String publicKey){
        mRepositoryUtils.setPublicKey(publicKey);
    }

    /**
     * The timestamp is taken once and used both in the hash input and in its header, so with
     * timestamp 12345 the hash covers /numerations/getNumber12345 and the header carries 12345.
     */
    public Observable<DimeCubaResponse> getNumber(JSONObject request){
        String timeStamp = RepositoryUtils.getTimeStamp();
        SecretKey secretKey =  mRepositoryUtils.newAESKey();

        return mNumerationsService.getNumber(
                mRepositoryUtils.getEncryptedPublicKey(1),
                mRepositoryUtils.getEncryptedRequestHash("/numerations/getNumber" + timeStamp, 1),
                timeStamp,
                mRepositoryUtils.getEncryptedRequestPass(secretKey,1),
                mRepositoryUtils.getDimeCubaRequestBodyEncrypted(secretKey,request));
    }

}
