package com.dralatro.ui.screen.photo.editor

import android.view.LayoutInflater
import app.callback2.OneArgFunction
import runtime.FunctionReferenceBase
import app.ui.binding2.SaveTemplateBinding

object SaveTemplateBindingInflater : FunctionReferenceBase(1, SaveTemplateBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;)Lcom/dralatro/poster/databinding/ActivitySaveTemplateBinding;", 0), OneArgFunction {
    /**
     * Non-LayoutInflater or null input throws; the arity 1 above matches this single parameter.
     */
    public override fun invoke(o: Any?): Any {
        val layoutInflater = o as LayoutInflater
        return SaveTemplateBinding.inflate(layoutInflater)
    }
}
