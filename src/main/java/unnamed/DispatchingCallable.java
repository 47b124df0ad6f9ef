/*
 * Runs one of 30 small zero-argument actions, chosen by caseIndex, against a single captured
 * object, arg. Each branch casts arg to the type it expects, so an index paired with the wrong
 * kind of object fails with ClassCastException. Results range from view models obtained through
 * ViewModelProvider, to Unit after a side effect, to values passed back from push-messaging and
 * in-app-message library calls. Any throwable, checked ones included, leaves invoke unchanged
 * through sneakyThrow.
 */
package unnamed;

import android.accounts.NetworkErrorException;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.braze.BrazeUser;
import com.braze.enums.Gender;
import com.braze.events.BrazeUserChangeEvent;
import com.braze.events.ContentCardsUpdatedEvent;
import com.braze.models.push.BrazeNotificationPayload;
import com.braze.push.BrazeFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.braze.push.BrazeNotificationActionUtils;
import com.braze.push.BrazeNotificationStyleFactory;
import com.braze.push.BrazeNotificationUtils;
import com.braze.push.BrazePushReceiver;
import com.braze.ui.contentcards.ContentCardsFragment;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.freestylelibre.app.ar.R;
import com.torvodor.app.core.App;
import com.torvodor.app.ui.agreements.AgreementBottomSheetFragment;
import com.torvodor.app.ui.alarm.activity.AlarmsSettingsActivity;
import com.torvodor.app.ui.common.AppConfigurationDownloadActivity;
import com.torvodor.app.ui.insulinpens.InsulinPenBenefitsActivity;
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity;
import com.torvodor.app.ui.insulinpens.penlist.InsulinPenListFragment;
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsFragment;
import com.torvodor.app.ui.settings.accountoptions.AccountOptionsFragment;
import com.torvodor.app.ui.settings.accountoptions.DeleteAccountFragment;
import com.torvodor.app.ui.settings.accountoptions.DeleteAccountInfoFragment;
import com.torvodor.app.ui.stats.ScanResultChartFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;
import java.util.zip.ZipInputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.joda.time.DateTime;

public final class DispatchingCallable implements Function0 {
    /**
     * Selects the branch in invoke; any value outside 0 to 28 falls through to the default glucose
     * comparison.
     */
    public final int caseIndex;
    /**
     * Captured object the branch works on; the type it must have depends on caseIndex.
     */
    public final Object arg;

