/*
 * Holds the callbacks a services journal product item calls on user actions; each one receives the
 * affected Goods, except the tag callback, which receives a string.
 */
package ru.melvilor.dmbonus.servicesjournal.mapper

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods


data class ServicesJournalProductClickListener(
    val onBuyClick: (Goods) -> Unit,
    val onPlusClick: (Goods) -> Unit,
    val onMinusClick: (Goods) -> Unit,
    val onCountClick: (Goods) -> Unit,
    val onBuyPriceClick: (Goods) -> Unit,
    val onTagClick: (String) -> Unit,
    val onFavoriteClick: (Goods) -> Unit,
    val onCardClick: (Goods) -> Unit,
    val onCartClick: (Goods) -> Unit
)
