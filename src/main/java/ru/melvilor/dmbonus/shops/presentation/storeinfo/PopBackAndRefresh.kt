/*
 * Pops the navigation stack first, then sends the view model's cancel result.
 */
package ru.melvilor.dmbonus.shops.presentation.storeinfo

class PopBackAndRefresh(
    private val host: StoreInfoViewModel
) : Function0<Unit> {

    override fun invoke() {
            host.nav.pop()
            host.sendCancelResult()
    }
}
