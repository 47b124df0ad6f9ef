package unnamed;

import kotlin.coroutines.Continuation;

/** Works through the agreements in a suspending call; AgreementsContinuation keeps its place. */
public interface AgreementsHandler {
    Object process(Object first, Object second, Object third, Continuation<?> continuation);
}
