/*
 * Each push message gets its own coroutine on a main-thread scope that lives as long as the
 * service, and onDestroy cancels it, dropping any notification still being prepared.
 * postNotification builds one notification from fields handed to it. It first makes sure the
 * channel exists, then resolves the small icon, adds the big picture when there is one and posts
 * under an id taken from the id string.
 */
package com.dralatro.particle.ly.lyrical.status.maker.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import app.notify.showNotification
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Posts each push message as a notification that opens NotificationActivity (app.notify.showNotification
 * reads the message's fields and loads its images).
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * The SupervisorJob keeps one failing message's coroutine from cancelling the scope, so later
     * messages still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onMessageReceived(message: RemoteMessage) {
        scope.launch { showNotification(message.data, this@MyFirebaseMessagingService) }
    }

    override fun onDestroy() {
        // Once the scope is cancelled, coroutines launched on it are cancelled at once.
        scope.cancel()
        super.onDestroy()
    }

    fun postNotification(
        id: String, title: String, message: String, smallIcon: String, largeImage: Bitmap?, largeIcon: Bitmap?,
        channelId: String, channelName: String, pendingIntent: PendingIntent, data: Map<String, String>
    ) {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android 8. Creating one whose id already exists doesn't
            // reset it, so this runs for each notification.
            manager.createNotificationChannel(NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT))
        }
        // The small icon is the drawable the message names; the app icon when it names none.
        val icon = resources.getIdentifier(smallIcon, "drawable", packageName).takeIf { it != 0 } ?: R.drawable.ic_app_icon
        val builder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(icon)
            .setContentTitle(title)
            .setContentText(message)
            .setLargeIcon(largeIcon)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
        if (largeImage != null) {
            // The picture shows when the notification is expanded. Without it only the large icon
            // shows.
            builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(largeImage))
        }
        // A numeric id is used as is ("42" gives 42), so a later message with the same id replaces
        // the notification. Any other string gives its hashCode, which is the same for the same
        // string.
        manager.notify(id.toIntOrNull() ?: id.hashCode(), builder.build())
    }
}
