package ru.melvilor.dmbonus.product.presentation.addfavoritedeliveryselection.models

/**
 * Способ доставки, выбранный пользователем в bottom sheet'е при попытке сохранить товар в избранное
 *
 */
sealed class ChosenFavoriteDelivery {
    /**
     * Курьером
     *
     */
    object Courier: ChosenFavoriteDelivery()

    /**
     * В ПВЗ
     *
     */
    object Pos: ChosenFavoriteDelivery()

    /**
     * В магазин
     *
     */
    object Shop: ChosenFavoriteDelivery()
}
