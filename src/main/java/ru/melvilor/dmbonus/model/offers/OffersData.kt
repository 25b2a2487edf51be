/*
 * Non-null data class for an offer: dates are Long, category aliases plain strings, image a
 * string, and adsCreativeData the domain type.
 */
package ru.melvilor.dmbonus.model.offers

import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeData

data class OffersData(
        val id: Int,
        val name: String,
        val active: Boolean,
        val url: String,
        val description: String,
        val from: Long,
        val to: Long,
        val createdAt: Long,
        val updatedAt: Long,
        val categoryAliases: List<String>,
        val image: String,
        val isAdsCreative: Boolean,
        val pets: List<String>,
        val adsCreativeData: AdsCreativeData
)
