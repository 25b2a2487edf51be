package ru.melvilor.dmbonus.ui.storesmap

/**
 * Sets what an UnavailableReasonUiModel's reason refers to.
 */
enum class UnavailableReasonType {
    ORDER, // Причина недоступности ссылается на заказ
    PRODUCT // Причина недоступности ссылается на товары
}
