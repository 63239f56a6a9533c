/*
 * Keeps the sku and type exactly as set; build() accepts null for either.
 */
package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's purchase flow parameters: the sku and its type.
 */
public final class BillingFlowParams {

    private final String sku;
    private final String type;

    private BillingFlowParams(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getSku() {
        return sku;
    }

    public String getSkuType() {
        return type;
    }

    public static final class Builder {
        private String sku;
        private String type;

        public Builder setSku(String sku) {
            this.sku = sku;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(sku, type);
        }
    }
}
