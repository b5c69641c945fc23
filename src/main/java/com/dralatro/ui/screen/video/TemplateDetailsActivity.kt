package com.dralatro.ui.screen.video

import android.app.Activity
import android.os.Build
import android.os.Parcelable
import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.core2.CoroutineBuilders
import app.diagnostics.Analytics
import app.strings.IntentParcelables
import app.ui.binding.ActivityTemplateDetailsBinding
import com.dralatro.particle.ly.lyrical.status.maker.model.FromSource

class TemplateDetailsBooleanExtra(private val activity: Activity, private val fallback: Boolean, private val typeSample: Any, private val key: String) :
    Function0<Boolean?> {
    /**
     * read current Intent, get Extra where type of typeSample
     * in case mismatch, return fallback
     */
    override fun invoke(): Boolean? {
        val value = CoroutineBuilders.intentOf(
            activity
        ).let {
            when (typeSample) {
                is Boolean -> it.getBooleanExtra(key, typeSample)
                is Byte -> it.getByteExtra(key, typeSample)
                is Char -> it.getCharExtra(key, typeSample)
                is Double -> it.getDoubleExtra(key, typeSample)
                is Float -> it.getFloatExtra(key, typeSample)
                is Int -> it.getIntExtra(key, typeSample)
                is Long -> it.getLongExtra(key, typeSample)
                is Short -> it.getShortExtra(key, typeSample)
                is CharSequence -> it.getStringExtra(key)
                is Parcelable -> {
                    // On API 33 and up the read goes through IntentParcelables; older releases use
                    // the untyped getParcelableExtra. A missing extra yields typeSample in both
                    // cases.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        IntentParcelables.booleanExtra(it, key) ?: typeSample
                    } else {
                        it.getParcelableExtra<Parcelable>(key) ?: typeSample
                    }
                }
                else -> {
                    Analytics.reportIllegalValueType("Illegal value type ", typeSample::class
                        .java, " for key \"", key, "\"")
                    // An unsupported sample type is reported and returns null directly, without
                    // using fallback.
                    return null
                }
            }
        } as? Boolean
        // The as? cast turns any wrong-typed result into null, so it falls back here. An Int
        // sample read as 3 gives fallback, never 3, and so does a missing string extra.
        return value ?: fallback
    }
}

class TemplateDetailsViewModelStoreProducer(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // The store is read on every call, so ViewModels live in this activity's own store.
        return activity.viewModelStore
    }
}

class TemplateDetailsFromSourceExtra(private val activity: Activity, private val fallback: FromSource?, private val typeSample: Any, private val key: String) :
    Function0<FromSource?> {
    /**
     * read current Intent, get Extra where type of typeSample
     * in case mismatch, return fallback
     */
    override fun invoke(): FromSource? {
        val value = CoroutineBuilders.intentOf(activity).let {
            when (typeSample) {
                is Boolean -> it.getBooleanExtra(key, typeSample)
                is Byte -> it.getByteExtra(key, typeSample)
                is Char -> it.getCharExtra(key, typeSample)
                is Double -> it.getDoubleExtra(key, typeSample)
                is Float -> it.getFloatExtra(key, typeSample)
                is Int -> it.getIntExtra(key, typeSample)
                is Long -> it.getLongExtra(key, typeSample)
                is Short -> it.getShortExtra(key, typeSample)
                is CharSequence -> it.getStringExtra(key)
                is Parcelable -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        IntentParcelables.fromSourceExtra(it, key) ?: typeSample
                    } else {
                        it.getParcelableExtra<Parcelable>(key) ?: typeSample
                    }
                }
                else -> {
                    Analytics.reportIllegalValueType("Illegal value type ", typeSample::class
                        .java, " for key \"", key, "\"")
                    // An unsupported sample type returns null here, without using fallback.
                    return null
                }
            }
        } as? FromSource
        // Only a FromSource passes the cast. Wrong-typed or null results end in fallback.
        return value ?: fallback
    }
}

object TemplateDetailsBindingInflater :
    Function1<LayoutInflater, ActivityTemplateDetailsBinding> {
    override fun invoke(inflater: LayoutInflater): ActivityTemplateDetailsBinding {
        return ActivityTemplateDetailsBinding.inflate(inflater)
    }
}

class TemplateDetailsCreationExtrasProducer(private val viewModelFactoryPromise: Function0<CreationExtras?>?, private val activity: ComponentActivity) :
    Function0<CreationExtras?> {
    override fun invoke(): CreationExtras {
        // Extras from the caller take priority. A null promise or a null result uses the
        // activity's default extras.
        return viewModelFactoryPromise?.invoke() ?: activity.defaultViewModelCreationExtras
    }

}
