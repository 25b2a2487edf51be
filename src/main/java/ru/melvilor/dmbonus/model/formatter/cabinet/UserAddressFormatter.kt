/*
 * Builds comma-separated address strings from the optional city, street and house fields. forInput
 * joins street and house, and forSearch puts the city in front of them.
 */
package ru.melvilor.dmbonus.model.formatter.cabinet

import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel

class UserAddressFormatter {

    fun forInput(userAddressModel: UserAddressModel): String {
        val s = StringBuilder()
        // The ?.isNotEmpty() == true check treats null and empty alike, so either one leaves that
        // part out.
        if (userAddressModel.street?.isNotEmpty() == true) {
            s.append(userAddressModel.street)
        }
        // The separator is written only when a house follows, so street "Tverskaya" with no house
        // gives just "Tverskaya".
        if (userAddressModel.house?.isNotEmpty() == true) {
            s.append(", ")
            s.append(userAddressModel.house)
        }
        return s.toString()
    }

    /**
     * With city "Moscow", street "Tverskaya" and house "5" this gives "Moscow, Tverskaya, 5",
     * because each later part brings its own leading ", ".
     */
    fun forSearch(userAddressModel: UserAddressModel): String {
        val s = StringBuilder()
        if (userAddressModel.city?.isNotEmpty() == true) {
            s.append(userAddressModel.city)
        }
        if (userAddressModel.street?.isNotEmpty() == true) {
            s.append(", ")
            s.append(userAddressModel.street)
        }
        if (userAddressModel.house?.isNotEmpty() == true) {
            s.append(", ")
            s.append(userAddressModel.house)
        }
        return s.toString()
    }

    /**
     * This overload reads the street and house fields of the legacy Address type instead.
     */
    fun forInput(address: Address): String {
        val s = StringBuilder()
        if (address.street?.isNotEmpty() == true) {
            s.append(address.street)
        }
        if (address.house?.isNotEmpty() == true) {
            s.append(", ")
            s.append(address.house)
        } else {
            s.append(", ")
        }
        return s.toString()
    }

}
