/*
 * Parcelable wrapper around a list of home options, each with an id, a name, a code and a required
 * flag.
 */
package ru.melvilor.dmbonus.domain.petprofile.homes.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomesPetProfileModel(
    val list: List<HomeModel>
) : Parcelable {

    @Parcelize
    data class HomeModel(
        val id: String,
        val name: String,
        val code: String,
        val isRequired: Boolean,
    ) : Parcelable {
        companion object {
            /**
             * A shared default instance, reused when PetConstructorModel.EMPTY is built.
             */
            val EMPTY = HomeModel("", "", "", false)
        }
    }
}
