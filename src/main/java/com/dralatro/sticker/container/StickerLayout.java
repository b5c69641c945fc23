/*
 * Hosts a list of StickerItem elements inside a LayerContainerView, keeps at most one selected
 * element, and turns raw touches into selection changes, two-finger scale and rotate gestures, and
 * replayed clicks. Adding and removing keep the element list, the optional LayerAdapter and the
 * undo stack in step, and changes are announced to the registered StickerVisitor set by passing an
 * ActionConsumer to notifyElementActions. onInterceptTouchEvent claims every touch, so
 * onTouchEvent does all routing: ACTION_DOWN picks touchMode and the selection, ACTION_MOVE goes
 * to the GestureDetector, and ACTION_UP acts on the stored touchMode. dispatchTouchEvent runs
 * first and keeps copies of the down and up events, so a click on a selected absolute-layout
 * element can be replayed into its contentView. Two-finger events over the selection skip this
 * path and drive the ScaleDetector fields directly, while a selected MaskedImageItem gets raw
 * events for its own image view.
 */
package com.dralatro.sticker.container;

import kotlin.Lazy;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.Toast;

import app.sticker.layer.LayerAddRemoveCommand;
import layer.TransformCommand;

import app.callback2.OneArgFunction;

import app.image.MaskedImageItem;
import app.image.TextElement;

import app.layers.LayerAdapter;

import lazyinit.LazyFactory;

import app.prefs.BooleanPrefStore;

import app.generated.provider.SwitchingProvider;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Ref;

import kotlin.reflect.KProperty;

import app.scale.ScaleDetector;
import app.scale.ScaleListener;

import settings.PosterMakerSettings;

import app.sticker.ActionConsumer;
import app.sticker.ElementDispatcher;
import app.sticker.ElementGestureListener;
import app.sticker.ElementScaleConsumer;
import app.sticker.ElementLogConsumer;
import app.sticker.ElementPairDispatcher;
import app.sticker.SelectionApplier;
import app.sticker.ElementSelectConsumer;
import app.sticker.ElementTranslateConsumer;
import app.sticker.ElementSelectionConsumer;
import app.sticker.LayerContainerView;
import app.sticker.ViewBoundsLayoutListener;
import app.sticker.SelectedElementDumper;
import app.sticker.SelectedElementTracer;
import app.sticker.SelectedElementTracer2;
import app.sticker.StickerGestureListener;
import app.sticker.StickerVisitor;

import app.view.touch.ImageSaver;

import app.arch.util.TaskRunnable;

import animation.transform.StickerItem;
import animation.transform.TransformView;

