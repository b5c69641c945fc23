package com.alvaza.internal.editor.modal;

/**
 * 宽高比接口
 */
public interface AspectRatioSource {

	/**
	 * 获取宽高比
	 */
	public float getDisAspectRatio(float ratio);
}
