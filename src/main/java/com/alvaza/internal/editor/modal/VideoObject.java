package com.alvaza.internal.editor.modal;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.core.models.SpeedCurvePoint;
import com.alvaza.internal.curve.SpeedCurveEncoder;

import java.util.ArrayList;
import java.util.List;

public class VideoObject extends ImageObject {

	/**
	 * Slot 2 packs the frame width (high half) and the frame height (low half).
	 */
	private static final int KEY_HIGH = 2;

	private List<SpeedCurvePoint> speedPoints;
	private long curveId;

	private void refreshSpeedCurve() {
		long oid = curveId;
		if (speedPoints != null && speedPoints.size() > 0) {
			long[] cid = {0};
			byte[] curvePoints = SpeedCurveEncoder.encode(speedPoints,
					getLength(true), cid, false);
			native_setData(65544, curvePoints);
			curveId = cid[0];
		} else {
			curveId = 0;
		}
		if (oid != curveId) {
			timestamps.add(1L);
			timestamps.add(3L);
		}
	}

	@Override
	public int getDuration(boolean fixed) {
		if (!fixed && speedPoints != null && speedPoints.size() > 0) {
			return (int) curveId;
		}
		return super.getDuration(fixed);
	}

	/**
	 * @hide
	 */
	public static class ClipPoint implements Parcelable {
		public final RectF rect;
		public final int index;

		/**
		 * @hide
		 */
		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * @hide
		 */
		public ClipPoint(RectF rect, int i) {
			this.rect = rect;
			this.index = i;
		}


		/**
		 * @hide
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeParcelable(rect, flags);
			dest.writeInt(index);
		}

		public static final Creator<ClipPoint> CREATOR = new Creator<ClipPoint>() {

			public ClipPoint createFromParcel(Parcel source) {
				return new ClipPoint(source);
			}

			public ClipPoint[] newArray(int size) {
				return new ClipPoint[size];
			}
		};

		/**
		 * @hide
		 */
		public ClipPoint(Parcel source) {
			rect = source.readParcelable(Rect.class.getClassLoader());
			index = source.readInt();
		}
	}

	/**
	 * @hide
	 */
	public void setFlag32(boolean flag) {
		if (flag) {
			addFlags(32L);
		} else {
			removeFlags(32L);
		}
	}

	/**
	 * @hide
	 */
	public VideoObject setFlag32768(boolean flag) {
		if (flag) {
			addFlags(32768L);
		} else {
			removeFlags(32768L);
		}
		return this;
	}

	/**
	 * This method return model kind
	 */
	@Override
	public int getKind() {
		return 3;
	}

	/**
	 * get high layer of visual
	 */
	public int getFrameHigh() {
		return (int) native_getLong(KEY_HIGH);
	}

	/**
	 * @hide
	 */
	public void setFlag16(boolean flag) {
		if (flag) {
			addFlags(16L);
		} else {
			removeFlags(16L);
		}
	}

	/**
	 * Video rotation angle
	 */
	public int getRotation() {
		return native_getInteger(18);
	}

	/**
	 * @hide
	 */
	public void setFlag4(boolean flag) {
		if (flag) {
			addFlags(4L);
		} else {
			removeFlags(4L);
		}

	}

	/**
	 * @see #setPath(String)
	 */
	public VideoObject(String filePath, int width, int height, int flags,
					   boolean autoFillBlur) {
		this(width, height, flags);
		applyPath(filePath);
		if (getDuration() <= 0) {
			setFlag32768(false);
		} else {
			setFlag32768(autoFillBlur);
		}
	}

	/**
	 * @hide
	 */
	public VideoObject(int duration, int frameWidth, int frameHigh) {

		setDuration(duration);
		setHigh(frameWidth);
		setLow(frameHigh);
		setRotation2(100);
		setDisplayMode(0);
	}

	/**
	 * The argument is not used.
	 */
	public VideoObject(int unused) {
		this();
	}

