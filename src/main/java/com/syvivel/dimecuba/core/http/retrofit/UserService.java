/*
 * Declares the user-account HTTP API as a Retrofit interface; Retrofit generates the
 * implementation at runtime. Every method is a POST whose path is fixed by its annotation, and
 * each adds the same two constant headers. Each also takes four per-request header strings (public
 * key, request hash, timestamp, request pass) plus a RequestBody that is already built. Nothing
 * here computes those values or encodes the body, so callers must pass them in final form; the
 * repositories in this package derive them from a fresh timestamp and AES key per request. The
 * interface holds no state, and each call returns an RxJava Observable typed with the shared
 * response class.
 */
package com.syvivel.dimecuba.core.http.retrofit;

import com.syvivel.dimecuba.core.http.DimeCubaResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface UserService {

    @POST("users/login")
    @Headers({"content-type: application/json; charset=utf-8", "X-Request-App-Version:android_1.12.51"})
    Observable<DimeCubaResponse> loginUser(@Header("X-Public-key") String publicKey,
                                           @Header("X-Request-hash") String requestHash,
                                           @Header("X-Request-Timestamp") String timeStamp,
                                           @Header("X-Request-pass") String requestPass,
                                           @Body RequestBody body);

    /**
     * Retrofit writes the four header arguments exactly as given, with no encoding or hashing of
     * its own, so each string must already be in the form the server reads.
     */
    @POST("users/logout")
    @Headers({"content-type: application/json; charset=utf-8", "X-Request-App-Version:android_1.12.51"})
    Observable<DimeCubaResponse> logoutUser(@Header("X-Public-key") String publicKey,
                                            @Header("X-Request-hash") String requestHash,
                                            @Header("X-Request-Timestamp") String timeStamp,
                                            @Header("X-Request-pass") String requestPass,
                                            @Body RequestBody body);

    @POST("users/validation")
    @Headers({"content-type: application/json; charset=utf-8", "X-Request-App-Version:android_1.12.51"})
    Observable<DimeCubaResponse> validateUser(@Header("X-Public-key") String publicKey,
                                              @Header("X-Request-hash") String requestHash,
                                              @Header("X-Request-Timestamp") String timeStamp,
                                              @Header("X-Request-pass") String requestPass,
                                              @Body RequestBody body);

    /**
     * A separate route from users/validation even though both take the same five inputs; each
     * method sends only to the path in its own annotation.
     */
    @POST("users/checkValidationCode")
    @Headers({"content-type: application/json; charset=utf-8", "X-Request-App-Version:android_1.12.51"})
    Observable<DimeCubaResponse> checkValidationCode(@Header("X-Public-key") String publicKey,
                                                     @Header("X-Request-hash") String requestHash,
                                                     @Header("X-Request-Timestamp") String timeStamp,
                                                     @Header("X-Request-pass") String requestPass,
                                                     @Body RequestBody body);

    /**
     * The parameter list matches the other methods, so the register payload differs from the
     * others only in the RequestBody the caller supplies.
     */
    @POST("users/register")
    @Headers({"content-type: application/json; charset=utf-8", "X-Request-App-Version:android_1.12.51"})
    Observable<DimeCubaResponse> registerUser(@Header("X-Public-key") String publicKey,
                                              @Header("X-Request-hash") String requestHash,
                                              @Header("X-Request-Timestamp") String timeStamp,
                                              @Header("X-Request-pass") String requestPass,
                                              @Body RequestBody body);
    /**
     * The request body is a raw okhttp3 RequestBody, so no Retrofit converter touches it; whatever
     * bytes the caller built are sent unchanged.
     */
    @POST("users/updateInfo")
    @Headers({"content-type: application/json; charset=utf-8", "X-Request-App-Version:android_1.12.51"})
    Observable<DimeCubaResponse> updateInfoUser(@Header("X-Public-key") String publicKey,
                                                @Header("X-Request-hash") String requestHash,
                                                @Header("X-Request-Timestamp") String timeStamp,
                                                @Header("X-Request-pass") String requestPass,
                                                @Body RequestBody body);

    /**
     * The Java name and the path differ: this method posts to users/updateAppInfo, and only the
     * annotation decides where the request goes.
     */
    @POST("users/updateAppInfo")
    @Headers({"content-type: application/json; charset=utf-8", "X-Request-App-Version:android_1.12.51"})
    Observable<DimeCubaResponse> updateDeviceInfo(@Header("X-Public-key") String publicKey,
                                                 @Header("X-Request-hash") String requestHash,
                                                 @Header("X-Request-Timestamp") String timeStamp,
                                                 @Header("X-Request-pass") String requestPass,
                                                 @Body RequestBody body);

    /**
     * A read that still uses POST, so any lookup parameters must travel in the body rather than in
     * the URL.
     */
    @POST("users/getInfo")
    @Headers({"content-type: application/json; charset=utf-8", "X-Request-App-Version:android_1.12.51"})
    Observable<DimeCubaResponse> getInfoUser(@Header("X-Public-key") String publicKey,
                                             @Header("X-Request-hash") String requestHash,
                                             @Header("X-Request-Timestamp") String timeStamp,
                                             @Header("X-Request-pass") String requestPass,
                                             @Body RequestBody body);

    /**
     * The name getFreeUsers maps to the shorter path users/getFree; keep both in mind when
     * searching for the route.
     */
    @POST("users/getFree")
    @Headers({"content-type: application/json; charset=utf-8", "X-Request-App-Version:android_1.12.51"})
    Observable<DimeCubaResponse> getFreeUsers(@Header("X-Public-key") String publicKey,
                                              @Header("X-Request-hash") String requestHash,
                                              @Header("X-Request-Timestamp") String timeStamp,
                                              @Header("X-Request-pass") String requestPass,
                                              @Body RequestBody body);

    @POST("users/history")
    @Headers({"content-type: application/json; charset=utf-8", "X-Request-App-Version:android_1.12.51"})
    Observable<DimeCubaResponse> historyUser(@Header("X-Public-key") String publicKey,
                                             @Header("X-Request-hash") String requestHash,
                                             @Header("X-Request-Timestamp") String timeStamp,
                                             @Header("X-Request-pass") String requestPass,
                                             @Body RequestBody body);

    /**
     * Same header set as history; the two routes differ only in their paths.
     */
    @POST("users/deleteHistory")
    @Headers({"content-type: application/json; charset=utf-8", "X-Request-App-Version:android_1.12.51"})
    Observable<DimeCubaResponse> deleteUserHistory(@Header("X-Public-key") String publicKey,
                                                   @Header("X-Request-hash") String requestHash,
                                                   @Header("X-Request-Timestamp") String timeStamp,
                                                   @Header("X-Request-pass") String requestPass,
                                                   @Body RequestBody body);

    /**
     * The social sign-in payload goes entirely in the body; no header here carries anything
     * specific to social sign-in.
     */
    @POST("users/socialAuth")
    @Headers({"content-type: application/json; charset=utf-8", "X-Request-App-Version:android_1.12.51"})
    Observable<DimeCubaResponse> socialAuth(@Header("X-Public-key") String publicKey,
                                              @Header("X-Request-hash") String requestHash,
                                              @Header("X-Request-Timestamp") String timeStamp,
                                              @Header("X-Request-pass") String requestPass,
                                              @Body RequestBody body);

    /**
     * Unlike its siblings, this path begins with a slash, so Retrofit resolves it from the host
     * root. A base URL whose path is /api/ therefore sends it to /users/check rather than
     * /api/users/check.
     */
    @POST("/users/check")
    @Headers({"content-type: application/json; charset=utf-8", "X-Request-App-Version:android_1.12.51"})
    Observable<DimeCubaResponse> checkUser(@Header("X-Public-key") String publicKey,
                                            @Header("X-Request-hash") String requestHash,
                                            @Header("X-Request-Timestamp") String timeStamp,
                                            @Header("X-Request-pass") String requestPass,
                                            @Body RequestBody body);

    /**
     * Uses the same four per-request headers as login, so the caller must compute them the same
     * way even though this request comes before a session exists.
     */
    @POST("users/recoverPin")
    @Headers({"content-type: application/json; charset=utf-8", "X-Request-App-Version:android_1.12.51"})
    Observable<DimeCubaResponse> recoverPin(@Header("X-Public-key") String publicKey,
                                            @Header("X-Request-hash") String requestHash,
                                            @Header("X-Request-Timestamp") String timeStamp,
                                            @Header("X-Request-pass") String requestPass,
                                            @Body RequestBody body);

    /**
     * Posts to users/getPhones; the three phone routes (get, add, delete) differ only by path.
     */
    @POST("users/getPhones")
    @Headers({"content-type: application/json; charset=utf-8", "X-Request-App-Version:android_1.12.51"})
    Observable<DimeCubaResponse> getUserPhones(@Header("X-Public-key") String publicKey,
                                            @Header("X-Request-hash") String requestHash,
                                            @Header("X-Request-Timestamp") String timeStamp,
                                            @Header("X-Request-pass") String requestPass,
                                            @Body RequestBody body);
    /**
     * The method name drops the user prefix its neighbours use, but the path still sits under
     * users/.
     */
    @POST("users/addPhones")
    @Headers({"content-type: application/json; charset=utf-8", "X-Request-App-Version:android_1.12.51"})
    Observable<DimeCubaResponse> addPhones(@Header("X-Public-key") String publicKey,
                                           @Header("X-Request-hash") String requestHash,
                                           @Header("X-Request-Timestamp") String timeStamp,
                                           @Header("X-Request-pass") String requestPass,
                                           @Body RequestBody body);

    /**
     * Posts to users/delPhones, a shorter form of the method name, so search for that text when
     * tracing the route.
     */
    @POST("users/delPhones")
    @Headers({"content-type: application/json; charset=utf-8", "X-Request-App-Version:android_1.12.51"})
    Observable<DimeCubaResponse> deleteUserPhones(@Header("X-Public-key") String publicKey,
                                                  @Header("X-Request-hash") String requestHash,
                                                  @Header("X-Request-Timestamp") String timeStamp,
                                                  @Header("X-Request-pass") String requestPass,
                                                  @Body RequestBody body);


}
