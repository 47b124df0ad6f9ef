/*
 * Sets up the process-wide application object and publishes most of what it builds through
 * companion-object fields, which other code reads as shared global state. onCreate runs the
 * sequence. It builds the dependency graph and coroutine scope, cancels stale jobs, and creates
 * wake locks. It then migrates old preference values and the user token, and loads the country
 * JSON configuration. After that it injects dependencies, migrates agreements, sets up messaging
 * and calls initializeApp, which handles session, upload jobs, upgrade detection, alarms,
 * streaming and analytics. The order matters: countryConfig must be assigned before
 * initializeAgreements, agreementManager before initializeApp, and the wake locks before
 * startFileLogging. Lifecycle callbacks from ProcessLifecycleOwner keep the foreground flags in
 * the companion current.
 */
package com.torvodor.app.core

import android.app.Application
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.PowerManager
import android.speech.tts.TextToSpeech

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TimeOsFunctions
import com.braze.BrazeActivityLifecycleCallbackListener
import com.freestylelibre.app.ar.R
import com.torvodor.app.database.AppDatabaseImpl
import com.torvodor.app.jobs.ActiveSensorUploadJob
import com.torvodor.app.jobs.ConsentResponseUploadJob
import com.torvodor.app.jobs.DataUploadJob
import com.torvodor.app.jobs.DownloadBrazeWhitelist
import com.torvodor.app.jobs.SignOutUploadJob
import com.torvodor.app.services.SensorAlarmService
import com.torvodor.app.types.Analytics
import com.torvodor.app.types.BrazeWhiteList
import com.torvodor.app.types.CarbohydrateUnit
import com.torvodor.app.types.ConsentStatus
import com.torvodor.app.types.ConsentType
import com.torvodor.app.types.GlucoseUnit
import com.torvodor.app.types.LicenseAgreement
import com.torvodor.app.types.SAS
import com.torvodor.app.types.ScanSound
import com.torvodor.app.types.SensorNotificationType
import com.torvodor.app.types.TextToSpeechEnable
import com.torvodor.app.ui.common.ProgressDialogHolder

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.SentryAndroid

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.json.JSONObject

import unnamed.AccountlessManager
import unnamed.ActivityCallbacks
import unnamed.AgreementAssetSource
import unnamed.AgreementLogger
import unnamed.AgreementManager
import unnamed.AgreementRepository
import unnamed.AgreementStatus
import unnamed.AgreementType
import unnamed.AlarmController
import unnamed.AppComponent
import unnamed.AppComponentBuilder
import unnamed.AppHolder
import unnamed.AppInitializer
import unnamed.AppLog
import unnamed.AppStartListener
import unnamed.AppStateValue
import unnamed.BleConnector
import unnamed.BluetoothWatchdog
import unnamed.BrazeConfigurator
import unnamed.CdnAgreementStorage
import unnamed.ConfigKey
import unnamed.Container
import unnamed.ContextInstaller
import unnamed.ContextResources
import unnamed.ContextUtil
import unnamed.CountryConfig
import unnamed.DelegateHandler
import unnamed.FileLoggingTree
import unnamed.InstanceProvider
import unnamed.IntentUtils
import unnamed.LabelingService
import unnamed.LegacyAgreementPrefs
import unnamed.LegacyTokenStore
import unnamed.LocalAgreementCache
import unnamed.LogErrorHandlers
import unnamed.MessagingSetup
import unnamed.AppPreferences
import unnamed.MutableState
import unnamed.ReminderScheduler
import unnamed.ScopeFactory
import unnamed.SensorTypes
import unnamed.SessionPrefs
import unnamed.SharedCallbacks
import unnamed.SpeechSupport
import unnamed.StartupInitializer
import unnamed.StartupState
import unnamed.StateHolder
import unnamed.PenRepository
import unnamed.TaskDispatcher
import unnamed.TreeFlushAction
import unnamed.TreeFlushConsumer
import unnamed.TtsInitListener
import unnamed.UserSettings
import unnamed.WatchdogRegistry

/**
 * Registered with ProcessLifecycleOwner in onCreate, so the annotated lifecycle methods at the
 * bottom follow the whole process rather than any single activity.
 */
open class App : Application(), LifecycleObserver {
    /**
     * These providers are lateinit and must be filled before use; sensorSupplier is read in
     * initializeApp and later in onCreate and cast to SAS, which throws if it holds anything else.
     */
    lateinit var unitSettings: InstanceProvider
    lateinit var cgmSettings: InstanceProvider
    lateinit var sensorSupplier: InstanceProvider

    /**
     * Built in the init block with this app and an empty HashMap, so it is non-null from
     * construction; onCreate adds the bluetooth watchdog to it under the WATCHDOG_BLUETOOTH key.
     */
    @JvmField
    val watchdogRegistry: WatchdogRegistry

    @JvmField
    var localeCode: String? = null

    /**
     * The nullable fields from here on are dereferenced with !! in initializeApp and elsewhere, so
     * each must be non-null by the time those calls run or a NullPointerException aborts startup.
     */
    @JvmField
    var timeFunctions: TimeOsFunctions? = null

    /**
     * Read by startFileLogging, which throws NullPointerException at its first line while this is
     * still null.
     */
    @JvmField
    var loggingTree: FileLoggingTree? = null

    @JvmField
    var alarmController: AlarmController? = null

    @JvmField
    var analytics: Analytics? = null

    @JvmField
    var bleConnector: BleConnector? = null

    @JvmField
    var localDatabase: AppDatabaseImpl? = null

    @JvmField
    var labelingService: LabelingService? = null

    @JvmField
    var licenseAgreement: LicenseAgreement? = null

    @JvmField
    var uploadSetting: StateHolder? = null

    /**
     * Handed to SpeechSupport.enabledSetting in onCreate just before the TextToSpeech engine is
     * created.
     */
    @JvmField
    var ttsEnabled: StateHolder? = null

    /**
     * Cast to MutableState and read as a TextToSpeechEnable by updateTextToSpeechProperty; a
     * different holder type throws ClassCastException there.
     */
    @JvmField
    var ttsSetting: StateHolder? = null

    @JvmField
    var privacyAgreement: LicenseAgreement? = null

    /**
     * Read only when app messaging is enabled, as a MutableState whose value is cast to String and
     * passed to the configurator as the stored key.
     */
    @JvmField
    var brazeApiKeySetting: StateHolder? = null

    @JvmField
    var activityCallbacks: ActivityCallbacks? = null

    @JvmField
    var notificationManager: NotificationManager? = null

    /**
     * Created in onCreate before initializeApp launches the pen repository's start() on it.
     */
    @JvmField
    var appScope: CoroutineScope? = null

