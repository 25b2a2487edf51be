/*
 * Converts a users-API self response into the domain UserSelf, choosing the anonymous or
 * authorized variant by whether the response carries a user object. The anonymous branch keeps
 * only cart ids and roles. The authorized branch assembles the loyalty card, profile, rating,
 * favorites, children, pets and experiment data, substituting defaults for several missing values.
 * The class holds no state, so one instance can be reused.
 */
package ru.melvilor.dmbonus.data.user.mapper

import ru.melvilor.dmbonus.data.favorites.FavoritesMapper
import ru.melvilor.dmbonus.domain.usersapi.children.model.Gender
import ru.melvilor.dmbonus.domain.usersapi.model.ChildBirthdayModel
import ru.melvilor.dmbonus.domain.usersapi.model.PetModel
import ru.melvilor.dmbonus.domain.usersapi.model.RatingGradeModel
import ru.melvilor.dmbonus.domain.usersapi.model.UserBasketIdModel
import ru.melvilor.dmbonus.domain.usersapi.model.UserLoyaltyCardModel
import ru.melvilor.dmbonus.domain.usersapi.model.UserLoyaltyCardState
import ru.melvilor.dmbonus.domain.usersapi.model.UserModel
import ru.melvilor.dmbonus.domain.usersapi.model.UserRatingModel
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.network.users.model.user.UserSelfResponse

class UserSelfMapper {

    /**
     * Only a null user selects Anonymous; any non-null user, even one with every field empty,
     * yields Authorized.
     */
    fun toUserSelf(dto: UserSelfResponse): UserSelf = when (val user = dto.user) {
        null -> {
            // A missing carts list maps to an empty list rather than null.
            val carts = dto.carts.orEmpty().map { UserBasketIdModel(it.id, it.role) }
            UserSelf.Anonymous(carts)
        }

        else -> {
            // The card is built even when dto.card is null: cftId falls back via orZeroInt, pan
            // becomes empty, canBeDeleted becomes false, and a missing or unmatched state code
            // becomes UNKNOWN.
            val card = UserLoyaltyCardModel(
                cftId = dto.card?.cftId.orZeroInt(),
                pan = dto.card?.pan.orEmpty(),
                cardState = UserLoyaltyCardState.values().firstOrNull { it.type == dto.card?.cardState } ?: UserLoyaltyCardState.UNKNOWN,
                lastUsed = dto.card?.lastUsed,
                phone = dto.card?.phone,
                canBeDeleted = dto.card?.canBeDeleted == true,
                flags = dto.card?.flags,
            )
            val carts = dto.carts.orEmpty().map { UserBasketIdModel(it.id, it.role) }
            // Name is always created, so a null name from the response gives a Name whose three
            // parts are all null.
            val user = UserModel(
                id = user.id,
                birthday = user.birthday,
                cftId = user.cftId,
                email = user.email,
                emailConfirmed = user.emailConfirmed,
                gender = user.gender,
                name = user.name.let { UserModel.Name(it?.first, it?.middle, it?.last) },
                phone = user.phone,
                regionId = user.regionId,
                onlyDigitalCheques = user.onlyDigitalCheques,
                isTest = user.isTest,
            )
            // A child whose gender code matches no Gender value becomes FEMALE, and listingUrl is
            // always null here. experimentsData stays null when the response has none; otherwise
            // every value is stringified and hasFamilyAccount is "true" only for an "active"
            // family status, overriding any incoming key of that name because plus applies the
            // added entry last.
            UserSelf.Authorized(
                card = card,
                carts = carts,
                user = user,
                newCard = dto.newCard == true,
                userRating = dto.rating?.let {
                    // Each rate, threshold and amount is converted with toInt only when present,
                    // so absent values stay null.
                    UserRatingModel(
                        RatingGradeModel.resolve(it.grade),
                        it.isRatingVisible,
                        it.purchaseRate?.toInt(),
                        it.purchaseRateThreshold?.toInt(),
                        it.totalPurchaseAmount?.toInt(),
                        it.totalPurchaseAmountThreshold?.toInt()
                    )
                },
                favoriteModels = FavoritesMapper().mapResources(dto.favoriteModels),
                webim = dto.webim,
                childBirthday = dto.childBirthdays?.map { child ->
                    ChildBirthdayModel(
                        childId = child.childId,
                        ageInYears = child.ageInYears,
                        date = child.date,
                        name = child.name,
                        gender = Gender.values().firstOrNull { it.value == child.gender } ?: Gender.FEMALE,
                        listingUrl = null,
                    )
                }.orEmpty(),
                experimentSegments = dto.experimentSegments,
                userSegment = dto.userSegment,
                // Experiment data, when present, is extended with the family account flag
                experimentsData = dto.experimentsData?.asMap()?.mapValues { it.value.toString() }?.plus(
                    mapOf(
                        "hasFamilyAccount" to (dto.family?.status == "active").toString(),
                    )
                ),
                pets = dto.pets?.map { PetModel(it.type) },
            )
        }
    }
}
