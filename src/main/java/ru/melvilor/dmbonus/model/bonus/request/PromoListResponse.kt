/*
 * Pairs one list of promo items with a pagination object describing it.
 */
package ru.melvilor.dmbonus.model.bonus.request

import ru.melvilor.dmbonus.model.bonus.Pagination
import ru.melvilor.dmbonus.model.bonus.Promo

data class PromoListResponse(val pagination: Pagination, val items: List<Promo>)
