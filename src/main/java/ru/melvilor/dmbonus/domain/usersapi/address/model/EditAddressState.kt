/*
 * Describes, as a Parcelable sealed hierarchy, whether an address form edits an existing
 * UserAddressModel or creates a new one, and which screen opened it. Edit variants carry the
 * address being changed, while New variants carry a count of addresses instead.
 */
package ru.melvilor.dmbonus.domain.usersapi.address.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class EditAddressState : Parcelable {

    sealed class Edit : EditAddressState() {
        abstract val address: UserAddressModel

        @Parcelize
        data class ProductCard(override val address: UserAddressModel, val forId: String) : Edit()

        @Parcelize
        data class Filters(override val address: UserAddressModel, val forId: String) : Edit()

        @Parcelize
        data class ReceivingMethods(override val address: UserAddressModel) : Edit()

        @Parcelize
        data class Cabinet(override val address: UserAddressModel) : Edit()
    }

    sealed class New : EditAddressState() {
        /**
         * Every New variant defaults this count to 0 when the caller omits it.
         */
        abstract val addressCount: Int

        /**
         * ProductCard and Filters, in both branches, also carry a forId string alongside the
         * address data.
         */
        @Parcelize
        data class ProductCard(override val addressCount: Int = 0, val forId: String) : New()

        @Parcelize
        data class Filters(override val addressCount: Int = 0, val forId: String) : New()

        @Parcelize
        data class Cabinet(override val addressCount: Int = 0) : New()
    }
}
