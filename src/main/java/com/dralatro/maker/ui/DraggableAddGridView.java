/*
 * Lays out views from a DragAdapter as a horizontally scrolling strip, or as a multi-column grid
 * when vertical. After each item there is an add-slot view, and a trailing sort button follows the
 * last item. A long press drags an item to a new place. Children 0..itemCount-1 are item wrappers
 * and the add views follow them, so gap k is child itemCount+k, and getPositionAt hit-tests into
 * that same numbering. Touch moves change scrollOffset, while a 25 ms Runnable handles edge
 * auto-scroll, fling deceleration and overscroll settling, and it calls onLayout directly to
 * reposition children. onLayout rebuilds every child only when the item count differs from the
 * count it last built for.
 */
package com.dralatro.maker.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Point;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.core.models.Scene;
import com.core.models.Transition;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.util.ArrayList;
import java.util.Collections;

import app.download.ScreenUtils;

/**
 * Suppresses the lint warning about calling onLayout directly, which mAutoScroll, commitSort and
 * onDragMove do to reposition children.
 */
@SuppressLint("WrongCall")
public class DraggableAddGridView extends ViewGroup {

    /**
     * Length in milliseconds of the shift, pick-up and release animations; being static, it is
     * shared by every instance.
     */
    public static int animationDuration = 150;
    /**
     * This class only reads these; they size each item's content and set the horizontal slot
     * spacing, hit testing and item measuring.
     */
    public int itemWidth, itemHeight;
    public AddItemListener addItemListener;
    /**
     * True while a long-press drag is running; getItemPoint, getPositionAt and getMaxScroll then
     * use the gapless drag layout, and onLayout hides the add views.
     */
    public boolean isDragMode;
    /**
     * When set, onLayout disables the add views and dispatchItemClick ignores taps on them.
     */
    public boolean hideAddItem;
    /**
     * Set by the long press so the next onMeasure scrolls the dragged item into view; onMeasure
     * clears it again.
     */
    public boolean needsClampScroll;
    /**
     * When true, no trailing sort view is built and getMaxScroll uses the shorter formula.
     */
    public boolean lastRowFull;
    public DraggableGridView.OnLongPressListener longPressListener;
    /**
     * Distance from the touch point to the dragged view's left and top, fixed at pick-up so the
     * view keeps its place under the finger.
     */
    public int dragOffsetX, dragOffsetY;
    /**
     * Equals itemCount in horizontal mode (one row); in vertical mode onMeasure derives it from
     * the width.
     */
    public int columnCount;
    public DraggableGridView.DragAdapter adapter;
    public AdapterView.OnItemClickListener itemClickListener;
    public AdapterObserver dataObserver;
    public int itemCount;
    /**
     * Item count the children were last built for; when it differs from itemCount, onLayout
     * rebuilds them, so setting it to 0 forces a rebuild.
     */
    public int lastItemCount;
    /**
     * Pixels along the scroll axis subtracted from every slot position; during overscroll it can
     * run up to half the view below 0 or past getMaxScroll.
     */
    public int scrollOffset = 0;
    /**
     * Last per-move delta in pixels; mAutoScroll reuses it as fling speed once the finger lifts.
     */
    public float scrollVelocity = 0;
    public Handler handler = new Handler();
    public int draggedIndex = -1;
    /**
     * Last touch point; onDragMove updates it on every move, so after a move it is no longer the
     * down point.
     */
    public int downX = -1, downY = -1;
    public int targetIndex = -1;
    /**
     * x of the initial press, kept for the scroll-to-dragged calculations.
     */
    public int pressX = -1;
    /**
     * dragAllowed is cleared once the finger scrolls more than 2 px, so a late long press can't
     * start a drag; isTouching holds back overscroll easing.
     */
    public boolean dragAllowed = true, isTouching = false;
    public boolean hasMoved = false;
    /**
     * One entry per child: the slot shiftItems last animated it to, or -1 for its own index. The
     * addView and removeViewAt overrides keep it aligned with the children.
     */
    public ArrayList<Integer> itemOrigins = new ArrayList<>();
    public int orientation = LinearLayout.HORIZONTAL;
    /**
     * Scroll target that mAutoScroll applies once scrolling has settled with no drag.
     */
    public int pendingScroll = 0;
    //This Runnable is responsible for detecting when we need to scroll the edges and scrolling during sorts
    public Runnable mAutoScroll = new Runnable() {
        @Override
        public void run() {
            int currentEdge;
            int pos;
            int max;
            // During a drag, a finger within a third of an item from either edge scrolls 20 px per
            // tick toward that edge while there is room. For example, with itemSize 270 the edge
            // band is 90 px.
            if (draggedIndex != -1) {
                if (orientation == LinearLayout.VERTICAL) {
                    currentEdge = downY;
                    pos = itemSize / 3;
                    max = (getBottom() - getTop()) - itemSize / 3;
                } else {
                    currentEdge = downX;
                    pos = itemSize / 3;
                    max = (getRight() - getLeft()) - itemSize / 3;
                }

                if ((currentEdge < pos) && (scrollOffset > 0)) {
                    scrollOffset -= 20;
                } else if (currentEdge > max && (scrollOffset < getMaxScroll())) {
                    scrollOffset += 20;
                }

            } else if ((scrollVelocity != 0) && !isTouching) {
                //When we aren't sorting and the gridview is moving, we decelerate the scroll
                scrollOffset += scrollVelocity;
                // Velocity is added and then halved each tick, so a velocity of 40 adds 40, 20,
                // 10, 5, 2 (rounded by the int cast) and then stops once below 0.25.
                scrollVelocity *= 0.5;

                if (Math.abs(scrollVelocity) < .25) {
                    scrollVelocity = 0;

                }
            }

            // The Runnable re-posts itself only while clampScrollOffset moved the offset or a drag
            // is active. When idle, it applies a pending scroll and schedules one more tick,
            // skipping layout on that tick. Otherwise it stops until something posts it again.
            if (!clampScrollOffset() && draggedIndex == -1) {
                if (pendingScroll != 0) {
                    scrollOffset = pendingScroll;
                    pendingScroll = 0;
                    handler.postDelayed(this, 25);
                    return;
                }
            } else {
                handler.postDelayed(this, 25); //40 fps
            }

            // Repositions children on every tick without waiting for a layout pass.
            onLayout(true, getLeft(), getTop(), getRight(), getBottom());
        }
    };
    public boolean longPressFired = false;
    /**
     * Posted on ACTION_DOWN after the system long-press timeout and removed if the finger moves
     * past the threshold. It starts a drag of the item under the last touch point.
     */
    public Runnable longPressTask = new Runnable() {
        @Override
        public void run() {
            longPressFired = true;
            needsClampScroll = true;
            // beginDrag runs before isDragMode is set, so its hit test still uses the normal
            // layout with add gaps.
            beginDrag();
            isDragMode = true;
            removeCallbacks(this);
        }
    };
    /**
     * Scene per item, in item order; commitSort swaps it in step with the views, and add-gap
     * titles read transitions from it.
     */
    public ArrayList<Scene> scenes = new ArrayList<>();
    public int densityDpi;
    public int itemSize;
    public int itemGap;
    public int itemStride;
    public int horizontalMargin, verticalMargin;

