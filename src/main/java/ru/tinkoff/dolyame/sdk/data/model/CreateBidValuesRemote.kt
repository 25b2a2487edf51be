/*
 * Carries extra bid values; demoFlow defaults to null when omitted.
 */
package ru.tinkoff.dolyame.sdk.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class CreateBidValuesRemote(
    val juicyScore: JuicyScoreRemote?,
    val demoFlow: String? = null,
)
