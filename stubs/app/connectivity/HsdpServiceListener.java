/*
 * Stand-in for a listener interface of the Google Mobile Ads SDK's deep-link service, under the
 * name and package the tree's ads/hsdp forwarders import.
 */
package app.connectivity;

import android.os.Bundle;

public interface HsdpServiceListener {
    void onStart();

    void onComplete(Bundle result);

    void onCancel();

    void onError(Bundle error);

    void onResponse(Bundle response);
}
