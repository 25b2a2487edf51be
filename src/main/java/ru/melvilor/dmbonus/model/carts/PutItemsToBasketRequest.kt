package ru.melvilor.dmbonus.model.carts

/**
 * Объект запроса в метод добавления товаров в корзину
 */
data class PutItemsToBasketRequest(

        /**
         * Идентификатор товара
         */
        val id: String,

        /**
         * Количество товара
         */
        val quantity: Int

)
