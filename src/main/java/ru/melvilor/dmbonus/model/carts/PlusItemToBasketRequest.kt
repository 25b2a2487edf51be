package ru.melvilor.dmbonus.model.carts

/**
 * Объект запроса в метод добавления 1 товара в корзину
 */
data class PlusItemToBasketRequest(

        /**
         * Количество товара
         */
        val quantity: Int

)
