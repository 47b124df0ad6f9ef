package unnamed;

/** The account-benefits screen's companion; its intents are built where they are started. */
public final class AccountBenefitsCompanion {
}
