package unnamed;

/** The insulin pen benefits screen's companion (it holds nothing of its own). */
public final class BenefitsActivityCompanion {
}
