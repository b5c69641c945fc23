/*
 * Callback receiving a new width and height together with the editor.
 */
package com.alvaza.internal.editor.modal;

import com.alvaza.internal.editor.EnhanceVideoEditor;

public interface ResizeListener {

	public void onResize(int width, int height,EnhanceVideoEditor editor);
}
