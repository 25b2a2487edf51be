/*
 * Wraps a provider list response: the Meta block plus providers parsed as ProviderResponse items.
 */
package ru.melvilor.dmbonus.network.model.response.services

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.model.Meta

data class ProviderListResponse(
    @SerializedName("meta")
    val meta: Meta,
    @SerializedName("providers")
    val providers: List<ProviderResponse>
)
