/*
 * Builds the app's shared objects and hands them out. Most providers go through single, so their
 * object is built on first get() and reused afterwards; a few providers are plain and run each
 * time. Providers call each other's get(), so building one may first build what it depends on. The
 * inject methods push these objects into the App and into a ReminderScheduler.
 */
package unnamed

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import com.torvodor.app.core.App
import com.torvodor.app.database.AppDatabaseImpl
import com.torvodor.app.network.ApiClient
import com.torvodor.app.types.GlucoseUnit
import com.torvodor.app.types.LicenseAgreement
import com.torvodor.app.types.SAS
import com.torvodor.app.types.TextToSpeechEnable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The app's dependency graph: one provider per shared object, each made once on first use, and
 * inject() that hands them to the app and its services.
 */
class AppComponent(@JvmField val appModule: AppHolder) : FragmentComponent {
    /**
     * The lazy delegate calls source.get() on the first get() of the returned provider, and every
     * later call returns that same object. Kotlin's default lazy is synchronized, so concurrent
     * first calls still build one instance.
     */
    private fun single(source: ValueSource): ValueProvider {
        val value by lazy { source.get() }
        return ValueProvider { value }
    }

    /**
     * Read on each access; the cast requires the module's application to be an App.
     */
    private val app get() = appModule.app as App
    /**
     * The non-secure settings file, looked up on each access. The !! relies on the application
     * being non-null, since getPreferences returns null only for a null context.
     */
    private val settings: SharedPreferences get() = AppPreferences.getPreferences(app, false)!!

    @JvmField val notificationManagerProvider = single(AppServiceProvider(appModule, 8))
    @JvmField val analyticsProvider = single(AppServiceProvider(appModule, 1))
    @JvmField val soundPoolProvider = single(AppServiceProvider(appModule, 14))
    @JvmField val stateHolderProvider = single {
        MutableState(PreferenceState(settings, "KEY_TEXT_TO_SPEECH_V2", TextToSpeechEnable.OFF, TaskDispatcher(3)))
    }
    /**
     * Takes the notification manager from its provider, so the alarm controller and inject(App)
     * share one instance.
     */
    @JvmField val alarmControllerProvider = single {
        AlarmController(app, notificationManagerProvider.get() as NotificationManager)
    }
    @JvmField val sasProvider = single { SAS(TaskDispatcher(1)) }
    @JvmField val glucoseRepositoryProvider = single { GlucoseRepository(app, sasProvider.get() as SAS) }
    @JvmField val databaseProvider = single { AppDatabaseImpl(app) }
    /**
     * Wrapped in single, so the holder is built once; uploadEnabledProvider is not wrapped and
     * reads the holder's current value on every get().
     */
    @JvmField val uploadSettingProvider = single { MutableState(PreferenceState(settings, "upload_enabled", true, null)) }
    /** Whether data uploads are on. */
    @JvmField val uploadEnabledProvider = ValueProvider { (uploadSettingProvider.get() as StateHolder).value() }
    @JvmField val apiProvider = single {
        // The endpoint is read from the country configuration on first use. The token is passed as
        // a supplier, so it is read from the secure store whenever ApiClient asks for it, not
        // fixed when the client is built.
        ApiClient(App.countryConfig.getValue(ConfigKey.ApiEndpoint), ValueSupplier { SessionPrefs.userToken(app, true) })
    }
    /**
     * Builds a Gson from the module's GsonBuilder once; later calls share that Gson.
     */
    @JvmField val gsonProvider = single { (AppServiceProvider(appModule, 6).get() as com.google.gson.GsonBuilder).create() }
    @JvmField val appConfigRepositoryProvider = single { AppConfigPrefsRepository(settings) }
    @JvmField val licenseVersionProvider = single { LicenseVersionPrefs(settings) }
    /**
     * Not wrapped in single, so whether the result is cached depends on ServiceProviderFactory.
     */
    @JvmField val applicationConfigurationProvider = ServiceProviderFactory(appModule, gsonProvider, appConfigRepositoryProvider, 0)
    @JvmField val sasDatabaseProvider = single(ServiceProviderFactory(appModule, sasProvider, ValueSource { DeviceVersionProvider() }, 1))
    /** The licence version the user still has to accept, or null. */
    @JvmField val pendingLicenseVersionProvider = ServiceProviderFactory(appModule, ValueSource { app.licenseAgreement }, licenseVersionProvider, 2)
    @JvmField val reminderServiceProvider = single { ReminderScheduler(14) }

    /** The reminder service's database, notification manager, clock and the scope its tasks run on. */
    fun inject(service: ReminderScheduler) {
        service.first = databaseProvider.get()
        service.second = notificationManagerProvider.get()
        service.third = app.timeFunctions
        // Each inject call creates a new scope. Its SupervisorJob keeps one failing task from
        // cancelling the others, and its tasks run on the IO dispatcher.
        service.fifth = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    /** The glucose unit the user reads values in. */
    fun getGlucoseUnit(): GlucoseUnit = (glucoseRepositoryProvider.get() as GlucoseRepository).glucoseUnit

    /**
     * Assigns the app's collaborators in order, and later lines read earlier ones. The database
     * and ttsSetting reuse the objects stored just above them. Fields guarded by ?: keep an
     * instance that is already set and are created only when null.
     */
    fun inject(app: App) {
        // These lambdas build a new settings object each time they are invoked, while
        // sensorSupplier always returns the one SAS shared through sasProvider.
        app.unitSettings = InstanceProvider { AppServiceProvider(appModule, 4).get() }
        app.cgmSettings = InstanceProvider { CgmSettings(settings) }
        app.sensorSupplier = InstanceProvider { sasProvider.get() }
        app.loggingTree = app.loggingTree ?: FileLoggingTree(app)
        app.alarmController = alarmControllerProvider.get() as AlarmController
        app.analytics = analyticsProvider.get() as com.torvodor.app.types.Analytics
        // Needs alarmController to be assigned first, because the !! dereferences it.
        app.bleConnector = app.bleConnector ?: BleConnector(app.alarmController!!)
        app.localDatabase = databaseProvider.get() as AppDatabaseImpl
        app.database = app.localDatabase
        app.labelingService = LabelingService(App.countryConfig.getValue(ConfigKey.ApiEndpoint))
        app.licenseAgreement = LicenseAgreement(AgreementType.TERMS_OF_USE)
        app.privacyAgreement = LicenseAgreement(AgreementType.PRIVACY_NOTICE)
        app.uploadSetting = uploadSettingProvider.get() as StateHolder
        app.ttsEnabled = stateHolderProvider.get() as StateHolder
        app.ttsSetting = app.ttsEnabled
        // Unlike the other holders, the API-key setting is not cached: each inject call builds a
        // new one, with an empty string passed in.
        app.brazeApiKeySetting = MutableState(PreferenceState(settings, "braze_api_key", "", null))
        app.activityCallbacks = app.activityCallbacks ?: ActivityCallbacks()
        app.notificationManager = notificationManagerProvider.get() as NotificationManager
        app.reminderScheduler = reminderServiceProvider.get() as ReminderScheduler
    }
}