    public DispatchingCallable(int caseIndex, Object arg) {
        this.caseIndex = caseIndex;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        try {
            // Returned by each branch that acts only through side effects.
            Unit unit = Unit.INSTANCE;
            switch (caseIndex) {
                // Cases 0, 1, 20 and 21 use the fragment both as the ViewModelStoreOwner and to
                // build a FragmentViewModelFactory, so repeated calls for the same fragment get
                // the instance already stored in that fragment's ViewModelStore.
                case 0:
                    AccountOptionsFragment accountOptionsFragment = (AccountOptionsFragment) arg;
                    NfcUtils.checkParameterNotNull(accountOptionsFragment, "this$0");
                    FragmentViewModelFactory accountOptionsFactory = new FragmentViewModelFactory(accountOptionsFragment, 0);
                    return new ViewModelProvider(accountOptionsFragment, accountOptionsFactory).get(AccountOptionsViewModel.class);
                case 1:
                    AgreementBottomSheetFragment agreementSheet = (AgreementBottomSheetFragment) arg;
                    NfcUtils.checkParameterNotNull(agreementSheet, "this$0");
                    FragmentViewModelFactory agreementFactory = new FragmentViewModelFactory(agreementSheet, 1);
                    return new ViewModelProvider(agreementSheet, agreementFactory).get(AgreementViewModel.class);
                case 2:
                    Function2 posAction = (Function2) arg;
                    // Only the null check runs here; the function itself is not invoked.
                    NfcUtils.checkParameterNotNull(posAction, "$posAction");
                    return unit;
                case 3:
                    SwitchableState switchableState = (SwitchableState) arg;
                    NfcUtils.checkParameterNotNull(switchableState, "this$0");
                    switchableState.setState(true);
                    return unit;
                case 4:
                    AgreementViewModel agreementViewModel = (AgreementViewModel) arg;
                    NfcUtils.checkParameterNotNull(agreementViewModel, "this$0");
                    // Runs whatever action the view model currently holds in pendingAction.
                    agreementViewModel.pendingAction.invoke();
                    return unit;
                case 5:
                    ((AlarmsSettingsActivity) arg).refresh();
                    return unit;
                case 6:
                    ((RefreshableView) arg).refresh();
                    return unit;
                case 7:
                    ZipInputStream zipInputStream = (ZipInputStream) arg;
                    NfcUtils.checkParameterNotNull(zipInputStream, "$zipInputStream");
                    // Returns the next archive entry, or null once the entries run out; an
                    // IOException escapes unwrapped through sneakyThrow.
                    return zipInputStream.getNextEntry();
                case 8:
                    App app = (App) arg;
                    // Sets the analytics user id to "na", injects the app again from the
                    // dependency graph, then resets the BLE connector, in that order.
                    app.analytics.setUserId("na");
                    App.dependencyGraph.inject(app);
                    app.bleConnector.reset();
                    return unit;
                case 9:
                    // blockingFirst below waits for the config request, so this branch blocks its
                    // calling thread until a value arrives or the stream ends.
                    ConfigLoader configLoader = (ConfigLoader) ((AppConfigurationDownloadActivity) arg).configLoader;
                    String localConfig = configLoader.localConfig;
                    if (localConfig != null) {
                        AppLog.info("Using local config: \n".concat(localConfig));
                    }
                    try {
                        // A NetworkErrorException is logged and rethrown wrapped in
                        // RuntimeException, so the config fetch below does not run; an empty UDI
                        // is simply not stored.
                        String udi = configLoader.fetchUdi();
                        AppLog.debug("Got UDI during startup [" + udi + "]");
                        if (!udi.isEmpty()) {
                            SharedPreferences sharedPreferences = AppPreferences.getPreferences(App.appContext, false);
                            if (sharedPreferences != null) {
                                SharedPreferences.Editor edit = sharedPreferences.edit();
                                if (edit != null) {
                                    // Stored under "fetched_udi"; apply writes to disk
                                    // asynchronously.
                                    edit.putString("fetched_udi", udi);
                                    edit.apply();
                                }
                            }
                        }
                    } catch (NetworkErrorException e) {
                        AppLog.debug("Error retrieving UDI JSON " + e.getMessage());
                        throw new RuntimeException(e);
                    }
                    // Each emitted config passes through IndexedConsumer(1, configLoader) before
                    // IndexedMapper(9) maps it; the first mapped value is returned, or FALSE if
                    // the stream completes empty.
                    return (Boolean) configLoader.api.fetchConfig(IntentUtils.getLocale(), ConfigLoader.configName, configLoader.configKey)
                            .doOnNext(new IndexedConsumer(1, configLoader)).map(new IndexedMapper(9)).blockingFirst(Boolean.FALSE);
                case 10:
                    // Cases 10 to 19 pass arg to push-messaging and in-app-message library calls
                    // and return their result; case 17 instead builds a log message naming the
                    // gender.
                    return BrazeFirebaseMessagingService.Companion.g((RemoteMessage) arg);
                case 11:
                    return BrazeFirebaseMessagingService.Companion.a((Map) arg);
                case 12:
                    return BrazeInAppMessageManager.w((BrazeUserChangeEvent) arg);
                case 13:
                    return BrazeNotificationActionUtils.a((BrazeNotificationPayload.ActionButton) arg);
                case 14:
                    return ((BrazeNotificationStyleFactory.Companion) null).r((BrazeNotificationPayload.ConversationMessage) arg);
                case 15:
                    return BrazeNotificationUtils.s((NotificationChannel) arg);
                case 16:
                    return BrazePushReceiver.Companion.c((NotificationManagerCompat) arg);
                case 17:
                    return "Setting the user's gender to " + (Gender) arg;
                case 18:
                    return ContentCardsFragment.M((ContentCardsUpdatedEvent) arg);
                case 19:
                    return DefaultInAppMessageViewWrapper.h((DefaultInAppMessageViewWrapper) arg);
                case 20:
                    DeleteAccountFragment deleteAccountFragment = (DeleteAccountFragment) arg;
                    NfcUtils.checkParameterNotNull(deleteAccountFragment, "this$0");
                    FragmentViewModelFactory deleteAccountFactory = new FragmentViewModelFactory(deleteAccountFragment, 3);
                    return new ViewModelProvider(deleteAccountFragment, deleteAccountFactory).get(DeleteAccountViewModel.class);
                case 21:
                    DeleteAccountInfoFragment deleteAccountInfoFragment = (DeleteAccountInfoFragment) arg;
                    NfcUtils.checkParameterNotNull(deleteAccountInfoFragment, "this$0");
                    FragmentViewModelFactory deleteAccountInfoFactory = new FragmentViewModelFactory(deleteAccountInfoFragment, 4);
                    return new ViewModelProvider(deleteAccountInfoFragment, deleteAccountInfoFactory).get(DeleteAccountInfoViewModel.class);
                case 22:
                    ((Reloadable) arg).reload();
                    return unit;
                case 23:
                    IPSettingsFragment settingsFragment = (IPSettingsFragment) arg;
                    NfcUtils.checkParameterNotNull(settingsFragment, "this$0");
                    PenSettingsHelperCompanion helperCompanion = PenSettingsHelper.Companion;
                    // The helper is built straight from the fragment's context; getContext returns
                    // null when the fragment is not attached to a host.
                    Context context = settingsFragment.getContext();
                    helperCompanion.getClass();
                    return new PenSettingsHelper(context);
                case 24:
                    PenListHostFragment hostFragment = (PenListHostFragment) arg;
                    NfcUtils.checkParameterNotNull(hostFragment, "this$0");
                    FragmentActivity activity = hostFragment.getActivity();
                    // Null when the hosting activity is missing or is not an
                    // InsulinPenListActivity, so callers must handle null; case 26 does the same
                    // for the list fragment.
                    return activity instanceof InsulinPenListActivity
                            ? (InsulinPenListActivity) activity
                            : null;
                case 25:
                    InsulinPenBenefitsActivity benefitsActivity = (InsulinPenBenefitsActivity) arg;
                    NfcUtils.checkParameterNotNull(benefitsActivity, "this$0");
                    // Looks up both views by id and stores them on the activity; each is null if
                    // the current content view lacks that id.
                    benefitsActivity.listView = benefitsActivity.findViewById(R.id.insulinPenBenefits_listView);
                    benefitsActivity.getStartedButton = benefitsActivity.findViewById(R.id.insulinPenBenefits_button_getStarted);
                    return unit;
                case 26:
                    InsulinPenListFragment penListFragment = (InsulinPenListFragment) arg;
                    NfcUtils.checkParameterNotNull(penListFragment, "this$0");
                    FragmentActivity activity2 = penListFragment.getActivity();
                    return activity2 instanceof InsulinPenListActivity
                            ? (InsulinPenListActivity) activity2
                            : null;
                case 27:
                    FragmentHost fragmentHost = (FragmentHost) arg;
                    NfcUtils.checkParameterNotNull(fragmentHost, "this$0");
                    Fragment fragment = fragmentHost.fragment;
                    // Null when the host has no fragment yet.
                    return fragment != null ? LoadCallback.of(fragment) : null;
                case 28:
                    ScanResultChartFragment chartFragment = (ScanResultChartFragment) arg;
                    NfcUtils.checkParameterNotNull(chartFragment, "this$0");
                    // Nothing subscribes here, so no work starts until the caller subscribes; the
                    // upstream is then subscribed on the io scheduler and results are delivered on
                    // the main thread.
                    Observable observable = chartFragment.observeGraphState().map(new GraphStateMapper(chartFragment)).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                    NfcUtils.checkNotNullValue(observable, "graphStateModel_delegate$lambda$0");
                    return observable;
                default:
                    // True when a current reading exists and either there is no real-time reading
                    // or the current reading's local timestamp is the same or later; for example,
                    // a current reading two minutes newer than the real-time one gives true, and
                    // no current reading gives false.
                    GlucoseSnapshot snapshot = (GlucoseSnapshot) arg;
                    NfcUtils.checkParameterNotNull(snapshot, "this$0");
                    CurrentGlucose currentGlucose = snapshot.currentGlucose;
                    if (currentGlucose != null) {
                        RealTimeGlucose realTimeGlucose = snapshot.realTimeGlucose;
                        // Both timestamps are cast to DateTime, so a timestamp of any other type
                        // throws ClassCastException.
                        if (realTimeGlucose == null || ((DateTime) currentGlucose.getTimestampLocal()).compareTo((DateTime) realTimeGlucose.getTimestampLocal()) >= 0) {
                            return true;
                        }
                    }
                    return false;
            }
        } catch (Throwable thrown) {
            // The throwable is rethrown as it is, so callers may receive checked exceptions that
            // invoke does not declare.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // After erasure the cast is unchecked and cannot fail, so the original throwable is
        // thrown; the RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
