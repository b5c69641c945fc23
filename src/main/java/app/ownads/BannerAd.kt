package app.ownads

import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import ads.response.ResponseDataItem
import com.bumptech.glide.Glide
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity
import kotlinx.coroutines.launch

/** The app's own promotional banners (from the "oad_" answers of the content API). */
object BannerAd {

    /** Shows the banner item's picture in the image view, while the activity is alive. */
    @JvmStatic
    fun getBannerAdImage(imageView: ImageView, activity: BaseActivity, item: ResponseDataItem, scope: LifecycleCoroutineScope) {
        scope.launch {
            if (!activity.isFinishing && !activity.isDestroyed) {
                Glide.with(imageView).load(item.image).into(imageView)
            }
        }
    }
}
