package com.torvodor.app.ui.insulinpens.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.freestylelibre.app.ar.R;
import com.pelbera.digitalhealth.novopen.sdk.SdkError;
import com.torvodor.app.insulinpens.models.PenInfo;
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DispatchRunnable3;
import unnamed.ScanFragmentArgs;

@RunWith(RobolectricTestRunner.class)
public class IPScanFragmentTest {

    /** Opens the scan screen from the pen list, lets the pen SDK report the error, and reads the screen shown. */
    private static String shownAfter(SdkError error) {
        InsulinPenListActivity activity = Robolectric.buildActivity(InsulinPenListActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.insulinPens_navHost);
        NavController nav = host.getNavController();
        nav.navigate(R.id.IPScanFragment, new ScanFragmentArgs(new PenInfo("pen", "My pen", 0), new ArrayList<>()).toBundle());
        shadowOf(Looper.getMainLooper()).idle();
        IPScanFragment scan = (IPScanFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        scan.viewModel.scanning = true;
        new DispatchRunnable3(22, scan.sdkConsumer, error).run();
        assertFalse(scan.viewModel.scanning);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.IPScanResultFragment, nav.getCurrentDestination().getId());
        return ((TextView) activity.findViewById(R.id.ipScanResult_message)).getText().toString();
    }

    @Test
    public void anSdkErrorEndsTheScanOnTheResultScreen() {
        InsulinPenListActivity context = Robolectric.buildActivity(InsulinPenListActivity.class).get();
        assertEquals(context.getString(R.string.ip_scan_error_registered), shownAfter(new SdkError(SdkError.Code.ALREADY_REGISTERED, "known")));
        assertEquals(context.getString(R.string.ip_scan_error_firmware), shownAfter(new SdkError(SdkError.Code.UNSUPPORTED_FIRMWARE_VERSION, "old")));
    }

    @Test
    public void anUnmappedOrMissingCodeIsAnUnknownError() {
        InsulinPenListActivity context = Robolectric.buildActivity(InsulinPenListActivity.class).get();
        assertEquals(context.getString(R.string.ip_scan_error_unknown), shownAfter(new SdkError(SdkError.Code.TAG_LOST, "lost")));
        assertEquals(context.getString(R.string.ip_scan_error_unknown), shownAfter(new SdkError(null, "none")));
    }
}
