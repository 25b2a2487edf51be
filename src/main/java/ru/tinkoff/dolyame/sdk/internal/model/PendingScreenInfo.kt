package ru.tinkoff.dolyame.sdk.internal.model

import kotlinx.serialization.Serializable

/** The pending screen of the partner's flow. */
@Serializable
internal data class PendingScreenInfo(
    val title: String,
    val text: String,
    val iconName: String
)
