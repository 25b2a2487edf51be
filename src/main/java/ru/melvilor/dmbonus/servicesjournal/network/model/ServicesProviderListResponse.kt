/*
 * Pairs a list of providers with its Meta. Unlike most models here, both fields are declared
 * non-null.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

import com.google.gson.annotations.SerializedName

import ru.melvilor.dmbonus.domain.legacy.model.Meta

data class ServicesProviderListResponse(
    @SerializedName("meta") val meta: Meta,
    @SerializedName("providers") val providers: List<ServicesProviderResponse>
)
