package app.measurement

import android.adservices.measurement.MeasurementManager

/** Holds the measurement API manager that SourceRegistrationCoroutine registers sources with. */
class MeasurementManagerHolder(val manager: MeasurementManager)
