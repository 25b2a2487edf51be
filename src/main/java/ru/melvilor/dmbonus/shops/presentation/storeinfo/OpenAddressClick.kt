package ru.melvilor.dmbonus.shops.presentation.storeinfo

import android.view.View
import ru.melvilor.dmbonus.domain.legacy.model.store.Store

/**
 * Passes the store address to the share navigation on click.
 * Falls back to the human-readable address when the plain one is missing.
 */
class OpenAddressClick(
    private val store: Store,
    private val host: StoreInfoViewModel
) : Function1<View, Unit> {

    override fun invoke(view: View) {
            // When the plain address is null, the human-readable form built with false is used
            // instead.
            val address =
                store.address?.address.let {
                    if (it == null) {
                        val storeAddress = store.address
                        storeAddress?.humanReadable(false)
                    } else {
                        it
                    }
                }
            // If both forms are null, nothing is shared.
            address?.let {
                host.navShare.showTitled(null, it)
            }
    }
}
