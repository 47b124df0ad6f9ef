package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The account values kept in preferences. */
public final class AccountSettings {
    private AccountSettings() {
    }

    /** Stores the account's id and e-mail. */
    public static void applyAccount(Context context, AccountDefaults account) {
        SharedPreferences prefs = AppPreferences.getPreferences(context, false);
        if (prefs != null) {
            prefs.edit().putString("KEY_ACCOUNT_ID", account.accountId).putString("KEY_ACCOUNT_EMAIL", account.email).apply();
        }
    }

    public static void setAccountMode(Context context, String mode) {
        SharedPreferences prefs = AppPreferences.getPreferences(context, false);
        if (prefs != null) {
            prefs.edit().putString("account_mode", mode).apply();
        }
    }

    /** Marks that the sign-out still has to be reported to the backend. */
    public static void setReportSignOut(Context context, boolean report) {
        SharedPreferences prefs = AppPreferences.getPreferences(context, false);
        if (prefs != null) {
            prefs.edit().putBoolean("report_signout", report).apply();
        }
    }
}
