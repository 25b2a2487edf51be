package ru.melvilor.dmbonus.servicesjournal.mapper

import ru.melvilor.dmbonus.cabinetsettings.presentation.CartClickListener
import ru.melvilor.dmbonus.cabinetsettings.presentation.MinusClickListener
import ru.melvilor.dmbonus.cabinetsettings.presentation.PlusClickListener
import ru.melvilor.dmbonus.pageconstructor.common.mapper.GoodsClickFunctionReference
import ru.melvilor.dmbonus.servicesjournal.presentation.article.article.ArticleQueryHandler
import ru.melvilor.dmbonus.servicesjournal.presentation.article.article.GoodsCartHandler
import ru.melvilor.dmbonus.servicesjournal.presentation.article.article.GoodsDetailsHandler
import ru.melvilor.dmbonus.servicesjournal.presentation.article.article.GoodsFavouriteClickHandler
import ru.melvilor.dmbonus.servicesjournal.presentation.article.article.GoodsSelectHandler

/**
 * As a data class, equality and hashCode compare all nine handlers, so two instances are equal
 * only when every handler is equal.
 */
data class ServicesJournalProductClickListener(
    val onBuyClick: GoodsDetailsHandler,
    val onPlusClick: PlusClickListener,
    val onMinusClick: MinusClickListener,
    val onCountClick: GoodsClickFunctionReference,
    val onBuyPriceClick: GoodsCartHandler,
    val onTagClick: ArticleQueryHandler,
    val onFavoriteClick: GoodsFavouriteClickHandler,
    val onCardClick: GoodsSelectHandler,
    val onCartClick: CartClickListener
)
