package app.dispatch6;

import com.android.billingclient.api.PurchasesResponseListener;

/**
 * Holds no fields, so every instance behaves the same.
 */
public final class BillingResponseHandler implements PurchasesResponseListener {
    public BillingResponseHandler() {
    }
}
