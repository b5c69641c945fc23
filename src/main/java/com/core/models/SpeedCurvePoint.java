/*
 * An immutable point on a speed curve, pairing a time factor with a speed. It is written to a
 * parcel as timeFactor and then speed, and read back in that order.
 */
package com.core.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SpeedCurvePoint implements Parcelable {

	/**
	 * 时间因子(原时间 / 总时间), 范围：[0, 1]
	 */
	public final float timeFactor;

	/**
	 * 速度值
	 */
	public final float speed;

	public SpeedCurvePoint(float timeFactor, float value) {
		this.timeFactor = timeFactor;
		// Speed is clamped to [0.1, 100], so 0 becomes 0.1 and 250 becomes 100; timeFactor is
		// stored without a range check.
		this.speed = Math.max(0.1f, Math.min(100, value));
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeFloat(this.timeFactor);
		dest.writeFloat(this.speed);
	}

	/**
	 * Reads the values back in write order without clamping again.
	 */
	public SpeedCurvePoint(Parcel in) {
		this.timeFactor = in.readFloat();
		this.speed = in.readFloat();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<SpeedCurvePoint> CREATOR = new Parcelable.Creator<SpeedCurvePoint>() {
		@Override
		public SpeedCurvePoint createFromParcel(Parcel source) {
			return new SpeedCurvePoint(source);
		}

		@Override
		public SpeedCurvePoint[] newArray(int size) {
			return new SpeedCurvePoint[size];
		}
	};

}
