/*
 * Keeps only the sku, with no purchase token or state.
 */
package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's purchase: the sku bought.
 */
public final class Purchase {

    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
