package com.torvodor.app.types;

/**
 * The consents the user answers and the app uploads: HIPAA authorization, real-world evidence,
 * and pen product sharing. Their order is the consent index of the upload jobs.
 */
public enum ConsentType {
    HIPAA,
    REAL_WORLD_EVIDENCE,
    NOVO_PRODUCT_SHARING
}
