package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdError: the error a listener's onError is handed.
 */
public class AdError {

    private final String errorMessage;

    /**
     * This stub's error holds only a message; Audience Network's AdError also carries a code, read
     * with getErrorCode.
     */
    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
