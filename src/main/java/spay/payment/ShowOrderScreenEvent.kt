/*
 * Screen event that requests the order screen in a given mode and can drop the card selected for
 * BNPL.
 */
package spay.payment

internal data class ShowOrderScreenEvent(
    val mode: ScreenMode,
    val dropSelectedCardForBnpl: Boolean,
) : ScreenEvent()
