package unnamed;

import android.content.Context;

/** An account's id and e-mail; an accountless user has neither. */
public final class AccountDefaults {
    public final String accountId;
    public final String email;

    public AccountDefaults(String accountId, String email) {
        this.accountId = accountId;
        this.email = email;
    }

    /** The account to store: empty for accountless, else the one already stored. */
    public static AccountDefaults create(Context context, boolean accountless) {
        if (accountless) {
            return new AccountDefaults("", "");
        }
        android.content.SharedPreferences prefs = AppPreferences.getPreferences(context, false);
        return new AccountDefaults(prefs.getString("KEY_ACCOUNT_ID", ""), prefs.getString("KEY_ACCOUNT_EMAIL", ""));
    }
}
