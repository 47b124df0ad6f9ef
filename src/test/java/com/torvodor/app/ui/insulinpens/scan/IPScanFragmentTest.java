/*
 * Robolectric tests of reading an insulin pen over NFC, from the pen list or a pen's settings
 * through the scan screen to the scan result screen. hold builds the pen's replies with PhdBytes
 * and hands them to PenTagShadow, the shadow installed by @Config. scan then dispatches a mock tag
 * through the shadow NfcAdapter and expects the result screen. Tests check the text on that screen
 * and the pens, doses and notes stored through App.penRepository. berlin() runs before every test,
 * setting Joda's default zone to Europe/Berlin and switching the NFC system feature on.
 */
package com.torvodor.app.ui.insulinpens.scan;

import static com.pelbera.digitalhealth.novopen.sdk.nfc.PhdBytes.attr;
import static com.pelbera.digitalhealth.novopen.sdk.nfc.PhdBytes.bytes;
import static com.pelbera.digitalhealth.novopen.sdk.nfc.PhdBytes.list;
import static com.pelbera.digitalhealth.novopen.sdk.nfc.PhdBytes.prodSpec;
import static com.torvodor.app.ui.insulinpens.InsulinPenScreensTest.click;
import static com.torvodor.app.ui.insulinpens.InsulinPenScreensTest.clickRow;
import static com.torvodor.app.ui.insulinpens.InsulinPenScreensTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.SoundPool;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.freestylelibre.app.ar.R;
import com.pelbera.digitalhealth.novopen.sdk.SdkError;
import com.pelbera.digitalhealth.novopen.sdk.nfc.PhdBytes;
import com.torvodor.app.core.App;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.insulinpens.models.PenInfo;
import com.torvodor.app.ui.HomeActivity;
import com.torvodor.app.ui.insulinpens.InsulinPenBenefitsActivity;
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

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

