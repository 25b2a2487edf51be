/*
 * Maps the four lowercase scoring status strings to enum constants.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.network.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class ScoringStatusResponse {
    @SerialName("pending")
    PENDING,

    @SerialName("rejected")
    REJECTED,

    @SerialName("approved")
    APPROVED,

    @SerialName("timeout")
    TIMEOUT,
}
