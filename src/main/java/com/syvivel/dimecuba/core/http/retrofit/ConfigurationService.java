/*
 * Declares four Retrofit POST calls under /config, all built alike: four caller-supplied header
 * strings plus a RequestBody go out, and the reply arrives as an RxJava Observable of
 * DimeCubaResponse. The calls hold no state, and nothing here orders them.
 */
package com.syvivel.dimecuba.core.http.retrofit;

import com.syvivel.dimecuba.core.http.DimeCubaResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ConfigurationService {

    /**
     * Retrofit still matches the lowercase content-type and uses it as the body's media type, in
     * place of whatever type the RequestBody was built with.
     */
    @Headers({
            "content-type: application/json; charset=utf-8",
            "X-Request-App-Version:android_1.12.51"
    })
    @POST("/config/getConfig")
    Observable<DimeCubaResponse> getConfig(
            @Header("X-Public-key") String x_Public_key,
            @Header("X-Request-hash") String hash,
            @Header("X-Request-Timestamp") String time,
            @Header("X-Request-pass") String client_pass,
            @Body RequestBody json
    );

    /**
     * These are the same four dynamic headers; Retrofit omits any header whose argument is null,
     * but a null body throws before anything is sent.
     */
    @Headers({
            "content-type: application/json; charset=utf-8",
            "X-Request-App-Version:android_1.12.51"
    })
    @POST("/config/saveToken")
    Observable<DimeCubaResponse> saveToken(
            @Header("X-Public-key") String x_Public_key,
            @Header("X-Request-hash") String hash,
            @Header("X-Request-Timestamp") String time,
            @Header("X-Request-pass") String client_pass,
            @Body RequestBody json
    );

    /**
     * The path spelling differs from the method name, so renaming the method leaves the request
     * unchanged.
     */
    @Headers({
            "content-type: application/json; charset=utf-8",
            "X-Request-App-Version:android_1.12.51"
    })
    @POST("/config/getModalNotications")
    Observable<DimeCubaResponse> getModalNotifications(
            @Header("X-Public-key") String x_Public_key,
            @Header("X-Request-hash") String hash,
            @Header("X-Request-Timestamp") String time,
            @Header("X-Request-pass") String client_pass,
            @Body RequestBody json
    );

    /**
     * This uses the same path spelling; only the path literal decides the endpoint.
     */
    @Headers({
            "content-type: application/json; charset=utf-8",
            "X-Request-App-Version:android_1.12.51"
    })
    @POST("/config/manageUserNotications")
    Observable<DimeCubaResponse> manageUserNotifications(
            @Header("X-Public-key") String x_Public_key,
            @Header("X-Request-hash") String hash,
            @Header("X-Request-Timestamp") String time,
            @Header("X-Request-pass") String client_pass,
            @Body RequestBody json
    );
}
