/*
 * Keeps an ordered set of visual items and mirrors it into the native object. Children are held in
 * `children` for order and in `childrenById`, keyed by getKey, for lookup. Removed items wait in
 * `detachedChildren` until markModified empties it. updateLayout places the children end to end
 * and pushes their native handles into array slot 7, with detached handles in slot 8. Adds and
 * removes record events in `timestamps`: 4 with the child id on add, 5 on remove. Parcelling
 * stores the children in a Bundle under "child" and rebuilds them through addChild on read.
 */
package com.alvaza.internal.editor.modal;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.alvaza.internal.editor.EnhanceVideoEditor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.parcel.ParcelWriter;

/**
 * 组封装
 *
 */
public class MGroup extends VisualM {
    /**
     * Both factory paths go through the parcel constructor, which loads every field with
     * readFromParcel.
     */
    public static final Parcelable.Creator<MGroup> CREATOR = new Parcelable.Creator<MGroup>() {

        @Override
        public MGroup createFromParcel(Parcel source) {
            return new MGroup(source, 0);
        }

        @Override
        public MGroup[] newArray(int size) {
            return new MGroup[size];
        }
    };
    /**
     * List order is the layout order that updateLayout uses to place children one after another.
     */
    private final ArrayList<VisualM> children = new ArrayList<>();
    /**
     * Keyed by getKey, so only one child per key can be present; addChild refuses a second item
     * with a key already held.
     */
    private final SparseArray<VisualM> childrenById = new SparseArray<>();
    /**
     * Items removed since the last markModified; every updateLayout resends their handles to
     * native slot 8.
     */
    private final ArrayList<VisualM> detachedChildren = new ArrayList<>();
    /**
     * Ids of children the engine asked for through this group (see setChildFlag).
     */
    private final SparseBooleanArray childFlags = new SparseBooleanArray();
    private boolean playbackAdded;
    private boolean sameSource;
    private float defaultAspectRatio = 0;
    /**
     * Becomes true once setRects is called; after that onResize stops resetting the bounds to the
     * full frame.
     */
    private boolean sizeSet;
    private List<KeyFrame> keyFrames;

    private MGroup(Parcel source) {
        readFromParcel(source);
    }

    public MGroup(Parcel source, int flags) {
        this(source);
    }

    /**
     * 初始化组封装
     *
     * @param group 原始组封装。
     */
    private MGroup(final MGroup group) {
        // Each child is deep-copied through copy() and appended with no layout and no event, so
        // layout runs once after the loop.
        super(group);
        for (int i = 0; i < group.children.size(); i++) {
            VisualM visualM = (VisualM) group.children.get(i).copy();
            addChild(visualM, children.size(), false, false);
        }
        updateLayout();
    }

    /**
     * The items go through addChildren in argument order; only this constructor then sets the key
     * to 0.
     */
    public MGroup(final VisualM... args) {
        final ArrayList<VisualM> list = new ArrayList<>(args.length);
        Collections.addAll(list, args);
        addChildren(list);
        setKey(0);
    }

    public MGroup(final List<VisualM> media) {
        addChildren(media);
    }

    /**
     * 设置子项是否同步.
     *
     * @param sync 是否同步标识。
     */
    public void setChildrenSynced(final boolean sync) {
        // addChild also calls this on a nested group when it joins a locked group.
        if (sync) {
            addFlags(8192L);
        } else {
            removeFlags(8192L);
        }
    }

    /**
     * Marks that the engine asked for the child with this id through the group.
     */
    public void setChildFlag(int id, boolean flag) {
        childFlags.put(id, flag);
    }

    /**
     * 设置子项是否改变.
     */
    public MGroup setChildrenDirty(final boolean dirty) {
        if (dirty) {
            addFlags(8L);
        } else {
            removeFlags(8L);
        }
        // Returns the group so calls can be chained.
        return this;
    }

    /**
     * 检查对象是否被锁定.
     *
     * @return <code>true</code> 被锁定, <code>false</code> 没有锁定.
     */
    public boolean isLocked() {
        return hasFlag(1024L);
    }