	/**
	 * @hide
	 */
	public void setSpeedMode(int mode) {
		setSpeedMode(mode, null);
	}
	/**
	 * @hide
	 */
	public void setSpeedMode(int mode, AudioObject.SpeedCurve curve) {
		AudioObject.applyCurve(this, curve);
		native_setData(4, native_getLong(4) & 0xFFFFFFFFl | (long) (mode << 8 | getFadeMode()) << 32);
	}

	/**
	 * @hide
	 */
	public int getSpeedMode() {
		return (int) (native_getLong(4) >> 40);
	}

	/**
	 * @hide
	 */
	public void setRotation2(int rotation) {
		native_setData(18, rotation);
	}

	/**
	 * Rejects the whole list if any time factor lies outside 0..1.
	 */
	public boolean setSpeedPoints(List<SpeedCurvePoint> speedPoints) {
		if (speedPoints != null && speedPoints.size() > 0) {
			for (SpeedCurvePoint point : speedPoints) {
				if (point.timeFactor < 0 || point.timeFactor > 1) {
					this.speedPoints = null;
					refreshSpeedCurve();
					return false;
				}
			}
			this.speedPoints = new ArrayList<>(speedPoints);
		} else {
			this.speedPoints = null;
		}
		refreshSpeedCurve();
		return true;
	}

	@Override
	public boolean setSpeed(float speed) {
		return setSpeed(speed, false);
	}

	/**
	 * This method set video speed
	 * <p/>
	 * Example : speed = 1.0 mean 100%
	 * <p/>
	 * speed = 0.5 mean 50%
	 * <p>
	 * speed = 2.0 mean 200%
	 *
	 * @param speed must  0.1 <= value <= 100;
	 */

	public boolean setSpeed(float speed, boolean relative) {
		if (!(speed >= 0.1 && speed <= 100)) {
			return false;
		}
		float oSpeed = getSpeed();
		boolean oRelative = ((native_getLong(19) >> 16) & 0x1) == 1;
		int flag = relative ? 1 : 0;
		int s = (int) (speed * 100);
		native_setData(19, ((long) ((flag << 16) | (s & 0xFFFF))));
		speedPoints = null;
		curveId = 0;
		if (oSpeed != speed || oRelative != relative) {
			timestamps.add(1L);
			timestamps.add(3L);
		}
		return true;
	}


	/**
	 * Mutes the video's own sound.
	 */
	public void setAudioMute(boolean mute) {
		if (mute) {
			addFlags(2097152L);
		} else {
			removeFlags(2097152L);
		}
	}

	public boolean isAudioMute() {
		return hasFlag(2097152L);
	}

	/**
	 * Decodes the video in software instead of the hardware decoder.
	 */
	public void setForceSWDecoder(boolean force) {
		if (force) {
			addFlags(4194304L);
		} else {
			removeFlags(4194304L);
		}
	}

	public boolean isForceSWDecoder() {
		return hasFlag(4194304L);
	}

	/**
	 * The volume of the video's sound in percent, kept in value 8.
	 */
	public void setMixFactor(int factor) {
		setArrayValue(8, factor);
	}

	public int getMixFactor() {
		return (int) getArrayValue(8);
	}

	/**
	 * How the video's sound is mixed: 2 keeps it independent of the music, 0 mixes it in. Kept
	 * in value 9.
	 */
	public void setIndependentAudio(int mode) {
		setArrayValue(9, mode);
	}

	public int getIndependentAudio() {
		return (int) Math.max(0, getArrayValue(9));
	}

	/**
	 * The time of the frame the engine shows now, which the engine keeps in slot 65543.
	 */
	public long getCurrentFrame() {
		return native_getLong(65543);
	}

	public boolean isFlag32768() {
		return hasFlag(32768L);
	}

	@Override
	public Rect getBounds() {
		Rect rect = getRect();
		if (rect.isEmpty() && getClipCount() > 0) {
			getClipPoint(0).rect.round(rect);
		}
		return rect;
	}

	/**
	 * The speed curve is rebuilt after every crop change.
	 */
	@Override
	public boolean setCrop(int crop, int duration) {
		try {
			return super.setCrop(crop, duration);
		} finally {
			refreshSpeedCurve();
		}
	}

