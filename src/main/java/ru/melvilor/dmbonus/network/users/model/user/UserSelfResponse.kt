/*
 * Gathers one user's loyalty card, carts, profile, rating, family, favorites, pets, child
 * birthdays and experiment data, each nested under its own JSON key; every property is nullable,
 * so any key may be absent.
 */
package ru.melvilor.dmbonus.network.users.model.user

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

import ru.melvilor.dmbonus.network.users.model.family.FamilyResponse
import ru.melvilor.dmbonus.network.users.model.favorite.FavoriteResponse

/**
 * Keys mix camelCase and snake_case, so new_card, child_birthdays, experiment_segments,
 * user_segment and experiments_data bind to camelCase properties; experimentsData is kept as an
 * untyped Gson JsonObject.
 */
class UserSelfResponse(
        /**
         * Данные лояльности
         */
        @SerializedName("card")
        val card: UserLoyaltyCardResponse?,
        /**
         * Связанные корзины
         */
        @SerializedName("carts")
        val carts: List<BasketId>?,
        /**
         * Данные пользователя
         */
        @SerializedName("user")
        val user: UserResponse?,
        /**
         * Данные рейтинга пользователя
         */
        @SerializedName("rating")
        val rating: UserRatingResponse?,

        @SerializedName("new_card")
        val newCard: Boolean?,

        @SerializedName("favoriteModels")
        val favoriteModels: List<FavoriteResponse>? = null,

        @SerializedName("webim")
        val webim: String?,


        @SerializedName("family")
        val family: FamilyResponse?,

        @SerializedName("child_birthdays")
        val childBirthdays: List<ChildBirthdayResponse>?,

        @SerializedName("experiment_segments")
        val experimentSegments: Map<String, String>?,

        @SerializedName("user_segment")
        val userSegment: String?,

        @SerializedName("experiments_data")
        val experimentsData: JsonObject?,

        @SerializedName("pets")
        val pets: List<PetResponse>? = null
)
