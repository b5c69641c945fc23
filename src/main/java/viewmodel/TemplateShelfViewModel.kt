package viewmodel

import androidx.lifecycle.ViewModel
import app.ads.AdConfig2
import video.api.MediaItem

/**
 * The video template list's rules: whether native ads go between its rows, and which premium
 * templates it shows as free.
 */
class TemplateShelfViewModel : ViewModel() {

    /** Set once a native ad for the list has loaded; until then no ad rows are added. */
    var isReady: Boolean = false

    /**
     * A premium template is shown as free while templates cannot be unlocked by a rewarded ad
     * (the reward config's "template" switch is off).
     */
    fun isPremiumPreviewRules(item: MediaItem): Boolean {
        return item.premium == 1 && !AdConfig2.rewardTemplateEnabled
    }
}
