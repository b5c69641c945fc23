/*
 * Models a transition between an outgoing (head) and incoming (tail) visual, keeping its own
 * copies of both, optionally backed by groups, and trimming those copies so their overlap fits a
 * requested duration. onResize drives layout: it records the frame size, trims the copies in
 * adjustHeadTail, lets the subclass's applyMotion decide whether the transition is attached, then
 * passes the copies' native handles on. adjustHeadTail trims only copies that setVisuals has
 * created, and attachVisuals links the live visuals back so neighbouring transitions can be found.
 * While attached, the reported duration is the head copy's available width rather than the
 * configured one.
 */
package com.alvaza.internal.editor.modal;

import android.os.Parcel;

import com.alvaza.internal.editor.EnhanceVideoEditor;

public abstract class TransitionClip extends M implements ResizeListener {
	protected int duration = 0;
	protected VisualM.Easing easing = VisualM.Easing.DECELERATE;
	private boolean attached;
	private MGroup headGroup;
	private MGroup tailGroup;
	private VisualM head;
	private VisualM tail;

	public TransitionClip() {
	}

	public TransitionClip(MGroup head, MGroup tail) {
		headGroup = head;
		tailGroup = tail;
		// Clearing full speed means adjustHeadTail gives each side half of the duration.
		setFullSpeed(false);
	}

	private boolean relayout(EnhanceVideoEditor rootView) {
		adjustHeadTail(rootView);
		return applyMotion(rootView);
	}

	/**
	 * With real set, the group wins, then the live visual that root finds by the copy's id;
	 * otherwise, or when neither exists, the stored copy is returned.
	 */
	private VisualM getHeadVisual(boolean real, EnhanceVideoEditor root) {
		if (real) {
			if (headGroup != null) {
				return headGroup;
			}
			if (head != null && root != null) {
				VisualM visualM = (VisualM) root.getVisual(head.getId());
				if (visualM != null) {
					return visualM;
				}
			}
		}
		return head;
	}

	private VisualM getTailVisual(boolean real, EnhanceVideoEditor root) {
		if (real) {
			if (tailGroup != null) {
				return tailGroup;
			}
			if (tail != null && root != null) {
				VisualM visualM = (VisualM) root.getVisual(tail.getId());
				if (visualM != null) {
					return visualM;
				}
			}
		}
		return tail;
	}


	@Override
	public NativeModel copy() {
		throw new RuntimeException("Not support!");
	}


	public abstract boolean applyMotion(EnhanceVideoEditor rootView);

	@Override
	public boolean setOffset(int offset, int movieLength) {
		return false;
	}

	@Override
	public boolean setCrop(int crop, int cropEnd) {
		return false;
	}

	@Override
	public void onResize(int l10n, int layoutMode, EnhanceVideoEditor root) {
		synchronized (this) {
			synchronized (this) {
				// A size of 0 means no earlier layout, so only a change from a nonzero size clears
				// attached, which makes getDuration report the configured duration until
				// relayout's result is stored.
				if ((l10n != getHigh() && getHigh() != 0)
						|| (layoutMode != getLow() && getLow() != 0)) {
					attached = false;
				}
				setHigh(l10n);
				setLow(layoutMode);
				attached = relayout(root);
				// Slot 2 holds the head copy's handle at index 0 and the tail's at index 1, or 0
				// when a copy is absent.
				native_setArrayData(2, 0, head == null ? 0 : head.m_lNativeHandle);
				native_setArrayData(2, 1, tail == null ? 0 : tail.m_lNativeHandle);
			}
		}
	}

	@Override
	public int getKind() {
		return 0;
	}

	/**
	 * @hide
	 */
	public void adjustHeadTail(EnhanceVideoEditor root) {
		// Example: duration 1000 without full speed gives each side 500.
		int duration = this.duration;
		if (!isFullSpeed()) {
			duration /= 2;
		}
		if (head != null) {
			VisualM visualM = getHeadVisual(true, root);
			int expectedLength = duration;
			// root must be non-null here because getModel is called on it; the transition found
			// sits at the other end of the head visual.
			TransitionClip nextClip = (TransitionClip) root.getModel(visualM.getHeadTransition());

			int offset = nextClip != null ? nextClip.getAvailableWidth() : 0;
			int cropEnd = head.getEnd();
			// The head window keeps its end and moves its start; max is outermost, so it is at
			// least 5. Example: length 800, offset 200, expected 500 gives min(595, 500) = 500;
			// length 300 gives 95.
			int headCrop = cropEnd - Math.max(5, Math.min(visualM.getLength(true) - 5 - offset, expectedLength));
			head.setCrop(headCrop, cropEnd);
		}

		if (tail != null) {
			VisualM visualM = getTailVisual(true, root);
			int expectedLength = duration;
			int maxOffset = 0;
			TransitionClip nextClip = (TransitionClip) root.getModel(visualM.getTailTransition());
			if (nextClip != null) {
				maxOffset = nextClip.getAvailableWidth();
				// When the neighbour's share plus this one and a 5 margin overflow the visual, the
				// neighbour is assumed to take half the visual's length.
				if (maxOffset + expectedLength + 5 > visualM.getAvailableWidth()) {
					maxOffset = visualM.getLength(true) / 2;
				}
			}
			int tailCrop = tail.getCropX();
			// The tail window keeps its start; min is outermost, so it never exceeds
			// expectedLength, even if that is below 5.
			int tailCropEnd = tailCrop + Math.min(Math.max(5, visualM.getLength(true) -
					5 - maxOffset), expectedLength);
			tail.setCrop(tailCrop, tailCropEnd);
		}
		if (head != null && tail != null) {
			if (head.getAvailableWidth() != tail.getAvailableWidth()) {
				// Both sides must overlap for the same time, so the longer one is shortened to the
				// shorter.
				int validateLength = Math.min(head.getAvailableWidth(), tail.getAvailableWidth());

				if (head.getAvailableWidth() != validateLength) {
					int cropEnd = head.getEnd();
					// A video's source span scales by its speed: speed 2 and validateLength 100
					// move the start 200 before the end.
					int crop = head instanceof VideoObject ? cropEnd - (int) (((VideoObject) head).getSpeed() * validateLength) : cropEnd - validateLength;
					head.setCrop(crop, cropEnd);
				}
				if (tail.getAvailableWidth() != validateLength) {
					int crop = tail.getCropX();
					int cropEnd = tail instanceof VideoObject ? crop + (int) (((VideoObject) tail).getSpeed() * validateLength) : crop + validateLength;
					tail.setCrop(crop, cropEnd);
				}
			}
		}
	}

