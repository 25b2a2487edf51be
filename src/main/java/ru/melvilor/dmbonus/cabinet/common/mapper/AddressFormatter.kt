/*
 * Joins the address parts of a UserAddressModel into one line with ", " between them, and drops
 * the city for two city ids.
 */
package ru.melvilor.dmbonus.cabinet.common.mapper

import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class AddressFormatter(
    val resManager: ResourceProvider,
) {

    companion object {

        @JvmStatic
        fun formatAddress(
            model: UserAddressModel,
            withCity: Boolean,
        ): String {
            // Addresses in these two cities leave out the city name unless withCity is set
            return if (withCity || (model.cityId != "7700000000000" && model.cityId != "7800000000000")) {
                // Null parts are skipped, so street "Main" and house "5" with no city give "Main,
                // 5", and all nulls give an empty string.
                listOfNotNull(
                    model.city,
                    model.street,
                    model.house,
                )
            } else {
                listOfNotNull(
                    model.street,
                    model.house,
                )
            }.joinToString(", ")
        }

    }

}
