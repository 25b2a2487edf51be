package ru.melvilor.dmbonus.model.carts

/**
 * Объект запроса в метод добавления товара/сервиса в корзину
 */
data class PutItemToBasketRequest(

        /**
         * Идентификатор товара/сервиса
         */
        val id: String,

        /**
         * Номер версии корзины
         */
        val cartVersion: Int? = null

)
