package app.ownads

import android.content.Intent
import android.net.Uri
import ads.response.OwnAdsResponse
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity

/** A tap on one of the app's own banners opens the link of the banner being shown. */
class OwnAd(private val activity: BaseActivity, private val response: OwnAdsResponse) {

    fun onAdClick(data: OwnAdsResponse) {
        val items = data.responseData ?: return
        val shareActivity = activity as? com.dralatro.ui.screen.share.ShareActivity
        val index = shareActivity?.bannerIndex ?: 0
        val url = (items.getOrNull(index) as? ads.response.ResponseDataItem)?.url
        if (!url.isNullOrEmpty()) {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
            }
        }
    }
}
