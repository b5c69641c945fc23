package com.dralatro.maker.publik.model;

import com.dralatro.maker.publik.model.bean.TypeBean;

import java.util.List;

/** A resource category and, once loaded, the items in it. */
public class EffectTypeDataInfo<T> {
    private final TypeBean type;
    private List<T> list;

    public EffectTypeDataInfo(TypeBean type) {
        this.type = type;
    }

    public TypeBean getType() {
        return type;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
