/*
 * Builds a ConfigLoader from the API service, the country code and the stored configuration
 * preference, and keeps it in configLoader. It then runs DispatchingCallable kind 9 on the IO
 * scheduler and finishes with RESULT_OK or RESULT_CANCELED from its Boolean. An error logs a
 * warning and finishes cancelled, and the subscription is disposed in onDestroy.
 */
package com.torvodor.app.ui.common;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torvodor.app.core.App;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import unnamed.ApiService;
import unnamed.AppConfigPrefsRepository;
import unnamed.AppLog;
import unnamed.ConfigKey;
import unnamed.ConfigLoader;
import unnamed.DispatchingCallable;

/**
 * Start-up download of the device label and the application configuration for the country
 * (DispatchingCallable kind 9, off the main thread); the screen ends with RESULT_OK when a
 * configuration came, else RESULT_CANCELED.
 */
public class AppConfigurationDownloadActivity extends AppCompatActivity {
    /**
     * Holds the ConfigLoader built in onCreate, typed as Object.
     */
    public Object configLoader;
    private Disposable download;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfigPrefsRepository repository = (AppConfigPrefsRepository) App.dependencyGraph.appConfigRepositoryProvider.get();
        configLoader = new ConfigLoader((ApiService) App.dependencyGraph.apiProvider.get(),
                App.countryConfig.getValue(ConfigKey.CountryCode), repository.configPreference().preference, null);
        // The call runs on the IO scheduler; its result comes back on the main thread, where
        // setResult and finish are called.
        download = Single.fromCallable(() -> (Boolean) new DispatchingCallable(9, this).invoke())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::finishWith, error -> {
                    AppLog.warn("Configuration download failed: " + error);
                    // The failure is not passed on: the caller sees RESULT_CANCELED, as for a
                    // false result.
                    finishWith(false);
                });
    }

    private void finishWith(boolean downloaded) {
        setResult(downloaded ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        // download is set in onCreate; disposing it stops a late result from reaching a finished
        // screen.
        download.dispose();
        super.onDestroy();
    }
}
