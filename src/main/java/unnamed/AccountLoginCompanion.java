package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.ui.account.AccountLoginActivity;

/** Builds the intents that open the sign-in screen. */
public final class AccountLoginCompanion {
    public static final String EXTRA_TITLE = "extra_title_res";

    /** The screen shows titleRes as its title and knows it was opened from source. */
    public static Intent createIntent(Activity activity, int titleRes, PassingObjects.ActivitySource source) {
        Intent intent = new Intent(activity, AccountLoginActivity.class).putExtra(EXTRA_TITLE, titleRes);
        return PassingObjects.ActivitySource.toIntent(intent, source);
    }
}
