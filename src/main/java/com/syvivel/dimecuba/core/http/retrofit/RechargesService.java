/*
 * Declares twelve Retrofit POST calls, five under /nauta and seven under /topups, that all share
 * one signature: four caller-supplied header strings and a RequestBody go out, and an RxJava
 * Observable of DimeCubaResponse comes back. Each annotation also fixes a JSON content type and
 * the app version header. The interface holds no state, and nothing here orders the calls.
 */
package com.syvivel.dimecuba.core.http.retrofit;

import com.syvivel.dimecuba.core.http.DimeCubaResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RechargesService {

    /**
     * The path /nauta/getNautaPlans is distinct from /nauta/plans used by NautaPlans. The version
     * literal equals BuildConfig.VERSION_NAME and is repeated in each annotation, so a version
     * change means editing all of them.
     */
    @Headers({
            "content-type: application/json; charset=utf-8",
            "X-Request-App-Version:android_1.12.51"
    })
    @POST("/nauta/getNautaPlans")
    Observable<DimeCubaResponse> getNautaPlans(
            @Header("X-Public-key") String x_Public_key,
            @Header("X-Request-hash") String hash,
            @Header("X-Request-Timestamp") String time,
            @Header("X-Request-pass") String client_pass,
            @Body RequestBody json
    );

    /**
     * The method name and path are worded differently; only the literal /nauta/nautaSendAuth
     * decides the endpoint, so renaming the method changes nothing on the wire.
     */
    @Headers({
            "content-type: application/json; charset=utf-8",
            "X-Request-App-Version:android_1.12.51"
    })
    @POST("/nauta/nautaSendAuth")
    Observable<DimeCubaResponse> sendNautaAuthetication(
            @Header("X-Public-key") String x_Public_key,
            @Header("X-Request-hash") String hash,
            @Header("X-Request-Timestamp") String time,
            @Header("X-Request-pass") String client_pass,
            @Body RequestBody json
    );


    /**
     * Retrofit leaves a null header argument out of the request, while a null body throws
     * IllegalArgumentException.
     */
    @Headers({
            "content-type: application/json; charset=utf-8",
            "X-Request-App-Version:android_1.12.51"
    })
    @POST("/nauta/rewards")
    Observable<DimeCubaResponse> NautaRewards(
            @Header("X-Public-key") String x_Public_key,
            @Header("X-Request-hash") String hash,
            @Header("X-Request-Timestamp") String time,
            @Header("X-Request-pass") String client_pass,
            @Body RequestBody json
    );

    /**
     * The leading slash resolves from the host root: a base URL ending in /v1/ would still post to
     * /nauta/prepare, not /v1/nauta/prepare.
     */
    @Headers({
            "content-type: application/json; charset=utf-8",
            "X-Request-App-Version:android_1.12.51"
    })
    @POST("/nauta/prepare")
    Observable<DimeCubaResponse> NautaPrepare(
            @Header("X-Public-key") String x_Public_key,
            @Header("X-Request-hash") String hash,
            @Header("X-Request-Timestamp") String time,
            @Header("X-Request-pass") String client_pass,
            @Body RequestBody json
    );

    /**
     * Not to be confused with getNautaPlans above, which posts to a different path.
     */
    @Headers({
            "content-type: application/json; charset=utf-8",
            "X-Request-App-Version:android_1.12.51"
    })
    @POST("/nauta/plans")
    Observable<DimeCubaResponse> NautaPlans(
            @Header("X-Public-key") String x_Public_key,
            @Header("X-Request-hash") String hash,
            @Header("X-Request-Timestamp") String time,
            @Header("X-Request-pass") String client_pass,
            @Body RequestBody json
    );

    /**
     * Starts the /topups group; its headers and body follow the same pattern as the nauta calls.
     */
    @Headers({
            "content-type: application/json; charset=utf-8",
            "X-Request-App-Version:android_1.12.51"
    })
    @POST("/topups/productlist")
    Observable<DimeCubaResponse> getTopUpProductList(
            @Header("X-Public-key") String x_Public_key,
            @Header("X-Request-hash") String hash,
            @Header("X-Request-Timestamp") String time,
            @Header("X-Request-pass") String client_pass,
            @Body RequestBody json
    );

    /**
     * Retrofit matches the lowercase content-type entry case-insensitively, and it overrides the
     * media type of the supplied RequestBody.
     */
    @Headers({
            "content-type: application/json; charset=utf-8",
            "X-Request-App-Version:android_1.12.51"
    })
    @POST("/topups/sendauth")
    Observable<DimeCubaResponse> sendTopUpAuthentication(
            @Header("X-Public-key") String x_Public_key,
            @Header("X-Request-hash") String hash,
            @Header("X-Request-Timestamp") String time,
            @Header("X-Request-pass") String client_pass,
            @Body RequestBody json
    );

    /**
     * Parallel to NautaRewards, differing only in the /topups prefix of the path.
     */
    @Headers({
            "content-type: application/json; charset=utf-8",
            "X-Request-App-Version:android_1.12.51"
    })
    @POST("/topups/rewards")
    Observable<DimeCubaResponse> TopupsRewards(
            @Header("X-Public-key") String x_Public_key,
            @Header("X-Request-hash") String hash,
            @Header("X-Request-Timestamp") String time,
            @Header("X-Request-pass") String client_pass,
            @Body RequestBody json
    );

    /**
     * Parallel to NautaPrepare under /topups; bundle preparation has its own path below.
     */
    @Headers({
            "content-type: application/json; charset=utf-8",
            "X-Request-App-Version:android_1.12.51"
    })
    @POST("/topups/prepare")
    Observable<DimeCubaResponse> TopupsPrepare(
            @Header("X-Public-key") String x_Public_key,
            @Header("X-Request-hash") String hash,
            @Header("X-Request-Timestamp") String time,
            @Header("X-Request-pass") String client_pass,
            @Body RequestBody json
    );

    /**
     * Posts to /topups/plans, a separate path from /topups/bundlesplans used by TopupsBundlePlans.
     */
    @Headers({
            "content-type: application/json; charset=utf-8",
            "X-Request-App-Version:android_1.12.51"
    })
    @POST("/topups/plans")
    Observable<DimeCubaResponse> TopupsPlans(
            @Header("X-Public-key") String x_Public_key,
            @Header("X-Request-hash") String hash,
            @Header("X-Request-Timestamp") String time,
            @Header("X-Request-pass") String client_pass,
            @Body RequestBody json
    );

    /**
     * The bundle counterpart of TopupsPlans; only the path literal tells them apart.
     */
    @Headers({
            "content-type: application/json; charset=utf-8",
            "X-Request-App-Version:android_1.12.51"
    })
    @POST("/topups/bundlesplans")
    Observable<DimeCubaResponse> TopupsBundlePlans(
            @Header("X-Public-key") String x_Public_key,
            @Header("X-Request-hash") String hash,
            @Header("X-Request-Timestamp") String time,
            @Header("X-Request-pass") String client_pass,
            @Body RequestBody json
    );

    /**
     * Its path, /topups/preparebundles, differs from /topups/prepare used by TopupsPrepare.
     */
    @Headers({
            "content-type: application/json; charset=utf-8",
            "X-Request-App-Version:android_1.12.51"
    })
    @POST("/topups/preparebundles")
    Observable<DimeCubaResponse> TopupsPrepareBundle(
            @Header("X-Public-key") String x_Public_key,
            @Header("X-Request-hash") String hash,
            @Header("X-Request-Timestamp") String time,
            @Header("X-Request-pass") String client_pass,
            @Body RequestBody json
    );


}
