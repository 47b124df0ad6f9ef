/*
 * Builds one OkHttp client with two interceptors and one Retrofit instance on top of it, then
 * implements ApiService by forwarding each method to the Endpoints proxy that Retrofit creates.
 * Bodies are written and read with Gson, and each call comes back as an RxJava 3 Observable. The
 * user token is looked up on every request through the supplier, so signing in or out changes the
 * header without rebuilding the client. numeraWebApi reuses the same Retrofit instance.
 */
package com.torvodor.app.network;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvodor.app.types.Consent;
import com.torvodor.app.upload.UniversalUpload;

import java.util.Collections;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import unnamed.AcceptLanguageSupplier;
import unnamed.ApiResponse;
import unnamed.ApiService;
import unnamed.ConfigKey;
import unnamed.CountryConfig;
import unnamed.HttpErrorLoggingInterceptor;
import unnamed.InterceptorHost;
import unnamed.SessionPrefs;
import unnamed.ValueSupplier;

/**
 * The backend client: Retrofit over OkHttp, every request passing HttpErrorLoggingInterceptor,
 * which adds the platform and language headers and turns HTTP errors into IOExceptions.
 */
public final class ApiClient implements ApiService, InterceptorHost {
    /**
     * Passed to HttpErrorLoggingInterceptor as the platform value for every request.
     */
    public static final String PLATFORM = "Android";

    /** The backend's paths, relative to the base URL. */
    interface Endpoints {
        @POST("upload")
        Observable<ApiResponse> upload(@Body JsonElement upload);

        @POST("sensor/active")
        Observable<ApiResponse> activeSensor(@Body JsonObject sensor);

        @POST("signout")
        Observable<ApiResponse> signOut(@Body JsonObject signOut);

        @POST("consent")
        Observable<ApiResponse> consent(@Body Consent consent);

        @POST("password/reset")
        Observable<ApiResponse> resetPassword(@Body Object email);

        /**
         * locale and name fill path segments and key becomes a query parameter; Retrofit leaves
         * out a query parameter whose value is null.
         */
        @GET("config/{locale}/{name}")
        Observable<JsonObject> config(@Path("locale") String locale, @Path("name") String name, @Query("key") String key);

        @GET("udi")
        Observable<JsonObject> udi();

        @GET("braze/whitelist")
        Observable<JsonObject> brazeWhitelist();
    }

    public final OkHttpClient httpClient;
    public final Retrofit retrofit;
    private final Endpoints endpoints;

    /**
     * @param baseUrl the backend's address, ending in '/'
     * @param userToken gives the signed-in user's token, sent as bearer authorization when not null
     */
    public ApiClient(String baseUrl, ValueSupplier userToken) {
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // Asked on every request. A null token sends the request unchanged, while a
                    // token abc becomes the header "Bearer abc".
                    Object token = userToken.get();
                    return chain.proceed(token == null ? chain.request() : chain.request().newBuilder()
                            .header("Authorization", "Bearer " + token).build());
                })
                .addInterceptor(new HttpErrorLoggingInterceptor(this, PLATFORM, new AcceptLanguageSupplier()))
                .build();
        // Retrofit resolves the relative paths of Endpoints and NumeraWebApi against baseUrl, and
        // rejects a base URL whose path does not end in '/'.
        retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
        endpoints = retrofit.create(Endpoints.class);
    }

    /** The client for the backend that the country config names, with the signed-in user's token. */
    public static ApiClient create(Context context, CountryConfig countryConfig) {
        // ConfigKey.ApiEndpoint selects the base URL from the country config, and the supplier
        // calls SessionPrefs.userToken anew for each request.
        return new ApiClient(countryConfig.getValue(ConfigKey.ApiEndpoint), () -> SessionPrefs.userToken(context, true));
    }

    /** The sign-in calls, on the same HTTP chain. */
    public NumeraWebApi numeraWebApi() {
        // Creates a new proxy on each call; it shares httpClient, so the token and error
        // interceptors apply to sign-in too.
        return retrofit.create(NumeraWebApi.class);
    }

    @Override
    public Observable<ApiResponse> uploadData(UniversalUpload upload) {
        // The upload is converted to JSON here, so Endpoints only ever receives a JsonElement.
        return endpoints.upload(upload.toJson());
    }

    @Override
    public Observable<ApiResponse> uploadActiveSensor(JsonObject sensor) {
        return endpoints.activeSensor(sensor);
    }

    @Override
    public Observable<ApiResponse> reportSignOut(JsonObject signOut) {
        return endpoints.signOut(signOut);
    }

    @Override
    public Observable<ApiResponse> uploadConsent(Consent consent) {
        return endpoints.consent(consent);
    }

    @Override
    public Observable<ApiResponse> resetPassword(String email) {
        // Wrapped in a one-entry map so that Gson sends the body as {"email": ...} rather than as
        // a bare string.
        return endpoints.resetPassword(Collections.singletonMap("email", email));
    }

    @Override
    public Observable<JsonObject> fetchConfig(String locale, String name, String key) {
        return endpoints.config(locale, name, key);
    }

    @Override
    public Observable<JsonObject> fetchUdi() {
        return endpoints.udi();
    }

    @Override
    public Observable<JsonObject> fetchBrazeWhitelist() {
        return endpoints.brazeWhitelist();
    }
}
