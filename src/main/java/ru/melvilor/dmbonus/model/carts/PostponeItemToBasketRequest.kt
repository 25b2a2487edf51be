package ru.melvilor.dmbonus.model.carts

/**
 * Объект запроса в метод отложить в корзину
 */
data class PostponeItemToBasketRequest(

        /**
         * Признак отложенности товара
         */
        val postponed: Boolean

)
