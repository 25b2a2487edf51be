/*
 * Holds the basket-list facade as a public property and has no behaviour.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade

class BasketListHolder(
    val basketListInteractor: BasketListFacade
)
