/*
 * Holds six grammatical case forms as separate strings, nominative through prepositional.
 */
package ru.melvilor.dmbonus.promocoins.domain.data

data class PromocoinsPartnerFormsModel(
    val nominative: String,
    val genitive: String,
    val dative: String,
    val accusative: String,
    val instrumental: String,
    val prepositional: String,
)
