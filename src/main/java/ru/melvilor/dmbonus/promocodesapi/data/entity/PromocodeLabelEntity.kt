/*
 * Describes a promo code's label text and colors; every field is nullable and may be absent.
 */
package ru.melvilor.dmbonus.promocodesapi.data.entity

data class PromocodeLabelEntity(
    val name: String?,
    val fullTitle: String?,
    val shortTitle: String?,
    val value: String?,
    val isStandard: Boolean?,
    val background: String?,
    val text: String?,
    val border: String?,
)