	/**
	 * @hide
	 */
	public void setClampedDuration(int duration) {
		// Example: 10 is raised to 15.
		this.duration = Math.max(duration, 15);
		setDuration(this.duration);
	}

	@Override
	public int getDuration() {
		// Once attached, the trimmed head length is the real overlap.
		if (head != null && attached) {
			return head.getAvailableWidth();
		}
		return duration;
	}

	@Override
	public int getAvailableWidth() {
		if (head != null && attached) {
			return head.getAvailableWidth();
		}
		return duration;
	}

	/**
	 * @hide
	 */
	public VisualM getHead() {
		return getHeadVisual(false, null);
	}

	/**
	 * @hide
	 */
	public VisualM getTail() {
		return getTailVisual(false, null);
	}

	public VisualM getHead(boolean real) {
		// A null root means only the group or the stored copy can be returned.
		return getHeadVisual(real, null);
	}

	public VisualM getTail(boolean real) {
		return getTailVisual(real, null);
	}

	public MGroup getTailGroup() {
		return tailGroup;
	}


	@Override
	public void finalize() throws Throwable {
		super.finalize();
		if (head != null) {
			head.finalize();
			head = null;
		}
		if (tail != null) {
			tail.finalize();
			tail = null;
		}
	}

	public void setVisuals(VisualM head, VisualM tail) {
		setVisuals(head, tail, false);
	}

	/**
	 * @hide
	 */
	public void setVisuals(VisualM head, VisualM tail, boolean copy) {
		// When copy is true, the copies are new ImageObjects that take only the ids below, not the
		// sources' content.
		if (copy) {
			this.head = new ImageObject();
		} else {
			if (head instanceof VideoObject) {
				this.head = new VideoObject((VideoObject) head);
			} else {
				this.head = (VisualM) head.copy();
			}
		}
		// The id lets getHeadVisual look up the live visual later.
		this.head.setId(head.getId());

		if (copy) {
			this.tail = new ImageObject();
		} else {
			if (tail instanceof VideoObject) {
				this.tail = new VideoObject((VideoObject) tail);
			} else {
				this.tail = (VisualM) tail.copy();
			}
		}
		this.tail.setId(tail.getId());

		if (!copy) {
			this.head.setMotionType(VisualM.MotionType.MOVE);
			this.tail.setMotionType(VisualM.MotionType.MOVE);
		}

	}

	public void attachVisuals(VisualM head, VisualM tail) {
		// Each live visual records this transition on the side facing the other visual, which
		// adjustHeadTail reads through getHeadTransition and getTailTransition.
		head.setTailTransition(this);
		tail.setHeadTransition(this);
	}

	public void setFullSpeed(boolean fullSpeed) {
		if (fullSpeed) {
			// Bit 1 of the flags marks full speed.
			addFlags(1L);
		} else {
			removeFlags(1L);
		}
	}

	public boolean isFullSpeed() {
		return hasFlag(1L);
	}

	@Override
	public void release() {
		super.release();
		if (head != null) {
			head.release();
			head = null;
		}
		if (tail != null) {
			tail.release();
			tail = null;
		}
	}

	@Override
	public void setDuration(int duration) {
		super.setDuration(duration);

	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// readFromParcel reads the same sequence: attached, duration, then a presence byte before
		// each of head and tail.
		dest.writeByte((byte) (attached ? 1 : 0));
		dest.writeInt(duration);
		if (head != null) {
			dest.writeByte((byte) 1);
			dest.writeParcelable(head, flags);
		} else {
			dest.writeByte((byte) 0);
		}

		if (tail != null) {
			dest.writeByte((byte) 1);
			dest.writeParcelable(tail, flags);
		} else {
			dest.writeByte((byte) 0);
		}

	}

	@Override
	public void readFromParcel(Parcel source) {
		super.readFromParcel(source);
		attached = source.readByte() == 1;
		duration = source.readInt();
		if (source.readByte() == 1) {
			head = source.readParcelable(VisualM.class.getClassLoader());
		}
		if (source.readByte() == 1) {
			tail = source.readParcelable(VisualM.class.getClassLoader());
		}
	}

	// The transitions name these members by the SDK's names.
	public VisualM getFromVisual() {
		return getHead();
	}

	public VisualM getToVisual() {
		return getTail();
	}

	public VisualM getFromMedia(boolean real) {
		return getHead(real);
	}

	public VisualM getToMedia(boolean real) {
		return getTail(real);
	}

	public int getVideoWidth() {
		// onResize stores its first argument as high and its second as low.
		return getHigh();
	}

	public int getVideoHeight() {
		return getLow();
	}

	public void setDisable2DTransition(boolean fullSpeed) {
		setFullSpeed(fullSpeed);
	}

	public void setFitDuration(boolean fullSpeed) {
		setFullSpeed(fullSpeed);
	}
}