    /**
     * onAddItemClicked receives an AddItemView type, onItemSelected a gap number, and
     * onScenesReordered the reordered scenes after a drop.
     */
    public interface AddItemListener {
        void onAddItemClicked(int type);

        void onItemSelected(int position);

        void onScenesReordered(ArrayList<Scene> scenes, int fromIndex);
    }

    public DraggableAddGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Starts the scroll loop half a second after construction.
        handler.removeCallbacks(mAutoScroll);
        handler.postAtTime(mAutoScroll, SystemClock.uptimeMillis() + 500);
        // Needed so getChildDrawingOrder is used to draw the dragged view on top.
        setChildrenDrawingOrderEnabled(true);

        // The layout editor preview uses the default density instead of querying the screen.
        if (!isInEditMode()) {
            densityDpi = ScreenUtils.getDisplayMetrics2().densityDpi;
        } else {
            densityDpi = DisplayMetrics.DENSITY_DEFAULT;
        }

        itemSize = ScreenUtils.dpToPx(90.0F);
        itemGap = ScreenUtils.dpToPx(5.0F);
        // Width of the gap slot between two items, four gaps wide (20 dp at the default sizes).
        itemStride = 4 * itemGap;
        horizontalMargin = ScreenUtils.dpToPx(5.0F);
        verticalMargin = ScreenUtils.dpToPx(5.0F);
    }

    /**
     * Sets the pressed state of whichever child lies under downX/downY; does nothing when no child
     * is there.
     */
    private void setLastViewPressed(boolean pressed) {
        View lastView = getlastIndexView();
        if (lastView != null) {
            lastView.setPressed(pressed);
        }
    }

    /**
     * Returns the top-left of slot index after scrolling. In drag mode, slots are itemWidth apart
     * with no gaps. Vertical mode uses a grid of itemSize cells. Normal horizontal mode spaces
     * slots by itemWidth+itemStride: with itemWidth 200, stride 40 and scroll 100, slot 3 is at x
     * 620. Add views use the same point with their gap number.
     */
    public Point getItemPoint(int index) {
        int col = index % columnCount;
        int row = index / columnCount;
        if (isDragMode) {
            return new Point(itemWidth * index - scrollOffset, itemGap);
        } else {
            if (orientation == LinearLayout.VERTICAL) {
                return new Point(itemGap + (itemSize + itemGap) * col, itemSize * row - scrollOffset);

            } else {
                return new Point((itemWidth + itemStride) * index - scrollOffset, itemGap);
            }
        }
    }

    /**
     * Returns the child index under a point, or -1. Item slots map to their index and add gaps to
     * itemCount+gap, so the result can be passed straight to getChildAt.
     */
    public int getPositionAt(int x, int y) {
        int row = 3;
        int col;
        if (orientation == LinearLayout.VERTICAL) {
            col = getAddColumnAt(x);
            row = getCellIndex(y + scrollOffset);
            // In vertical mode the column found is capped at 3.
            if (col > 3) {
                col = 3;
            }
        } else {
            if (isDragMode) {
                col = getColumnAt(x + scrollOffset);
            } else {
                col = getAddColumnAt(x + scrollOffset);
            }
            row = getCellIndex(y);
        }

        if (col == -1 || row == -1) {
            return -1;
        }
        // In horizontal mode columnCount equals itemCount and row is 0 for touches inside the
        // strip, so out is just col.
        int out = (row * columnCount) + col;
        if (out >= getChildCount()) {
            return -1;
        }
        return out;
    }

    public void clearAddItemSelection() {
        // Walks the itemCount children after the items, which are the gap views, and clears their
        // selection; missing children are skipped.
        for (int i = 0; i < itemCount; i++) {
            AddItemView aiv = (AddItemView) getChildAt((itemCount + i));
            if (aiv != null) aiv.setSelected(false);
        }
    }

    public int indexOfChildView(View v) {
        int index = -1;
        // Linear scan of direct children; returns -1 when v is not one of them.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) == v) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Rows are itemSize tall, starting below itemGap. With itemGap 10 and itemSize 270, y 300
     * gives 290, then 20, so row 1. It returns -1 only for y above itemGap.
     */
    public int getCellIndex(int y) {
        int index = 0;
        int current = y - itemGap;

        while (current >= 0) {
            if (current < itemSize) {
                return index;
            }

            current -= itemSize;
            index++;
        }

        return -1;
    }

    /**
     * Probes a quarter item left and right of the finger. If both land in the same cell the finger
     * is over a slot's middle, so there is no insertion point. For example, in drag mode with
     * itemWidth 200, itemGap 10 and no scroll, x 410 probes columns 1 and 2, giving 2. That
     * becomes 1 when the dragged item is 0.
     */
    public int getInsertIndex(int x, int y) {
        int row = getCellIndex(scrollOffset + y);
        if (row == -1) {
            return -1;
        }
        int col = getPositionAt(x - itemWidth / 4, y);
        int col2 = getPositionAt(x + itemWidth / 4, y);
        if (col == -1 && col2 == -1) {
            return -1;
        }

        if (col == col2) {
            return -1;
        }

        int i = -1;
        if (col2 > -1) {
            i = col2;
        } else if (col > -1) {
            i = col + 1;
        }

        // Slots past the dragged item shift down by one once it is taken out, so the index is
        // lowered to match.
        if (draggedIndex < i) {
            i = i - 1;
        }
        return i;
    }

    public final void dispatchItemClick(View v) {
        // Item taps report the wrapped content view, its child index and id -1, with no
        // AdapterView.
        if (v instanceof DragItemView) {
            int index = indexOfChildView(v);
            if (index >= 0) {
                AdapterView.OnItemClickListener listener = itemClickListener;
                if (listener != null) {
                    listener.onItemClick(null, ((DragItemView) v).getView(), index, -1);
                }
            }
        } else if (v instanceof AddItemView) {
            if (!hideAddItem) {
                int index = indexOfChildView(v);
                clearAddItemSelection();
                // Gap views start at child itemCount, so with itemCount 4, child 6 reports gap 2.
                addItemListener.onItemSelected(index - itemCount);
            }
        }
    }

    /**
     * Returns false when drags are disallowed, when the touch is on an add view (index at or
     * beyond itemCount), or when nothing is under it. Otherwise it records the dragged index,
     * fades the view and notifies the long-press listener.
     */
    public boolean beginDrag() {
        if (!dragAllowed) {
            return false;
        }

        int index = getLastIndex();
        if (index >= itemCount) return false;

        if (index != -1) {
            draggedIndex = index;
            View dragged = animateDraggedView(true);
            if (longPressListener != null) longPressListener.onLongPress(draggedIndex, dragged);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Applies a drop: tells the adapter about the move, then rebuilds the child list with the
     * dragged view at targetIndex and reorders scenes the same way. It also reports the new order
     * and scrolls toward the dropped item.
     */
    public void commitSort() {
        if (adapter != null) {
            adapter.onItemMoved(draggedIndex, targetIndex);
        }
        //Clean up indices and animations on the items after the drop
        ArrayList<View> views = new ArrayList<>();
        // Only item views are collected; removeAllViews also drops the add views.
        for (int i = 0; i < itemCount; i++) {
            getChildAt(i).clearAnimation();
            views.add(getChildAt(i));
        }

        removeAllViews();

        int origTarget = targetIndex;

        // Moves the dragged view one place at a time. For example, dragging 0 to 2 turns [A,B,C]
        // into [B,A,C] and then [B,C,A]. When the loop ends, draggedIndex equals targetIndex.
        while (draggedIndex != targetIndex) {
            // A target equal to the list size moves the view to the end in one step, and only in
            // the views list.
            if (targetIndex == views.size()) {
                views.add(views.remove(draggedIndex));
                draggedIndex = targetIndex;
            } else {
                if (draggedIndex < targetIndex) {
                    Collections.swap(views, draggedIndex, draggedIndex + 1);
                    Collections.swap(scenes, draggedIndex, draggedIndex + 1);
                    draggedIndex++;
                } else if (draggedIndex > targetIndex) {
                    Collections.swap(views, draggedIndex, draggedIndex - 1);
                    Collections.swap(scenes, draggedIndex, draggedIndex - 1);
                    draggedIndex--;
                }
            }
        }

        addItemListener.onScenesReordered(scenes, origTarget);

        for (int i = 0; i < views.size(); i++) {
            itemOrigins.set(i, -1);
            addView(views.get(i));

            // Rebinds each item at its new position, passing the wrapper as the convert view.
            adapter.getView(i, views.get(i), this);
        }

        onLayout(true, getLeft(), getTop(), getRight(), getBottom());
        clampScrollToLastRow();
    }

    /**
     * If the dragged view is out of view, scroll to it
     */
    public void clampScrollToDragged() {
        // Scrolls so the dragged item's slot sits pressX from the left edge, then clamps to the
        // scroll range. For example, with itemSize 270, item 3 and pressX 300, the offset is 510
        // before clamping.
        scrollOffset = itemSize * draggedIndex - pressX;
        if (scrollOffset < 0) {
            scrollOffset = 0;
        }
        if (scrollOffset > Math.max(getMaxScroll(), 0)) {
            scrollOffset = Math.max(getMaxScroll(), 0);
        }
        clampScrollOffset();
    }

    public void clampScrollToLastRow() {
        // Same idea using the normal slot spacing. After commitSort, draggedIndex holds the
        // dropped item's new slot.
        scrollOffset = (itemSize + itemStride) * draggedIndex - pressX;
        if (scrollOffset < 0) {
            scrollOffset = 0;
        }
        if (scrollOffset > Math.max(getMaxScroll(), 0)) {
            scrollOffset = Math.max(getMaxScroll(), 0);
        }
        clampScrollOffset();
    }

    @Override
    public void addView(View v) {
        super.addView(v);
        // Keeps itemOrigins index-aligned with the children.
        itemOrigins.add(-1);
    }

    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        if (draggedIndex == -1) {
            return i;
        } else if (i == childCount - 1) {
            return draggedIndex;
        } else if (i >= draggedIndex) {
            return i + 1;
        }
        return i;
    }

    public int getLastIndex() {
        return getPositionAt(downX, downY);
    }

    /**
     * Get the maximum scroll given the amount of columns
     */
    public int getMaxScroll() {
        // In normal horizontal mode the scroll range is the strip length minus the view width. For
        // example, 5 items of width 200, stride 40 and view width 1000 give 1200-1000+200-40 =
        // 360. The value can be negative, so callers take max with 0.
        if (orientation != LinearLayout.VERTICAL) {
            if (isDragMode) {
                return itemWidth * (itemCount) - this.getWidth();
            } else {
                if (!lastRowFull) {
                    return (itemCount) * (itemWidth + itemStride) - getWidth() + itemWidth - itemStride;
                } else {
                    return (itemCount) * (itemWidth + itemStride) - getWidth() - itemStride + itemGap;
                }
            }
        } else {
            // Vertical mode uses full rows of itemSize plus a gap at the top and bottom, minus the
            // view height.
            return ((int) Math.ceil(getChildCount() / (double) (columnCount)) * itemSize) - getHeight() + (itemGap * 2);
        }
    }

    public View getlastIndexView() {
        // getChildAt gives null when getLastIndex returns -1.
        return getChildAt(getLastIndex());
    }

    @Override
    public void onLayout(boolean changedb, int l, int t, int r, int b) {
        if (adapter != null) {
            if (lastItemCount != itemCount) {
                //The item count changed: create or reuse the item views and the add-item views between them
                if (orientation == LinearLayout.HORIZONTAL) {
                    columnCount = itemCount;
                }
                for (int i = 0; i < itemCount; i++) {
                    DragItemView itemView = null;

                    if (i < this.getChildCount()) {
                        // A child at an item index that is an add view is left untouched.
                        if (getChildAt(i) instanceof AddItemView) continue;
                        itemView = (DragItemView) getChildAt(i);
                    }

                    // An existing wrapper is passed as the convert view and its wrapped content is
                    // kept; a new wrapper is made around the adapter's view only when none exists.
                    View v = adapter.getView(i, itemView, this);
                    if (itemView == null) {
                        itemView = new DragItemView(this.getContext(), v);
                        addView(itemView);
                    } else {
                        v = itemView.getView();
                    }

                    // Forces each content view to exactly itemWidth by itemHeight.
                    ViewGroup.LayoutParams lp = v.getLayoutParams();
                    lp.width = itemWidth;
                    lp.height = itemHeight;
                    v.setLayoutParams(lp);
                    v.measure(ViewGroup.getChildMeasureSpec(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY), 0, lp.width),
                            ViewGroup.getChildMeasureSpec(MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY), 0, lp.height));

                    Point pos = getItemPoint(i);
                    if (orientation == LinearLayout.HORIZONTAL) {
                        // pos.y is itemGap here, so wrappers start at the top edge and are itemGap
                        // wider than the content.
                        itemView.layout(pos.x, pos.y - itemGap, pos.x + itemWidth + itemGap, pos.y + itemHeight);
                    } else {
                        itemView.layout(pos.x, pos.y, pos.x + itemWidth + itemGap, pos.y + itemHeight + itemGap);
                    }
                }

                if (!isDragMode) {
                    // Gap k follows item k; index itemCount is the trailing sort button, skipped
                    // when lastRowFull.
                    for (int index = 0; index <= itemCount; index++) {
                        if (lastRowFull && index == itemCount) {
                            continue;
                        }

                        AddItemView itemView = null;

                        if (index < this.getChildCount()) {
                            itemView = (AddItemView) getChildAt((itemCount) + index);
                        }

                        // With a non-null root, LayoutInflater attaches the layout to that root
                        // and returns it, so a reused gap view gets the layout appended and v is
                        // the gap view itself.
                        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_add_view, itemView);

                        if (itemView == null) {
                            // No new gap view is made after the last item; the view after it is
                            // created with type 2, and all others with type 0.
                            if (index != itemCount - 1) {
                                if (index == itemCount) itemView = new AddItemView(this.getContext(), v, 2);
                                else itemView = new AddItemView(this.getContext(), v, 0);
                                addView(itemView);
                            } else {
                                continue;
                            }
                        } else {
                            itemView.getView();
                        }

                        // The last-gap and trailing views are measured at item size, while middle
                        // gaps are stride wide.
                        if ((index == itemCount - 1) || (index == itemCount)) {
                            v.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemHeight));
                            v.measure(itemWidth, itemHeight);
                        } else {
                            // A gap shows its scene's transition title only when
                            // hasTransition(index + 1) holds for the two scenes around it;
                            // otherwise it shows the "none" string.
                            if (index < scenes.size()) {
                                Transition transition = scenes.get(index).getTransition();
                                if (transition != null) {
                                    if (hasTransition(index + 1))
                                        itemView.setTitle(transition.getTitle());
                                    else
                                        itemView.setTitle(getResources().getString(R.string.none));
                                } else {
                                    itemView.setTitle(getResources().getString(R.string.none));
                                }
                            }

                            v.setLayoutParams(new ViewGroup.LayoutParams(itemStride, itemHeight));
                            v.measure(itemStride, itemHeight);
                        }

                        Point pos = getItemPoint(index);

                        // The gap view spans from 5 dp before the item's right edge to 8 dp past
                        // the stride, overlapping both neighbours.
                        itemView.layout(pos.x + itemWidth - ScreenUtils.dpToPx(5.0F), pos.y - itemGap, pos.x + itemWidth + itemStride + ScreenUtils.dpToPx(8.0F), pos.y + itemHeight);

                        if (hideAddItem) {
                            itemView.setEnabled(false);
                            itemView.setClickable(false);
                        }


                    }
                }

                lastItemCount = itemCount;

                // Restarts the scroll loop so any overscroll from the new size settles.
                handler.postDelayed(mAutoScroll, 25); //40 fps
                return;
            }
            // Layout failures in this reposition path are swallowed.
            try {
                int i = 0;
                while (i < itemCount) {
                    // The dragged view is skipped because onDragMove and animateDraggedView place
                    // it under the finger.
                    if (i != draggedIndex) {
                        Point pos = getItemPoint(i);
                        View v = getChildAt(i);
                        if (orientation == LinearLayout.HORIZONTAL) {
                            v.layout(pos.x, pos.y - itemGap, pos.x + itemWidth + itemGap, pos.y + itemHeight);
                        } else {
                            v.layout(pos.x, pos.y, pos.x + itemWidth + itemGap, pos.y + itemHeight + itemGap);
                        }
                    }
                    i++;
                }

                if (!isDragMode) {
                    while (i < getChildCount()) {
                        // Child i here is a gap view, so its slot is i minus itemCount.
                        Point pos = getItemPoint(i - itemCount);
                        View v = getChildAt(i);
                        v.setVisibility(VISIBLE);
                        if (lastRowFull) {
                            v.layout(pos.x + itemWidth - ScreenUtils.dpToPx(5.0F), pos.y - itemGap, pos.x + itemWidth + itemStride + ScreenUtils.dpToPx(8.0F), pos.y + itemHeight);
                        } else {
                            v.layout(pos.x + itemWidth - ScreenUtils.dpToPx(5.0F), pos.y - itemGap, pos.x + itemWidth + itemStride + ScreenUtils.dpToPx(8.0F), pos.y + itemHeight);
                        }
                        i++;
                    }
                } else {
                    while (i < getChildCount()) {
                        View v = getChildAt(i);
                        // Drag mode hides gap views, since the gapless drag layout has no room for
                        // them.
                        v.setVisibility(GONE);
                        i++;
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A long press asks for the scroll to jump to the dragged item at the next measure; the
        // flag is cleared either way.
        if (needsClampScroll) {
            clampScrollToDragged();
        }

        needsClampScroll = false;

        int w = itemWidth, h = itemHeight;

        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            w = MeasureSpec.getSize(widthMeasureSpec);
        }

        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            h = MeasureSpec.getSize(heightMeasureSpec);
        }

        //Calculate our column arrangement
        if (orientation != LinearLayout.HORIZONTAL) {
            // Columns come from the width in dp: two to start, then one more for each of 140, 120,
            // 140, 160... dp that still fits. For example, 1080 px at 420 dpi is 411 dp, which
            // gives 5 columns, itemSize round(216*0.9) = 194 and itemGap (1080-970)/6 = 18.
            float tdpi = (densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);

            columnCount = 2;
            int mod = 120;
            float wdp = w / tdpi - 140;
            while (wdp > 0) {
                columnCount += 1;
                wdp -= mod;
                mod += 20;
            }
            itemSize = w / columnCount;
            itemSize = Math.round(itemSize * .9f);
            itemGap = (w - itemSize * columnCount) / (columnCount + 1);
        } else {
            // A horizontal strip is always one item tall plus a gap above and below.
            h = itemHeight + itemGap * 2;
        }

        setMeasuredDimension(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // A new touch resets all gesture state and presses the child under the finger.
            case MotionEvent.ACTION_DOWN:
                longPressFired = false;
                isDragMode = false;
                dragAllowed = true;
                downX = (int) event.getX();
                downY = (int) event.getY();
                pressX = downX;

                isTouching = true;
                hasMoved = false;
                draggedIndex = -1;

                setLastViewPressed(true);

                //Trigger the long press detection in a bit
                if (getChildCount() > 1) {
                    if (longPressListener != null) {
                        postDelayed(longPressTask, ViewConfiguration.getLongPressTimeout());
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //Movements beyond a small threshold cancel the long press
                if (Math.abs(event.getX() - downX) > 20 || Math.abs(event.getY() - downY) > 15) {
                    longPressFired = false;
                    needsClampScroll = false;
                    hasMoved = true;
                    isDragMode = false;
                    removeCallbacks(longPressTask);

                }
                // After a long press fires, moves within the threshold are ignored; larger moves
                // clear the flag and reach onDragMove.
                if (!longPressFired) {
                    onDragMove((int) event.getX(), (int) event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Restores full opacity of the dragged view before it is dropped.
                if (-1 != draggedIndex) {
                    // If the dragging has stopped, drop the view
                    animateDraggedView(false);
                }
                // A fired long press hands the release to the listener; otherwise a tap without
                // movement clicks the child under the finger and endDrag commits any pending drop.
                if (longPressFired && longPressListener != null) {
                    longPressListener.onLongPressReleased();
                } else {
                    if (!hasMoved) dispatchItemClick(getlastIndexView());
                    endDrag(false);
                    removeCallbacks(longPressTask);
                }

                isDragMode = false;
                longPressFired = false;
                needsClampScroll = false;
                draggedIndex = -1;
                invalidate();
                break;
        }
        // Always consumes the event so the whole gesture arrives here.
        return true;
    }

    @Override
    public void removeViewAt(int index) {
        super.removeViewAt(index);
        // Keeps itemOrigins index-aligned with the children.
        itemOrigins.remove(index);
    }

    /**
     * Animates the drop and selection of the dragged view
     */
    public View animateDraggedView(boolean drop) {
        View v = getChildAt(draggedIndex);
        Point pos = getItemPoint(draggedIndex);

        //Small offsets keep the dragged view under the finger
        dragOffsetX = downX - pos.x - 5;
        dragOffsetY = downY - pos.y - 5;
        v.layout(downX - dragOffsetX, downY - dragOffsetY, downX - dragOffsetX + itemSize, downY - dragOffsetY + itemSize);

        AlphaAnimation animation;
        //Handle the fade
        if (drop) {
            // true fades the view to fully transparent and keeps it there through fillAfter; false
            // replaces that with a constant full-opacity animation.
            animation = new AlphaAnimation(1.f, 0.f);
        } else {
            animation = new AlphaAnimation(1.f, 1.f);
        }
        animation.setDuration(animationDuration);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);

        v.clearAnimation();
        v.startAnimation(animation);
        v.setPressed(false);

        return v;
    }

    /**
     * Ends a gesture: commits the drop when a target slot was reached, otherwise puts the dragged
     * view back in its slot. It then notifies the adapter and resets drag state.
     */
    public final void endDrag(boolean allowReorder) {
        isDragMode = false;
        //Drop the dragged view, if any, then reset the drag state
        if (-1 != draggedIndex) {
            View v = getChildAt(draggedIndex);
            if (targetIndex != -1) {
                commitSort();
            } else {
                Point pos = getItemPoint(draggedIndex);
                v.layout(pos.x, pos.y, pos.x + itemSize, pos.y + itemSize);
            }
            v.clearAnimation();

            if (v instanceof ImageView) ((ImageView) v).setAlpha(255);

            //Call our callback
            if (adapter != null) {
                // After commitSort, draggedIndex holds the item's final slot.
                adapter.onDragEnded(draggedIndex);
            }

            if (allowReorder) {
                dispatchItemClick(v);
            }
        }
        isTouching = false;
        // Drags stay blocked until the next ACTION_DOWN re-enables them.
        dragAllowed = false;
        draggedIndex = -1;
        targetIndex = -1;
        // Restarts the scroll loop so overscroll and fling settle after release.
        handler.removeCallbacks(mAutoScroll);
        handler.post(mAutoScroll);
        setLastViewPressed(false);
    }

    /**
     * Primary sorting and scrolling function, determines if we should start scrolling, and
     * continues to detect the dragged view's collisions with the other items
     */
    public void onDragMove(int x, int y) {
        int currentEdge = x;
        int offset = downX - currentEdge;
        if (orientation == LinearLayout.VERTICAL) {
            offset = downY - y;
        }

        if (draggedIndex != -1) {
            //If we are dragging the view, we'll want to update it's position
            View dragged = getChildAt(draggedIndex);

            // The dragged view follows the finger horizontally with its top pinned at 0.
            dragged.layout(x - dragOffsetX, 0, x - dragOffsetX + itemSize, itemSize);

            int target = getInsertIndex(x, y);

            // A probe that lands on a gap view can exceed the item range, so the target is capped
            // to the last item.
            if (target >= itemCount) {
                target = itemCount - 1;
            }
            //Moved over a new slot: shift the other items
            if (targetIndex != target && (target != -1)) {
                // Items are re-animated only when the finger reaches a different slot.
                shiftItems(target);
                targetIndex = target;
            }

            handler.removeCallbacks(mAutoScroll);
            handler.post(mAutoScroll);
        } else {
            //Otherwise the DraggableGridView is being scrolled
            scrollOffset += offset;

            clampScrollOffset();
            // Scrolling more than 2 px blocks a later long press from starting a drag.
            if (Math.abs(offset) > 2) {
                dragAllowed = false;
            }

            onLayout(true, getLeft(), getTop(), getRight(), getBottom());
        }

        // Storing the current point makes the next offset incremental, and that offset becomes the
        // fling velocity.
        downX = x;
        downY = y;
        scrollVelocity = offset;

        if (scrollVelocity != 0) {
            setLastViewPressed(false);
        }
    }

    /**
     * Swaps adapters: unregisters the old observer, drops all children and sets lastItemCount to 0
     * so the next layout builds views for the new adapter.
     */
    public void setAdapter(DraggableGridView.DragAdapter adapter) {
        //There was already an adapter, release the observer
        if (this.adapter != null && this.dataObserver != null) {
            this.adapter.unregisterDataSetObserver(this.dataObserver);
            this.dataObserver = null;
        }

        //Reset this gridview
        removeAllViewsInLayout();
        invalidate();
        lastItemCount = 0;
        this.adapter = adapter;

        if (adapter != null) {
            // lastItemCount stays 0, so onLayout builds the removed views again for any items.
            itemCount = adapter.getItemCount();
            dataObserver = new AdapterObserver();
            this.adapter.registerDataSetObserver(dataObserver);
        }

        requestLayout();
    }

    /**
     * Stores the caller's list itself, so commitSort's swaps reorder that same list.
     */
    public void setAddItemInfo(ArrayList<Scene> scenes) {
        this.scenes = scenes;
    }

    /**
     * Returns the column under x in the gapless drag layout: with itemGap 10 and itemWidth 200, x
     * 450 gives 440, 240, 40, so column 2. It returns -1 only for x left of itemGap.
     */
    public int getColumnAt(int x) {
        int index = 0;
        int current = x - itemGap;

        while (current >= 0) {
            if (current < itemWidth) {
                return index;
            }

            current -= itemWidth;
            index++;
        }

        return -1;
    }

    /**
     * Steps through alternating item and gap slots. With itemGap 10, itemWidth 200, stride 40 and
     * itemCount 4, x 300 gives item 1 and x 450 gives child 5, the gap after item 1. A gap with no
     * child, or an item past the count, gives -1.
     */
    public int getAddColumnAt(int x) {
        int index = 0;
        int current = x - itemGap;

        while (true) {
            if (itemWidth < 0) {
                return -1;
            } else if (current < itemWidth) {
                if (index < itemCount) {
                    return index;
                } else {
                    return -1;
                }
            } else if (current < (itemStride + itemWidth)) {

                if (index + itemCount == getChildCount()) {
                    return -1;
                } else {
                    return index += itemCount;
                }
            }

            current -= itemWidth;
            current -= itemStride;
            index++;
        }
    }

    /**
     * Animates every other item to the slot it would take if the dragged item sat at target,
     * without changing their layout. For example, with dragged 1 and target 3, items 2 and 3 move
     * to slots 1 and 2. If the target then becomes 2, item 3 animates from 2 back to 3.
     */
    public void shiftItems(int target) {
        for (int i = 0; i < itemCount; i++) {
            View v = getChildAt(i);

            if (i == draggedIndex) {
                continue;
            }

            int newPosition = i;

            if (draggedIndex < target) {
                if ((i >= draggedIndex + 1) && i <= target) {
                    newPosition = i - 1;
                }
            } else if (target < draggedIndex) {
                if (i >= target && (i < draggedIndex)) {
                    newPosition = i + 1;
                }
            }


            int oldPosition = i;

            // Starting from the slot last animated to avoids a jump when the target changes
            // mid-drag.
            if (itemOrigins.get(i) != -1) oldPosition = itemOrigins.get(i);

            if (oldPosition == newPosition) {
                continue;
            }

            //We animate from old to new
            Point oldPoint = getItemPoint(oldPosition);
            Point newPoint = getItemPoint(newPosition);

            // Offsets are relative to the view's current layout, and itemGap is taken off y
            // because horizontal layout puts the top itemGap above the slot point.
            Point oldOffset = new Point(oldPoint.x - v.getLeft(), oldPoint.y - v.getTop() - itemGap);
            Point newOffset = new Point(newPoint.x - v.getLeft(), newPoint.y - v.getTop() - itemGap);

            // A constant full-opacity step is bundled with the translation in one set that holds
            // its end position.
            Animation nextAnim = new AlphaAnimation(1.0f, 1.f);
            nextAnim.setDuration(animationDuration);

            AnimationSet set = new AnimationSet(true);
            set.setFillEnabled(true);
            set.setFillAfter(true);
            Animation translate = new TranslateAnimation(Animation.ABSOLUTE, oldOffset.x, Animation.ABSOLUTE, newOffset.x, Animation.ABSOLUTE, oldOffset.y, Animation.ABSOLUTE, newOffset.y);

            translate.setDuration(animationDuration);

            //Add Shifting Animations
            set.addAnimation(nextAnim);
            set.addAnimation(translate);

            v.clearAnimation();
            v.startAnimation(set);

            // Records where the view now appears so the next shift starts from there.
            itemOrigins.set(i, newPosition);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Only stores the listener; the long press is armed on ACTION_DOWN only when it is set.
     */
    public void setLongLisenter(DraggableGridView.OnLongPressListener listener) {
        longPressListener = listener;
    }

    /**
     * Only stores the value; onMeasure and layout read it later.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * True only when pos has a previous scene and neither scene's duration is below 0.5; pos 0 and
     * indices past the list give false.
     */
    public final boolean hasTransition(int pos) {
        if (pos == 0) return false;
        if (pos >= scenes.size()) return false;
        Scene s1 = scenes.get(pos - 1);
        Scene s2 = scenes.get(pos);
        return !(s1.getDuration() < 0.5f) && !(s2.getDuration() < 0.5f);
    }

    /**
     * Overscroll is allowed up to half the view past either end, with a hard stop that also kills
     * velocity. Inside it, offsets within 3 px snap to the end, and otherwise, when no finger is
     * down, ease back a third per call: -30 goes to -20, -14, -10, -7, -5, -4, -3, then 0. The
     * return value tells mAutoScroll whether to keep ticking.
     */
    public boolean clampScrollOffset() {
        int scrollOffsetPrev = scrollOffset;
        int extra;

        if (orientation == LinearLayout.VERTICAL) {
            extra = this.getHeight() / 2;
        } else {
            extra = this.getWidth() / 2;
        }
        int maxMargined = Math.max(getMaxScroll(), 0);
        if (scrollOffset < -extra) {
            scrollOffset = -extra;
            scrollVelocity = 0;
        } else if (scrollOffset > maxMargined + extra) {
            scrollOffset = maxMargined + extra;
            scrollVelocity = 0;
        } else if (scrollOffset < 0) {
            if (scrollOffset >= -3) {
                scrollOffset = 0;
            } else if (!isTouching) {
                scrollOffset = scrollOffset - scrollOffset / 3;
            }
        } else if (scrollOffset > maxMargined) {
            if (scrollOffset <= maxMargined + 3) {
                scrollOffset = maxMargined;
            } else if (!isTouching) {
                scrollOffset = scrollOffset + (maxMargined - scrollOffset) / 3;
            }
        }

        return scrollOffset != scrollOffsetPrev;
    }

    /**
     * Click listeners set on this view are discarded; taps go through dispatchItemClick instead.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        //We don't use this
    }

    public void setAddItemListener(AddItemListener listener) {
        addItemListener = listener;
    }

    /**
     * Marks gap pos as selected after clearing the others; gap pos is child itemCount+pos.
     */
    public void setAddItemSelect(int pos) {
        clearAddItemSelection();
        AddItemView aiv = (AddItemView) getChildAt((pos + itemCount));
        if (aiv != null) aiv.setSelected(true);
    }

    public void setHideAddItemWithoutSort(boolean hideAddItem) {
        this.hideAddItem = hideAddItem;
    }

    //Observer for adapter changes, lets us layout our elements incase the data source changes
    public class AdapterObserver extends DataSetObserver {
        public AdapterObserver() {
        }

        @Override
        public void onChanged() {
            lastItemCount = 0;
            // The add-item views follow the items, so a new count needs all views built anew.
            if (itemCount != adapter.getItemCount()) removeAllViewsInLayout();
            itemCount = adapter.getItemCount();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            // Forces the rebuild path but keeps existing children for reuse.
            lastItemCount = 0;
            requestLayout();
        }
    }

    /**
     * Holds one adapter view. Its own bounds are ignored for placement, and it never consumes
     * touches, so gestures reach the grid's onTouchEvent.
     */
    public class DragItemView extends ViewGroup {

        public View view;

        public DragItemView(Context context, View v1) {
            super(context);
            view = v1;
            addView(view);
        }

        public View getView() {
            return view;
        }

        @Override
        public void onLayout(boolean changed, int left, int top, int right, int bottom) {
            // Places the content at the margins with item size, whatever bounds the grid gave the
            // wrapper.
            view.layout(horizontalMargin, verticalMargin, horizontalMargin + itemWidth, verticalMargin + itemHeight);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    break;
            }
            // Returning false leaves the gesture to the parent grid.
            return false;
        }
    }

    /**
     * Add-slot view. Type 0 is a gap between items showing a transition title, type 1 shows the
     * extra icon only, and type 2 is the trailing sort button. Types 1 and 2 send taps on their
     * inflated view to onAddItemClicked with the type, while type 0 taps reach the grid's
     * dispatchItemClick.
     */
    public class AddItemView extends ViewGroup implements OnClickListener {

        public boolean selected;
        public View view;
        public TextView titleView;
        public ImageView iconView;
        public int type;

        public AddItemView(Context context, View v1, int type) {
            super(context);
            this.type = type;
            view = v1;
            titleView = v1.findViewById(R.id.tvTransitionTitle);
            iconView = view.findViewById(R.id.ivAddItem);

            if (type == 1) {
                view.findViewById(R.id.ivExtraItem).setVisibility(View.VISIBLE);
                view.findViewById(R.id.ivAddItem).setVisibility(View.GONE);
                view.findViewById(R.id.tvTransitionTitle).setVisibility(View.GONE);

                view.setOnClickListener(this);
            } else if (type == 2) {
                ImageView iv = view.findViewById(R.id.ivExtraItem);
                view.findViewById(R.id.ivAddItem).setVisibility(View.GONE);
                view.findViewById(R.id.tvTransitionTitle).setVisibility(View.GONE);
                view.findViewById(R.id.tvItemSort).setVisibility(View.VISIBLE);
                iv.setBackgroundResource(R.drawable.edit_sort_button);
                iv.setVisibility(View.VISIBLE);
                view.setOnClickListener(this);
            }
            addView(view);
        }

        public View getView() {
            return view;
        }

        public void setTitle(String string) {
            titleView.setText(string);
            invalidate();
        }

        @Override
        public void onClick(View v) {
            // Passes this view's type so the listener can tell the sort button apart from other
            // kinds.
            addItemListener.onAddItemClicked(type);
        }

        @Override
        public void onLayout(boolean changed, int l, int t, int r, int b) {
            // Type 1 and type 2 content starts at the margins; type 0 starts itemGap left of the
            // view so it overlaps the item before it.
            if (type == 1) {
                view.layout(horizontalMargin, verticalMargin, itemWidth, verticalMargin + itemHeight);
            } else if (type == 2) {
                view.layout(horizontalMargin + 0, verticalMargin + 0, itemWidth + 0, verticalMargin + itemHeight + 0);
            } else {
                view.layout(-itemGap, verticalMargin, itemWidth, verticalMargin + itemHeight);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    break;
            }
            // Returning false leaves the gesture to the parent grid.
            return false;
        }

        @Override
        public void setEnabled(boolean enabled) {
            super.setEnabled(enabled);
            if (view != null && iconView != null) {
                iconView.setEnabled(enabled);
            }
        }

        @Override
        public void setSelected(boolean selected) {
            if (type != 1 && type != 2) {
                this.selected = selected;

                if (selected) {
                    iconView.setBackgroundResource(R.drawable.item_edit_add_press);
                } else {
                    iconView.setBackgroundResource(R.drawable.item_edit_add_normal);
                }

                invalidate();
            }
        }
    }
}
