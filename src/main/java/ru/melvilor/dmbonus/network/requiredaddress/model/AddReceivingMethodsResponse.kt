/*
 * Gson model of the reply to adding a receiving method, with a nullable address, store and stage
 * value.
 */
package ru.melvilor.dmbonus.network.requiredaddress.model

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.store.FavoriteShop
import ru.melvilor.dmbonus.network.users.model.useraddress.UserAddressResponse

data class AddReceivingMethodsResponse(
    @SerializedName("address")
    val address: UserAddressResponse? = null,
    @SerializedName("store")
    val store: FavoriteShop? = null,
    @SerializedName("req.addr")
    val requiredAddressStage: String? = null,
)
