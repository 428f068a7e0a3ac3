/*
 * Declares three Retrofit POST calls, two under /rates and one under /users, each taking four
 * header strings and a RequestBody and returning an RxJava Observable of DimeCubaResponse.
 */
package com.syvivel.dimecuba.core.http.retrofit;

import com.syvivel.dimecuba.core.http.DimeCubaResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RatesService {

    /**
     * Besides the four dynamic headers, the annotation adds a fixed JSON content type and the app
     * version.
     */
    @Headers({
            "content-type: application/json; charset=utf-8",
            "X-Request-App-Version:android_1.12.51"
    })
    @POST("/rates/list")
    Observable<DimeCubaResponse> getListOfRates(
            @Header("X-Public-key") String x_Public_key,
            @Header("X-Request-hash") String hash,
            @Header("X-Request-Timestamp") String timestamp,
            @Header("X-Request-pass") String hash_pass,
            @Body RequestBody json
    );

    /**
     * This has the same shape as the rates list call but posts to /rates/specials.
     */
    @Headers({
            "content-type: application/json; charset=utf-8",
            "X-Request-App-Version:android_1.12.51"
    })
    @POST("/rates/specials")
    Observable<DimeCubaResponse> getListOfSpecialRates(
            @Header("X-Public-key") String x_Public_key,
            @Header("X-Request-hash") String hash,
            @Header("X-Request-Timestamp") String timestamp,
            @Header("X-Request-pass") String hash_pass,
            @Body RequestBody json
    );

    /**
     * With no Headers annotation, this call sends no fixed app version header, and its content
     * type comes from the RequestBody itself.
     */
    @POST("/users/submitReview")
    Observable<DimeCubaResponse> submitReview(
            @Header("X-Public-key") String x_Public_key,
            @Header("X-Request-hash") String hash,
            @Header("X-Request-Timestamp") String timestamp,
            @Header("X-Request-pass") String hash_pass,
            @Body RequestBody json
    );

}
