/*
 * Parsed reply to a proposal request; products is null when the JSON lacks that key.
 */
package ru.melvilor.dmbonus.network.users.model.proposal

import com.google.gson.annotations.SerializedName

class UserPersonalProposalResponse(
    @SerializedName("products")
    val products: List<UserPersonalBonusResponse>?
)
