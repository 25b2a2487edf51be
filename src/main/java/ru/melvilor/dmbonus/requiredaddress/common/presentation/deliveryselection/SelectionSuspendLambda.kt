package ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection

import kotlinx.coroutines.CoroutineScope

internal class SelectionSuspendLambda(
    val viewModel: DeliverySelectionViewModel
) : suspend (CoroutineScope) -> Unit? {
    // Saves the selected address; without one, marks the selected store as default instead.
    override suspend fun invoke(scope: CoroutineScope): Unit? = viewModel.run {
        requiredAddressesInteractor.submitSelectedLastUsedAddress(
            addressModel = selectedUserAddress ?: return@run selectedStore?.let { store ->
                requiredAddressesInteractor.markShopAsDefault(store)
                // Unit keeps the result non-null once a store is marked. The result is null only
                // when neither an address nor a store is selected.
                Unit
            }
        )
    }
}
