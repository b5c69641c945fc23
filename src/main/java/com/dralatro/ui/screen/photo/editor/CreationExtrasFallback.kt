package com.dralatro.ui.screen.photo.editor

import androidx.activity.ComponentActivity
import app.callback2.NoArgFunction

class CreationExtrasFallback(private val extrasProducer: NoArgFunction?, private val activity: ComponentActivity) :
    NoArgFunction {
    // Uses the producer's extras when it yields any, otherwise the activity's default extras.
    public override fun invoke(): Any {
        // A null producer is handled like one yielding null, and a non-null result of another type
        // throws at the cast.
        val extras = this.extrasProducer?.invoke() as androidx.lifecycle.viewmodel.CreationExtras?
        return extras ?: this.activity.defaultViewModelCreationExtras
    }
}
