/*
 * Builds one-line street-and-house strings from two address models; the methods differ only when
 * the house is missing.
 */
package ru.melvilor.dmbonus.domain.formatter

import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel

object AddressFormatter {

    fun formatAddress(address: Address): String {
        val addressBuilder = StringBuilder()
        if (!address.street.isNullOrEmpty())
            addressBuilder.append(address.street)
        // With no house a trailing ", " is still added: street "Main" gives "Main, ", and an empty
        // address gives ", ".
        if (!address.house.isNullOrEmpty())
            addressBuilder.append(", ").append(address.house)
        else
            addressBuilder.append(", ")

        return addressBuilder.toString()
    }

    fun formatUserAddress(userAddressModel: UserAddressModel): String {
        val addressBuilder = StringBuilder()
        if (!userAddressModel.street.isNullOrEmpty())
            addressBuilder.append(userAddressModel.street)
        // Here a missing house adds nothing: street "Main" gives "Main", and an empty model gives
        // "".
        if (!userAddressModel.house.isNullOrEmpty())
            addressBuilder.append(", ").append(userAddressModel.house)

        return addressBuilder.toString()
    }

}
