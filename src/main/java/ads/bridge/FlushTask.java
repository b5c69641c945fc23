/*
 * Empties the shared item store and calls flush on each item it held at that moment.
 */
package ads.bridge;

import java.util.ArrayList;
import java.util.Iterator;

public final class FlushTask extends BaseTask {
    public final ItemStore store;

    public FlushTask(ItemStore itemStore) {
        this.store = itemStore;
    }

    @Override
    public final void flushAll() {
        ItemStore itemStore = this.store;
        // The values are copied first because values() is a view, and clearing the map would empty
        // it before iteration.
        ArrayList arrayList = new ArrayList(itemStore.items.values());
        itemStore.items.clear();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((Flushable) it.next()).flush();
        }
    }
}
