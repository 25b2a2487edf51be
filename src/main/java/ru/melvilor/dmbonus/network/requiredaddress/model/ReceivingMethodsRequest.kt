/*
 * Gson body for adding a receiving method, holding an optional address or store, a stage value and
 * an idempotency key.
 */
package ru.melvilor.dmbonus.network.requiredaddress.model

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.store.FavoriteShop
import ru.melvilor.dmbonus.network.users.model.useraddress.UserAddressRequest

data class ReceivingMethodsRequest(
    @SerializedName("address")
    val address: UserAddressRequest? = null,
    @SerializedName("store")
    val store: FavoriteShop? = null,
    @SerializedName("req.addr")
    val requiredAddressStage: String? = null,
    @SerializedName("idempotencyKey")
    val idempotencyKey: String? = null,
)
