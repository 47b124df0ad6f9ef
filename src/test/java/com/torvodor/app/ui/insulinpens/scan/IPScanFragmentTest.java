package com.torvodor.app.ui.insulinpens.scan;

import static com.pelbera.digitalhealth.novopen.sdk.nfc.PhdBytes.attr;
import static com.pelbera.digitalhealth.novopen.sdk.nfc.PhdBytes.bytes;
import static com.pelbera.digitalhealth.novopen.sdk.nfc.PhdBytes.list;
import static com.pelbera.digitalhealth.novopen.sdk.nfc.PhdBytes.prodSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.SoundPool;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.freestylelibre.app.ar.R;
import com.pelbera.digitalhealth.novopen.sdk.SdkError;
import com.pelbera.digitalhealth.novopen.sdk.nfc.PhdBytes;
import com.torvodor.app.core.App;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.insulinpens.models.PenInfo;
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity;

import java.util.List;

import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import unnamed.DispatchRunnable3;
import unnamed.PenTagShadow;
import unnamed.PenType;
import unnamed.SuspendSource;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PenTagShadow.class)
public class IPScanFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final DateTimeZone zone = DateTimeZone.getDefault();
    private InsulinPenListActivity activity;

    @Before
    public void berlin() {
        DateTimeZone.setDefault(DateTimeZone.forID("Europe/Berlin"));
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
    }

    @After
    public void restore() {
        DateTimeZone.setDefault(zone);
    }

    /** A pen message: the PHD header, then a PRST APDU. */
    private static byte[] phd(int header, int invokeId, int choice, byte[] body) {
        byte[] message = PhdBytes.message(invokeId, choice, body).toByteArray();
        message[6] = (byte) header;
        return message;
    }

    /** From the pen list through a pen's settings to the scan screen. */
    private IPScanFragment openScan() {
        PenInfo pen = PenType.NOVOPEN_6.createPenInfo(context);
        SuspendSource.savePen(context, pen);
        activity = Robolectric.buildActivity(InsulinPenListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.insulinPenList_recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.ipSettings_button_scan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.insulinPens_navHost);
        return (IPScanFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The scan screen finds the pen's tag, and the scan ends on the result screen. */
    private IPScanFragment scan() {
        IPScanFragment scan = openScan();
        Tag tag = ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag", ClassParameter.from(byte[].class, new byte[]{1, 2}),
                ClassParameter.from(int[].class, new int[]{3}), ClassParameter.from(Bundle[].class, new Bundle[]{new Bundle()}),
                ClassParameter.from(long.class, 0L));
        shadowOf(NfcAdapter.getDefaultAdapter(activity)).dispatchTagDiscovered(tag);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.IPScanResultFragment, NavHostFragment.findNavController(scan).getCurrentDestination().getId());
        assertFalse(activity.progressDialog.isShowing());
        return scan;
    }

    private String shown() {
        return ((TextView) activity.findViewById(R.id.ipScanResult_message)).getText().toString();
    }

    @Test
    public void aPenTagIsReadIntoItsDosesAndTheirNotes() throws Exception {
        byte[] report = phd(0, 7, 0x0101, bytes(0, 0L, 0x0D1C, 6, bytes(0x4000, list())));
        byte[] mds = phd(0x82, 1, 0x0203, bytes(0, list(attr(2349, prodSpec("SN-0042", "LOT4711-B")))));
        byte[] segments = phd(0x84, 2, 0x0207, bytes(0x0100, 0x0C0D, 0, 1, 0, 0, list(attr(2338, 0), attr(2427, 2L))));
        byte[] doses = phd(0x86, 3, 0x0101, bytes(0x0100, 0L, 0x0D21, 0, 0, 0L, 0, 2, 0, 8, 1777624200L, 1777626000L));
        PenTagShadow.holdMessages(report, mds, segments, doses);

        scan();

        assertEquals("SN-0042\n2026-05-01T10:30:00.000+02:00\n2026-05-01T11:00:00.000+02:00", shown());
        assertEquals(2, App.suspendSource.penDoseDao.countOf());
        assertEquals("SN-0042", App.suspendSource.penDao.queryForAll().get(0).serialNumber);
        assertTrue(App.suspendSource.database.getUploadDataSent().forceUpload);
        List<NoteEntity> notes = App.suspendSource.noteDao.queryForAll();
        assertEquals(1777626000000L, notes.get(1).timestampUTC);
        assertEquals(2, notes.size());
        SoundPool sounds = (SoundPool) App.dependencyGraph.soundPoolProvider.get();
        for (int i = 0; i < 40 && !shadowOf(sounds).wasResourcePlayed(R.raw.nfc_scan_end); i++) {
            Thread.sleep(50);
        }
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.nfc_scan_end));
    }

    @Test
    public void aRefusedSelectOrAWrongHeaderShowsTheErrorText() {
        PenTagShadow.holdMessages(phd(0, 7, 0x0101, bytes(0, 0L, 0x0D1C, 6, bytes(0x4000, list()))));
        PenTagShadow.refuseSelect = true;
        scan();
        assertEquals(context.getString(R.string.ip_scan_error_unknown), shown());

        PenTagShadow.holdMessages(phd(0x44, 7, 0x0101, bytes(0, 0L, 0x0D1C, 6, bytes(0x4000, list()))));
        scan();
        assertEquals(context.getString(R.string.ip_scan_error_unknown), shown());
    }

    @Test
    public void anSdkErrorEndsTheScanOnTheResultScreen() {
        InsulinPenListActivity context = Robolectric.buildActivity(InsulinPenListActivity.class).get();
        assertEquals(context.getString(R.string.ip_scan_error_registered), shownAfter(new SdkError(SdkError.Code.ALREADY_REGISTERED, "known")));
        assertEquals(context.getString(R.string.ip_scan_error_firmware), shownAfter(new SdkError(SdkError.Code.UNSUPPORTED_FIRMWARE_VERSION, "old")));
        assertEquals(context.getString(R.string.ip_scan_error_unknown), shownAfter(new SdkError(null, "none")));
    }

    /** Opens the scan screen, lets the pen SDK report the error, and reads the screen shown. */
    private String shownAfter(SdkError error) {
        IPScanFragment scan = openScan();
        new DispatchRunnable3(22, scan.sdkConsumer, error).run();
        shadowOf(Looper.getMainLooper()).idle();
        return shown();
    }
}