import com.alexvasilkov.gestures.views.GestureImageView;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class StickerLayout extends LayerContainerView {

    public static final int captionTouchHelper;

    static {
        captionTouchHelper = 0;
        new PrivateConstructorMarker(null);
    }

    /**
     * Window in milliseconds for counting repeated taps while auto element selection is off; two
     * taps closer than this show the toast in onTouchEvent.
     */
    public final int doubleTapTimeout;
    /**
     * Shorter window in milliseconds for a double tap on an already selected TextElement, which
     * notifies ElementSelectionConsumer.
     */
    public final int doubleTapMoveTimeout;
    /**
     * The true defaults here are replaced in every constructor, because initDetectorsAndSettings
     * reads all four flags from PosterMakerSettings after field initializers run.
     */
    public boolean elementSnap = true;
    public boolean autoElementSelect = true;
    public boolean unselectOnOutSideTouch = true;
    /**
     * Transform snapshot taken at ACTION_DOWN of the element under the finger, and again when
     * trySelectElement selects an element.
     */
    public TransformView.TransformParam clickTimeElementTP;
    /**
     * Written on ACTION_DOWN and read on ACTION_UP; the switch there only acts on
     * SELECTED_CLICK_OR_MOVE, SINGLE_TAP_BLANK_SCREEN and MOVE.
     */
    public TouchMode touchMode;

    /**
     * Current selection, or null when nothing is selected; onTouchEvent, unselectElement and
     * trySelectElement all change it.
     */
    public StickerItem selectElement;
    /**
     * When false, a touch that lands inside the current selection keeps it, even if findElementAt
     * returns a different element at that point.
     */
    public boolean overlapElementSelect;
    public int clickCount;
    /**
     * Shared by the auto-select-off tap counter and the TextElement double-tap check, so taps of
     * both kinds affect each other's timing.
     */
    public long previousTapTime, lastTapTime;
    /**
     * One Rect object is handed to every added element as baseBounds, so updating it in place
     * updates the bounds all elements see.
     */
    public final Rect viewBounds;

    public boolean needAutoUnSelect;
    /**
     * Delay in milliseconds between a finger release and unSelectRunnable running; 2000 by
     * default.
     */
    public long autoUnSelectDuration;

    /**
     * Posted after each ACTION_UP while needAutoUnSelect is true and removed on the next
     * ACTION_DOWN, so it runs only after a quiet period with no new touch.
     */
    public Runnable unSelectRunnable;

    /**
     * LinkedHashSet keeps listeners in registration order and ignores a listener added twice, so
     * each listener is notified once per action, in that order.
     */
    public Set<StickerVisitor> elementActionListenerSet;

    /**
     * Slot 0 holds the last ACTION_DOWN copy and slot 1 the last ACTION_UP copy; the old copy is
     * recycled before it is replaced.
     */
    public MotionEvent[] upDownMotionEvent;
    public final Lazy vibratorLazy;

    /**
     * Transform snapshot used as the before state by pushUndoSelection; it must be set before a
     * move or two-finger gesture ends, or requireNonNull throws.
     */
    public TransformView.TransformParam tempSelectedElement;

    public ScaleDetector rotateScaleDetector;
    public GestureDetector gestureDetector;
    /**
     * When true, the next single-pointer event only ends the two-finger gesture: listeners are
     * notified, the unselect timer restarts and an undo step is pushed.
     */
    public boolean multiTouchFinished;

    /**
     * The four constructors differ only in their super call; any change to field setup must be
     * copied into each of them.
     */
    public StickerLayout(Context context) {
        super(context);
        touchMode = TouchMode.SELECTED_CLICK_OR_MOVE;
        viewBounds = new Rect();

        needAutoUnSelect = true;
        autoUnSelectDuration = 2000L;
        unSelectRunnable = new TaskRunnable(this, 15);
        elementActionListenerSet = new LinkedHashSet<>();

        upDownMotionEvent = new MotionEvent[2];
        vibratorLazy = LazyFactory.lazy(new SwitchingProvider(this, 9));

        initDetectorsAndSettings();
        doubleTapTimeout = 500;
        doubleTapMoveTimeout = 300;
        clickTimeElementTP = new TransformView.TransformParam();
    }

    /**
     * Registers a global layout listener and builds both detectors, then reads the four selection
     * preferences by index 0 to 3 of delegatedProperties, so those indexes must match the property
     * order PosterMakerSettings declares.
     */
    public final void initDetectorsAndSettings() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewBoundsLayoutListener(this));
        gestureDetector = new GestureDetector(getContext(),
                new StickerGestureListener(this));
        rotateScaleDetector = new ScaleDetector(getContext(),
                new ElementGestureListener(this));
        Context context = getContext();
        // getClass() throws NullPointerException when the context is null, before the settings
        // lookup runs.
        context.getClass();
        PosterMakerSettings gate = ImageSaver.getSettings(context);
        BooleanPrefStore elementSnapDelegate = gate.elementSnap;
        KProperty[] properties = PosterMakerSettings.delegatedProperties;
        // The cast unboxes the stored Boolean, so a null preference value would throw
        // NullPointerException here.
        elementSnap = (Boolean) elementSnapDelegate.getValue(gate, properties[0]);
        Context context2 = getContext();
        context2.getClass();
        PosterMakerSettings gate2 = ImageSaver.getSettings(context2);
        autoElementSelect = (Boolean) gate2.autoElementSelect.getValue(gate2, properties[1]);
        Context context3 = getContext();
        context3.getClass();
        PosterMakerSettings gate3 = ImageSaver.getSettings(context3);
        overlapElementSelect = (Boolean) gate3.overlapElementSelect.getValue(gate3, properties[2]);
        Context context4 = getContext();
        context4.getClass();
        PosterMakerSettings gate4 = ImageSaver.getSettings(context4);
        unselectOnOutSideTouch = (Boolean) gate4.elementUnselectOnOutSideTouch.getValue(gate4, properties[3]);
    }

    /**
     * Returns false without any side effect when the element is already in the list; otherwise
     * inserts it, attaches it, updates the layer list, notifies listeners, calls callback with
     * true, and pushes an undo step only when isNeedCommand is true, so passing false adds without
     * recording.
     */
    public final boolean addElement(StickerItem stickerItem, boolean isNeedCommand, int index, int scrollIndex,
                                    OneArgFunction callback) {
        Objects.toString(stickerItem);
        if (!elements.contains(stickerItem)) {
            int size = elements.size();
            for (int i = 0; i < size; ++i) {
                Object entry = elements.get(i);
                entry.getClass();
                StickerItem existing = (StickerItem) entry;
            }

            // The shared viewBounds Rect is assigned by reference, so later updateViewBounds calls
            // reach this element too.
            stickerItem.baseBounds = viewBounds;
            // An index of -1 puts the element at the front; findElementAt prefers lower indexes,
            // so a new front element wins hit tests over older ones it overlaps.
            if (index != -1) {
                elements.add(index, stickerItem);
            } else {
                elements.addFirst(stickerItem);
            }

            stickerItem.attachToContainer(this, scrollIndex);
            LayerAdapter layerAdapter = getLayerAdapter();
            if (layerAdapter != null) {
                // For -1 the adapter inserts at position 0 and index is set to 0, so the scroll
                // goes to the new top row instead of to -1.
                if (index != -1) {
                    layerAdapter.add(index, stickerItem);
                } else {
                    layerAdapter.add(0, stickerItem);
                    index = 0;
                }

                layerAdapter.scrollToPositionSafely(index);
            }

            notifyElementActions(new ElementLogConsumer(stickerItem));
            if (callback != null) {
                callback.invoke(true);
            }
            if (isNeedCommand) {
                getUndoRedoManager().push(new LayerAddRemoveCommand(this, stickerItem));
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false only for null; a non-null element not in the list still returns true and still
     * gets removeFromContainer and the listener notification. selectElement is left as it is.
     */
    public final boolean removeElement(StickerItem stickerItem) {
        Objects.toString(stickerItem);
        if (stickerItem == null) {
            return false;
        }
        elements.remove(stickerItem);
        int size = elements.size();
        for (int i = 0; i < size; ++i) {
            Object entry = elements.get(i);
            entry.getClass();
            StickerItem remaining = (StickerItem) entry;
        }
        LayerAdapter layerAdapter = getLayerAdapter();
        if (layerAdapter != null) {
            // The adapter position is looked up separately because the adapter's order can differ
            // from the element list; -1 means the row is absent and nothing is removed.
            int indexOf = layerAdapter.getItems().indexOf(stickerItem);
            if (indexOf != -1) {
                layerAdapter.removeAt(indexOf);
            }
        }
        stickerItem.removeFromContainer();
        notifyElementActions(new SelectionApplier(stickerItem));
        return true;
    }

    /**
     * Calls actionConsumer once per listener in set order; an exception from one listener is
     * swallowed so the rest still run. With the default LinkedHashSet a listener must not add or
     * remove listeners during this loop, because the iterator's ConcurrentModificationException is
     * thrown outside the try.
     */
    public final void notifyElementActions(ActionConsumer actionConsumer) {
        for (StickerVisitor stickerVisitor : elementActionListenerSet) {
            try {
                actionConsumer.accept(stickerVisitor);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Works as a toggle: the current selection is always dropped first, and if it was the element
     * at index the method stops there. For example, with the element at 2 selected,
     * selectElementAt(2) leaves nothing selected, while selectElementAt(3) unselects 2 and selects
     * 3. An index outside the list throws from elements.get.
     */
    public final void selectElementAt(int index) {
        StickerItem selected = selectElement;
        if (selected != null) {
            unselectElement();
            if (selected.equals(elements.get(index))) {
                return;
            }
        }
        StickerItem stickerItem = (StickerItem) elements.get(index);
        if (trySelectElement(stickerItem)) {
            notifySelectedElement();
        }
    }

    /**
     * Asks the selected element to lay itself out again; does nothing when there is no selection.
     */
    public final void notifySelectedElement() {
        StickerItem selectedElement = selectElement;
        if (selectedElement == null) {
            return;
        }
        selectedElement.getClass();
        selectedElement.applyLayout();
    }

    // Keeps copies of the down and up events so they can be replayed into the selected element's view.
    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        motionEvent.getClass();
        StickerItem stickerItem = selectElement;
        // Copies are kept only while the selection is selected and uses absoluteLayout, the same
        // condition ACTION_UP checks before replaying them.
        if (stickerItem != null && stickerItem.selected && stickerItem.absoluteLayout) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (upDownMotionEvent[0] != null) {
                    upDownMotionEvent[0].recycle();
                }
                upDownMotionEvent[0] = MotionEvent.obtain(motionEvent);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (upDownMotionEvent[1] != null) {
                    upDownMotionEvent[1].recycle();
                }
                upDownMotionEvent[1] = MotionEvent.obtain(motionEvent);
            }
        }
        // The event still takes the normal path afterwards, so onInterceptTouchEvent and
        // onTouchEvent see it after the copy is made.
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Default hook returns false; point carries x at index 0 and y at index 1.
     */
    public boolean interceptTouchPoint(MotionEvent motionEvent, float[] point) {
        float x = point[0];
        float y = point[1];
        motionEvent.toString();
        return false;
    }

    /**
     * Default hook returns true.
     */
    public boolean onDoubleFingerMove(MotionEvent motionEvent, float f, float f2) {
        return true;
    }

    /**
     * Hook called on ACTION_DOWN over the selection; returning true makes onTouchEvent skip its
     * own handling of that down, leaving touchMode as SELECTED_CLICK_OR_MOVE.
     */
    public boolean onSelectedElementTouch(MotionEvent motionEvent) {
        motionEvent.toString();
        return false;
    }

    /**
     * Acts only when the selection is still in elements; otherwise selectElement stays set.
     * selectElement is cleared before listeners run, so they see no selection, and stopEditing
     * runs after them.
     */
    public final void unselectElement() {
        // The holder lets ElementDispatcher read the element being unselected after the field has
        // been cleared.
        Ref.ObjectRef deepLinkData = new Ref.ObjectRef();
        deepLinkData.element = selectElement;
        Objects.toString(deepLinkData.element);
        Object object = deepLinkData.element;
        if (object != null) {
            if (elements.contains(object)) {
                selectElement = null;
                notifyElementActions(new ElementDispatcher(deepLinkData));
                ((StickerItem) deepLinkData.element).stopEditing();
                deepLinkData.element = null;
            }
        }
    }

    /**
     * Hook called on ACTION_UP after the unselect timer is rescheduled; returning true skips the
     * touchMode switch.
     */
    public boolean onPreTouchIntercept(MotionEvent motionEvent) {
        motionEvent.toString();
        return false;
    }

    /**
     * Records a TransformCommand from the tempSelectedElement snapshot to the selected element;
     * both must be non-null and the selection must be a TransformView, or this throws.
     */
    public final void pushUndoSelection() {
        getUndoRedoManager().push(
                new TransformCommand(this,
                        Objects.requireNonNull(tempSelectedElement),
                        Objects.requireNonNull((TransformView) selectElement)));
    }

    /**
     * Returns the same list object this view changes, so edits made through it bypass the layer
     * adapter, the listeners and undo.
     */
    public final List<StickerItem> getElementList() {
        return elements;
    }

    public final boolean getElementSnap() {
        return elementSnap;
    }

    public final void setElementSnap(boolean elementSnap) {
        this.elementSnap = elementSnap;
    }

    public final boolean getAutoElementSelect() {
        return autoElementSelect;
    }

    public final void setAutoElementSelect(boolean autoElementSelect) {
        this.autoElementSelect = autoElementSelect;
    }

    public final boolean getUnselectOnOutSideTouch() {
        return unselectOnOutSideTouch;
    }

    public final void setUnselectOnOutSideTouch(boolean unselectOnOutSideTouch) {
        this.unselectOnOutSideTouch = unselectOnOutSideTouch;
    }

    public final TransformView.TransformParam getClickTimeElementTP() {
        return clickTimeElementTP;
    }

    public final void setClickTimeElementTP(TransformView.TransformParam transformParam) {
        transformParam.getClass();
        this.clickTimeElementTP = transformParam;
    }

    public final StickerItem getSelectElement() {
        return selectElement;
    }

    public final void setSelectElement(StickerItem stickerItem) {
        this.selectElement = stickerItem;
    }

    public final boolean getOverlapElementSelect() {
        return overlapElementSelect;
    }

    public final void setOverlapElementSelect(boolean overlapElementSelect) {
        this.overlapElementSelect = overlapElementSelect;
    }

    public final boolean getMIsNeedAutoUnSelect() {
        return needAutoUnSelect;
    }

    /**
     * Both this and setNeedAutoUnSelect write the same flag.
     */
    public final void setMIsNeedAutoUnSelect(boolean needAutoUnSelect) {
        this.needAutoUnSelect = needAutoUnSelect;
    }

    public final void setNeedAutoUnSelect(boolean needAutoUnSelect) {
        this.needAutoUnSelect = needAutoUnSelect;
    }

    public final long getMAutoUnSelectDuration() {
        return autoUnSelectDuration;
    }

    /**
     * Read at each ACTION_UP and at the end of a two-finger gesture, so a new value applies from
     * the next release.
     */
    public final void setMAutoUnSelectDuration(long autoUnSelectDuration) {
        this.autoUnSelectDuration = autoUnSelectDuration;
    }

    public final Runnable getMUnSelectRunnable() {
        return unSelectRunnable;
    }

    /**
     * getClass() rejects null; the runnable is only swapped here, so one already posted with
     * postDelayed still runs unless the next ACTION_DOWN removes it.
     */
    public final void setMUnSelectRunnable(Runnable runnable) {
        runnable.getClass();
        this.unSelectRunnable = runnable;
    }

    public final Set<StickerVisitor> getMElementActionListenerSet() {
        return elementActionListenerSet;
    }

    /**
     * Rejects null; the new set replaces the old one, and listeners registered before are no
     * longer notified.
     */
    public final void setMElementActionListenerSet(Set<StickerVisitor> set) {
        set.getClass();
        elementActionListenerSet = set;
    }

    public final MotionEvent[] getMUpDownMotionEvent() {
        return upDownMotionEvent;
    }

    /**
     * The array must have at least two slots, since dispatchTouchEvent writes indexes 0 and 1.
     */
    public final void setMUpDownMotionEvent(MotionEvent[] motionEventArr) {
        motionEventArr.getClass();
        this.upDownMotionEvent = motionEventArr;
    }

    /**
     * Per the kotlin.Lazy contract the value is created on the first call and the same instance is
     * returned after that.
     */
    public final Vibrator getMVibrator() {
        return (Vibrator) vibratorLazy.getValue();
    }

    /**
     * Looks up the system vibrator service; getClass() throws NullPointerException if the lookup
     * returns null.
     */
    public static final Vibrator obtainVibrator(StickerLayout layout) {
        Object systemService = layout.getContext().getSystemService("vibrator");
        systemService.getClass();
        return (Vibrator) systemService;
    }

    public final TransformView.TransformParam getTempSelectedElement() {
        return tempSelectedElement;
    }

    public final void setTempSelectedElement(TransformView.TransformParam transformParam) {
        this.tempSelectedElement = transformParam;
    }

    /**
     * Only a MaskedImageItem selection gets the event, passed to its image view as a
     * GestureImageView; a null view or a view of another type throws inside the try, and the stack
     * trace is printed so touch handling goes on.
     */
    public final void forwardEventToImageView(MotionEvent motionEvent) {
        StickerItem stickerItem = selectElement;
        if (stickerItem instanceof MaskedImageItem) {
            try {
                ImageView imageView = ((MaskedImageItem) stickerItem).imageView;
                imageView.getClass();
                ((GestureImageView) imageView).onTouchEvent(motionEvent);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    public StickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchMode = TouchMode.SELECTED_CLICK_OR_MOVE;
        viewBounds = new Rect();

        needAutoUnSelect = true;
        autoUnSelectDuration = 2000L;
        unSelectRunnable = new TaskRunnable(this, 15);
        elementActionListenerSet = new LinkedHashSet<>();

        upDownMotionEvent = new MotionEvent[2];
        vibratorLazy = LazyFactory.lazy(new SwitchingProvider(this, 9));

        initDetectorsAndSettings();
        doubleTapTimeout = 500;
        doubleTapMoveTimeout = 300;
        clickTimeElementTP = new TransformView.TransformParam();
    }

    public StickerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchMode = TouchMode.SELECTED_CLICK_OR_MOVE;
        viewBounds = new Rect();

        needAutoUnSelect = true;
        autoUnSelectDuration = 2000L;
        unSelectRunnable = new TaskRunnable(this, 15);
        elementActionListenerSet = new LinkedHashSet<>();

        upDownMotionEvent = new MotionEvent[2];
        vibratorLazy = LazyFactory.lazy(new SwitchingProvider(this, 9));

        initDetectorsAndSettings();
        doubleTapTimeout = 500;
        doubleTapMoveTimeout = 300;
        clickTimeElementTP = new TransformView.TransformParam();
    }

    public StickerLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        touchMode = TouchMode.SELECTED_CLICK_OR_MOVE;
        viewBounds = new Rect();

        needAutoUnSelect = true;
        autoUnSelectDuration = 2000L;
        unSelectRunnable = new TaskRunnable(this, 15);
        elementActionListenerSet = new LinkedHashSet<>();

        upDownMotionEvent = new MotionEvent[2];
        vibratorLazy = LazyFactory.lazy(new SwitchingProvider(this, 9));

        initDetectorsAndSettings();
        doubleTapTimeout = 500;
        doubleTapMoveTimeout = 300;
        clickTimeElementTP = new TransformView.TransformParam();
    }

    /**
     * Always returns true, so children never get touches directly; every event reaches
     * onTouchEvent, which is why clicks are replayed into contentView by hand.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        motionEvent.getClass();
        return true;
    }

    /**
     * Only instantiated by the static initializer above, which discards the instance.
     */
    public static final class PrivateConstructorMarker {
        private PrivateConstructorMarker() {}

        public PrivateConstructorMarker(DefaultConstructorMarker secondaryConstructorMarker) {
            this();
        }
    }

    /**
     * Writes into the shared Rect instead of replacing it, so every element's baseBounds follows
     * the new size; both values are 0 before the first layout.
     */
    public void updateViewBounds() {
        int width = getWidth();
        int height = getHeight();
        viewBounds.set(0, 0, width, height);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        motionEvent.getClass();
        motionEvent.getX();
        motionEvent.getY();
        StickerItem stickerItem = selectElement;
        boolean scaleInProgress = false;
        // Handled as two-finger input only when there is a selection, more than one pointer is
        // down, and either of the first two pointers lies inside the selection; otherwise the
        // break leaves for the single-touch path.
        multiTouch:
        {
            if (stickerItem != null && motionEvent.getPointerCount() > 1) {
                double d = motionEvent.getX(0);
                double d2 = motionEvent.getY(0);
                double d3 = motionEvent.getX(1);
                double d4 = motionEvent.getY(1);
                StickerItem firstCheck = selectElement;
                firstCheck.getClass();
                if (!firstCheck.isTouchInside((float) d, (float) d2)) {
                    StickerItem secondCheck = selectElement;
                    secondCheck.getClass();
                    if (!secondCheck.isTouchInside((float) d3, (float) d4)) {
                        break multiTouch;
                    }
                }
                StickerItem touchedSelection = selectElement;
                // A masked image handles its own pinch, so it gets the raw event and the detector
                // below is not updated.
                if (touchedSelection != null && touchedSelection instanceof MaskedImageItem) {
                    forwardEventToImageView(motionEvent);
                    return true;
                }
                // Two-finger rotate/scale detection on the selected element.
                ScaleDetector detector = rotateScaleDetector;
                detector.getClass();
                ScaleListener listener = detector.mListener;
                motionEvent.getEventTime();
                int actionMasked = motionEvent.getActionMasked();
                int pointerCount = motionEvent.getPointerCount();
                // Up or cancel ends a running gesture and returns at once, without computing a new
                // focus or span.
                boolean gestureEnded = actionMasked == MotionEvent.ACTION_UP
                        || actionMasked == MotionEvent.ACTION_CANCEL;
                if (actionMasked == MotionEvent.ACTION_DOWN || gestureEnded) {
                    if (detector.inProgress) {
                        listener.onScaleEnd(detector);
                        detector.inProgress = false;
                    }
                    if (gestureEnded) {
                        return true;
                    }
                }
                // Any change in the set of pointers means the baselines must be taken again from
                // the new pointer set.
                boolean configChanged = actionMasked == MotionEvent.ACTION_DOWN
                        || actionMasked == MotionEvent.ACTION_POINTER_UP
                        || actionMasked == MotionEvent.ACTION_POINTER_DOWN;
                boolean pointerUp = actionMasked == MotionEvent.ACTION_POINTER_UP;
                // A lifting pointer is still present in ACTION_POINTER_UP, so it is left out of
                // the sums. With three pointers and pointer 1 lifting, count is 2 and only
                // pointers 0 and 2 are averaged.
                int skipIndex = pointerUp ? motionEvent.getActionIndex() : -1;
                int count = pointerUp ? pointerCount - 1 : pointerCount;
                float sumX = 0.0F;
                float sumY = 0.0F;
                for (int p = 0; p < pointerCount; p++) {
                    if (skipIndex != p) {
                        sumX += motionEvent.getX(p);
                        sumY += motionEvent.getY(p);
                    }
                }
                float divisor = count;
                // The focus is the mean of the counted pointers; fingers at (100,100) and
                // (300,100) give (200,100).
                float focusX = sumX / divisor;
                float focusY = sumY / divisor;
                float devX = 0.0F;
                float devY = 0.0F;
                for (int p = 0; p < pointerCount; p++) {
                    if (skipIndex != p) {
                        devX = Math.abs(motionEvent.getX(p) - focusX) + devX;
                        devY = Math.abs(motionEvent.getY(p) - focusY) + devY;
                    }
                }
                // Span is twice the mean distance from the focus on each axis, joined with hypot.
                // For (100,100) and (300,100): devX is 200, 200/2*2 is 200, devY is 0, so span is
                // 200, the distance between the fingers.
                float span = (float) Math.hypot(devX / divisor * 2.0F, 2.0F * (devY / divisor));
                float angle = 0.0F;
                // The angle comes from the first pair of counted pointers only, in degrees, moved
                // into 0 to 360. Pointer 0 at (300,100) and pointer 1 at (100,100) give dx 200 and
                // dy 0, so 0 degrees; swapped, atan2 gives 180 and (180+360)%360 is 180.
                angleSearch:
                for (int p = 0; p < pointerCount; p++) {
                    if (skipIndex != p) {
                        for (int q = p + 1; q < pointerCount; q++) {
                            if (skipIndex != q) {
                                double dx = motionEvent.getX(p) - motionEvent.getX(q);
                                angle = (float) ((Math.toDegrees(Math.atan2(motionEvent.getY(p) - motionEvent.getY(q), dx)) + 360.0)
                                        % 360.0 + 0.0);
                                break angleSearch;
                            }
                        }
                    }
                }
                boolean wasInProgress = detector.inProgress;
                // A pointer change ends a running gesture; because wasInProgress is still true,
                // the begin check below starts it again at once with the new baselines, so the
                // scale does not jump when a finger is added or lifted.
                if (wasInProgress && configChanged) {
                    listener.onScaleEnd(detector);
                    detector.inProgress = false;
                } else {
                    scaleInProgress = wasInProgress;
                }
                // Current, previous and initial values are all set to the new readings, so the
                // first following move has a scale factor of 1 and no angle change.
                if (configChanged) {
                    detector.mCurrSpan = span;
                    detector.mPrevSpan = span;
                    detector.initialSpan = span;
                    detector.mFocusX = focusX;
                    detector.mPrevFocusX = focusX;
                    detector.initialFocusX = focusX;
                    detector.mFocusY = focusY;
                    detector.mPrevFocusY = focusY;
                    detector.initialFocusY = focusY;
                    detector.angle = angle;
                    detector.prevAngle = angle;
                }
                if (!scaleInProgress) {
                    // A gesture starts when the span moves from its start value by more than
                    // mDoubleTapSlop, or the focus drifts further than the touch slop; squared
                    // distance is compared with mTouchSlopSquare so no square root is needed.
                    boolean begin = wasInProgress || Math.abs(span - detector.initialSpan) > detector.mDoubleTapSlop;
                    if (!begin) {
                        double powX = Math.pow(detector.mFocusX - detector.initialFocusX, 2.0);
                        begin = Math.pow(detector.mFocusY - detector.initialFocusY, 2.0) + powX > detector.mTouchSlopSquare;
                    }
                    // The baselines are taken again at the start, so scale and rotation are
                    // measured from this moment, not from the first touch; onScaleBegin runs
                    // before inProgress turns true.
                    if (begin) {
                        detector.mCurrSpan = span;
                        detector.mPrevSpan = span;
                        detector.mFocusX = focusX;
                        detector.mPrevFocusX = focusX;
                        detector.mFocusY = focusY;
                        detector.mPrevFocusY = focusY;
                        detector.angle = angle;
                        detector.prevAngle = angle;
                        listener.onScaleBegin(detector);
                        detector.inProgress = true;
                    }
                }
                // On move, onScaleReset runs when the focus shifted and onScale when the scale
                // factor or angle changed; the previous values are then overwritten, so each
                // callback sees the change since the last move only.
                if (actionMasked == MotionEvent.ACTION_MOVE) {
                    detector.mCurrSpan = span;
                    detector.mFocusX = focusX;
                    detector.mFocusY = focusY;
                    detector.angle = angle;
                    if (detector.inProgress) {
                        if (detector.getScaleFactor() != 1.0F) {
                            listener.getClass();
                        }
                        if (detector.angle - detector.prevAngle != 0.0F) {
                            listener.getClass();
                        }
                        if (detector.mFocusX - detector.mPrevFocusX != 0.0F
                                || detector.mFocusY - detector.mPrevFocusY != 0.0F) {
                            listener.onScaleReset(detector);
                        }
                        if (detector.getScaleFactor() != 1.0F
                                || detector.angle - detector.prevAngle != 0.0F) {
                            listener.onScale(detector);
                        }
                    }
                    detector.mPrevSpan = detector.mCurrSpan;
                    detector.mPrevFocusX = detector.mFocusX;
                    detector.mPrevFocusY = detector.mFocusY;
                    detector.prevAngle = detector.angle;
                    return true;
                }
                // Any other action with two or more pointers over the selection is consumed with
                // no further effect.
                return true;
            }
        }
        // Runs before the action checks, so the first event after a two-finger gesture is used
        // only to finish it; pushUndoSelection needs tempSelectedElement and a selection here.
        if (multiTouchFinished) {
            notifyElementActions(new SelectedElementTracer2(this));
            multiTouchFinished = false;
            if (needAutoUnSelect) {
                removeCallbacks(unSelectRunnable);
                postDelayed(unSelectRunnable, autoUnSelectDuration);
            }
            pushUndoSelection();
            multiTouchFinished = false;
            return true;
        }
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // A new touch cancels a pending auto-unselect, so the selection cannot vanish while a
            // finger is down.
            removeCallbacks(unSelectRunnable);
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            touchMode = TouchMode.SELECTED_CLICK_OR_MOVE;
            StickerItem stickerElement = findElementAt(x, y);
            clickTimeElementTP = new TransformView.TransformParam(stickerElement);
            StickerItem previousSelection = selectElement;
            Objects.toString(stickerElement);
            Objects.toString(previousSelection);
            StickerItem currentSelection = selectElement;
            // With auto selection off, any selection is dropped and taps are counted. Taps at 1000
            // and 1300 ms: the first sets clickCount to 1, the second is 300 ms later, under 500,
            // so i is 2, the toast shows and the count resets to 0.
            if (!autoElementSelect) {
                if (currentSelection != null) {
                    unselectElement();
                }
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int i = 1;
                if (elapsedRealtime - this.lastTapTime < ((long) this.doubleTapTimeout) &&
                        elapsedRealtime - this.previousTapTime < ((long) this.doubleTapTimeout)) {
                    i = clickCount + 1;
                    this.clickCount = i;
                } else {
                    this.clickCount = 1;
                }
                this.lastTapTime = elapsedRealtime;
                previousTapTime = elapsedRealtime;
                if (i >= 2) {
                    Toast.makeText(getContext(), "Auto element selection was disabled.", 0).show();
                    this.clickCount = 0;
                    return true;
                }
            } else if (currentSelection != null) {
                // The touched element is the current selection.
                if (stickerElement != null ? stickerElement.equals(currentSelection) : false) {
                    if (!onSelectedElementTouch(motionEvent)) {
                        StickerItem touchedElement = selectElement;
                        if (touchedElement != null && touchedElement instanceof MaskedImageItem) {
                            forwardEventToImageView(motionEvent);
                            return true;
                        }
                        touchedElement.getClass();
                        if (touchedElement.isTouchInside(x, y)) {
                            // Double tap on a selected TextElement: taps at 1000 and 1200 ms are
                            // 200 apart, under 300, so ElementSelectionConsumer is notified and
                            // lastTapTime becomes 0, so a third tap at 1350 does not count as
                            // another double tap.
                            if (selectElement instanceof TextElement) {
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                if (elapsedRealtime - this.lastTapTime < ((long) this.doubleTapMoveTimeout) &&
                                        elapsedRealtime - this.previousTapTime < ((long) this.doubleTapMoveTimeout)) {
                                    notifyElementActions(new ElementSelectionConsumer(this));
                                    lastTapTime = 0L;
                                } else {
                                    lastTapTime = elapsedRealtime;
                                }
                                this.previousTapTime = elapsedRealtime;
                            }
                            touchMode = TouchMode.SELECTED_CLICK_OR_MOVE;
                            return true;
                        }
                    }
                } else {
                    // An empty spot keeps the selection on ACTION_DOWN; the release is then
                    // handled as SINGLE_TAP_BLANK_SCREEN.
                    if (stickerElement == null) {
                        touchMode = TouchMode.SINGLE_TAP_BLANK_SCREEN;
                        return true;
                    }
                    StickerItem selectedItem = selectElement;
                    boolean touchInside = selectedItem != null ? selectedItem.isTouchInside(x, y) : scaleInProgress;
                    // With overlap selection off, touching inside the current selection keeps it
                    // even though findElementAt found another element at that point.
                    if (!overlapElementSelect && touchInside) {
                        if (!onSelectedElementTouch(motionEvent)) {
                            touchMode = TouchMode.SELECTED_CLICK_OR_MOVE;
                            return true;
                        }
                    } else {
                        // Switching selection: the old element stops editing before the new one
                        // starts. When the new element is in the list listeners get the old and
                        // new pair, otherwise ElementScaleConsumer gets the old one; all of this
                        // runs only while the old element is still in elements.
                        if (stickerElement.selectable && !stickerElement.locked) {
                            touchMode = TouchMode.SELECT;
                            Objects.toString(selectElement);
                            Ref.ObjectRef deepLinkData = new Ref.ObjectRef();
                            deepLinkData.element = selectElement;
                            selectElement = stickerElement;
                            StickerItem previousElement = (StickerItem) deepLinkData.element;
                            if (previousElement != null && elements.contains(previousElement)) {
                                ((StickerItem) deepLinkData.element).stopEditing();
                                if (elements.contains(selectElement)) {
                                    StickerItem newElement = selectElement;
                                    if (newElement != null) {
                                        newElement.startEditing();
                                    }
                                    notifyElementActions(new ElementPairDispatcher(deepLinkData, this));
                                } else {
                                    notifyElementActions(new ElementScaleConsumer(deepLinkData));
                                }
                                deepLinkData.element = null;
                            }
                            notifySelectedElement();
                            return true;
                        }
                        // A locked or unselectable element was hit; with unselectOnOutSideTouch
                        // off the selection stays and touchMode remains SELECTED_CLICK_OR_MOVE.
                        if (unselectOnOutSideTouch) {
                            unselectElement();
                            return true;
                        }
                    }
                }
            } else {
                // No current selection: an empty spot becomes a blank-screen tap, and a
                // selectable, unlocked element is selected at once.
                if (stickerElement == null) {
                    touchMode = TouchMode.SINGLE_TAP_BLANK_SCREEN;
                    return true;
                }
                if (stickerElement.selectable && !stickerElement.locked) {
                    touchMode = TouchMode.SELECT;
                    trySelectElement(stickerElement);
                    notifySelectedElement();
                }
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            StickerItem movedElement = selectElement;
            if (movedElement != null && (movedElement instanceof MaskedImageItem)) {
                forwardEventToImageView(motionEvent);
                return true;
            }
            // Only ACTION_MOVE events are passed to the GestureDetector here; down and up stay in
            // this method.
            GestureDetector detector = gestureDetector;
            detector.getClass();
            detector.onTouchEvent(motionEvent);
            return true;
        } else if (action == MotionEvent.ACTION_UP) {
            StickerItem releasedElement = selectElement;
            if (releasedElement != null &&
                    (releasedElement instanceof MaskedImageItem)) {
                forwardEventToImageView(motionEvent);
                return true;
            }
            // Starts the quiet period after release: unSelectRunnable runs autoUnSelectDuration ms
            // later unless another ACTION_DOWN removes it first.
            if (this.needAutoUnSelect) {
                removeCallbacks(unSelectRunnable);
                postDelayed(unSelectRunnable, autoUnSelectDuration);
            }
            motionEvent.getX();
            motionEvent.getY();
            if (!onPreTouchIntercept(motionEvent)) {
                switch (this.touchMode) {
                    case SELECTED_CLICK_OR_MOVE:
                        StickerItem clickedElement = selectElement;
                        if (clickedElement != null) {
                            // Both saved events exist only if the selection was selected and
                            // absoluteLayout at down and at up; getClass() throws
                            // NullPointerException otherwise.
                            if (!clickedElement.selected || !clickedElement.absoluteLayout) {
                                clickedElement.getClass();
                            } else {
                                MotionEvent downEvent = upDownMotionEvent[0];
                                downEvent.getClass();
                                MotionEvent downSource = upDownMotionEvent[0];
                                downSource.getClass();
                                // Moves the saved down into contentView coordinates: a touch at
                                // (250,400) with the view at left 200 and top 300 becomes (50,100)
                                // before rotation is undone.
                                downEvent.setLocation(downSource.getX() - selectElement.contentView.getLeft(),
                                        upDownMotionEvent[0].getY() - selectElement.contentView.getTop());
                                rotateEventForElement(upDownMotionEvent[0], selectElement);
                                MotionEvent upEvent = upDownMotionEvent[1];
                                upEvent.getClass();
                                MotionEvent upSource = upDownMotionEvent[1];
                                upSource.getClass();
                                upEvent.setLocation(upSource.getX() - selectElement.contentView.getLeft(),
                                        upDownMotionEvent[1].getY() - selectElement.contentView.getTop());
                                rotateEventForElement(upDownMotionEvent[1], selectElement);
                                // Down is dispatched before up, so the content view receives a
                                // complete click.
                                selectElement.contentView.dispatchTouchEvent(upDownMotionEvent[0]);
                                selectElement.contentView.dispatchTouchEvent(upDownMotionEvent[1]);
                            }
                            notifyElementActions(new SelectedElementDumper(this));
                        }
                        notifySelectedElement();
                        return true;
                    // A tap that began on an empty spot only notifies listeners; the selection is
                    // kept.
                    case SINGLE_TAP_BLANK_SCREEN:
                        notifyElementActions(new ElementTranslateConsumer(this));
                        return true;
                    // Ends a drag: listeners are notified, dirty is cleared and the drag is
                    // recorded as an undo step; with no selection it falls through to return true.
                    case MOVE:
                        if (selectElement != null) {
                            notifyElementActions(new SelectedElementTracer(this));
                            StickerItem movedItem = selectElement;
                            movedItem.getClass();
                            movedItem.dirty = false;
                            pushUndoSelection();
                            return true;
                        }
                        break;
                    // SELECT and DOUBLE_FINGER_SCALE_AND_ROTATE do nothing on release.
                    default:
                        break;
                }
            }
        }
        return true;
    }

    /**
     * Scans from the last index to the first without stopping, overwriting the result at each hit,
     * so the lowest-index selectable element that contains the point wins. For [A, B, C] with the
     * point in A and C, C is taken first and then replaced by A. Locked elements can be returned;
     * null when none matches.
     */
    public final StickerItem findElementAt(float x, float y) {
        StickerItem stickerItem = null;
        int i = elements.size() - 1;
        while (true) {
            if (i < 0) {
                break;
            }
            int next = i - 1;
            Object entry = elements.get(i);
            entry.getClass();
            StickerItem candidate = (StickerItem) entry;
            if (candidate.isTouchInside(x, y) && candidate.selectable) {
                stickerItem = candidate;
            }
            if (next < 0) {
                break;
            }
            i = next;
        }
        Objects.toString(stickerItem);
        return stickerItem;
    }

    /**
     * Returns false for null, an element not in the list, the element already selected, or a
     * locked element; it does not unselect the previous element or check selectable, so callers
     * handle both. startEditing runs before selectElement is set, and the snapshot is taken last.
     */
    public final boolean trySelectElement(StickerItem stickerItem) {
        Objects.toString(stickerItem);
        if (stickerItem == null) {
            return false;
        } else if (!elements.contains(stickerItem)) {
            return false;
        } else if (stickerItem.equals(selectElement)) {
            return false;
        } else if (stickerItem.locked) {
            return false;
        } else {
            stickerItem.startEditing();
            selectElement = stickerItem;
            notifyElementActions(new ElementSelectConsumer(stickerItem));
            clickTimeElementTP = new TransformView.TransformParam(selectElement);
            return true;
        }
    }

    /**
     * Undoes the element's rotation about the center of its contentView so the point fits the
     * view's unrotated frame. With rotation 90 and a 200 by 100 view, the center is (100,50) and
     * (100,0) maps to (50,50). The center uses integer division, so a width of 201 gives 100. Zero
     * rotation leaves the event untouched.
     */
    public static void rotateEventForElement(MotionEvent event, StickerItem element) {
        element.getClass();
        if (element.rotation == 0.0F) {
            return;
        }
        Matrix m = new Matrix();
        m.postRotate(-element.rotation,
                element.contentView.getWidth() / 2,
                element.contentView.getHeight() / 2);
        event.getClass();
        float[] point = new float[]{event.getX(), event.getY()};
        m.mapPoints(point);
        event.setLocation(point[0], point[1]);
    }

    /**
     * Set on ACTION_DOWN and read on ACTION_UP to decide what the release means.
     */
    public enum TouchMode {
        MOVE,
        SELECT,
        SELECTED_CLICK_OR_MOVE,
        SINGLE_TAP_BLANK_SCREEN,
        DOUBLE_FINGER_SCALE_AND_ROTATE
    }

    /**
     * Every method ignores its argument, so a subclass overrides only the callbacks it needs.
     */
    public static class NoOpElementActionListener implements StickerVisitor {
        @Override
        public void applyTranslate(StickerItem element) {
            Objects.toString(element);
        }

        @Override
        public void applyScale(StickerItem element) {
            Objects.toString(element);
        }

        @Override
        public void applyRotate(StickerItem element) {
            Objects.toString(element);
        }

        @Override
        public void applySelect(StickerItem element) {
            Objects.toString(element);
        }

        @Override
        public void applyDelete(StickerItem element) {
            Objects.toString(element);
        }

        @Override
        public void applySwap(StickerItem source, StickerItem target) {
            Objects.toString(source);
            Objects.toString(target);
        }
    }
}
