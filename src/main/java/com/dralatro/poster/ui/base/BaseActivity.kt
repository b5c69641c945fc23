package com.dralatro.poster.ui.base

import androidx.appcompat.app.AppCompatActivity
import androidx.activity.result.contract.ActivityResultContracts

open class BaseActivity : AppCompatActivity() {
    @Suppress("unused")
    private val host by lazy { this }

    /**
     * Runs at construction, before onCreate, for every subclass.
     */
    init {
        // Registered for its side effects only (a result launcher must be registered before
        // onCreate); the instance is not kept
        ActivityResultRegistrar(this, ActivityResultContracts.StartActivityForResult(), null, null)
    }

    companion object {
        const val RESERVED = 0
    }
}
