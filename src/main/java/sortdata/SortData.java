package sortdata;

import java.util.ArrayList;

/**
 * Filter lists loaded for the sorts of a filter panel.
 */
public final class SortData {

    private SortData() {
    }

    /** The filters of one sort, loaded and waiting to be shown. */
    public static final class PendingList {
        public final ArrayList items;

        public PendingList(ArrayList items) {
            this.items = items;
        }
    }
}
