/*
 * Holds an error screen's visibility, optional logo URL, and optional close, primary and secondary
 * click callbacks.
 */
package ru.tinkoff.dolyame.sdk.internal.uikit.customview.error

internal data class ErrorModel(
    val isErrorScreenVisible: Boolean,
    val imageUrl: String?,
    val closeCallback: (() -> Unit)?,
    val primaryCallback: (() -> Unit)?,
    val secondaryCallback: (() -> Unit)?
)
