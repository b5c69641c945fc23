/*
 * Registers a source with the platform measurement API, passing the held input event, and suspends
 * the caller until the API reports success or failure.
 */
package app.measurement

import android.net.Uri
import app.arch.executor.SwitchingExecutor
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

class SourceRegistrationCoroutine(
    private val managerHolder: MeasurementManagerHolder,
    private val registrationUri: Uri,
    private val inputEventHolder: InputEventHolder,
) {
    suspend fun run() {
        // Suspends until the measurement API reports the outcome of the registration.
        suspendCancellableCoroutine { continuation ->
            val measurementManager = managerHolder.manager
            val inputEvent = inputEventHolder.inputEvent
            // The outcome receiver resumes the continuation with the result, or with the error as
            // an exception, and its callback is delivered through a SwitchingExecutor.
            measurementManager.registerSource(
                registrationUri,
                inputEvent,
                SwitchingExecutor(2),
                continuation.asOutcomeReceiver(),
            )
        }
    }
}
