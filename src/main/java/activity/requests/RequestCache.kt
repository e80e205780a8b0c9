/*
 * Holds observables in a thread-safe map under string keys built from a request type plus optional
 * identifiers.
 */
package activity.requests

import io.reactivex.Observable
import java.util.concurrent.ConcurrentHashMap

class RequestCache {
    val requests = ConcurrentHashMap<String, Observable<*>>()

    /**
     * Joins the request name and each identifier with dots, e.g. ActivityRequest with "42" and
     * "en" gives "activityRequest.42.en"; with no identifiers the key is the bare name.
     */
    fun buildKey(requestName: ApiRequest, vararg identifierKeys: String): String {
        return StringBuilder()
                .append(requestName.name)
                .apply {
                    identifierKeys.forEach {
                        append(".")
                        append(it)
                    }
                }.toString()
    }
}
