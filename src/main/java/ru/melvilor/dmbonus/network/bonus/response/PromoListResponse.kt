/*
 * One list of promos, paired with the pagination details returned with it.
 */
package ru.melvilor.dmbonus.network.bonus.response

import ru.melvilor.dmbonus.model.bonus.Pagination
import ru.melvilor.dmbonus.model.bonus.Promo

data class PromoListResponse(
    val pagination: Pagination,
    val items: List<Promo>
)
