/*
 * Contract for applying a lookup filter by index and path, and reading the current index.
 */
package com.dralatro.maker.publik.fragment.helper;

import com.core.models.VisualFilterConfig;

public interface IFilterHandler {
    void changeFilterLookup(VisualFilterConfig config, int index, String path);

    int getCurrentLookupIndex();
}
