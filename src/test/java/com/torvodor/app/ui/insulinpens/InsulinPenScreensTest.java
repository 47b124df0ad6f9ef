/*
 * Robolectric tests of the insulin-pen screens, each starting from one stored pen with
 * rapid-acting insulin, the second brand of that type and blue colour, and an
 * InsulinPenListActivity already set up. Tests click through the navigation graph from the list to
 * a pen's settings and on to type and brand selection. They assert the NavController's current
 * destination and read the stored row back through the repository's DAO. The static idle, click
 * and clickRow helpers are also imported by IPScanFragmentTest, so both test classes share how
 * they wait for posted work.
 */
package com.torvodor.app.ui.insulinpens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.database.AppDatabaseImpl;
import com.torvodor.app.database.pas.PenEntity;
import com.torvodor.app.insulinpens.models.InsulinType;
import com.torvodor.app.insulinpens.models.PenInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PenType;
import unnamed.PenRepository;

@RunWith(RobolectricTestRunner.class)
public class InsulinPenScreensTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own database object, whose
     * helper close() closes afterwards.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppDatabaseImpl db = new AppDatabaseImpl(context);
    private PenRepository repository;
    private InsulinPenListActivity activity;

    @Before
    public void openWithOnePenWithoutSerial() {
        // These tests use the repository only to read through its penDao; pens are saved through
        // the static savePen.
        repository = new PenRepository(db, null);
        PenInfo pen = PenType.NOVOPEN_6.createPenInfo(context);
        pen.insulinType = InsulinType.fromContext(context, R.string.insulin_type_rapid);
        // This is index 1 of the rapid type's brands; unchangedTypeKeepsTheInsulin shows it is the
        // faster-aspart brand.
        pen.insulinBrand = pen.insulinType.getBrands().get(1);
        pen.colorResId = R.color.pen_color_blue;
        PenRepository.savePen(context, pen);
        activity = Robolectric.buildActivity(InsulinPenListActivity.class).setup().get();
        // Runs the work the activity posted while starting, so the list has its pen before a test
        // looks at it.
        idle();
    }

    @After
    public void close() {
        db.helper.close();
    }

    public static void idle() {
        // Robolectric's main looper does not run posted tasks by itself; this drains every task
        // queued on it, so clicks and navigation take effect before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NavController nav() {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.insulinPens_navHost)).getNavController();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Lays the list out and clicks its row. */
    public static void clickRow(Activity activity, int listId, int row) {
        RecyclerView list = activity.findViewById(listId);
        // RecyclerView creates its child views only during layout, and Robolectric lays nothing
        // out, so without these two calls getChildAt would return null. Spec 0 is UNSPECIFIED. The
        // row is an index among the laid-out children, which matches the adapter position while
        // the list sits at its top.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(row).performClick();
        idle();
    }

    @Test
    public void penListShowsPenPicturesAndOpensSettings() {
        RecyclerView list = activity.findViewById(R.id.insulinPenList_recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Exactly the one pen saved in setup.
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertNotNull(((ImageView) row.findViewById(R.id.penInfo_image)).getDrawable());

        row.performClick();
        idle();

        assertEquals(R.id.IPSettingsFragment, nav().getCurrentDestination().getId());
    }

    /**
     * Asserts that the table still holds exactly one pen, so a flow that inserted a row instead of
     * updating it fails here, then returns that row.
     */
    private PenEntity stored() throws Exception {
        assertEquals(1, repository.penDao.countOf());
        return repository.penDao.queryForAll().get(0);
    }

    @Test
    public void insulinChangeUpdatesThePenAndKeepsItsColour() throws Exception {
        clickRow(activity, R.id.insulinPenList_recyclerView, 0);
        click(activity, R.id.ipSettings_button_insulinType);
        assertEquals(R.id.IPTypeSelectionFragment, nav().getCurrentDestination().getId());
        // Back from type selection returns to settings. The second visit then picks row 1, the
        // long-acting type.
        click(activity, R.id.ipTypeSelection_button_back);
        assertEquals(R.id.IPSettingsFragment, nav().getCurrentDestination().getId());

        click(activity, R.id.ipSettings_button_insulinType);
        clickRow(activity, R.id.ipTypeSelection_recyclerView, 1);
        click(activity, R.id.ipTypeSelection_button_next);

        assertEquals(R.id.IPBrandSelectionFragment, nav().getCurrentDestination().getId());
        // The new type is already stored on Next, before a brand is chosen. The brand screen's
        // Next button stays hidden until a brand row is clicked.
        assertEquals(R.string.insulin_type_long, stored().insulinTypeResId);
        assertEquals(View.GONE, activity.findViewById(R.id.insulinSelection_button_nextBlue).getVisibility());

        clickRow(activity, R.id.insulinSelection_recyclerView, 1);
        click(activity, R.id.insulinSelection_button_nextBlue);

        assertEquals(R.id.insulinPenListFragment, nav().getCurrentDestination().getId());
        // Row 1 of the long-acting brands is detemir, and the colour set in setup survives the
        // type change.
        assertEquals(R.string.insulin_brand_detemir, stored().insulinBrandResId);
        assertEquals(R.color.pen_color_blue, stored().colorResId);
    }

    @Test
    public void unchangedTypeKeepsTheInsulin() throws Exception {
        clickRow(activity, R.id.insulinPenList_recyclerView, 0);
        click(activity, R.id.ipSettings_button_insulinType);
        // Next without clicking a type row keeps the current type. Back from brand selection
        // returns to type selection, with the stored type and brand untouched.
        click(activity, R.id.ipTypeSelection_button_next);
        click(activity, R.id.insulinSelection_button_back);

        assertEquals(R.id.IPTypeSelectionFragment, nav().getCurrentDestination().getId());
        assertEquals(R.string.insulin_type_rapid, stored().insulinTypeResId);
        assertEquals(R.string.insulin_brand_faster_aspart, stored().insulinBrandResId);
    }

    @Test
    public void penOfUnknownTypeGoesOnWithoutSaving() throws Exception {
        // A pen handed straight to the settings screen whose type is not one of the PenType
        // values. Choices made for it are not written, so the row from setup keeps its rapid type
        // and faster-aspart brand while the flow still reaches the brand screen and then the list.
        Bundle args = new Bundle();
        args.putSerializable("selectedPen", new PenInfo("PEN_X", "X", 0));
        nav().navigate(R.id.IPSettingsFragment, args);
        idle();
        click(activity, R.id.ipSettings_button_insulinType);
        clickRow(activity, R.id.ipTypeSelection_recyclerView, 1);
        click(activity, R.id.ipTypeSelection_button_next);

        assertEquals(R.id.IPBrandSelectionFragment, nav().getCurrentDestination().getId());
        assertEquals(R.string.insulin_type_rapid, stored().insulinTypeResId);

        clickRow(activity, R.id.insulinSelection_recyclerView, 0);
        click(activity, R.id.insulinSelection_button_nextBlue);
        assertEquals(R.id.insulinPenListFragment, nav().getCurrentDestination().getId());
        assertEquals(R.string.insulin_brand_faster_aspart, stored().insulinBrandResId);
    }

    @Test
    public void settingsShowStoredInsulinAndSaveTheColour() throws Exception {
        clickRow(activity, R.id.insulinPenList_recyclerView, 0);
        // The label is the stored type's display text from the default English resources.
        assertEquals("Rapid-acting insulin", ((TextView) activity.findViewById(R.id.ipSettingsInsulin_type)).getText().toString());

        // Row 1 of the colour list is red, and clicking it stores the colour at once, with no Next
        // button.
        clickRow(activity, R.id.ipSettingsColor_recyclerView, 1);

        assertEquals(R.color.pen_color_red, stored().colorResId);
    }
}
