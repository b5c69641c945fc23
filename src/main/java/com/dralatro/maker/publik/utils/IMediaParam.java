package com.dralatro.maker.publik.utils;

import com.core.models.VisualFilterConfig;

/** Where the filter panel writes the filter picked for a media: its category, index and lookup. */
public interface IMediaParam {
    void setFilterSortId(String filterSortId);

    void setFilterIndex(int filterIndex);

    void setLookupConfig(VisualFilterConfig lookupConfig);
}
