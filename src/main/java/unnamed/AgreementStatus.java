package unnamed;

/** A user's answer to an agreement. */
public enum AgreementStatus {
    UNKNOWN,
    ACCEPTED,
    REJECTED
}
