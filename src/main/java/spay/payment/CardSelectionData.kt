/*
 * Immutable holder for a single ScreenMode value.
 */
package spay.payment

internal data class CardSelectionData(val mode: ScreenMode)
