package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;

import androidx.profileinstaller.ProfileInstaller;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * taskType 0 syncs app locales. 1 runs task type 2 on a background thread. Any other value starts
 * ProfileInstallExecutor.
 */
public final class LocaleInitTask implements Runnable {
    public final int taskType;
    public final Context context;

    public LocaleInitTask(Context context, int taskType) {
        this.taskType = taskType;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                // Runs only on API 33+, where the platform LocaleManager holds app locales.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ComponentName holderService = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    PackageManager pm = context.getPackageManager();
                    // The enabled state of the holder service marks the sync as done. Once it is
                    // enabled, this block is skipped.
                    if (pm.getComponentEnabledSetting(holderService) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        LocaleListHolder requestedLocales;
                        if (LocaleSupport.usesLocaleManager()) {
                            // Read the locales from the first delegate that still has a context.
                            Object localeService = null;
                            // Cleared references and delegates without a context are skipped. If
                            // none remain, the list is empty.
                            Iterator iterator = AppLocalesStore.activeDelegates.iterator();
                            while (iterator.hasNext()) {
                                AppLocalesStore delegate = (AppLocalesStore) ((WeakReference) iterator.next()).get();
                                if (delegate == null) {
                                    continue;
                                }
                                Context delegateContext = ((AppLocalesDelegate) delegate).context;
                                if (delegateContext == null) {
                                    continue;
                                }
                                localeService = delegateContext.getSystemService("locale");
                                break;
                            }
                            if (localeService != null) {
                                LocaleList list = LocaleManagerHelper.getApplicationLocales(localeService);
                                requestedLocales = new LocaleListHolder(new PlatformLocaleList(list));
                            } else {
                                requestedLocales = LocaleListHolder.EMPTY;
                            }
                        } else {
                            requestedLocales = AppLocalesStore.requestedLocales;
                            if (requestedLocales == null) {
                                requestedLocales = LocaleListHolder.EMPTY;
                            }
                        }
                        // Stored tags go to the platform only when it has no app locales, so an
                        // existing platform choice is kept.
                        if (requestedLocales.wrapper.localeList.isEmpty()) {
                            String storedTags = AppLocaleUtils.getStoredLocaleTags(context);
                            Object systemService = context.getSystemService("locale");
                            if (systemService != null) {
                                LocaleManagerHelper.setApplicationLocales(systemService, LocaleList.forLanguageTags(storedTags));
                            }
                        }
                        // Enabled (1) with DONT_KILL_APP (1), so the sync runs once and the
                        // process is not killed.
                        pm.setComponentEnabledSetting(holderService, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    }
                }
                // Set even below API 33 or when the sync was already done.
                AppLocalesStore.localesSynced = true;
                break;
            }
            case 1: {
                // No core threads and a zero keep-alive, so the single worker ends after its task.
                // The queue is unbounded.
                ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                threadPoolExecutor.execute(new LocaleInitTask(context, 2));

                break;
            }
            default:
                ProfileInstallExecutor executor = new ProfileInstallExecutor(1);
                ProfileInstaller.DiagnosticsCallback diagnostics = TaskLauncher.DEFAULT_OPTION;
                TaskLauncher.startTask(context, executor, diagnostics, false);
                break;
        }
    }
}
