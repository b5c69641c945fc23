package com.dralatro.media.picker

import android.view.LayoutInflater
import databinding.ActivityImagePickerBinding
import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to ActivityImagePickerBinding::inflate, used by SelectMediaActivity.
object MediaPickerInflater : FunctionReferenceImpl(
    1,
    ActivityImagePickerBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;)Lcom/dralatro/particle/ly/lyrical/status/maker/databinding/ActivityImagePickerBinding;",
    0
), Function1<LayoutInflater, ActivityImagePickerBinding> {
    /**
     * Arity 1 matches the single LayoutInflater parameter, and invoke passes it straight to the
     * binding's own inflate.
     */
    override fun invoke(p0: LayoutInflater): ActivityImagePickerBinding {
        return ActivityImagePickerBinding.inflate(p0)
    }
}
