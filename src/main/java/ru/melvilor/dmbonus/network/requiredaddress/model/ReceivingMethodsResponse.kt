/*
 * Gson model of the user's saved stores and saved addresses, read from the JSON keys "stores" and
 * "addresses".
 */
package ru.melvilor.dmbonus.network.requiredaddress.model

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.store.FavoriteShop
import ru.melvilor.dmbonus.network.users.model.useraddress.UserAddressResponse

data class ReceivingMethodsResponse(
    @SerializedName("stores")
    val favoriteShops: List<FavoriteShop>?,
    @SerializedName("addresses")
    val userAddressModels: List<UserAddressResponse>?,
)
