/*
 * Gson model of one service provider, nesting support details, description bullets and pulldown
 * menu items as their own response types. Property names follow the @SerializedName keys, so
 * pulldown_menu reads JSON "pulldownMenu".
 */
package ru.melvilor.dmbonus.network.model.response.services

import com.google.gson.annotations.SerializedName

/**
 * servicesIds and regions are the only nullable fields; servicesIds is a Set, so repeated ids
 * collapse into one.
 */
data class ProviderResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("services_ids")
    val servicesIds: Set<Long>? = null,
    @SerializedName("name")
    val name: String,
    @SerializedName("subtitle")
    val subtitle: String,
    @SerializedName("logoUrl")
    val logoUrl: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("bulletDescription")
    val bulletDescription: List<BulletDescriptionResponse>,
    @SerializedName("privacyTermsUrl")
    val privacyTermsUrl: String,
    @SerializedName("support")
    val support: ProviderSupportResponse,
    @SerializedName("pulldownMenu")
    val pulldown_menu: List<PullDownItemResponse>,
    @SerializedName("regions")
    val regions: List<String>? = null
)
