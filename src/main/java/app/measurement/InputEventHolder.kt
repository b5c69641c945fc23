package app.measurement

import android.view.InputEvent

/** Holds the input event (or none) that a source registration is attributed to. */
class InputEventHolder(var inputEvent: InputEvent?)
