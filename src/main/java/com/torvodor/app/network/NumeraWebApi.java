/*
 * Declares the sign-in endpoint for Retrofit and the Gson shapes of its request and answer.
 * ApiClient.numeraWebApi creates the proxy, and AccountRepository checks status and result before
 * keeping the account.
 */
package com.torvodor.app.network;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The sign-in call of the backend and its answer. Status SUCCESS (0) carries the account.
 */
public interface NumeraWebApi {
    int SUCCESS = 0;

    @POST("auth")
    Observable<NumeraResponse<AuthenticationResult>> authenticate(@Body Credentials credentials);

    final class Credentials {
        public final String email;
        public final String password;

        public Credentials(String email, String password) {
            this.email = email;
            this.password = password;
        }
    }

    final class NumeraResponse<T> {
        /**
         * Gson leaves a field that is missing from the body at its default, so a body without
         * status reads as 0, equal to SUCCESS. AccountRepository's check for a null result covers
         * that case.
         */
        public int status;
        public T result;

        public int getStatus() {
            return status;
        }

        public T getResult() {
            return result;
        }
    }

    final class AuthenticationResult {
        public String accountId;
        public String userToken;
    }
}
