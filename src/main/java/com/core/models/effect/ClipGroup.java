/*
 * Turns a list of image segments into one native group: buildGroup makes an SEO per Segment, sets
 * its timing from the segment's zIndex and order, and adds scale or move motion when isScaling or
 * isMoving accepts its anchors. Each anchor (ClipHandle) holds start and end ClipBounds, whose
 * getRect turns a center and size into a Rect bounded by TransformHolder's minimum positions.
 * buildGroup reads the segment list directly, so addSegment must be called at least once before
 * it.
 */
package com.core.models.effect;

import android.graphics.Rect;

import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.NativeModel;
import com.alvaza.internal.editor.modal.SEO;
import com.alvaza.internal.editor.modal.VisualM;

import java.util.ArrayList;
import java.util.List;

class ClipGroup {
	private int start;
	private int speed = 1;
	/**
	 * Starts at 0 and addSegment only lowers it, so segments with zIndex 3 and -2 leave -2.
	 */
	private int minZIndex;
	private ArrayList<Segment> segments;

	public ClipGroup() {
	}

	private List<Segment> getSegments() {
		if (segments == null) {
			segments = new ArrayList<Segment>();
		}
		return segments;
	}

	public void addSegment(Segment MVseg) {
		minZIndex = Math.min(minZIndex, 
				Segment.getZIndex(MVseg));
		getSegments().add(MVseg);
	}

