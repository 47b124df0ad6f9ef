/*
 * Turns each navigation command posted to a LiveData into an Android action on the host. The
 * actions are starting an activity, navigating to or popping NavController destinations, pressing
 * back, or finishing with an optional result. The host supplies the activity, fragment manager and
 * NavController. Most actions are skipped when the activity or NavController they need is null,
 * but a null fragment manager throws. After a non-null command is handled, the owner's command is
 * set back to null so that it isn't acted on twice.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Raw Observer, so each value arrives as Object and is cast to NavigationCommand; any other type
 * throws ClassCastException.
 */
public final class NavigationCommandObserver implements Observer {
    /**
     * Supplies the activity, fragment manager and NavController that commands act on.
     */
    public final NavigationHost host;
    /**
     * Holds the command LiveData that is cleared after each handled command.
     */
    public final CommandHolder owner;

    public NavigationCommandObserver(NavigationHost host, CommandHolder owner) {

            this.host = host;
            this.owner = owner;

    }

    @Override
    public final void onChanged(Object value) {
        NavigationCommand navCommand = (NavigationCommand) value;
        NavigationHost host = this.host;

            // Throws NullPointerException when host is null, before the command is looked at.
            Intrinsics.checkNotNullParameter(host, "this$0");
            AppLog.debug("Navigation triggered! Command: " + navCommand);
            // Only non-null values are handled. After any of them, including an unrecognised type,
            // the holder is set to null, and a null arriving here again does nothing but log.
            if (navCommand != null) {
                AppLog.debug("Handling navigation command " + navCommand);
                AppLog.debug("handling navigation command");
                if (navCommand instanceof StartActivityCommand) {
                    StartActivityCommand startCommand = (StartActivityCommand) navCommand;
                    AppLog.debug("Start activity triggered from navigation command " + startCommand);
                    // The target comes from the command's Kotlin class, converted to its Java
                    // class for the Intent.
                    Intent intent = new Intent(host.activity, JvmClassMappingKt.getJavaClass(startCommand.activityClass));
                    Bundle extras = startCommand.extras;
                    if (extras != null) {
                        intent.putExtras(extras);
                    }
                    // setFlags replaces every flag on the intent rather than adding to them; null
                    // leaves the intent with none.
                    Number flags = startCommand.flags;
                    if (flags != null) {
                        intent.setFlags(flags.intValue());
                    }
                    // Without an activity the intent is built but never started, and no finish
                    // follows.
                    Context context = host.activity;
                    if (context != null) {
                        context.startActivity(intent);
                    }
                    // finishCurrent closes the current activity right after the start request.
                    if (startCommand.finishCurrent) {
                        Activity activity = host.activity;
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                } else if (navCommand instanceof StartFragmentCommand) {
                    StartFragmentCommand fragmentCommand = (StartFragmentCommand) navCommand;
                    AppLog.debug("Starting fragment from navigation command: " + fragmentCommand);
                    try {
                        NavController navController = host.getNavController();
                        // unit stays null only when no NavController was available, which is the
                        // case logged below.
                        Unit unit = null;
                        if (navController != null) {
                            navController.navigate(fragmentCommand.destinationId, fragmentCommand.args);
                            unit = Unit.INSTANCE;
                        }
                        if (unit == null) {
                            AppLog.debug("Error when calling navigation to start fragment. NavController is " + host.getNavController());
                        }
                    } catch (IllegalArgumentException e) {
                        // NavController.navigate throws IllegalArgumentException when the
                        // destination can't be reached from the current one; the request is logged
                        // and dropped.
                        AppLog.warn("We don't know how to handle this navigation request " + fragmentCommand);
                        AppLog.error(e.getMessage());
                    }
                } else if (navCommand instanceof PopBackStackCommand) {
                    PopBackStackCommand popCommand = (PopBackStackCommand) navCommand;
                    AppLog.debug("Popping back stack from graph navigation command: " + popCommand);
                    // Whether the back stack is empty is read from the FragmentManager, while
                    // popping goes through the NavController.
                    androidx.fragment.app.FragmentManager fragmentManager = host.fragmentManager;
                    if (fragmentManager == null) {
                        // A null value here is Kotlin's unset late-initialised property, and this
                        // throws UninitializedPropertyAccessException.
                        Intrinsics.throwUninitializedPropertyAccessException("fragmentManager");
                        throw null;
                    }
                    // With finishIfEmpty set, an empty back stack finishes the activity instead of
                    // popping.
                    if (fragmentManager.getBackStackEntryCount() == 0 && popCommand.finishIfEmpty) {
                        Activity activity = host.activity;
                        if (activity != null) {
                            activity.finish();
                        }
                    } else {
                        // An empty stack without finishIfEmpty still reaches these pop calls. With
                        // a destination id, popBackStack(id, inclusive) removes entries above that
                        // destination, and the destination itself when inclusive is true. Without
                        // an id, only the top entry is popped.
                        Integer destinationId = popCommand.destinationId;
                        if (destinationId != null) {
                            NavController navController = host.getNavController();
                            if (navController != null) {
                                navController.popBackStack(destinationId, popCommand.inclusive);
                            } else {
                                AppLog.debug("Error when calling popBackStack. NavController is " + host.getNavController());
                            }
                        } else {
                            NavController navController = host.getNavController();
                            if (navController != null) {
                                navController.popBackStack();
                            } else {
                                AppLog.debug("Error when calling popBackStack. NavController is " + host.getNavController());
                            }
                        }
                    }
                } else if (navCommand instanceof BackPressedCommand) {
                    // Goes through the activity's own back handling rather than the NavController.
                    AppLog.debug("Back pressed triggered from navigator");
                    androidx.activity.ComponentActivity componentActivity = host.activity;
                    if (componentActivity != null) {
                        componentActivity.onBackPressed();
                    }
                } else if (navCommand instanceof FinishActivityCommand) {
                    FinishActivityCommand finishCommand = (FinishActivityCommand) navCommand;
                    AppLog.debug("Navigator is finishing the current activity");
                    // A null result code skips setResult, leaving whatever result the activity
                    // already had; the activity is finished either way. For example, resultCode -1
                    // with no resultData calls setResult(-1, null).
                    Number resultCode = finishCommand.resultCode;
                    if (resultCode != null) {
                        int intValue = resultCode.intValue();
                        Bundle resultData = finishCommand.resultData;
                        Intent resultIntent = null;
                        // Extras are wrapped in a fresh Intent only when result data is present.
                        if (resultData != null) {
                            Intent dataIntent = new Intent();
                            dataIntent.putExtras(resultData);
                            resultIntent = dataIntent;
                        }
                        Activity activity = host.activity;
                        if (activity != null) {
                            activity.setResult(intValue, resultIntent);
                        }
                    }
                    Activity activity = host.activity;
                    if (activity != null) {
                        activity.finish();
                    }
                }
                ((MutableLiveData) this.owner.command).setValue(null);
            }

    }
}
