package ru.tinkoff.dolyame.sdk.internal.model

import kotlinx.serialization.Serializable

/** What the SDK shows for a rejection [code]: texts and the actions of its buttons. */
@Serializable
internal data class RejectionText(
    val code: String,
    val title: String?,
    val text: String?,
    val addInfo: String?,
    val primaryButton: ButtonInfo?,
    val secondaryButton: ButtonInfo?
)
