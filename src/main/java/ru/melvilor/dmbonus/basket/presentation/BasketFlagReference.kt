/*
 * A Boolean callback: on true, if the delegate holds an error message, it clears it, marks input
 * invalid and notifies the host; false does nothing.
 */
package ru.melvilor.dmbonus.basket.presentation

class BasketFlagReference(
    private val receiver: PromoCodesDelegate,
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        if (value) {
            val oldValue = receiver.errorMessage
            if (oldValue != null) {
                receiver.errorMessage = null
                receiver.isValid = false
                receiver.notifyHostChanged()
            }
        }
    }
}
