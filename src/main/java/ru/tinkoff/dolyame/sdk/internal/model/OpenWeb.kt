package ru.tinkoff.dolyame.sdk.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The polymorphic type tag is this RejectionInfo.ButtonInfo.Action path, not the class name.
 */
@Serializable
@SerialName("ru.tinkoff.dolyame.sdk.internal.model.RejectionInfo.ButtonInfo.Action.OpenWeb")
internal data class OpenWeb(
    val link: String
): Action()
