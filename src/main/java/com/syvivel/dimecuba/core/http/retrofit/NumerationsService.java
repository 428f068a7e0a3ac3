/*
 * Declares one Retrofit POST call to /numerations/getNumber that sends four header strings and a
 * RequestBody and returns an RxJava Observable of DimeCubaResponse.
 */
package com.syvivel.dimecuba.core.http.retrofit;

import com.syvivel.dimecuba.core.http.DimeCubaResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface NumerationsService {

    /**
     * The parameters named timestamp and hash_pass still fill the same X-Request-Timestamp and
     * X-Request-pass headers as in the other services.
     */
    @Headers({
            "content-type: application/json; charset=utf-8",
            "X-Request-App-Version:android_1.12.51"
    })
    @POST("/numerations/getNumber")
    Observable<DimeCubaResponse> getNumber(
            @Header("X-Public-key") String x_Public_key,
            @Header("X-Request-hash") String hash,
            @Header("X-Request-Timestamp") String timestamp,
            @Header("X-Request-pass") String hash_pass,
            @Body RequestBody json
    );

}
