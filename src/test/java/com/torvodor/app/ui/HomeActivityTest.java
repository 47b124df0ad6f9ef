/*
 * Robolectric tests drive HomeActivity's navigation drawer menu through performIdentifierAction
 * and read the intents it starts from the activity shadow's queue of started activities. One test
 * pairs six menu ids with six screen classes by index, checks that the connected-apps item starts
 * nothing, and then checks the pen benefits screen's button on its own. The other test stores an
 * error stamp in the app preferences before the activity is built, then checks that the
 * connected-apps icon is the default drawable until the drawer opens and the caution drawable
 * afterwards.
 */
package com.torvodor.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.core.App;
import com.torvodor.app.ui.account.AccountLoginActivity;
import com.torvodor.app.ui.alarm.activity.AlarmsSettingsActivity;
import com.torvodor.app.ui.help.AboutActivity;
import com.torvodor.app.ui.help.AlarmTutorialActivity;
import com.torvodor.app.ui.help.ApplicationLogActivity;
import com.torvodor.app.ui.insulinpens.InsulinPenBenefitsActivity;
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher's navigation drawer: each item opens its screen; opening it refreshes the connected-apps icon. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Test
    public void drawerItemsOpenTheirScreens() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Setup queues a started activity of its own, and the shadow returns queued intents oldest
        // first, so this one is taken off here; otherwise the first loop pass would compare the
        // alarms screen against it.
        shadowOf(home).getNextStartedActivity(); // the start-up configuration download (FirstStartTest)
        Menu menu = home.navigationView.getMenu();
        // The two arrays are matched by index, so they must keep the same length and order:
        // items[i] is expected to start screens[i].
        int[] items = {R.id.navigation_item_alarms, R.id.navigation_item_insulin_pens, R.id.navigation_item_sign_in,
                R.id.navigation_item_alarm_tutorial, R.id.navigation_item_log, R.id.navigation_item_about};
        Class<?>[] screens = {AlarmsSettingsActivity.class, InsulinPenBenefitsActivity.class, AccountLoginActivity.class,
                AlarmTutorialActivity.class, ApplicationLogActivity.class, AboutActivity.class};
        for (int i = 0; i < items.length; i++) {
            menu.performIdentifierAction(items[i], 0);
            // Each action is expected to queue exactly one intent, which is consumed here, so the
            // next pass sees only its own item's intent.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        menu.performIdentifierAction(R.id.navigation_item_connected_apps, 0);
        // A null result means the queue is empty, so the connected-apps item opened no screen.
        assertNull(shadowOf(home).getNextStartedActivity());

        // The pen benefits screen's get-started button leads on to the pen list.
        InsulinPenBenefitsActivity benefits = Robolectric.buildActivity(InsulinPenBenefitsActivity.class).setup().get();
        // A second activity is built here, so its started intents are read from its own shadow
        // rather than the home screen's.
        benefits.getStartedButton.performClick();
        assertEquals(InsulinPenListActivity.class.getName(),
                shadowOf(benefits).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openingTheDrawerShowsTheCautionIconAfterAnError() {
        // commit writes synchronously, so the stamp is stored before the activity below is
        // created.
        App.appPreferences.edit().putLong("last_newyu_error_stamp", 1234L).commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MenuItem item = home.navigationView.getMenu().findItem(R.id.navigation_item_connected_apps);
        // The icon is checked before the drawer opens, so the later change can only come from
        // opening it.
        assertEquals(R.drawable.ic_connected_apps, shadowOf(item.getIcon()).getCreatedFromResId());
        // Queued main-thread work from setup is run first, so it cannot replace the icon after the
        // drawer has opened.
        shadowOf(Looper.getMainLooper()).idle();
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // The drawer is opened without animation (false), so the icon is expected to be swapped as
        // soon as the call returns.
        assertEquals(R.drawable.ic_modal_caution, shadowOf(item.getIcon()).getCreatedFromResId());
        // A null tint list leaves the menu icons untinted, so the caution drawable shows in its
        // own colours.
        assertNull(home.navigationView.getItemIconTintList());
    }
}
