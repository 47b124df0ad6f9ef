package unnamed;

/** DoNotDisturbTutorialActivity's companion. */
public final class TutorialCompanion {
}
