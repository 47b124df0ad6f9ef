package com.torvodor.app.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvodor.app.core.App;

import io.reactivex.rxjava3.core.Observable;
import kotlinx.coroutines.CoroutineScope;
import unnamed.ErrorException;
import unnamed.AppPreferences;
import unnamed.SessionPrefs;
import unnamed.PreferenceWrapper;
import unnamed.SensorErrorCode;
import unnamed.StoredValue;

/** The signed-in account: its id and token, kept in preferences, and the sign-in calls. */
public final class AccountRepository {
    public final NumeraWebApi api;
    public final Object accountIdPreference;
    public final StoredValue tokenPreference;

    public AccountRepository(Context context, NumeraWebApi api) {
        this.api = api;
        SharedPreferences preferences = AppPreferences.getPreferences(context, false);
        this.accountIdPreference = new PreferenceWrapper(new StoredValue(preferences, "account_id"));
        this.tokenPreference = new StoredValue(AppPreferences.getPreferences(context, true), SessionPrefs.KEY_USER_TOKEN);
    }

    public Observable<NumeraWebApi.NumeraResponse<NumeraWebApi.AuthenticationResult>> authenticate(String email, String password) {
        return api.authenticate(new NumeraWebApi.Credentials(email, password));
    }

    /**
     * Keeps the account id and token of a successful sign-in and returns its result; any other
     * status fails with the error code that has that number.
     */
    public Object handleAuthentication(CoroutineScope scope, Context context, NumeraWebApi.NumeraResponse response, boolean isChangeUser, boolean allowRetry) {
        if (response.getStatus() != NumeraWebApi.SUCCESS || response.getResult() == null) {
            throw new ErrorException(codeOf(response.getStatus()));
        }
        NumeraWebApi.AuthenticationResult result = (NumeraWebApi.AuthenticationResult) response.getResult();
        ((PreferenceWrapper) accountIdPreference).preference.set(result.accountId);
        tokenPreference.set(result.userToken);
        // a user who went on without an account is back in account mode
        App.userSession.setAccountless(false);
        return result;
    }

    private static SensorErrorCode codeOf(int status) {
        for (SensorErrorCode code : SensorErrorCode.values()) {
            if (code.name().startsWith("NS_") && code.code == status) {
                return code;
            }
        }
        return SensorErrorCode.NS_UNEXPECTED;
    }
}
