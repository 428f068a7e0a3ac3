/*
 * Declares three Retrofit POST calls that share one signature: four caller-supplied header strings
 * and a RequestBody go in, and an RxJava Observable of DimeCubaResponse comes out. Each call also
 * adds two fixed headers from its annotation.
 */
package com.syvivel.dimecuba.core.http.retrofit;

import com.syvivel.dimecuba.core.http.DimeCubaResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ChatService {
    /**
     * The leading slash makes the path resolve from the host root, so a base URL path such as
     * /api/ is dropped. The version literal equals BuildConfig.VERSION_NAME, but nothing links the
     * two.
     */
    @Headers({
            "content-type: application/json; charset=utf-8",
            "X-Request-App-Version:android_1.12.51"
    })
    @POST("/voicemails/download")
    Observable<DimeCubaResponse> downloadVoiceMails(
            @Header("X-Public-key") String x_Public_key,
            @Header("X-Request-hash") String hash,
            @Header("X-Request-Timestamp") String time,
            @Header("X-Request-pass") String client_pass,
            @Body RequestBody json
    );

    /**
     * Retrofit omits a header whose argument is null, while a null body throws.
     */
    @Headers({
            "content-type: application/json; charset=utf-8",
            "X-Request-App-Version:android_1.12.51"
    })
    @POST("/voicemails/upload")
    Observable<DimeCubaResponse> uploadVoiceMails(
            @Header("X-Public-key") String x_Public_key,
            @Header("X-Request-hash") String hash,
            @Header("X-Request-Timestamp") String time,
            @Header("X-Request-pass") String client_pass,
            @Body RequestBody json
    );

    /**
     * Posts to /sms/send with the identical header set.
     */
    @Headers({
            "content-type: application/json; charset=utf-8",
            "X-Request-App-Version:android_1.12.51"
    })
    @POST("/sms/send")
    Observable<DimeCubaResponse> sendSMS(
            @Header("X-Public-key") String x_Public_key,
            @Header("X-Request-hash") String hash,
            @Header("X-Request-Timestamp") String time,
            @Header("X-Request-pass") String client_pass,
            @Body RequestBody json
    );
}
