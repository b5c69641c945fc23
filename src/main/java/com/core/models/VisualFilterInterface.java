/*
 * Declares how filters are applied: one config, an index with values, or a whole list, which can
 * be read back.
 */
package com.core.models;

import java.util.List;

/**
 * 滤镜设置接口
 */
public interface VisualFilterInterface {

    void changeFilter(VisualFilterConfig filter);

    void changeFilter(int filterIndex, float... values);

    void changeFilterList(List<VisualFilterConfig> filter);

    List<VisualFilterConfig> getFilterList();
}
