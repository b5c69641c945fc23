package com.dralatro.maker.publik.mvp.model;

import com.dralatro.maker.publik.model.CollageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** The picture-in-picture items of the collage panel, in the order they were added. */
public class CollageFragmentModel extends BaseModel {

    private final ArrayList<CollageInfo> list = new ArrayList<>();

    public CollageFragmentModel(List<CollageInfo> items) {
        if (items != null) {
            for (CollageInfo info : items) {
                list.add(new CollageInfo(info));
            }
        }
    }

    public List<CollageInfo> getList() {
        return list;
    }

    /** The item with this id, or null. */
    public CollageInfo getMixInfo(int id) {
        int index = getMixIndex(id);
        return index >= 0 ? list.get(index) : null;
    }

    /** Index of the item with this id, or -1. */
    public int getMixIndex(int id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    public void add(CollageInfo info) {
        list.add(info);
    }

    public void remove(CollageInfo info) {
        int index = info == null ? -1 : getMixIndex(info.getId());
        if (index >= 0) {
            list.remove(index);
        }
    }

    /** Replaces the item with the same id, or adds it. */
    public void updata(CollageInfo info) {
        int index = getMixIndex(info.getId());
        if (index >= 0) {
            list.set(index, info);
        } else {
            list.add(info);
        }
    }

    /** True when other holds the same items (by id, range, crop, place and angle) in the same order. */
    public boolean isEquals(List<CollageInfo> other) {
        int size = other == null ? 0 : other.size();
        if (size != list.size()) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            CollageInfo a = list.get(i);
            CollageInfo b = other.get(i);
            if (a.getId() != b.getId() || a.getStart() != b.getStart() || a.getEnd() != b.getEnd()
                    || !Objects.equals(a.getMediaObject().getClipRectF(), b.getMediaObject().getClipRectF()) // cropped (Edit)
                    || !Objects.equals(a.getMediaObject().getShowRectF(), b.getMediaObject().getShowRectF()) // moved or
                    || a.getMediaObject().getShowAngle() != b.getMediaObject().getShowAngle()) { // turned on the preview
                return false;
            }
        }
        return true;
    }

    @Override
    public void recycle() {
        list.clear();
    }
}
