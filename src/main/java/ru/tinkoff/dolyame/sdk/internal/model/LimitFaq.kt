/*
 * Serializable limit-FAQ content that pairs a short summary with its question list.
 */
package ru.tinkoff.dolyame.sdk.internal.model

import kotlinx.serialization.Serializable

@Serializable
internal data class LimitFaq(
    val shortInfo: ShortInfo,
    val questions: FaqQuestions
)
