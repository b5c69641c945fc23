/*
 * Inflates the save template screen's binding, so SaveTemplateActivity can pass this object to its
 * BindingActivity base.
 */
package com.dralatro.ui.screen.photo.editor

import android.view.LayoutInflater
import app.ui.binding2.SaveTemplateBinding

object SaveTemplateBindingInflater : (LayoutInflater) -> SaveTemplateBinding {
    override fun invoke(layoutInflater: LayoutInflater): SaveTemplateBinding {
        return SaveTemplateBinding.inflate(layoutInflater)
    }
}
