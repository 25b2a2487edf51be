/*
 * Holds one product's personal bonus, parsed by Gson from a proposal response, with its active
 * period kept as raw strings.
 */
package ru.melvilor.dmbonus.network.users.model.proposal

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must handle any value the JSON leaves out.
 */
class UserPersonalBonusResponse(
    @SerializedName("productId")
    val idProduct: String?,
    @SerializedName("bonus")
    val bonus: Double?,
    @SerializedName("kind")
    val kind: String?,
    @SerializedName("activeFrom")
    val fromDate: String?,
    @SerializedName("activeTo")
    val toDate: String?
)
