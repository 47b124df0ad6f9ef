/*
 * Wraps a single string argument and a numeric kind so that a static call on the Braze SDK can run
 * later through invoke. Kind picks the target: 0 to 4 go to BackgroundInAppMessagePreparer, 5 to
 * 18 to Braze, 19 and 20 to BrazeActionParser, 21 to BrazeConfigurationProvider, 22 and 23 to
 * BrazeFileUtils, 24 to 26 to BrazeFirebaseMessagingService, and 27, 28 and the default to its
 * Companion.
 */
package unnamed;

import com.braze.Braze;
import com.braze.configuration.BrazeConfigurationProvider;
import com.braze.push.BrazeFirebaseMessagingService;
import com.braze.support.BrazeFileUtils;
import com.braze.ui.actions.brazeactions.BrazeActionParser;
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer;

/**
 * Both fields are final, so each instance always makes the same call with the same string.
 */
public final class BrazeCallDispatcher implements Callable2 {
    public final int kind;
    public final String argument;

    /**
     * The argument comes before kind here, the reverse of the field order, and callers must match
     * it.
     */
    public BrazeCallDispatcher(String argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // Any kind outside 0 to 28, negatives included, reaches the default branch. The target's
        // return value is passed back unchanged as an Object.
        switch (this.kind) {
            case 0:
                return BackgroundInAppMessagePreparer.d(this.argument);
            case 1:
                return BackgroundInAppMessagePreparer.r(this.argument);
            case 2:
                return BackgroundInAppMessagePreparer.i(this.argument);
            case 3:
                return BackgroundInAppMessagePreparer.p(this.argument);
            case 4:
                return BackgroundInAppMessagePreparer.l(this.argument);
            case 5:
                return Braze.e1(this.argument);
            case 6:
                return Braze.H(this.argument);
            case 7:
                return Braze.n(this.argument);
            case 8:
                return Braze.j0(this.argument);
            case 9:
                return Braze.B0(this.argument);
            case 10:
                return Braze.h0(this.argument);
            case 11:
                return Braze.S0(this.argument);
            case 12:
                return Braze.I(this.argument);
            case 13:
                return Braze.c0(this.argument);
            case 14:
                return Braze.U0(this.argument);
            case 15:
                return Braze.M0(this.argument);
            case 16:
                return Braze.m0(this.argument);
            case 17:
                return Braze.i1(this.argument);
            case 18:
                return Braze.J0(this.argument);
            case 19:
                return BrazeActionParser.h(this.argument);
            case 20:
                return BrazeActionParser.d(this.argument);
            case 21:
                return BrazeConfigurationProvider.r(this.argument);
            case 22:
                return BrazeFileUtils.c(this.argument);
            case 23:
                return BrazeFileUtils.h(this.argument);
            case 24:
                return BrazeFirebaseMessagingService.d(this.argument);
            case 25:
                return BrazeFirebaseMessagingService.b(this.argument);
            case 26:
                return BrazeFirebaseMessagingService.c(this.argument);
            case 27:
                return BrazeFirebaseMessagingService.Companion.l(this.argument);
            case 28:
                return BrazeFirebaseMessagingService.Companion.f(this.argument);
            // Example: kind 29 or kind -1 both call Companion.c with the argument.
            default:
                return BrazeFirebaseMessagingService.Companion.c(this.argument);
        }
    }
}
