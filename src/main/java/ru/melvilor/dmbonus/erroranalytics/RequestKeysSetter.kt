/*
 * Writes an HttpErrorInfo into Crashlytics keys, storing the status as an "error" value such as
 * "HTTP 404", and also sets device-id.
 */
package ru.melvilor.dmbonus.erroranalytics

import com.google.firebase.crashlytics.KeyValueBuilder
import ru.melvilor.dmbonus.erroranalytics.model.HttpErrorInfo

class RequestKeysSetter(
    val info: HttpErrorInfo
) : (KeyValueBuilder) -> Unit {
    override fun invoke(builder: KeyValueBuilder) {
        with(info) {
            builder.key("url", url)
            builder.key("error", "HTTP $statusCode")
            builder.key("request-id", requestId)
            builder.key("device-id", deviceId)
        }
    }
}
