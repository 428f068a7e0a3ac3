/*
 * Fetches the host's root path as a plain string via one GET.
 */
package com.syvivel.dimecuba.core.http.retrofit;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface CommonService {
    @GET("/")
    Observable<String> getIpFromDevice();
}