    /**
     * 设置是否锁定.
     *
     * @param locked 锁定标识。 <code>true</code> 锁定 <code>false</code> 不锁定
     */
    public void setLocked(final boolean locked) {
        if (locked) {
            addFlags(1024L);
        } else {
            removeFlags(1024L);
        }
    }

    /**
     * Marks a group that the playback view holds on its own (see EnhancePlaybackView.addGroup).
     */
    public void setPlaybackAdded(final boolean added) {
        playbackAdded = added;
    }

    public boolean isPlaybackAdded() {
        return playbackAdded;
    }

    /**
     * Marks a group whose children all come from one source file.
     */
    public void setSameSource(final boolean sameSource) {
        this.sameSource = sameSource;
    }

    public boolean isSameSource() {
        return sameSource;
    }

    public void setGroupOption(final boolean enabled) {
        if (enabled) {
            addFlags(4096L);
        } else {
            removeFlags(4096L);
        }
    }

    /**
     * Worked example: unplaced children A (width 100) and B (width 50) with zero offsets become A
     * at 0..100 and B at 100..150, and the group length becomes 150. A child with laidOut still
     * false but a positive offset keeps its place, and the running offset jumps to its end.
     */
    private void updateLayout() {
        int offset = 0;
        VisualM child;
        // Slot 7 is emptied first so that it ends up holding exactly the current children, in list
        // order.
        native_removeArrayData(7);
        for (VisualM m : children) {
            child = m;
            // Once laidOut is true, a child is re-placed from the running offset on every pass,
            // whatever offsets it has been given.
            if (!child.laidOut && (child.getOffsetX() > 0 || child.getOffsetY() > 0)) {
                // 已有位置的子项保持原位
                offset = Math.max(offset, child.getOffsetY());
                // With a zero end but a positive start, the next position becomes start plus width
                // plus the running offset.
                if (child.getOffsetY() <= 0) {
                    offset = child.getAvailableWidth() + child.getOffsetX() + offset;
                }
            } else {
                // 其余子项依次排在前一子项之后
                child.setOffset(offset, child.getAvailableWidth() + offset);
                child.laidOut = true;
                offset = child.getAvailableWidth() + offset;
            }
            native_setArrayData(7, -1, child.m_lNativeHandle);
        }
        // The group length is the end of the last placed child.
        setLength(offset);

        // Detached handles are rewritten after slot 7, so both slots reflect the same pass.
        native_removeArrayData(8);
        for (VisualM c : detachedChildren) {
            native_setArrayData(8, -1, c.m_lNativeHandle);
        }
    }

    /**
     * Refuses null, an item whose key is already held, an item already in any group, or the group
     * itself; in that case it returns false and changes nothing. The index is clamped, so with 2
     * children -3 becomes 0 and 99 becomes 2.
     */
    private synchronized boolean addChild(final VisualM media, final int index,
                                          final boolean applyLayoutChanges, final boolean fireEvent) {
        if (media != null && childrenById.get(media.getKey()) == null && media.getGroup() == null
                && media != this) {
            final int deltaIndex = Math.min(Math.max(0, index), children.size());
            children.add(deltaIndex, media);
            childrenById.put(media.getKey(), media);
            // A group added to a locked group is marked as synced.
            if (media instanceof MGroup && isLocked()) {
                ((MGroup) media).setChildrenSynced(true);
            }
            media.setGroup(this);
            // The child's own recorded events are dropped when it joins.
            media.timestamps.clear();
            // Bulk callers defer layout so it runs once.
            if (applyLayoutChanges) {
                updateLayout();
            }
            if (fireEvent) {
                timestamps.add(4L, media.getId());
            }
            return true;
        }
        return false;
    }

