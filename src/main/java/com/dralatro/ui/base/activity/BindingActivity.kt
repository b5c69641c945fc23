package com.dralatro.ui.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity

/**
 * A BaseActivity whose content is the view binding that [bindingFactory] inflates.
 */
abstract class BindingActivity<B : ViewBinding>(val bindingFactory: (LayoutInflater) -> B) : BaseActivity() {

    /** Inflated on first access, which onCreate makes right after super.onCreate. */
    val binding: B by lazy { bindingFactory(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
