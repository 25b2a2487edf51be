/*
 * Turns a picked address type into a new name on the edited address, writes the copy back through
 * the property, and then notifies the caller.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.ext.emitUnitEvent
import ru.melvilor.dmbonus.ui.input.InputVariant

/**
 * Applies the chosen address type to the edited address.
 */
internal class AddressVariantSelected(
    private val addressProvider: AddressModelProperty,
    private val variants: AddressTypeVariants,
    private val resultLiveData: MutableLiveData<Unit>,
    private val query: String,
    private val onUpdated: ReceiverCallbackRef,
) : (InputVariant) -> Unit {
    override fun invoke(variant: InputVariant) {
        // Home and work are matched by equality against this holder's own instances; every other
        // variant, the other variant included, takes its name from query.
        val updatedAddress = if (variant == variants.workVariant || variant == variants.homeVariant) {
            // The unit event fires only for home and work, and it fires before the address is
            // written.
            resultLiveData.emitUnitEvent()
            (addressProvider.get() as UserAddressModel).copy(
                name = variants.resManager.getString(variant.title)
            )
        } else {
            (addressProvider.get() as UserAddressModel).copy(
                name = query.ifBlank { null }
            )
        }
        // The write comes before onUpdated, so the callback sees the new name; a blank query such
        // as "  " stores a null name.
        addressProvider.set(updatedAddress)
        onUpdated.invoke()
    }
}
