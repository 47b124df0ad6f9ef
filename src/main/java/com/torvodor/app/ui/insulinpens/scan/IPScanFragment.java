/*
 * Reads an insulin pen over NFC and turns the read into scan results. onResume puts the adapter in
 * reader mode and onPause takes it out, each posting the NFC state to penManager. onTagDiscovered
 * runs on the reader's thread, reads the pen with reader and posts each step to the main thread
 * through mainHandler. onEvent stores the pen's new doses, refuses a serial number another stored
 * pen has, and ends with onScanResults. The penInfo in args decides whether the scan is for a new
 * pen or for the pen whose settings opened it.
 */
package com.torvodor.app.ui.insulinpens.scan;

import android.media.SoundPool;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.freestylelibre.app.ar.R;
import com.freestylelibre.penabstractionservice.constants.PenScanErrors;
import com.freestylelibre.penabstractionservice.nfc.results.PenData;
import com.freestylelibre.penabstractionservice.nfc.results.PenScanResults;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.pelbera.digitalhealth.novopen.sdk.SdkError;
import com.pelbera.digitalhealth.novopen.sdk.SdkModel;
import com.pelbera.digitalhealth.novopen.sdk.nfc.DoseEntry;
import com.pelbera.digitalhealth.novopen.sdk.nfc.NovoPenConfigurationImpl;
import com.pelbera.digitalhealth.novopen.sdk.nfc.NovoPenNfc;
import com.torvodor.app.core.App;
import com.torvodor.app.database.pas.PenDoseEntity;
import com.torvodor.app.database.pas.PenEntity;
import com.torvodor.app.insulinpens.models.PenInfo;

import java.sql.SQLException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.joda.time.DateTime;

import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.ActionDispatcher;
import unnamed.AppLog;
import unnamed.DispatchRunnable;
import unnamed.PayloadRunnable;
import unnamed.InsulinBrandSelectionListener;
import unnamed.LoadCallback;
import unnamed.NavigationHost;
import unnamed.NfcSoundPlayer;
import unnamed.NfcUtils;
import unnamed.NovoPenListener;
import unnamed.PenDoseNoteSync;
import unnamed.PenManagerHolder;
import unnamed.PenStateObserver;
import unnamed.PenTagReader;
import unnamed.PenUpdateCoroutine;
import unnamed.ScanFragmentArgs;
import unnamed.ScanResultListener;
import unnamed.StateConsumerHolder;
import unnamed.ViewModelHolder;

/**
 * Asks for the pen to be held to the phone and reads it when its tag is found; the scan's results
 * open the scan result screen (PayloadRunnable opcode 12).
 */
public class IPScanFragment extends Fragment implements NovoPenListener {
    /**
     * Read from the arguments on first use and then cached. penInfo is null when the add button
     * opened the scan, and is the pen when its settings did.
     */
    public final Lazy<ScanFragmentArgs> args = LazyKt.lazy(() -> ScanFragmentArgs.fromBundle(requireArguments()));
    /**
     * Results reaching the view model are routed back through onScanResults, so they too are
     * posted to the main thread.
     */
    public final ViewModelHolder viewModel = new ViewModelHolder(new ScanResultListener(results -> {
        onScanResults((PenScanResults) results);
        return null;
    }));
    /** What the pen SDK hands its states (opcode 21) and errors (opcode 22) to. */
    public final StateConsumerHolder sdkConsumer = new StateConsumerHolder(new PenStateObserver(viewModel));
    public final PenManagerHolder penManager = new PenManagerHolder();
    public final PenTagReader reader = new PenTagReader();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private NfcSoundPlayer soundPlayer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ip_scan, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each state penManager publishes is handed to sdkConsumer, but only while the view
        // exists.
        penManager.getStates().observe(getViewLifecycleOwner(), state -> new PayloadRunnable(21, sdkConsumer, state).run());
        new NavigationHost(requireActivity(), this, getParentFragmentManager()).observe(getViewLifecycleOwner(), LoadCallback.commandsOf(this));
        // Made here, before onResume can enable reading, because onTagDiscovered uses the player.
        soundPlayer = new NfcSoundPlayer((SoundPool) App.dependencyGraph.soundPoolProvider.get(), 500);
        soundPlayer.endSoundId = soundPlayer.soundPool.load(requireContext(), R.raw.nfc_scan_end, 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(requireContext());
        // A device without NFC has no adapter, so reading and the state posts are skipped.
        if (adapter != null) {
            // Reader mode sends NFC-A and NFC-B tags to onTagDiscovered while the screen is
            // resumed. The null extras leave the platform defaults.
            adapter.enableReaderMode(requireActivity(), this::onTagDiscovered, NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B, null);
            mainHandler.post(new PayloadRunnable(23, penManager, SdkModel.NfcState.LISTENING));
        }
    }

    @Override
    public void onPause() {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(requireContext());
        if (adapter != null) {
            // Reader mode is tied to the activity in front, so it ends here, before the base
            // pause.
            adapter.disableReaderMode(requireActivity());
            mainHandler.post(new PayloadRunnable(23, penManager, SdkModel.NfcState.IDLE));
        }
        super.onPause();
    }

