/*
 * Receives a row action with its adapter, clicked view and position.
 */
package app.search.adapter;

import android.view.View;

public interface ItemActionListener {
    void onItemAction(AdapterBase adapterBase, View view, int i);
}
