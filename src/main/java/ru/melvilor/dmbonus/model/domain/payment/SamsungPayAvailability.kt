/*
 * Tells whether Samsung Pay can be used and whether its button is shown; each state fixes
 * showButton as a constant.
 */
package ru.melvilor.dmbonus.model.domain.payment

sealed class SamsungPayAvailability {
    /**
     * True for every state except UnAvailable, so the button still appears when an update or
     * activation is needed.
     */
    abstract val showButton: Boolean

    object Available : SamsungPayAvailability() {
        override val showButton: Boolean = true
    }

    object UnAvailable : SamsungPayAvailability() {
        override val showButton: Boolean = false
    }

    object NeedToUpdate : SamsungPayAvailability() {
        override val showButton: Boolean = true
    }

    object NeedActivation : SamsungPayAvailability() {
        override val showButton: Boolean = true
    }
}
