/*
 * Shows the pen scan result passed in the arguments under "penScanResults". onViewCreated binds
 * the message text and a vertical pen list, then starts scanResultSetupCoroutine on a main-thread
 * scope that onDestroy cancels. scanResultUpdateCoroutine writes to both views, so it can only run
 * after they are bound. A tap on a listed pen passes that pen and its model to
 * InsulinPenSelectAction.
 */
package com.torvodor.app.ui.insulinpens.scanresult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.freestylelibre.app.ar.R
import com.freestylelibre.penabstractionservice.constants.PenScanErrors
import com.freestylelibre.penabstractionservice.nfc.results.PenData
import com.freestylelibre.penabstractionservice.nfc.results.PenScanResults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.InsulinPenSelectAction
import unnamed.PenDataAdapter
import unnamed.PenSensorSwitchMaps
import unnamed.scanResultSetupCoroutine

/**
 * The outcome of a pen scan (argument "penScanResults"): the pens read with their doses, or why
 * the scan failed. A tap on a pen read goes on to its insulin type and brand, and stores it.
 */
class IPScanResultFragment : Fragment() {
    /**
     * With Main.immediate, launched work runs at once when already on the main thread, so setup
     * starts inside onViewCreated and is not posted for later.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    lateinit var message: TextView
    lateinit var pens: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_ip_scan_result, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        message = view.findViewById<TextView>(R.id.ipScanResult_message)!!
        pens = view.findViewById<RecyclerView>(R.id.ipScanResult_pens)!!
        pens.layoutManager = LinearLayoutManager(context)
        scope.launch { scanResultSetupCoroutine() }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    suspend fun scanResultUpdateCoroutine() {
        // Without arguments, or without this key, the method returns early and leaves the message
        // and list empty.
        val results = arguments?.getSerializable("penScanResults") as PenScanResults? ?: return
        // An error of null or NONE counts as success. Each pen becomes its name followed by its
        // doses, one per line; for example, pen A with doses 2 and 4 gives three lines: A, 2, 4.
        // Pens follow one another with a newline.
        message.text = if (results.error == null || results.error == PenScanErrors.NONE) {
            results.pens.joinToString("\n") { (listOf(it.name) + it.doses).joinToString("\n") }
        } else {
            // The error's ordinal is looked up in the PenSensorSwitchMaps table. Results 1 to 6
            // pick a specific message, and any other value gives the unknown-error text.
            getString(when (PenSensorSwitchMaps.`$SwitchMap$com$freestylelibre$penabstractionservice$constants$PenScanErrors`[results.error.ordinal]) {
                1 -> R.string.ip_scan_error_locked
                2 -> R.string.ip_scan_error_registered
                3 -> R.string.ip_scan_error_firmware
                4 -> R.string.ip_scan_error_nfcOff
                5 -> R.string.ip_scan_error_nfcMissing
                6 -> R.string.ip_scan_error_tagLost
                else -> R.string.ip_scan_error_unknown
            })
        }
        // The adapter is set on both paths, so an error result still lists any pens it holds.
        pens.adapter = PenDataAdapter(results.pens) { pen, _ ->
            InsulinPenSelectAction(this, (pen as PenData).model, pen, null).invoke(null)
        }
    }
}
