/*
 * Maps a pet's home entry from the response into a domain HomeModel through a companion function.
 */
package ru.melvilor.dmbonus.petprofile.impl.data.mapper

import ru.melvilor.dmbonus.petprofile.api.domain.model.home.HomeModel
import ru.melvilor.dmbonus.petprofile.impl.data.model.HomesPetProfileResponse

class HomesMapper {
    companion object {
        /**
         * A null home still returns a HomeModel, with an empty name and an empty code.
         */
        internal fun toHomeDomain(home: HomesPetProfileResponse.Home?): HomeModel {
            return HomeModel(
                name = home?.name ?: "",
                code = home?.code ?: "",
            )
        }
    }
}
