package ru.melvilor.dmbonus.network.model.response.services

import fg.b_2

/**
 * Only status and targetDate are nullable; every other field needs a value.
 */
data class ServiceOrderReponse(

    @b_2("id")
    val id: Long,

    @b_2("productId")
    val productId: Long,

    @b_2("providerId")
    val providerId: Long,

    @b_2("status")
    val status: String? = null,

    @b_2("url")
    val url: String,

    @b_2("targetDate")
    val targetDate: String? = null
)
