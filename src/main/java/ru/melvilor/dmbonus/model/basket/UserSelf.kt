/*
 * Models the current user as either anonymous or authorized; both variants expose cart ids through
 * the shared carts property, and only the authorized one carries card, user and favorites data.
 */
package ru.melvilor.dmbonus.model.basket

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard
import ru.melvilor.dmbonus.model.favorites.Favorite
import ru.melvilor.dmbonus.model.transport.cabinet.user.User
import ru.melvilor.dmbonus.network.users.model.user.BasketId

/**
 * Keeps user data, user's carts ids
 */
sealed class UserSelf {

    abstract val carts: List<BasketId>

    data class Anonymous(
        override val carts: List<BasketId>
    ) : UserSelf()

    /**
     * For Gson, new_card and webim map to JSON keys of the same name.
     */
    data class Authorized(
        val card: LoyaltyCard,
        override val carts: List<BasketId>,
        val user: User,
        @SerializedName("new_card")
        val new_card: Boolean,
        val favorites: List<Favorite>? = null,
        @SerializedName("webim")
        val webim: String?,
    ) : UserSelf()
}
