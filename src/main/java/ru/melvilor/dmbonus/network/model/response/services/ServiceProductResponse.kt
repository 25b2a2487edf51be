package ru.melvilor.dmbonus.network.model.response.services

import fg.b_2

/**
 * serviceCategoryId and iconUrl are annotated as categoryId and icon; price is a nullable String,
 * not a number.
 */
data class ServiceProductResponse(

    @b_2("id")
    val id: Long,

    @b_2("providerId")
    val providerId: Long,

    @b_2("categoryId")
    val serviceCategoryId: Long,

    @b_2("url")
    val url: String,

    @b_2("name")
    val name: String,

    @b_2("price")
    val price: String? = null,

    @b_2("description")
    val description: String? = null,

    @b_2("icon")
    val iconUrl: String? = null,

    @b_2("regions")
    val regions: List<String>? = null,

    @b_2("isEnabled")
    val isEnabled: Boolean
)
