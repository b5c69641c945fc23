package com.dralatro.ui.screen.photo.editor

import android.view.LayoutInflater
import kotlin.jvm.internal.FunctionReferenceImpl
import app.ui.binding2.SaveTemplateBinding

object SaveTemplateBindingInflater : FunctionReferenceImpl(1, SaveTemplateBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;)Lcom/dralatro/poster/databinding/ActivitySaveTemplateBinding;", 0), (LayoutInflater) -> SaveTemplateBinding {
    /**
     * The arity 1 above matches this single LayoutInflater parameter.
     */
    override fun invoke(layoutInflater: LayoutInflater): SaveTemplateBinding {
        return SaveTemplateBinding.inflate(layoutInflater)
    }
}
