/*
 * Boolean callback that forwards its value unchanged to onFavoriteResult.
 */
package ru.melvilor.dmbonus.shops.presentation.storeinfo

class ToggleHandler(
    private val host: StoreInfoViewModel
) : Function1<Boolean, Unit> {

    override fun invoke(it: Boolean) { host.onFavoriteResult(it) }
}