    /** Reads the pen whose tag was found; the SDK's states and outcome are posted to the main thread. */
    public void onTagDiscovered(Tag tag) {
        // The platform calls this on a thread of its own, so each step for penManager is posted
        // rather than run directly.
        mainHandler.post(new PayloadRunnable(20, penManager, SdkModel.Action.NOVO_PEN_DISCOVERED));
        // Loading shows only when the host implements the listener, as InsulinPenListActivity
        // does. Its setLoading posts the dialog to the main thread itself.
        InsulinBrandSelectionListener host = getInsulinPenListener();
        if (host != null) {
            host.setLoading(true);
        }
        soundPlayer.onScanStarted();
        try {
            // A failed read of any kind becomes a communication error carrying the exception's
            // text, handed to sdkConsumer.
            NovoPenNfc pen = reader.readPen(IsoDep.get(tag), tag.getId());
            mainHandler.post(new DispatchRunnable(penManager, Collections.singletonList(pen), pen, SdkModel.Action.REGISTERED_NOVO_PEN_UPDATED, 1));
            mainHandler.post(new PayloadRunnable(19, this, pen));
        } catch (Exception e) {
            mainHandler.post(new PayloadRunnable(22, sdkConsumer, new SdkError(SdkError.Code.COMMUNICATION_ERROR, String.valueOf(e))));
        }
        // The end sound and the final post to penManager follow whether or not the read succeeded.
        soundPlayer.onScanEnded();
        mainHandler.post(new ActionDispatcher(26, penManager));
    }

    /**
     * A pen was read: its new doses are stored and given notes, and the scan ends on its results.
     * A pen whose serial number another stored pen has is already registered: nothing is stored.
     */
    @Override
    public void onEvent(SdkModel.Action action, NovoPenNfc nfc) {
        NovoPenConfigurationImpl configuration = (NovoPenConfigurationImpl) nfc.getNovoPenConfiguration();
        // The reported serial number becomes the result's name. The 0 is the type number
        // IPSettingsFragment also uses for a pen with no insulin type.
        PenData pen = new PenData(configuration.getSerialNumber(), 0);
        pen.model = configuration.getModelName();
        PenInfo scanned = args.getValue().penInfo;
        try {
            // From the add button (scanned null), any stored pen with this serial stops the scan
            // with ALREADY_REGISTERED. From a pen's settings, only a different stored pen does, so
            // rescanning the same pen goes on. The return skips storing, the note sync and the
            // results.
            for (PenEntity stored : App.penRepository.penDao.queryForEq("serialNumber", new SelectArg(pen.name))) {
                if (scanned == null || !stored.identifier.equals(scanned.identifier)) {
                    new PayloadRunnable(22, sdkConsumer, new SdkError(SdkError.Code.ALREADY_REGISTERED, pen.name)).run();
                    return;
                }
            }
            Dao<PenDoseEntity, Integer> doses = App.penRepository.penDoseDao;
            // A dose is known by its instant, whatever zone its stored time was written in.
            Set<Long> instants = new HashSet<>();
            for (PenDoseEntity stored : doses.queryForAll()) {
                instants.add(new DateTime(stored.timestampUtc).getMillis());
            }
            for (DoseEntry dose : nfc.getDoseLog().getEntries()) {
                PenDoseEntity entity = new PenDoseEntity();
                entity.timestampUtc = NfcUtils.formatDoseTime(dose, 3);
                entity.newDose = true;
                // Every entry's time goes into the results, whether or not it is stored, so the
                // results carry the whole log.
                pen.doses.add(entity.timestampUtc);
                // add returns false for an instant already stored or already met earlier in this
                // log, so that dose is not created again. For example, a stored 08:00Z and an
                // entry at 10:00+02:00 share an instant, and the entry is skipped.
                if (instants.add(dose.getTime().getTime())) {
                    doses.create(entity);
                }
            }
        } catch (SQLException e) {
            // A database failure is only logged; the note sync and the results still follow.
            AppLog.error(e, "Can't store the pen's doses");
        }
        // Runs after the doses are stored, so the new ones can get their notes.
        new PenDoseNoteSync(App.penRepository, null).invoke(null, null);
        // The pen scanned from its settings takes the serial number it reported.
        if (scanned != null && pen.name != null && !pen.name.equals(scanned.serialNumber)) {
            // Both the stored pen and the cached args' pen get the new serial, so a later scan on
            // this screen compares against it.
            new PenUpdateCoroutine(App.penRepository, scanned.identifier, pen.name, null).invoke(null, null);
            scanned.serialNumber = pen.name;
        }
        // On this path the results carry the one pen read and no error.
        onScanResults(new PenScanResults(Collections.singletonList(pen), PenScanErrors.NONE, null));
    }

    public InsulinBrandSelectionListener getInsulinPenListener() {
        // Null when the host activity lacks the listener, or when the fragment is detached and
        // getActivity is null.
        return getActivity() instanceof InsulinBrandSelectionListener ? (InsulinBrandSelectionListener) getActivity() : null;
    }

    /** The scan is over: the next screen is opened on the main thread. */
    public void onScanResults(PenScanResults results) {
        // Posting keeps the opening of the result screen on the main thread, whichever thread
        // calls.
        mainHandler.post(new PayloadRunnable(12, this, results));
    }
}
