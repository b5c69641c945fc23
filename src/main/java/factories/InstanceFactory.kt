package factories

import adstore.AdIdStore
import app.net.request2.TemplateClient
import component.AppComponent

/** Creates App's native key store (4), API client (5) or ad id store (6) on first use. */
class InstanceFactory(private val id: Int) : Function0<Any> {

    override fun invoke(): Any {
        return when (id) {
            4 -> AppComponent()
            5 -> TemplateClient()
            else -> AdIdStore()
        }
    }
}
