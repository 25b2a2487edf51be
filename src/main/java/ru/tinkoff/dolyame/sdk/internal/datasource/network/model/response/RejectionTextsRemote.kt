/*
 * Serializable rejection texts: a required code, optional title, text and extra info, and two
 * optional buttons that each need a text and an action.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.network.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RejectionTextsRemote(
    val code: String,
    val title: String?,
    @SerialName("textNew")
    val text: String?,
    val addInfo: String?,
    val primaryButton: ButtonInfo?,
    val secondaryButton: ButtonInfo?
) {
    @Serializable
    data class ButtonInfo(val text: String, val action: String)
}
