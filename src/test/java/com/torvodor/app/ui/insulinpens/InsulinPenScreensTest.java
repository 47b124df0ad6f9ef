package com.torvodor.app.ui.insulinpens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.database.AppDatabaseImpl;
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
import unnamed.SuspendSource;

@RunWith(RobolectricTestRunner.class)
public class InsulinPenScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppDatabaseImpl db = new AppDatabaseImpl(context);
    private SuspendSource repository;
    private InsulinPenListActivity activity;

    @Before
    public void openWithOnePen() {
        repository = new SuspendSource(db, null);
        PenInfo pen = PenType.NOVOPEN_6.createPenInfo(context);
        pen.serialNumber = "SN-1";
        pen.insulinType = InsulinType.fromContext(context, R.string.insulin_type_rapid);
        SuspendSource.savePen(context, pen);
        activity = Robolectric.buildActivity(InsulinPenListActivity.class).setup().get();
        idle();
    }

    @After
    public void close() {
        db.helper.close();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NavController nav() {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.insulinPens_navHost)).getNavController();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void clickRow(int listId, int row) {
        RecyclerView list = activity.findViewById(listId);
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
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertNotNull(((ImageView) row.findViewById(R.id.penInfo_image)).getDrawable());

        row.performClick();
        idle();

        assertEquals(R.id.IPSettingsFragment, nav().getCurrentDestination().getId());
    }

    @Test
    public void settingsToInsulinTypeAndBack() {
        clickRow(R.id.insulinPenList_recyclerView, 0);
        click(R.id.ipSettings_button_insulinType);
        assertEquals(R.id.IPTypeSelectionFragment, nav().getCurrentDestination().getId());
        clickRow(R.id.ipTypeSelection_recyclerView, 1);

        click(R.id.ipTypeSelection_button_back);

        assertEquals(R.id.IPSettingsFragment, nav().getCurrentDestination().getId());
    }

    @Test
    public void settingsShowStoredInsulinAndSaveTheColour() throws Exception {
        clickRow(R.id.insulinPenList_recyclerView, 0);
        assertEquals("Rapid-acting insulin", ((TextView) activity.findViewById(R.id.ipSettingsInsulin_type)).getText().toString());

        clickRow(R.id.ipSettingsColor_recyclerView, 1);

        assertEquals(R.color.pen_color_red, repository.penDao.queryForAll().get(0).colorResId);
    }
}
