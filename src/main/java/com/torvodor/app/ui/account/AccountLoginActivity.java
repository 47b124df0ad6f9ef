/*
 * Sign-in with e-mail and password. A text watcher sets loginEnabled from both fields; login trims
 * and checks the e-mail, then signIn shows a progress dialog, authenticates through
 * AccountRepository unless the network was unreachable, maps the response through
 * NumeraAuthFunction, and on the main thread either finishes with RESULT_OK or passes the error to
 * LoginErrorHandler. The last attempt's LoginValidation stays in validation, so continueLogin and
 * changeUser can retry with the same credentials, changeUser with isChangeUser set. The Rx
 * subscription and the coroutine scope are both released in onDestroy.
 */
package com.torvodor.app.ui.account;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.core.App;
import com.torvodor.app.network.AccountRepository;
import com.torvodor.app.network.ApiClient;
import com.torvodor.app.network.NumeraWebApi;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.ui.apptour.AppTourActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import unnamed.AccountLoginCompanion;
import unnamed.AppLog;
import unnamed.ErrorException;
import unnamed.LoginErrorHandler;
import unnamed.LoginValidation;
import unnamed.AppPreferences;
import unnamed.NetworkServiceImpl;
import unnamed.NumeraAuthFunction;
import unnamed.ObservablePropertyDelegate;
import unnamed.SensorErrorCode;
import unnamed.StoredStringPreference;
import unnamed.StoredValue;

/**
 * Sign-in with e-mail and password. The login button is enabled while both fields hold text; a
 * failed sign-in goes to LoginErrorHandler.
 */
public class AccountLoginActivity extends AppCompatActivity {
    public static final AccountLoginCompanion Companion = new AccountLoginCompanion();
    public static final int REQUEST_LOGIN = 1;
    /**
     * Property reference that the delegate's setValue takes with every update, naming the
     * loginEnabled property.
     */
    private static final KProperty<?> LOGIN_ENABLED =
            new MutablePropertyReference1Impl(AccountLoginActivity.class, "loginEnabled", "getLoginEnabled()Z", 0);

