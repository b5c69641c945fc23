package com.core.models;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.core.models.caption.CaptionLiteObject;

import app.download.FileUtils2;

import java.io.File;

/**
 * 字幕对象
 * @deprecated 已过时，请使用 CaptionLiteObject
 * @see CaptionLiteObject
 */
@Deprecated
public class SubtitleObject extends CaptionLiteObject {


	public SubtitleObject(String path, int w, int h) {
		super(path, w, h);
	}

	public SubtitleObject(String path, int w, int h, boolean flag, int type) {
		super(path, w, h, flag, type);
	}

	/**
	 * 后两个参数不再使用
	 */
	@Deprecated
	public SubtitleObject(String path, int w, int h, int reserved1, int reserved2) {
		// The two reserved arguments are ignored.
		this(path, w, h);
	}

	/**字幕拷贝构造函数。
	 * @param obj 待拷贝的字幕对象*/
	public SubtitleObject(SubtitleObject obj) {
		super(obj);
	}

	/**
	 * 以便支持文字模板添加功能
	 * @param context 文字模板对应的资源管理器
	 * @param pathOfIPF 文字模板对应的ipf路径
	 */
	public SubtitleObject(Context context,String pathOfIPF){
		super(context,pathOfIPF);
	}

	public SubtitleObject(Parcel in) {
		super(in);
	}

	/**
	 * 设置字幕的尺寸（包括縮放平移旋转信息）
	 * @param topLeft 左上角坐标
	 * @param topRight 右上角坐标
	 * @param bottomRight 右下角坐标
	 * @param bottomLeft 左下角坐标
	 * @return 字幕本身对象引用
	 */
	@Override
	public SubtitleObject setShowPointFs(PointF topLeft, PointF topRight, PointF bottomRight, PointF bottomLeft) {
		// This override only narrows the return type so calls can be chained.
		super.setShowPointFs(topLeft, topRight, bottomRight, bottomLeft);
		return this;
	}

	/**
	 * 设置字幕对象持续时间范围
	 * @param start   起始时间
	 * @param end     结束时间
	 * @return 字幕本身
	 */
	@Override
	public SubtitleObject setTimelineRange(float start, float end) {
		super.setTimelineRange(start, end);
		return this;
	}

	/**
	 * 设置字幕显示的位置
	 * @param rect
	 * @return 字幕本身
	 */
	@Override
	public SubtitleObject setShowRectangle(RectF rect) {
		super.setShowRectangle(rect);
		return this;
	}

	/**
	 * 设置在图形字幕中...
	 * @param appliedByMask
	 * @return 字幕本身
	 */
	@Override
	public SubtitleObject setAppliedByMask(boolean appliedByMask) {
		super.setAppliedByMask(appliedByMask);
		return this;
	}

	/**
	 * 淡入淡出特效
	 * @param in 淡入时间长度
	 * @param out 淡出时间长度
	 * @return 字幕本身
	 */
	@Override
	public SubtitleObject setFadeInOut(float in, float out) {
		super.setFadeInOut(in, out);
		return this;
	}

	/**
	 * 移动到别的目录
	 * @param tempPath 目标路径
	 * @return 新的字幕对象，目标目录不存在时返回 null
	 */
	@Override
	public SubtitleObject moveToDraft(String tempPath) {
		// Returns null when tempPath does not exist. If the path is empty, or already contains
		// tempPath as a substring, the result is a plain copy with the same path. Otherwise the
		// file is renamed into tempPath under the same name, and the copy points there if the
		// rename succeeds; otherwise the copy keeps the original path.
		String path = null;
		SubtitleObject newObject = null;
		File savePathFile;
		if (FileUtils2.isExist(tempPath)) {
			if (!TextUtils.isEmpty(getPath())
					&& !getPath().contains(tempPath)) {
				File file = new File(getPath());
				savePathFile = new File(tempPath, file.getName());
				boolean moved = file.renameTo(savePathFile);
				newObject = new SubtitleObject(this);
				if (moved) {
					path = savePathFile.getAbsolutePath();
					newObject.mPath = path;
				}
			} else {
				newObject = new SubtitleObject(this);
			}
		}
		return newObject;
	}

	public static final Parcelable.Creator<SubtitleObject> CREATOR = new Parcelable.Creator<SubtitleObject>() {
		@Override
		public SubtitleObject createFromParcel(Parcel in) {
			return new SubtitleObject(in);
		}

		@Override
		public SubtitleObject[] newArray(int size) {
			return new SubtitleObject[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only the parent's data is written. CREATOR rebuilds through super(in), so the layout is
		// entirely the parent's.
		super.writeToParcel(dest, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
