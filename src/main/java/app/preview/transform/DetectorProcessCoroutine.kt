/*
 * Sends an image to a detector's task queue while holding the detector's lock, then suspends until
 * the resulting Play Services task finishes. A closed detector, or an image smaller than 32 pixels
 * on either side, gets an already-failed task instead. In those cases, awaiting it throws the
 * MlKitException.
 */
package app.preview.transform

import app.vision.image.InputImage
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Tasks
import detection.DetectorImpl
import imaging.AlertHelper
import imaging.BaseImageItem
import kotlinx.coroutines.tasks.await
import listener.AnimationEndListener
import mlkit.MlKitException

suspend fun AnimationEndListener.processDetector(inputImage: InputImage): Any? {
    // The cast throws if the receiver is not a DetectorImpl.
    val detector: BaseImageItem = this as DetectorImpl
    // Holding the lock makes the closed check and the submission one step for any other code that
    // also locks the detector.
    val task = synchronized(detector) {
        Preconditions.checkNotNull(inputImage, "InputImage can not be null")
        if (detector.closed.get()) {
            Tasks.forException<Any>(MlKitException("This detector is already closed!", 14))
        } else if (inputImage.width >= 32 && inputImage.height >= 32) {
            detector.taskQueue.run(detector.executor, AlertHelper(detector, inputImage), detector.cancellationSource.token)
        } else {
            Tasks.forException<Any>(MlKitException("InputImage width and height should be at least 32!", 3))
        }
    }
    return task.await()
}
