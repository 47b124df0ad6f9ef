package com.torvodor.app.ui.common;

import android.content.Intent;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.ActionDispatcher;
import unnamed.SensorLicense;

/**
 * Checks the sensor licence before the screen in pendingIntent (extra "pending_intent") is
 * started: ActionDispatcher kind 17 starts it when licensed, and shows the invalid-licence dialog
 * when not, whose buttons (DialogActionHandler) lead to the date settings, the launcher home or
 * out of the screen. stateHolder is set while a check is under way.
 */
public class LicenseCheckActivity extends ProgressDialogHolder {
    public static final String EXTRA_PENDING_INTENT = "pending_intent";

    public boolean licensed;
    public final AtomicBoolean stateHolder = new AtomicBoolean(false);
    public final AtomicReference<Intent> pendingIntent = new AtomicReference<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pendingIntent.set(getIntent().getParcelableExtra(EXTRA_PENDING_INTENT));
        stateHolder.set(true);
        licensed = SensorLicense.check(this);
        runOnUiThread(new ActionDispatcher(17, this));
    }
}
