/*
 * Holds optional query criteria for offers; every field defaults to null, so a caller sets only
 * what it needs.
 */
package ru.melvilor.dmbonus.model.offers

data class OffersFilter(
    val site: String? = null,
    val petsFilter: List<String>? = null,
    val isActive: Boolean?= null,
    val from: String?= null,
    val to: String?= null,
    val limit: Int?= null,
    val excludeIds: List<String>? = null,
    val isTargetingRegions: Boolean? = null,
    val categNavi: List<String>? = null,
    val excludeSubscription: Boolean? = null,
)
