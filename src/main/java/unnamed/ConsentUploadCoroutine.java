/*
 * Runs one background consent upload for a work job. It reads a consent index from the job's input
 * data, then looks up that type's "upload requested" preference and its stored agreement. When a
 * request is pending and uploading is enabled, it sends a Consent through the API service and
 * blocks for the first response. On success it records upload states and writes "no" to the
 * preference so the request is not sent again. On any Throwable it records a failure state and
 * reschedules the same job after a per-type delay. The returned WorkManager Result is failure only
 * when no index is supplied, and success otherwise.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvodor.app.core.App;
import com.torvodor.app.jobs.ConsentResponseUploadJob;
import com.torvodor.app.network.ApiClient;
import com.torvodor.app.types.Consent;
import com.torvodor.app.types.ConsentStatus;
import com.torvodor.app.types.ConsentType;

import androidx.work.ListenableWorker;

import io.reactivex.rxjava3.core.Observable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Kotlin suspend lambda taking a scope and a continuation. The body never suspends, so one call to
 * invokeSuspend runs the whole upload, including the blocking network wait, on the calling thread.
 */
public final class ConsentUploadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ConsentResponseUploadJob job;

   public ConsentUploadCoroutine(ConsentResponseUploadJob job, Continuation continuation) {
      super(2, continuation);
      this.job = job;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // Each start gets a fresh instance bound to the same job; the value argument is ignored.
      return new ConsentUploadCoroutine(this.job, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Builds the instance and runs its body at once, returning the work Result that
      // invokeSuspend produces.
      return ((ConsentUploadCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      // Rethrows if the coroutine was resumed with a failure, before any work begins.
      ResultKt.throwOnFailure(outcome);
      AppLog.info("NewYu consent upload starting method doWork()");
      AppComponent graph = App.dependencyGraph;
      ValueProvider graphApiProvider = graph.apiProvider;
      ConsentResponseUploadJob job = this.job;
      // Both providers are set on the job before the later reads of job.uploadEnabledProvider and
      // job.apiProvider, so the enabled flag and the API service come from the current dependency
      // graph.
      job.apiProvider = graphApiProvider;
      job.uploadEnabledProvider = graph.uploadEnabledProvider;
      // Only an Integer[] stored under "data" is accepted and unboxed to int[]; a missing key or
      // any other value type leaves args null.
      Object data = job.workerParams.getInputData().getKeyValueMap().get("data");
      int[] args;
      if (data instanceof Integer[]) {
         Integer[] boxed = (Integer[]) data;
         args = new int[boxed.length];
         for (int index = 0; index < boxed.length; index++) {
            args[index] = boxed[index];
         }
      } else {
         args = null;
      }

      // 0 = HIPAA, 1 = real-world evidence, 2 = pen product sharing
      int consentIndex;
      if (args != null) {
         // Only the first element is used; for example, input {1} takes the real-world evidence
         // branch.
         consentIndex = args[0];
      } else {
         // -1 marks missing arguments and leads to the failure Result at the end.
         consentIndex = -1;
      }

      ListenableWorker.Result workResult;
      if (consentIndex != -1) {
         ValueProvider enabledProvider = job.uploadEnabledProvider;
         Boolean enabledValue;
         if (enabledProvider != null) {
            enabledValue = (Boolean) enabledProvider.get();
         } else {
            enabledValue = null;
         }
         // A missing provider or a null value counts as disabled.
         boolean uploadEnabled = enabledValue == null ? false : enabledValue.booleanValue();

         // HIPAA and "" are defaults. An index outside 0..2 keeps requested empty and model null,
         // so it ends in the "No upload pending" branch with a success Result.
         ConsentType consentType = ConsentType.HIPAA;
         String requested = "";
         Agreement model;
         if (consentIndex == 1) {
            consentType = ConsentType.REAL_WORLD_EVIDENCE;
            // Each type keeps its request under its own preference key. A null preferences object
            // or an absent key leaves requested as "".
            SharedPreferences preferences = AppPreferences.getPreferences(job.appContext, false);
            String stored;
            if (preferences != null) {
               stored = preferences.getString("rwe_consent_upload_requested", "");
            } else {
               stored = null;
            }

            if (stored != null) {
               requested = stored;
            }

            model = App.agreementManager.find(AgreementType.RWE);
         } else if (consentIndex == 0) {
            SharedPreferences preferences = AppPreferences.getPreferences(job.appContext, false);
            String stored;
            if (preferences != null) {
               stored = preferences.getString("hipaa_consent_upload_requested", "");
            } else {
               stored = null;
            }

            if (stored != null) {
               requested = stored;
            }

            model = App.agreementManager.find(AgreementType.HIPAA);
         } else if (consentIndex == 2) {
            consentType = ConsentType.NOVO_PRODUCT_SHARING;
            SharedPreferences preferences = AppPreferences.getPreferences(job.appContext, false);
            String stored;
            if (preferences != null) {
               stored = preferences.getString("pen_consent_upload_requested", "");
            } else {
               stored = null;
            }

            if (stored != null) {
               requested = stored;
            }

            model = App.agreementManager.find(AgreementType.NOVO);
         } else {
            model = null;
         }

         // A request is pending unless the stored value is "no" or empty. For example, "accept"
         // gives ACCEPTED, while "decline" or any other text gives DECLINED.
         if (!requested.equals("no") && requested.length() != 0) {
            ConsentStatus status;
            if (requested.equals("accept")) {
               status = ConsentStatus.ACCEPTED;
            } else {
               status = ConsentStatus.DECLINED;
            }

            AppLog.debug("Consent type: " + consentType + ", status: " + status);
            // With uploading disabled nothing is sent and the preference is left untouched, so the
            // request stays pending for a later run.
            if (status != ConsentStatus.EMPTY && uploadEnabled) {
               Consent consent;
               if (model != null) {
                  // The Consent is built from the consent type and the stored agreement's status
                  // (true only when it is ACCEPTED). The requested status above only decides
                  // whether to upload and what to log. With no stored agreement, consent is null.
                  consent = new Consent(model.status == AgreementStatus.ACCEPTED, consentType);
               } else {
                  consent = null;
               }

               try {
                  ValueProvider serviceProvider = job.apiProvider;
                  if (serviceProvider != null) {
                     ApiService service = (ApiService) serviceProvider.get();
                     if (service != null) {
                        Observable observable = ((ApiClient) service).uploadConsent(consent);
                        // blockingFirst waits for the first emission; an error or an empty stream
                        // is thrown here and handled by the catch below. A null observable or a
                        // null response skips the success bookkeeping, leaving the request
                        // pending.
                        if (observable != null && (ApiResponse) observable.blockingFirst() != null) {
                           AppLog.debug("Successful upload of consent to NewYu: %s %s", new Object[]{consentType.toString(), status.name()});
                           ConsentUploadJobCompanion companion = ConsentResponseUploadJob.Companion;
                           // Upload states 1 and then 4 are recorded for this consent index.
                           companion.setUploadState(1, consentIndex);
                           companion.setUploadState(4, consentIndex);
                           // Writing "no" clears only the uploaded type's request, so the next run
                           // for this index takes the "No upload pending" path.
                           if (consentIndex == 1) {
                              SharedPreferences preferences = AppPreferences.getPreferences(job.appContext, false);
                              SharedPreferences.Editor editor;
                              if (preferences != null) {
                                 editor = preferences.edit();
                              } else {
                                 editor = null;
                              }

                              if (editor != null) {
                                 editor.putString("rwe_consent_upload_requested", "no");
                                 editor.apply();
                              }
                           } else if (consentIndex == 0) {
                              SharedPreferences preferences = AppPreferences.getPreferences(job.appContext, false);
                              SharedPreferences.Editor editor;
                              if (preferences != null) {
                                 editor = preferences.edit();
                              } else {
                                 editor = null;
                              }

                              if (editor != null) {
                                 editor.putString("hipaa_consent_upload_requested", "no");
                                 editor.apply();
                              }
                           } else if (consentIndex == 2) {
                              SharedPreferences preferences = AppPreferences.getPreferences(job.appContext, false);
                              SharedPreferences.Editor editor;
                              if (preferences != null) {
                                 editor = preferences.edit();
                              } else {
                                 editor = null;
                              }

                              if (editor != null) {
                                 editor.putString("pen_consent_upload_requested", "no");
                                 editor.apply();
                              }
                           }
                        }
                     }
                  }
               } catch (Throwable e) {
                  ConsentUploadJobCompanion companion = ConsentResponseUploadJob.Companion;
                  Context context = job.appContext;
                  Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
                  companion.getClass();
                  // State 2 is recorded, then the job is scheduled again for the same type after
                  // delays[consentIndex] seconds, under that type's work name. The array indexing
                  // stays in range because only indices 0, 1 and 2 can reach an upload.
                  companion.setUploadState(2, consentIndex);
                  Object[] logArgs = new Object[2];
                  int[] delays = ConsentResponseUploadJob.retryDelaySeconds;
                  logArgs[0] = delays[consentIndex];
                  logArgs[1] = consentIndex;
                  AppLog.debug("Consent retry delay of %d seconds (%d)", logArgs);
                  int[] jobArgs = {consentIndex};
                  // reschedule this job after the delay for the failed consent type
                  WorkScheduler.schedule(context, ConsentResponseUploadJob.class, true, ConsentResponseUploadJob.workNames[consentIndex],
                        "ConsentResponseUploadJob.delete() failure", e, delays[consentIndex], jobArgs);
               }
            }
         } else {
            AppLog.debug("No upload pending for %s", new Object[]{consentIndex});
         }

         // Runs on every path that had an index, including after a failure and a scheduled retry,
         // so 4 is the last state set. The Result is success even when the upload failed, because
         // the retry comes from rescheduling rather than from WorkManager's own retry.
         ConsentResponseUploadJob.Companion.setUploadState(4, consentIndex);
         workResult = ListenableWorker.Result.success();
      } else {
         AppLog.warn("Missing arguments to upload job");
         workResult = ListenableWorker.Result.failure();
      }

      return workResult;
   }
}
