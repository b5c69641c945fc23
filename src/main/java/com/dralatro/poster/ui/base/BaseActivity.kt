package com.dralatro.poster.ui.base

import androidx.appcompat.app.AppCompatActivity
import delegate.DelegateConfig

open class BaseActivity : AppCompatActivity() {
    @Suppress("unused")
    private val host by lazy { this }

    /**
     * Runs at construction, before onCreate, for every subclass.
     */
    init {
        // Created for its side effects only; the instance is not kept
        ActivityDelegate(this, DelegateConfig(), null, null)
    }

    companion object {
        const val RESERVED = 0
    }
}