    /**
     * Cast to AppDatabaseImpl when the PenRepository is built in initializeApp.
     */
    @JvmField
    var database: AppDatabaseImpl? = null

    @JvmField
    var reminderScheduler: ReminderScheduler? = null

    /**
     * Runs during construction, before attachBaseContext and onCreate; the AppInitializer instance
     * is created and discarded, so only the effects of its constructor matter.
     */
    init {
        val registry = WatchdogRegistry()
        registry.app = this
        registry.watchdogs = HashMap()
        watchdogRegistry = registry
        AppInitializer()
    }

    /**
     * Installs ContextInstaller once the base context is attached. A RuntimeException from it is
     * rethrown unless the Robolectric class can be loaded, so on a device any failure here stops
     * the process from starting.
     */
    public final override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        try {
            ContextInstaller.install(this)
        } catch (e: RuntimeException) {
            // Tolerated only when running under Robolectric
            try {
                // Loading succeeds only when Robolectric is on the classpath; in that case the
                // original exception is swallowed and startup continues.
                Class.forName("org.robolectric.Robolectric")
            } catch (notFound: ClassNotFoundException) {
                throw e
            }
        }
    }

    /** Plants the file logging tree, which writes the log file; the log screen's logging switch starts it too. */
    fun startFileLogging() {
        // Every five seconds on the computation scheduler TreeFlushConsumer flushes the tree;
        // retry resubscribes after any error, and doFinally runs TreeFlushAction when the stream
        // ends or is disposed. The disposable is kept on the tree itself.
        val logTree = this.loggingTree!!
        logTree.flushDisposable = Observable.interval(5, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.computation())
            .doOnError(LogErrorHandlers.logError)
            .doFinally(TreeFlushAction(4, logTree))
            .retry()
            .subscribe(TreeFlushConsumer(0, logTree), LogErrorHandlers.ignoreError)
        // Acquired without a timeout. loggingWakeLock is lateinit and created in onCreate, so
        // calling this before that point throws UninitializedPropertyAccessException.
        loggingWakeLock.acquire()
        // Plant the file logging tree
        val tree = this.loggingTree ?: throw NullPointerException("tree == null")
        // Rejects planting the root dispatcher into its own tree list.
        if (tree === AppLog.root) {
            throw IllegalArgumentException("Cannot plant Timber into itself.")
        }
        val trees = AppLog.trees
        // The list and its array snapshot are updated under the same lock, so code that reads
        // treeArray sees a copy that matches the list at some point in time.
        synchronized(trees) {
            trees.add(tree)
            AppLog.treeArray = trees.toTypedArray()
        }
    }

    /**
     * Finishes startup once countryConfig, agreementManager and appScope exist; onCreate passes
     * resetMarks true only when the token migration check found a secure token but no recorded
     * upload version. It sets up the session and pen repository, and schedules upload and consent
     * jobs for signed-in users. It detects upgrades, adjusts alarms and agreements, and derives
     * streaming state and analytics properties. It ends by starting BLE and publishing instance.
     */
    fun initializeApp(resetMarks: Boolean) {
        StartupInitializer.initialize(this)
        // This is the second injection of this object; onCreate already injected it once after
        // loading the country config.
        dependencyGraph.inject(this)
        // Every start, not only an upgrade, needs the channels that the notifications are posted to.
        ContextResources.createChannels(notificationManager!!, this)
        // Null preferences count as logging disabled.
        if (AppPreferences.getPreferences(this, false)?.getBoolean("logging_enabled", false) ?: false) {
            startFileLogging()
        }

        // The session keeps only a weak reference to the app and starts in the UNKNOWN state
        // before activity callbacks are registered.
        userSession = AccountlessManager(WeakReference(this), analytics!!)
        userSession.setCurrentState(AppStateValue.UNKNOWN)
        registerActivityLifecycleCallbacks(activityCallbacks!!)

        // The repository is shared through penRepository and wrapped in container. start() runs on
        // appScope, so the code after this line cannot assume it has finished.
        val repository = PenRepository(database as AppDatabaseImpl, analytics!!)
        penRepository = repository
        container = Container(repository)
        appScope!!.launch { repository.start() }
        // High water marks are reset only on the migration path from onCreate, and only for a real
        // account rather than accountless mode.
        if (resetMarks && !userSession.isAccountless()) {
            AppLog.debug("NewYu realtime reset high water marks")
            AppDatabaseImpl.resetHighWaterMarks()
        }
        reminderScheduler!!.start(this)
        val token = SessionPrefs.userToken(this, true)
        // Consent and upload work runs only with a non-empty secure token that is not the literal
        // accountless marker, while the session also reports it is not accountless.
        if (ContextUtil.isNotEmpty(token) && SessionPrefs.userToken(userSession.contextRef.get() as Context?, true) != "accountless" && !userSession.isAccountless()) {
            AppLog.debug("Time to see if we should request consent status of HIPPA and RWE")
            analytics!!.setUserProperty("logged_in", "true")
            val settings = AppPreferences.getPreferences(this, false)
            val lastVersion = settings?.getString("KEY_LAST_VERSION_THAT_COMPLETED_UPLOAD", null)
            // Three cases. A stored version that differs from the current build string sets
            // query_for_consent_status. Null means a fresh install, and an equal value needs
            // nothing. In each case the current build string is then written back, so the query
            // flag is raised once per version change.
            if (lastVersion != null && "2.13.0.11566" != lastVersion) {
                AppLog.debug("Consent, Upgrade requires check of consent status $lastVersion != ${"2.13.0.11566"}")
                AppPreferences.getPreferences(this, false)?.edit()?.let { it.putBoolean("query_for_consent_status", true); it.apply() }
            } else if (lastVersion == null) {
                AppLog.debug("Fresh install so allow sign-in logic to check consent status")
            } else {
                AppLog.debug("Same version, allow sign-in logic to check consent status")
            }
            AppPreferences.getPreferences(this, false)?.edit()?.let { editor: SharedPreferences.Editor -> editor.putString("KEY_LAST_VERSION_THAT_COMPLETED_UPLOAD", "2.13.0.11566"); editor.apply() }
            DataUploadJob.schedule(this)
            ActiveSensorUploadJob.schedule(this)
            // The sign-out upload is scheduled only while report_signout is still true in
            // preferences.
            if (AppPreferences.getPreferences(this, false)?.getBoolean("report_signout", false) ?: false) {
                SignOutUploadJob.schedule(this, false)
            }
            // One upload job is scheduled for each of the three consent types, with identical
            // flags.
            val consentJobs = ConsentResponseUploadJob.Companion
            consentJobs.schedule(this, ConsentType.HIPAA, false, true)
            consentJobs.schedule(this, ConsentType.REAL_WORLD_EVIDENCE, false, true)
            consentJobs.schedule(this, ConsentType.NOVO_PRODUCT_SHARING, false, true)
        } else {
            AppLog.debug("Not logged in, skip consent update logic")
        }

        val prefs = AppPreferences.getPreferences(this, false)
        // A missing key yields an empty string; the non-null assertion throws if the preferences
        // object itself is unavailable.
        val lastInstalledVersion = prefs?.getString("last_installed_version", "")!!
        // Stored last_installed_version empty or equal to the current version name keeps this
        // true. Any other non-empty value, for example an older version name, sets it false and
        // marks an upgrade directly in the else branch below.
        var sameOrNoVersion = true
        if ("2.13.0" != lastInstalledVersion && lastInstalledVersion.isNotEmpty()) {
            sameOrNoVersion = false
        }
        updateTextToSpeechProperty()
        if (sameOrNoVersion) {
            // With no stored version, an install whose firstInstallTime differs from
            // lastUpdateTime has been updated in place, so it is treated as an upgrade. Example:
            // first=1000, last=5000 and an empty stored value gives isUpgrade = true. Equal times,
            // or a stored value equal to the current name, leave it false.
            try {
                val first: Long
                val last: Long
                // API 33 introduced the PackageInfoFlags overload; both branches ask for package
                // info with no extra flags.
                if (Build.VERSION.SDK_INT >= 33) {
                    first = packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0)).firstInstallTime
                    last = packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0)).lastUpdateTime
                } else {
                    first = packageManager.getPackageInfo(packageName, 0).firstInstallTime
                    last = packageManager.getPackageInfo(packageName, 0).lastUpdateTime
                }
                if (first != last && lastInstalledVersion.isEmpty()) {
                    AppLog.notice("This is an upgrade from [$lastInstalledVersion] to ${"2.13.0"}")
                    isUpgrade = true
                }
            } catch (t: PackageManager.NameNotFoundException) {
                t.printStackTrace()
            }
        } else {
            AppLog.notice("This is an upgrade from [$lastInstalledVersion] to ${"2.13.0"}")
            isUpgrade = true
        }
        // Only installs with no stored version get previous_app_version_name and
        // previous_app_version_code seeded with the current values.
        if (sameOrNoVersion && lastInstalledVersion.isEmpty()) {
            AppPreferences.getPreferences(this, false)?.edit()?.let { editor: SharedPreferences.Editor -> editor.putString("previous_app_version_name", "2.13.0"); editor.apply() }
            AppPreferences.getPreferences(this, false)?.edit()?.let { editor: SharedPreferences.Editor -> editor.putInt("previous_app_version_code", 11566); editor.apply() }
        }

        // isUpgrade starts as false in the companion and is asserted non-null here. The alarm and
        // agreement adjustments below run only for upgrades that have a signed-in token.
        if (isUpgrade!! && ContextUtil.isNotEmpty(SessionPrefs.userToken(this, true))) {
            val oldAlarms = AppPreferences.getPreferences(this, false)?.getBoolean("did_last_version_had_alarms_enabled", false) ?: false
            // If the previous version had alarms off and the config now allows them, alarms are
            // enabled but marked unacknowledged. If the config disallows them, they are disabled.
            // Previously enabled and still allowed changes nothing here.
            if (!oldAlarms && countryConfig.isEnabled(ConfigKey.EnableAlarms)) {
                UserSettings.setAlarmsAcknowledged(this, false)
                UserSettings.setAlarmsEnabled(this, true)
            } else if (!countryConfig.isEnabled(ConfigKey.EnableAlarms)) {
                UserSettings.setAlarmsEnabled(this, false)
            }

            // Channels are created again after the alarm settings may have changed.
            ContextResources.createChannels(notificationManager!!, this)

            val rejected = AgreementStatus.REJECTED

            // Each consent agreement that exists has a REJECTED status cleared with
            // setDeclined(false) and is saved back, whether or not it changed. An agreement type
            // that is not found is skipped.
            agreementManager.find(AgreementType.HIPAA)?.let { agreement ->
                if (agreement.status == rejected) {
                    agreement.setDeclined(false)
                }
                agreementManager.save(agreement)
            }

            agreementManager.find(AgreementType.RWE)?.let { agreement ->
                if (agreement.status == rejected) {
                    agreement.setDeclined(false)
                }
                agreementManager.save(agreement)
            }

            agreementManager.find(AgreementType.NOVO)?.let { agreement ->
                if (agreement.status == rejected) {
                    agreement.setDeclined(false)
                }
                agreementManager.save(agreement)
            }
        }

        // Written only after all the version comparisons above, so they compare against the
        // previous run's value rather than this one.
        AppPreferences.getPreferences(this, false)?.edit()?.let { editor: SharedPreferences.Editor -> editor.putString("last_installed_version", "2.13.0"); editor.apply() }
        // Alarm enablement is set from the country config on every start, whatever the upgrade
        // branch chose above.
        UserSettings.setAlarmsEnabled(this, countryConfig.isEnabled(ConfigKey.EnableAlarms))

        // Streaming support is judged from the selected sensor's serial number; with no selected
        // sensor it stays false.
        val sensorList = sensorSupplier.get() as SAS
        val activeSensor = sensorList.currentlySelectedSensor
        var streaming = false

        if (activeSensor != null) {
            if (isUpgrade!!) {
                // On upgrade, the serial of the sensor that was active at the time is stored under
                // upgrade_sensor_serial.
                AppPreferences.getPreferences(applicationContext, false)?.edit()?.let { editor: SharedPreferences.Editor -> editor.putString("upgrade_sensor_serial", activeSensor.serialNumber); editor.apply() }
            }
            streaming = IntentUtils.supportsStreaming(activeSensor.serialNumber)
        }

        // From API 31 BLUETOOTH_CONNECT is a runtime permission. Below
        // that it is granted at install, so BLE connect is treated as allowed.
        if (Build.VERSION.SDK_INT >= 31) {
            val permission = SpeechSupport.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED
            AppLog.notice("BLE connect permission: $permission")
            alarmController!!.setBleConnectAllowed(permission)
        } else {
            alarmController!!.setBleConnectAllowed(true)
        }

        // Feeds the companion's updateStreamingState, which turns streaming on only when the
        // stored preference, sensor support and config all allow it and there is no late join.
        val streamingEnabled = countryConfig.isEnabled(ConfigKey.Streaming)
        val lateJoin = alarmController!!.isLateJoin()
        updateStreamingState(applicationContext, streaming, streamingEnabled, lateJoin)

        // Sensor properties are reported only for a selected sensor that supports streaming.
        // Otherwise placeholder values are written, so values left from an earlier sensor are
        // overwritten.
        analytics!!.setUserProperty("signal_state", "null")
        analytics!!.setUserProperty("streaming_enabled", streamingEnabled.toString())
        if (activeSensor != null && streaming) {
            analytics!!.setUserProperty("lateJoin", lateJoin.toString())
            analytics!!.setUserProperty("sensor_status", "true")
            analytics!!.setUserProperty("sensor_serial_number", activeSensor.serialNumber)
        } else {
            analytics!!.setUserProperty("lateJoin", "null")
            analytics!!.setUserProperty("sensor_status", "false")
            analytics!!.setUserProperty("sensor_serial_number", "")
        }
        // BLE starts only after its connect permission and the streaming state have been set
        // above. instance is assigned only if the whole method completes without throwing.
        bleConnector!!.initialize()
        instance = this
    }

    /**
     * Builds the agreement stack from assets, a local cache and CDN storage, loads it, and assigns
     * the companion agreementManager, which initializeApp and onCreate use afterwards. On the
     * first run it copies accepted versions and consent flags from legacy preferences into the
     * agreements, then sets agreement_infra_did_migrate so the copy is not repeated.
     */
    fun initializeAgreements(context: Context) {
        val labeling = labelingService!!
        val defaultLocale = context.getString(R.string.appLocale)
        val logger = AgreementLogger()
        logger.log("Building agreement factory")
        val factory = SharedCallbacks(25)
        val fileSource = DelegateHandler(context, logger)
        val assetSource = AgreementAssetSource(context, logger)
        val localCache = LocalAgreementCache(context, logger)
        // Asset and local-cache sources are combined into one source shared by the repository and
        // the manager, and the CDN storage is built on the same local cache instance.
        val combinedSource = DelegateHandler(10, assetSource, localCache)
        logger.log("[CDN] Creating real agreement storage")
        val cdnStorage = CdnAgreementStorage(localCache, labeling, logger)
        val repository = AgreementRepository(cdnStorage, combinedSource, logger, 3)
        val manager = AgreementManager(factory, fileSource, combinedSource, repository, logger, defaultLocale)
        agreementManager = manager
        // load() runs before any find call below, so lookups see the loaded agreements.
        manager.load()
        val localStore = agreementManager
        AppLog.info("[Agreements] Determining if agreements should be migrated...")
        val settings = AppPreferences.getPreferences(context, false)
        // A null preferences object counts as not migrated, so migration is attempted.
        if (settings?.getBoolean("agreement_infra_did_migrate", false) == true) {
            AppLog.info("[Agreements] Already migrated!")
        } else {
            AppLog.info("[Agreements] Starting migration process")
            val hipaaAccepted = AppPreferences.getPreferences(this, false)?.getBoolean("did_user_accept_hipaa", false) ?: false
            val rweAccepted = AppPreferences.getPreferences(this, false)?.getBoolean("did_user_accept_rwe", false) ?: false
            val novoAccepted = AppPreferences.getPreferences(this, false)?.getBoolean("did_user_accept_novo", false) ?: false
            // Legacy terms-of-use and privacy-notice versions default to 0, which the checks below
            // treat as never accepted; their languages default to en-us.
            val legacyPrefs = LegacyAgreementPrefs.get(this)
            val touVersion = legacyPrefs.getInt("terms_of_use", 0)
            val touLang = legacyPrefs.getString("terms_of_use_language", "en-us")
            val privacyVersion = legacyPrefs.getInt("privacy_notice", 0)
            val privacyLang = legacyPrefs.getString("privacy_notice_language", "en-us")
            val touLocal = localStore.find(AgreementType.TERMS_OF_USE)
            val privacyLocal = localStore.find(AgreementType.PRIVACY_NOTICE)
            val hipaaLocal = localStore.find(AgreementType.HIPAA)
            val rweLocal = localStore.find(AgreementType.RWE)
            val novoLocal = localStore.find(AgreementType.NOVO)

            AppLog.info("[Agreements][TOU] touAgreement != null == ${touLocal != null}")
            AppLog.info("[Agreements][TOU] touAcceptedVersion != 0 == ${touVersion != 0}")
            // Terms of use are copied only when an agreement exists and the legacy acceptance is
            // non-zero and at least the accepted version. Example: legacy 3 over accepted 2 calls
            // accept(true, lang, 3). Legacy 1 over accepted 2 leaves it untouched, and legacy 0 is
            // skipped.
            if (touLocal != null && touVersion != 0 && touVersion >= touLocal.acceptedVersion) {
                AppLog.info("[Agreements][TOU] acceptedTouVersion > touAgreement.getAcceptedVersion() == true")
                touLocal.accept(true, touLang, touVersion)
                localStore.save(touLocal)
            }

            // The privacy notice follows the same rule as terms of use, with its own legacy
            // version and language.
            if (privacyLocal != null && privacyVersion != 0) {
                AppLog.info("[Agreements][TOU] pnAgreement != null == ${privacyLocal != null}")
                AppLog.info("[Agreements][TOU] pnAcceptedVersion != 0 == ${privacyVersion != 0}")
                if (privacyVersion >= privacyLocal.acceptedVersion) {
                    AppLog.info("[Agreements][TOU] acceptedPnVersion > pnAgreement.getAcceptedVersion() == true")
                    privacyLocal.accept(true, privacyLang, privacyVersion)
                    localStore.save(privacyLocal)
                }
            }

            // For consent agreements, a true legacy flag accepts version 1 in the app locale, and
            // a false one resets the status to UNKNOWN. Each agreement that exists is saved in
            // both cases.
            val unknownStatus = AgreementStatus.UNKNOWN
            if (hipaaLocal != null) {
                if (hipaaAccepted) {
                    hipaaLocal.accept(true, context.getString(R.string.appLocale), 1)
                } else {
                    hipaaLocal.status = unknownStatus
                }
                localStore.save(hipaaLocal)
            }
            if (rweLocal != null) {
                if (rweAccepted) {
                    rweLocal.accept(true, context.getString(R.string.appLocale), 1)
                } else {
                    rweLocal.status = unknownStatus
                }
                localStore.save(rweLocal)
            }
            if (novoLocal != null) {
                if (novoAccepted) {
                    novoLocal.accept(true, context.getString(R.string.appLocale), 1)
                } else {
                    novoLocal.status = unknownStatus
                }
                localStore.save(novoLocal)
            }
            // When preferences are null the flag is not written, so migration runs again on the
            // next start.
            AppPreferences.getPreferences(context, false)?.edit()?.let { editor: SharedPreferences.Editor ->
                editor.putBoolean("agreement_infra_did_migrate", true)
                editor.apply()
            }
        }
    }

    /**
     * Creates one analytics event, copies every attribute pair onto it in map iteration order and
     * logs it; an empty map logs the bare event. analytics must already be non-null.
     */
    fun logEvent(name: String, attrs: HashMap<String, String>) {
        AppLog.debug("[FB] Logging event %s", name)
        val event = analytics!!.createEvent(name)
        AppLog.debug("[FB] Attributes %s %s", attrs.keys, attrs.values)
        for ((key, value) in attrs) {
            event.putAttribute(key, value)
        }
        event.log()
    }

    /**
     * Only the ON value reports "true"; every other TextToSpeechEnable value reports "false".
     */
    fun updateTextToSpeechProperty() {
        val enabled = (ttsSetting as MutableState).state.value() as TextToSpeechEnable
        if (enabled == TextToSpeechEnable.ON) {
            analytics!!.setUserProperty("text_to_speech", "true")
        } else {
            analytics!!.setUserProperty("text_to_speech", "false")
        }
    }

    /**
     * The appLocale resource is reported with underscores turned into hyphens, so a value such as
     * en_US becomes en-US.
     */
    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val localeId = getApplicationContext().getResources().getString(R.string.appLocale).replace('_', '-')
        analytics!!.setUserProperty("app_language", localeId)
        AppLog.debug("Language changed, new language is: %s", getApplicationContext().getResources().getString(R.string.appLocale))
    }

    /**
     * The order here is needed. The graph and scope come first, then job cleanup, the watchdog and
     * wake locks. Next come the preference and token migrations and the country config. Injection,
     * agreements and messaging follow, then initializeApp, analytics defaults, token state,
     * services, speech and crash reporting. Several later steps read fields that earlier steps
     * assign.
     */
    final override fun onCreate() {
        super.onCreate()
        // Assigned first so the companion appContext can be used by any code reached later in
        // startup.
        appContext = getApplicationContext()!!

        // StartupInitializer runs here and again at the start of initializeApp.
        StartupInitializer.initialize(this)

        // Observes the whole process, so the foreground flags change when the app as a whole moves
        // between foreground and background.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        val config = AppComponentBuilder()
        config.appModule = AppHolder(this)
        dependencyGraph = config.build()
        appScope = ScopeFactory.create("App.java")

        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true")
        AppLog.info("Starting app %s %s", "2.13.0.11566", "2025-10-22T23:21Z")

        // Jobs still pending for the GlucoseAlarmService class name are cancelled, matching by
        // class name only.
        val scheduler = getSystemService("jobscheduler") as JobScheduler
        val jobs = scheduler.getAllPendingJobs()
        AppLog.debug("We have ${jobs.size} pending at startup")

        var canceled = 0
        for (job in jobs) {
            if (job.service.className == "com.torvodor.app.services.GlucoseAlarmService") {
                scheduler.cancel(job.id)
                canceled++
            }
        }

        // A non-zero count is reported as an sas_error event. analytics is accessed with safe
        // calls, so while it is null nothing is reported.
        if (canceled > 0) {
            val remaining = scheduler.getAllPendingJobs()
            AppLog.debug("Canceled $canceled jobs, ${remaining.size} remaining")
            val event = analytics?.createEvent("sas_error")
            event?.putAttribute("exception_type", "CancelJobs: $canceled")
            event?.log()
        }

        val powerManager = getSystemService("power") as PowerManager
        // The watchdog is registered under WATCHDOG_BLUETOOTH; HashMap.put replaces any earlier
        // entry with that key, and any exception from the put is swallowed.
        val watchdog = BluetoothWatchdog()
        watchdog.app = this
        watchdog.timeout = 120
        val registry = watchdogRegistry
        AppLog.debug("[WatchDog] Registering... $watchdog")
        try {
            registry.watchdogs.put("WATCHDOG_BLUETOOTH", watchdog)
        } catch (ex: Exception) {
            // A failed registration is ignored
        }

        scanEarlyTermination = false
        bleEarlyTermination = false
        // The stored code 1 means an early termination found while scanning and 2 means one found
        // over BLE. Any other value leaves both flags false. setEarlyTermination writes the same
        // codes.
        if (SessionPrefs.earlyTermination(this) == 1) {
            AppLog.debug("Scan found early termination")
            scanEarlyTermination = true
        } else if (SessionPrefs.earlyTermination(this) == 2) {
            AppLog.debug("ble found early termination")
            bleEarlyTermination = true
        }

        // All four are partial wake locks that are only created here; startFileLogging is the one
        // that acquires the logging lock.
        bleWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TorvoDor::BleWakeLockTag")
        scanWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TorvoDor::ScanWakeLockTag")
        aboutWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TorvoDor::AboutWakeLockTag")
        loggingWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TorvoDor::LoggingWakeLockTag")

        // A null upload version together with an existing secure token marks a migration. That
        // combination later makes initializeApp reset high water marks.
        val lastUploadVersion = AppPreferences.getPreferences(this, false)?.getString("KEY_LAST_VERSION_THAT_COMPLETED_UPLOAD", null)
        var isMigrationNeeded = false
        if (lastUploadVersion == null) {
            AppLog.notice("NewYu Machine might have had 2.4.1 installed")
            val oldToken = SessionPrefs.userToken(this, true)
            if (oldToken != null) {
                // redact keeps the token itself out of the log and shows only that one exists.
                AppLog.debug("NewYu Yes, We are installing on a machine that once had 2.4.1 installed %s", redact(oldToken))
                isMigrationNeeded = true
            } else {
                AppLog.notice("NewYu NO,  secure user token not found")
            }
        } else {
            AppLog.notice("NewYu NO, Last successful upload version %s", lastUploadVersion)
        }

        // Each block below converts one enum stored as an int into its _V2 string form and removes
        // the old key, with Int.MAX_VALUE meaning absent. If the old key holds a non-int, getInt
        // throws ClassCastException and the key is removed without conversion.
        val appPrefs = getSharedPreferences(getPackageName(), 0)
        appPreferences = appPrefs
        val prefsEditor = appPrefs.edit()
        try {
            val notificationVal = appPrefs.getInt("pref_last_dismissed_notification", Int.MAX_VALUE)
            if (notificationVal != Int.MAX_VALUE) {
                // Example: a stored value of 2 becomes the serialized string of
                // SensorNotificationType.deserializeValue(2) under the _v2 key.
                prefsEditor.putString("pref_last_dismissed_notification_v2", SensorNotificationType.deserializeValue(notificationVal).serializedStringValue)
                prefsEditor.remove("pref_last_dismissed_notification")
            }
        } catch (ex: ClassCastException) {
            prefsEditor.remove("pref_last_dismissed_notification")
        }

        try {
            val glucoseVal = appPrefs.getInt("KEY_GLUCOSE_UNITS", Int.MAX_VALUE)
            if (glucoseVal != Int.MAX_VALUE) {
                prefsEditor.putString("KEY_GLUCOSE_UNITS_V2", GlucoseUnit.deserializeValue(glucoseVal).serializedStringValue)
                prefsEditor.remove("KEY_GLUCOSE_UNITS")
            }
        } catch (ex: ClassCastException) {
            prefsEditor.remove("KEY_GLUCOSE_UNITS")
        }

        try {
            val carbVal = appPrefs.getInt("KEY_CARB_UNITS", Int.MAX_VALUE)
            if (carbVal != Int.MAX_VALUE) {
                prefsEditor.putString("KEY_CARB_UNITS_V2", CarbohydrateUnit.deserializeValue(carbVal).serializedStringValue)
                prefsEditor.remove("KEY_CARB_UNITS")
            }
        } catch (ex: ClassCastException) {
            prefsEditor.remove("KEY_CARB_UNITS")
        }

        try {
            val scanVal = appPrefs.getInt("KEY_SCAN_SOUND", Int.MAX_VALUE)
            if (scanVal != Int.MAX_VALUE) {
                prefsEditor.putString("KEY_SCAN_SOUND_V2", ScanSound.deserializeValue(scanVal).serializedStringValue)
                prefsEditor.remove("KEY_SCAN_SOUND")
            }
        } catch (ex: ClassCastException) {
            prefsEditor.remove("KEY_SCAN_SOUND")
        }

        try {
            val ttsVal = appPrefs.getInt("KEY_TEXT_TO_SPEECH", Int.MAX_VALUE)
            if (ttsVal != Int.MAX_VALUE) {
                prefsEditor.putString("KEY_TEXT_TO_SPEECH_V2", TextToSpeechEnable.deserializeValue(ttsVal).serializedStringValue)
                prefsEditor.remove("KEY_TEXT_TO_SPEECH")
            }
        } catch (ex: ClassCastException) {
            prefsEditor.remove("KEY_TEXT_TO_SPEECH")
        }
        // All five conversions go out together in one asynchronous apply.
        prefsEditor.apply()

        val oldToken = SessionPrefs.userToken(this, false)
        val legacyToken = SessionPrefs.userToken(this, false)
        val newToken = SessionPrefs.userToken(this, true)
        // A token in the non-secure store is copied to the secure store only when that store is
        // empty. The legacy store is then cleared either way, so an existing secure token is kept.
        if (legacyToken != null) {
            if (newToken == null) {
                UserSettings.saveSecureToken(this, legacyToken)
            }
            LegacyTokenStore.clear(this, false)
        }

        val legacyTokenAfter = SessionPrefs.userToken(this, false)
        val secureTokenAfter = SessionPrefs.userToken(this, true)
        AppLog.notice("Verifying Migration of User Token: Old Token: ${redact(legacyTokenAfter)}; New Token: ${redact(secureTokenAfter)}")
        // True only when the legacy store is empty and a secure token exists; with no token in
        // either store it is false as well.
        val migrationSuccess = legacyTokenAfter == null && secureTokenAfter != null
        if (!migrationSuccess) {
            AppLog.error("Unable to move user token to secure location, forcing login")
        }
        AppLog.notice("\nOld Token: %s\nSuccess Migration? %s\nSuccess Verification? %s \nNew Token: %s", redact(oldToken), true, migrationSuccess, redact(SessionPrefs.userToken(this, true)))

        val context = this.applicationContext
        val loadedConfig = CountryConfig(20, false)
        // The file name comes from the json_config preference, falling back to AR_bld_cfg.json,
        // and is opened from the assets config folder.
        val jsonFile = AppPreferences.getPreferences(context, false)?.getString("json_config", "AR_bld_cfg.json")
        AppLog.debug("Build time configuration: $jsonFile")
        if (jsonFile != null) {
            loadedConfig.fileName = jsonFile
        }

        // fullContent collects the lines with their line breaks dropped, which JSON tolerates
        // because strings cannot contain raw newlines; logContent keeps the breaks. Any
        // IOException ends startup with IllegalArgumentException.
        val fullContent = StringBuilder()
        val logContent = StringBuilder()
        try {
            BufferedReader(InputStreamReader(context.assets.open("config/$jsonFile"))).use { reader ->
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    fullContent.append(line)
                    logContent.append(line)
                    logContent.append("\n")
                }
            }
        } catch (ex: IOException) {
            throw IllegalArgumentException("Unable to read json configuration file $jsonFile ${ex.message}")
        }
        logContent.toString()

        // A JSON syntax error and a false result from parse() both end in
        // IllegalArgumentException, so the app cannot start without a valid country configuration.
        val parsed = try {
            val configJson = JSONObject(fullContent.toString())
            loadedConfig.jsonObject = configJson
            loadedConfig.parse(configJson)
        } catch (ex: Exception) {
            AppLog.error("Error parsing JSON: %s", ex.toString())
            false
        }
        if (!parsed) {
            throw IllegalArgumentException("Error parsing json configuration file $jsonFile")
        }

        AppLog.info("Loaded country specific configuration from %s", jsonFile)
        // Assigned before the second injection and before initializeAgreements, so anything built
        // there can read it.
        countryConfig = loadedConfig
        dependencyGraph.inject(this)
        initializeAgreements(this)

        // Messaging objects are created only when the config enables messaging; otherwise
        // brazeManager and brazeWhiteList stay unassigned lateinit fields and reading them throws.
        val messagingEnabled = countryConfig.isEnabled(ConfigKey.AppMessaging)
        val tracer = SharedCallbacks.shared
        if (messagingEnabled) {
            AppLog.notice("Requesting Braze white list on startup")
            registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())
            brazeWhiteList = BrazeWhiteList(applicationContext)

            val configurator = BrazeConfigurator(applicationContext)
            brazeManager = configurator
            configurator.handler = DelegateHandler(configurator)

            // app_language is set from the default locale only for en_US and es_US, in hyphen
            // form, so es_US becomes es-US.
            if (Locale.getDefault().toString() == "en_US" || Locale.getDefault().toString() == "es_US") {
                analytics!!.setUserProperty("app_language", Locale.getDefault().toString().replace('_', '-'))
            }

            val apiKey = countryConfig.getValue(ConfigKey.AppMessagingPRODAPIKeyAndroid)
            val brazeKey = (brazeApiKeySetting as MutableState).state.value() as String
            val endpoint = countryConfig.getValue(ConfigKey.AppMessagingSDKEndpoint)
            // Configured with the production API key and SDK endpoint from config, the white
            // list's timeout and the stored key setting.
            brazeManager.configure(apiKey, brazeWhiteList.brazeTimeout, endpoint, brazeKey)

            AppPreferences.getPreferences(this, false)?.getBoolean("custom_braze_session_timeout", false)

            DownloadBrazeWhitelist.enqueue(applicationContext, "startup")
            MessagingSetup.setup(applicationContext)
        }

        // True only when the check above found a secure token with no recorded upload version,
        // since isMigrationNeeded is set only in that branch.
        initializeApp(resetMarks = lastUploadVersion == null && isMigrationNeeded)

        val prefs = appPreferences
        AppLog.debug("Checking if we should initialize default user properties...")
        // Default analytics user properties are written once per build string. After
        // _analytics_last_initialized_version_key_ holds the current build string, this block is
        // skipped.
        val lastInitVersion = prefs.getString("_analytics_last_initialized_version_key_", null)
        val activeSensor = (sensorSupplier.get() as SAS).currentlySelectedSensor
        val loggedIn = ContextUtil.isNotEmpty(SessionPrefs.userToken(this, true))

        if (lastInitVersion != null && lastInitVersion == "2.13.0.11566") {
            AppLog.debug("Default user properties set... Skipping...")
        } else {
            AppLog.debug("Default user properties not set... Initializing...")
            val controller = alarmController!!
            val alarmSettings = AlarmController.alarmSettings
            analytics!!.setUserProperty("low_glucose_alarm", if (alarmSettings.lowEnabled) "true" else "false")
            // Each override lookup is guarded, and any NullPointerException from the channel
            // lookup reports "false" instead of failing startup.
            try {
                analytics!!.setUserProperty("low_glucose_alarm_override", if (ContextResources.channel(controller.context, controller.notificationManager, "lowGlucoseAlarmChannelId").overrideEnabled) "true" else "false")
            } catch (ex: NullPointerException) {
                analytics!!.setUserProperty("low_glucose_alarm_override", "false")
            }
            analytics!!.setUserProperty("high_glucose_alarm", if (alarmSettings.highEnabled) "true" else "false")
            try {
                analytics!!.setUserProperty("high_glucose_alarm_override", if (ContextResources.channel(controller.context, controller.notificationManager, "highGlucoseAlarmChannelId").overrideEnabled) "true" else "false")
            } catch (ex: NullPointerException) {
                analytics!!.setUserProperty("high_glucose_alarm_override", "false")
            }
            analytics!!.setUserProperty("signal_loss_alarm", if (alarmSettings.signalLossEnabled) "true" else "false")
            try {
                analytics!!.setUserProperty("signal_loss_alarm_override", if (ContextResources.channel(controller.context, controller.notificationManager, "signalLossAlarmChannelId").overrideEnabled) "true" else "false")
            } catch (ex: NullPointerException) {
                analytics!!.setUserProperty("signal_loss_alarm_override", "false")
            }
            analytics!!.setUserProperty("logged_in", loggedIn.toString())
            // Without a selected sensor, fixed placeholder values mark that no sensor has been
            // started.
            if (activeSensor != null) {
                val type = SensorTypes.fromSerial(activeSensor.serialNumber)
                analytics!!.setUserProperty("active_sensor_type", type)
            } else {
                analytics!!.setUserProperty("active_sensor_type", "sensor_not_started")
                analytics!!.setUserProperty("sensor_serial_number", "null")
            }
            prefs.edit().apply {
                putString("_analytics_last_initialized_version_key_", "2.13.0.11566")
                apply()
            }
        }

        // The corrupted-token marker counts only when no sensor is active. In that case userToken
        // becomes the marker, and an auth report flag is stored with the current time in
        // milliseconds.
        val corruptedToken = AppPreferences.getPreferences(this, false)?.getString("KEY_USER_TOKEN_CORRUPTED", null)
        if (corruptedToken == "KEY_USER_TOKEN_CORRUPTED" && !ProgressDialogHolder.isSensorActive(sensorSupplier.get() as SAS)) {
            userToken = "KEY_USER_TOKEN_CORRUPTED"
            appPreferences.edit().putBoolean("report_newyu_auth", true).apply()
            val stamp = System.currentTimeMillis()
            appPreferences.edit().putLong("last_newyu_error_stamp", stamp).apply()
        }
        // userToken starts as an empty string in the companion, so this fallback applies only once
        // it has been set to null.
        if (userToken == null) {
            userToken = SessionPrefs.userToken(this, true)
        }

        // tracer is the shared instance captured before messaging setup; the startup state is
        // reset to unfinished with a fresh listener for this app.
        tracer.trace("Initialization")
        val startListener = AppStartListener(this)
        StartupState.tracer = tracer
        StartupState.listener = startListener
        StartupState.finished = false

        // Both acceptance statuses are reset to NOT_SET on every start; the
        // query_for_consent_status flag is only logged here.
        AppPreferences.getPreferences(applicationContext, false)?.edit()?.apply {
            putString("hipaa_acceptance_status", ConsentStatus.NOT_SET.toString())
            apply()
        }
        AppPreferences.getPreferences(applicationContext, false)?.edit()?.apply {
            putString("rwe_acceptance_status", ConsentStatus.NOT_SET.toString())
            apply()
        }
        if (AppPreferences.getPreferences(this, false)?.getBoolean("query_for_consent_status", false) ?: false) {
            AppLog.debug("HIPAA, need to query NewYu for HIPAA status, BaseActivity will do the query")
        }

        for (agreement in agreementManager.all()) {
            val msg = "${agreement.type.name} accepted ${agreement.acceptedVersion} current ${agreement.currentVersion}"
            AppLog.debug("[Agreements][Status]: $msg")
        }

        // The alarm service is started in both cases; when a sensor is terminated, the action is
        // added so the terminated notification is shown again.
        if (SessionPrefs.isSensorTerminated(this)) {
            AppLog.debug("We need to redisplay the sensor terminated notification")
            SensorAlarmService.start(
                this,
                Intent(this, SensorAlarmService::class.java)
                    .setAction("com.freestylelibre.app.ar.action.SENSOR_TERMINATED")
            )
        } else {
            SensorAlarmService.start(this, Intent(this, SensorAlarmService::class.java))
        }

        // SpeechSupport's static context, resources and setting are assigned before the
        // TextToSpeech engine and its init listener are created.
        val holder = ttsEnabled!!
        SpeechSupport.context = this
        SpeechSupport.resources = resources
        SpeechSupport.enabledSetting = holder
        SpeechSupport.textToSpeech = TextToSpeech(SpeechSupport.context!!, TtsInitListener())

        // Crash reporting is skipped for the country codes RU, RU2 and CN, compared in upper case,
        // or when the config disables Sentry.
        val country = countryConfig.getValue(ConfigKey.CountryCode).uppercase(Locale.getDefault())
        if (country == "RU" || country == "RU2" || country == "CN" || !countryConfig.isEnabled(ConfigKey.Sentry)) {
            AppLog.debug("Sentry not initialized - Check config file")
        } else {
            SentryAndroid.init(context, AndroidLogger(), TaskDispatcher(15))
            AppLog.debug("Sentry crash tracking initialized")
        }
    }

    /**
     * Moving to the background clears both nfcScanActive and isInForeground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {
        AppLog.debug("[NFC] Opening NFC scan channel")
        App.nfcScanActive = false
        AppLog.debug("App is in the background via on pause set the var")
        App.isInForeground = false
    }

    /**
     * Only the resume event sets isInForeground back to true; pause and stop both clear it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
        AppLog.debug("App is in foreground. Set the var")
        App.isInForeground = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onStart() {
        AppLog.debug("App resumed")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onStop() {
        AppLog.debug("App is in background via on stop. Set the var")
        App.isInForeground = false
    }

    companion object {
        lateinit var appContext: Context
        @JvmField
        var didInitialize: Boolean = false

        @JvmField
        var isLoggingEnabled: Boolean? = false
        /**
         * Starts as true and is then updated by the process lifecycle callbacks above.
         */
        @JvmField
        var isInForeground: Boolean? = true
        @JvmField
        var lastUpdateStamp: Long = 0

        @JvmField
        var lastCheckTime: Long = 0

        @JvmField
        var isSensorConnected: Boolean = false

        @JvmField
        var nfcScanActive: Boolean = false

        /**
         * Written by updateStreamingState from the four streaming conditions.
         */
        @JvmField
        var inStreamingMode: Boolean = false
        @JvmField
        var hasPendingFlag: Boolean = false

        /**
         * These two flags are set from the stored early-termination code in onCreate and by
         * setEarlyTermination; at most one is true after either runs.
         */
        @JvmField
        var bleEarlyTermination: Boolean = false

        @JvmField
        var scanEarlyTermination: Boolean = false

        /**
         * Starts as an empty string; onCreate may set it to the corrupted-token marker or to the
         * secure token.
         */
        @JvmField
        var userToken: String? = ""

        /**
         * Set to true by initializeApp when it detects an upgrade.
         */
        @JvmField
        var isUpgrade: Boolean? = false

        @JvmField
        var isMigrating: Boolean? = false

        @JvmField
        var hasPendingAlarm: Boolean = false
        /**
         * All four wake locks are created in onCreate; touching one before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var bleWakeLock: PowerManager.WakeLock

        lateinit var scanWakeLock: PowerManager.WakeLock

        lateinit var aboutWakeLock: PowerManager.WakeLock

        lateinit var loggingWakeLock: PowerManager.WakeLock

        /**
         * Assigned at the end of initializeApp, so it stays null if startup throws before then.
         */
        @JvmField
        var instance: App? = null
        @JvmField
        var isReady: Boolean = false

        @JvmField
        var retryCountA: Int = 0

        @JvmField
        var retryCountB: Int = 0

        @JvmField
        var retryCountC: Int = 0

        @JvmField
        var retryCountD: Int = 0

        @JvmField
        var lastError: String? = null

        /**
         * Persists the code (1 scan, 2 BLE, anything else clears) and sets both flags to match. A
         * BLE code never overwrites a non-zero stored code, while other codes are written whatever
         * is stored. Example: stored 1 and a call with 2 returns early; stored 0 and a call with 2
         * stores 2 and sets only bleEarlyTermination. With null preferences the flags change but
         * nothing is persisted.
         */
        @JvmStatic
        @Synchronized
        fun setEarlyTermination(ctx: Context?, state: Int) {
            AppLog.notice("Setting early termination to $state")
            if (state == 2 && SessionPrefs.earlyTermination(ctx) != 0) {
                AppLog.debug("Attempt to overwrite state with BLE, skipping out")
                return
            }
            val prefs = AppPreferences.getPreferences(ctx, false)
            val editor = prefs?.edit()
            if (editor != null) {
                editor.putInt("found_early_termination", state)
                editor.apply()
            }
            if (state == 1) {
                scanEarlyTermination = true
                bleEarlyTermination = false
            } else if (state == 2) {
                scanEarlyTermination = false
                bleEarlyTermination = true
            } else {
                scanEarlyTermination = false
                bleEarlyTermination = false
            }
        }

        @JvmStatic
        @Synchronized
        fun updateStreamingState(context: Context?, sensorOK: Boolean, prefOK: Boolean, lateJoin: Boolean) {
            var started = false
            val settings = AppPreferences.getPreferences(context, false)
            val appStreaming = settings?.getBoolean("app_sensor_streaming", false) ?: false
            AppLog.notice("Update streaming state, started %s, sensor %s, app %s, late join %s", appStreaming, sensorOK, prefOK, lateJoin)
            if (appStreaming && sensorOK && prefOK && !lateJoin) {
                started = true
            }
            inStreamingMode = started
            AppLog.debug("In streaming mode = %s", started)
        }

        @JvmStatic
        fun getApp(context: Context?): App? {
            if (context == null) return null
            return context.applicationContext as App?
        }

        /**
         * Any non-null token, even an empty one, becomes a fixed placeholder, and null stays null,
         * so logs show only whether a token is present.
         */
        private fun redact(token: String?): String? = token?.let { "<redacted>" }

        /**
         * Reading any lateinit field below before it is assigned throws
         * UninitializedPropertyAccessException; brazeManager and brazeWhiteList are assigned only
         * when messaging is enabled.
         */
        lateinit var brazeManager: BrazeConfigurator

        lateinit var userSession: AccountlessManager

        lateinit var countryConfig: CountryConfig

        lateinit var brazeWhiteList: BrazeWhiteList

        lateinit var dependencyGraph: AppComponent

        lateinit var container: Container

        lateinit var agreementManager: AgreementManager

        lateinit var penRepository: PenRepository

        /**
         * Preferences named after the package, assigned early in onCreate and read again for the
         * analytics and corrupted-token checks near its end.
         */
        lateinit var appPreferences: SharedPreferences
    }
}
