/*
 * Runs the view model's startup steps in a fixed order: it reports the main address to the orders
 * cache delegate, loads blocks if needed, loads pets and notifications, then loads blocks in START
 * mode.
 */
package ru.melvilor.dmbonus.mainpage.main

internal class MainPageStartupCoroutine(
    private val presenter: MainPageViewModel,
) {
    suspend fun run() {
        presenter.cacheActiveOrdersDelegate.onAddressConfigured(
            presenter.mainAddress
        )

        presenter.loadBlocksIfNeeded()

        presenter.mainPagePetsDelegate.loadPets()
        presenter.productNotificationDelegate.getUsersProductNotifications()

        presenter.loadBlocks(MainPageViewModel.LoadMode.START)
    }
}
