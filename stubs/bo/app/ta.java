// Stand-in for a Braze-internal (obfuscated) class absent from the served Braze 30.0.0 SDK: the
// handler that TriggerSubscriber hands Braze's two trigger event kinds to. It keeps the last event
// of each kind.
package bo.app;

public class ta {
    public l4 lastL4;
    public e9 lastE9;

    public static void a(ta handler, l4 event) {
        handler.lastL4 = event;
    }

    public static void a(ta handler, e9 event) {
        handler.lastE9 = event;
    }
}
