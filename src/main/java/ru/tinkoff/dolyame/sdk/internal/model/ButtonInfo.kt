package ru.tinkoff.dolyame.sdk.internal.model

import kotlinx.serialization.Serializable

/**
 * action is encoded through Action's serializer, so a subclass such as OpenWeb carries its serial
 * name.
 */
@Serializable
internal data class ButtonInfo(
    val text: String,
    val action: Action
)
