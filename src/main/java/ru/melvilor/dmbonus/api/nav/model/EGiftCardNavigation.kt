package ru.melvilor.dmbonus.api.nav.model

/**
 * Opens the in-app e-gift card sale (the profile's gift card list offers it when the store sells
 * its own e-gift cards).
 */
interface EGiftCardNavigation {

    fun open()
}
