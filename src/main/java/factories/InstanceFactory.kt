package factories

import adstore.AdIdStore
import app.net.request2.TemplateClient

/** Creates App's single API client (5) or ad id store (6) on first use. */
class InstanceFactory(private val id: Int) : Function0<Any> {

    override fun invoke(): Any {
        return when (id) {
            5 -> TemplateClient()
            else -> AdIdStore()
        }
    }
}
