package unnamed;

/** PenSettingsHelper's companion (it holds nothing of its own). */
public final class PenSettingsHelperCompanion {
}
