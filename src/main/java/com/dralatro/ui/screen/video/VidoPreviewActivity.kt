package com.dralatro.ui.screen.video

import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.binding.ActivityVidoPreviewBinding

class VidoPreviewViewModelStoreProducer(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // ViewModels are kept in this activity's own store, read on each call.
        return activity.viewModelStore
    }
}

object VidoPreviewBindingInflater :
    Function1<LayoutInflater, ActivityVidoPreviewBinding> {
    override fun invoke(inflater: LayoutInflater): ActivityVidoPreviewBinding {
        return ActivityVidoPreviewBinding.inflate(inflater)
    }
}

class VidoPreviewCreationExtrasProducer(private val viewModelFactoryPromise: Function0<CreationExtras?>?, private val activity: ComponentActivity) :
    Function0<CreationExtras?> {
    override fun invoke(): CreationExtras {
        // Extras from the caller take priority. A null promise or a null result uses the
        // activity's default extras.
        return viewModelFactoryPromise?.invoke() ?: activity.defaultViewModelCreationExtras
    }

}
