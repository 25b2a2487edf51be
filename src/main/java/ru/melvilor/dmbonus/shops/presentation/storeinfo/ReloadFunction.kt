/*
 * No-argument callback that only refreshes the view model's favorite button.
 */
package ru.melvilor.dmbonus.shops.presentation.storeinfo

class ReloadFunction(
    private val host: StoreInfoViewModel
) : Function0<Unit> {

    override fun invoke() {
            host.refreshFavoriteButton()
    }
}
