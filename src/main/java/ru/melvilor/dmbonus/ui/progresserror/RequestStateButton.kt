/*
 * Pairs an optional label with the callback the Empty button runs.
 */
package ru.melvilor.dmbonus.ui.progresserror

data class RequestStateButton(
    val text: String? = null,
    val onClick: () -> Unit
)
