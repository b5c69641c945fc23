/*
 * Builds the activity's view binding from the given factory and shows its root.
 */
package com.dralatro.poster.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

abstract class BindingActivity<B : ViewBinding>(val bindingFactory: (LayoutInflater) -> B) : BaseActivity() {
    val binding: B by lazy { bindingFactory(layoutInflater) }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding here runs the factory once, and later reads reuse that binding.
        setContentView(binding.root)
    }
}
