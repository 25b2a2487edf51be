/*
 * Enables the delegate's in-another-store option only when the get-all-goods flag and the
 * presenter's store-selection check are both true. When enabled, it publishes a notification state
 * whose enabled field is false.
 */
package ru.melvilor.dmbonus.basemaps.store

import ru.melvilor.dmbonus.basemaps.store.delegate.AnotherStoreViewModel

class InAnotherStoreLambda(private val store: StoresMapPresenter) {
    suspend operator fun invoke() {
        val storesAdditionalInfoDelegate = store.storesAdditionalInfoDelegate
        val shouldShowSelection = store.shouldShowStoreSelection()
        val onStoreIdSelected = store::onGetInAnotherStoreClicked
        storesAdditionalInfoDelegate.deliveryEnabled =
            storesAdditionalInfoDelegate.cartMapGetAllGoodsFlag.value && shouldShowSelection
        // The presenter's click handler becomes the listener even when the option ends up
        // disabled.
        storesAdditionalInfoDelegate.queryListener = onStoreIdSelected

        if (storesAdditionalInfoDelegate.deliveryEnabled) {
            storesAdditionalInfoDelegate.searchQueryFlow.value = StoresMapPresenter.AnotherStoreState(
                state = AnotherStoreViewModel.buildAnotherStoreNotification(),
                enabled = false
            )
        }
    }
}
