package ru.melvilor.dmbonus.shops.presentation.storeinfo

import android.view.View
import ru.melvilor.dmbonus.domain.legacy.model.store.Store

/**
 * Passes the store address to the share navigation on tap.
 * Falls back to the human-readable address when the plain one is missing.
 */
class OpenAddressTap(
    private val store: Store,
    private val host: StoreInfoViewModel
) : Function1<View, Unit> {

    override fun invoke(it: View) {
            // Uses the plain address, or the human-readable form built with false when it is null.
            val address = store.address?.address.let {
                        if (it == null) {
                            val storeAddress = store.address
                            storeAddress?.humanReadable(false)
                        } else {
                            it
                        }
                    }

            // When neither form exists, the share screen is not opened.
            address?.let {
                host.navShare.showTitled(null, it)
            }
    }
}
