/*
 * Describes the current user as either authorized, with loyalty card, profile and optional extras,
 * or anonymous; both variants expose basket ids.
 */
package ru.melvilor.dmbonus.domain.usersapi.model

import ru.melvilor.dmbonus.domain.usersapi.favorites.model.FavoriteModel

sealed class UserSelf {
    /**
     * Declared on the base so callers can read baskets without first checking which variant they
     * hold.
     */
    abstract val carts: List<UserBasketIdModel>

    data class Authorized(val card: UserLoyaltyCardModel, override val carts: List<UserBasketIdModel>, val user: UserModel, val newCard: Boolean, val userRating: UserRatingModel?, val favoriteModels: List<FavoriteModel>? = null, val webim: String?, val childBirthday: List<ChildBirthdayModel>?, val experimentSegments: Map<String, String>?, val userSegment: String?, val experimentsData: Map<String, String>?, val pets: List<PetModel>? = null):UserSelf()
    data class Anonymous(override val carts: List<UserBasketIdModel>):UserSelf()
}
