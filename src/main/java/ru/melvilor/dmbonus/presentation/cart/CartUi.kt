package ru.melvilor.dmbonus.presentation.cart

/**
 * Тип UI корзины
 */
enum class CartUi {
    // Обычная корзина
    CLASSIC,

    // Быстрая корзина
    FASTCART,

    // Экспресс
    EXPRESS
}
