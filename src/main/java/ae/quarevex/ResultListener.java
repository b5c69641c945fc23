/*
 * Callbacks that deliver a saved file's path and a fragment-info result.
 */
package ae.quarevex;

import com.core.models.internal.AEFragmentInfoImpl;

public interface ResultListener {
    void onFileSaved(String path);

    void onResult(AEFragmentInfoImpl info);
}
