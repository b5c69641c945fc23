package appcallbacks

import android.os.Handler
import android.os.Looper
import app.callback2.NoArgFunction
import com.dralatro.particle.ly.lyrical.status.maker.app.App
import com.google.gson.Gson
import component.AppComponent
import services.AppServices
import java.util.Random

/**
 * The factories of App's lazy values, and the listener that runs once a font file is in place;
 * [id] picks which one this is.
 */
class AppLambda(private val app: App, private val id: Int) : Function0<Any>, NoArgFunction {

    override fun invoke(): Any {
        return when (id) {
            0 -> app.getAdIdStore()
            // A font file was downloaded or copied: nothing more to do.
            1 -> Unit
            2 -> Gson()
            3 -> AppServices(app)
            4 -> AppComponent()
            5 -> Handler(Looper.getMainLooper())
            // The native ad unit ids the ad loaders take lazily: exit, screen slots, list preloads.
            7 -> app.getAdIdStore().nativeExitIds
            8 -> app.getAdIdStore().nativeBannerIds
            9 -> app.getAdIdStore().nativeIds
            else -> Random()
        }
    }
}