	/**
	 * This method set limit of video source
	 *
	 * @param width  0 &lt;= width &lt; 65535
	 * @param height 0 &lt;= height &lt; 65535
	 */
	public VideoObject setLimits(int width, int height) {
		if (width >= 0 && width < 0xFFFF) {
			native_setData(9,
					(native_getLong(9) & 0xFFFFFFFFl) |
							(((long) width) << 32));
		}

		if (height >= 0 && height < 0xFFFF) {
			native_setData(10,
					(((long) height) << 32) | (native_getLong(10) & 0xFFFFFFFFl));
		}
		timestamps.add(1L);
		return this;
	}

	/**
	 * This method set video fade mode
	 *
	 * @param mode 0 &lt;= mode &lt;= 4
	 *
	 * @return true if set is success
	 */
	public boolean setFadeMode(byte mode) {
		if (mode >= 0 && mode <= 4) {
			native_setData(4, native_getLong(4) & 0xFFFFFFFFl | (long) (mode | getSpeedMode() << 8) << 32);
			return true;
		}
		return false;
	}

	/**
	 * Get fade mode of video
	 */
	public byte getFadeMode() {
		return (byte) ((native_getLong(4) >> 32) & 0xFF);
	}

	/**
	 * get count of clips what was set
	 *
	 * @return Total count of clips
	 */
	public int getClipCount() {
		return native_getArrayDataSize(0);
	}

	/**
	 * @param index index of ClipSample
	 *
	 * @return {@link com.alvaza.internal.editor.modal.VideoObject.ClipPoint} ClipPoint
	 */
	public ClipPoint getClipPoint(int index) {
		Rect rect = toRect(native_getArrayData(0, index));
		return new ClipPoint(new RectF(rect), (int) native_getArrayData(1, index));
	}

	private VideoObject() {
	}

	public VideoObject(VideoObject object) {
		super(object);
	}

	@Override
	public M clone() {
		return new VideoObject(this);
	}

	@Override
	public M copy() {
		return new VideoObject(this);
	}

	@Override
	public void setDuration(int duration) {
		super.setDuration(duration);
		refreshSpeedCurve();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		int n = getClipCount();
		dest.writeInt(n);
		for (int i = 0; i < n; i++) {
			dest.writeLong(native_getArrayData(0, i));
			dest.writeLong(native_getArrayData(1, i));
		}
	}

	@Override
	public void readFromParcel(Parcel source) {
		super.readFromParcel(source);
		int n = source.readInt();
		for (int i = 0; i < n; i++) {
			native_setArrayData(0, -1, source.readLong());
			native_setArrayData(1, -1, source.readLong());
		}
	}

	public final VideoObject setMediaSourceBytes(byte[] bytes, int index, int count) {
		throw new IllegalAccessError("Unsupport method `setMediaSourceBytes`");
	}

	public static final Parcelable.Creator<VideoObject> CREATOR = new Parcelable.Creator<VideoObject>() {

		public VideoObject createFromParcel(Parcel source) {
			VideoObject data = new VideoObject();
			data.readFromParcel(source);
			return data;
		}

		public VideoObject[] newArray(int size) {
			return new VideoObject[size];
		}

	};

	// The engine's callers name these members by the SDK's short names.
	public void toBytes(int mode) {
		setIndependentAudio(mode);
	}

	public void of(int mode) {
		setIndependentAudio(mode);
	}

	public boolean setSpeedCurve(List<SpeedCurvePoint> speedPoints) {
		return setSpeedPoints(speedPoints);
	}

	public boolean This(List<SpeedCurvePoint> speedPoints) {
		return setSpeedPoints(speedPoints);
	}

	public void mine(boolean force) {
		setForceSWDecoder(force);
	}

	public void acknowledge(boolean mute) {
		setAudioMute(mute);
	}

	public void I(int factor) {
		setMixFactor(factor);
	}

	public boolean This(float speed, boolean relative) {
		return setSpeed(speed, relative);
	}

	public void setMusicFilter(int mode, AudioObject.SpeedCurve curve) {
		setSpeedMode(mode, curve);
	}
}