import unnamed.PayloadRunnable;
import unnamed.PenTagShadow;
import unnamed.PenType;
import unnamed.PenRepository;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PenTagShadow.class)
public class IPScanFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Captured when JUnit builds the test instance, before berlin() runs, so restore() puts back
     * the zone that was in force before this test.
     */
    private final DateTimeZone zone = DateTimeZone.getDefault();
    private InsulinPenListActivity activity;

    @Before
    public void berlin() {
        DateTimeZone.setDefault(DateTimeZone.forID("Europe/Berlin"));
        // Tells the package manager the device has NFC.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
    }

    @After
    public void restore() {
        DateTimeZone.setDefault(zone);
    }

    /** A pen message: the PHD header, then a PRST APDU. */
    private static byte[] phd(int header, int invokeId, int choice, byte[] body) {
        byte[] message = PhdBytes.message(invokeId, choice, body).toByteArray();
        // Overwrites the byte at index 6 of the built message with the given header.
        // aRefusedSelectOrAWrongHeaderShowsTheErrorText passes 0x44 there and gets the
        // unknown-error text.
        message[6] = (byte) header;
        return message;
    }

    /** The pen's messages: its serial, its model (none when null) and its doses at these Unix seconds. */
    private static void hold(String serial, String model, Long... doses) {
        byte[] spec = attr(2349, prodSpec(serial, "LOT4711-B"));
        // Four replies, with headers 0, 0x82, 0x84 and 0x86 and invoke ids 7, 1, 2 and 3. The
        // second carries the serial and lot attribute and adds the model attribute only when model
        // is not null. The fourth carries the dose count and a length of four per dose. The cast
        // (Object[]) doses makes javac pass each dose as its own varargs element instead of
        // warning about an inexact array argument.
        PenTagShadow.holdMessages(phd(0, 7, 0x0101, bytes(0, 0L, 0x0D1C, 6, bytes(0x4000, list()))),
                phd(0x82, 1, 0x0203, bytes(0, model == null ? list(spec) : list(spec, attr(2344, 3, "Pen", model.length(), model)))),
                phd(0x84, 2, 0x0207, bytes(0x0100, 0x0C0D, 0, 1, 0, 0, list(attr(2338, 0), attr(2427, 2L)))),
                phd(0x86, 3, 0x0101, bytes(0x0100, 0L, 0x0D21, 0, 0, 0L, 0, doses.length, 0, 4 * doses.length, bytes((Object[]) doses))));
    }

    private NavController nav() {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.insulinPens_navHost)).getNavController();
    }

    private void openList() {
        // Builds a fresh activity on each call and replaces the field, so nav() and the helpers
        // then act on the newest one.
        activity = Robolectric.buildActivity(InsulinPenListActivity.class).setup().get();
        idle();
    }

    /** From the pen list through a pen's settings to the scan screen. */
    private IPScanFragment openScan() {
        PenInfo pen = PenType.NOVOPEN_6.createPenInfo(context);
        // Saved before the activity is built, so the list built afterwards contains it.
        PenRepository.savePen(context, pen);
        openList();
        clickRow(activity, R.id.insulinPenList_recyclerView, 0);
        click(activity, R.id.ipSettings_button_scan);
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.insulinPens_navHost);
        // The primary navigation fragment of the NavHost's child manager is the current
        // destination, here the scan screen; shownAfter needs it to reach the fragment's
        // sdkConsumer.
        return (IPScanFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The scan screen shown finds the pen's tag, and the scan ends on the result screen. */
    private void scan() {
        // Tag has no public constructor, so its hidden static createMockTag is called through
        // reflection with a two-byte id, one technology entry with an empty extras Bundle, and
        // handle 0.
        Tag tag = ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag", ClassParameter.from(byte[].class, new byte[]{1, 2}),
                ClassParameter.from(int[].class, new int[]{3}), ClassParameter.from(Bundle[].class, new Bundle[]{new Bundle()}),
                ClassParameter.from(long.class, 0L));
        // Delivers the tag as if the phone had touched it; idle then runs whatever that posted to
        // the main looper.
        shadowOf(NfcAdapter.getDefaultAdapter(activity)).dispatchTagDiscovered(tag);
        idle();
        assertEquals(R.id.IPScanResultFragment, nav().getCurrentDestination().getId());
        // scan is used for failed scans too, so the progress dialog must be closed once the result
        // screen shows, whatever the outcome.
        assertFalse(activity.progressDialog.isShowing());
    }

    /** The pen list's add button scans the pen; its row on the result screen leads to its insulin type and brand, and Next saves it. */
    private void addPen(String serial, String model, Long... doses) {
        // The messages are held before the add button is clicked.
        hold(serial, model, doses);
        click(activity, R.id.insulinPenList_button_add);
        scan();
        // Row 0 of the result list is the scanned pen. The first type row and the first brand row
        // are then picked, and Next stores the pen.
        clickRow(activity, R.id.ipScanResult_pens, 0);
        clickRow(activity, R.id.ipTypeSelection_recyclerView, 0);
        click(activity, R.id.ipTypeSelection_button_next);
        clickRow(activity, R.id.insulinSelection_recyclerView, 0);
        click(activity, R.id.insulinSelection_button_nextBlue);
    }

    private List<String> serials() throws Exception {
        return App.penRepository.penDao.queryForAll().stream().map(pen -> pen.serialNumber).collect(Collectors.toList());
    }

    private String shown() {
        return ((TextView) activity.findViewById(R.id.ipScanResult_message)).getText().toString();
    }

    @Test
    public void aPenTagIsReadIntoItsDosesAndTheirNotes() throws Exception {
        // With no model attribute; the two dose times are 1800 seconds apart.
        hold("SN-0042", null, 1777624200L, 1777626000L);
        openScan();
        scan();

        // The serial comes first, then each dose as an ISO time in the Berlin default zone:
        // 1777624200 s is 08:30 UTC, shown as 10:30 at +02:00, and the second dose comes 30
        // minutes later.
        assertEquals("SN-0042\n2026-05-01T10:30:00.000+02:00\n2026-05-01T11:00:00.000+02:00", shown());
        assertEquals(2, App.penRepository.penDoseDao.countOf());
        assertEquals("SN-0042", App.penRepository.penDao.queryForAll().get(0).serialNumber);
        assertTrue(App.penRepository.database.getUploadDataSent().forceUpload);
        List<NoteEntity> notes = App.penRepository.noteDao.queryForAll();
        // One note per dose; the second note's timestamp is the second dose in milliseconds,
        // 1777626000 × 1000.
        assertEquals(1777626000000L, notes.get(1).timestampUTC);
        assertEquals(2, notes.size());
        SoundPool sounds = (SoundPool) App.dependencyGraph.soundPoolProvider.get();
        // Waits up to 40 × 50 ms, about 2 seconds, for the end-of-scan sound before asserting that
        // it was played.
        for (int i = 0; i < 40 && !shadowOf(sounds).wasResourcePlayed(R.raw.nfc_scan_end); i++) {
            Thread.sleep(50);
        }
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.nfc_scan_end));
    }

    @Test
    public void aRefusedSelectOrAWrongHeaderShowsTheErrorText() {
        // Only the first reply is held, and with refuseSelect set the scan ends on the
        // unknown-error text.
        PenTagShadow.holdMessages(phd(0, 7, 0x0101, bytes(0, 0L, 0x0D1C, 6, bytes(0x4000, list()))));
        PenTagShadow.refuseSelect = true;
        openScan();
        scan();
        assertEquals(context.getString(R.string.ip_scan_error_unknown), shown());

        // The same first reply, with 0x44 in the header byte instead of 0. The second openScan
        // builds a new activity and saves a second pen.
        PenTagShadow.holdMessages(phd(0x44, 7, 0x0101, bytes(0, 0L, 0x0D1C, 6, bytes(0x4000, list()))));
        openScan();
        scan();
        assertEquals(context.getString(R.string.ip_scan_error_unknown), shown());
    }

    @Test
    public void anSdkErrorEndsTheScanOnTheResultScreen() {
        // Built but not set up; it only resolves the expected strings.
        InsulinPenListActivity context = Robolectric.buildActivity(InsulinPenListActivity.class).get();
        // ALREADY_REGISTERED and UNSUPPORTED_FIRMWARE_VERSION have their own texts, while an error
        // with a null code falls back to the unknown-error text.
        assertEquals(context.getString(R.string.ip_scan_error_registered), shownAfter(new SdkError(SdkError.Code.ALREADY_REGISTERED, "known")));
        assertEquals(context.getString(R.string.ip_scan_error_firmware), shownAfter(new SdkError(SdkError.Code.UNSUPPORTED_FIRMWARE_VERSION, "old")));
        assertEquals(context.getString(R.string.ip_scan_error_unknown), shownAfter(new SdkError(null, "none")));
    }

    /** From the launcher's drawer and the pen benefits screen, two pens are added by scanning them. */
    @Test
    public void newPensAreAddedByScanningThemFromTheLauncher() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).getNextStartedActivity(); // a first start's set-up
        // The drawer item starts the benefits screen. Robolectric only records that start, so the
        // recorded intent builds the activity, and likewise for the list below.
        home.navigationView.getMenu().performIdentifierAction(R.id.navigation_item_insulin_pens, 0);
        InsulinPenBenefitsActivity benefits = Robolectric.buildActivity(InsulinPenBenefitsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(context.getResources().getStringArray(R.array.insulinPenBenefits_items)[2], benefits.listView.getAdapter().getItem(2));
        benefits.getStartedButton.performClick();
        activity = Robolectric.buildActivity(InsulinPenListActivity.class, shadowOf(benefits).getNextStartedActivity()).setup().get();
        idle();

        addPen("EP-66120", "NovoPen_Echo_Plus", 1777624200L, 1777626000L);
        // This model text differs from the first pen's in case and has a leading space. The
        // assertions below still find it stored as NOVOPEN_6, so the model is matched ignoring
        // case and that space.
        addPen("QX-7781-0", " novopen_6", 1777630000L);

        assertEquals(R.id.insulinPenListFragment, nav().getCurrentDestination().getId());
        RecyclerView list = activity.findViewById(R.id.insulinPenList_recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getChildCount());
        assertNotNull(((ImageView) list.getChildAt(1).findViewById(R.id.penInfo_image)).getDrawable());
        assertEquals(Arrays.asList("EP-66120", "QX-7781-0"), serials());
        assertEquals("NOVOPEN_6", App.penRepository.penDao.queryForAll().get(1).penType);
        // Three notes, one per dose: two from the first pen and one from the second.
        assertEquals(3, App.penRepository.noteDao.countOf());
    }

    /** A stored serial, scanned as a new pen or from another pen's settings, is already registered: no row changes. */
    @Test
    public void aStoredPenScannedAgainIsAlreadyRegistered() throws Exception {
        // Both serials are stored with the same PenType before any scan.
        for (String serial : new String[]{"EP-66120", "QX-7781-0"}) {
            PenInfo pen = PenType.NOVOPEN_ECHO_PLUS.createPenInfo(context);
            pen.serialNumber = serial;
            PenRepository.savePen(context, pen);
        }
        openList();
        hold("QX-7781-0", "NovoPen_6", 1777630000L);
        click(activity, R.id.insulinPenList_button_add);
        scan();
        // Scanning a stored serial through the add button is refused with the registered text.
        assertEquals(context.getString(R.string.ip_scan_error_registered), shown());

        // Back to the list, which stays on the stack. Row 0 is the pen with serial EP-66120, and
        // its settings then scan the other pen's serial.
        nav().popBackStack(R.id.insulinPenListFragment, false);
        idle();
        clickRow(activity, R.id.insulinPenList_recyclerView, 0);
        click(activity, R.id.ipSettings_button_scan);
        hold("QX-7781-0", "NovoPen_6", 1777630000L);
        scan();

        assertEquals(context.getString(R.string.ip_scan_error_registered), shown());
        // Neither scan changed the stored serials or added a dose.
        assertEquals(Arrays.asList("EP-66120", "QX-7781-0"), serials());
        assertEquals(0, App.penRepository.penDoseDao.countOf());
    }

    /** The same doses scanned again after the phone's zone changed are the same instants: none is stored twice. */
    @Test
    public void aRescanAfterAZoneChangeAddsNoDose() throws Exception {
        // The first scan runs in a +05:30 zone and the rescan in a -03:00 zone, so dose identity
        // has to follow the instant and not the local time.
        DateTimeZone.setDefault(DateTimeZone.forID("Asia/Kolkata"));
        hold("SN-0042", null, 1777624200L, 1777626000L);
        openScan();
        scan();
        DateTimeZone.setDefault(DateTimeZone.forID("America/Sao_Paulo"));
        // Pops the result screen and returns to the scan screen, where scan() delivers the tag
        // again.
        nav().popBackStack();
        idle();
        hold("SN-0042", null, 1777624200L, 1777626000L);
        scan();

        // The same 08:30 UTC dose now shows as 05:30 at -03:00, and the counts stay at two doses
        // and two notes.
        assertEquals("SN-0042\n2026-05-01T05:30:00.000-03:00\n2026-05-01T06:00:00.000-03:00", shown());
        assertEquals(2, App.penRepository.penDoseDao.countOf());
        assertEquals(2, App.penRepository.noteDao.countOf());
    }

    /** Opens the scan screen, lets the pen SDK report the error, and reads the screen shown. */
    private String shownAfter(SdkError error) {
        IPScanFragment scan = openScan();
        // Runs PayloadRunnable with 22, the fragment's sdkConsumer and the error on the test
        // thread. The looper is then drained so that the result screen is shown.
        new PayloadRunnable(22, scan.sdkConsumer, error).run();
        shadowOf(Looper.getMainLooper()).idle();
        return shown();
    }
}
