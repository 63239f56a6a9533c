/*
 * subscribe stores the SKU and launches a subscription billing flow. Play Billing then calls
 * onPurchasesUpdated, which sets subscriptionState to whether any returned purchase carries that
 * SKU. Observers such as SubscriptionObserver react to that value.
 */
package d.app.core.viewmodel;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * The subscription's purchase through Play Billing. subscriptionState becomes true when the
 * subscription was bought, false when the purchase flow ended without it.
 */
public class SubscriptionViewModel extends ViewModel implements PurchasesUpdatedListener {
    public final MutableLiveData<Boolean> subscriptionState = new MutableLiveData<>();
    private final BillingClient billingClient;
    private String sku;

    public SubscriptionViewModel(Context context) {
        // Play Billing requires enablePendingPurchases before build. This object is registered as
        // the listener for every purchase update.
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
    }

    public void subscribe(Activity activity, String sku) {
        this.sku = sku;
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSku(sku).setType(BillingClient.SkuType.SUBS).build());
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        boolean bought = false;
        // Any response code other than OK, such as a cancelled flow, or a null list leaves bought
        // false.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // |= keeps true once any purchase matches. An OK result whose purchases all carry
                // other SKUs still ends false.
                bought |= purchase.getSku().equals(sku);
            }
        }
        // setValue delivers to observers at once and must run on the main thread; each update
        // replaces the previous state.
        subscriptionState.setValue(bought);
    }
}
