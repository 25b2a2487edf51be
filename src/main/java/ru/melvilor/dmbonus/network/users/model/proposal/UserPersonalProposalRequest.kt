/*
 * Wraps the product list sent to fetch personal bonus proposals, under the JSON key products.
 */
package ru.melvilor.dmbonus.network.users.model.proposal

import com.google.gson.annotations.SerializedName

class UserPersonalProposalRequest(
    @SerializedName("products")
    val products: List<UserPersonalBonusRequest>
)