	/**
	 * Builds one animated image per segment, with scaling or moving motion taken from its anchors.
	 */
	public NativeModel buildGroup() {
		ArrayList<VisualM> imageModals = new ArrayList<VisualM>();
		for (Segment record : segments) {
			SEO modal = new SEO(record.getLabel(),
					record.getWidth(), record.getHeight());
			SEO image = modal;
			int order = Segment.getOrder(record);
			// The segment's order, set through setDuration, serves as the image duration.
			image.setDuration(order);
			modal.setMirrored(true);
			if (record.getAnchors() != null) {
				if (record.isScaling()) {
					// isScaling passed only with exactly three anchors, so index 2 exists; the
					// limits run from the first anchor's index to the third's.
					int limitS = record.getAnchors().get(0).getIndex();
					int limitE = record.getAnchors().get(2).getIndex();
					modal.setLimits(limitS, limitE);
					modal.setMotionRects(record.getAnchors().get(0).getStartBounds()
							.getRect(true),
							record.getAnchors().get(0).getEndBounds()
									.getRect(true));
					modal.setClipRect(new Rect(0, 0, record.getWidth(), record.getHeight()), null);
				} else if (record.isMoving()) {
					// Only the moving case sets the motion type; the scaling branch sets none
					// here.
					modal.setMotionType(VisualM.MotionType.MOVE);
					modal.setMotionRects(record.getAnchors().get(0).getStartBounds()
							.getRect(true),
							record.getAnchors().get(0).getEndBounds()
									.getRect(true));
					modal.setClipRect(new Rect(0, 0, record.getWidth(), record.getHeight()), null);
				}
			}
			int viewIndex = Segment.getZIndex(record);
			int zIndex = Segment.getZIndex(record);
			// zIndex acts as the start time: zIndex 500 and order 2000 give an offset from 500 to
			// 2500.
			modal.setOffset(viewIndex , zIndex + Segment.getOrder(record));
			imageModals.add(modal);
		}
		return new MGroup(imageModals);
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start2) {
		start = start2;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public int getSpeed() {
		return speed;
	}

	/**
	 * Filled by the theme parser through the alias setters at the bottom, which store values under
	 * other fields: setStartTime sets zIndex, setDuration sets order, setImagePath sets label and
	 * setFont sets the resource path and duration.
	 */
	public static class Segment {
		private String label;
		private int width;
		private int height;
		private int x;
		private int y;
		private String resourcePath;
		private int resourceDuration;
		private int order;
		private String resourceName;
		private List<ClipHandle> anchors;
		private int zIndex;

		public static int getOrder(Segment record) {
			return record.order;
		}

		public static int getZIndex(Segment record) {
			return record.zIndex;
		}

		public List<ClipHandle> getAnchors() {
			return anchors;
		}

		public int getTop() {
			return y;
		}

		/**
		 * True when the first anchor's start and end bounds differ in center or size; isScaling
		 * needs the opposite on that anchor, so at most one of the two holds.
		 */
		public boolean isMoving() {
			return getAnchors() != null
					&& getAnchors().size() >= 1
					&& !getAnchors().get(0).isSameBounds();
		}

		/**
		 * Accepts exactly three anchors whose start and end bounds all match in center and size,
		 * with the first anchor's offsetX going from 0 to 1 and the third's from 1 to 0; sameAs
		 * ignores offsetX, so only these checks tell the anchors apart.
		 */
		public boolean isScaling() {
			if (getAnchors() == null || getAnchors().size() < 3) {
				return false;
			}
			boolean tmp = getAnchors().size() == 3;
			if (!tmp) {
				return false;
			}
			boolean isEndSame = getAnchors().get(0).isSameBounds()
					&& getAnchors().get(1).isSameBounds()
					&& getAnchors().get(2).isSameBounds();
			boolean isStartSame = isEndSame
					&& getAnchors().get(0).getStartBounds()
							.sameAs(getAnchors().get(1).getStartBounds())
					&& getAnchors().get(0).getStartBounds()
							.sameAs(getAnchors().get(2).getStartBounds());
			tmp = tmp && isEndSame && isStartSame
					&& getAnchors().get(0).getStartBounds().offsetX == 0
					&& getAnchors().get(0).getEndBounds().offsetX == 1
					&& getAnchors().get(2).getStartBounds().offsetX == 1
					&& getAnchors().get(2).getEndBounds().offsetX == 0;
			return tmp;
		}

		/**
		 * Sets position and size; with fromCenter the offsets are taken as the center.
		 */
		public void setBounds(int offsetX, int offsetY, int w, int h,
									boolean fromCenter) {
			this.x = offsetX;
			this.y = offsetY;
			this.width = w;
			this.height = h;
			if (fromCenter) {
				// Integer halving: center 100,50 with size 41 by 20 gives a corner at 80,40.
				this.x = offsetX - w / 2;
				this.y = offsetY - h / 2;
			}
		}
 
		public int getResourceDuration() {
			return resourceDuration;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}
 
		public int getX() {
			return x;
		}

		public void setOrder(int i) {
			order = i;
		}

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public String getResourceName() {
			return resourceName;
		}

		public void setResourceName(String resName) {
			resourceName = resName;
		}

		public void setResource(String path, int length) {
			resourcePath = path;
			resourceDuration = length;
		}

		public void setZIndex(int zIndex) {
			this.zIndex = zIndex;
		}

		public void setAnchors(List<ClipHandle> anchors) {
			this.anchors = anchors;
		}

		// The theme parser names these members by other names.
		public int getMaxWidth() {
			return getWidth();
		}

		public int getMaxHeight() {
			return getHeight();
		}

		public List<ClipHandle> getAnimations() {
			return getAnchors();
		}

		public void setText(String resName) {
		    setResourceName(resName);
		}

		public void setFont(String path, int length) {
		    setResource(path, length);
		}

		public void setStartTime(int zIndex) {
		    setZIndex(zIndex);
		}

		public void setDuration(int i) {
		    setOrder(i);
		}

		public void setAnimations(List<ClipHandle> anchors) {
		    setAnchors(anchors);
		}

		public void setImagePath(String label) {
		    setLabel(label);
		}

		public int getFontSize() {
		    return getResourceDuration();
		}

		public String getText() {
		    return getResourceName();
		}

		public int getY() {
		    return getTop();
		}
	}

	static public class ClipHandle {
		private ClipBounds startBounds;
		private ClipBounds endBounds;
		public int index;
		public int flag;

		/**
		 * Writes the size into whichever of the two bounds is set, skipping a null one.
		 */
		public void setSize(int w, int h) {
			if (getStartBounds() != null) {
				getStartBounds().width = w;
				getStartBounds().height = h;
			}
			if (getEndBounds() != null) {
				getEndBounds().width = w;
				getEndBounds().height = h;
			}
		}

		public ClipBounds getEndBounds() {
			return endBounds;
		}

		public ClipBounds getStartBounds() {
			return startBounds;
		}

		public int getIndex() {
			return index;
		}

		public void setIndex(int i) {
			index = i;
		}

		public void setEndBounds(ClipBounds endBounds) {
			this.endBounds = endBounds;
		}

		public void setFlag(int mType) {
			flag = mType;
		}

		public void setStartBounds(ClipBounds startBounds) {
			this.startBounds = startBounds;
		}

		public boolean isSameBounds() {
			// Throws if startBounds is null, and sameAs throws if endBounds is null.
			return startBounds.sameAs(endBounds);
		}
	}

	/**
	 * Position is a center plus a size; the clamp size only moves the rect's corner in
	 * computeRect, and sameAs compares center and size only.
	 */
	public static class ClipBounds {
		public int width;
		public int height;
		public int centerY;
		public int centerX;
		public int clampWidth;
		public int clampHeight;
		public int offsetX;
		public int offsetY;

		private Rect r = new Rect();

		/**
		 * With actualCalculate the rect is centered, moved to the clamp size's corner where that stays
		 * within the minimum position; otherwise it starts at the center point.
		 */
		public void computeRect(boolean actualCalculate, Rect cloneRect) {
			// Example with center 100,100, size 40 by 20 and clamp size 60 by 30: the corner
			// starts at 80,90, moves to 70,85 where each clamp coordinate is at least its minimum,
			// and the rect keeps its 40 by 20 size; without actualCalculate it is 100,100 to
			// 140,120.
			int x = this.centerX;
			int y = this.centerY;
			if (actualCalculate) {
				int l = x - this.width / 2;
				int t = y - this.height / 2;
				cloneRect.left = l;
				cloneRect.top = t;
				int clampL = x - this.clampWidth / 2;
				int clampT = y - this.clampHeight / 2;
				if (clampT >= TransformHolder.minTop) {
					cloneRect.top = clampT;
					t = clampT;
				}
				if (clampL >= TransformHolder.minLeft) {
					cloneRect.left = clampL;
					l = clampL;
				}
				cloneRect.right = l + this.width;
				cloneRect.bottom = t + this.height;
			} else {
				cloneRect.set(x, y, x + this.width, y + this.height);
			}
		}

		public Rect getRect(boolean actualCalculate) {
			// Fills and returns the same Rect each call, so a later call changes what an earlier
			// caller holds.
			computeRect(actualCalculate, r);
			return r;
		}

		public boolean sameAs(ClipBounds bounds) {
			return this.centerX == bounds.centerX
					&& this.centerY == bounds.centerY
					&& this.width == bounds.width && this.height == bounds.height;
		}
	}
}
