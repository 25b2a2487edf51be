/*
 * Holds the three address type choices shown on the edit-address screen, together with the address
 * formatter, a resource provider and a text color that is read once from those resources.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.domain.formatter.AddressFormatter
import ru.melvilor.dmbonus.ui.input.InputVariant
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class AddressTypeVariants(
    val userAddressFormatter: AddressFormatter,
    val resManager: ResourceProvider,
) {
    /**
     * This is read when the object is built, so resManager.context must already be usable at
     * construction.
     */
    val color = ContextCompat.getColor(resManager.context, R.color.base_dark)

    val homeVariant = InputVariant("home", R.string.cabinet_address_type_home)
    val workVariant = InputVariant("work", R.string.cabinet_address_type_work)
    val otherVariant = InputVariant("other", R.string.cabinet_address_type_other)
}
