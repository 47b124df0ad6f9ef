/*
 * Records whether the app runs without a signed-in account and switches between that mode and
 * account mode. The mode lives in shared preferences under "accountless_state": isAccountless
 * reads it, and setAccountless writes it and then runs that direction's side effects, such as
 * account defaults, a broadcast, a sign-out upload job and analytics events. The Context is held
 * weakly, so every path fetches it again and falls back to false or a logged error once it is
 * gone. Per-event counters and a delegated current app state are kept in memory.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.torvodor.app.jobs.SignOutUploadJob;
import com.torvodor.app.types.Analytics;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class AccountlessManager {
    public final Analytics analytics;
    /**
     * Weak so that the manager does not keep the Context alive, which means get() may return null
     * on any call.
     */
    public final WeakReference<Context> contextRef;
    /**
     * Maps a boxed event id to how often incrementEventCount saw it, in first-seen order.
     */
    public final LinkedHashMap eventCounts;
    public final AppStateDelegate currentStateDelegate;
    /**
     * Metadata for currentState that both accessors pass to the delegate; index 0 is its only
     * entry.
     */
    public static final KProperty[] delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(AccountlessManager.class, "currentState", "getCurrentState()Lcom/torvodor/app/core/state/AppStateValue;", 0))};

    public AccountlessManager(WeakReference<Context> contextRef, Analytics analytics) {
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.contextRef = contextRef;
        this.analytics = analytics;
        this.eventCounts = new LinkedHashMap<>();
        // A new manager reports EXITING until setCurrentState is called.
        this.currentStateDelegate = new AppStateDelegate(AppStateValue.EXITING);
    }

    public final AppStateValue getCurrentState() {
        return (AppStateValue) this.currentStateDelegate.getValue(this, delegatedProperties[0]);
    }

    public final void setCurrentState(AppStateValue state) {
        this.currentStateDelegate.setValue(this, delegatedProperties[0], state);
    }

    /**
     * Synchronized so that two threads counting the same id cannot both read the old value.
     * Example: calling with 5 twice leaves 5 mapped to 2.
     */
    public final synchronized void incrementEventCount(int event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (this.eventCounts.containsKey(Integer.valueOf(event))) {
            Integer num = (Integer) this.eventCounts.get(Integer.valueOf(event));
            // The increment is skipped if a key maps to null, and values this method stores are
            // never null.
            if (num != null) {
                this.eventCounts.put(Integer.valueOf(event), Integer.valueOf(num.intValue() + 1));
            }
        } else {
            this.eventCounts.put(Integer.valueOf(event), 1);
        }
    }

    /**
     * Returns false both when the flag was never written and when no preferences are returned.
     */
    public final boolean isAccountless() {
        SharedPreferences preferences = AppPreferences.getPreferences(this.contextRef.get(), false);
        if (preferences != null) {
            return preferences.getBoolean("accountless_state", false);
        }
        return false;
    }

    /** A user token is stored: the user signed in with an account. */
    public final boolean isLoggedIn() {
        return ContextUtil.isNotEmpty(SessionPrefs.userToken(this.contextRef.get(), true));
    }

    public final void setAccountless(boolean accountless) {
        Unit result;
        // Unit is only a non-null marker here: the sign-in path sets it to null when the context
        // is gone and then logs an error.
        Unit success = Unit.INSTANCE;
        Analytics analytics = this.analytics;
        WeakReference<Context> contextRef = this.contextRef;
        SharedPreferences.Editor editor = null;
        if (accountless) {
            Context context = contextRef.get();
            if (context != null) {
                SharedPreferences preferences = AppPreferences.getPreferences(context, false);
                SharedPreferences.Editor edit = preferences != null ? preferences.edit() : null;
                if (edit != null) {
                    edit.putBoolean("accountless_state", true);
                    edit.apply();
                }
                AccountSettings.applyAccount(context, AccountDefaults.create(context, true));
                AccountSettings.setAccountMode(context, "accountless");
                context.sendBroadcast(new Intent("com.freestylelibre.app.ar.action.UPLOAD_STATUS_CHANGE"));
                SharedPreferences preferences2 = AppPreferences.getPreferences(context, false);
                // Only report the sign-out once
                if (preferences2 == null || !preferences2.getBoolean("report_signout", false)) {
                    AccountSettings.setReportSignOut(context, true);
                    SignOutUploadJob.Companion.schedule(context, false);
                } else {
                    AppLog.info("Already in account-less state, don't upload state change");
                }
                // Logged whether or not the upload was scheduled.
                analytics.createEvent("event_sign_out").log();
                AppLog.debug("Setting to accountless mode");
                // result marks success. null means the context was gone.
                result = success;
            } else {
                // Context already collected: nothing is written or broadcast.
                result = null;
            }
            if (result == null) {
                AppLog.error("Context was GCd - not enabling accountless");
                return;
            }
            return;
        }
        // Sign-in path: only the flag is cleared. report_signout and the account settings stay as
        // they were, so a later switch back to accountless mode skips the upload. Here the
        // analytics event comes before the broadcast.
        Context context2 = contextRef.get();
        if (context2 != null) {
            SharedPreferences preferences3 = AppPreferences.getPreferences(context2, false);
            if (preferences3 != null) {
                editor = preferences3.edit();
            }
            if (editor != null) {
                editor.putBoolean("accountless_state", false);
                editor.apply();
            }
            analytics.createEvent("event_sign_in").log();
            context2.sendBroadcast(new Intent("com.freestylelibre.app.ar.action.UPLOAD_STATUS_CHANGE"));
            AppLog.debug("Back to account mode");
        } else {
            // success doubles as the success marker for this branch.
            success = null;
        }
        if (success == null) {
            AppLog.error("Context was GCd - not disabling accountless");
        }
    }

    public static final AccountlessManagerCompanion Companion = new AccountlessManagerCompanion();
}
