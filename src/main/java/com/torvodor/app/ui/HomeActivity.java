/*
 * Builds the home screen: a sensor status line read from the app's sensor supplier, a chart
 * fragment that shares one NoteViewModel with the note button, and a navigation drawer whose items
 * map through intentFor to other screens. On a fresh creation it starts the configuration download
 * for a result, and onActivityResult then sends a user with neither a login nor accountless use on
 * to country selection. The drawer toggle drives the action bar's home button and also reacts each
 * time the drawer opens.
 */
package com.torvodor.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.core.App;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.types.SAS;
import com.torvodor.app.ui.alarm.activity.AlarmsSettingsActivity;
import com.torvodor.app.ui.common.AppConfigurationDownloadActivity;
import com.torvodor.app.ui.help.AboutActivity;
import com.torvodor.app.ui.help.AlarmTutorialActivity;
import com.torvodor.app.ui.help.ApplicationLogActivity;
import com.torvodor.app.ui.insulinpens.InsulinPenBenefitsActivity;
import com.torvodor.app.ui.reminders.ReminderListActivity;
import com.torvodor.app.ui.reports.ReportsActivity;
import com.torvodor.app.ui.stats.ScanResultChartFragment;
import com.torvodor.app.ui.setup.CountrySelectionActivity;

import unnamed.AccountLoginCompanion;
import unnamed.ActionDispatcher;
import unnamed.NavigationHolder;
import unnamed.NoteEntryCoroutine;
import unnamed.NoteViewModel;

/**
 * The home screen: the launcher, and where the app's notifications lead. Shows the sensor's state;
 * its navigation drawer opens the app's other screens.
 */
public class HomeActivity extends NavigationHolder {
    /**
     * Request code that ties the download's result back to onActivityResult; only a result with
     * this code leads to the set-up check.
     */
    private static final int REQUEST_CONFIGURATION = 1;
    private DrawerLayout drawer;
    private ActionBarDrawerToggle drawerToggle;
    public NoteViewModel noteViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The supplier's value is cast to SAS, and isSensorActive on it picks between the active
        // and the no-sensor text.
        SAS sas = (SAS) App.getApp(this).sensorSupplier.get();
        ((TextView) findViewById(R.id.home_sensor_status)).setText(
                isSensorActive(sas) ? R.string.home_sensor_active : R.string.home_no_sensor);
        // After a recreation the fragment manager brings the chart back by itself, so it is looked
        // up first and added only when absent; adding it every time would stack a second chart.
        ScanResultChartFragment graph = (ScanResultChartFragment) getSupportFragmentManager().findFragmentById(R.id.home_graph);
        if (graph == null) {
            graph = new ScanResultChartFragment();
            // commitNow runs the transaction at once, before onCreate goes on.
            getSupportFragmentManager().beginTransaction().add(R.id.home_graph, graph).commitNow();
        }
        // A new view model is made on every creation, recreations included, and the same instance
        // goes to the chart and to the field the note button reads.
        graph.noteViewModel = noteViewModel = new NoteViewModel(this, App.getApp(this).database);
        // Each click builds a fresh NoteEntryCoroutine over the shared view model.
        findViewById(R.id.home_note_button).setOnClickListener(view -> new NoteEntryCoroutine(noteViewModel, null).invoke(null, null));
        drawer = findViewById(R.id.drawer_layout);
        // navigationView is a field of NavigationHolder, filled here before its listener is set.
        navigationView = findViewById(R.id.navigation_view);
        // The subclass adds a dispatch on every opening of the drawer, after the toggle's own
        // handling.
        drawerToggle = new ActionBarDrawerToggle(this, drawer, R.string.navigation_open, R.string.navigation_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                new ActionDispatcher(19, HomeActivity.this).run();
            }
        };
        drawer.addDrawerListener(drawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // syncState runs after the listener is added and the up button is enabled, so the icon
        // matches whether the drawer is open.
        drawerToggle.syncState();
        // Any item closes the drawer; an item with no screen (intentFor gives null) returns false,
        // so the drawer does not mark it as selected.
        navigationView.setNavigationItemSelectedListener(item -> {
            drawer.closeDrawers();
            Intent intent = intentFor(item.getItemId());
            if (intent != null) {
                startActivity(intent);
            }
            return intent != null;
        });
        // each start downloads the country's configuration first (it decides which agreements the set-up asks)
        if (savedInstanceState == null) {
            // A recreation carries a saved state and skips this, so rotating the screen does not
            // start a second download.
            startActivityForResult(new Intent(this, AppConfigurationDownloadActivity.class), REQUEST_CONFIGURATION);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // then a first start (no account, not accountless) goes through the set-up
        if (requestCode == REQUEST_CONFIGURATION && !App.userSession.isLoggedIn() && !App.userSession.isAccountless()) {
            startActivity(new Intent(this, CountrySelectionActivity.class));
        }
    }

    /** The screen a drawer item opens; connected apps has none. */
    private Intent intentFor(int itemId) {
        if (itemId == R.id.navigation_item_alarms) {
            return new Intent(this, AlarmsSettingsActivity.class);
        } else if (itemId == R.id.navigation_item_insulin_pens) {
            return new Intent(this, InsulinPenBenefitsActivity.class);
        } else if (itemId == R.id.navigation_item_sign_in) {
            // The login intent comes from the companion with the normal sign-in title and the
            // drawer as its source.
            return AccountLoginCompanion.createIntent(this, R.string.normal_user_login_text,
                    PassingObjects.ActivitySource.NAVIGATION_DRAWER_ACTIVITY);
        } else if (itemId == R.id.navigation_item_alarm_tutorial) {
            return new Intent(this, AlarmTutorialActivity.class);
        } else if (itemId == R.id.navigation_item_log) {
            return new Intent(this, ApplicationLogActivity.class);
        } else if (itemId == R.id.navigation_item_reminders) {
            return new Intent(this, ReminderListActivity.class);
        } else if (itemId == R.id.navigation_item_reports) {
            return new Intent(this, ReportsActivity.class);
        } else if (itemId == R.id.navigation_item_about) {
            return new Intent(this, AboutActivity.class);
        }
        // Any id not listed here, connected apps among them, gives null.
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle takes the home button's taps first; any other item falls through to the
        // superclass.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }
}
