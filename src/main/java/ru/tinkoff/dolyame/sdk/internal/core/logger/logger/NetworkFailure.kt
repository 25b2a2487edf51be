/*
 * Network failure record with a url, a body, a correlation id and an integer error code.
 */
package ru.tinkoff.dolyame.sdk.internal.core.logger.logger


internal data class NetworkFailure(
    val url: String,
    val body: String,
    val correlationId: String?,
    val errorCode: Int
) : LogFailure() {
    // Код ошибки учитывается в hashCode и toString раньше correlationId.
    override fun hashCode(): Int {
        // Hashes the same four fields that equals compares, so equal failures hash alike; a null
        // correlationId adds 0.
        var result = url.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + errorCode
        result = 31 * result + (correlationId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "OtherNetwork(url=$url, body=$body, errorCode=$errorCode, correlationId=$correlationId)"
}
