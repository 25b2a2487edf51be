/*
 * A titled, subtitled reason, marked as concerning an order or products.
 */
package ru.melvilor.dmbonus.ui.storesmap

data class UnavailableReasonUiModel(
    val title: String,
    val subtitle: String,
    val type: UnavailableReasonType
)
