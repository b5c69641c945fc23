package com.dralatro.maker.publik.utils;

import com.core.models.VisualFilterConfig;

/** The filter picked for a media or a whole video: its category, index in the list and lookup. */
public interface IMediaParam {
    String getFilterSortId();

    void setFilterSortId(String filterSortId);

    int getFilterIndex();

    void setFilterIndex(int filterIndex);

    VisualFilterConfig getLookupConfig();

    void setLookupConfig(VisualFilterConfig lookupConfig);
}
