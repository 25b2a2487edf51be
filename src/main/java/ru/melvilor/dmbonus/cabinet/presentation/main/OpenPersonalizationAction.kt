/*
 * Opens a fixed personalization web page through the view model's navigator when invoked.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

class OpenPersonalizationAction(private val receiver: CabinetMainViewModel) : () -> Unit {
    override fun invoke() {
        receiver.navigator.openUrl("https://loyalty.shop.example/personalization")
    }
}
