/*
 * Calls the listener synchronously and returns that same result, OK only when paid is set. Play
 * Billing's client returns the launch status and reports the purchase later.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;

/**
 * Stand-in for Play Billing's client. It charges nothing: a purchase flow answers USER_CANCELED
 * (unpaid), unless a test has set paid, when it answers OK with a purchase of the flow's sku.
 */
public class BillingClient {

    /** Set only by a test's own call: the next purchase flows answer paid. */
    public static boolean paid;

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result;
        if (paid) {
            result = new BillingResult(BillingResponseCode.OK, "");
            listener.onPurchasesUpdated(result, Collections.singletonList(new Purchase(params.getSku())));
        } else {
            result = new BillingResult(BillingResponseCode.USER_CANCELED, "Purchase not completed");
            listener.onPurchasesUpdated(result, null);
        }
        return result;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static final class SkuType {
        public static final String SUBS = "subs";
    }
}
