/*
 * Casts the target according to id: 0 loads the address list, 1 reads a colour and any other id
 * starts a delivery refresh.
 */
package ru.melvilor.dmbonus.data.address.cabinet

import androidx.core.content.ContextCompat
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.requiredaddress.presentation.useraddressmap.store.RefreshDeliveryJob
import ru.melvilor.dmbonus.requiredaddress.presentation.useraddressmap.store.UserAddressMapStore
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

// Runs one of several bodies on the given target, chosen by id
class CabinetSupplier(
    private val target: Any,
    private val id: Int
): () -> Any? {
    override fun invoke(): Any? =
        when (id) {
            // Returns a Single of mapped models from the API without a token, and leaves the
            // repository cache untouched.
            0 -> (target as UserAddressCabinetRepository).usersAddressesApi
                .getAddresses()
                .map(ListResponseMapper())

            1 -> {
                // Resolves the colour int through the provider's context.
                val provider = target as ResourceProvider
                ContextCompat.getColor(provider.context, R.color.base_dark)
            }

            else -> {
                val store = target as UserAddressMapStore
                // Fire-and-forget: the refresh runs in the store's delegateScope and invoke
                // returns Unit without waiting for it.
                store.delegateScope.launch { RefreshDeliveryJob(store).refresh() }
                Unit
            }
        }
}
