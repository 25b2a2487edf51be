/*
 * Holds one act with its type, total, VAT sums per rate in insertion order, and items.
 */
package ru.melvilor.dmbonus.domain.acts.model

import java.math.BigDecimal

class Act(
    val type: ActType,
    val totalAmount: BigDecimal,
    val id: String,
    val note: String?,
    val orderCode: String,
    val vatMap: LinkedHashMap<VatRate, Money>,
    val items: List<ActItem2>,
)
