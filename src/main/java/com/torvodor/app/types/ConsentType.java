package com.torvodor.app.types;

/** The consents a user answers and the backend records: HIPAA, research use (RWE), pen data sharing. */
public enum ConsentType {
    HIPAA,
    REAL_WORLD_EVIDENCE,
    NOVO_PRODUCT_SHARING
}
