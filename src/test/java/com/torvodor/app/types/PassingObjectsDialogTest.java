/*
 * Tests the dialog builders in PassingObjects.Dialog on a real activity: button texts and
 * callbacks, the default cancel, layout margins, no dialog over a finishing activity, and the
 * forgot-password address check. A builder returns a Generic, and show turns it into an
 * AlertDialog. shown then idles the main looper, so the button views are used only after the
 * posted show listener has wired them. text reads a TextView's text by id from the shown dialog.
 */
package com.torvodor.app.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.freestylelibre.app.ar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import unnamed.DialogButtonAction;
import unnamed.AppPreferences;
import unnamed.StoredStringPreference;
import unnamed.StoredValue;

@RunWith(RobolectricTestRunner.class)
public class PassingObjectsDialogTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own set-up activity,
     * including the one a test finishes.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Shows the dialog and runs its show listener, which the dialog posts. */
    private static AlertDialog shown(PassingObjects.Dialog.Generic generic) {
        // Returns null when the activity is finishing, so callers that expect a dialog assume an
        // open activity.
        AlertDialog dialog = generic.show();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void okCancelShowsItsTextsAndRunsItsButtons() {
        List<Integer> clicks = new ArrayList<>();
        // Arguments: title, message, a 0, the OK and Cancel string ids, an accept action and no
        // cancel action.
        AlertDialog dialog = shown(PassingObjects.Dialog.okCancel(activity, "Title", "Message", 0, R.string.ok, R.string.cancel,
                (d, which) -> { clicks.add(which); return Unit.INSTANCE; }, null));
        assertEquals("Title", text(dialog, R.id.ll_alertDialog_title));
        assertEquals("Message", text(dialog, R.id.ll_alertDialog_message));
        assertEquals("OK", text(dialog, R.id.ll_alertDialog_accept));
        assertEquals("Cancel", text(dialog, R.id.ll_alertDialog_cancel));
        dialog.findViewById(R.id.ll_alertDialog_accept).performClick();
        // The accept view reports BUTTON_POSITIVE, as a standard dialog's positive button does.
        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE), clicks);
        // without a cancel action the default one cancels the dialog
        dialog.findViewById(R.id.ll_alertDialog_cancel).performClick();
        // The dialog is closed once the default cancel has run.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void okWithoutActionIsCancelableAndHidesTheCancelButton() {
        // With a null title the title layout is hidden; with a null action accept only closes the
        // dialog.
        AlertDialog dialog = shown(PassingObjects.Dialog.ok(activity, null, "Only a message", 0, null));
        // ok has a single button, so the cancel view is gone.
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_alertDialog_cancel).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_alertDialog_title_layout).getVisibility());
        dialog.findViewById(R.id.ll_alertDialog_accept).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void marginsGoToTheChildViewsNotTheRoot() {
        PassingObjects.Dialog.Generic generic = PassingObjects.Dialog.ok(activity, null, "Only a message", 0, null);
        // getCustomView gives the inflated layout without showing a dialog, so margins are read
        // straight from it.
        View root = generic.getCustomView();
        View bar = root.findViewById(R.id.ll_alertDialog_bottom_bar);
        View message = root.findViewById(R.id.ll_alertDialog_message);
        int dp8 = Math.round(8 * activity.getResources().getDisplayMetrics().density);
        // 16 dp is taken as twice the rounded 8 dp; at density 1.0 that is 8 and 16 px.
        int dp16 = 2 * dp8;
        assertEquals(dp8, ((ViewGroup.MarginLayoutParams) bar.getLayoutParams()).topMargin);
        assertEquals(dp16, ((ViewGroup.MarginLayoutParams) message.getLayoutParams()).topMargin);
        // Separate LayoutParams objects show the margins sit on the children and are not shared
        // with the root.
        assertNotSame(bar.getLayoutParams(), root.getLayoutParams());
        assertNotSame(message.getLayoutParams(), root.getLayoutParams());
    }

    @Test
    public void noDialogOverAFinishingActivity() {
        activity.finish();
        assertNull(PassingObjects.Dialog.yesNo(activity, "t", "m", 0, null, null).show());
    }

    @Test
    public void dialogButtonActionBindsBothCallbacks() {
        List<String> clicks = new ArrayList<>();
        // custom takes its button labels as strings rather than string ids.
        PassingObjects.Dialog.Generic generic = PassingObjects.Dialog.custom(activity, "t", "m", "Go", "Stop", 0, null, null);
        // DialogButtonAction replaces the show listener and binds the first callback to accept and
        // the second to cancel.
        generic.setOnShowListener(new DialogButtonAction((d, w) -> { clicks.add("go"); return Unit.INSTANCE; },
                (d, w) -> { clicks.add("stop"); return Unit.INSTANCE; }, 3));
        AlertDialog dialog = shown(generic);
        assertEquals("Go", text(dialog, R.id.ll_alertDialog_accept));
        dialog.findViewById(R.id.ll_alertDialog_accept).performClick();
        dialog.findViewById(R.id.ll_alertDialog_cancel).performClick();
        // The order of the list shows that each button ran its own callback once.
        assertEquals(List.of("go", "stop"), clicks);
    }

    @Test
    public void forgotPasswordSendsTheRequestForAValidAddressOnly() {
        List<String> requests = new ArrayList<>();
        // The saved address lives under reset_email in the app preferences, so the test can read
        // what the dialog stored.
        StoredStringPreference saved = new StoredStringPreference(new StoredValue(AppPreferences.getPreferences(activity, false), "reset_email"));
        // A sink that records each address, a check that always returns true, and a scope on the
        // unconfined dispatcher so the request runs on the calling thread.
        AlertDialog dialog = shown(PassingObjects.Dialog.forgotPassword(activity, saved, requests::add, () -> true,
                CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined())));
        EditText email = dialog.findViewById(R.id.ll_alertDialog_email);
        Button accept = dialog.findViewById(R.id.ll_alertDialog_accept);
        email.setText("not an address");
        // An invalid address keeps accept disabled.
        assertFalse(accept.isEnabled());
        accept.performClick();
        // Clicking anyway only sets an error on the field and sends nothing.
        assertNotNull(email.getError());
        assertTrue(requests.isEmpty());

        // Surrounding spaces are trimmed before the address is sent and saved.
        email.setText(" someone@example.com ");
        accept.performClick();
        // Idling runs work the click posted, so the request and the save have happened before the
        // checks.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("someone@example.com"), requests);
        assertEquals("someone@example.com", saved.storage.get());
    }
}