    /**
     * Every child is unlinked from the group and moved to detachedChildren. A single event 5
     * without an id is recorded, and native slot 7 is emptied while slot 8 is left as it was.
     */
    private synchronized void removeAllChildren(final boolean fireEvent) {
        for (VisualM media : children) {
            media.setGroup(null);
        }

        for (int i = 0; i < childrenById.size(); i++) {
            final VisualM media = childrenById.valueAt(i);
            detachedChildren.add(media);
            media.setGroup(null);
        }
        if (fireEvent) {
            timestamps.add(5L);
        }
        children.clear();
        childrenById.clear();
        setLength(0);
        native_removeArrayData(7);
    }

    /**
     * A null list adds nothing but still marks the children dirty and sets mirroring. The single
     * layout pass runs only when a list was given.
     */
    private void addChildren(List<VisualM> list) {
        if (list != null) {
            final int count = list.size();
            for (int i = 0; i < count; i++) {
                VisualM child = list.get(i);
                // Layout runs once after the loop.
                addChild(child, children.size(), false, false);
                // for sync
                if (child instanceof MGroup && ((MGroup) child).isLocked()) {
                    setLocked(true);
                }
            }
            updateLayout();
        }
        setChildrenDirty(true);
        // The superclass is called directly because this class overrides setMirrored to do
        // nothing.
        super.setMirrored(true);
    }

    @Override
    public boolean setOffset(int x, int y) {
        // Children are re-laid out before the group's own offset is set.
        updateLayout();
        return super.setOffset(x, y);
    }

    /**
     * Every child is set to not modified whatever the argument is, while the group gets the
     * argument. Detached items are then dropped from both the list and native slot 8.
     */
    public synchronized MGroup markModified(final boolean modified) {
        for (VisualM m : children) {
            m.setModified(false);
        }
        super.setModified(modified);
        native_removeArrayData(8);
        detachedChildren.clear();
        return this;
    }

    @Override
    public float getDisAspectRatio(float asp) {
        float disAspectRatio = super.getDisAspectRatio(asp);
        // Float.compare with NaN returns 0 only for NaN, so this check rejects NaN.
        if (disAspectRatio != 0 && Float.compare(disAspectRatio, Float.NaN) != 0) {
            return disAspectRatio;
        }
        if (children.size() == 1) {
            return children.get(0).getDisAspectRatio(asp);
        }
        float ratio = this.defaultAspectRatio;
        if (ratio > 0) {
            return ratio;
        }
        return EnhanceVideoEditor.computeAspect(new ArrayList<>(children), null, asp, 640, false, false);
    }

