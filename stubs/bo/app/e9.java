// Stand-in for a Braze-internal (obfuscated) class absent from the served Braze 30.0.0 SDK: one of
// the two event kinds that TriggerSubscriber hands to bo.app.ta.
package bo.app;

public class e9 {
}
