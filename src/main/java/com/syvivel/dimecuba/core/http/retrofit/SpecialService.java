/*
 * Declares one Retrofit POST call to /products/getSpecial that sends four header strings and a
 * RequestBody and yields an RxJava Observable of DimeCubaResponse.
 */
package com.syvivel.dimecuba.core.http.retrofit;

import com.syvivel.dimecuba.core.http.DimeCubaResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface SpecialService {
    /**
     * The annotation adds a fixed JSON content type and the app version beside the four dynamic
     * headers.
     */
    @Headers({
            "content-type: application/json; charset=utf-8",
            "X-Request-App-Version:android_1.12.51"
    })
    @POST("/products/getSpecial")
    Observable<DimeCubaResponse> getSpecialProducts(
            @Header("X-Public-key") String x_Public_key,
            @Header("X-Request-hash") String hash,
            @Header("X-Request-Timestamp") String time,
            @Header("X-Request-pass") String client_pass,
            @Body RequestBody json
    );
}
