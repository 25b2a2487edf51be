/*
 * Click event for closing a card hint; as a data class, two events are equal when their items are
 * equal.
 */
package spay.payment

internal data class OnCloseHintClickEvent(val item: CardUiItem) : androidx.media3.extractor.metadata.b(0)
