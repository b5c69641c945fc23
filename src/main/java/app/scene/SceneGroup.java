/*
 * Extends SceneBase with a public list of Item entries; restoreState and update each call the
 * superclass version before their own steps.
 */
package app.scene;

import java.util.ArrayList;
import java.util.HashMap;
import context.Context2;

public class SceneGroup extends SceneBase {
    /**
     * Raw list; update casts its first element to Item, so entries must be Item instances.
     */
    public final ArrayList items = new ArrayList<>();

    public class Item {
        public Item(int index,
                SceneElement first,
                SceneElement second,
                SceneElement third,
                SceneElement fourth, int count) {
            SceneGroup.this.getClass();
        }
    }

    @Override
    public final void restoreState(AlertHelper sceneBase, HashMap hashMap) {
        super.restoreState(sceneBase, hashMap);
        // Throws ClassCastException if the passed AlertHelper is not a SceneGroup.
        SceneGroup sceneGroup = (SceneGroup) sceneBase;
    }

    @Override
    public final void update(Context2 Context2, boolean z) {
        super.update(Context2, z);
        // Null check skips the StateHelper cast when no parent is set.
        if (this.parent != null) {
            boolean z2 = ((StateHelper) this.parent).sortAdapter;
        }
        ArrayList arrayList = this.items;
        // Size check prevents IndexOutOfBoundsException when the list is empty.
        if (arrayList.size() > 0) {
            ((Item) arrayList.get(0)).getClass();
        }
    }
}
