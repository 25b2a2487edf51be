/*
 * Waits 500 ms, then searches stores; cancelling during the wait skips the search.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery

import kotlinx.coroutines.delay

internal suspend fun StoresSelectDelegate.inputSearchText(text: String) {
    delay(500)
    storesInteractor.searchStores(text)
}
