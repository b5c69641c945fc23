/*
 * Turns a push data payload into a shown notification: fields are read with fallbacks, two bitmaps
 * load on the IO dispatcher, and an intent to NotificationActivity carries routing extras. That
 * intent is wrapped in a PendingIntent and passed with the text to the service's postNotification;
 * callers must be in a coroutine.
 */
package app.notify

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import com.dralatro.particle.ly.lyrical.status.maker.fcm.MyFirebaseMessagingService
import com.dralatro.ui.screen.extra.NotificationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun showNotification(
    data: Map<String, String>,
    mService: MyFirebaseMessagingService
) {
    // Absent keys become empty strings; a non-numeric nid such as "abc" later gets its hashCode as
    // request code.
    val nId = data["nid"] ?: ""
    val nTitle = data["title"] ?: ""
    val nMsg = data["body"] ?: ""
    val nChnlId = data["cid"] ?: "default_channel"
    val nChnlName = data["cname"] ?: "Vido"
    val context = mService.baseContext
    // The two loads run one after the other, not in parallel, and either may give null.
    val largeImg: Bitmap? = withContext(Dispatchers.IO) {
        IconLoader(data["img"], context)
    }
    val largeIcon: Bitmap? = withContext(Dispatchers.IO) {
        IconLoader(data["licon"], context)
    }
    val smallIcon = data["sicon"] ?: ""
    val nType = data["nType"] ?: ""
    val nData = data["nData"] ?: ""
    // backAd travels as text, so the receiver gets "false" rather than a boolean.
    val backAd = data["backAd"] ?: "false"

    val intent = Intent(mService, NotificationActivity::class.java).apply {
        // These flags reuse an open NotificationActivity at the top of the task instead of
        // stacking another.
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        putExtra("nId", nId)
        putExtra("nType", nType)
        putExtra("nData", nData)
        putExtra("backAd", backAd)
    }

    // The request code is the notification's id (from nId), so each notification keeps its own
    // PendingIntent and extras; FLAG_UPDATE_CURRENT refreshes only one sent again under that id.
    val pendingIntent = PendingIntent.getActivity(
        mService,
        nId.toIntOrNull() ?: nId.hashCode(),
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or
                PendingIntent.FLAG_IMMUTABLE
    )
    mService.postNotification(
        nId, nTitle, nMsg,
        smallIcon, largeImg,
        largeIcon, nChnlId,
        nChnlName, pendingIntent, data
    )
}
