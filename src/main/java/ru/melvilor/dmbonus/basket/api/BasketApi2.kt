package ru.melvilor.dmbonus.basket.api

import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressDataModel

/**
 * The express data that the product page's delivery block loads; the express interactor gives it.
 */
interface BasketApi2 {
    suspend fun loadExpressData(): ExpressDataModel
}
