package configtasks

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.util.concurrent.Callable

/** Applies [settings] to [remoteConfig]; run on the remote config's executor. */
class ConfigTask(
    private val id: Int,
    private val remoteConfig: FirebaseRemoteConfig,
    private val settings: FirebaseRemoteConfigSettings
) : Callable<Void?> {

    override fun call(): Void? {
        remoteConfig.setConfigSettings(settings)
        return null
    }
}
