/*
 * Pairs a title with body text for one cancellation message.
 */
package ru.melvilor.dmbonus.model.order

data class CancelMessage(val title: String, val text: String)
