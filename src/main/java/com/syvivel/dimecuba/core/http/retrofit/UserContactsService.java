/*
 * Declares four Retrofit POST calls under /contacts, all with one signature: four caller-supplied
 * header strings plus a RequestBody, returning an RxJava Observable of DimeCubaResponse. Each call
 * also sends fixed content-type and app version headers, and the interface keeps no state.
 */
package com.syvivel.dimecuba.core.http.retrofit;

import com.syvivel.dimecuba.core.http.DimeCubaResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface UserContactsService {

    /**
     * Returning Observable needs an RxJava call adapter registered with Retrofit, and
     * DimeCubaResponse needs a matching converter.
     */
    @Headers({
            "content-type: application/json; charset=utf-8",
            "X-Request-App-Version:android_1.12.51"
    })
    @POST("/contacts/upload")
    Observable<DimeCubaResponse> uploadContacts(
            @Header("X-Public-key") String x_Public_key,
            @Header("X-Request-hash") String hash,
            @Header("X-Request-Timestamp") String time,
            @Header("X-Request-pass") String client_pass,
            @Body RequestBody json
    );

    /**
     * Retrofit omits a null header argument from the request, and a null body throws
     * IllegalArgumentException.
     */
    @Headers({
            "content-type: application/json; charset=utf-8",
            "X-Request-App-Version:android_1.12.51"
    })
    @POST("/contacts/download")
    Observable<DimeCubaResponse> downloadContacts(
            @Header("X-Public-key") String x_Public_key,
            @Header("X-Request-hash") String hash,
            @Header("X-Request-Timestamp") String time,
            @Header("X-Request-pass") String client_pass,
            @Body RequestBody json
    );

    /**
     * The method name and path differ; the endpoint is fixed by /contacts/respNumbers alone.
     */
    @Headers({
            "content-type: application/json; charset=utf-8",
            "X-Request-App-Version:android_1.12.51"
    })
    @POST("/contacts/respNumbers")
    Observable<DimeCubaResponse> getResponseNumbers(
            @Header("X-Public-key") String x_Public_key,
            @Header("X-Request-hash") String hash,
            @Header("X-Request-Timestamp") String time,
            @Header("X-Request-pass") String client_pass,
            @Body RequestBody json
    );

    /**
     * The method name does not appear in the path, and /contacts/simpledownload and
     * /contacts/download are separate endpoints.
     */
    @Headers({
            "content-type: application/json; charset=utf-8",
            "X-Request-App-Version:android_1.12.51"
    })
    @POST("/contacts/simpledownload")
    Observable<DimeCubaResponse> getContactNotInAgenda(
            @Header("X-Public-key") String x_Public_key,
            @Header("X-Request-hash") String hash,
            @Header("X-Request-Timestamp") String time,
            @Header("X-Request-pass") String client_pass,
            @Body RequestBody json
    );
}