    public final ObservablePropertyDelegate loginEnabled = new ObservablePropertyDelegate(this);
    public EditText emailInput;
    public EditText passwordInput;
    public View loginButton;
    public AlertDialog deviceDialog;
    public AlertDialog changeUserDialog;
    public Analytics analytics;
    public AccountRepository accountRepository;
    public LoginValidation validation;
    /**
     * MainScope runs on the main thread; it is cancelled in onDestroy, so work started by the
     * forgot-password dialog ends with the screen.
     */
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();
    private Disposable signIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_login);
        setTitle(getIntent().getIntExtra(AccountLoginCompanion.EXTRA_TITLE, R.string.normal_user_login_text));
        analytics = ((App) getApplication()).analytics;
        ApiClient client = (ApiClient) App.dependencyGraph.apiProvider.get();
        accountRepository = new AccountRepository(this, client.numeraWebApi());
        emailInput = findViewById(R.id.account_login_email);
        passwordInput = findViewById(R.id.account_login_password);
        loginButton = findViewById(R.id.account_login_button);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: e-mail "a" with an empty password gives false, and one typed password
                // character makes it true. length counts untrimmed text, so spaces alone count
                // here although login trims them.
                loginEnabled.setValue(AccountLoginActivity.this, LOGIN_ENABLED,
                        emailInput.length() > 0 && passwordInput.length() > 0);
            }
        };
        emailInput.addTextChangedListener(watcher);
        passwordInput.addTextChangedListener(watcher);
        // Disabled at first because no text change has fired yet.
        loginButton.setEnabled(false);
        loginButton.setOnClickListener(v -> login());
        // The forgot-password dialog gets a preference under "reset_email", a network service over
        // the same API client, the reachability check as a method reference and the screen's
        // scope.
        findViewById(R.id.account_login_forgot_password).setOnClickListener(v -> PassingObjects.Dialog.forgotPassword(this,
                new StoredStringPreference(new StoredValue(AppPreferences.getPreferences(this, false), "reset_email")),
                new NetworkServiceImpl(client), this::isNetworkReachable, scope).show());
    }

    @Override
    protected void onDestroy() {
        if (signIn != null) {
            signIn.dispose();
        }
        CoroutineScopeKt.cancel(scope, null);
        super.onDestroy();
    }

    public boolean isNetworkReachable() {
        // Returns false when there is no manager or no active network; it checks only that a
        // network is connected, not that the server answers.
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Checks the form; an e-mail address that is blank or malformed is refused on the field. */
    public void login() {
        String email = emailInput.getText().toString().trim();
        // Reachability is taken once here, and signIn uses this stored value rather than checking
        // again; the password is trimmed as well.
        LoginValidation checked = new LoginValidation(Patterns.EMAIL_ADDRESS.matcher(email).matches(), isNetworkReachable(),
                email, passwordInput.getText().toString().trim(), null);
        // Only the e-mail is refused here; the password goes on as typed, trimmed.
        if (!checked.isEmailOkay) {
            logStatus(null, "e-mail refused");
            emailInput.setError(getString(R.string.invalidEmailAddressErrorMessage));
            return;
        }
        signIn(checked, false);
    }

    /** Signs in again once the user agreed to use the account on this phone. */
    public void continueLogin() {
        // Reuses the trimmed credentials and the reachability kept from the last attempt, with
        // isChangeUser false.
        signIn(validation, false);
    }

    /** Signs in again once the user agreed to replace the account used before. */
    public void changeUser() {
        signIn(validation, true);
    }

    private void signIn(LoginValidation checked, boolean isChangeUser) {
        // A new validation copies the checked fields and adds a freshly shown progress dialog,
        // replacing the one kept before; dismissSignInDialog closes this newest dialog.
        validation = new LoginValidation(checked.isEmailOkay, checked.isNetworkReachable, checked.trimmedEmail,
                checked.trimmedPassword, PassingObjects.Dialog.progress(this, false, R.string.signingIn).show());
        LoginValidation current = validation;
        // Without a network no request is made: the error takes the same path as a failed
        // authentication and reaches LoginErrorHandler with NETWORK_UNREACHABLE.
        Observable<? extends NumeraWebApi.NumeraResponse<?>> response = current.isNetworkReachable
                ? accountRepository.authenticate(current.trimmedEmail, current.trimmedPassword)
                : Observable.error(new ErrorException(SensorErrorCode.NETWORK_UNREACHABLE));
        // The mapping runs on whichever thread the repository emits on; only the two callbacks are
        // moved to the main thread, where dialogs and finish are used.
        signIn = response.map(new NumeraAuthFunction(accountRepository, scope, this, isChangeUser, false, true))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    dismissSignInDialog();
                    logStatus(null, "signed in");
                    setResult(RESULT_OK);
                    // When the starting intent carries "createAccountSignin" as true, the app tour
                    // opens before this screen finishes.
                    if (getIntent().getBooleanExtra("createAccountSignin", false)) {
                        startActivity(new Intent(this, AppTourActivity.class));
                    }
                    finish();
                }, error -> {
                    dismissSignInDialog();
                    // The handler gets the validation captured for this attempt and REQUEST_LOGIN.
                    new LoginErrorHandler(this, current, REQUEST_LOGIN).invoke((Throwable) error);
                });
    }

    private void dismissSignInDialog() {
        if (validation != null && validation.signInDialog != null) {
            validation.signInDialog.dismiss();
        }
    }

    public void logStatus(SensorErrorCode code, String status) {
        // Example: logStatus(null, "signed in") logs "Login signed in"; with a code, " (" plus the
        // code plus ")" is appended.
        AppLog.info("Login %s%s", status, code == null ? "" : " (" + code + ")");
    }
}
