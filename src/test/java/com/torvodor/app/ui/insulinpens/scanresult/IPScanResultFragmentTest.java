/*
 * Checks the message the scan result screen shows for three failed pen scans handed straight to
 * InsulinPenListActivity.showScanResults.
 */
package com.torvodor.app.ui.insulinpens.scanresult;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.freestylelibre.app.ar.R;
import com.freestylelibre.penabstractionservice.constants.PenScanErrors;
import com.freestylelibre.penabstractionservice.nfc.results.PenScanResults;
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IPScanResultFragmentTest {

    private static String shown(PenScanResults results) {
        // A fresh, set-up activity for each call, so each result gets its own screen. Idling
        // afterwards lets the move to the result screen finish before the message is read.
        InsulinPenListActivity activity = Robolectric.buildActivity(InsulinPenListActivity.class).setup().get();
        activity.showScanResults(results);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) activity.findViewById(R.id.ipScanResult_message)).getText().toString();
    }

    @Test
    public void aFailedScanShowsWhy() {
        // Only built, to resolve the expected strings. A locked pen and a lost tag have their own
        // texts, while a communication error falls back to the unknown-error text.
        InsulinPenListActivity context = Robolectric.buildActivity(InsulinPenListActivity.class).get();
        assertEquals(context.getString(R.string.ip_scan_error_locked), shown(new PenScanResults(PenScanErrors.PEN_LOCKED, "locked")));
        assertEquals(context.getString(R.string.ip_scan_error_tagLost), shown(new PenScanResults(PenScanErrors.TAG_LOST, "lost")));
        assertEquals(context.getString(R.string.ip_scan_error_unknown), shown(new PenScanResults(PenScanErrors.COMMUNICATION_ERROR, "io")));
    }
}
