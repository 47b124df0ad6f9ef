package com.torvodor.app.ui.setup;

import android.os.Bundle;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.ui.common.ProgressDialogHolder;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import unnamed.OpenBenefitsCoroutine;

/** The country the app is set up for; its continue button opens the account benefits. */
public class CountrySelectionActivity extends ProgressDialogHolder {
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_selection);
        findViewById(R.id.country_selection_continue).setOnClickListener(v -> BuildersKt.launch(scope,
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenBenefitsCoroutine(this, null)));
    }

    @Override
    protected void onDestroy() {
        CoroutineScopeKt.cancel(scope, null);
        super.onDestroy();
    }
}
