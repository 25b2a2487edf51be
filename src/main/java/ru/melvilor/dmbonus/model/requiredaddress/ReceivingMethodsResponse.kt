/*
 * Gson fills favoriteShops from the stores JSON array and userAddressModels from addresses; either
 * list stays null when its key is absent.
 */
package ru.melvilor.dmbonus.model.requiredaddress

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.store.FavoriteShop
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel

data class ReceivingMethodsResponse(
    @SerializedName("stores") val favoriteShops: List<FavoriteShop>?,
    @SerializedName("addresses") val userAddressModels: List<UserAddressModel>?
)
