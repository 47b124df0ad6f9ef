/*
 * Checks an authentication response before passing it on in an RxJava chain, turning an account
 * switch, an invalid device or a lockout into ErrorException. It logs each condition of the
 * account check, then either throws or hands the response to the account repository with the
 * stored scope, context and flags.
 */
package unnamed;

import android.content.Context;

import com.torvodor.app.network.AccountRepository;
import com.torvodor.app.network.NumeraWebApi;

import io.reactivex.rxjava3.functions.Function;

import kotlinx.coroutines.CoroutineScope;

public final class NumeraAuthFunction implements Function {

    public final AccountRepository accountRepository;

    public final Context context;
    public final CoroutineScope scope;
    public final boolean isChangeUser;
    public final boolean recheckAccountId;
    public final boolean allowRetry;

    public NumeraAuthFunction(AccountRepository accountRepository,
                       CoroutineScope scope,
                       Context context,
                       boolean isChangeUser,
                       boolean recheckAccountId,
                       boolean allowRetry) {
        this.accountRepository = accountRepository;
        this.scope = scope;
        this.context = context;
        this.isChangeUser = isChangeUser;
        this.recheckAccountId = recheckAccountId;
        this.allowRetry = allowRetry;
    }

    @Override
    public Object apply(Object o) {
        NumeraWebApi.NumeraResponse response = (NumeraWebApi.NumeraResponse) o;
        final AccountRepository repo = accountRepository;

        // These debug lines mirror, one by one, the conditions of the account check below.
        AppLog.debug("!changeUser || recheckAccountId = %s", (!isChangeUser || recheckAccountId));
        AppLog.debug("response.getStatus() == NumeraWebApi.SUCCESS = %s", response.getStatus() == 0);
        AppLog.debug("StringUtils.isNotEmpty(accountIdPreference.get()) = %s",
                ContextUtil.isNotEmpty((String) ((PreferenceWrapper) repo.accountIdPreference).preference.get()));
        AppLog.debug("response.getResult() != null = %s", response.getResult() != null);

        if (response.getResult() != null) {
            AppLog.debug("!response.getResult().accountId.equals(accountIdPreference.get()) = %s",
                    !((NumeraWebApi.AuthenticationResult) response.getResult()).accountId
                            .equals(((PreferenceWrapper) repo.accountIdPreference).preference.get()));
        }

        // Example: with isChangeUser true and recheckAccountId false the first test fails, so a
        // different account id is accepted; otherwise a status 0 response whose account id differs
        // from a non-empty stored id throws APP_ACCOUNT_ID_CHANGED.
        if ((!isChangeUser || recheckAccountId) &&
                response.getStatus() == 0 &&
                ContextUtil.isNotEmpty((String) ((PreferenceWrapper) repo.accountIdPreference).preference.get()) &&
                response.getResult() != null &&
                !((NumeraWebApi.AuthenticationResult) response.getResult()).accountId
                        .equals(((PreferenceWrapper) repo.accountIdPreference).preference.get())) {
            throw new ErrorException(SensorErrorCode.APP_ACCOUNT_ID_CHANGED);
        }

        // The status checks run only after the account check, and each mapped status throws
        // instead of reaching the repository.
        if (response.getStatus() == 20) {
            throw new ErrorException(SensorErrorCode.NS_INVALID_DEVICE);
        } else if (response.getStatus() == 429) {
            throw new ErrorException(SensorErrorCode.NS_LOCKED_OUT);
        } else {
            // Every other status, including 0 with a matching or absent account id, goes to
            // handleAuthentication, and its result becomes the mapped value.
            return repo.handleAuthentication(scope, context, response, isChangeUser, allowRetry);
        }
    }
}