    /**
     * 从组中移除对象。
     *
     * @param media 需要移除的对象。
     * @return <code>true</code> 如果对象被移除, <code>false</code> 反之.
     */
    public boolean removeChild(final VisualM media) {
        // The lookup uses the key of the argument, so a different object with the same key removes
        // the stored child. Layout runs and event 5 is recorded with the argument's id.
        synchronized (this) {
            if (media != null) {
                final VisualM child = childrenById.get(media.getKey());
                if (child != null) {
                    childrenById.remove(media.getKey());
                    children.remove(child);
                    detachedChildren.add(child);
                    child.timestamps.clear();
                    child.setGroup(null);
                    updateLayout();
                    timestamps.add(5L, media.getId());
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public int getType() {
        return 4;
    }

    /**
     * 查找子项.
     *
     * @param id        视觉对象的ID.
     * @param recursive <code>true</code> 递归调用, <code>false</code> 只查找直接子项
     */
    public VisualM findChild(final int id, final boolean recursive) {
        // Direct children are found through the map. The recursive search walks nested groups in
        // list order and returns the first match. A non-recursive call returns the direct hit or
        // null.
        VisualM media = childrenById.get(id);
        if (media == null && recursive) {
            for (VisualM m : children) {
                if (m instanceof MGroup) {
                    final VisualM child = ((MGroup) m).findChild(id, recursive);
                    if (child != null) {
                        return child;
                    }
                }
            }
            return null;
        }
        return media;
    }

    @Override
    public void onResize(final int width, final int height, final EnhanceVideoEditor editor) {
        // Children are resized first. A zero base width or height adopts the new size, and the
        // bounds follow the full frame until setRects has been called.
        for (VisualM visualM : children) {
            visualM.resize(width, height, editor);
        }
        if (getBaseHeight() == 0 || getBaseWidth() == 0) {
            setWidth(width);
            setLow(height);
        }
        if (!sizeSet) {
            setBounds(new Rect(0, 0, width, height), null);
        }
        super.onResize(width, height, editor);
    }

    @Override
    public void setRects(Rect target, Rect source) {
        super.setRects(target, source);
        sizeSet = true;
    }

    @Override
    public void setRects(RectF target, RectF source) {
        super.setRects(target, source);
        sizeSet = true;
    }

    /**
     * 设置组的默认宽高比
     *
     * @param value 组的默认宽高比
     */
    public void setDefaultAspectRatio(final float value) {
        this.defaultAspectRatio = value;
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // The Bundle uses this class's loader so that nested items can be unparcelled. Reads must
        // follow the write order: base fields, then the Bundle, then the aspect ratio.
        final Bundle bundle = new Bundle(getClass().getClassLoader());

        bundle.readFromParcel(source);
        final ArrayList<VisualM> childs = bundle.getParcelableArrayList("child");
        // Old children are dropped without an event before the parcelled ones are added.
        removeAllChildren(false);
        if (childs != null) {
            for (int i = 0; i < childs.size(); i++) {
                final VisualM visualM = childs.get(i);
                // Only the last add runs layout, so a list of n children lays out once; each add
                // still records event 4.
                addChild(visualM, i == childs.size() - 1);
            }
        }
        bundle.clear();
        this.defaultAspectRatio = source.readFloat();
    }

    @Override
    public M copy() {
        return new MGroup(this);
    }

    public void setLayoutMode() {
        setCategory(2);
    }

    /**
     * 移除所有子项。
     */
    public void clearChildren() {
        // Unlike release and readFromParcel, this records the removal event.
        removeAllChildren(true);
    }

    /**
     * 按照设置的ID查找子项。
     *
     * @param id 设置的ID值。
     * @return {@link VisualM}
     */
    public VisualM findById(final int id) {
        // Scans in list order and checks each child's key before descending into it, so a direct
        // match wins over a deeper one.
        VisualM child;
        for (VisualM m : children) {
            child = m;
            if (child.getKey() == id) {
                return child;
            } else if (child instanceof MGroup) {
                final VisualM found = ((MGroup) child).findById(id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void release() {
        // Children are unlinked without an event before the base object is released.
        removeAllChildren(false);
        super.release();
    }

    /**
     * 获得组中指定位置的子项。
     *
     * @param index 子项的位置。
     * @return {@link VisualM}
     */
    public VisualM getChild(final int index) {
        // An out-of-range index, negative or at least the child count, logs a warning and returns
        // null.
        if (index >= 0 && index < getChildCount()) {
            return children.get(index);
        }
        Log.w("MGroup", "Invalid child index " + index + ", size is " + getChildCount());
        return null;
    }

    @Override
    public void setBounds(Rect source, Rect target) {
        super.setBounds(source, target);
    }

    /**
     * 获得组中子项的个数。
     *
     * @return 子项个数
     */
    public int getChildCount() {
        return children.size();
    }

    @Override
    public void recycle() {
        // The group recycles itself first, then each child in list order.
        super.recycle();
        for (VisualM m : children) {
            m.recycle();
        }
    }

    /**
     * 将视觉对象添加到集合的末尾。
     *
     * @param media 需要添加的组封装。
     * @return <code>true</code> 如果对象被设置成功, <code>false</code> 反之.
     */
    public boolean addChild(final VisualM media) {
        return addChild(media, true);
    }

    /**
     * 将视觉对象插入到集合中指定对象之前。
     *
     * @param media    要添加到集合的组中对象。
     * @param previous 集合中的对象。
     * @return <code>true</code> 如果对象被设置成功, <code>false</code> 反之.
     */
    public boolean addChild(final VisualM media, final VisualM previous) {
        return addChild(media, previous, true);
    }

    /**
     * 将视觉对象添加到集合的末尾。
     *
     * @param media                 要添加到组封装的视觉对象。
     * @param autoAdjustLayoutOffset <code>true</code> 自动调整界面或偏移布局.
     *                              <code>false</code> 不调整.
     * @return <code>true</code> 如果对象被设置成功, <code>false</code> 反之.
     */
    public boolean addChild(final VisualM media, final boolean autoAdjustLayoutOffset) {
        return addChild(media, null, autoAdjustLayoutOffset);
    }

    /**
     * 将视觉对象插入到集合中指定对象之前。
     *
     * @param media                 要添加到组封装的视觉对象。
     * @param previous              集合中的对象。
     * @param autoAdjustLayoutOffset <code>true</code> 自动调整界面或偏移布局.
     *                              <code>false</code> 不调整.
     * @return <code>true</code> 如果对象被设置成功, <code>false</code> 反之.
     */
    public boolean addChild(final VisualM media, final VisualM previous,
                            final boolean autoAdjustLayoutOffset) {
        // The new item goes before `previous` when that item is a child, matched by key.
        // Otherwise, or when `previous` is null, it is appended.
        int position = children.size();
        if (previous != null) {
            final VisualM prev = childrenById.get(previous.getKey());
            if (prev != null) {
                final int index = children.indexOf(prev);
                if (index >= 0) {
                    position = index;
                }
            }
        }
        // Public adds always record event 4 on success.
        return addChild(media, position, autoAdjustLayoutOffset, true);
    }

    @Override
    public void setMirrored(boolean mirrored) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is base fields, the Bundle of children, then the aspect ratio;
        // readFromParcel reads them in that order.
        super.writeToParcel(dest, flags);
        final Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("child", children);
        bundle.writeToParcel(dest, flags);
        bundle.clear();
        dest.writeFloat(defaultAspectRatio);
    }

    /**
     * The frames are copied into the group's own list, so later edits to the argument have no
     * effect here. They are written as a count followed by each frame, the bytes go to native data
     * slot 65542, and event 1 is recorded. A null list writes a count of 0.
     */
    public MGroup setKeyFrames(final List<KeyFrame> frames) {
        if (keyFrames == null) {
            keyFrames = new ArrayList<>();
        } else {
            keyFrames.clear();
        }
        if (frames != null) {
            keyFrames.addAll(frames);
        }
        final ParcelWriter writer = ParcelWriter.create();
        writer.writeInt(keyFrames.size());
        for (int i = 0; i < keyFrames.size(); i++) {
            keyFrames.get(i).writeTo(writer);
        }
        native_setData(65542, writer.parcel.marshall());
        writer.release();
        timestamps.add(1L);
        return this;
    }

    // The engine's callers name these members by the SDK's short names.
    public MGroup setChildrenDarkness(boolean dirty) {
        return setChildrenDirty(dirty);
    }

    public MGroup I(boolean dirty) {
        return setChildrenDirty(dirty);
    }

    public int From() {
        return getChildCount();
    }

    public VisualM thing(int index) {
        return getChild(index);
    }

    public void setAspectRatio(float value) {
        setDefaultAspectRatio(value);
    }

    public void acknowledge(boolean sync) {
        setChildrenSynced(sync);
    }

    public void This(PointQuad point, int range, int vector) {
        setQuad(point, range, vector);
    }

    public void setIndependent(boolean enabled) {
        setGroupOption(enabled);
    }

    /**
     * Appends with layout and an add event, the same as addChild(media).
     */
    public boolean This(ImageObject media) {
        return addChild(media);
    }

    public MGroup This(List<KeyFrame> frames) {
        return setKeyFrames(frames);
    }

    public void mine(boolean locked) {
        setLocked(locked);
    }

    public boolean remove(VisualM media) {
        return removeChild(media);
    }
}
