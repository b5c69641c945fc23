/*
 * Declares what a host offers: setting a flag, adding a model that may be refused, and installing
 * a draw listener.
 */
package com.alvaza.internal.editor;

import com.alvaza.internal.editor.modal.M;

/**
 * 内部使用，编辑器宿主
 */
public interface EditorHost {
    void setExtraFlag(boolean z);

    boolean addItem(M extra);

    void setExtraDrawListener(EnhanceVideoEditor.DrawListener extraDrawListener);
}
