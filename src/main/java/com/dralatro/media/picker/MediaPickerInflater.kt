/*
 * Wraps the image picker binding's inflate call in a singleton function object, so it can be
 * passed wherever a LayoutInflater-to-binding function is expected.
 */
package com.dralatro.media.picker

import android.view.LayoutInflater
import app.ui.binding.ImagePickerBinding as ActivityImagePickerBinding

// Function reference to ActivityImagePickerBinding::inflate, used by SelectMediaActivity.
object MediaPickerInflater : Function1<LayoutInflater, ActivityImagePickerBinding> {
    override fun invoke(inflater: LayoutInflater): ActivityImagePickerBinding {
        return ActivityImagePickerBinding.inflate(inflater)
    }
}
