/*
 * Receives the results of a Play Billing purchase query and does nothing with them, because the
 * callback body is empty.
 */
package app.dispatch6;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public final class BillingResponseHandler implements PurchasesResponseListener {
    public BillingResponseHandler() {
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
    }
}
