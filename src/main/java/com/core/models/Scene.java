/*
 * Holds a scene: an ordered list of media objects, an optional transition, a permutation mode, a
 * display aspect ratio, an opaque tag, a background kept in a VScene, and a list of AE effects.
 * The permutation mode decides how durations are computed. LINEAR_MODE adds the clip lengths
 * together, while COMBINATION_MODE takes the longest clip and hides every clip's background.
 * writeToParcel writes a version marker first; the Parcel constructor reads it back and rewinds
 * for older data without it. The AE fragment list is transient and is never written to the parcel
 * or copied.
 */
package com.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.core.models.internal.AEFragmentEntry;
import com.core.models.internal.AEFragmentInfoImpl;
import com.core.models.internal.VScene;
import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.AspectRatioSource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import diagnostics.ErrorReporter;

/**
 * 场景类
 */
@SuppressWarnings("unused")
public class Scene implements Parcelable, AspectRatioSource,
		VisualFilterInterface {
	/**
	 * 背景色默认，表示透明
	 */
	public static final int UNKNOWN_COLOR = 0x80000000;
	/**
	 * Written after VER_TAG; the reader loads mExtScene only when the stored version is 2 or
	 * higher.
	 */
	private static final int VER = 2;
	/**
	 * Marker at the start of the parcel; if it is absent, the reader treats the data as the older
	 * layout that begins with the media list.
	 */
	private static final String VER_TAG = "190105SceneObj";

	/**
	 * One of these markers is written before the tag; with TAG_OTHER no tag value follows, so the
	 * tag reads back as null.
	 */
	private static final int TAG_PARCEL = -200;
	private static final int TAG_SERIALIZABLE = -201;
	private static final int TAG_OTHER = -202;
	/**
	 * 媒体对象的集合
	 */
	private ArrayList<MediaObject> mMediaList;

	/**
	 * May be null; setTransition(type, path) creates it on first use and mutates it afterwards.
	 */
	private Transition mTransition;

	/**
	 * 排列模式
	 */
	private PermutationMode mPermutationMode = PermutationMode.LINEAR_MODE;

	/**
	 * 当前stage的比例
	 */
	private float mDisAspectRatio = 1f;
	/**
	 * Holds the background colour or media. copy() replaces it with a copy, and a version 2+
	 * parcel replaces it with the value read.
	 */
	private VScene mExtScene = new VScene();
	/**
	 * Reaches the parcel only if it is Parcelable or Serializable; copy() shares the same
	 * reference.
	 */
	private Object mTag;

	/**
	 * 当前场景里包含的AE特效
	 */
	private transient List<AEFragmentEntry> mFragmentInfoList;

	/**
	 * The list must exist before addMedia runs, or the add would fail.
	 */
	public Scene(String path) {
		mMediaList = new ArrayList<>();
		addMedia(path);
	}

	public Scene() {
		mMediaList = new ArrayList<>();
	}

	/**
	 * 添加一个AE特效到特定位置
	 * @param fragmentInfo {@link AEFragmentInfo}
	 * @param startTime    该特效在SCENE内的开始时间
	 * @param tailWaterTime
	 */
	public void addAEFragment(AEFragmentInfo fragmentInfo, float startTime, float tailWaterTime) {
		// Created lazily, so getAllAEFragmentList returns null until the first add.
		List<AEFragmentEntry> aeFragments = mFragmentInfoList;
		if (aeFragments == null) {
			aeFragments = new ArrayList<>();
			mFragmentInfoList = aeFragments;
		}
		// The cast means only AEFragmentInfoImpl instances are accepted; any other implementation
		// throws ClassCastException.
		aeFragments.add(new AEFragmentEntry((AEFragmentInfoImpl) fragmentInfo, startTime, 0, tailWaterTime,false));
	}

	/**
	 * 添加一个AE特效（加到工程的最开始）。
	 * @param fragmentInfo
	 */
	public void addAEFragment(AEFragmentInfo fragmentInfo) {
		// Uses a start time of 0 and a tail time of 0.
		addAEFragment(fragmentInfo, 0,0);
	}

	/**
	 * 获取场景内的AE特效列表
	 * @return 未添加过AE特效时为 null
	 */
	public List<AEFragmentEntry> getAllAEFragmentList() {
		return mFragmentInfoList;
	}

	/**
	 * 设置媒体对象为转场对象的背景
	 * @param bgMedia 背景媒体
	 */
	public void setBackground(MediaObject bgMedia) {
		mExtScene.setBackground(bgMedia);
	}

	/**
	 * 设置纯色背景
	 * @param bgColor 背景颜色值
	 */
	public void setBackground(@ColorInt int bgColor) {
		mExtScene.setBackground(bgColor);
	}

	/**
	 * 获取背景色
	 * @see #setBackground(int)
	 * @return {@link #UNKNOWN_COLOR } 表示透明色， 其它表示具体的颜色值
	 */
	@ColorInt
	public int getBackgroundColor() {
		return mExtScene.getBgColor();
	}

	/**
	 * 获取转场对象媒体的背景
	 * @return
	 */
	public MediaObject getBackground() {
		return mExtScene.getBackground();
	}

	/**
	 * 添加媒体对象
	 * @param clipPath 媒体对象的路径
	 * @return 新添加的媒体对象
	 */
	public MediaObject addMedia(String clipPath) {
		MediaObject item = new MediaObject(clipPath);
		mMediaList.add(item);
		// In combination mode, every clip has its background hidden, earlier ones included; linear
		// mode leaves the flags unchanged.
		if(mPermutationMode == PermutationMode.COMBINATION_MODE ){
			for (MediaObject mediaObject:mMediaList){
				mediaObject.setBackgroundVisiable(false);
			}
		}
		return item;
	}

	/**
	 * 添加媒体对象
	 * @param mediaObject 媒体对象
	 * @return 转场对象本身
	 * @see #addMedia(String)
	 */
	@Nullable
	public Scene addMedia(MediaObject mediaObject) {
		if (mediaObject != null) {
			mMediaList.add(mediaObject);
			// Unlike addMedia(String), this does not hide backgrounds in combination mode, and it
			// clears the clip's blend parameters. Null input reports an error and returns null,
			// which breaks call chaining.
			mediaObject.getInternalObj().madness();
			mediaObject.setBlendParameters(null);
			return this;
		}
		ErrorReporter.reportError("Media object invalid.");
		return null;
	}

	/**
	 * 获取媒体对象列表
	 * @return 返回媒体列表集合，不为空
	 * @see #addMedia(String)
	 * @see #addMedia(MediaObject)
	 */
	@NonNull
	public List<MediaObject> getAllMedia() {
		return mMediaList;
	}

	/**
	 * 获取转场的真实持续时间的总和.
	 * @return 返回当前转场的真实持续时间总和，不考虑叠加产生的时间长度差异
	 * @see #getTimeLineDuation()
	 */
	public float getDuration() {
		if (mMediaList == null || mMediaList.size() == 0)
			return 0;
		float duration = 0;
		// Clips overlap, so the scene lasts as long as its latest end. A timelineTo of 0 falls
		// back to the clip duration: A (timelineTo 0, duration 3) and B (timelineTo 5) give 5.
		if (mPermutationMode == PermutationMode.COMBINATION_MODE) {
			for (MediaObject mediaObject : mMediaList) {
				final float duration1 = mediaObject.getTimelineTo();
				duration = Math.max(duration, duration1 == 0 ? mediaObject
						.getDuration() : duration1);
			}
			return duration;
		}
		// Linear clips play one after another; negative durations count as 0, so durations 2, -1
		// and 3 give 5.
		for (MediaObject mediaObject : mMediaList) {
			duration += Math.max(0, mediaObject.getDuration());
		}
		return duration;
	}

	/**
	 * 获取扩展的 VScene 对象.
	 * @return VScene 对象.
	 */
	public VScene getExtScene() {
		return mExtScene;
	}

	/**
	 * 返回转场时间线的总时长（叠加无效）
	 * @See  {@link #getDuration()}
	 */
	public float getTimeLineDuation() {
		if (mMediaList == null || mMediaList.size() == 0)
			return 0;
		float duration = 0;
		if (mPermutationMode == PermutationMode.COMBINATION_MODE) {
			for (MediaObject mediaObject : mMediaList) {
				// Unlike getDuration, this takes the larger of timelineTo and duration even when
				// timelineTo is set: timelineTo 4 with duration 6 gives 6 here but 4 in
				// getDuration.
				final float duration1 = Math.max(mediaObject.getTimelineTo(),
						mediaObject.getDuration());
				duration = Math.max(duration, duration1);
			}
			return duration;
		}
		for (MediaObject mediaObject : mMediaList) {
			duration += Math.max(0, mediaObject.getDuration());
		}
		return duration;
	}

	/**
	 * 是否包含多个媒体对象
	 * @return true 表示包含多个媒体对象，false 表示不包含
	 */
	public boolean isMultiMediaObjects() {
		return mMediaList != null && mMediaList.size() > 1;
	}

	/**
	 * 获取图片替换动画效果
	 * @return
	 */
	public Transition getTransition() {
		return mTransition;
	}

	/**
	 * 设置图片替换动画效果
	 * @param transition 图片替换动画效果
	 */
	public void setTransition(@Nullable Transition transition) {
		mTransition = transition;
	}

	/**
	 * 创建转场片段的动画效果
	 * @param type 图片替换动画类型
	 * @param maskPicPath 遮罩图片的路径
	 */
	@Nullable
	public Transition setTransition(TransitionType type,@Nullable String maskPicPath) {
		// Reusing the existing instance means any holder of the returned Transition sees the new
		// type and mask path.
		if (mTransition == null) {
			mTransition = new Transition(type,maskPicPath);
		} else {
			mTransition.setType(type);
			mTransition.setGrayAlphaPath(maskPicPath);
		}
		return mTransition;
	}

	/**
	 * 设置转场排列模式
	 * @param permutationMode 排列模式
	 * @see PermutationMode#LINEAR_MODE
	 * @see PermutationMode#COMBINATION_MODE
	 */
	public void setPermutationMode(@Nullable PermutationMode permutationMode) {
		if (permutationMode != null) {
			this.mPermutationMode = PermutationMode.valueOf(permutationMode.name());
			// Switching to combination hides all backgrounds, but switching back to linear does
			// not restore them; null input is ignored.
			if(mPermutationMode == PermutationMode.COMBINATION_MODE ){
				for (MediaObject mediaObject:mMediaList){
					mediaObject.setBackgroundVisiable(false);
				}
			}
		}
	}

	/**
	 * 获取转场的排列模式
	 * @return 返回排列模式
	 * @see #setPermutationMode(PermutationMode)
	 */
	public PermutationMode getPermutationMode() {
		return this.mPermutationMode;
	}

	@Override
	public void changeFilter(VisualFilterConfig filterConfig) {
		for (MediaObject mediaObject : mMediaList) {
			mediaObject.changeFilter(filterConfig);
		}
	}

	/**
	 * The background gets the filter as well, unlike the VisualFilterConfig overload, which only
	 * changes the clips.
	 */
	@Override
	public void changeFilter(int filtertype, float... params) {
		if (getBackground() != null) {
			getBackground().changeFilter(filtertype, params);
		}
		for (MediaObject mediaObject : mMediaList) {
			mediaObject.changeFilter(filtertype, params);
		}
	}

	@Override
	public void changeFilterList(List<VisualFilterConfig> filterConfigList) {
		if (getBackground() != null) {
			getBackground().changeFilterList(filterConfigList);
		}
		for (MediaObject mediaObject : mMediaList) {
			mediaObject.changeFilterList(filterConfigList);
		}
	}

	/**
	 * 获取媒体对象的滤镜列表
	 * @return 媒体对象的滤镜列表
	 */
	@Override
	public List<VisualFilterConfig> getFilterList() {
		// Reports only the first clip's filters, on the assumption that the change methods give
		// every clip the same list; returns null when there are no clips.
		if (mMediaList != null && mMediaList.size() > 0) {
			return mMediaList.get(0).getFilterList();
		}
		return null;
	}

	public float getDisAspectRatio() {
		return mDisAspectRatio;
	}

	/**
	 * 在PermutationMode.COMBINATION_MODE模式下，指示整个转场的显示比例
	 * 
	 * @param ratio
	 *            指具体比例值
	 */
	public void setDisAspectRatio(float ratio) {
		// Clamps to [0.1, 2.0], so 3 becomes 2 and 0.05 becomes 0.1. It also forces combination
		// mode, because the ratio is only used there.
		this.mDisAspectRatio = Math.max(0.1f, Math.min(ratio, 2.0f));
		mPermutationMode = PermutationMode.COMBINATION_MODE;
	}

	/**
	 * 设置该转场的内部信息
	 * 
	 * @param obj
	 */
	public void setTag(Object obj) {
		this.mTag = obj;
	}

	/**
	 * 获取转场的内部信息
	 * 
	 * @return 内部信息
	 */
	public Object getTag() {
		return mTag;
	}

	/**
	 * 获取显示比例
	 * 
	 * @param defaultValue defaultValue 如果PermutationMode为LINEAR_MODE模式下，
	 *            并且里面的媒体对象不止一个，没办法计算最适合的比例，那么就返回defaultValue作为显示比例返回
	 * @return 显示比例
	 */
	@Override
	public float getDisAspectRatio(float defaultValue) {
		// In combination mode the stored ratio is returned and the clips are ignored.
		if (mPermutationMode == PermutationMode.COMBINATION_MODE) {
			return mDisAspectRatio;
		}
		if (mMediaList != null) {
			if (mMediaList.size() == 1) {
				return mMediaList.get(0).getDisAspectRatio(defaultValue);
			} else if (mMediaList.size() > 1) {
				// With several clips, the ratio is computed by EnhanceVideoEditor.computeAspect
				// over a copy of the list.
				return EnhanceVideoEditor.computeAspect(new ArrayList<>(mMediaList), null, defaultValue, 640, false,false);
			}
		}
		return defaultValue;
	}

	/**
	 * Clips are deep-copied through addMedia(MediaObject), which clears each copy's blend
	 * parameters. setPermutationMode then hides backgrounds in combination mode. A null mode is
	 * ignored, so the copy keeps LINEAR_MODE. The tag is shared, and AE fragments are not copied.
	 */
	public Scene copy() {
		Scene scene = new Scene();
		for (int i = 0, size = mMediaList.size(); i < size; i++) {
			scene.addMedia(mMediaList.get(i).copy());
		}
		scene.setPermutationMode(mPermutationMode);
		// Assigned directly, because setDisAspectRatio would force combination mode.
		scene.mDisAspectRatio = mDisAspectRatio;
		if (mTransition != null) {
			scene.setTransition(mTransition.copy());
		}
		scene.mTag = mTag;
		scene.mExtScene = mExtScene.copy();
		return scene;
	}

	public Scene(Parcel in) {
		// Saved so the reader can rewind if the version marker is not found.
		final int pos = in.dataPosition();
		if (VER_TAG.equals(in.readString())) {
			final int version = in.readInt();
			if (version >= 2) {
				// For versions below 2, the default VScene from the field initializer is kept.
				mExtScene = in.readParcelable(VScene.class.getClassLoader());
			}
			mDisAspectRatio = in.readFloat();
			// For TAG_OTHER, neither branch matches, so mTag stays null.
			int type = in.readInt();
			if (type == TAG_PARCEL) {
				mTag = in.readParcelable(getClass().getClassLoader());
			} else if (type == TAG_SERIALIZABLE) {
				mTag = in.readSerializable();
			}
		} else {
			// 旧版本数据没有版本标记，回退到起始位置重新读取
			in.setDataPosition(pos);
		}
		// A null list is replaced with an empty one, keeping getAllMedia's non-null promise.
		mMediaList = in.createTypedArrayList(MediaObject.CREATOR);
		if (mMediaList == null) {
			mMediaList = new ArrayList<>();
		}
		mTransition = in.readParcelable(Transition.class.getClassLoader());
		int index = in.readInt();
		// -1 restores a null mode; any other value must be a valid ordinal, or the array index
		// throws.
		mPermutationMode = index != -1 ? PermutationMode.values()[index] : null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The field order must match the read order in Scene(Parcel) exactly.
		dest.writeString(VER_TAG);
		dest.writeInt(VER);
		dest.writeParcelable(mExtScene, flags);
		dest.writeFloat(mDisAspectRatio);
		final Object tag = mTag;
		// Parcelable is checked first, so a tag that is both Parcelable and Serializable is
		// written as Parcelable.
		if (tag instanceof Parcelable) {
			dest.writeInt(TAG_PARCEL);
			dest.writeParcelable((Parcelable) mTag, flags);
		} else if (tag instanceof Serializable) {
			dest.writeInt(TAG_SERIALIZABLE);
			dest.writeSerializable((Serializable) tag);
		} else {
			dest.writeInt(TAG_OTHER);
		}
		// mFragmentInfoList is transient and is not written, so AE fragments are lost after a
		// parcel round trip.
		dest.writeTypedList(mMediaList);
		dest.writeParcelable(mTransition, flags);
		dest.writeInt(this.mPermutationMode == null ? -1 : mPermutationMode.ordinal());
	}

	public static final Parcelable.Creator<Scene> CREATOR = new Parcelable.Creator<Scene>() {
		@Override
		public Scene createFromParcel(Parcel in) {
			return new Scene(in);
		}

		@Override
		public Scene[] newArray(int size) {
			return new Scene[size];
		}
	};

	@Override
	public String toString() {
		return "Scene{" +
				"mMediaList=" + mMediaList +
				", mTransition=" + mTransition +
				", mPermutationMode=" + mPermutationMode +
				", mDisAspectRatio=" + mDisAspectRatio +
				", mExtScene=" + mExtScene +
				", mFragmentInfoList=" + mFragmentInfoList +
				'}';
	}

}
