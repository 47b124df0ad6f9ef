/*
 * Shows the about layout and builds a network service over the app's API provider. It then starts
 * the UDI fetch while a progress dialog shows, keeping that dialog in the inherited progressDialog
 * field. The fetch runs in a main scope that is cancelled with the screen.
 */
package com.torvodor.app.ui.help;

import android.os.Bundle;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.core.App;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.ui.common.ProgressDialogHolder;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import unnamed.AboutUdiFetchTask;
import unnamed.ApiService;
import unnamed.NetworkService;
import unnamed.NetworkServiceImpl;
import unnamed.UdiRunnable;

/** The about screen: the device label (UDI) is fetched from the backend while a progress dialog shows. */
public class AboutActivity extends ProgressDialogHolder {
    public NetworkService networkService;
    /**
     * The fetch is launched in this scope, and onDestroy cancels it, so a fetch still under way
     * stops with the screen.
     */
    private final CoroutineScope scope = CoroutineScopeKt.MainScope();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        networkService = new NetworkServiceImpl((ApiService) App.dependencyGraph.apiProvider.get());
        progressDialog = PassingObjects.Dialog.progress(this, false, R.string.about_udi_loading).show();
        // The fetch runs on the IO dispatcher, off the main thread. It is given this screen and a
        // UdiRunnable built on the same screen.
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new AboutUdiFetchTask(this, new UdiRunnable(this), null));
    }

    @Override
    protected void onDestroy() {
        // Cancelling before the base teardown keeps a late fetch from reaching a finished screen.
        CoroutineScopeKt.cancel(scope, null);
        super.onDestroy();
    }
}
