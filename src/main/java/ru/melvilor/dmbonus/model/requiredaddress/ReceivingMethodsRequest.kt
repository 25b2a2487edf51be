/*
 * Holds an optional address, favorite store and stage string; with Gson, requiredAddressStage maps
 * to the JSON key req.addr.
 */
package ru.melvilor.dmbonus.model.requiredaddress

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.store.FavoriteShop
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel

data class ReceivingMethodsRequest(
    val address: UserAddressModel? = null,
    val store: FavoriteShop? = null,
    @SerializedName("req.addr")
    val requiredAddressStage: String? = null
)
