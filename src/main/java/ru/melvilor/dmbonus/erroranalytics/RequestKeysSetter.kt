package ru.melvilor.dmbonus.erroranalytics

import com.google.firebase.crashlytics.KeyValueBuilder
import ru.melvilor.dmbonus.erroranalytics.model.HttpErrorInfo

class RequestKeysSetter(
    val info: HttpErrorInfo
) : (KeyValueBuilder) -> Unit {
    /**
     * Unlike the default setter, this also writes device-id, and error takes the form "HTTP 503".
     */
    override fun invoke(p1: KeyValueBuilder) {
        with(info) {
            p1.key("url", url)
            p1.key("error", "HTTP $statusCode")
            p1.key("request-id", requestId)
            p1.key("device-id", deviceId)
        }
    }
}
