package unnamed;

/** The agreements a user answers: terms of use, privacy notice, HIPAA, research (RWE), pen data. */
public enum AgreementType {
    TERMS_OF_USE,
    PRIVACY_NOTICE,
    HIPAA,
    RWE,
    NOVO
}
