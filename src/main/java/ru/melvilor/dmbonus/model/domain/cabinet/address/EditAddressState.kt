/*
 * Describes how an address editor is opened, as parcelable states. It either creates a new
 * address, carrying the existing address count, or edits a given address. Each case comes in a
 * cabinet variant and a filters variant.
 */
package ru.melvilor.dmbonus.model.domain.cabinet.address

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel

sealed class EditAddressState : Parcelable {

    sealed class New : EditAddressState() {
        abstract val addressCount: Int

        @Parcelize
        data class Cabinet(override val addressCount: Int = 0) : New()

        @Parcelize
        data class Filters(override val addressCount: Int = 0, val forId: String) : New()
    }

    sealed class Edit : EditAddressState() {
        abstract val address: UserAddressModel

        @Parcelize
        data class Cabinet(override val address: UserAddressModel) : Edit()

        @Parcelize
        data class Filters(override val address: UserAddressModel, val forId: String) : Edit()
    }
}
