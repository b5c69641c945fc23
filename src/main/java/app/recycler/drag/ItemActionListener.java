/*
 * Callback receiving the quick adapter, the acted-on view and its item position.
 */
package app.recycler.drag;

import android.view.View;

import com.chad.library.adapter4.BaseQuickAdapter;

public interface ItemActionListener {
    void onItemAction(BaseQuickAdapter host, View view, int position);
}
